// Stand-in for the Cocos game engine's activity, which would host the game's view and script engine.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty here, unlike the engine's activity, which builds the game view.
 */
public class Cocos2dxActivity extends Activity {
}
