/*
 * Drives the admin's payroll screens under Robolectric, with a test server started and the admin
 * logged in before each test. addHoliday adds an active payroll holiday in November 2026 for the
 * 2026-2027 session. month chooses the seeded teacher, 2026 and November on a chooser screen, then
 * opens whichever screen its submit button starts. Holidays are added, listed, edited and deleted,
 * and pay scales are added, refused when repeated for the same staff member, listed and edited.
 * The last test joins these: each payroll holiday lowers the month's working days, and the paid
 * salary of 25000 is scaled by present days over working days.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.holiday.SAPayRollHolidayAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.holiday.SAPayRollHolidayListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_attendance.SAPayRollStaffAttenActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_attendance.SAPayRollStaffAttenListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.tap;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.delete;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.pickDate;
import static com.prinenor.schoolmanageent.ScreenSteps.refused;
import static com.prinenor.schoolmanageent.ScreenSteps.row;
import static com.prinenor.schoolmanageent.ScreenSteps.submit;
import static com.prinenor.schoolmanageent.ScreenSteps.tap;
import static com.prinenor.schoolmanageent.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payroll holidays, a staff member's month of attendance, pay scales and the month's salary. */
@RunWith(RobolectricTestRunner.class)
public class PayrollJobsTest {

    /**
     * One Intent is shared by every add-form open in this class; its only extra, isEdit false,
     * opens the form for adding.
     */
    private static final Intent ADD = new Intent().putExtra("isEdit", false);

    @Before
    public void setUp() throws Exception {
        startServer();
        loginAs("admin");
    }

