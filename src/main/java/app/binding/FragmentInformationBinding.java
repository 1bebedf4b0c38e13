package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.InformationFragment;

/**
 * Icon, title and message views for a screen whose view model is a InformationFragment.
 */
public abstract class FragmentInformationBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView messageText;
    public final TextView titleText;
    public InformationFragment viewModel;

    /**
     * The constructor takes titleText before messageText, which differs from the field order.
     */
    public FragmentInformationBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleText, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(InformationFragment presenter);
}
