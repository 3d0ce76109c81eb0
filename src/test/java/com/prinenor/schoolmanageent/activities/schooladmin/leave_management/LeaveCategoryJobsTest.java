/*
 * Drives the admin's leave screens in a fixed order: two leave categories are added and one is
 * checked in the category list, then a day allowance for a role is added against that category and
 * checked in the day list. setUp starts the server and logs in as admin before the test, and every
 * screen here relies on that session. The days form can offer "Sick Leave" only because the first
 * half of the test saved it, so the two halves must stay in this order.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.leave_management;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category.SALeaveMngLeaveCatAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category.SALeaveMngLeaveCategoryAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDaysAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDaysAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.refused;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.submit;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Leave categories and the days of a category for a role: added and listed. */
@RunWith(RobolectricTestRunner.class)
public class LeaveCategoryJobsTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        loginAs("admin");
    }

    @Test
    public void leaveCategoriesAndTheirDaysForARoleAreAddedAndListed() throws Exception {
        // Each pass opens a fresh add form, so the empty-name refusal is checked for both
        // categories, not just the first.
        for (String name : new String[] {"Casual Leave", "Sick Leave"}) {
            Activity add = open(SALeaveMngLeaveCatAddActivity.class, new Intent());
            // The session list (GetSessionList) and the status list (FILL_STATUS_ALL) belong to other groups' functions.
            choose(add, R.id.txtSelectSession, "2026-2027");
            // The session is already chosen, so the refusal must come from the missing name; its
            // exact message is compared.
            assertEquals("Please enter leave name", refused(add, R.id.btnAdd));
            type(add, R.id.edtLeaveName, name);
            choose(add, R.id.txtSelectStatus, "ACTIVE");
            submit(add, R.id.btnAdd);
        }
        // The row is looked up by the second category's name, and the session and status chosen
        // for it must appear in that same row.
        View category = row(open(SALeaveMngLeaveCategoryAllActivity.class, new Intent()), "Sick Leave");
        assertTrue(shows(category, "2026-2027") && shows(category, "ACTIVE"));

        // The form is opened with an isEdit extra of false, and a submit on the untouched form
        // must be refused for the missing role first.
        Activity add = open(SALeaveMngLeaveCatDaysAddActivity.class, new Intent().putExtra("isEdit", false));
        assertEquals("Please select roll", refused(add, R.id.btnAdd));
        choose(add, R.id.txtSelectRoll, "Student");
        choose(add, R.id.txtSelectSession, "2026-2027");
        // The leave names load once a session is chosen from the session list.
        choose(add, R.id.txtSelectLeaveName, "Sick Leave");
        // The allowance is typed as the text "12", and the days list below must show that same
        // text.
        type(add, R.id.edtEnterLeaveDays, "12");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd);
        // Rows of the days list are found by role, so the lookup is by "Student", and that row
        // must carry the category name, the 12 days and the status chosen above.
        View days = row(open(SALeaveMngLeaveCatDaysAllActivity.class, new Intent()), "Student");
        assertTrue(shows(days, "Sick Leave") && shows(days, "12") && shows(days, "ACTIVE"));
    }
}
