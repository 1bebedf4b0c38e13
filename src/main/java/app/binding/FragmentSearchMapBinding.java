/*
 * Abstract base that passes only the component, root and field count up to ViewDataBinding, and
 * holds the SearchMapFragment that the subclass click handlers read.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui2.SearchMapFragment;

/**
 * Base for search bindings. The view arguments are not stored here, and fragment is set through
 * setFragment.
 */
abstract public class FragmentSearchMapBinding extends ViewDataBinding {
    public SearchMapFragment fragment;

    public FragmentSearchMapBinding(Object bindingComponent, View root, int localFieldCount
     ,ImageView arrowLeft
,ImageView arrowRight
,FrameLayout mapLayout
) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFragment(SearchMapFragment fragment);
}
