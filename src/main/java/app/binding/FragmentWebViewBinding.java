/*
 * Declares the abstract binding for the web page layout. It holds the settings image and web view
 * that the subclass reads from slots 3 and 4, plus the WebViewFragment that its click handler
 * reads.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui2.WebViewFragment;

/**
 * Base for a binding with an icon and a web view. viewModel stays null until setViewModel is
 * called.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {

    public final ImageView buttonSetting;
    public WebViewFragment viewModel;
    public final WebView webView;

    /**
     * Both views are stored as given. The subclass clears webView's tag after this returns.
     */
    public FragmentWebViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonSetting, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSetting = buttonSetting;
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewFragment viewModel);
}
