/*
 * Binds a layout that has only its root view and nothing to update. The constructor clears the
 * root's layout tag, tags the root with this binding and marks one pending bit. executeBindings
 * only clears the flags. setVariable routes BR.viewModel to setViewModel and refuses every other
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.StartupFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binding for a layout with only the root view. No view ids map to extra slots, so it passes null
 * and a size of 1.
 */
public class FragmentStartupBindingImpl extends FragmentStartupBinding {

    public FragmentStartupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 1 yields only slot 0, which the constructor casts to RelativeLayout, so the layout
        // root must be one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentStartupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
                // c() clears this without any view work, so e() reports true only until the first
                // pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the same single bit as the constructor and schedules a pass that clears it
                // again.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value that is not a StartupFragment fails the cast with ClassCastException, while null
        // passes.
        if (BR.viewModel == variableId) {
            setViewModel((StartupFragment) variable);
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(StartupFragment viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is touched here. Clearing the flags is what makes hasPendingBindings return
            // false.
            dirtyFlags = 0;
        }
    }
    public long dirtyFlags = 0xffffffffffffffffL;
}
