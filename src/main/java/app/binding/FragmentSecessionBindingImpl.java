/*
 * Binds the reason-selection screen. Four views get ClickListener instances whose ids onClick
 * dispatches on, and reasonGroup gets an OnCheckedChangeListenerImpl that stores the checked id in
 * the fragment. Construction maps six views, sets dirty bit 2 and requests a rebind, while
 * setViewModel sets bit 1. executeBindings attaches the click listeners only on bit 2 but
 * re-points the checked listener on either bit, so swapping the fragment redirects selection
 * without re-adding click listeners. Next reads the stored id back from the fragment to pass it
 * on.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.ClickListener;
import app.ui2.SearchContainerFragment;
import app.ui2.SecessionExecuteFragment;
import app.ui2.SecessionFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import kotlin.Pair;

/**
 * Click ids are 1 back, 2 menu, 3 info and 4 next. One checked-change listener on reasonGroup also
 * writes the selected id into mViewModel.
 */
public class FragmentSecessionBindingImpl extends FragmentSecessionBinding implements ClickListener.ClickHandler {
	/**
	 * This is created on the first pass that has a non-null fragment and is then kept for the life
	 * of the binding.
	 */
	public OnCheckedChangeListenerImpl checkedChangeListener;
	/**
	 * The value -1 sets every bit until the constructor overwrites it with 2.
	 */
	public long dirtyFlags = -1L;
	public final ImageView backButton;
	public final ImageView searchButton;
	public final TextView nextButton;
	public final View.OnClickListener buttonSettingClickListener;
	public final View.OnClickListener nextClickListener;
	public final View.OnClickListener backClickListener;
	public final View.OnClickListener searchClickListener;

