// Stand-in for Firebase Cloud Messaging (not served by any registry here): the Service that the
// app subclasses. Nothing delivers messages to it on its own; whoever has a message (a test)
// builds a RemoteMessage and calls onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called when this device's token changes. Nothing to do by default.
     */
    public void onNewToken(String token) {
    }

    /**
     * Called for each message sent to this device. Nothing to do by default.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
