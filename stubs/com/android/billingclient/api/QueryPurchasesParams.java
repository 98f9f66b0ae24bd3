// Stand-in for Google Play Billing's QueryPurchasesParams and their builder: b(type) the product type,
// which changes nothing here, where every product is of one type.
package com.android.billingclient.api;

public class p_2 {

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {

        public Builder b(String productType) {
            return this;
        }

        public p_2 a() {
            return new p_2();
        }
    }
}
