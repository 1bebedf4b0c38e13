/*
 * Wires the two side menus of a message-thread page to page swaps. The constructor maps the
 * inflated views into slots, builds one ClickListener per menu with ids 1 and 2, and marks bit 2
 * dirty so the first executeBindings attaches them. A click then arrives in onClick, which reads
 * the current fragment and replaces the page in the container with a new one for the matching tab.
 * dirtyFlags is the only state guarded by this object's lock: setFragment and invalidateAll raise
 * bits, and executeBindings takes and clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.ui2.MessageThreadFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Click 1 shows the first menu's page and click 2 the second's. Each replaces the page in
 * R.id.messageContainer.
 */
public class FragmentMessageThreadBindingImpl extends FragmentMessageThreadBinding implements ClickListener.ClickHandler {
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	/**
	 * Bit 1 marks a new fragment and bit 2 marks listener wiring still to do. The -1 start value
	 * is replaced with 2 in the constructor.
	 */
	public long dirtyFlags = -1L;
	public final View.OnClickListener menuLeftClickListener;
	public final View.OnClickListener menuRightClickListener;

	static {
		// These slot numbers must match the casts in the private constructor. Slots 1 and 2 are
		// the two menu texts.
		viewsWithIds.put(R.id.arrowLeft, 3);
		viewsWithIds.put(R.id.menuCenter, 4);
		viewsWithIds.put(R.id.arrowRight, 5);
		viewsWithIds.put(R.id.recyclerView, 6);
	}

	public FragmentMessageThreadBindingImpl(DataBindingComponent bindingComponent, View view) {
		// The array has 7 slots, indexes 0 to 6, which the private constructor reads by position.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewsWithIds));
	}

	private FragmentMessageThreadBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// bindings[1] is passed as menuRight and bindings[2] as menuLeft, following the superclass
		// parameter order.
		super(bindingComponent, view, 0, (ImageView) bindings[3], (ImageView) bindings[5], (TextView) bindings[4],
				(TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[6]);
		((LinearLayout) bindings[0]).setTag(null);
		menuRight.setTag(null);
		menuLeft.setTag(null);
		setRootTag(view);
		// menuLeft reports id 2 and menuRight id 1. onClick maps 2 to getLeftTab and 1 to
		// getRightTab.
		menuLeftClickListener = new ClickListener(this, 2);
		menuRightClickListener = new ClickListener(this, 1);
		synchronized (this) {
			// Assigning 2 instead of OR-ing drops the -1 start value, so only the wiring bit is
			// pending until setFragment adds bit 1.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	/**
	 * Neither transaction is added to the back stack, so switching pages adds no back entry. The
	 * two directions use mirrored animations, and nothing happens while fragment is null.
	 */
	@Override
	public final void onClick(int sourceId, View view) {
		// Ids other than 1 and 2 pass through both branches and do nothing.
		if (sourceId != 1) {
			if (sourceId == 2) {
				MessageThreadFragment fragment = this.fragment;
				if (fragment != null) {
					FragmentManager manager = fragment.getParentFragmentManager();
					FragmentTransaction transaction = manager.beginTransaction();
					transaction.setCustomAnimations(R.anim.enter_left_to_right, R.anim.exit_left_to_right);
					// newInstance gets the tab read from the current fragment at click time, so a
					// later setFragment changes the target without rewiring any listener.
					transaction.replace(R.id.messageContainer,
							MessageThreadFragment.Companion.newInstance(fragment.getLeftTab()));
					transaction.commit();
				}
			}
		} else {
			MessageThreadFragment fragment = this.fragment;
			if (fragment != null) {
				FragmentManager manager = fragment.getParentFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				transaction.setCustomAnimations(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
				transaction.replace(R.id.messageContainer, MessageThreadFragment.Companion.newInstance(fragment.getRightTab()));
				transaction.commit();
			}
		}
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			// Example: after the constructor flags is 2, and a setFragment before the first pass
			// makes it 3. This pass reads 3 and stores 0, and because 3 & 2 is nonzero the
			// listeners are set. A later setFragment gives 1, and 1 & 2 is 0, so nothing is
			// redone.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Listeners are attached once. setFragment sets only bit 1, and the ids are read from
		// fragment when clicked.
		if ((flags & 2L) != 0L) {
			menuRight.setOnClickListener(menuRightClickListener);
			menuLeft.setOnClickListener(menuLeftClickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True from construction until the first executeBindings, and again after any
			// setFragment or invalidateAll.
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Resets to only the wiring bit and discards a pending bit 1. executeBindings does not
			// act on bit 1, so the outcome is the same.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.fragment == variableId) {
			// Any other id returns false, so the caller knows this binding has no such variable. A
			// value that is not a MessageThreadFragment throws ClassCastException at the cast.
			setFragment((MessageThreadFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setFragment(MessageThreadFragment fragment) {
		// The field is written outside the lock; only the flag update is synchronized.
		this.fragment = fragment;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Observers of BR.fragment are told first, then requestRebind schedules executeBindings.
		notifyPropertyChanged(BR.fragment);
		requestRebind();
	}
}
