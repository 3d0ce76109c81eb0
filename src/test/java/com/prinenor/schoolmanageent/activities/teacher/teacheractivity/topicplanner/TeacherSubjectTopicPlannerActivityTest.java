/*
 * Logs in as a teacher and opens the dashboard with the intent that loginAs gives. It opens the
 * Teacher Activity item in the drawer and waits for that fragment, which is looked up by its tag.
 * The tile titled "Topic Planner" in the fragment's list is tapped, and the started intent must
 * name the planner activity. The planner is then opened from that same intent, and its Cancel
 * button must finish it.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.topicplanner;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.teacher.TeacherDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openDrawerItem;
import static com.prinenor.schoolmanageent.ScreenSteps.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Teacher Activity menu's "Topic Planner" tile opens the planner screen, which Cancel closes. */
@RunWith(RobolectricTestRunner.class)
public class TeacherSubjectTopicPlannerActivityTest {

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void topicPlannerTileOpensThePlanner() throws Exception {
        TeacherDashboardActivity dashboard = open(TeacherDashboardActivity.class, loginAs("teacher"));
        openDrawerItem(dashboard, R.id.nav_item_teacher_activity);
        // The drawer shows the fragment after the click returns, so findFragmentByTag is null
        // until the transaction runs.
        waitUntil(() -> dashboard.getSupportFragmentManager().findFragmentByTag("FragmentTeacherTeacherActivity") != null);
        tapInRow((RecyclerView) dashboard.getSupportFragmentManager().findFragmentByTag("FragmentTeacherTeacherActivity")
                .getView().findViewById(R.id.recyclerView), "Topic Planner", R.id.cardViewCell);
        // Robolectric only records the started intent; the planner does not run until the intent
        // is opened on the next lines.
        Intent planner = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TeacherSubjectTopicPlannerActivity.class.getName(), planner.getComponent().getClassName());

        TeacherSubjectTopicPlannerActivity screen = open(TeacherSubjectTopicPlannerActivity.class, planner);
        screen.findViewById(R.id.btnCancel).performClick();
        // isFinishing is already true right after the click, so Cancel finishes the screen within
        // the click itself.
        assertTrue(screen.isFinishing());
    }
}
