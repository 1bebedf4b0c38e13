/*
 * Declares the abstract binding for the settings layout. The generated subclass maps the views,
 * passes the list view to this constructor, and implements setViewModel to store the fragment and
 * schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SettingFragment;

/**
 * Base for SettingFragment bindings. mViewModel starts null and is set through the subclass's
 * setViewModel, while recyclerView is fixed at construction.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    /**
     * This field is public and not final, so the subclass's click handler reads whatever value it
     * holds when a click arrives.
     */
    public SettingFragment viewModel;
    public FragmentSettingBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView buttonSetting
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SettingFragment ViewModel);
}
