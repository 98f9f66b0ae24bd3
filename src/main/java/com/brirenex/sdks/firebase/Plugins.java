/*
 * Connects script-side calls to Firebase. init enables Analytics collection, fetches the messaging
 * registration token, and on Android 13 and later asks for notification permission. invoke maps
 * onFireBaseCollectionEvent to an Analytics event built from the params. Each invoke returns a
 * JSON object whose success flag tells whether the action name was recognized.
 */
package com.brirenex.sdks.firebase;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Iterator;

import org.json.JSONObject;

public class Plugins extends com.brirenex.sdks.base.Plugins {
    private static final String TAG = "firebase";
    /**
     * Set in init before askNotificationPermission reads it for the permission check.
     */
    private static Context sContext = null;  // 用于权限检查
    private FirebaseAnalytics mFirebaseAnalytics;

    public Plugins() {
        super("firebase", 327680);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        sContext = context;

        Log.d(TAG, "call " + TAG + ".init ================== start ");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        Log.d(TAG, "call " + TAG + ".init ================== end ");

         // The token arrives asynchronously. A failed fetch only logs a warning, and a successful
         // one is logged but not stored.
         FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                Log.d(TAG, "token: " + token);
            }
        });

        askNotificationPermission();
    }


    // API 33+ 需要通知权限

    private void askNotificationPermission() {
        Log.d(TAG, "askNotificationPermission: " + Build.VERSION.SDK_INT);
        // Below API 33, posting notifications needs no runtime permission, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int PERMISSION_REQUEST_CODE = 112;
            // This is only necessary for API level >= 33 (TIRAMISU)
            if (ContextCompat.checkSelfPermission(sContext, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "FCM SDK (and your app) can post notifications.");
            } else {
                // Directly ask for the permission
                ActivityCompat.requestPermissions(mActivity, new String[] { Manifest.permission.POST_NOTIFICATIONS },
                        PERMISSION_REQUEST_CODE);
                Log.d(TAG, "FCM SDK PERMISSION_REQUEST_CODE: " + PERMISSION_REQUEST_CODE);

            }
        }
    }
    @Override
    public String invoke(String action, JSONObject params) {
        boolean isSuccess = false;
        JSONObject result = null;
        // Unknown actions fall through to default and give {"success":false}.
        switch (action) {
             case "setUserId":
                String userId = params.optString("userId");
                 Log.d(TAG, "setUserId:" +userId);
                 isSuccess = true;
                break;
            case "onFireBaseCollectionEvent":

                 // 埋点事件
                 _trackEvent(params.optString("name"),params);
                 isSuccess = true;
                break;

            default: break;
        }

        try {
            // create json result
            result = new JSONObject(String.format("{\"%s\":%s}", "success", isSuccess ? "true" : "false"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result != null ? result.toString() : "";
    }

    /**
     * Every top-level entry becomes a string parameter. For example, {"name":"level_up","level":5}
     * logs level_up with name="level_up" and level="5". Any exception is swallowed and the event
     * is then not logged.
     */
    private void _trackEvent(String event,  JSONObject params) {
        Bundle bundle = new Bundle();

        try {
            JSONObject paramsCopy = new JSONObject( params.toString());
            Iterator<String> iterator = paramsCopy.keys();

            while (iterator.hasNext()) {
                String currentKey = iterator.next();
                // getString turns non-string values such as numbers or booleans into their text
                // form.
                String currentValue = paramsCopy.getString(currentKey);
                bundle.putString(currentKey, currentValue);
            }
            mFirebaseAnalytics.logEvent(event, bundle);

        } catch (Exception e) {

        }

    }

}
