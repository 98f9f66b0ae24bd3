// Stand-in for Google Play Billing's SkuDetailsParams and their builder a_2: b(ids) the products, c(type).
package com.android.billingclient.api;

import java.util.List;

public class q_2 {
    final List<String> productIds;

    private q_2(List<String> productIds) {
        this.productIds = productIds;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        private List<String> productIds;

        public a_2 b(List<String> ids) {
            productIds = ids;
            return this;
        }

        public a_2 c(String productType) {
            return this;
        }

        public q_2 a() {
            return new q_2(productIds);
        }
    }
}
