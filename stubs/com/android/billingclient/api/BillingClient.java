// Stand-in for Google Play Billing's BillingClient and the store behind it. The store connects at once.
// Its catalogue (addProduct) and whether it serves product details (setProductDetailsSupported; if not,
// the older SKU queries) are set by a run or a test. e() opens the purchase screen (ACTION_PURCHASE) and
// buys nothing: only completePurchase() buys what the last flow offered and tells that client's
// PurchasesUpdatedListener. Acknowledge marks an owned purchase, consume removes it, and the purchases
// query lists what is owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class c_2 {
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    private static final g_2 OK = new g_2(0, "");
    private static final g_2 NOT_OWNED = new g_2(8, "Item not owned");
    private static final Map<String, String> prices = new HashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean productDetailsSupported = true;
    private static c_2 flowClient;
    private static String flowProductId;
    private final Context context;
    private final n_2 listener;
    private boolean ready;

    private c_2(Context context, n_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public static void resetStore() {
        prices.clear();
        owned.clear();
        productDetailsSupported = true;
        flowClient = null;
    }

    public static void addProduct(String productId, String price) {
        prices.put(productId, price);
    }

    public static void setProductDetailsSupported(boolean supported) {
        productDetailsSupported = supported;
    }

    public static List<Purchase> owned() {
        return new ArrayList<>(owned);
    }

    public static Purchase completePurchase() {
        c_2 client = flowClient;
        Purchase purchase = new Purchase(UUID.randomUUID().toString(), "GPA." + (owned.size() + 1),
                client.context.getPackageName(), flowProductId);
        owned.add(purchase);
        flowClient = null;
        client.listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
        return purchase;
    }

    private static Purchase find(String token) {
        for (Purchase purchase : owned) {
            if (purchase.f().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    public static Builder f(Context context) {
        return new Builder(context);
    }

    public void j(e_2 stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(OK);
    }

    public boolean d() {
        return ready;
    }

    public g_2 c(String feature) {
        return productDetailsSupported ? OK : new g_2(-2, "Feature not supported");
    }

    public void g(o_2 params, l_2 detailsListener) {
        List<k_2> found = new ArrayList<>();
        for (o_2.b_2 product : params.products) {
            if (prices.containsKey(product.productId)) {
                found.add(new k_2(product.productId, prices.get(product.productId)));
            }
        }
        detailsListener.onProductDetailsResponse(OK, found);
    }

    public void i(q_2 params, r_2 skuListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String productId : params.productIds) {
            if (prices.containsKey(productId)) {
                found.add(new SkuDetails(productId));
            }
        }
        skuListener.onSkuDetailsResponse(OK, found);
    }

    public g_2 e(Activity activity, f_2 params) {
        flowClient = this;
        flowProductId = params.productId;
        activity.startActivity(new Intent(ACTION_PURCHASE).putExtra("productId", params.productId));
        return OK;
    }

    public void a(a_2 params, b_2 ackListener) {
        Purchase purchase = find(params.token);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        ackListener.onAcknowledgePurchaseResponse(purchase != null ? OK : NOT_OWNED);
    }

    public void b(h_2 params, i_2 consumeListener) {
        Purchase purchase = find(params.token);
        owned.remove(purchase);
        consumeListener.onConsumeResponse(purchase != null ? OK : NOT_OWNED, params.token);
    }

    public void h(p_2 params, m_2 purchasesListener) {
        purchasesListener.onQueryPurchasesResponse(OK, owned());
    }

    public static final class Builder {
        private final Context context;
        private n_2 listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder c(n_2 purchasesListener) {
            listener = purchasesListener;
            return this;
        }

        public Builder b() {
            return this;
        }

        public c_2 a() {
            return new c_2(context, listener);
        }
    }
}
