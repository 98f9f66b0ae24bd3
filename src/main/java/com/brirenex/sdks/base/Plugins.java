/*
 * Keeps a registry of plug-ins by name and routes the game's script requests to them. A plug-in
 * enters the registry when it is constructed, and init then gives it the activity and the debug
 * flag. The static call returns invoke's answer at once, and later results go back as script text
 * evaluated on the engine's bridge.
 */
package com.brirenex.sdks.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every plug-in. The game's scripts reach a plug-in through {@link #call}, and results
 * go back to them as script calls on the engine's JavaScript bridge.
 */
public abstract class Plugins {
    private static final String TAG = "Plugins";
    /**
     * Shared by all instances and kept across activities. A plug-in built later under the same
     * name replaces the earlier one, so call reaches the newest.
     */
    private static final Map<String, Plugins> sPlugins = new HashMap<>();

    protected final String mName;
    // Capability flags of the plug-in; nothing reads them yet.
    protected final int mType;
    protected Activity mActivity;
    protected boolean isDebug;

    public Plugins(String name, int type) {
        mName = name;
        mType = type;
        sPlugins.put(name, this);
    }

    public void init(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        mActivity = (Activity) context;
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public abstract String invoke(String action, JSONObject params);

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The one entry that the game's scripts call through the engine's reflection bridge:
     * jsb.reflection.callStaticMethod("com/brirenex/sdks/base/Plugins", "call",
     * "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", plugin, action, params).
     */
    public static String call(String plugin, String action, String params) {
        Plugins target = sPlugins.get(plugin);
        try {
            if (target != null) {
                // Null or empty params become an empty object. Params that are not a JSON object
                // throw and end in the false answer below, as does any exception from invoke.
                String answer = target.invoke(action, new JSONObject(params == null || params.isEmpty() ? "{}" : params));
                Log.d(TAG, plugin + "." + action + " answers " + answer);
                return answer;
            }
            Log.e(TAG, "no plug-in named " + plugin);
        } catch (Exception e) {
            Log.e(TAG, "call " + plugin + "." + action + " failed", e);
        }
        return "{\"success\":false}";
    }

    /** Sends the game's scripts an event of a plug-in; data is script text (JSON or "null"). */
    protected void notifyJavascript(String plugin, String event, String data) {
        // data goes in unquoted, so it must already be script text such as a JSON object or null.
        // plugin and event are quoted.
        Cocos2dxJavascriptJavaBridge.evalString("PluginsBridge.onEvent(" + JSONObject.quote(plugin) + ","
                + JSONObject.quote(event) + "," + data + ");");
    }

    /** Answers a request of the game's scripts: this plug-in's name, the code, the msg and the params. */
    protected void _handlerCallback(JSONObject params, int code, String msg) {
        // For params {"server":7}, code 1002 and a null msg, the facebook plug-in evaluates
        // PluginsBridge.onCallback("facebook",1002,null,{"server":7}); and params are written with
        // their toString.
        Cocos2dxJavascriptJavaBridge.evalString("PluginsBridge.onCallback(" + JSONObject.quote(mName) + ","
                + code + "," + (msg == null ? "null" : JSONObject.quote(msg)) + "," + params + ");");
    }
}
