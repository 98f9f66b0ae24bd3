// Stand-in for the Facebook SDK's set-up calls: the SDK needs no set-up here, so they only log.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class f0 {

    public static void V(boolean enabled) {
    }

    public static void a() {
    }

    public static void M(Context context) {
        Log.d("FacebookSdk", "initialised for " + context.getPackageName());
    }

    public static void W(boolean enabled) {
    }
}
