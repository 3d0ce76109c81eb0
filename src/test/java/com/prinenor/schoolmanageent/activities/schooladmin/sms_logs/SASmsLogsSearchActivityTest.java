/*
 * Drives the school admin's SMS-log screens against the server started in setUp, from the
 * dashboard drawer to the search screen, then through a date-range search and into one date's
 * messages. Each step opens the next screen from the intent the previous one recorded, so the
 * steps only work in this order. The search screen's date pickers and its result list are reused
 * across two searches, and only the end date changes between them.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.sms_logs;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.SchoolAdminDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openDrawerItem;
import static com.prinenor.schoolmanageent.ScreenSteps.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS logs searched by a date range, then the messages of one date. */
@RunWith(RobolectricTestRunner.class)
public class SASmsLogsSearchActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so the screens have a server to fetch from.
        startServer();
    }

    @Test
    public void searchListsEachDateThenItsMessages() throws Exception {
        SchoolAdminDashboardActivity dashboard = open(SchoolAdminDashboardActivity.class, loginAs("admin"));
        openDrawerItem(dashboard, R.id.nav_item_sms_logs);
        // Runs the main-thread work queued by the drawer tap, so the opened section is in the
        // frame before it is read.
        ShadowLooper.idleMainLooper();
        // The frame's last child is the section just opened. Tapping the first card in its list
        // must start the search screen, as the assertion below checks.
        ViewGroup frame = dashboard.findViewById(R.id.frameLayout);
        ((RecyclerView) frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.cardViewCell).performClick();
        // Robolectric records the intent instead of launching it. open builds the activity from
        // that intent, so any extras it carries reach the new screen.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SASmsLogsSearchActivity.class.getName(), intent.getComponent().getClassName());
        SASmsLogsSearchActivity search = open(SASmsLogsSearchActivity.class, intent);

        // A search with no dates must be refused by a toast.
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please select start date", ShadowToast.getTextOfLatestToast());

        // The month argument is zero-based: 11 shows up as the twelfth month in the row text that
        // is awaited below.
        pickDate(search, R.id.txtSelectStartDate, 2026, 11, 1);
        pickDate(search, R.id.txtSelectEndDate, 2026, 11, 5);
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView days = search.findViewById(R.id.recyclerView);
        // waitUntil polls until the server's reply is rendered. A five-day range must yield
        // exactly one date row, and that row must contain the text 2.
        waitUntil(() -> shows(days, "2026-12-01"));
        assertEquals(1, days.getAdapter().getItemCount());
        assertTrue(shows(days, "2"));

        // Only the end date is picked again, so the start date chosen above still applies. The
        // wider range must now give a second date row.
        pickDate(search, R.id.txtSelectEndDate, 2026, 11, 31);
        search.findViewById(R.id.btnSearch).performClick();
        waitUntil(() -> shows(days, "2026-12-10"));
        assertEquals(2, days.getAdapter().getItemCount());

        // The second row's image opens that date's message list, built from the intent it records.
        days.getChildAt(1).findViewById(R.id.imgView).performClick();
        Intent byDate = shadowOf(search).getNextStartedActivity();
        SASmsLogsByDateActivity messages = open(SASmsLogsByDateActivity.class, byDate);
        waitUntil(() -> shows(messages.getWindow().getDecorView(), "Asha Verma was absent today."));
        assertTrue(shows(messages.getWindow().getDecorView(), "Fee for December is due."));
        // A message from another date must not be listed.
        assertFalse(shows(messages.getWindow().getDecorView(), "School is closed on Friday."));
    }
}
