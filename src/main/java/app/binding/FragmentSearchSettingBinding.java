/*
 * Declares the views and variable shared by the search settings list screen: a settings button,
 * the RecyclerView and the SearchSettingsFragment the subclass binds. The constructor stores both
 * views once, so each screen instance keeps the same view references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SearchSettingsFragment;

/**
 * Base for the search settings list. FragmentSearchSettingBindingImpl reads viewModel on every click and skips
 * the click while it is null.
 */
public abstract class FragmentSearchSettingBinding extends ViewDataBinding {
    public final ImageView buttonSetting;
    public final RecyclerView recyclerView;
    /**
     * Holds whatever setViewModel was last given, and null before that. Nothing in this class
     * assigns it.
     */
    public SearchSettingsFragment viewModel;

    public FragmentSearchSettingBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonSetting, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.recyclerView = recyclerView;
    }

    /**
     * Subclasses store the fragment in viewModel and schedule a rebind.
     */
    public abstract void setViewModel(SearchSettingsFragment presenter);
}
