/*
 * Defines the abstract binding for a screen with one clickable icon and a list. Subclasses pass
 * both views to the constructor, which keeps them as final fields, and implement setViewModel to
 * store the fragment reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.OtherSettingFragment;

/**
 * Base for a binding with a back icon and a list. viewModel holds an OtherSettingFragment and
 * stays null until set.
 */
public abstract class FragmentOtherSettingBinding extends ViewDataBinding {

    public OtherSettingFragment viewModel;
    public final ImageView buttonSetting;
    public final RecyclerView recyclerView;

    /**
     * Both views are stored as given, and the component, root and observed-field count go straight
     * to ViewDataBinding.
     */
    public FragmentOtherSettingBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonSetting, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(OtherSettingFragment viewModel);
}
