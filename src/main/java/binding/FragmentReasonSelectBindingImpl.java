package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callback.ClickCallback;
import cc.dravevex.cheerup2.R;
import kotlin.Pair;
import ui.InfoFragment;
import ui.MenuFragment;
import ui.ReasonFragment;
import ui.ReasonSelectFragment;
import util.FragmentExtensions;

/**
 * Click ids are 1 back, 2 menu, 3 info and 4 next. One checked-change listener on reasonGroup also
 * writes the selected id into fragment.
 */
public class FragmentReasonSelectBindingImpl extends FragmentReasonSelectBinding implements ClickCallback.Listener {
	public OnCheckedChangeListenerImpl checkedChangeListener;
	public long dirtyFlags = -1L;
	public final ImageView backButton;
	public final ImageView menuButton;
	public final TextView nextButton;
	public final View.OnClickListener infoClickListener;
	public final View.OnClickListener nextClickListener;
	public final View.OnClickListener backClickListener;
	public final View.OnClickListener menuClickListener;

	public FragmentReasonSelectBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Every slot from 0 to 5 is a bound view, so no id table is passed.
		this(bindingComponent, view, ViewDataBinding.h(bindingComponent, view, 6, null));
	}

	private FragmentReasonSelectBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (ImageView) bindings[3], (RadioGroup) bindings[4]);
		infoButton.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		backButton = (ImageView) bindings[1];
		backButton.setTag(null);
		menuButton = (ImageView) bindings[2];
		menuButton.setTag(null);
		nextButton = (TextView) bindings[5];
		nextButton.setTag(null);
		reasonGroup.setTag(null);
		view.setTag(R.id.dataBinding, this);
		infoClickListener = new ClickCallback(this, 3);
		nextClickListener = new ClickCallback(this, 4);
		backClickListener = new ClickCallback(this, 1);
		menuClickListener = new ClickCallback(this, 2);
		// Only bit 2 is set. Because 3 & 2 is non-zero, the first pass attaches both the click
		// listeners and the checked-change listener.
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	/**
	 * Every branch returns without acting while fragment is null.
	 */
	@Override
	public final void onCallbackClick(int sourceId, View view) {
		if (sourceId != 1) {
			if (sourceId != 2) {
				if (sourceId != 3) {
					// Next opens a ReasonFragment with the stored checked id as ARG_REASON_ID. The
					// transaction goes on the back stack under BACK_STACK_NAME, so back returns
					// here.
					if (sourceId == 4) {
						ReasonSelectFragment fragment = this.fragment;
						if (fragment != null) {
							FragmentManager manager = fragment.getParentFragmentManager();
							FragmentTransaction transaction = manager.beginTransaction();
							ReasonFragment companion = ReasonFragment.Companion;
							// This id is written by onCheckedChanged. RadioGroup reports -1 when
							// its selection is cleared.
							int reasonId = fragment.checkedReasonId;
							Fragment reasonFragment = new ReasonFragment();
							Pair[] arguments = new Pair[1];
							Integer reason = reasonId;
							arguments[0] = new Pair<>("ARG_REASON_ID", reason);
							reasonFragment.setArguments(FragmentExtensions.bundleOf(arguments));
							transaction.replace(R.id.container, reasonFragment);
							transaction.addToBackStack(ReasonSelectFragment.BACK_STACK_NAME);
							transaction.commit();
						}
					}
				} else {
					Fragment fragment = this.fragment;
					if (fragment != null) {
						FragmentManager manager = fragment.getParentFragmentManager();
						FragmentTransaction transaction = manager.beginTransaction();
						InfoFragment companion = InfoFragment.Companion;
						InfoNavigation.show(transaction, R.id.container);
					}
				}
			} else {
				Fragment fragment = this.fragment;
				if (fragment != null) {
					FragmentManager manager = fragment.getParentFragmentManager();
					FragmentTransaction transaction = manager.beginTransaction();
					MenuNavigation.show(MenuFragment.Companion, 1, transaction, R.id.container);
				}
			}
		} else {
			Fragment fragment = this.fragment;
			if (fragment != null) {
				// Goes back when there is a back stack, otherwise opens the menu
				int backStackCount = fragment.getParentFragmentManager().getBackStackEntryCount();
				FragmentManager manager = fragment.getParentFragmentManager();
				if (backStackCount > 0) {
					manager.popBackStack();
				} else {
					FragmentTransaction transaction = manager.beginTransaction();
					MenuNavigation.show(MenuFragment.Companion, 1, transaction, R.id.container);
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
		ReasonSelectFragment fragment = this.fragment;
		OnCheckedChangeListenerImpl listener = null;
		// Both bits re-point the checked listener: bit 1 for a new fragment, bit 2 for the first
		// pass.
		long fragmentFlags = 3L & flags;
		if (fragmentFlags != 0L && fragment != null) {
			// A single listener object is reused, and only its target fragment changes.
			listener = checkedChangeListener;
			if (listener == null) {
				listener = new OnCheckedChangeListenerImpl();
				checkedChangeListener = listener;
			}
			listener.value = fragment;
		}
		if ((flags & 2L) != 0L) {
			this.infoButton.setOnClickListener(infoClickListener);
			backButton.setOnClickListener(backClickListener);
			menuButton.setOnClickListener(menuClickListener);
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
	public void setFragment(ReasonSelectFragment fragment) {
		this.fragment = fragment;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(2);
		requestRebind();
	}

	/**
	 * Writes the checked id into value without a null check. executeBindings only installs this
	 * listener after giving it a non-null fragment.
	 */
	public static class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener {
		public ReasonSelectFragment value;

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			ReasonSelectFragment fragment = value;
			fragment.checkedReasonId = checkedId;
			String message = String.valueOf(checkedId);
		}
	}
}
