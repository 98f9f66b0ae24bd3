// Stand-in for Google Play Billing's Purchase of one product, always in the purchased state.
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

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        // Always a single product here, whereas a Play Billing purchase can hold several.
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        // Always PURCHASED here, whereas Play Billing can also report PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return token;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    @Override
    public String toString() {
        return "Purchase{orderId=" + orderId + ", productId=" + productId + ", acknowledged=" + acknowledged + "}";
    }
}
