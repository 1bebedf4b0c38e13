/*
 * Concrete binding for a user item. The public constructor maps the inflated tree into two slots.
 * The private one hands slot 1 to the base as the thumbnail and clears the tag on slot 0, a
 * SquareRelativeLayout. A single synchronized long tracks pending work: the constructor and
 * invalidateAll set it to 1 and schedule a rebind, executeBindings zeroes it, and
 * hasPendingBindings tests it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;
import cc.dravevex.cheerup2.view.SquareRelativeLayout;

/**
 * Has no click handling; its only flag bit is set by the constructor and cleared by c().
 */
public class ViewDummyUserItemBindingImpl extends ViewDummyUserItemBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The map is published to the static field before its entry is added, but both happen
        // during class initialization, so no constructor can see it half filled.
        viewIds = sparseIntArray;
        // Slot 1 must stay below the count of 2 passed to h and matches the ImageView cast; slot 0
        // is cast to SquareRelativeLayout.
        sparseIntArray.put(R.id.thumbnail, 1);
    }

    public ViewDummyUserItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
    }

    private ViewDummyUserItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1]);
        // Overwritten with 1 a few lines below, so once the constructor returns only 1 or 0 is
        // ever stored.
        this.dirtyFlags = -1;
        ((SquareRelativeLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // Nothing reads the flags here, so clearing them is all a pass does.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
