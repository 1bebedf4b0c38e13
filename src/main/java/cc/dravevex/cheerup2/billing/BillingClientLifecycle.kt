/*
 * Wraps a Play Billing client in a lifecycle observer that builds and connects a fresh client on
 * ON_CREATE and ends the connection on ON_DESTROY. Once setup reports OK, it queries in-app
 * purchases, and both that query's result and live purchase updates pass through processPurchases
 * into the purchases queue. SKU detail responses become a map keyed by SKU in skuDetails. create
 * must run before any other method touches billingClient, and consumePurchase suspends until the
 * client's consume callback fires.
 */
package cc.dravevex.cheerup2.billing

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import app.livedata.EventQueue
import kotlinx.coroutines.CompletableDeferred

/**
 * Holds the BillingClient connection for the observed lifecycle: it connects on create and
 * disconnects on destroy. Also, this stores SkuDetails and Purchase information.
 */
class BillingClientLifecycle(private val application: Application) : LifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener,
    PurchasesResponseListener {
    /**
     * Assigned only in create; reading it before ON_CREATE throws
     * UninitializedPropertyAccessException, and that includes destroy and queryPurchases.
     */
    lateinit var billingClient: BillingClient
    /**
     * Receives null, not an empty list, when an OK update arrives without a list.
     */
    val purchases = EventQueue<List<Purchase>>()
    /**
     * Keyed by SKU; set to an empty map when an OK response has no list, and left unchanged on any
     * other response code.
     */
    val skuDetails = MutableLiveData<Map<String, SkuDetails>>()

    /**
     * Reached from queryPurchasesAsync, and ends on the same path as live updates, so observers
     * cannot tell the two sources apart.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        log("onQueryPurchasesResponse ${billingResult.debugMessage}")
        processPurchases(purchasesList)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        log("ON_CREATE")
        // A repeated ON_CREATE would otherwise replace a ready client without closing its
        // connection.
        if (::billingClient.isInitialized && billingClient.isReady) {
            log("BillingClient can only be used once -- closing connection and reconnect")
            billingClient.endConnection()
        }
        // Registering this as the listener routes every purchase change to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // A newly built client is not yet ready, so this branch starts the connection, and the
        // result arrives in onBillingSetupFinished.
        if (!billingClient.isReady) {
            log("BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        log("ON_DESTROY")
        if (billingClient.isReady) {
            log("BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        log("onBillingSetupFinished: $responseCode $debugMessage")
        // Any other setup code is only logged, so purchases stay unqueried until something calls
        // queryPurchases again.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            queryPurchases()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        log("onPurchasesUpdated: $responseCode $debugMessage")
        // Codes other than OK, such as USER_CANCELED, match no branch and leave purchases
        // untouched.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (list == null) {
                    processPurchases(null)
                } else {
                    log("onPurchasesUpdated: $list")
                    processPurchases(list)
                }
            }
        }
    }

    fun queryPurchases() {
        if (!billingClient.isReady) {
            log("queryPurchases: BillingClient is not ready")
            return
        }
        log("queryPurchasesAsync")
        // Only the in-app product type is queried, so subscription purchases never reach
        // processPurchases this way.
        billingClient.queryPurchasesAsync("inapp", this)
    }

    fun processPurchases(list: List<Purchase>?) {
        log("processPurchases: ${list?.size} purchase(s)")
        purchases.value = list
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                log("onSkuDetailsResponse: $responseCode $debugMessage")
                if (list == null) {
                    skuDetails.value = mapOf()
                } else {
                    // If two entries share a SKU, the one later in the list replaces the earlier.
                    skuDetails.value = HashMap<String, SkuDetails>().apply {
                        for (details in list) {
                            put(details.sku, details)
                        }
                    }
                    log("onSkuDetailsResponse: $list")
                }
            }
            // These codes, and any code not listed, only log, so skuDetails keeps whatever value
            // it had before.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.ERROR -> {
                log("onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingClient.BillingResponseCode.USER_CANCELED,
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                log("onSkuDetailsResponse Error: $responseCode $debugMessage")
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        log("onBillingServiceDisconnected")
    }

    suspend fun consumePurchase(purchase: Purchase) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Turns the callback-based consume call into a value this coroutine can suspend on.
        val result = CompletableDeferred<ConsumeResult>()
        billingClient.consumeAsync(params) { billingResult, purchaseToken ->
            result.complete(ConsumeResult(billingResult, purchaseToken))
        }
        // Suspends until consumeAsync invokes its callback, and the response code is then passed
        // only to log, so a failed consume does not throw.
        val r = result.await()
        log("responseCode: ${r.billingResult.responseCode} / ${r.billingResult.debugMessage} / $purchase")
    }

    // Messages are built at the call sites, but nothing is written out.
    private fun log(message: String) {
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads, and nothing
         * in this class assigns it.
         */
        @Volatile
        var INSTANCE: BillingClientLifecycle? = null
    }
}
