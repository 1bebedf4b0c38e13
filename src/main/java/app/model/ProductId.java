package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a product id with its banner URL; both take part in equality.
 */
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
        ProductId productId2 = (ProductId) obj;
        if (!Intrinsics.areEqual(this.productId, productId2.productId)) {
            return false;
        }
        return Intrinsics.areEqual(this.bannerUrl, productId2.bannerUrl);
    }

    /**
     * Both strings are dereferenced, so neither may be null here. For example, "a" (97) and "b"
     * (98) give 97*31 + 98 = 3105.
     */
    @Override
    public int hashCode() {
        return (this.productId.hashCode() * 31) + this.bannerUrl.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder e = new StringBuilder("ProductId(productId=");
        e.append(this.productId);
        e.append(", bannerUrl=");
        e.append(this.bannerUrl);
        e.append(')');
        return e.toString();
    }
}
