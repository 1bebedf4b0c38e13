/*
 * Hosts a full-page WebView whose start address comes from the fragment arguments. It is either
 * the news query built from a value in PermissionViewModel's preferences, or ARG_URL. onCreateView
 * inflates the binding, restores saved history and enables JavaScript, zoom and multiple windows.
 * It installs a client that keeps navigation inside the WebView and a chrome client that sends
 * new-window requests to an external VIEW intent, then loads the URL only on a fresh start.
 * onSaveInstanceState saves the history for that restore. PermissionViewModel is obtained lazily
 * through this fragment's own store, via the two supplier lambdas set up in the constructor.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.binding.FragmentWebViewWindowBinding;
import app.viewmodel.PermissionViewModel;

import cc.dravevex.cheerup2.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a WebView that loads either a news page built from a stored key or the URL passed in
 * ARG_URL.
 */
public final class WebViewWindowFragment extends Fragment {

    /**
     * Holds no members or state, and its constructor ignores the marker argument.
     */
    static public final Companion Companion = new Companion(null);
    static public final String TAG = WebViewWindowFragment.class.getSimpleName();

    /**
     * Typed as a raw Lazy, so each getValue result is cast to PermissionViewModel where it is
     * used.
     */
    public final Lazy viewModel;
    /**
     * Assigned in onCreateView and read by onSaveInstanceState. Both paths check it for null and
     * throw if it was never assigned.
     */
    public FragmentWebViewWindowBinding binding;

     /**
      * This also restores history, configures the WebView and loads the start URL. These steps all
      * need binding, which is assigned first.
      */
     @SuppressLint({"SetJavaScriptEnabled"})
     @Override
     @NotNull
     public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          Intrinsics.checkNotNullParameter(inflater, "inflater");

          Intrinsics.checkNotNullParameter(TAG, "tag");
          Intrinsics.checkNotNullParameter("onCreateView", "message");

