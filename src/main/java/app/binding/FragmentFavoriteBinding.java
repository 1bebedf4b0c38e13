/*
 * Abstract binding for the favorites layout, extended by FragmentFavoriteBindingImpl, which
 * supplies the view lookups and implements setFragment to fill the mutable fragment field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.FavoriteListFragment;

/**
 * Base for the history screen. Of the views passed in, only recyclerView is kept, and fragment is
 * assigned by setFragment.
 */
abstract public class FragmentFavoriteBinding extends ViewDataBinding {
    /**
     * FragmentFavoriteBindingImpl.onClick reads this at click time, so a later setFragment call
     * affects the next click.
     */
    public FavoriteListFragment fragment;

    public FragmentFavoriteBinding(Object bindingComponent, View root, int localFieldCount
     ,ImageView arrowRight
,TextView menuCenter
,RecyclerView recyclerView
) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    public final RecyclerView recyclerView;

    public abstract void setFragment(FavoriteListFragment fragment);
}
