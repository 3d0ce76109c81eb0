/*
 * Tests the school admin's fee screens: fee structures, deposits with the late fee, late fee
 * rules, concessions (which also appear as refunds) and waivers. Each test opens a screen from the
 * Fee Management menu, fills it and submits through submit. It then checks the list screen,
 * sometimes by reopening it from a saved Intent. feesDue seeds a structure totalling 1500, a late
 * fee of 100 and the session's start date, and is public so ParentsFeesTest can reuse it.
 * pickStudent and text read the deposit form's computed fields.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_deposit_fee.SAFeeMngMngDepositFeeAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_deposit_fee.SAFeeMngMngDepositFeeFlexibleAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_deposit_fee.SAFeeMngMngDepositFeeListingActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngConcessionFeeAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionFeeListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_late_fee.SAFeeMngMngLateFeeAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_late_fee.SAFeeMngMngLateFeeListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_refund_fee.SAFeeMngMngRefundFeeListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageStudentFeeStructureAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageStudentFeeStructureListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.Store;

import static com.prinenor.schoolmanageent.AppTestSupport.insert;
import static com.prinenor.schoolmanageent.AppTestSupport.laidOut;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.store;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static com.prinenor.schoolmanageent.ScreenSteps.choose;
import static com.prinenor.schoolmanageent.ScreenSteps.confirmButton;
import static com.prinenor.schoolmanageent.ScreenSteps.dashboard;
import static com.prinenor.schoolmanageent.ScreenSteps.inRow;
import static com.prinenor.schoolmanageent.ScreenSteps.open;
import static com.prinenor.schoolmanageent.ScreenSteps.openFromMenu;
import static com.prinenor.schoolmanageent.ScreenSteps.pickClassSection;
import static com.prinenor.schoolmanageent.ScreenSteps.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The school admin's fee screens, opened from the Fee Management menu (on a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FeeManagementTest {

    @Before
    public void setUp() {
        // Every test reads or writes the store and opens screens that call the server, so it is
        // started first.
        startServer();
    }

    /**
     * Reaches a row through getChildAt, which only sees rows that are laid out as child views.
     * That is why the class uses a tall screen and waits for the second row before typing into it.
     */
    private static void type(RecyclerView rows, int row, String description, String amount) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.edtDescription)).setText(description);
        ((EditText) rows.getChildAt(row).findViewById(R.id.edtFeeAmount)).setText(amount);
    }

    @Test
    public void feeStructureIsAddedListedEditedAndDeleted() throws Exception {
        SAFeeManageStudentFeeStructureAddActivity add = open(SAFeeManageStudentFeeStructureAddActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Student Fee Structure", "Add Fee"));
        // The harmless mistake: no session chosen.
        add.findViewById(R.id.btnAdd).performClick();
        // With nothing chosen, the session check fails first.
        assertEquals("Please select session", ShadowToast.getTextOfLatestToast());
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        choose(add, R.id.txtSelectClass, "Class 5");
        RecyclerView rows = add.findViewById(R.id.recyclerView);
        type(rows, 0, "Tuition", "1200");
        // Adds a second description row, filled once it appears as a child view.
        add.findViewById(R.id.txtAddMoreTitleDescription).performClick();
        // Waits until the new row exists as a child, so the next type call can find it.
        waitUntil(() -> ((RecyclerView) laidOut(rows)).getChildCount() == 2);
        type(rows, 1, "Library", "300");
        submit(add, R.id.btnAdd, "Inserted");

        // The Intent is kept so the list can be reopened after the edit.
        Intent view = openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Student Fee Structure", "View Fee");
        SAFeeManageStudentFeeStructureListActivity list = open(SAFeeManageStudentFeeStructureListActivity.class, view);
        // 1200 + 300 = 1500 is expected as the structure's total.
        waitShows(list, "1500");
        assertTrue(shows(list.getWindow().getDecorView(), "Class 5"));

        inRow(list, 0, R.id.imgEdit).performClick();
        // The edit icon starts the add activity again. getNextStartedActivity hands that started
        // Intent to open.
        SAFeeManageStudentFeeStructureAddActivity edit = open(SAFeeManageStudentFeeStructureAddActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView editRows = edit.findViewById(R.id.recyclerView);
        waitUntil(() -> ((RecyclerView) laidOut(editRows)).getChildCount() == 2);
        // The edit form must be prefilled with the saved rows in their order.
        assertEquals("Tuition", ((EditText) editRows.getChildAt(0).findViewById(R.id.edtDescription)).getText().toString());
        // Library goes from 300 to 500, so the total becomes 1200 + 500 = 1700.
        type(editRows, 1, "Library", "500");
        submit(edit, R.id.btnAdd, "Updated");

        list = open(SAFeeManageStudentFeeStructureListActivity.class, view);
        // Reopens from the saved Intent and expects the new total of 1700.
        waitShows(list, "1700");
        inRow(list, 0, R.id.imgDelete).performClick();
        // Delete waits for confirmation in a dialog.
        confirmButton().performClick();
        // list was reassigned above, so the lambda needs an effectively final copy of it.
        SAFeeManageStudentFeeStructureListActivity emptied = list;
        waitUntil(() -> emptied.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
        // This is the toast text the delete is expected to show.
        assertEquals("Remove Student Fee Structure Properly", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(emptied.getWindow().getDecorView(), "1700"));
    }

    /** Class 5's fee structure (1200 + 300) and a late fee of 100 for it; the session began daysAgo days ago. */
    public static void feesDue(int daysAgo) {
        // The two structure items total 1500, the amount that pickStudent waits for.
        insert("fee_structure", "{\"Fee_id\": 1, \"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_class_id\": 1, \"Sturecture\": ["
                + "{\"id\": 1, \"fee_description\": \"Tuition\", \"fee_amount\": 1200}, {\"id\": 2, \"fee_description\": \"Library\", \"fee_amount\": 300}]}");
        // One late fee rule of 100 for class id 1 in session 1.
        insert("late_fee", "{\"id\": 1, \"School_id\": 1, \"Session_id\": 1, \"Class_id\": 1, \"fld_desc\": \"After the due date\", \"fld_amount\": 100}");
        // Sets the session's start to midnight daysAgo days before today. A negative value puts it
        // in the future, so no late days have passed yet. The deposit screen shows daysAgo as the
        // late fee days, for example 10.
        store().find("session", "fld_session_id", "1").addProperty("start_date", LocalDate.now().minusDays(daysAgo) + " 00:00:00");
    }

    private static String text(Activity activity, int id) {
        // Works for EditText fields too, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks session, class, section and student, and waits for the student's fee. */
    private static void pickStudent(Activity deposit) throws Exception {
        pickClassSection(deposit);
        choose(deposit, R.id.txtSelectStudent, "Asha Verma");
        // A deposit fee of 1500 means the student's fee structure has loaded.
        waitUntil(() -> text(deposit, R.id.edtDepositFee).equals("1500"));
    }

    @Test
    public void depositsAddTheLateFeeAndAreListed() throws Exception {
        feesDue(10);
        SAFeeMngMngDepositFeeAddActivity deposit = open(SAFeeMngMngDepositFeeAddActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Deposit Fee", "Deposit Fee"));
        pickStudent(deposit);
        // 1500 + 100 = 1600. The late fee is added once and is not multiplied by the 10 days.
        waitShows(deposit, "1600");
        assertEquals("100", text(deposit, R.id.edtLateFee));
        // Ten days equals the daysAgo passed to feesDue.
        assertEquals("10", text(deposit, R.id.edtLateFeeDays));
        choose(deposit, R.id.txtDepositType, "Cash");
        ((EditText) deposit.findViewById(R.id.edtDescriptionRemark)).setText("First term");
        deposit.findViewById(R.id.btnAdd).performClick();
        // Even a cash deposit needs a transaction number before it is saved.
        assertEquals("Please enter transaction number", ShadowToast.getTextOfLatestToast());
        ((EditText) deposit.findViewById(R.id.edtTransactionNumber)).setText("TXN-1");
        submit(deposit, R.id.btnAdd, "Inserted");

        SAFeeMngMngDepositFeeFlexibleAddActivity flexible = open(SAFeeMngMngDepositFeeFlexibleAddActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Deposit Fee", "Flexible Deposit Fee"));
        // The flexible screen uses the same field ids, so pickStudent works on it too.
        pickStudent(flexible);
        choose(flexible, R.id.txtDepositType, "Bank DD");
        ((EditText) flexible.findViewById(R.id.edtTransactionNumber)).setText("DD-7");
        ((EditText) flexible.findViewById(R.id.edtDescriptionRemark)).setText("Second term");
        submit(flexible, R.id.btnAdd, "Inserted");

        SAFeeMngMngDepositFeeListingActivity list = open(SAFeeMngMngDepositFeeListingActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Deposit Fee", "View Deposit Fee"));
        waitShows(list, "1600");
        // Both deposits, the regular one and the flexible one, are listed.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The second fee_deposit row is the flexible deposit, and its transaction number must be
        // stored in feetransaction_no.
        assertEquals("DD-7", Store.text(store().rows("fee_deposit").get(1), "feetransaction_no"));
    }

    @Test
    public void noLateFeeBeforeTheDueDateNorFromAnotherClassesRule() throws Exception {
        // The session starts five days from now, so the due date has not passed.
        feesDue(-5);
        // A second rule of 40, for class id 2, must not apply to this class.
        insert("late_fee", "{\"id\": 2, \"School_id\": 1, \"Session_id\": 1, \"Class_id\": 2, \"fld_desc\": \"Other class\", \"fld_amount\": 40}");
        SAFeeMngMngDepositFeeAddActivity deposit = open(SAFeeMngMngDepositFeeAddActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Deposit Fee", "Deposit Fee"));
        pickStudent(deposit);
        // 1500 with no late fee: one rule is not due yet and the other belongs to another class.
        waitUntil(() -> text(deposit, R.id.edtTotalDepositAmountWithLateFee).equals("1500"));
        assertEquals("0", text(deposit, R.id.edtLateFee));
        assertEquals("0", text(deposit, R.id.edtLateFeeDays));

        // Moves the start to three days ago, so the late fee now applies.
        store().find("session", "fld_session_id", "1").addProperty("start_date", LocalDate.now().minusDays(3) + " 00:00:00");
        // The second late_fee row, the one inserted above for class 2, is moved to class 1, so
        // both rules now count.
        store().rows("late_fee").get(1).addProperty("Class_id", 1);
        // Picking the student again makes the screen compute the fees once more.
        choose(deposit, R.id.txtSelectStudent, "Asha Verma");
        // 1500 + 100 + 40 = 1640: every matching rule is added once.
        waitShows(deposit, "1640");
        assertEquals("3", text(deposit, R.id.edtLateFeeDays));
    }

    @Test
    public void lateFeeRulesAreAddedListedAndEdited() throws Exception {
        SAFeeMngMngLateFeeAddActivity add = open(SAFeeMngMngLateFeeAddActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Late Fee", "Add Late Fee"));
        choose(add, R.id.txtSelectAcademicSession, "2026-2027");
        choose(add, R.id.txtSelectClass, "Class 5");
        ((EditText) add.findViewById(R.id.edtLateFeeAmount)).setText("100");
        add.findViewById(R.id.btnAdd).performClick();
        // The description is checked after the amount, so its toast appears once an amount is
        // entered.
        assertEquals("Please enter late fee description", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtDescription)).setText("After the due date");
        submit(add, R.id.btnAdd, "Inserted");

        Intent view = openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Late Fee", "View Late Fee");
        SAFeeMngMngLateFeeListActivity list = open(SAFeeMngMngLateFeeListActivity.class, view);
        waitShows(list, "After the due date");
        // The rule's amount of 100 must show in the list.
        assertTrue(shows(list.getWindow().getDecorView(), "100"));
        inRow(list, 0, R.id.imgEdit).performClick();
        SAFeeMngMngLateFeeAddActivity edit = open(SAFeeMngMngLateFeeAddActivity.class, shadowOf(list).getNextStartedActivity());
        // Waits for the edit form to be prefilled with the saved amount.
        waitUntil(() -> text(edit, R.id.edtLateFeeAmount).equals("100"));
        ((EditText) edit.findViewById(R.id.edtLateFeeAmount)).setText("150");
        submit(edit, R.id.btnAdd, "Updated");
        // Reopens the list from the saved Intent and expects the new amount of 150.
        waitShows(open(SAFeeMngMngLateFeeListActivity.class, view), "150");
    }

    @Test
    public void concessionsAreAddedListedEditedAndShownAsRefunds() throws Exception {
        SAFeeMngMngConcessionFeeAddActivity add = open(SAFeeMngMngConcessionFeeAddActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Fee Concession", "Add New Fee Concession"));
        pickClassSection(add);
        choose(add, R.id.txtSelectStudent, "Asha Verma");
        add.findViewById(R.id.btnAdd).performClick();
        // Without an amount, this toast text is expected on the concession form.
        assertEquals("Please enter Refund Amount", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtAmount)).setText("250");
        ((EditText) add.findViewById(R.id.edtDescriptionRemark)).setText("Sibling");
        submit(add, R.id.btnAdd, "Inserted");

        SAFeeMngMngFeeConcessionFeeListActivity list = open(SAFeeMngMngFeeConcessionFeeListActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Fee Concession", "View Fee Concession"));
        waitShows(list, "250");
        assertTrue(shows(list.getWindow().getDecorView(), "Asha Verma"));
        inRow(list, 0, R.id.imgEdit).performClick();
        // The edit icon starts the add activity, opened here from its Intent.
        SAFeeMngMngConcessionFeeAddActivity edit = open(SAFeeMngMngConcessionFeeAddActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> text(edit, R.id.edtAmount).equals("250"));
        // The edit form must restore section A along with the amount.
        assertEquals("A", text(edit, R.id.txtSelectSection));
        ((EditText) edit.findViewById(R.id.edtAmount)).setText("300");
        submit(edit, R.id.btnAdd, "Updated");

        // null means the Manage Refund Fee entry opens directly, with no second entry chosen.
        SAFeeMngMngRefundFeeListActivity refunds = open(SAFeeMngMngRefundFeeListActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Refund Fee", null));
        // The concession, updated to 300 and with its remark, is expected in the refund list.
        waitShows(refunds, "300");
        assertTrue(shows(refunds.getWindow().getDecorView(), "Sibling"));
    }

    @Test
    public void waiversAreAddedListedAndEdited() throws Exception {
        SAFeeMngMngFeeWaiverOffAddActivity add = open(SAFeeMngMngFeeWaiverOffAddActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Fee Waiver Off", "Add Waiver Off Fee"));
        pickClassSection(add);
        choose(add, R.id.txtSelectStudent, "Asha Verma");
        ((EditText) add.findViewById(R.id.edtDescriptionRemark)).setText("Scholarship");
        // The waiver form takes no amount, only the student and a remark.
        submit(add, R.id.btnAdd, "Inserted");

        SAFeeMngMngFeeWaiverOffListActivity list = open(SAFeeMngMngFeeWaiverOffListActivity.class,
                openFromMenu(dashboard("admin"), R.id.nav_item_fee_management, "Manage Fee Waiver Off", "View Waiver Off"));
        waitShows(list, "Scholarship");
        assertTrue(shows(list.getWindow().getDecorView(), "Asha Verma"));
        inRow(list, 0, R.id.imgEdit).performClick();
        SAFeeMngMngFeeWaiverOffAddActivity edit = open(SAFeeMngMngFeeWaiverOffAddActivity.class, shadowOf(list).getNextStartedActivity());
        // Waits for the edit form to load the saved remark.
        waitUntil(() -> text(edit, R.id.edtDescriptionRemark).equals("Scholarship"));
        ((EditText) edit.findViewById(R.id.edtDescriptionRemark)).setText("");
        edit.findViewById(R.id.btnAdd).performClick();
        // A blank remark must be rejected on edit.
        assertEquals("Please enter Waiver description", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edtDescriptionRemark)).setText("Full scholarship");
        submit(edit, R.id.btnAdd, "Updated");
        // The first waiver row must store the new remark in its remark column.
        assertEquals("Full scholarship", Store.text(store().rows("waiver").get(0), "remark"));
    }
}
