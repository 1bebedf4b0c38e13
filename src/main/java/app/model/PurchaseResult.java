/*
 * Bundles a Play Billing Library Purchase with the addPoint, resultPoint and resultCoin counts and
 * an isFirstPurchase flag, as an immutable value. equals, hashCode and toString cover all five
 * fields. The Purchase takes part through its own equals, hashCode and toString.
 */
package app.model;

import com.android.billingclient.api.Purchase;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResult {

    public PurchaseResult(Purchase purchase, int addPoint, int resultPoint, int resultCoin, boolean isFirstPurchase) {
        this.purchase = purchase;
        this.addPoint = addPoint;
        this.resultPoint = resultPoint;
        this.resultCoin = resultCoin;
        this.isFirstPurchase = isFirstPurchase;
    }

    public final Purchase purchase;

    public final int addPoint;

    public final int resultPoint;

    public final int resultCoin;

    public final boolean isFirstPurchase;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseResult)) {
            return false;
        }
        PurchaseResult other = (PurchaseResult) obj;
        // Purchase equality is decided by Purchase.equals, reached through the null-safe
        // Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.purchase, other.purchase)) {
            return false;
        }
        if (this.addPoint != other.addPoint) {
            return false;
        }
        if (this.resultPoint != other.resultPoint) {
            return false;
        }
        if (this.resultCoin != other.resultCoin) {
            return false;
        }
        return this.isFirstPurchase == other.isFirstPurchase;
    }

    @Override
    public int hashCode() {
        // A 31-based chain that starts from the Purchase's own hash. purchase must be non-null
        // here, because it is dereferenced directly. Example: purchase hash 0, addPoint 100,
        // resultPoint and resultCoin 0, and isFirstPurchase true give 100 * 31^3 + 1 = 2979101.
        int hashCode = (((((((this.purchase.hashCode() * 31) + this.addPoint) * 31) + this.resultPoint) * 31) + this.resultCoin) * 31) + (this.isFirstPurchase ? 1 : 0);
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PurchaseResult(purchase=");
        builder.append(this.purchase);
        builder.append(", addPoint=");
        builder.append(this.addPoint);
        builder.append(", resultPoint=");
        builder.append(this.resultPoint);
        builder.append(", resultCoin=");
        builder.append(this.resultCoin);
        builder.append(", isFirstPurchase=");
        builder.append(this.isFirstPurchase);
        builder.append(')');
        return builder.toString();
    }
}
