/*
 * Declares the message container binding. The constructor keeps the settings button, drawer layout
 * and drawer list in public final fields, so click code can reach the drawer through
 * fragment.binding. The fragment reference is kept in mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.MessageContainerFragment;

/**
 * Base binding for the message screen, exposing the drawer and its list. mViewModel is null until
 * setViewModel runs, and the implementation checks it on every click.
 */
public abstract class FragmentMessageContainerBinding extends ViewDataBinding {
	/**
	 * It is protected, so the concrete setter writes it directly without going through a
	 * superclass method.
	 */
	protected MessageContainerFragment mViewModel;
	public final ImageView buttonSetting;
	public final DrawerLayout mDrawer;
	public final RecyclerView mRecycler;

	public FragmentMessageContainerBinding(Object bindingComponent, View view, int localFieldCount, ImageView buttonSetting,
			DrawerLayout mDrawer, RecyclerView mRecycler, FrameLayout messageContainer) {
		super(bindingComponent, view, localFieldCount);
		this.buttonSetting = buttonSetting;
		this.mDrawer = mDrawer;
		this.mRecycler = mRecycler;
	}

	public abstract void setViewModel(MessageContainerFragment viewModel);

	/**
	 * Returns the stored reference as it is, which is null before any setViewModel call.
	 */
	public MessageContainerFragment getViewModel() {
		return mViewModel;
	}
}
