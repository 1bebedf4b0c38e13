/*
 * Abstract binding for the help detail layout. Its constructor stores the buttonSetting image and
 * the content and title text views as final fields, and subclasses implement setFragment to fill
 * the mutable fragment field that their click handling reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.HelpDetailFragment;

/**
 * Base for bindings holding a settings button, a title and a content view. fragment stays null until
 * setFragment is called.
 */
public abstract class FragmentHelpDetailBinding extends ViewDataBinding {

    public final ImageView buttonSetting;
    /**
     * Public and mutable, so it can also be assigned directly without going through setFragment.
     */
    public HelpDetailFragment fragment;
    public final TextView content;
    public final TextView title;

    public FragmentHelpDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonSetting, TextView content, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.content = content;
        this.title = title;
    }

    public abstract void setFragment(HelpDetailFragment fragment);
}
