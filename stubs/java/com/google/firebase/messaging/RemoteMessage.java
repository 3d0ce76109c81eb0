// Stand-in for Firebase Cloud Messaging (not served by any registry here): one push message,
// with its data map and, when it has a title or a body, its notification part.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * @param data  the message's key/value data; null means none
     * @param title the notification's title
     * @param body  the notification's text; when both title and body are null the message is
     *              data-only and getNotification() returns null
     */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = data == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, String>(data));
        this.notification = (title == null && body == null) ? null : new Notification(title, body);
    }

    /**
     * Never null; empty when the message carries no data.
     */
    public Map<String, String> getData() {
        return data;
    }

    /**
     * Null for a data-only message.
     */
    public Notification getNotification() {
        return notification;
    }

    /**
     * The part of a message that is shown to the user.
     */
    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
