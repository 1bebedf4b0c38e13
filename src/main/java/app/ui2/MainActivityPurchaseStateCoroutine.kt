/*
 * Consumes the purchase inside a Success state; any other state, or a non-PurchaseResult model,
 * throws ClassCastException.
 */
package app.ui2

import app.model.PurchaseResult
import app.model.ResultState
import cc.dravevex.cheerup2.view.ui.MainActivity

suspend fun MainActivity.mainActivityPurchaseStateCoroutine(
    purchaseState: ResultState
) {
    billingClientLifecycle.consumePurchase(
        ((purchaseState as ResultState.Success).model as PurchaseResult).purchase
    )
}