          // attachToParent is false, so the fragment manager adds the returned root to the
          // container itself.
          final ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view_window, container, false);
          Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layo\u2026window, container, false)");
          this.binding = (FragmentWebViewWindowBinding)inflated;
          FragmentWebViewWindowBinding currentBinding = this.binding;
          if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
          }
          // Once this is set, layout expressions can call this fragment's methods as the
          // presenter.
          currentBinding.setPresenter(this);

          // This restores the history saved in onSaveInstanceState. The loadUrl call below then
          // runs only when no state was restored.
          if (savedInstanceState != null) {
               currentBinding = this.binding;
               if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
               }
               // restoreState receives the whole fragment bundle, the same one saveState wrote
               // into in onSaveInstanceState.
               currentBinding.webView.restoreState(savedInstanceState);
          }

          currentBinding = this.binding;
          if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
          }

          // All settings are applied before the loadUrl below, so the first page already loads
          // with JavaScript and zoom enabled.
          final var settings = currentBinding.webView.getSettings();
          settings.setJavaScriptEnabled(true);
          settings.setSupportZoom(true);
          // With multiple windows on, target=_blank links and window.open reach onCreateWindow
          // below instead of loading in place.
          settings.setSupportMultipleWindows(true);
          settings.setBuiltInZoomControls(true);
          // Pinch zoom stays on through the built-in controls while the on-screen zoom buttons are
          // hidden.
          settings.setDisplayZoomControls(false);
          // In this mode the WebView itself decides which HTTP subresources may load on an HTTPS
          // page.
          settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

          currentBinding = this.binding;
          if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
          }
          // WebClient returns false for every request, so links load inside this WebView rather
          // than being handed to another app.
          currentBinding.webView.setWebViewClient(new WebClient());

          currentBinding = this.binding;
          if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
          }
          currentBinding.webView.setWebChromeClient(new WebChromeClient() {
               // This opens the link under the most recent hit test in an external VIEW activity.
               // Blank or invalid URLs are skipped. Returning false means no new window is created
               // and resultMsg is never sent. startActivity throws ActivityNotFoundException if no
               // app can handle the URL.
               @Override
               public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    String extra;
                    if (view == null) {
                         extra = null;
                    } else {
                         WebView.HitTestResult hitTestResult = view.getHitTestResult();
                         if (hitTestResult == null) {
                              extra = null;
                         } else {
                              extra = hitTestResult.getExtra();
                         }
                    }
                    if (!(extra == null || StringsKt.isBlank(extra)) && URLUtil.isValidUrl(extra)) {
                         final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(extra));
                         startActivity(intent);
                    }
                    return false;
               }
          });

          String url;
          // The news flag takes precedence, and ARG_URL is then ignored.
          if (requireArguments().getBoolean("ARG_IS_NEWS_WINDOW", false)) {
               // This getValue is the only access in this class, so the view model is created
               // here, while the fragment is attached.
               final PermissionViewModel value = (PermissionViewModel) viewModel.getValue();
               // The stored key is appended to the query as is, without URL encoding.
               url = "https://web.service.example/" + "articles/getAndroidInformations/?id=" + value.preferences.getString(value.myApplication, "ONETIME_KEY");
          } else {
               // A missing ARG_URL gives an empty string, which is passed to loadUrl unchanged.
               url = requireArguments().getString("ARG_URL", "");
          }
          currentBinding = this.binding;
          if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
          }
          // On recreation the restored history already shows the last page, so loading url again
          // would navigate away from it.
          if (savedInstanceState == null) currentBinding.webView.loadUrl(url);

          // binding is read here without the null check used above. It was assigned at the start
          // of this method.
          final View view = binding.getRoot();
          Intrinsics.checkNotNullExpressionValue(view, "binding.root");
          return view;
     }

     @Override
     public void onSaveInstanceState(@NotNull Bundle outState) {
          Intrinsics.checkNotNullParameter(outState, "outState");
          final FragmentWebViewWindowBinding binding = this.binding;
          if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
          }
          // This saves the history that onCreateView restores from savedInstanceState.
          binding.webView.saveState(outState);
     }

     /**
      * Supplies this fragment as the ViewModelStoreOwner, so the view model is scoped to this
      * fragment and not shared with the activity.
      */
     static private final class FragmentSupplier extends Lambda implements Function0 {

        /**
         * Held so that invoke can return it. There is one instance per fragment, created in the
         * constructor.
         */
        private final Fragment fragment;

        @NotNull
        public Fragment invoke() {
            // Returns the fragment itself, which ViewModelStoreSupplier then casts to
            // ViewModelStoreOwner.
            return fragment;
        }

        public FragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * The owner is resolved only when the view model is first requested.
     */
    static private final class ViewModelStoreSupplier extends Lambda implements Function0 {

        private final Function0 ownerProducer;

        @NotNull
        public ViewModelStore invoke() {
            // ownerProducer is called on every invoke, so the store is looked up when the lazy
            // needs it, not when the supplier is built.
            final ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }

        public ViewModelStoreSupplier(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }
    }

    static public final class Companion {

        /**
         * The marker parameter is ignored. The only instance is the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }

     /**
      * The view model is created on the first viewModel.getValue(). That call must come while the
      * fragment is attached, or the store lookup throws.
      */
     public WebViewWindowFragment() {
          // The arguments are the owner fragment, the view model class, the store supplier, the
          // creation extras from this fragment's defaults, and null for the factory. With a null
          // factory, the fragment's default factory is used.
          viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                  this,
                  Reflection.getOrCreateKotlinClass(PermissionViewModel.class),
                  new ViewModelStoreSupplier(new FragmentSupplier(this)),
                  () -> getDefaultViewModelCreationExtras(),
                  null
          );
     }

     /**
      * Static, so it holds no reference to the fragment and keeps no state between calls.
      */
     static private final class WebClient extends WebViewClient {

         /**
          * This is the overload used from API 24. Both overloads return false, so the WebView
          * loads every URL itself.
          */
         @Override
         @TargetApi(Build.VERSION_CODES.N)
         public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
             // No URL is inspected. The request is ignored and the WebView carries on with the
             // load.
             return false;
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
             // The older String overload gives the same answer, so behaviour does not depend on
             // the API level.
             return false;
         }

     }
}
