/*
 * Declares the views and the ProfileParamFragment variable of the profile-parameter picker, and
 * leaves the click wiring and setParamsModel to the implementation subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui2.ProfileParamFragment;

/**
 * Base for the parameter picker layout. FragmentSearchSettingProfileParamBindingImpl reads paramsSpinner's selected position when
 * confirm is clicked.
 */
public abstract class FragmentSearchSettingProfileParamBinding extends ViewDataBinding {
    
    /**
     * Written by setParamsModel; click handlers read it each time they fire and do nothing while
     * it is null.
     */
    @Bindable
    public ProfileParamFragment data;
    
    @NonNull
    public final ImageView settingButton;
    
    @NonNull
    public final TextView noSpecifiedLabel;
    
    @NonNull
    public final Spinner paramsSpinner;
    
    @NonNull
    public final TextView specified;
    
    @NonNull
    public final TextView titleText;
    
    /**
     * The argument order must match the casts in FragmentSearchSettingProfileParamBindingImpl, which passes slots 3, 11, 4, 9, 5,
     * 8 and 10.
     */
    public FragmentSearchSettingProfileParamBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView settingButton
        , @NonNull TextView cancelText
        , @NonNull TextView noSpecifiedLabel
        , @NonNull Spinner paramsSpinner
        , @NonNull TextView specified
        , @NonNull TextView titleText
        , @NonNull TextView toNextText
    ) {
        // The superclass constructor must run first. cancelText and toNextText are not stored
        // here.
        super(bindingComponent, root, localFieldCount);
        this.settingButton = settingButton;
        this.noSpecifiedLabel = noSpecifiedLabel;
        this.paramsSpinner = paramsSpinner;
        this.specified = specified;
        this.titleText = titleText;
    }
    /**
     * Implementations store the fragment in data, mark it dirty and request a rebind.
     */
    public abstract void setParamsModel(@Nullable ProfileParamFragment data);

}
