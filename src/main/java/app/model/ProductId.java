/*
 * Pairs a productId string with a bannerUrl string, and compares, hashes and prints instances by
 * both fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProductId {
    public ProductId(String productId, String bannerUrl) {
        this.productId = productId;
        this.bannerUrl = bannerUrl;
    }

    public final String productId;

    public final String bannerUrl;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductId)) {
            return false;
        }
        ProductId other = (ProductId) obj;
        if (!Intrinsics.areEqual(this.productId, other.productId)) {
            return false;
        }
        // Both strings are compared with Intrinsics.areEqual, so a null matches only a null.
        return Intrinsics.areEqual(this.bannerUrl, other.bannerUrl);
    }

    @Override
    public int hashCode() {
        // hashCode requires both fields to be non-null, because each is dereferenced directly and
        // a null throws NullPointerException. Example: productId "a" (hash 97) and bannerUrl ""
        // (hash 0) give 97 * 31 = 3007.
        return (this.productId.hashCode() * 31) + this.bannerUrl.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProductId(productId=");
        builder.append(this.productId);
        builder.append(", bannerUrl=");
        builder.append(this.bannerUrl);
        builder.append(')');
        return builder.toString();
    }
}
