/*
 * Declares the abstract binding for the web page window layout. It keeps the web view given at
 * construction and declares setPresenter, which the subclass uses to store the fragment that its
 * back image removes.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.ui2.WebViewWindowFragment;

/**
 * Base for a WebViewWindowFragment page. The web view is fixed at construction, and fragment is set
 * through setPresenter.
 */
public abstract class FragmentWebViewWindowBinding extends ViewDataBinding {
    public WebViewWindowFragment fragment;
    public final WebView webView;

    public FragmentWebViewWindowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setPresenter(WebViewWindowFragment fragment);
}
