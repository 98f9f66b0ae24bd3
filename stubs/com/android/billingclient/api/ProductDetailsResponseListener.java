// Stand-in for Google Play Billing's ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface l_2 {
    void onProductDetailsResponse(g_2 result, List<k_2> productDetailsList);
}
