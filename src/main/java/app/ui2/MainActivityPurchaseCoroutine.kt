/*
 * Lets MainActivity consume a purchase from a coroutine through its billing helper.
 */
package app.ui2

import cc.dravevex.cheerup2.view.ui.MainActivity
import com.android.billingclient.api.Purchase

suspend fun MainActivity.mainActivityPurchaseCoroutine(purchase: Purchase) {
    billingClientLifecycle.consumePurchase(purchase)
}
