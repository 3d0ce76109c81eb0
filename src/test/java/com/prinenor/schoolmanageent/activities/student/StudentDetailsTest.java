/*
 * Covers the student's dashboard tiles and the detail screens they lead to. Each test logs in as
 * the student and edits rows in the server's store before the screens load them. myDetails reaches
 * screens through the drawer's student section, while other tests tap dashboard tiles by position,
 * and opens waits for the started screen to show the given text. The cases checked are syllabus
 * link building and class filtering, profile tabs before and after recreation, attendance marks,
 * ID card links, time table periods, birthdays limited to the current month, and back navigation
 * from notifications.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.Store;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.tap;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openDrawerItem;
import static com.prinenor.schoolmanageent.ScreenSteps.opens;
import static com.prinenor.schoolmanageent.ScreenSteps.started;
import static com.prinenor.schoolmanageent.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student's dashboard, details, attendance, ID card, time table, birthdays and notifications. */
@RunWith(RobolectricTestRunner.class)
public class StudentDetailsTest {

    /**
     * The running server's data, which tests edit directly to set up each case.
     */
    private Store store;

    @Before
    public void setUp() {
        startServer();
        // Taken after startServer, so it is the store this test's server uses.
        store = store();
    }

    /**
     * tile is the card's position in the drawer section's grid. Callers pass null for text when
     * nothing specific is expected, as for an empty list.
     */
    private Activity myDetails(int tile, Class<? extends Activity> screen, String text) throws Exception {
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, loginAs("student"));
        openDrawerItem(dashboard, R.id.nav_item_manage_student);
        // Runs the drawer's queued work so the section's cards exist before one is tapped.
        ShadowLooper.idleMainLooper();
        tap(dashboard, tile, R.id.cardViewCell);
        return opens(dashboard, screen, text);
    }

    @Test
    public void dashboardShowsTheSchoolAndEachTileOpensItsScreen() throws Exception {
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, loginAs("student"));
        waitUntil(() -> shows(dashboard.findViewById(R.id.txtSchoolName), "Stand-in Public School"));
        // Listed in tile order: tapping tile i must start screens[i].
        Class<?>[] screens = {StudentAttendanceActivity.class, StudentAssignmentListActivity.class, StudentExamListActivity.class,
                StudentManageIssueBooksActivity.class, StudentLMSListActivity.class, StudentAdmitCardListActivity.class,
                StudentManageMyLeavesActivity.class, StudentQueryListActivity.class, StudentAddQueryActivity.class,
                StudentIdCardActivity.class, StudentTimeTableActivity.class, StudentNewPDFViewActivity.class, StudentBirthdayListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(dashboard, i, 0);
            // Reading the recorded intent also removes it, so each pass of the loop sees only its
            // own tile's intent.
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Position 11 is the syllabus tile. Its intent carries the full file link, and the
            // viewer opened from it titles itself with the file name.
            if (i == 11) {
                assertEquals("https://school.example/upload/syllabus/class5.pdf", intent.getStringExtra(StudentNewPDFViewActivity.PDF_INTENT_DATA_KEY));
                Activity pdf = open(StudentNewPDFViewActivity.class, intent);
                assertTrue(shows(pdf.findViewById(R.id.txtToolbarTitle), "class5.pdf"));
            }
        }
    }

    @Test
    public void syllabusInTheUploadFolderKeepsItsFolders() throws Exception {
        // A stored path that already begins with the upload folder must give the same link as
        // above, with the folder not repeated.
        store.rows("syllabus").get(0).addProperty("syllabus", "upload/syllabus/class5.pdf");
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, loginAs("student"));
        waitUntil(() -> shows(dashboard.findViewById(R.id.txtSchoolName), "Stand-in Public School"));
        tap(dashboard, 11, 0);
        assertEquals("https://school.example/upload/syllabus/class5.pdf",
                shadowOf(dashboard).getNextStartedActivity().getStringExtra(StudentNewPDFViewActivity.PDF_INTENT_DATA_KEY));
    }

    @Test
    public void syllabusOfAnotherClassIsNotOffered() throws Exception {
        // Moving the first syllabus row to class 2 leaves none for the student's class 1, so the
        // tile shows a toast instead of opening a screen.
        store.rows("syllabus").get(0).addProperty("fld_class_id", 2);
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, loginAs("student"));
        waitUntil(() -> shows(dashboard.findViewById(R.id.txtSchoolName), "Stand-in Public School"));
        tap(dashboard, 11, 0);
        assertEquals("Syllabus not found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsItsFourTabs() throws Exception {
        // The profile must show four tabs, and tab i must contain shown[i].
        Activity profile = myDetails(0, StudentProfileActivity.class, "Asha Verma");
        assertEquals(4, ((TabLayout) profile.findViewById(R.id.tabsLayout)).getTabCount());
        ViewPager pager = profile.findViewById(R.id.viewPagerStatistics);
        String[] shown = {"REG-2026-001", "2021-04-01", "12 Park Road", "Meena Verma"};
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab);
            // Lets the pager build the selected page before its text is checked.
            ShadowLooper.idleMainLooper();
            assertTrue(shown[tab], shows(pager, shown[tab]));
        }
        // Checked after the loop, while the last tab is the current one.
        assertTrue(shows(pager, "B.Com"));
    }

    @Test
    public void profileTabsStillShowTheStudentWhenRecreated() throws Exception {
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, loginAs("student"));
        openDrawerItem(dashboard, R.id.nav_item_manage_student);
        ShadowLooper.idleMainLooper();
        tap(dashboard, 0, R.id.cardViewCell);
        // Built with a controller so the same screen can be recreated below.
        ActivityController<StudentProfileActivity> controller = Robolectric.buildActivity(StudentProfileActivity.class, started(dashboard)).setup();
        waitUntil(() -> shows(controller.get().findViewById(R.id.viewPagerStatistics), "Asha Verma"));
        // Destroys and rebuilds the activity, as on a configuration change. The tabs must load the
        // student again rather than come back empty.
        controller.recreate();
        // Fetched again because recreate leaves a new activity instance in the controller.
        ViewPager pager = controller.get().findViewById(R.id.viewPagerStatistics);
        waitUntil(() -> shows(pager, "REG-2026-001"));
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(pager, "Meena Verma"));
    }

    @Test
    public void attendanceShowsWhatTheClassTeacherMarked() throws Exception {
        // Before any marks exist, the empty-state panel must be shown.
        Activity empty = myDetails(1, StudentAttendanceActivity.class, null);
        waitUntil(() -> empty.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);

        // Two marks for student 1 and one for student 2. Only student 1's two are listed, the
        // later day first: M appears as Medical and P as Present.
        mark(1, "2026-12-14", "P");
        mark(1, "2026-12-15", "M");
        mark(2, "2026-12-15", "P");
        Activity attendance = myDetails(1, StudentAttendanceActivity.class, "Present");
        RecyclerView list = attendance.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list.getChildAt(0), "Medical"));
        assertTrue(shows(list.getChildAt(1), "Present"));
    }

    /** A day marked as the class teacher's screen stores it (MarkStudentAttendanceDay). */
    private void mark(int studentId, String date, String mark) {
        // present is 1 only for the mark P. Any other mark, such as M, is stored with present 0
        // and keeps its letter in attendance_mark.
        JsonObject row = new JsonObject();
        row.addProperty("fld_student_id", studentId);
        row.addProperty("fld_school_id", 1);
        row.addProperty("fld_class_id", 1);
        row.addProperty("fld_section_id", 1);
        row.addProperty("att_date", date);
        row.addProperty("present", "P".equals(mark) ? 1 : 0);
        row.addProperty("attendance_mark", mark);
        store.insert("student_attendance", "fld_attendance_id", row);
    }

    @Test
    public void idCardOpensItsFile() throws Exception {
        // The card shows the class and the section joined by " / ".
        Activity card = myDetails(2, StudentIdCardActivity.class, "Class 5 / A");
        // The view button's link is built from the student's registration number.
        tap(card, 0, R.id.btnView);
        assertEquals("https://school.example/upload/idcard/REG-2026-001.pdf",
                shadowOf(card).getNextStartedActivity().getStringExtra(StudentNewPDFViewActivity.PDF_INTENT_DATA_KEY));

        // A student not yet put in a section shows only the class.
        store.find("student", "fld_student_id", "1").remove("fld_section_id");
        // The screen is opened again, so it reads the changed student row.
        myDetails(2, StudentIdCardActivity.class, "Class 5");
    }

    @Test
    public void timeTableShowsTheClassPeriods() throws Exception {
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, loginAs("student"));
        // Tile 10, the time table, is tapped straight on the dashboard without using the drawer.
        tap(dashboard, 10, 0);
        Activity timeTable = opens(dashboard, StudentTimeTableActivity.class, "Mathematics");
        // Each period shows its start and end time and its teacher.
        assertTrue(shows(timeTable.getWindow().getDecorView(), "09:45 - 10:30"));
        assertTrue(shows(timeTable.getWindow().getDecorView(), "Ravi Kumar"));
    }

    @Test
    public void birthdaysAreThisMonths() throws Exception {
        // Dates are made relative to today, so the case does not depend on when the test runs.
        LocalDate today = LocalDate.now();
        // Minus 11 years and 1 month puts the first student's birthday in last month, so the list
        // must start empty.
        store.rows("student").get(0).addProperty("fld_dob", today.minusYears(11).minusMonths(1).toString());
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, loginAs("student"));
        tap(dashboard, 12, 0);
        Activity none = opens(dashboard, StudentBirthdayListActivity.class, null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.relativeNoRecordFound).getVisibility());

        // A deep copy, so changing it leaves the first student's row as it is.
        JsonObject other = store.rows("student").get(0).deepCopy();
        other.addProperty("fld_studentName", "Kabir Singh");
        // The first day of the current month, ten years back, falls in this month whatever today's
        // date is.
        other.addProperty("fld_dob", today.minusYears(10).withDayOfMonth(1).toString());
        store.insert("student", "fld_student_id", other);
        // Tapping again loads the birthday list once more, now with the added student.
        tap(dashboard, 12, 0);
        Activity birthdays = opens(dashboard, StudentBirthdayListActivity.class, "Kabir Singh");
        // The first student, whose birthday is last month, must still be absent.
        assertFalse(shows(birthdays.getWindow().getDecorView(), "Asha Verma"));
    }

    @Test
    public void notificationsOpenFromTheDrawerAndGoBack() throws Exception {
        StudentDashboardActivity dashboard = open(StudentDashboardActivity.class, loginAs("student"));
        openDrawerItem(dashboard, R.id.nav_item_school_notification);
        Activity notifications = opens(dashboard, StudentNotificationActivity.class, null);
        // The back icon must finish the notifications screen.
        notifications.findViewById(R.id.imgBack).performClick();
        assertTrue(notifications.isFinishing());
    }
}
