/*
 * Exercises the leave flow end to end: a student and a teacher apply, a teacher decides the
 * student's request, and an admin decides the teacher's. `decide` drives each approve or reject
 * dialog and returns the toast it produces. `myLeave` walks a requester's screens to that
 * requester's row. The store is then read directly to check that the remarks landed in separate
 * columns. setUp seeds one Casual Leave category with 5 days for each of two roles, so both
 * applicants have a balance.
 */
package com.prinenor.schoolmanageent.activities.teacher.leaves;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentManageMyLeaveListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentManageMyLeavesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.prinenor.schoolmanageent.AppTestSupport.insert;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.tap;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.answered;
import static com.prinenor.schoolmanageent.ScreenSteps.applyLeave;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The teacher's own leave, the teacher and the admin approve or reject pending requests; the requesters see the new state. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLeaveApprovalJobsTest {

    /**
     * Runs before each test; the leave rows it seeds are what `applyLeave` picks "Casual Leave"
     * from.
     */
    @Before
    public void setUp() throws Exception {
        startServer();
        // A single active category with id 1, which the per-role day rows below refer to.
        insert("leave_category", "{\"Leave_Cat_ID\": 1, \"Leave_Category_Name\": \"Casual Leave\", \"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_status_id\": \"1\"}");
        // The role number doubles as the row id, so the two inserted rows get distinct ids, 4 and
        // 6.
        for (int role : new int[] {4, 6}) {
            insert("leave_category_days", "{\"School_Cat_Leave_ID\": " + role + ", \"Leave_Cat_ID\": 1, \"Leave_Days\": 5, \"fld_school_id\": 1, \"fld_session_id\": 1, \"User_UserRoll\": " + role + ", \"ddlStatus\": \"1\"}");
        }
    }

    /** Taps the row's button, types the remark into the dialog and taps its button; returns the toast. */
    private static String decide(Activity list, View row, int button, int remarkField, int confirm, String remark) throws Exception {
        // Clears earlier toasts, so the wait below can only end on the toast that this decision
        // produces.
        ShadowToast.reset();
        row.findViewById(button).performClick();
        // The row button opens a dialog; the latest dialog is taken to be that remark dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(remarkField)).setText(remark);
        dialog.findViewById(confirm).performClick();
        // Waits for the server reply, which shows up as a toast, before the toast text is read.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        answered();
        // The returned text is what callers assert: an error for an empty remark, a success
        // message otherwise.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the requester's row for this subject, as the current login sees it.
     */
    private static View myLeave(String subject) throws Exception {
        Activity types = open(StudentManageMyLeavesActivity.class, new Intent());
        // The value that `tap` returns is used as the start intent of the leave list screen. The
        // row is then looked up by the leave subject.
        return row(open(StudentManageMyLeaveListActivity.class, tap(types, row(types, "Leave Name : Casual Leave"), R.id.btnView)), subject);
    }

    /**
     * One test, because the admin step and the final checks depend on requests that earlier steps
     * created and decided.
     */
    @Test
    public void theTeacherDecidesStudentsLeavesAndTheAdminTheTeachersOwn() throws Exception {
        loginAs("student");
        // The student picks days 4 and 5, both full days; these two days give the availed count
        // checked at the end.
        assertEquals("Leave Applied Successfully", applyLeave(open(StudentManageMyLeavesActivity.class, new Intent()),
                "Casual Leave", "Sister's wedding", 4, "Full Day", 5, "Full Day"));
        loginAs("teacher");
        // The teacher applies through the same leave screens as the student.
        assertEquals("Leave Applied Successfully", applyLeave(open(StudentManageMyLeavesActivity.class, new Intent()),
                "Casual Leave", "Conference", 11, "Full Day", 13, "Full Day"));

        Activity list = open(TeacherLeaveApproveRejectListActivity.class, new Intent());
        // The teacher's own "Conference" request must not be listed for the teacher to decide.
        assertNull(row(list, "Conference"));
        View leave = row(list, "Asha Verma");
        assertTrue(shows(leave, "Sister's wedding") && shows(leave, "Pending"));
        // An empty remark is refused with a toast, which leaves the request pending so the same
        // row can be approved next.
        assertEquals("Please enter remark", decide(list, leave, R.id.btnApprove, R.id.edtApproveLeaveRemark, R.id.btnApprove, ""));
        assertEquals("Leave Approved Successfully", decide(list, leave, R.id.btnApprove, R.id.edtApproveLeaveRemark, R.id.btnApprove, "Granted"));
        // The row is looked up again to read the state shown after the approval.
        assertTrue(shows(row(list, "Asha Verma"), "Approved"));

        loginAs("admin");
        list = open(TeacherLeaveApproveRejectListActivity.class, new Intent());
        // Under the admin login, the same list shows the teacher's request, listed under the
        // teacher's name.
        leave = row(list, "Ravi Kumar");
        assertTrue(shows(leave, "Conference"));
        // Rejecting uses the reject button and remark field instead of the approve ones; both are
        // passed in as ids.
        assertEquals("Leave Rejected Successfully", decide(list, leave, R.id.btnReject, R.id.edtRejectLeaveRemark, R.id.btnReject, "Exams week"));
        assertTrue(shows(row(list, "Ravi Kumar"), "Rejected"));
        // An approval remark is stored in Leave_Approved_Remark, while a rejection reason goes to
        // Leave_Rejected_Reason.
        assertEquals("Granted", Store.text(store().find("emp_leave", "Leave_Subject", "Sister's wedding"), "Leave_Approved_Remark"));
        assertEquals("Exams week", Store.text(store().find("emp_leave", "Leave_Subject", "Conference"), "Leave_Rejected_Reason"));

        loginAs("teacher");
        // Each requester then sees the decision on their own leave list.
        assertTrue(shows(myLeave("Conference"), "Rejected"));
        loginAs("student");
        assertTrue(shows(myLeave("Sister's wedding"), "Approved"));
        View types = row(open(StudentManageMyLeavesActivity.class, new Intent()), "Leave Name : Casual Leave");
        // The two full days 4 and 5 count as 2 availed, and 5 allotted minus 2 leaves a balance of
        // 3.
        assertTrue(shows(types.findViewById(R.id.txtAvailedLeave), "2") && shows(types.findViewById(R.id.txtLeaveBalance), "3"));
    }
}
