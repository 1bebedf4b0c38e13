package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.MenuFragment;

/**
 * Base binding for the menu screen, exposing the drawer and its list. fragment is null until
 * setFragment runs.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {
	public MenuFragment fragment;
	public final ImageView infoButton;
	public final DrawerLayout drawerLayout;
	public final RecyclerView drawerRecyclerView;

	public FragmentMenuBinding(Object bindingComponent, View view, int localFieldCount, ImageView infoButton,
			DrawerLayout drawerLayout, RecyclerView drawerRecyclerView, FrameLayout container) {
		super(bindingComponent, view, localFieldCount);
		this.infoButton = infoButton;
		this.drawerLayout = drawerLayout;
		this.drawerRecyclerView = drawerRecyclerView;
	}

	public abstract void setFragment(MenuFragment fragment);
}
