/*
 * Holds the caption view of a dismissible message overlay and the fragment that click handling
 * reads. Subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.MessageUnlimitedFragment;

/**
 * Base for bindings that drive a MessageUnlimitedFragment. Subclasses set mViewModel through
 * setViewModel.
 */
public abstract class FragmentMessageUnlimitedBinding extends ViewDataBinding {

    public final TextView caption;
    public MessageUnlimitedFragment mViewModel;
    /**
     * xMark is accepted but not stored; caption is the only view kept.
     */
    public FragmentMessageUnlimitedBinding(Object bindingComponent, View root, int localFieldCount
        , TextView caption
        , ImageView xMark
        ) {
        super(bindingComponent, root, localFieldCount);
        this.caption = caption;
    }

    public abstract void setViewModel(MessageUnlimitedFragment viewModel);
}