    /** The session list (GetSessionList) and the status list (FILL_STATUS_ALL) belong to other groups' functions. */
    private static void addHoliday(String reason, int day) throws Exception {
        // Each holiday gets a fresh form; its reason is typed into the field whose id is
        // edtClassName.
        Activity add = open(SAPayRollHolidayAddActivity.class, ADD);
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        type(add, R.id.edtClassName, reason);
        // Month 10 is November because months are zero-based, so day 9 is listed as 2026-11-09.
        pickDate(add, R.id.txtHolidayDate, 2026, 10, day);
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd);
    }

    /** Chooses the teacher, November 2026 on the screen; returns the screen its submit button opens. */
    private static Activity month(Class<? extends Activity> screen) throws Exception {
        Activity chooser = open(screen, new Intent());
        // The chooser refuses a submit while no employee is chosen.
        assertEquals("Please select Employee Name.", refused(chooser, R.id.btnSubmit));
        // The staff list (STAFF_LIST_BY_SCHOOID) belongs to group c's functions.
        choose(chooser, R.id.txtSelectEmployeeName, "Ravi Kumar");
        choose(chooser, R.id.txtSelectYear, "2026");
        choose(chooser, R.id.txtSelectMonth, "November");
        // The button is clicked directly, not through submit, because the result checked is the
        // Activity the click starts.
        chooser.findViewById(R.id.btnSubmit).performClick();
        // getNextStartedActivity gives the Intent the click started; its component names the class
        // to open, and the same Intent is passed on with whatever extras the chooser put in it.
        Intent next = shadowOf(chooser).getNextStartedActivity();
        // The cast is unchecked, so callers assert the screen's actual type afterwards.
        return open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    @Test
    public void payrollHolidaysAreAddedListedEditedAndDeleted() throws Exception {
        // The empty holiday form is refused with the session message.
        assertEquals("Please select session", refused(open(SAPayRollHolidayAddActivity.class, ADD), R.id.btnAdd));
        addHoliday("Diwali", 9);
        addHoliday("Guru Nanak Jayanti", 24);

        Activity list = open(SAPayRollHolidayListActivity.class, new Intent());
        View row = row(list, "Diwali");
        // The row shows the holiday's date and its session.
        assertTrue(shows(row, "2026-11-09") && shows(row, "2026-2027"));
        Activity form = open(SAPayRollHolidayAddActivity.class, tap(list, row, R.id.imgEdit));
        assertTrue(shows(form.findViewById(R.id.txtHolidayDate), "2026-11-09"));
        type(form, R.id.edtClassName, "Deepavali");
        // The edit form asks for the session again.
        assertEquals("Please select session", refused(form, R.id.btnAdd));
        choose(form, R.id.txtSelectAcademicSession, "2026-2027");
        submit(form, R.id.btnAdd);

        list = open(SAPayRollHolidayListActivity.class, new Intent());
        // row gives null when nothing matches, so the edit replaced Diwali rather than adding
        // Deepavali beside it.
        assertNull(row(list, "Diwali"));
        assertEquals("Removed Successfully", delete(list, row(list, "Deepavali"), R.id.imgDelete));
        // A fresh listing must no longer have a Deepavali row after the delete.
        assertNull(row(open(SAPayRollHolidayListActivity.class, new Intent()), "Deepavali"));
    }

    @Test
    public void payScalesAreAddedListedAndEditedOneForEachStaffMember() throws Exception {
        // Two passes enter a pay scale for the same staff member: the first is stored and the
        // second must be turned away.
        for (int i = 0; i < 2; i++) {
            Activity add = open(SAPayRollStaffPayScaleAddActivity.class, ADD);
            choose(add, R.id.txtSelectEmployeeName, "Ravi Kumar");
            type(add, R.id.edtEnterBasicSalary, "20000");
            type(add, R.id.edtEnterHRA, "5000");
            type(add, R.id.edtEnterDearnessAllowance, "1000");
            type(add, R.id.edtEnterTransportationAllowances, "1000");
            type(add, R.id.edtEnterMedicalAllowance, "1000");
            type(add, R.id.edtEnterPhoneAllowances, "500");
            type(add, R.id.edtEnterDailyAllowance, "500");
            type(add, R.id.edtEnterExGratia, "500");
            type(add, R.id.edtEnterOtherAllowance, "500");
            // With all allowances set but no total, the refusal is the total-salary message.
            assertEquals("Please Enter Total Salary", refused(add, R.id.btnAdd));
            type(add, R.id.edtEnterTotalSalary, "30000");
            choose(add, R.id.txtSelectStatus, "ACTIVE");
            if (i == 0) {
                submit(add, R.id.btnAdd);
            } else {
                // The toasts are reset first, so waitUntil waits for the toast this click raises
                // rather than one shown earlier.
                ShadowToast.reset();
                add.findViewById(R.id.btnAdd).performClick();
                waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("This staff member already has a pay scale", ShadowToast.getTextOfLatestToast());
            }
        }

        Activity list = open(SAPayRollStaffPayScaleAllActivity.class, new Intent());
        View row = row(list, "Ravi Kumar");
        // The listed row shows the total of 30000 from the first pass.
        assertTrue(shows(row, "30000"));
        Activity form = open(SAPayRollStaffPayScaleAddActivity.class, tap(list, row, R.id.imgEdit));
        assertTrue(shows(form.findViewById(R.id.edtEnterHRA), "5000"));
        type(form, R.id.edtEnterTotalSalary, "25000");
        submit(form, R.id.btnAdd);
        assertTrue(shows(row(open(SAPayRollStaffPayScaleAllActivity.class, new Intent()), "Ravi Kumar"), "25000"));
    }

    @Test
    public void theMonthsAttendanceAndSalaryCountItsWorkingDaysLessHolidays() throws Exception {
        // November 2026: 30 days, 5 Sundays; the seeded rows mark 22 days present, 2 absent, 1 medical.
        Activity attendance = month(SAPayRollStaffAttenActivity.class);
        // For attendance the chooser leads to the list screen, which also opens a totals dialog.
        assertTrue(attendance instanceof SAPayRollStaffAttenListActivity);
        Dialog totals = ShadowDialog.getLatestDialog();
        // 30 days less 5 Sundays gives 25 working days.
        assertTrue(shows(totals.findViewById(R.id.txtTotalDays), "30") && shows(totals.findViewById(R.id.txtWorkingDays), "25"));
        // The seeded absence on 10 November shows as Absent.
        assertTrue(shows(row(attendance, "2026-11-10"), "Absent"));

        Activity add = open(SAPayRollStaffPayScaleAddActivity.class, ADD);
        choose(add, R.id.txtSelectEmployeeName, "Ravi Kumar");
        // Every allowance is set to zero, so the total of 25000 is the basic salary alone.
        for (int id : new int[] {R.id.edtEnterHRA, R.id.edtEnterDearnessAllowance, R.id.edtEnterTransportationAllowances,
                R.id.edtEnterMedicalAllowance, R.id.edtEnterPhoneAllowances, R.id.edtEnterDailyAllowance, R.id.edtEnterExGratia,
                R.id.edtEnterOtherAllowance}) {
            type(add, id, "0");
        }
        type(add, R.id.edtEnterBasicSalary, "25000");
        type(add, R.id.edtEnterTotalSalary, "25000");
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd);

        Activity salary = month(SAPayRollStaffPayScaleActivity.class);
        assertTrue(salary instanceof SAPayRollStaffPayScaleListActivity);
        // The present days come from the seeded attendance: 22 of the 25 working days.
        assertTrue(shows(salary.findViewById(R.id.txtWorkingDays), "25") && shows(salary.findViewById(R.id.txtPresentDays), "22"));
        // 25000 × 22 / 25 = 22000.
        assertTrue(shows(salary.findViewById(R.id.txtPaidSalary), "22000"));

        // A payroll holiday on Saturday 14 November, marked present, leaves 24 working days and 21 present on them.
        addHoliday("Childrens Day", 14);
        // month is run again so the salary screen is rebuilt with the new holiday counted.
        salary = month(SAPayRollStaffPayScaleActivity.class);
        // Leave days are the 2 absent days plus the 1 medical day, and the pay is 25000 × 21 / 24
        // = 21875.
        assertTrue(shows(salary.findViewById(R.id.txtWorkingDays), "24") && shows(salary.findViewById(R.id.txtLeaveDays), "3")
                && shows(salary.findViewById(R.id.txtPaidSalary), "21875"));
    }
}
