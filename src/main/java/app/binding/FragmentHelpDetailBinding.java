package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.HelpDetailFragment;

/**
 * Base for bindings holding an icon, a title and a content view. fragment stays null until
 * setFragment is called.
 */
public abstract class FragmentHelpDetailBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public HelpDetailFragment fragment;
    public final TextView titleText;
    public final TextView contentText;

    public FragmentHelpDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleText, TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    public abstract void setFragment(HelpDetailFragment fragment);
}
