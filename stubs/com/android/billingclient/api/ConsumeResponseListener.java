// Stand-in for Google Play Billing's ConsumeResponseListener.
package com.android.billingclient.api;

public interface i_2 {
    void onConsumeResponse(g_2 result, String purchaseToken);
}
