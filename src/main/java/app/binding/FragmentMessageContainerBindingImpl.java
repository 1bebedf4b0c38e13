/*
 * Gives the message container screen its concrete binding. mapBindings fills eight slots: slots 0
 * to 4 come from binding tags and slots 5 to 7 from viewsWithIds. The constructor casts the slots,
 * clears their tags and creates four ClickListener callbacks, whose ids select a branch in
 * onClick. The first executeBindings, triggered by bit 2, attaches those callbacks to the buttons.
 * setViewModel only stores the fragment and requests a rebind, and every click reads mViewModel at
 * the moment it fires.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.ui2.MessageContainerFragment;
import app.ui2.SearchContainerFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Routes four clicks by source id: 1 toggles the drawer, 2 opens the search screen, 3 opens the settings
 * and 4 closes the drawer.
 */
public class FragmentMessageContainerBindingImpl extends FragmentMessageContainerBinding implements ClickListener.ClickHandler {
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	/**
	 * The -1 is overwritten with 2 by the constructor before the first rebind.
	 */
	public long dirtyFlags = -1L;
	public final ImageView drawerToggleButton;
	public final ImageView searchButton;
	public final ImageView drawerCloseButton;
	public final View.OnClickListener settingClickListener;
	public final View.OnClickListener drawerCloseClickListener;
	public final View.OnClickListener drawerToggleClickListener;
	public final View.OnClickListener searchClickListener;

	static {
		// These slot numbers must match the casts in the private constructor. Slots 1 to 4 hold
		// the bound buttons.
		viewsWithIds.put(R.id.drawerLayout, 5);
		viewsWithIds.put(R.id.messageContainer, 6);
		viewsWithIds.put(R.id.drawerRecyclerView, 7);
	}

	public FragmentMessageContainerBindingImpl(DataBindingComponent bindingComponent, View view) {
		// There are eight slots: 0 is the root, 1 the toggle, 2 search, 3 settings, 4 close, 5 the
		// drawer, 6 the container frame and 7 the drawer list.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewsWithIds));
	}

	private FragmentMessageContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (ImageView) bindings[3], (DrawerLayout) bindings[5],
				(RecyclerView) bindings[7], (FrameLayout) bindings[6]);
		// Slot 3 became buttonSetting in the superclass, so its tag is cleared through that field.
		buttonSetting.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		drawerToggleButton = (ImageView) bindings[1];
		drawerToggleButton.setTag(null);
		searchButton = (ImageView) bindings[2];
		searchButton.setTag(null);
		drawerCloseButton = (ImageView) bindings[4];
		drawerCloseButton.setTag(null);
		setRootTag(view);
		// The id given to each callback decides its branch in onClick.
		settingClickListener = new ClickListener(this, 3);
		drawerCloseClickListener = new ClickListener(this, 4);
		drawerToggleClickListener = new ClickListener(this, 1);
		searchClickListener = new ClickListener(this, 2);
		// Only bit 2 is set here, so the first pass attaches the four listeners.
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	/**
	 * Every branch does nothing while mViewModel is null. The drawer branches reach the layout
	 * through fragment.binding, not through this object.
	 */
	@Override
	public final void onClick(int sourceId, View view) {
		// Ids are tested in nested order: 1 takes the outermost else, 2 and 3 take inner elses and
		// 4 is innermost. Any other id does nothing.
		if (sourceId != 1) {
			if (sourceId != 2) {
				if (sourceId != 3) {
					if (sourceId == 4) {
						MessageContainerFragment fragment = this.mViewModel;
						if (fragment != null) {
							FragmentMessageContainerBinding binding = fragment.binding;
							// Closing an already closed drawer leaves it closed.
							binding.mDrawer.closeDrawer(Gravity.START);
						}
					}
				} else {
					Fragment fragment = this.mViewModel;
					if (fragment != null) {
						FragmentManager manager = fragment.getParentFragmentManager();
						FragmentTransaction transaction = manager.beginTransaction();
						// Settings and search both give a new transaction from the fragment's parent
						// manager to a navigation helper, targeting R.id.container.
						FragmentNavigator.commitFragment(transaction, R.id.container);
					}
				}
			} else {
				Fragment fragment = this.mViewModel;
				if (fragment != null) {
					FragmentManager manager = fragment.getParentFragmentManager();
					FragmentTransaction transaction = manager.beginTransaction();
					FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
				}
			}
		} else {
			MessageContainerFragment fragment = this.mViewModel;
			if (fragment != null) {
				// Toggles the navigation drawer
				FragmentMessageContainerBinding binding = fragment.binding;
				// The current state is read first and then flipped: an open drawer is closed and a
				// closed one is opened.
				boolean drawerOpen = binding.mDrawer.isDrawerOpen(Gravity.START);
				FragmentMessageContainerBinding currentBinding = fragment.binding;
				if (drawerOpen) {
					currentBinding.mDrawer.closeDrawer(Gravity.START);
				} else {
					currentBinding.mDrawer.openDrawer(Gravity.START);
				}
			}
		}
	}

	@Override
	public void executeBindings() {
		long flags;
		// The flags are read and cleared under the lock, so a flag set while binding runs is kept
		// for the next pass.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Listeners are attached once. setViewModel sets only bit 1, because the callbacks read
		// mViewModel when clicked.
		if ((flags & 2L) != 0L) {
			buttonSetting.setOnClickListener(settingClickListener);
			drawerToggleButton.setOnClickListener(drawerToggleClickListener);
			searchButton.setOnClickListener(searchClickListener);
			drawerCloseButton.setOnClickListener(drawerCloseClickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero bit counts as pending, and the read takes the same lock that
			// executeBindings uses to clear the flags.
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This overwrites the flags, so a pending bit 1 is dropped. Only bit 2 is tested when
			// binding.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Other ids return false. A value of the wrong type throws ClassCastException.
		if (BR.viewModel == variableId) {
			setViewModel((MessageContainerFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so this never asks for a rebind.
		return false;
	}

	/**
	 * Marks bit 1 and notifies observers, then schedules a rebind.
	 */
	@Override
	public void setViewModel(MessageContainerFragment viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			// OR keeps a pending bit 2 from the constructor, so the first pass still attaches the
			// listeners when the fragment is set before that pass runs.
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.viewModel);
		requestRebind();
	}
}
