// Stand-in for Google Play Billing's ConsumeParams, which are their own builder:
// setPurchaseToken(token) the purchase to consume.
package com.android.billingclient.api;

public class ConsumeParams {
    String token;

    /**
     * Returns a ConsumeParams itself, whereas Play Billing returns a separate Builder.
     */
    public static ConsumeParams newBuilder() {
        return new ConsumeParams();
    }

    public ConsumeParams setPurchaseToken(String purchaseToken) {
        token = purchaseToken;
        return this;
    }

    public ConsumeParams build() {
        return this;
    }
}
