/*
 * Checks LoginActivity against the server that is started before each test. submit builds a fresh
 * login screen, fills both fields and taps the button; loginOpens first clears the stored
 * preferences so no saved session skips the form, then waits for a started intent. assertDashboard
 * uses the password rule userId + "123", then builds the dashboard from the login's intent to
 * check the drawer header. The other tests cover a saved login, a role the app refuses, a wrong
 * password and an empty user id.
 */
package com.prinenor.schoolmanageent.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsDashboardActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.SchoolAdminDashboardActivity;
import com.prinenor.schoolmanageent.activities.schoolowner.SchoolOwnerDashboardActivity;
import com.prinenor.schoolmanageent.activities.student.StudentDashboardActivity;
import com.prinenor.schoolmanageent.activities.teacher.TeacherDashboardActivity;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.snackbarText;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in through LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    private LoginActivity submit(String userId, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtUserId)).setText(userId);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    private Intent loginOpens(String userId, String password) throws Exception {
        // Without this, a login saved by an earlier call would make the new screen open a
        // dashboard at once, as storedLoginSkipsTheForm shows.
        SchoolManagementPreferences.clearAllPreference(RuntimeEnvironment.getApplication());
        LoginActivity activity = submit(userId, password);
        // peek leaves the intent in place, so the get on the next line still returns it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in, checks the dashboard that opens, and opens it: its drawer header shows the user. */
    private void assertDashboard(String userId, Class<? extends Activity> dashboard) throws Exception {
        // For example, "admin" logs in with "admin123".
        Intent intent = loginOpens(userId, userId + "123");
        assertEquals(dashboard.getName(), intent.getComponent().getClassName());
        // The dashboard is built from the very intent the login started, with any extras that
        // intent holds.
        Activity opened = Robolectric.buildActivity(dashboard, intent).setup().get();
        NavigationView navigationView = opened.findViewById(R.id.navigationView);
        // Header 0 is the drawer header, which must show the user id followed by the login domain.
        assertTrue(shows(navigationView.getHeaderView(0), userId + "@school.test"));
    }

    @Test
    public void eachRoleOpensItsDashboard() throws Exception {
        assertDashboard("admin", SchoolAdminDashboardActivity.class);
        assertDashboard("owner", SchoolOwnerDashboardActivity.class);
        assertDashboard("parent", ParentsDashboardActivity.class);
        assertDashboard("teacher", TeacherDashboardActivity.class);
        // The student logs in last, so the preferences read below are the ones that login wrote.
        assertDashboard("student", StudentDashboardActivity.class);
        // The student's details are stored for the dashboard header and tiles.
        assertEquals("Asha Verma", SchoolManagementPreferences.getStudentName(RuntimeEnvironment.getApplication()));
        assertEquals("Class 5", SchoolManagementPreferences.getClass(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void storedLoginSkipsTheForm() throws Exception {
        // Nothing clears the preferences after this login, so the saved session remains for the
        // next screen.
        loginOpens("teacher", "teacher123");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Setup alone, with no click, must start the teacher's dashboard.
        assertEquals(TeacherDashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void roleOneStaysWithItsMessage() throws Exception {
        LoginActivity activity = submit("superadmin", "super123");
        waitUntil(() -> snackbarText(activity) != null);
        assertEquals("Sorry we are working in this role", snackbarText(activity));
        // The refused role stays on the login screen with nothing started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = submit("admin", "wrong");
        waitUntil(() -> snackbarText(activity) != null);
        assertEquals("Invalid username or password", snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyUserIdShowsItsMessage() throws Exception {
        LoginActivity activity = submit("", "admin123");
        waitUntil(() -> snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.please_enter_username), snackbarText(activity));
    }
}
