// Stand-in for the Facebook SDK's AccessToken: the token and user id of a login; d() the current one.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken d() {
        return current;
    }

    public static void setCurrent(AccessToken token) {
        current = token;
    }

    public String m() {
        return token;
    }

    public String n() {
        return userId;
    }
}
