// Stand-in for the Facebook SDK's app events logger: each event is logged, and kept where a run or a
// test can read it.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> loggedNames = new ArrayList<>();
    public static final List<Bundle> loggedParams = new ArrayList<>();

    public static void activateApp(Application application) {
        Log.d("AppEvents", "app activated: " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Nothing is sent here, whereas the Facebook SDK queues events and uploads them to Facebook.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("AppEvents", "event " + name + " " + params);
        loggedNames.add(name);
        loggedParams.add(params);
    }
}
