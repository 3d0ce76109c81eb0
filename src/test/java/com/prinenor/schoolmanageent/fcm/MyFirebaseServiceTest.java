/*
 * Creates the messaging service through Robolectric and calls onMessageReceived directly with
 * hand-built messages. It reads back what was posted under notification id 101 from the shadow
 * NotificationManager. A data-only message must post nothing there. A message with a title and
 * body must post them, with a content intent aimed at the student dashboard. That intent is then
 * opened with no user logged in, and the dashboard must still open with an empty school-name
 * header.
 */
package com.prinenor.schoolmanageent.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push message becomes a notification that opens the student dashboard, also with no stored user. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseServiceTest {

    @Test
    public void pushMessagePostsANotificationOpeningTheStudentDashboard() throws Exception {
        MyFirebaseService service = Robolectric.buildService(MyFirebaseService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A data-only message has nothing to show.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("kind", "sync"), null, null));
        // Id 101 is where the next message's notification is read back, so nothing under it here
        // means the data-only message was ignored.
        assertNull(shadowOf(manager).getNotification(101));

        // No data map, but a title and a body, so the message has a notification part.
        service.onMessageReceived(new RemoteMessage(null, "Holiday", "School is closed on Friday."));
        Notification notification = shadowOf(manager).getNotification(101);
        assertEquals("Holiday", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("School is closed on Friday.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(StudentDashboardActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Tapped with no stored user (after logging out): the unknown school has no name, so the header stays empty.
        startServer();
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        // The header shows an empty string instead of a name, and opening the dashboard does not
        // fail.
        assertEquals("", ((TextView) dashboard.findViewById(R.id.txtSchoolName)).getText().toString());
    }
}
