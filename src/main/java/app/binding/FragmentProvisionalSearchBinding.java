/*
 * Base for the provisional search screen binding: a subclass passes two arrow images and a list,
 * and the constructor keeps only the list. bottomArrow and topArrow are not stored, so this type
 * offers no handle to the arrows.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ProvisionalSearchFragment;

/**
 * Of the views passed in, only recyclerView is exposed to callers.
 */
public abstract class FragmentProvisionalSearchBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Null until setViewModel is called.
     */
    public ProvisionalSearchFragment viewModel;

    public FragmentProvisionalSearchBinding(Object bindingComponent, View root, int localFieldCount, ImageView bottomArrow, ImageView topArrow, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ProvisionalSearchFragment presenter);
}
