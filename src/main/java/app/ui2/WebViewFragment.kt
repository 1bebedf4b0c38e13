/*
 * Shows a web page from the ARG_URL argument inside a WebView, with JavaScript and pinch zoom
 * turned on. On first creation it loads that URL. After recreation it instead restores the WebView
 * state that onSaveInstanceState wrote to the bundle. Links stay inside this WebView because both
 * URL-override callbacks return false.
 */
package app.ui2

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.FragmentWebViewBinding
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity

class WebViewFragment : Fragment() {

    companion object {
        val TAG = WebViewFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = this

        (activity as MainActivity).showFooter()

        if (savedInstanceState != null) {
            binding.webView.restoreState(savedInstanceState)
        }

        binding.webView.settings.run {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Zoom works by pinch while the on-screen zoom buttons stay hidden.
            displayZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.webView.webViewClient = object : WebViewClient() {
            // Newer platforms call this request overload and older ones the string overload below.
            // Returning false from either lets the WebView load the link itself.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }

        // Loading only when there is no saved state keeps the restored history and page. A missing
        // ARG_URL falls back to the given default.
        if (savedInstanceState == null) binding.webView.loadUrl(requireArguments().getString("ARG_URL", ""))

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding.webView.saveState(outState)
    }
}
