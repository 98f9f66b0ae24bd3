// Stand-in for Firebase's RemoteMessage, read from a push Intent's extras: "from" is the sender, keys
// that begin with "gcm.notification." make the notification ("gcm.notification.body" its body), and
// every other key is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Map<String, String> notification = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        from = extras.getString("from");
        for (String key : extras.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                notification.put(key.substring(NOTIFICATION_PREFIX.length()), extras.getString(key));
            } else if (!key.equals("from")) {
                // Reserved keys such as collapse_key or those starting with google. become data
                // here, while Firebase leaves them out of getData.
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification.isEmpty() ? null : new Notification(notification.get("body"));
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
