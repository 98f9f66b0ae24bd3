// Stand-in for the Cocos game engine's JavaScript bridge. No script engine runs here: each script
// that would be evaluated in the game is logged under the tag "jsb", which shows what the game receives.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "jsb";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
