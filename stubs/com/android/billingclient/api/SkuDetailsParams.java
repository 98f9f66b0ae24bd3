// Stand-in for Google Play Billing's SkuDetailsParams and their builder: setSkusList() the products,
// setType().
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    final List<String> productIds;

    private SkuDetailsParams(List<String> productIds) {
        this.productIds = productIds;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> productIds;

        public Builder setSkusList(List<String> ids) {
            productIds = ids;
            return this;
        }

        /**
         * Ignored here, whereas Play Billing queries only SKUs of this type.
         */
        public Builder setType(String productType) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(productIds);
        }
    }
}
