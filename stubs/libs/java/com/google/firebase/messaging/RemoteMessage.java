// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served by Maven Central): a push message as
// the app's service reads it, its data (the fields the sender set) and its notification part (the
// "gcm.notification." fields), made from the extras of the intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** The sender's data fields (the delivery's own fields, "from", "google.*", "gcm.*", left out). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (key.equals("from") || key.equals("collapse_key") || key.startsWith("google.") || key.startsWith("gcm.")) continue;
            Object value = extras.get(key);
            if (value != null) data.put(key, value.toString());
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        for (String key : extras.keySet()) if (key.startsWith(NOTIFICATION)) return new Notification(extras);
        return null;
    }

    public static class Notification {
        private final String title, body;

        Notification(Bundle extras) {
            title = extras.getString(NOTIFICATION + "title");
            body = extras.getString(NOTIFICATION + "body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
