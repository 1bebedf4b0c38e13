/*
 * Abstract binding for the footprints layout, extended by FragmentFootprintsBindingImpl. It has
 * the same shape as FragmentFavoriteBinding but takes arrowLeft instead of arrowRight and types
 * fragment as FootprintsFragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.FootprintsFragment;

/**
 * Base for the footprints screen, the other page of the history container. Of the views passed
 * in, only recyclerView is kept, and fragment is assigned by setFragment.
 */
abstract public class FragmentFootprintsBinding extends ViewDataBinding {
    /**
     * The subclass's onClick reads this at click time, and while it is null, clicks on favoriteTab
     * do nothing.
     */
    public FootprintsFragment fragment;

    public FragmentFootprintsBinding(Object bindingComponent, View root, int localFieldCount
     ,ImageView arrowLeft
,TextView menuCenter
,RecyclerView recyclerView
) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    public final RecyclerView recyclerView;

    public abstract void setFragment(FootprintsFragment fragment);
}
