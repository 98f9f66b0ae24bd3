// Stand-in for Google Sign-In. The sign-in screen returns the account as a Bundle extra EXTRA_ACCOUNT (keys
// id, email, displayName, idToken, photoUrl); getSignedInAccountFromIntent reads it, and fails with an
// ApiException when there is none.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Bundle account = data == null ? null : data.getBundleExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Task.failed(new ApiException("12501: sign-in returned no account"));
        }
        return Task.succeeded(new GoogleSignInAccount(account));
    }
}
