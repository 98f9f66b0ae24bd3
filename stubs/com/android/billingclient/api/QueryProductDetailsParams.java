// Stand-in for Google Play Billing's QueryProductDetailsParams (b(products)) and its Product b_2
// (b(id), c(type)), each with a builder.
package com.android.billingclient.api;

import java.util.List;

public class o_2 {
    final List<b_2> products;

    private o_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> list) {
            products = list;
            return this;
        }

        public o_2 a() {
            return new o_2(products);
        }
    }

    public static class b_2 {
        final String productId;
        private final String type;

        private b_2(String productId, String type) {
            this.productId = productId;
            this.type = type;
        }

        public static Builder a() {
            return new Builder();
        }

        @Override
        public String toString() {
            return "Product{" + productId + ", " + type + "}";
        }

        public static final class Builder {
            private String productId;
            private String type;

            public Builder b(String id) {
                productId = id;
                return this;
            }

            public Builder c(String productType) {
                type = productType;
                return this;
            }

            public b_2 a() {
                return new b_2(productId, type);
            }
        }
    }
}
