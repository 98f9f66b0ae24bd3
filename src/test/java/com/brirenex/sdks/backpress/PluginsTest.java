/*
 * Checks the backpress plug-in end to end: a script call sets whether the back key is ignored, a
 * real key press goes through AppActivity, and the test looks at the events sent to the scripts
 * and whether the activity finishes.
 */
package com.brirenex.sdks.backpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.startGame;

import android.view.KeyEvent;

import com.brirenex.sdks.base.Plugins;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1 setIgnoreKeyPress and J2 the back key, through AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = startGame();
    }

    /**
     * Both down and up are sent, since Activity calls onBackPressed when the back key is released.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private String call(String action, String params) {
        return Plugins.call("backpress", action, params);
    }

    @Test
    public void backKeyGoesToTheGameWhileTheFlagIsOn() {
        assertEquals("{\"success\":true}", call("setIgnoreKeyPress", "{\"value\":true}"));
        pressBack();
        assertTrue(scripts().contains("\"onBackPressed\""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyFinishesTheActivityWhenTheFlagIsOffOrMissing() {
        call("setIgnoreKeyPress", "{\"value\":true}");
        // An empty params object turns the flag off again, so a missing value counts as false.
        assertEquals("{\"success\":true}", call("setIgnoreKeyPress", "{}"));
        pressBack();
        assertTrue(activity.isFinishing());

        // A fresh activity is needed, because the first one is already finishing.
        activity = startGame();
        call("setIgnoreKeyPress", "{\"value\":false}");
        pressBack();
        assertTrue(activity.isFinishing());
        // With the flag off, the game never hears of the press.
        assertFalse(scripts().contains("\"onBackPressed\""));
    }

    @Test
    public void unknownActionAnswersFalse() {
        assertEquals("{\"success\":false}", call("pressKey", "{}"));
    }
}
