/*
 * Holds the shared views of the sex-choice search form and the SearchSettingSexFragment model, and
 * leaves the listener wiring and setImageFormModel to the generated implementation.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.SearchSettingSexFragment;

/**
 * Base for a form of three image-and-text choices. Subclasses set the fragment in data.
 */
public abstract class FragmentSearchSettingSexBinding extends ViewDataBinding {
    
    /**
     * Read by the implementation's onClick at click time; a null value makes every handler skip.
     */
    @Bindable
    public SearchSettingSexFragment imageFormModel;
    
    @NonNull
    public final ImageView buttonSetting;
    
    @NonNull
    public final TextView noSpecified;
    
    /**
     * The implementation supplies slot 6 here and slot 5 for sexMale, so the parameter order
     * differs from the slot order.
     */
    @NonNull
    public final ImageView sexFemale;
    
    @NonNull
    public final ImageView sexMale;
    
    /**
     * labelText and thirdText are constructor parameters but are not stored here, so a subclass
     * that needs them must keep its own reference.
     */
    public FragmentSearchSettingSexBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView buttonSetting
        , @NonNull TextView labelText
        , @NonNull TextView noSpecified
        , @NonNull ImageView sexFemale
        , @NonNull ImageView sexMale
        , @NonNull TextView thirdText
    ) {
        // The superclass constructor runs before the final fields are assigned, and the views are
        // stored as given.
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.noSpecified = noSpecified;
        this.sexFemale = sexFemale;
        this.sexMale = sexMale;
    }
    /**
     * Implementations store the model, set a dirty bit and request a rebind.
     */
    public abstract void setImageFormModel(@Nullable SearchSettingSexFragment data);

}
