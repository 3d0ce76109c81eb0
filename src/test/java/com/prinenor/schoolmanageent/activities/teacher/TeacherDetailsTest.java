/*
 * Checks two destinations from the teacher dashboard's drawer: the profile screen with the staff
 * record, and the staff ID card tiles leading to a card list whose View button starts the PDF
 * viewer. The dashboard helper logs in as the teacher, opens the dashboard, picks a drawer item
 * and idles the main looper before handing back the dashboard. opens is then given the activity
 * class expected to start and a text that screen must show.
 */
package com.prinenor.schoolmanageent.activities.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.activities.teacher.profile.TeacherProfileActivity;
import com.prinenor.schoolmanageent.activities.teacher.staff_id_card.TeacherStaffIdCardAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openDrawerItem;
import static com.prinenor.schoolmanageent.ScreenSteps.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's profile and staff ID card, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailsTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Logs in as the teacher, opens the dashboard and selects the given drawer item.
     */
    private static TeacherDashboardActivity dashboard(int drawerItem) throws Exception {
        TeacherDashboardActivity dashboard = open(TeacherDashboardActivity.class, loginAs("teacher"));
        openDrawerItem(dashboard, drawerItem);
        // Running the posted main-thread work lets the drawer item's screen appear before the
        // caller reads the dashboard's views.
        ShadowLooper.idleMainLooper();
        return dashboard;
    }

    @Test
    public void profileShowsTheStaffRecord() throws Exception {
        Activity profile = opens(dashboard(R.id.nav_item_teacher_profile), TeacherProfileActivity.class, "Ravi Kumar");
        assertTrue(shows(profile.getWindow().getDecorView(), "STF-001"));
        assertTrue(shows(profile.getWindow().getDecorView(), "11 Years"));
    }

    @Test
    public void staffIdCardOpensItsFile() throws Exception {
        TeacherDashboardActivity dashboard = dashboard(R.id.nav_item_teacher_staff_id_card);
        ViewGroup frame = dashboard.findViewById(R.id.frameLayout);
        // The tile grid is taken from the last child of the frame layout, which is where the
        // chosen drawer screen sits.
        RecyclerView tiles = frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.recyclerView);
        // Tapping the first tile leads to the list of staff ID cards.
        tiles.getChildAt(0).findViewById(R.id.cardViewCell).performClick();
        Activity cards = opens(dashboard, TeacherStaffIdCardAllActivity.class, "Stand-in Public School");
        assertTrue(shows(cards.getWindow().getDecorView(), "2026-2027"));
        inRow(cards, 0, R.id.btnView).performClick();
        // The started intent is only read and never launched. The test checks the viewer class it
        // targets and the PDF address passed in its extra.
        Intent pdf = shadowOf(cards).getNextStartedActivity();
        assertEquals(StudentNewPDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://school.example/upload/idcard/STF-001.pdf", pdf.getStringExtra(StudentNewPDFViewActivity.PDF_INTENT_DATA_KEY));
    }
}
