/*
 * Declares the main screen's views that callers reach through the binding, plus the activity
 * variable the layout reads. The generated subclass looks the views up in the inflated layout and
 * passes them into the constructor. Storing the activity is left to setActivity in the subclass,
 * while getActivity here only reads the field.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import cc.dravevex.cheerup2.view.ui.MainActivity;

/**
 * Base binding of activity_main. The fields carry the names MainActivity and MainObserver use:
 * footer is footerMenu, footerWebView is footerWebBanner, progress is progressBar and coordinator
 * is snackbarLayout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout footer;
    public final WebView footerWebView;
    public final FrameLayout frontContainer;
    public final ImageView iconUnread;
    public final FrameLayout naviHistory;
    public final FrameLayout naviMessage;
    public final FrameLayout naviPurchase;
    public final FrameLayout naviSearch;
    public final ProgressBar progress;
    public final CoordinatorLayout coordinator;

    /**
     * Written only by the subclass's setActivity and null until then, which getActivity returns as
     * it is.
     */
    protected MainActivity activity;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0 because it
     * watches no observable fields.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, LinearLayout footerMenu, WebView footerWebBanner, FrameLayout frontContainer,
        ImageView iconUnread, FrameLayout naviHistory, FrameLayout naviMessage, FrameLayout naviPurchase,
        FrameLayout naviSearch, ProgressBar progressBar, CoordinatorLayout snackbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.footer = footerMenu;
        this.footerWebView = footerWebBanner;
        this.frontContainer = frontContainer;
        this.iconUnread = iconUnread;
        this.naviHistory = naviHistory;
        this.naviMessage = naviMessage;
        this.naviPurchase = naviPurchase;
        this.naviSearch = naviSearch;
        this.progress = progressBar;
        this.coordinator = snackbarLayout;
    }

    /**
     * The implementation decides whether the value is stored and whether a rebind is requested.
     */
    public abstract void setActivity(@Nullable MainActivity activity);

    @Nullable
    public MainActivity getActivity() {
        return activity;
    }
}
