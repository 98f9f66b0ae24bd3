/*
 * Starts the game as the tests see it and offers two helpers that the plug-in tests share:
 * startGame builds and resumes a fresh AppActivity, and scripts gathers what was sent to the
 * game's scripts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brirenex.sdks.base.Plugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J0: the start, with a script call answered and the back-key event that the game receives. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the game as the system does, with what its start opened already looked at. */
    public static AppActivity startGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Activities started during the start itself are dropped, so a test's
        // getNextStartedActivity sees only what its own calls start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** What the game's scripts were sent through the engine's bridge. */
    public static String scripts() {
        StringBuilder all = new StringBuilder();
        // Collects every message logged under the jsb tag, one per line, which the tests read as
        // the scripts evaluated on the bridge.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jsb")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void startsAndAnswersTheGamesScripts() {
        AppActivity activity = startGame();

        assertEquals("{\"success\":true}", Plugins.call("backpress", "setIgnoreKeyPress", "{\"value\":true}"));
        activity.onBackPressed();

        assertTrue(scripts().contains("PluginsBridge.onEvent(\"backpress\",\"onBackPressed\",null);"));
        assertFalse(activity.isFinishing());
        // An unregistered plug-in name answers false.
        assertEquals("{\"success\":false}", Plugins.call("nothing", "setIgnoreKeyPress", "{}"));
    }
}
