/*
 * Connects the image dialog layout to an ImageDialogFragment. The constructor maps five view
 * slots, builds a single close callback and marks bit 2, so the first executeBindings attaches
 * that callback to the close area. A tap then calls onClick, which dismisses the fragment's dialog
 * if one exists. setFragment only swaps the stored fragment and marks bit 1, because the callback
 * looks up fragment at tap time.
 */
package app.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.callback.ClickListener;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import dialog.ImageDialogFragment;

/**
 * Dismisses the image dialog when the close area is tapped.
 */
public class FragmentCustomDialogImageViewBindingImpl extends FragmentCustomDialogImageViewBinding implements ClickListener.ClickHandler {
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	/**
	 * All bits start set, and the constructor replaces them with 2 before the first pass.
	 */
	public long dirtyFlags = -1L;
	public final RelativeLayout closeArea;
	public final View.OnClickListener closeClickListener;

	static {
		// These slots must match the casts in the private constructor. Slot 1 is the bound close
		// area.
		viewsWithIds.put(R.id.xMark, 2);
		viewsWithIds.put(R.id.cardView, 3);
		viewsWithIds.put(R.id.image, 4);
	}

	public FragmentCustomDialogImageViewBindingImpl(DataBindingComponent bindingComponent, View view) {
		// There are five slots: 0 and 1 are read by position, and 2 to 4 come from viewsWithIds.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds));
	}

	private FragmentCustomDialogImageViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Slots 3, 4 and 2 are cast to the card view, the image and the x mark, which is the
		// parameter order the base class expects.
		super(bindingComponent, view, 0, (CardView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[2]);
		((RelativeLayout) bindings[0]).setTag(null);
		closeArea = (RelativeLayout) bindings[1];
		closeArea.setTag(null);
		setRootTag(view);
		// There is only one callback, so onClick ignores its source id.
		closeClickListener = new ClickListener(this, 1);
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	/**
	 * Returns quietly if fragment or its dialog is null, for example before setFragment has run.
	 */
	@Override
	public final void onClick(int sourceId, View view) {
		DialogFragment fragment = this.fragment;
		if (fragment != null) {
			Dialog dialog = fragment.getDialog();
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public void executeBindings() {
		long flags;
		// Reading and zeroing the flags under the lock means a bit set during the pass is kept for
		// the next pass.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// The listener is attached once on the first pass. setFragment sets only bit 1, because
		// the callback reads fragment when tapped.
		if ((flags & 2L) != 0L) {
			closeArea.setOnClickListener(closeClickListener);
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
			// A full invalidation only needs bit 2, the bit that executeBindings checks.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Any other variable id returns false and changes nothing.
		if (BR.fragment == variableId) {
			setFragment((ImageDialogFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are registered, so no field change triggers a rebind.
		return false;
	}

	/**
	 * Marks bit 1 and notifies observers, then schedules a rebind.
	 */
	@Override
	public void setFragment(ImageDialogFragment fragment) {
		this.fragment = fragment;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.fragment);
		requestRebind();
	}
}
