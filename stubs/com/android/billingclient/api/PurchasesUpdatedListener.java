// Stand-in for Google Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface n_2 {
    void onPurchasesUpdated(g_2 result, List<Purchase> purchases);
}
