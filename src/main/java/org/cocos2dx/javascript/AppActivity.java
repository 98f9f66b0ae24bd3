/*
 * Hosts the game and its four plug-ins, giving each the activity through init after the engine's
 * onCreate and passing on back presses and activity results.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.brirenex.sdks.base.Plugins;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * These are built as fields, before onCreate, so each is callable by name from the moment the
     * activity exists.
     */
    private final Plugins[] mPlugins = {
            new com.brirenex.sdks.backpress.Plugins(),
            new com.brirenex.sdks.facebook.Plugins(),
            new com.brirenex.sdks.firebase.Plugins(),
            new com.brirenex.sdks.googlePlay.Plugins(),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Plugins plugin : mPlugins) {
            plugin.init(this);
        }
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        for (Plugins plugin : mPlugins) {
            // Uses |= rather than || so every plug-in sees the press even after one has handled
            // it. The default back action runs only when none did.
            handled |= plugin.onBackPressed();
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Plugins plugin : mPlugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
