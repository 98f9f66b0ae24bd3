// Stand-in for the Facebook SDK's set-up calls: the SDK needs no set-up here, so they only log.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    /**
     * Empty here, whereas the Facebook SDK records this setting.
     */
    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }

    public static void sdkInitialize(Context context) {
        Log.d("FacebookSdk", "initialised for " + context.getPackageName());
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }
}
