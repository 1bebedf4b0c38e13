/*
 * Declares the login screen binding: a ViewDataBinding that receives a LoginFragment through
 * setScreenModel and leaves to the concrete class whether anything is done with it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui2.LoginFragment;

/**
 * Base for the login screen layout. It holds no view fields, only the setter for the fragment.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
    
    public FragmentLoginBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setScreenModel(@Nullable LoginFragment data);

}
