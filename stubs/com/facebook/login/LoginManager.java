// Stand-in for the Facebook SDK's LoginManager. o() opens the login screen (ACTION_LOGIN) for a result
// under REQUEST_CODE, which the callback manager of t() turns into the callback: RESULT_CANCELED is a
// cancel; a result with EXTRA_ERROR or without EXTRA_USER_ID an error; else EXTRA_USER_ID and EXTRA_TOKEN
// become the current AccessToken and a success. p() logs out.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.a0;
import com.facebook.c0;
import com.facebook.y;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager j() {
        return instance;
    }

    public void t(y callbackManager, a0<v_2> callback) {
        ((y.Handlers) callbackManager).byRequestCode.put(REQUEST_CODE, (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null || data.hasExtra(EXTRA_ERROR) || !data.hasExtra(EXTRA_USER_ID)) {
                callback.onError(new c0(data == null ? "no login result" : data.getStringExtra(EXTRA_ERROR)));
            } else {
                AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
                AccessToken.setCurrent(token);
                callback.onSuccess(new v_2(token));
            }
            return true;
        });
    }

    public void o(Activity activity, Collection<String> permissions) {
        Intent login = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(login, REQUEST_CODE);
    }

    public void p() {
        AccessToken.setCurrent(null);
    }
}
