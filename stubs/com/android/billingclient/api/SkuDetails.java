// Stand-in for Google Play Billing's SkuDetails (the older product details): a() the product id.
package com.android.billingclient.api;

public class SkuDetails {
    private final String productId;

    SkuDetails(String productId) {
        this.productId = productId;
    }

    public String a() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails{" + productId + "}";
    }
}
