/*
 * Firebase Cloud Messaging service that turns each incoming message carrying a notification
 * payload into a system notification. onMessageReceived reads the title and body and builds a
 * pending intent that opens StudentDashboardActivity. It then makes sure the high-importance
 * channel "222" exists on Android O and later, and posts the notification under the fixed ID 101.
 * Because the ID is fixed, a new message replaces the notification still showing rather than
 * stacking beside it.
 */
package com.prinenor.schoolmanageent.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentDashboardActivity;

public class MyFirebaseService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String body, title;
        remoteMessage.getData();
        // Data-only messages have no notification part and end here without showing anything.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        body = remoteMessage.getNotification().getBody();
        title = remoteMessage.getNotification().getTitle();
        int icon = R.mipmap.ic_launcher;

        Intent intent = new Intent(getApplicationContext(), StudentDashboardActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 101,
                intent, 0);

        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            // Re-creating a channel that already exists does not change its importance. On O and
            // later a notification must name a channel, which the builder below does with the same
            // ID "222".
            NotificationChannel mChannel = new NotificationChannel("222", "my_channel", NotificationManager.IMPORTANCE_HIGH);

            manager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "222")
                .setContentTitle(title)
                .setAutoCancel(true)
                .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap())
                .setSmallIcon(icon)
                .setContentText(body)
                .setContentIntent(pendingIntent);
        // Priority only takes effect below Android O, where channels do not exist; on newer
        // versions the channel importance applies instead.
        builder.setPriority(Notification.PRIORITY_HIGH);

        manager.notify(101, builder.build());

    }
}
