package app.ui2

import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import androidx.lifecycle.Observer
import app.dialog.BillingDialog
import app.model.InformalPaymentUrl
import app.model.NewsWindow
import app.model.ProductId
import app.model.PurchaseResult
import app.model.ResultState
import app.viewmodel.PullProductIdsCoroutine
import app.viewmodel.PurchaseProcessCoroutine
import cc.dravevex.cheerup2.MyApplication
import cc.dravevex.cheerup2.R
import cc.dravevex.cheerup2.view.ui.MainActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase

/**
 * A single observer serves several LiveData streams, and kind selects how value is cast, so a
 * mismatched value type throws ClassCastException.
 */
class MainObserver(activity: MainActivity, val kind: Int) : Observer<Any> {
  val activity = activity

  override fun onChanged(value: Any) {
    if (kind == 0) {
      val listProductIds = value as List<ProductId>
      val skuList = ArrayList<String>()
      for (productId in listProductIds) {
        skuList.add(productId.productId)
      }
      val lifecycle = activity.billingClientLifecycle
      // An empty product list sends no query and leaves the lifecycle untouched.
      if (!skuList.isEmpty()) {
        // query the in-app SKU details for the received product ids
        val skus = ArrayList<String>(skuList)
        val billingClient = lifecycle.billingClient as com.android.billingclient.api.b_2
        val result: p1.d_2
        if (!billingClient.b()) {
          result = p1.o_2.j
        } else if (TextUtils.isEmpty("inapp")) {
          f4.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
          result = p1.o_2.e
        } else {
          val params = ArrayList<p1.q_2>()
          for (sku in skus) {
            // One blank SKU aborts the whole query, not just that entry.
            if (TextUtils.isEmpty(sku)) {
              throw IllegalArgumentException("SKU must be set.")
            }
            params.add(p1.q_2(sku))
          }
          // A non-null return means the query was started and its callback reports the result, so
          // lifecycle.h must not also be called here.
          if (billingClient.f(m4.h4_2(billingClient, "inapp", params, lifecycle), 30000L,
              p1.l_2(lifecycle), billingClient.c()) != null) {
            return
          }
          result = billingClient.e()
        }
        lifecycle.h(result, null)
      }
    } else if (kind == 1) {
      val listPurchases = value as List<Purchase>
      for (purchase in listPurchases) {
        // purchase state 4 is a pending purchase, only purchased ones are handled
        if ((if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2) != 1) {
          continue
        }
        // A missing acknowledged flag defaults to true, so the purchase goes to the activity
        // coroutine rather than being processed again.
        if (purchase.c.optBoolean("acknowledged", true)) {
          m4.u2_2.n(m4.a7_2.a(i7.h0_2.c), null, null, MainActivityPurchaseCoroutine(activity, purchase, null), 3, null)
          continue
        }
        val dataViewModel = activity.dataViewModel
        // The flag stops a second process from starting while one runs, and the break below means
        // at most one unacknowledged purchase is handled per emission.
        if (!dataViewModel.isPurchaseProcessing) {
          dataViewModel.isPurchaseProcessing = true
          dataViewModel.purchaseState.k(ResultState.Loading)
          m4.u2_2.n(d.c_2.h(dataViewModel), null, null, PurchaseProcessCoroutine(dataViewModel, purchase, null), 3, null)
        }
        break
      }
    } else if (kind == 2) {
      val state = value as ResultState
      if (state is ResultState.Loading) {
        activity.showProgress()
      } else if (state is ResultState.Success) {
        if (state.model is PurchaseResult) {
          // Only a positive addPoint refreshes points, tracks revenue and reloads products; the
          // state coroutine and hideProgress run for every PurchaseResult.
          if ((state.model as PurchaseResult).addPoint > 0) {
            activity.navigationViewModel.refreshPoint()
            BillingDialog.newInstance(activity.getString(R.string.dialog_billing_result, (state.model as PurchaseResult).addPoint)).B0(activity.supportFragmentManager, "")
            for (sku in (state.model as PurchaseResult).purchase.skus) {
              if (sku != null) {
                val skuDetail = activity.billingClientLifecycle.skuDetails.d()?.get(sku)
                if (skuDetail != null) {
                  // An unknown SKU gives an empty token, so no revenue event is sent for it.
                  val token = when (skuDetail.a()) {
                    "cheer_1500" -> "ADJUST_TOKEN_CHEER_1500"
                    "cheer_3500" -> "ADJUST_TOKEN_CHEER_3500"
                    "cheer_7500" -> "ADJUST_TOKEN_CHEER_7500"
                    "cheer_10000" -> "ADJUST_TOKEN_CHEER_10000"
                    "cheer_25000" -> "ADJUST_TOKEN_CHEER_25000"
                    else -> ""
                  }
                  if (!h7.h_2.A(token)) {
                    val event = AdjustEvent(token)
                    // Integer division drops the fraction: 1990000 micros gives 1.0, not 1.99.
                    event.setRevenue((skuDetail.b.optLong("price_amount_micros") / 1000000L).toDouble(),
                      skuDetail.b.optString("price_currency_code"))
                    Adjust.trackEvent(event)
                  }
                }
                // The generic purchase event is sent for every non-null SKU, even without cached
                // details.
                Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_PURCHASE"))
              }
            }
            val dataViewModel = activity.dataViewModel
            m4.u2_2.n(d.c_2.h(dataViewModel), null, null, PullProductIdsCoroutine(dataViewModel, null), 3, null)
          }

          m4.u2_2.n(m4.a7_2.a(i7.h0_2.c), null, null, MainActivityPurchaseStateCoroutine(activity, state, null), 3, null)
          activity.hideProgress()
        }
      } else if (state is ResultState.Failed) {
        activity.hideProgress()
        BillingDialog.newInstance((state as ResultState.Failed).error.message).B0(activity.supportFragmentManager, "")
      }
    } else if (kind == 3) {
      val state = value as ResultState
      if (state is ResultState.Success) {
        val model = state.model
        if (model is InformalPaymentUrl) {
          if (!h7.h_2.A(model.informalPaymentUrl)) {
            (activity.application as MyApplication).informalPaymentUrl = model.informalPaymentUrl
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
            val fragment = WebViewFragment2()
            fragment.r0(d.d_2.a(q6.e_2("ARG_IS_NEWS_WINDOW", true), q6.e_2("ARG_URL", "")))
            transaction.b(R.id.frontContainer, fragment)
            transaction.e()
          }
        }
      }
    } else if (kind == 5) {
      val loading = value as Boolean
      val imageView = activity.binding.imageView
      val visibility = if (loading) {
        View.VISIBLE
      } else {
        View.GONE
      }
      imageView.visibility = visibility
    } else {
      val url = value as String

      val webView = activity.binding.webView
      if (!h7.h_2.A(url) && URLUtil.isValidUrl(url)) {
        activity.binding.webView.loadUrl(url)
        // The web view is shown only while the progress view is visible.
        webView.visibility = if (activity.binding.progress.visibility != View.VISIBLE) {
          View.GONE
        } else {
          View.VISIBLE
        }
      } else {
        webView.visibility = View.GONE
      }
    }
  }
}
