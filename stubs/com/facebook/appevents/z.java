// Stand-in for the Facebook SDK's app events logger: each event is logged, and kept where a run or a
// test can read it.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class z {
    public static final List<String> loggedNames = new ArrayList<>();
    public static final List<Bundle> loggedParams = new ArrayList<>();

    public static void a(Application application) {
        Log.d("AppEvents", "app activated: " + application.getPackageName());
    }

    public static z d(Context context) {
        return new z();
    }

    public void c(String name, Bundle params) {
        Log.i("AppEvents", "event " + name + " " + params);
        loggedNames.add(name);
        loggedParams.add(params);
    }
}
