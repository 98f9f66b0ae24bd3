// Stand-in for Google Sign-In's client: the sign-in screen's Intent (ACTION_SIGN_IN, with the client id),
// and sign-out, which completes at once as nothing is kept signed in here.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).putExtra("clientId", options.clientId);
    }

    public Task<Void> signOut() {
        return Task.succeeded(null);
    }
}
