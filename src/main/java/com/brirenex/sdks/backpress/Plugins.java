/*
 * Holds a flag that script code sets through invoke and that onBackPressed reads. While the flag
 * is true, each back press is forwarded to the script side and onBackPressed returns true.
 */
package com.brirenex.sdks.backpress;

import android.util.Log;

import org.json.JSONObject;

public class Plugins extends com.brirenex.sdks.base.Plugins {
    private static final String TAG = "jswrapper";
    /**
     * Starts false, so back presses are not forwarded until setIgnoreKeyPress arrives with value
     * true.
     */
    private boolean ignoreKeyPress = false;

    public Plugins() {
        super("backpress", 0);
    }

    @Override
    public String invoke(String action, JSONObject params) {

        Log.d(TAG, "call invoide with params==================" + action + params.toString());

        boolean isSuccess = false;

        switch (action) {
            // 注册某一些button的行为限制
            case "setIgnoreKeyPress":
                // A missing value resets the flag to false.
                ignoreKeyPress = params.optBoolean("value",false);
                isSuccess = true;
                break;
        }

        JSONObject result = null;
        try {
            // create json result
            result = new JSONObject(String.format("{\"%s\":%s}", "success", isSuccess ? "true" : "false"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        // Unknown actions give {"success":false}, and the flag keeps its value.
        return result != null ? result.toString() : "";
    }

    @Override
    public boolean onBackPressed() {
        Log.d(TAG, "onBackPressed call in backpress, and return " + ignoreKeyPress);
        if (ignoreKeyPress) {
            // The argument passed here is the text "null", not a Java null.
            notifyJavascript("backpress", "onBackPressed", "null");
        }

        return ignoreKeyPress;
    }
}
