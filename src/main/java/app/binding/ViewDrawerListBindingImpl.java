/*
 * Concrete binding for the title row. The public constructor maps the inflated tree into a
 * two-slot array, and the private one casts slots 0 and 1 into the base fields, sets a single
 * dirty bit and schedules a rebind. The flag word is the only per-instance state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the object's
 * lock, so every thread sees one value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.R;

/**
 * Title row binding with no variables and no click listeners.
 */
public class ViewDrawerListBindingImpl extends ViewDrawerListBinding {
    /**
     * Shared by every instance and filled once in the static block, before any constructor can
     * pass it to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slot 1 is the title TextView. Slot 0, the root, becomes rootLayout.
        viewIdMap.put(R.id.title, 1);
    }

    public ViewDrawerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is one more than the highest slot read below, bindings[1].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    // Takes the views mapped from the root layout, indexed by binding position.
    private ViewDrawerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        // The root's tag is cleared only here, after mapBindings has already read the tree in the
        // delegating constructor.
        rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x1 is the only flag, so hasPendingBindings stays true until the first
            // executeBindings.
            dirtyFlags = 0x1L;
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

    /**
     * Declares no variables, so it stores nothing and returns true for any id.
     */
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind. The pass only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
