/*
 * Abstract binding for the help list layout. It holds the buttonSetting image and the recycler
 * view as final fields and leaves the mutable fragment field for subclasses to fill through
 * setPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.HelpListFragment;

/**
 * Base for the help list layout. Subclasses store fragment through setPresenter and read it when a
 * click is handled. The back image and recycler view are fixed at construction.
 */
public abstract class FragmentHelpListBinding extends ViewDataBinding {
    public HelpListFragment fragment;
    public final ImageView buttonSetting;
    public final RecyclerView recyclerView;

    public FragmentHelpListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView buttonSetting
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both views are stored as given, and a null argument is kept without any check.
        this.buttonSetting = buttonSetting;
        this.recyclerView = recyclerView;
    }

    /**
     * The abstract counterpart of setFragment in the other bindings here, and the one setter this
     * type declares.
     */
    public abstract void setPresenter(HelpListFragment fragment);
}
