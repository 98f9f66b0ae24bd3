// Stand-in for the Facebook SDK's callback manager: hands an activity result to the handler that was
// registered for its request code, and ignores other request codes.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Handlers();
        }
    }

    final class Handlers implements CallbackManager {
        public final Map<Integer, CallbackManager> byRequestCode = new HashMap<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            CallbackManager handler = byRequestCode.get(requestCode);
            return handler != null && handler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
