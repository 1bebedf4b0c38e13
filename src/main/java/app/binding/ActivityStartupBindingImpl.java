/*
 * Builds the startup binding. It maps the container and progress bar by id, passes them to the
 * base class and requests one rebind. executeBindings only clears mDirtyFlags, so the binding
 * never touches a view after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;
import cc.dravevex.cheerup2.view.ui.StartupActivity;

/**
 * Binds the startup layout. It has no variables, so the flags only mark whether the first pass has
 * run.
 */
public class ActivityStartupBindingImpl extends ActivityStartupBinding {

    /**
     * Filled at class load by the static block, before any constructor passes it to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public ActivityStartupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root at slot 0 and the container and progress bar at slots 1 and
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityStartupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1], (ProgressBar) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Links the root view to this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        synchronized(this) {
            // A non-zero flag makes hasPendingBindings return true until the first executeBindings
            // runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The activity is not stored and no flag is set, so calling this causes no rebinding.
     */
    @Override
    public void setActivity(StartupActivity activity) {
    }

    /**
     * There is nothing to bind. Clearing the flags makes hasPendingBindings() report false from then on.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pass as pending again, and that pass only clears the flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for BR.activity even though setActivity keeps nothing.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((StartupActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Field initializers run before the constructor body, which then replaces this value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
