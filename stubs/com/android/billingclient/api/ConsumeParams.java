// Stand-in for Google Play Billing's ConsumeParams and their builder: b(token) the purchase to consume.
package com.android.billingclient.api;

public class h_2 {
    String token;

    public static h_2 b() {
        return new h_2();
    }

    public h_2 b(String purchaseToken) {
        token = purchaseToken;
        return this;
    }

    public h_2 a() {
        return this;
    }
}
