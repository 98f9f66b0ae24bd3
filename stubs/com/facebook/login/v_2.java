// Stand-in for the Facebook SDK's login result: the access token that the login gave.
package com.facebook.login;

import com.facebook.AccessToken;

public class v_2 {
    private final AccessToken token;

    public v_2(AccessToken token) {
        this.token = token;
    }

    public AccessToken a() {
        return token;
    }
}
