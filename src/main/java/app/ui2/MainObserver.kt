/*
 * Handles LiveData updates for the main screen in one Observer, where the constructor's kind picks
 * both the branch and the type that value is cast to: 0 product ids, 1 purchases, 2 purchase
 * results, 3 a payment URL, 4 a news window, 5 an unread flag, and any other kind a footer URL.
 * Product ids become a SKU query on the activity's billing lifecycle. Unacknowledged purchases go
 * to the data view model, guarded by its loading flag and event queue. A successful purchase that
 * adds points shows a dialog, sends tracking events and reloads product ids.
 */
package app.ui2

import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dialog.MessageDialogFragment
import app.model.InformalPaymentUrl
import app.model.NewsWindow
import app.model.ProductId
import app.model.PurchaseResult
import app.model.ResultState
import app.viewmodel.PurchaseProcessCoroutine
import app.viewmodel.getProductIds
import cc.dravevex.cheerup2.MyApplication
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.launch

/**
 * kind is fixed per instance, so each instance must observe a source whose values match that
 * branch's cast, or onChanged throws.
 */
class MainObserver(activity: MainActivity, val kind: Int) : Observer<Any> {
  val activity = activity

  override fun onChanged(value: Any) {
    if (kind == 0) {
      // The element type is not checked by this cast, so a wrong element fails only when productId
      // is read.
      val listProductIds = value as List<ProductId>
      val skuList = ArrayList<String>()
      for (productId in listProductIds) {
        skuList.add(productId.productId)
      }
      val lifecycle = activity.billingClientLifecycle
      // An empty list sends no query.
      if (!skuList.isEmpty()) {
        // query the in-app SKU details for the received product ids
        val skus = ArrayList<String>(skuList)
        // The lifecycle is the listener, so onSkuDetailsResponse gets the result (or the error).
        lifecycle.billingClient.querySkuDetailsAsync(
          SkuDetailsParams.newBuilder().setSkusList(skus).setType("inapp").build(), lifecycle)
      }
    } else if (kind == 1) {
      val listPurchases = value as List<Purchase>
      for (purchase in listPurchases) {
        // purchase state 4 is a pending purchase, only purchased ones are handled
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
          continue
        }
        // Already acknowledged purchases go straight to the activity's coroutine without touching
        // the loading flag, and the loop moves on.
        if (purchase.isAcknowledged) {
          activity.lifecycleScope.launch { activity.mainActivityPurchaseCoroutine(purchase) }
          continue
        }
        val dataViewModel = activity.dataViewModel
        // The flag stops a second PurchaseProcessCoroutine from starting while one runs, and it is
        // set before Loading is posted.
        if (!dataViewModel.loading) {
          dataViewModel.loading = true
          dataViewModel.eventQueue.value = ResultState.Loading.INSTANCE
          dataViewModel.viewModelScope.launch { dataViewModel.PurchaseProcessCoroutine(purchase) }
        }
        // This break runs whether or not processing started, so each update handles at most one
        // unacknowledged purchase: for [acknowledged A, new B, new C], A goes to the activity, B
        // is processed and C is left.
        break
      }
    } else if (kind == 2) {
      val state = value as ResultState
      if (state is ResultState.Loading) {
        activity.showProgress()
      } else if (state is ResultState.Success) {
        // A Success with any other model type leaves the progress indicator showing.
        if (state.model is PurchaseResult) {
          // The dialog, tracking and product reload happen only when points were added.
          if ((state.model as PurchaseResult).addPoint > 0) {
            activity.navigationViewModel.loadLoginUserData()
            MessageDialogFragment.newInstance(activity.getString(R.string.dialog_billing_result, (state.model as PurchaseResult).addPoint)).show(activity.supportFragmentManager, "")
            for (sku in (state.model as PurchaseResult).purchase.skus) {
              if (sku != null) {
                val skuDetail = activity.billingClientLifecycle.skuDetails.value?.get(sku)
                if (skuDetail != null) {
                  // SKUs outside this table map to an empty token and send no revenue event.
                  val token = when (skuDetail.sku) {
                    "cheer_1500" -> "ADJUST_TOKEN_CHEER_1500"
                    "cheer_3500" -> "ADJUST_TOKEN_CHEER_3500"
                    "cheer_7500" -> "ADJUST_TOKEN_CHEER_7500"
                    "cheer_10000" -> "ADJUST_TOKEN_CHEER_10000"
                    "cheer_25000" -> "ADJUST_TOKEN_CHEER_25000"
                    else -> ""
                  }
                  if (!token.isBlank()) {
                    val event = AdjustEvent(token)
                    // Micros are divided by one million before conversion, so 160000000 micros
                    // gives a revenue of 160.0.
                    event.setRevenue((skuDetail.priceAmountMicros / 1000000L).toDouble(),
                      skuDetail.priceCurrencyCode)
                    Adjust.trackEvent(event)
                  }
                }
                // This event is sent for each non-null SKU, even when its details were not found.
                Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_PURCHASE"))
              }
            }
            val dataViewModel = activity.dataViewModel
            dataViewModel.getProductIds()
          }

          // This runs for every PurchaseResult success, including one with zero points.
          activity.lifecycleScope.launch { activity.mainActivityPurchaseStateCoroutine(state) }
          activity.hideProgress()
        }
      } else if (state is ResultState.Failed) {
        // The progress is hidden before the error dialog opens.
        activity.hideProgress()
        MessageDialogFragment.newInstance((state as ResultState.Failed).error.message).show(activity.supportFragmentManager, "")
      }
    } else if (kind == 3) {
      val state = value as ResultState
      if (state is ResultState.Success) {
        val model = state.model
        if (model is InformalPaymentUrl) {
          // A blank URL keeps whatever purchaseUrl the application already held.
          if (!model.informalPaymentUrl.isBlank()) {
            (activity.application as MyApplication).purchaseUrl = model.informalPaymentUrl
          }
        }
      }
    } else if (kind == 4) {
      val state = value as ResultState
      if (state is ResultState.Success) {
        val model = state.model
        if (model is NewsWindow) {
          if (model.isShow) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            val fragment = WebViewWindowFragment()
            // The fragment gets the news flag and an empty URL, and each Success with isShow adds
            // another fragment to frontContainer.
            fragment.arguments = bundleOf(Pair("ARG_IS_NEWS_WINDOW", true), Pair("ARG_URL", ""))
            transaction.add(R.id.frontContainer, fragment)
            transaction.commit()
          }
        }
      }
    } else if (kind == 5) {
      val loading = value as Boolean
      val imageView = activity.binding.iconUnread
      // true shows the unread icon, and false removes it from the layout.
      val visibility = if (loading) {
        View.VISIBLE
      } else {
        View.GONE
      }
      imageView.visibility = visibility
    } else {
      // Every kind not matched above, including a negative one, lands here and expects a String.
      val url = value as String

      val webView = activity.binding.footerWebView
      if (!url.isBlank() && URLUtil.isValidUrl(url)) {
        // The URL loads even while the footer is hidden, and only visibility follows the footer.
        activity.binding.footerWebView.loadUrl(url)
        // The web view is shown only while the footer is visible.
        webView.visibility = if (activity.binding.footer.visibility != View.VISIBLE) {
          View.GONE
        } else {
          View.VISIBLE
        }
      } else {
        // A blank or invalid URL hides the web view without loading anything.
        webView.visibility = View.GONE
      }
    }
  }
}
