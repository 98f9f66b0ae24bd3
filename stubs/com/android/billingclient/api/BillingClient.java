// Stand-in for Google Play Billing's BillingClient and the store behind it. The store connects at once.
// Its catalogue (addProduct) and whether it serves product details (setProductDetailsSupported; if not,
// the older SKU queries) are set by a run or a test. launchBillingFlow() opens the purchase screen
// (ACTION_PURCHASE) and buys nothing: only completePurchase() buys what the last flow offered and tells that client's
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

public class BillingClient {
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    private static final BillingResult NOT_OWNED = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
    private static final Map<String, String> prices = new HashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean productDetailsSupported = true;
    private static BillingClient flowClient;
    private static String flowProductId;
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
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
        BillingClient client = flowClient;
        Purchase purchase = new Purchase(UUID.randomUUID().toString(), "GPA." + (owned.size() + 1),
                client.context.getPackageName(), flowProductId);
        owned.add(purchase);
        flowClient = null;
        client.listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
        return purchase;
    }

    private static Purchase find(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(OK);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The feature asked for is ignored: every feature gets the same answer from the flag, whereas
     * the library answers each feature on its own.
     */
    public BillingResult isFeatureSupported(String feature) {
        return productDetailsSupported ? OK : new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (prices.containsKey(product.productId)) {
                found.add(new ProductDetails(product.productId, prices.get(product.productId)));
            }
        }
        // The listener is called before this method returns, on the caller's thread, whereas the
        // library calls back asynchronously.
        detailsListener.onProductDetailsResponse(OK, found);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener skuListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String productId : params.productIds) {
            if (prices.containsKey(productId)) {
                found.add(new SkuDetails(productId));
            }
        }
        skuListener.onSkuDetailsResponse(OK, found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        flowClient = this;
        flowProductId = params.productId;
        activity.startActivity(new Intent(ACTION_PURCHASE).putExtra("productId", params.productId));
        return OK;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        Purchase purchase = find(params.token);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        ackListener.onAcknowledgePurchaseResponse(purchase != null ? OK : NOT_OWNED);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        Purchase purchase = find(params.token);
        owned.remove(purchase);
        consumeListener.onConsumeResponse(purchase != null ? OK : NOT_OWNED, params.token);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        // The params are ignored, so every owned purchase comes back whatever product type was
        // asked for, unlike the library.
        purchasesListener.onQueryPurchasesResponse(OK, owned());
    }

    public interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int ITEM_NOT_OWNED = 8;
    }

    public interface FeatureType {
        String PRODUCT_DETAILS = "fff";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesListener) {
            listener = purchasesListener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds a client even with no listener, whereas the library's build() throws
         * IllegalArgumentException then.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
