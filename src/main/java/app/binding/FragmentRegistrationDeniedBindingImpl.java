/*
 * Maps the root layout and a RecyclerView and keeps the standard dirty-flag state, but changes no
 * views. The constructor and invalidateAll set mDirtyFlags to 0x2 and request a rebind, and every
 * pass just returns the flags to 0 under the lock. setVariable routes BR.handler to setHandler,
 * which keeps nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.RegistrationDeniedFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binding with no bound expressions; setHandler ignores its argument and executeBindings only clears the flags.
 */
public class FragmentRegistrationDeniedBindingImpl extends FragmentRegistrationDeniedBinding {
    // fields
    public long mDirtyFlags = -1;
    /**
     * Lets mapBindings find the RecyclerView by its id.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // Index 1 matches the bindings[1] RecyclerView cast; index 0 is the root LinearLayout,
        // tagged null in the constructor.
        sViewIdMap.put(R.id.recyclerView, 1);
    }

    public FragmentRegistrationDeniedBindingImpl(DataBindingComponent component, View view) {
        // An array of two: slot 0 comes from the root's binding tag and slot 1 from sViewIdMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewIdMap));
    }

    // The views are mapped before the superclass constructor runs
    private FragmentRegistrationDeniedBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The cast throws ClassCastException if the view with that id is not a RecyclerView.
        super(component, view, 0, (RecyclerView) bindings[1]);
        final LinearLayout overview = (LinearLayout) bindings[0];
        overview.setTag(null);
        // Stores this binding on the root view so it can be looked up from there.
        setRootTag(view);
        synchronized (this) {
            // Starts dirty so hasPendingBindings reports pending work until the first executeBindings call.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((RegistrationDeniedFragment) variable);
        }
        else {
            variableSet = false;
        }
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
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable RegistrationDeniedFragment handler) {
    }
}
