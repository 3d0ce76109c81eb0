/*
 * Checks the student's leave screens against a local server that setUp seeds with one Casual Leave
 * category worth 3 days, before logging in as the student. The tests apply through applyLeave from
 * the leave type list and read the Casual Leave row's counts through balance. balance opens the
 * type list again on every call, so each reading reflects what the server holds after the steps
 * before it. Viewing goes from the type list through the leave list to the details screen, and
 * cancelling a leave there gives its days back.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prinenor.schoolmanageent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prinenor.schoolmanageent.AppTestSupport.insert;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tap;
import static com.prinenor.schoolmanageent.ScreenSteps.applyLeave;
import static com.prinenor.schoolmanageent.ScreenSteps.delete;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.refused;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Leave types with the balance left, apply, my leaves, details and cancel. */
@RunWith(RobolectricTestRunner.class)
public class StudentLeaveJobsTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        // What the admin's leave category screens add: a category with 3 days a year for students.
        insert("leave_category", "{\"Leave_Cat_ID\": 1, \"Leave_Category_Name\": \"Casual Leave\", \"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_status_id\": \"1\"}");
        // The days row links to category 1 through Leave_Cat_ID. Its Leave_Days of 3 is the
        // balance the tests start from.
        insert("leave_category_days", "{\"School_Cat_Leave_ID\": 1, \"Leave_Cat_ID\": 1, \"Leave_Days\": 3, \"fld_school_id\": 1, \"fld_session_id\": 1, \"User_UserRoll\": 4, \"ddlStatus\": \"1\"}");
        // Every screen opened after this acts as the logged-in student.
        loginAs("student");
    }

    /**
     * Opens a fresh type list and reads one text from the Casual Leave row. "left" picks the
     * remaining balance, and any other value picks the scheduled count.
     */
    private static String balance(String column) throws Exception {
        View row = row(open(StudentManageMyLeavesActivity.class, new Intent()), "Leave Name : Casual Leave");
        return ((android.widget.TextView) row.findViewById(column.equals("left") ? R.id.txtLeaveBalance : R.id.txtScheduledAppliedLeave)).getText().toString();
    }

    @Test
    public void leavesAreAppliedWithinTheBalanceListedAndCancelled() throws Exception {
        // Nothing has been applied yet, so all 3 days are left.
        assertEquals("3", balance("left"));
        Activity types = open(StudentManageMyLeavesActivity.class, new Intent());
        Activity form = open(StudentApplyLeaveActivity.class, tap(types, row(types, "Leave Name : Casual Leave"), R.id.btnApply));
        assertTrue(shows(form.findViewById(R.id.txtLeaveName), "Casual Leave"));
        // refused taps Apply on the empty form and returns the toast it raised.
        assertEquals("Please Enter Leave Subject", refused(form, R.id.btnApply));
        // Days 4 to 5, both full days, use 2 of the 3 days.
        assertEquals("Leave Applied Successfully", applyLeave(types, "Casual Leave", "Sister's wedding", 4, "Full Day", 5, "Full Day"));
        // Days 11 to 12 would need 2 more days, but only 3 − 2 = 1 is left, so the request is
        // refused with that count.
        assertEquals("Only 1 days of this leave are left", applyLeave(types, "Casual Leave", "Trip", 11, "Full Day", 12, "Full Day"));
        assertEquals("1", balance("left"));
        // The accepted leave is still pending, yet its 2 days already count as scheduled.
        assertEquals("2", balance("scheduled"));

        types = open(StudentManageMyLeavesActivity.class, new Intent());
        Activity mine = open(StudentManageMyLeaveListActivity.class, tap(types, row(types, "Leave Name : Casual Leave"), R.id.btnView));
        View leave = row(mine, "Sister's wedding");
        assertTrue(shows(leave, "Pending") && shows(leave, "2027-01-04") && shows(leave, "2027-01-05"));
        Activity details = open(StudentLeaveDetailsActivity.class, tap(mine, leave, R.id.btnDetail));
        // The details row is found by the text "Family function", not by the subject passed to
        // applyLeave.
        View detail = row(details, "Family function");
        assertTrue(shows(detail, "Full Day"));
        // Cancelling returns the 2 days, so the balance goes back to 3 below.
        assertEquals("Leave cancelled successfully", delete(details, detail, R.id.btnAction));
        assertTrue(shows(row(details, "Family function"), "Cancelled"));
        assertEquals("3", balance("left"));
    }

    @Test
    public void halfDaysCountHalfAndReversedDatesAreRefused() throws Exception {
        Activity types = open(StudentManageMyLeavesActivity.class, new Intent());
        // Day 6 to day 5 is refused before any days are counted.
        assertEquals("End date is before the start date", applyLeave(types, "Casual Leave", "Fever", 6, "Full Day", 5, "Full Day"));
        assertEquals("Leave Applied Successfully", applyLeave(types, "Casual Leave", "Fever", 4, "Half Day", 5, "Full Day"));
        assertEquals("Leave Applied Successfully", applyLeave(types, "Casual Leave", "Dentist", 8, "Half Day", 8, "Half Day"));
        // A half day on 4 plus a full day on 5 is 1.5 days, and a half day on 8 alone is 0.5. That
        // makes 2 in all, leaving 3 − 2 = 1.
        assertEquals("1", balance("left"));
    }
}
