/*
 * Checks three of the parent's home tiles. Each test logs in, taps a tile by its position and
 * waits for the opened screen to show an expected text. homeTile holds that shared path, so each
 * test only edits the server's store beforehand and then inspects the activity it gets back. The
 * attendance test inserts its own rows and expects only the chosen child's days to be listed.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.tap;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.opens;
import static com.prinenor.schoolmanageent.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the parent's home tiles, the parents' details, the child's details and the child's attendance. */
@RunWith(RobolectricTestRunner.class)
public class ParentsDetailsTest {

    @Before
    public void setUp() {
        // Every test reads from the store or logs in, so the server must be running first.
        startServer();
    }

    /** Logs in as the parent, taps the home tile and waits until the screen it opens shows the text. */
    private static Activity homeTile(int tile, Class<? extends Activity> screen, String text) throws Exception {
        ParentsDashboardActivity dashboard = open(ParentsDashboardActivity.class, loginAs("parent"));
        // tile is a position in the dashboard's grid. The tests below use 0 for the parents'
        // details, 1 for the child's details and 5 for attendance.
        tap(dashboard, tile, R.id.cardViewCell);
        // Returns only after the screen of the given class shows the text, so callers can assert
        // on it straight away.
        return opens(dashboard, screen, text);
    }

    @Test
    public void parentDetailsShowFatherAndMother() throws Exception {
        // A father's age left blank does not keep the mother's details from showing.
        store().find("student", "fld_student_id", "1").remove("fld_father_age");
        // The father's name must still show after his age column was removed from student 1's row.
        Activity details = homeTile(0, ParentsViewParentsDetailsActivity.class, "Ravi Verma");
        assertTrue(shows(details.getWindow().getDecorView(), "Accountant"));
        // The mother's name is checked separately, because a missing father field must not stop
        // her details from loading.
        assertTrue(shows(details.getWindow().getDecorView(), "Meena Verma"));
    }

    @Test
    public void childDetailsShowClassAndSection() throws Exception {
        Activity details = homeTile(1, ParentsViewChildDetailsActivity.class, "Asha Verma");
        // The class name is expected with the section letter in parentheses after it.
        assertTrue(shows(details.getWindow().getDecorView(), "Class 5 (A)"));
    }

    @Test
    public void childAttendanceShowsTheChosenChildsDays() throws Exception {
        Store store = store();
        // Each entry is student id, day and present flag. Student 1 gets two days, one present and
        // one absent, and student 2 gets one day that must not be listed.
        for (String[] day : new String[][] {{"1", "2026-12-14", "1"}, {"1", "2026-12-15", "0"}, {"2", "2026-12-15", "1"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("fld_student_id", day[0]);
            // The school id is stored as a number, while the other fields go in as strings.
            row.addProperty("fld_school_id", 1);
            row.addProperty("att_date", day[1]);
            row.addProperty("present", day[2]);
            // fld_attendance_id is the key column that the store fills for each inserted row.
            store.insert("student_attendance", "fld_attendance_id", row);
        }
        // Index 1 is the table's second row, which is student 1's absent day if the table starts
        // empty. The list is then expected to show this mark as "Medical".
        store.rows("student_attendance").get(1).addProperty("attendance_mark", "M");
        // Before a child is chosen, the attendance screen shows a prompt to select one.
        Activity attendance = homeTile(5, ParentsViewChildAttendanceActivity.class, "Select child");
        // Picks the first card in the student picker, which must be the child whose name is
        // checked below.
        choose(attendance.findViewById(R.id.txtSelectStudent), 0, R.id.cardView);
        // Waiting for "Medical" confirms that the chosen child's rows, including the marked one,
        // have loaded.
        waitUntil(() -> shows(attendance.findViewById(R.id.recyclerView), "Medical"));
        RecyclerView days = attendance.findViewById(R.id.recyclerView);
        // Two rows: student 1's two days only, so student 2's row is filtered out.
        assertEquals(2, days.getAdapter().getItemCount());
        assertTrue(shows(days, "Present"));
        assertTrue(shows(attendance.getWindow().getDecorView(), "Asha Verma"));
        // With rows present, the no-record panel must stay hidden.
        assertEquals(View.GONE, attendance.findViewById(R.id.relativeNoRecordFound).getVisibility());
    }
}
