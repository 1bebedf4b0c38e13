/*
 * Concrete banner item binding. The public constructor maps two slots, and the private one passes
 * slot 1 to the base as banner, clears the tag on the root LinearLayout in slot 0, attaches itself
 * to the root and requests a rebind. After construction dirtyFlags only ever holds 0 or 1: the
 * constructor and invalidateAll set it and reschedule, executeBindings clears it, and
 * hasPendingBindings tests it, all under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;

/**
 * Binding without variables or listeners. The dirty flag only tracks the first pass.
 */
public class ViewPrductBannerItemBindingImpl extends ViewPrductBannerItemBinding {
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	public long dirtyFlags = -1L;

	static {
		// Slot 1 must match the cast in the private constructor. Slot 0 is the root layout.
		viewsWithIds.put(R.id.banner, 1);
	}

	public ViewPrductBannerItemBindingImpl(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewsWithIds));
	}

	private ViewPrductBannerItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (ImageView) bindings[1]);
		((LinearLayout) bindings[0]).setTag(null);
		setRootTag(view);
		synchronized (this) {
			// Bit 1 makes hasPendingBindings report true until the first executeBindings.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	/**
	 * There is nothing to bind, so this only clears the flag.
	 */
	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	/**
	 * Ignores both the id and the value and reports success for every variable.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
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
}