	public FragmentSecessionBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Every slot from 0 to 5 is a bound view, so no id table is passed.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
	}

	private FragmentSecessionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Slots 3 and 4 become buttonSetting and reasonGroup in the superclass, and their tags are
		// cleared below together with the rest.
		super(bindingComponent, view, 0, (ImageView) bindings[3], (RadioGroup) bindings[4]);
		buttonSetting.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		backButton = (ImageView) bindings[1];
		backButton.setTag(null);
		searchButton = (ImageView) bindings[2];
		searchButton.setTag(null);
		nextButton = (TextView) bindings[5];
		nextButton.setTag(null);
		reasonGroup.setTag(null);
		setRootTag(view);
		// Ids: setting 3, next 4, back 1, search 2. They must match the branches in onClick.
		buttonSettingClickListener = new ClickListener(this, 3);
		nextClickListener = new ClickListener(this, 4);
		backClickListener = new ClickListener(this, 1);
		searchClickListener = new ClickListener(this, 2);
		// Only bit 2 is set. Because 3 & 2 is non-zero, the first pass attaches both the click
		// listeners and the checked-change listener.
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	/**
	 * Every branch returns without acting while mViewModel is null.
	 */
	@Override
	public final void onClick(int sourceId, View view) {
		// Id 1 reaches the outer else, 2 and 3 reach the inner elses, and 4 reaches the innermost
		// if. Any other id does nothing.
		if (sourceId != 1) {
			if (sourceId != 2) {
				if (sourceId != 3) {
					// Next opens a SecessionExecuteFragment with the stored checked id as
					// ARG_REASON_ID. The transaction goes on the back stack under TAG, so back
					// returns here.
					if (sourceId == 4) {
						SecessionFragment fragment = this.mViewModel;
						if (fragment != null) {
							FragmentManager manager = fragment.getParentFragmentManager();
							FragmentTransaction transaction = manager.beginTransaction();
							// This id is written by onCheckedChanged. RadioGroup reports -1 when
							// its selection is cleared.
							int reasonId = fragment.getReasonId();
							Fragment reasonFragment = new SecessionExecuteFragment();
							// bundleOf takes Pair varargs, so the single argument goes in a
							// one-element array. The int is boxed to fit the Pair; for example,
							// reasonId 5 gives ARG_REASON_ID=5 in the bundle.
							Pair[] arguments = new Pair[1];
							Integer reason = reasonId;
							arguments[0] = new Pair<>("ARG_REASON_ID", reason);
							reasonFragment.setArguments(BundleKt.bundleOf(arguments));
							transaction.replace(R.id.container, reasonFragment);
							transaction.addToBackStack(SecessionFragment.getTAG());
							transaction.commit();
						}
					}
				} else {
					Fragment fragment = this.mViewModel;
					if (fragment != null) {
						FragmentManager manager = fragment.getParentFragmentManager();
						FragmentTransaction transaction = manager.beginTransaction();
						// A fresh transaction from the parent manager and the container id are
						// passed to FragmentNavigator, which decides what is committed.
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
			Fragment fragment = this.mViewModel;
			if (fragment != null) {
				// Goes back when there is a back stack, otherwise opens the menu
				int backStackCount = fragment.getParentFragmentManager().getBackStackEntryCount();
				FragmentManager manager = fragment.getParentFragmentManager();
				// Example: after Next put this screen on the back stack, the count is 1 and this
				// pops. On a fresh start the count is 0, and the same call as id 2 runs.
				if (backStackCount > 0) {
					manager.popBackStack();
				} else {
					FragmentTransaction transaction = manager.beginTransaction();
					FragmentSwapper.replaceFragment(SearchContainerFragment.Companion, 1, transaction, R.id.container);
				}
			}
		}
	}

	@Override
	public void executeBindings() {
		long flags;
		// The flags are read and cleared under the lock, so a change made during binding is kept
		// for the next pass.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		SecessionFragment fragment = this.mViewModel;
		OnCheckedChangeListenerImpl listener = null;
		// Both bits re-point the checked listener: bit 1 for a new fragment, bit 2 for the first
		// pass.
		long fragmentFlags = 3L & flags;
		// Example: setViewModel(f) before the first pass gives flags 3. The listener is created
		// and pointed at f, and the click listeners are attached in the same pass.
		if (fragmentFlags != 0L && fragment != null) {
			// A single listener object is reused, and only its target fragment changes.
			listener = checkedChangeListener;
			if (listener == null) {
				listener = new OnCheckedChangeListenerImpl();
				checkedChangeListener = listener;
			}
			listener.value = fragment;
		}
		// Only bit 2 is tested, so setViewModel alone never re-attaches the click listeners; they
		// read mViewModel at tap time.
		if ((flags & 2L) != 0L) {
			this.buttonSetting.setOnClickListener(buttonSettingClickListener);
			backButton.setOnClickListener(backClickListener);
			searchButton.setOnClickListener(searchClickListener);
			nextButton.setOnClickListener(nextClickListener);
		}
		// With a null fragment, listener is still null here, so the group's listener is removed.
		if (fragmentFlags != 0L) {
			reasonGroup.setOnCheckedChangeListener(listener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 is also part of 3 & flags, so a full invalidation re-points the checked
			// listener as well.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Returns true only for BR.viewModel. A value of the wrong type for that id fails the
		// cast.
		if (BR.viewModel == variableId) {
			setViewModel((SecessionFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No local fields are observed, matching localFieldCount 0.
		return false;
	}

	@Override
	public void setViewModel(SecessionFragment viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			// Bit 1 makes the next pass re-point the checked listener but leaves the click
			// listeners alone.
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.viewModel);
		requestRebind();
	}

	/**
	 * Writes the checked id into value without a null check. executeBindings only installs this
	 * listener after giving it a non-null fragment.
	 */
	public static class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener {
		/**
		 * executeBindings sets this before installing the listener, and replaces it when the
		 * fragment changes.
		 */
		public SecessionFragment value;

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			SecessionFragment fragment = value;
			fragment.setReasonId(checkedId);
			String message = String.valueOf(checkedId);
		}
	}
}
