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
 * Base binding for the registration input form. It holds the image and both edit fields for
 * subclasses.
 */
public abstract class FragmentRegisterEmailBinding extends ViewDataBinding {
    
    @Bindable
    public RegisterEmailFragment data;
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final EditText inputEditText;
    
    @NonNull
    public final EditText registerEditText;
    
    public FragmentRegisterEmailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView imageView
        , @NonNull EditText inputEditText
        , @NonNull EditText registerEditText
    ) {
        // The superclass constructor must run first. The final fields are then each assigned
        // exactly once.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.inputEditText = inputEditText;
        this.registerEditText = registerEditText;
    }
    /**
     * Implementations store the fragment in data. Null is accepted.
     */
    public abstract void setEditModel(@Nullable RegisterEmailFragment data);

}
