/*
 * Abstract data-binding base for the search thumbnail screen. It keeps the result RecyclerView and
 * a handler fragment, and leaves setHandler to the implementation. The two arrow ImageViews are
 * taken by the constructor but never stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SearchThumbnailFragment;

/**
 * Base for search results in a RecyclerView. Only the list is kept as a field; handler, possibly
 * null, is the thumbnail fragment the subclass navigates from.
 */
public abstract class FragmentSearchThumbnailBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public SearchThumbnailFragment handler;

    /**
     * The argument order must match the implementation's super call, which passes slots 4, 5 and 6
     * of its bindings array.
     */
    public FragmentSearchThumbnailBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowLeft,
                                       ImageView arrowRight, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the fragment and schedule a rebind.
     */
    public abstract void setHandler(@Nullable SearchThumbnailFragment searchThumbnailFragment);
}
