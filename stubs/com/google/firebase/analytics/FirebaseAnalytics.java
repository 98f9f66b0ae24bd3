// Stand-in for Firebase Analytics: setAnalyticsCollectionEnabled(enabled) turns collection on or off;
// logEvent(name, params) logs an event while collection is on, and keeps it where a run or a test can
// read it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    public final List<String> loggedNames = new ArrayList<>();
    public final List<Bundle> loggedParams = new ArrayList<>();
    /**
     * False at first, so nothing is logged until collection is enabled, whereas Firebase collects
     * by default.
     */
    private boolean collectionEnabled;

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.i("FirebaseAnalytics", "event " + name + " " + params);
            loggedNames.add(name);
            loggedParams.add(params);
        }
    }
}
