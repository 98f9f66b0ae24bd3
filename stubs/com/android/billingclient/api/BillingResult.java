// Stand-in for Google Play Billing's BillingResult: b() the response code (0 is OK), a() its message.
package com.android.billingclient.api;

public class g_2 {
    private final int code;
    private final String message;

    public g_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String a() {
        return message;
    }

    public int b() {
        return code;
    }
}
