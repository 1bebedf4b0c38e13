/*
 * Gives the login screen a binding with nothing to bind. It looks up only the root view, clears
 * its tag, links it to this binding and schedules one rebind. executeBindings just clears
 * mDirtyFlags, so hasPendingBindings reports true from construction until that pass and again
 * after each invalidateAll. setVariable still accepts BR.screenModel, so callers that set it get
 * true back.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.LoginFragment;
import cc.dravevex.cheerup2.BR;
import cc.dravevex.cheerup2.R;

/**
 * Binding with no bound expressions: setScreenModel ignores its argument and c only clears the
 * dirty flags.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {
    // fields
    public long mDirtyFlags = -1;

    public FragmentLoginBindingImpl(DataBindingComponent component, View view) {
        // There is one slot and no id table, so only the root RelativeLayout is looked up.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    // The views are mapped before the superclass constructor runs
    private FragmentLoginBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        final RelativeLayout rootView = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the root.
        rootView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Starts with bit 0x2 set, so e reports pending work until c runs once.
            this.mDirtyFlags = 0x2L;
        }
        // The scheduled pass only clears the flag, which ends the pending state.
        requestRebind();
    }

    @Override
    public void setScreenModel(@Nullable LoginFragment screenModel) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No bit is tested, so any value is simply cleared, whether it is the initial 0x2 or
            // -1.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 keeps hasPendingBindings true until the next pass clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The id is recognised and true is returned, but the value is passed to a setter with an
        // empty body.
        if (BR.screenModel == variableId) {
            setScreenModel((LoginFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no field is observed, so field changes never request a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, read under the same lock that executeBindings clears it with.
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }
}
