// Stand-in for Google Play Billing's ProductDetails: b() the product id, a() its one-time offer, whose a()
// is the price and b() the offer token.
package com.android.billingclient.api;

public class k_2 {
    private final String productId;
    private final Offer offer;

    k_2(String productId, String price) {
        this.productId = productId;
        this.offer = new Offer(price, "offer-" + productId);
    }

    public Offer a() {
        return offer;
    }

    public String b() {
        return productId;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + offer.price + "}";
    }

    public static final class Offer {
        private final String price;
        private final String token;

        Offer(String price, String token) {
            this.price = price;
            this.token = token;
        }

        public String a() {
            return price;
        }

        public String b() {
            return token;
        }
    }
}
