/*
 * Holds the views and the fragment slot for the attachment picker layout. The concrete binding
 * fills these views from its bindings array and reads the fragment in its click handler. Of the
 * five views the constructor receives, only three are stored. setPresenter is left abstract so the
 * subclass can store the fragment and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.SearchSettingAttachmentFragment;

/**
 * Base for the attachment picker layout. Callers must pass the five views in parameter order,
 * because noSpecified and attachmentOnlyText are taken from the third and fourth arguments.
 */
public abstract class FragmentSearchSettingAttachmentBinding extends ViewDataBinding {
    public SearchSettingAttachmentFragment fragment;
    public final ImageView imageView;
    public final TextView noSpecified;
    public final TextView attachmentOnlyText;

    public FragmentSearchSettingAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView messageTitleText
        , TextView noSpecified
        , TextView attachmentOnlyText
        , TextView titleMessageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.noSpecified = noSpecified;
        this.attachmentOnlyText = attachmentOnlyText;
    }

    public abstract void setPresenter(SearchSettingAttachmentFragment fragment);
}
