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
    public final ImageView closeButton;
    public final Spinner maxHeightSpinner;
    public final Spinner minHeightSpinner;
    public final TextView maxHeightText;
    public final TextView minHeightText;
    public HeightSettingsFragment viewModel;

    /**
     * Constructor order is close button, max label, max spinner, max text, min text, min spinner,
     * min label. This differs from the field order, so callers must follow the parameters.
     */
    public FragmentSearchSettingHeightBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeButton, TextView maxHeightLabel, Spinner maxHeightSpinner, TextView maxHeightText, TextView minHeightText, Spinner minHeightSpinner, TextView minHeightLabel) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.maxHeightSpinner = maxHeightSpinner;
        this.maxHeightText = maxHeightText;
        this.minHeightText = minHeightText;
        this.minHeightSpinner = minHeightSpinner;
    }

    public abstract void setViewModel(HeightSettingsFragment presenter);
}
