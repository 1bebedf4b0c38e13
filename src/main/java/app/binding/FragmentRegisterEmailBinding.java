/*
 * Declares the view references and the bound fragment that the generated registration-form binding
 * fills in. The constructor passes the binding component, the root and the local field count to
 * ViewDataBinding. It then keeps the settings image and the two edit fields as final references.
 * The concrete subclass supplies those views from its mapped array and implements setEditModel to
 * store the fragment and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.RegisterEmailFragment;

/**
 * Base binding for the registration input form. It holds the settings button and both edit fields for
 * subclasses.
 */
public abstract class FragmentRegisterEmailBinding extends ViewDataBinding {
    
    /**
     * Public and mutable, so the subclass's binding pass and its click handlers read it directly
     * at the moment they run rather than keeping a copy.
     */
    @Bindable
    public RegisterEmailFragment data;
    
    @NonNull
    public final ImageView settingButton;
    
    @NonNull
    public final EditText mailAddressEditText;
    
    @NonNull
    public final EditText passwordEditText;
    
    public FragmentRegisterEmailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView settingButton
        , @NonNull EditText mailAddressEditText
        , @NonNull EditText passwordEditText
    ) {
        // The superclass constructor must run first. The final fields are then each assigned
        // exactly once.
        super(bindingComponent, root, localFieldCount);
        this.settingButton = settingButton;
        this.mailAddressEditText = mailAddressEditText;
        this.passwordEditText = passwordEditText;
    }
    /**
     * Implementations store the fragment in data. Null is accepted.
     */
    public abstract void setEditModel(@Nullable RegisterEmailFragment data);

}
