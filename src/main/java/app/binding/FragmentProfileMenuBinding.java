/*
 * Declares the two views every profile menu binding exposes, buttonSetting and recyclerView, which
 * a subclass passes up through the constructor. viewModel is a plain field with no initializer, so
 * it holds null until an implementation's setViewModel assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ProfileMenuFragment;

/**
 * Base for a list screen with a settings button. FragmentProfileMenuBindingImpl reads viewModel on every click and
 * skips the click while it is null.
 */
public abstract class FragmentProfileMenuBinding extends ViewDataBinding {
    public final ImageView buttonSetting;
    public final RecyclerView recyclerView;
    public ProfileMenuFragment viewModel;

    public FragmentProfileMenuBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonSetting, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ProfileMenuFragment presenter);
}
