// Stand-in for Google Play Billing's SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface r_2 {
    void onSkuDetailsResponse(g_2 result, List<SkuDetails> skuDetailsList);
}
