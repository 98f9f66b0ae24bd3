// Stand-in for Google Sign-In's account, read from the Bundle that the sign-in screen returned.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

/**
 * Reads each value from a Bundle and lacks Google's other getters, such as granted scopes.
 */
public class GoogleSignInAccount {
    private final Bundle account;

    GoogleSignInAccount(Bundle account) {
        this.account = account;
    }

    public String getId() {
        return account.getString("id");
    }

    public String getEmail() {
        return account.getString("email");
    }

    public String getDisplayName() {
        return account.getString("displayName");
    }

    public String getIdToken() {
        return account.getString("idToken");
    }

    public Uri getPhotoUrl() {
        String photo = account.getString("photoUrl");
        return photo == null ? null : Uri.parse(photo);
    }
}
