// Stand-in for Google Play Billing's AcknowledgePurchaseParams and their builder: b(token) the purchase to acknowledge.
package com.android.billingclient.api;

public class a_2 {
    String token;

    public static a_2 b() {
        return new a_2();
    }

    public a_2 b(String purchaseToken) {
        token = purchaseToken;
        return this;
    }

    public a_2 a() {
        return this;
    }
}
