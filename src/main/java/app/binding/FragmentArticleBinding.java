package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.ArticleFragment;

/**
 * Base for the article layout. titleText is filled from the first constructor argument,
 * messageViewText, and messageText from the second.
 */
public abstract class FragmentArticleBinding extends ViewDataBinding {
    public ArticleFragment fragment;
    public final TextView titleText;
    public final TextView messageText;

    public FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageViewText
        , TextView messageText
        , ImageView backImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = messageViewText;
        this.messageText = messageText;
    }

    public abstract void setPresenter(ArticleFragment fragment);
}
