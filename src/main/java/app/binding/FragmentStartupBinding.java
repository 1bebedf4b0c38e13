/*
 * Declares the abstract binding for the startup layout, which exposes no child views. The
 * generated subclass supplies the root-only mapping and implements setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui2.StartupFragment;

/**
 * Base for bindings whose only variable is a StartupFragment view model.
 */
abstract public class FragmentStartupBinding extends ViewDataBinding {
    public FragmentStartupBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(StartupFragment viewModel);
}
