package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.MessageFragment;

/**
 * Base binding for the message screen, exposing the drawer and its list. fragment is null until
 * setFragment runs, and the implementation checks it on every click.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
	public MessageFragment fragment;
	public final ImageView infoButton;
	public final DrawerLayout drawerLayout;
	public final RecyclerView drawerRecyclerView;

	public FragmentMessageBinding(Object bindingComponent, View view, int localFieldCount, ImageView infoButton,
			DrawerLayout drawerLayout, RecyclerView drawerRecyclerView, FrameLayout messageContainer) {
		super(bindingComponent, view, localFieldCount);
		this.infoButton = infoButton;
		this.drawerLayout = drawerLayout;
		this.drawerRecyclerView = drawerRecyclerView;
	}

	public abstract void setFragment(MessageFragment fragment);
}
