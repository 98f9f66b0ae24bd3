// Stand-in for Google Play Billing's SkuDetails (the older product details): getSku() the product id.
package com.android.billingclient.api;

public class SkuDetails {
    private final String productId;

    SkuDetails(String productId) {
        this.productId = productId;
    }

    public String getSku() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails{" + productId + "}";
    }
}
