/*
 * Holds the settings image and the two message text views for the information screen. It also
 * keeps the InformationFragment that a subclass stores through setViewModel and reads when
 * handling clicks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.InformationFragment;

/**
 * Settings button, message and message time views for a screen whose view model is a InformationFragment.
 */
public abstract class FragmentInformationBinding extends ViewDataBinding {
    public final ImageView buttonSetting;
    public final TextView messageTime;
    public final TextView message;
    /**
     * Null until setViewModel runs. The impl's click handlers skip their work while it is null.
     */
    public InformationFragment viewModel;

    /**
     * The constructor takes message before messageTime, which differs from the field order.
     */
    public FragmentInformationBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonSetting, TextView message, TextView messageTime) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.message = message;
        this.messageTime = messageTime;
    }

    public abstract void setViewModel(InformationFragment presenter);
}
