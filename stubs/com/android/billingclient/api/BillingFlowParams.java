// Stand-in for Google Play Billing's BillingFlowParams: the product to buy, from d(product details
// params, b_2) or e(sku details); b(personalised) and c(id) change nothing here.
package com.android.billingclient.api;

import java.util.List;

public class f_2 {
    final String productId;

    private f_2(String productId) {
        this.productId = productId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private String productId;

        public Builder b(boolean personalised) {
            return this;
        }

        public Builder c(String id) {
            return this;
        }

        public Builder d(List<b_2> list) {
            productId = list.get(0).details.b();
            return this;
        }

        public Builder e(SkuDetails skuDetails) {
            productId = skuDetails.a();
            return this;
        }

        public f_2 a() {
            return new f_2(productId);
        }
    }

    public static class b_2 {
        final k_2 details;

        private b_2(k_2 details) {
            this.details = details;
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private k_2 details;

            public Builder c(k_2 productDetails) {
                details = productDetails;
                return this;
            }

            public Builder b(String offerToken) {
                return this;
            }

            public b_2 a() {
                return new b_2(details);
            }
        }
    }
}
