/*
 * Abstract base for the article binding. The subclass passes in the mapped views and implements
 * setPresenter, which fills the fragment field that click handling reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.ArticleFragment;

/**
 * Base for the article layout. content is filled from the first constructor argument,
 * messageViewText, and header from the second.
 */
public abstract class FragmentArticleBinding extends ViewDataBinding {
    /**
     * Public and mutable, and null until setPresenter runs.
     */
    public ArticleFragment fragment;
    public final TextView content;
    public final TextView header;

    public FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageViewText
        , TextView messageText
        , ImageView backImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = messageViewText;
        this.header = messageText;
    }

    /**
     * The implementation both stores the fragment and requests a rebind.
     */
    public abstract void setPresenter(ArticleFragment fragment);
}
