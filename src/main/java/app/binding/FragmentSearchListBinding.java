/*
 * Abstract base that holds the list view for a SearchListFragment screen and the view model that
 * the click handlers read. The two arrow image views are accepted but not kept, and a subclass
 * supplies setViewModel and the view slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SearchListFragment;

/**
 * Base for SearchListFragment bindings. recyclerView is fixed at construction, and mViewModel
 * starts null until setViewModel assigns it.
 */
public abstract class FragmentSearchListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public SearchListFragment mViewModel;
    public FragmentSearchListBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView arrowLeft
        , ImageView arrowRight
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SearchListFragment ViewModel);
}
