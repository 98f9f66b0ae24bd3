// Stand-in for Google Play Billing's ProductDetails: getProductId(), and its one-time offer, whose price the
// store's catalogue gives; the store sells in US dollars.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String price) {
        this.productId = productId;
        this.offer = new OneTimePurchaseOfferDetails(price);
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + offer.price + "}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String price;

        OneTimePurchaseOfferDetails(String price) {
            this.price = price;
        }

        public String getFormattedPrice() {
            return price;
        }

        public String getPriceCurrencyCode() {
            // Always USD here, whereas Play Billing gives the currency code of the offer's actual
            // price.
            return "USD";
        }
    }
}
