/*
 * Declares the abstract binding for the login layout. It exposes the setting image and the two
 * text inputs, which the generated subclass takes from slots 3, 4 and 5 of its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui2.SucceedFragment;

/**
 * Base binding of fragment_succeed (log in with e-mail and password). viewModel is null until
 * setViewModel runs.
 */
public abstract class FragmentSucceedBinding extends ViewDataBinding {
    public final ImageView settingButton;
    public final EditText emailInput;
    public final EditText passwordInput;

    /**
     * The subclass's click handlers and its focus step read this field at use time. While it is
     * null, every click does nothing and no focus listener is attached.
     */
    public SucceedFragment viewModel;

    protected FragmentSucceedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView settingButton, EditText emailInput, EditText passwordInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingButton = settingButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    public abstract void setViewModel(@Nullable SucceedFragment viewModel);
}
