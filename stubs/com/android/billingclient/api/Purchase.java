// Stand-in for Google Play Billing's Purchase of one product, always in the purchased state (1).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String token;
    private final String orderId;
    private final String packageName;
    private final String productId;
    boolean acknowledged;

    Purchase(String token, String orderId, String packageName, String productId) {
        this.token = token;
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
    }

    public String a() {
        return orderId;
    }

    public String c() {
        return packageName;
    }

    public List<String> d() {
        return Collections.singletonList(productId);
    }

    public int e() {
        return 1;
    }

    public String f() {
        return token;
    }

    public boolean h() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{orderId=" + orderId + ", productId=" + productId + ", acknowledged=" + acknowledged + "}";
    }
}
