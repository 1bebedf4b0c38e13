/*
 * Declares the views of the height picker screen and the HeightSettingsFragment its subclass
 * binds. The fragment keeps a binding of this type, and the Impl's send-result case reads the two
 * spinners through it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.HeightSettingsFragment;

/**
 * Height picker views whose view model is a HeightSettingsFragment.
 */
public abstract class FragmentSearchSettingHeightBinding extends ViewDataBinding {
    public final ImageView buttonSetting;
    public final Spinner maxHeightSpinner;
    public final Spinner minHeightSpinner;
    public final TextView noSpecified;
    public final TextView specified;
    /**
     * Not assigned in this class. Subclasses set it through setViewModel.
     */
    public HeightSettingsFragment viewModel;

    /**
     * Constructor order is close button, max label, max spinner, max text, min text, min spinner,
     * min label. This differs from the field order, so callers must follow the parameters.
     */
    public FragmentSearchSettingHeightBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonSetting, TextView cancel, Spinner maxHeightSpinner, TextView noSpecified, TextView specified, Spinner minHeightSpinner, TextView toNext) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.maxHeightSpinner = maxHeightSpinner;
        this.noSpecified = noSpecified;
        this.specified = specified;
        // Only these five views are kept as fields. The subclass holds its own references to the
        // remaining views.
        this.minHeightSpinner = minHeightSpinner;
    }

    public abstract void setViewModel(HeightSettingsFragment presenter);
}
