/*
 * Checks the student's change-password flow opened from the drawer. A wrong old password is
 * refused with a snackbar and starts no screen. The correct old password logs the user out to the
 * login screen and clears the stored user id, and the new password then logs in to the student
 * dashboard. submit fills all three fields and taps submit in one step.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.common.LoginActivity;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.snackbarText;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openDrawerItem;
import static com.prinenor.schoolmanageent.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The student changes the password from the drawer; the old one is checked and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class StudentChangePasswordActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so the screens have a server to fetch from.
        startServer();
    }

    /**
     * The confirmation always equals the new password, so only the old-password check can fail in
     * this test.
     */
    private static void submit(Activity activity, String oldPassword, String newPassword) {
        ((EditText) activity.findViewById(R.id.edtOldPassword)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.edtNewPassword)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.edtConfirmPassword)).setText(newPassword);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void oldPasswordIsCheckedAndTheNewOneLogsIn() throws Exception {
        Intent intent = loginAs("student");
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, intent);
        openDrawerItem(dashboard, R.id.nav_item_change_password);
        StudentChangePasswordActivity screen = open(StudentChangePasswordActivity.class, shadowOf(dashboard).getNextStartedActivity());

        submit(screen, "wrong", "newpass1");
        // Waits for any snackbar first, then compares its exact text.
        waitUntil(() -> snackbarText(screen) != null);
        assertEquals("Old password does not match.", snackbarText(screen));
        // A refused change must not start any screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The correct current password this time, so the change must go through.
        submit(screen, "student123", "newpass1");
        // A successful change starts the login screen and shows the logout toast.
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals("Logout Successfully", ShadowToast.getTextOfLatestToast());
        // The stored user id is emptied, so the old session is gone.
        assertEquals("", SchoolManagementPreferences.getUserId(RuntimeEnvironment.getApplication()));

        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtUserId)).setText("student");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("newpass1");
        // Logging in with the new password must reach the student dashboard, which shows the
        // server saved it.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(StudentDashboardActivity.class.getName(), started(login).getComponent().getClassName());
    }
}
