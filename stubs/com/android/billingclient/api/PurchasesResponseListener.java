// Stand-in for Google Play Billing's PurchasesResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface m_2 {
    void onQueryPurchasesResponse(g_2 result, List<Purchase> purchases);
}
