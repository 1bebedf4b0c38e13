/*
 * Base binding exposing a settings image, a drawer layout and a RecyclerView, along with the
 * bindable SearchContainerFragment. The constructor forwards its first three arguments to
 * ViewDataBinding and stores the three views as final references. The FrameLayout argument is
 * accepted but not stored. Subclasses implement setViewModel, and getViewModel returns mViewModel
 * as it stands.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SearchContainerFragment;

/**
 * Base binding for the menu screen, exposing the drawer and its list. mViewModel is null until
 * setViewModel runs.
 */
public abstract class FragmentSearchContainerBinding extends ViewDataBinding {
	/**
	 * Protected, so subclasses can assign it directly from setViewModel.
	 */
	protected SearchContainerFragment mViewModel;
	public final ImageView buttonSetting;
	public final DrawerLayout drawerLayout;
	public final RecyclerView mRecycler;

	public FragmentSearchContainerBinding(Object bindingComponent, View view, int localFieldCount, ImageView buttonSetting,
			DrawerLayout drawerLayout, RecyclerView mRecycler, FrameLayout container) {
		super(bindingComponent, view, localFieldCount);
		this.buttonSetting = buttonSetting;
		this.drawerLayout = drawerLayout;
		this.mRecycler = mRecycler;
	}

	public abstract void setViewModel(SearchContainerFragment viewModel);

	public SearchContainerFragment getViewModel() {
		return mViewModel;
	}
}
