// Stand-in for Google Play Billing's QueryProductDetailsParams (setProductList()) and its Product
// (setProductId(), setProductType()), each with a builder.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> products;

        public Builder setProductList(List<Product> list) {
            // Any list is accepted here, even an empty one or one of mixed types, whereas Play
            // Billing rejects these with an IllegalArgumentException.
            products = list;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(products);
        }
    }

    public static class Product {
        final String productId;
        private final String type;

        private Product(String productId, String type) {
            this.productId = productId;
            this.type = type;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public String toString() {
            return "Product{" + productId + ", " + type + "}";
        }

        public static final class Builder {
            private String productId;
            private String type;

            public Builder setProductId(String id) {
                productId = id;
                return this;
            }

            public Builder setProductType(String productType) {
                type = productType;
                return this;
            }

            public Product build() {
                return new Product(productId, type);
            }
        }
    }
}
