// Stand-in for Google Play Billing's QueryPurchasesParams and their builder: setProductType(), which
// changes nothing here, where every product is of one type.
package com.android.billingclient.api;

public class QueryPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Ignored here, whereas Play Billing queries only purchases of this type.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
