package com.prinenor.schoolmanageent.activities.schooladmin.fee_management;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.prinenor.schoolmanageent.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import stubserver.SchoolServer;
import stubserver.Store;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SA14-SA19: the school admin's fee screens, opened from the Fee Management menu (on a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FeeManagementTest {
    private static final Gson GSON = new Gson();

    @Before
    public void setUp() {
        startServer();
    }

    /** Runs the main looper, with the clock moving so that lists lay out. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the nearest clickable view around the visible text under root; false if it is not shown. */
    public static boolean tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The dialog on top, if it is showing. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Logs in, opens the drawer item, taps the tile and the chooser entry (if any): the Intent that starts the screen. */
    public static Intent openFromMenu(String user, int drawerItem, String tile, String entry) throws Exception {
        Intent intent = loginAs(user);
        Activity dashboard = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ((NavigationView) dashboard.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(drawerItem, 0);
        waitUntil(() -> {
            settle();
            return tap(dashboard.getWindow().getDecorView(), tile);
        });
        if (entry != null) {
            settle();
            assertTrue(tap(shownDialog().getWindow().getDecorView(), entry));
        }
        return shadowOf(dashboard).getNextStartedActivity();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the field, then the entry in the chooser it opens, once its list has come from the server. */
    public static void pick(Activity activity, int field, String entry) throws Exception {
        waitUntil(() -> {
            settle();
            activity.findViewById(field).performClick();
            settle();
            return shownDialog() != null && tap(shownDialog().getWindow().getDecorView(), entry);
        });
        settle();
    }

    /** Waits until the screen shows the text. */
    public static void waitFor(Activity activity, String text) throws Exception {
        waitUntil(() -> {
            settle();
            return shows(activity.getWindow().getDecorView(), text);
        });
    }

    /** Taps the button, then waits until the screen closes with the toast. */
    public static void submit(Activity activity, int button, String toast) throws Exception {
        activity.findViewById(button).performClick();
        waitUntil(() -> {
            settle();
            return activity.isFinishing();
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void type(RecyclerView rows, int row, String description, String amount) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.edtDescription)).setText(description);
        ((EditText) rows.getChildAt(row).findViewById(R.id.edtFeeAmount)).setText(amount);
    }

    @Test
    public void feeStructureIsAddedListedEditedAndDeleted() throws Exception {
        SAFeeManageStudentFeeStructureAddActivity add = start(SAFeeManageStudentFeeStructureAddActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Student Fee Structure", "Add Fee"));
        // The harmless mistake: no session chosen.
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please select session", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.txtSelectAcademicSession, "2026-2027");
        pick(add, R.id.txtSelectClass, "Class 5");
        RecyclerView rows = add.findViewById(R.id.recyclerView);
        type(rows, 0, "Tuition", "1200");
        add.findViewById(R.id.txtAddMoreTitleDescription).performClick();
        waitUntil(() -> {
            settle();
            return rows.getChildCount() == 2;
        });
        type(rows, 1, "Library", "300");
        submit(add, R.id.btnAdd, "Inserted");

        Intent view = openFromMenu("admin", R.id.nav_item_fee_management, "Manage Student Fee Structure", "View Fee");
        SAFeeManageStudentFeeStructureListActivity list = start(SAFeeManageStudentFeeStructureListActivity.class, view);
        waitFor(list, "1500");
        assertTrue(shows(list.getWindow().getDecorView(), "Class 5"));

        RecyclerView listed = list.findViewById(R.id.recyclerView);
        listed.getChildAt(0).findViewById(R.id.imgEdit).performClick();
        SAFeeManageStudentFeeStructureAddActivity edit = start(SAFeeManageStudentFeeStructureAddActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView editRows = edit.findViewById(R.id.recyclerView);
        waitUntil(() -> {
            settle();
            return editRows.getChildCount() == 2;
        });
        assertEquals("Tuition", ((EditText) editRows.getChildAt(0).findViewById(R.id.edtDescription)).getText().toString());
        type(editRows, 1, "Library", "500");
        submit(edit, R.id.btnAdd, "Updated");

        list = start(SAFeeManageStudentFeeStructureListActivity.class, view);
        waitFor(list, "1700");
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SAFeeManageStudentFeeStructureListActivity emptied = list;
        waitUntil(() -> {
            settle();
            return emptied.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE;
        });
        assertEquals("Remove Student Fee Structure Properly", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(emptied.getWindow().getDecorView(), "1700"));
    }

    /** The live store of the stand-in server, for rows that another job's screens create. */
    public static Store store() {
        return SchoolServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort()).store();
    }

    /** Class 5's fee structure (1200 + 300) and a late fee of 100 for it; the session began daysAgo days ago. */
    public static void feesDue(int daysAgo) {
        store().rows("fee_structure").add(GSON.fromJson("{\"Fee_id\": 1, \"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_class_id\": 1, \"Sturecture\": ["
                + "{\"id\": 1, \"fee_description\": \"Tuition\", \"fee_amount\": 1200}, {\"id\": 2, \"fee_description\": \"Library\", \"fee_amount\": 300}]}", JsonObject.class));
        store().rows("late_fee").add(GSON.fromJson("{\"id\": 1, \"School_id\": 1, \"Session_id\": 1, \"Class_id\": 1, \"fld_desc\": \"After the due date\", \"fld_amount\": 100}", JsonObject.class));
        store().find("session", "fld_session_id", "1").addProperty("start_date", LocalDate.now().minusDays(daysAgo) + " 00:00:00");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks session, class, section and student, and waits for the student's fee. */
    private static void pickStudent(Activity deposit) throws Exception {
        pick(deposit, R.id.txtSelectAcademicSession, "2026-2027");
        pick(deposit, R.id.txtSelectClass, "Class 5");
        pick(deposit, R.id.txtSelectSection, "A");
        pick(deposit, R.id.txtSelectStudent, "Asha Verma");
        waitUntil(() -> {
            settle();
            return text(deposit, R.id.edtDepositFee).equals("1500");
        });
    }

    @Test
    public void depositsAddTheLateFeeAndAreListed() throws Exception {
        feesDue(10);
        SAFeeMngMngDepositFeeAddActivity deposit = start(SAFeeMngMngDepositFeeAddActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Deposit Fee", "Deposit Fee"));
        pickStudent(deposit);
        waitFor(deposit, "1600");
        assertEquals("100", text(deposit, R.id.edtLateFee));
        assertEquals("10", text(deposit, R.id.edtLateFeeDays));
        pick(deposit, R.id.txtDepositType, "Cash");
        ((EditText) deposit.findViewById(R.id.edtDescriptionRemark)).setText("First term");
        deposit.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please enter transaction number", ShadowToast.getTextOfLatestToast());
        ((EditText) deposit.findViewById(R.id.edtTransactionNumber)).setText("TXN-1");
        submit(deposit, R.id.btnAdd, "Inserted");

        SAFeeMngMngDepositFeeFlexibleAddActivity flexible = start(SAFeeMngMngDepositFeeFlexibleAddActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Deposit Fee", "Flexible Deposit Fee"));
        pickStudent(flexible);
        pick(flexible, R.id.txtDepositType, "Bank DD");
        ((EditText) flexible.findViewById(R.id.edtTransactionNumber)).setText("DD-7");
        ((EditText) flexible.findViewById(R.id.edtDescriptionRemark)).setText("Second term");
        submit(flexible, R.id.btnAdd, "Inserted");

        SAFeeMngMngDepositFeeListingActivity list = start(SAFeeMngMngDepositFeeListingActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Deposit Fee", "View Deposit Fee"));
        waitFor(list, "1600");
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("DD-7", Store.text(store().rows("fee_deposit").get(1), "feetransaction_no"));
    }

    @Test
    public void noLateFeeBeforeTheDueDateNorFromAnotherClassesRule() throws Exception {
        feesDue(-5);
        store().rows("late_fee").add(GSON.fromJson("{\"id\": 2, \"School_id\": 1, \"Session_id\": 1, \"Class_id\": 2, \"fld_desc\": \"Other class\", \"fld_amount\": 40}", JsonObject.class));
        SAFeeMngMngDepositFeeAddActivity deposit = start(SAFeeMngMngDepositFeeAddActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Deposit Fee", "Deposit Fee"));
        pickStudent(deposit);
        waitUntil(() -> {
            settle();
            return text(deposit, R.id.edtTotalDepositAmountWithLateFee).equals("1500");
        });
        assertEquals("0", text(deposit, R.id.edtLateFee));
        assertEquals("0", text(deposit, R.id.edtLateFeeDays));

        store().find("session", "fld_session_id", "1").addProperty("start_date", LocalDate.now().minusDays(3) + " 00:00:00");
        store().rows("late_fee").get(1).addProperty("Class_id", 1);
        pick(deposit, R.id.txtSelectStudent, "Asha Verma");
        waitFor(deposit, "1640");
        assertEquals("3", text(deposit, R.id.edtLateFeeDays));
    }

    @Test
    public void lateFeeRulesAreAddedListedAndEdited() throws Exception {
        SAFeeMngMngLateFeeAddActivity add = start(SAFeeMngMngLateFeeAddActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Late Fee", "Add Late Fee"));
        pick(add, R.id.txtSelectAcademicSession, "2026-2027");
        pick(add, R.id.txtSelectClass, "Class 5");
        ((EditText) add.findViewById(R.id.edtLateFeeAmount)).setText("100");
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please enter late fee description", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtDescription)).setText("After the due date");
        submit(add, R.id.btnAdd, "Inserted");

        Intent view = openFromMenu("admin", R.id.nav_item_fee_management, "Manage Late Fee", "View Late Fee");
        SAFeeMngMngLateFeeListActivity list = start(SAFeeMngMngLateFeeListActivity.class, view);
        waitFor(list, "After the due date");
        assertTrue(shows(list.getWindow().getDecorView(), "100"));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.imgEdit).performClick();
        SAFeeMngMngLateFeeAddActivity edit = start(SAFeeMngMngLateFeeAddActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> {
            settle();
            return text(edit, R.id.edtLateFeeAmount).equals("100");
        });
        ((EditText) edit.findViewById(R.id.edtLateFeeAmount)).setText("150");
        submit(edit, R.id.btnAdd, "Updated");
        waitFor(start(SAFeeMngMngLateFeeListActivity.class, view), "150");
    }

    @Test
    public void concessionsAreAddedListedEditedAndShownAsRefunds() throws Exception {
        SAFeeMngMngConcessionFeeAddActivity add = start(SAFeeMngMngConcessionFeeAddActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Fee Concession", "Add New Fee Concession"));
        pick(add, R.id.txtSelectAcademicSession, "2026-2027");
        pick(add, R.id.txtSelectClass, "Class 5");
        pick(add, R.id.txtSelectSection, "A");
        pick(add, R.id.txtSelectStudent, "Asha Verma");
        add.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please enter Refund Amount", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtAmount)).setText("250");
        ((EditText) add.findViewById(R.id.edtDescriptionRemark)).setText("Sibling");
        submit(add, R.id.btnAdd, "Inserted");

        SAFeeMngMngFeeConcessionFeeListActivity list = start(SAFeeMngMngFeeConcessionFeeListActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Fee Concession", "View Fee Concession"));
        waitFor(list, "250");
        assertTrue(shows(list.getWindow().getDecorView(), "Asha Verma"));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.imgEdit).performClick();
        SAFeeMngMngConcessionFeeAddActivity edit = start(SAFeeMngMngConcessionFeeAddActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> {
            settle();
            return text(edit, R.id.edtAmount).equals("250");
        });
        assertEquals("A", text(edit, R.id.txtSelectSection));
        ((EditText) edit.findViewById(R.id.edtAmount)).setText("300");
        submit(edit, R.id.btnAdd, "Updated");

        SAFeeMngMngRefundFeeListActivity refunds = start(SAFeeMngMngRefundFeeListActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Refund Fee", null));
        waitFor(refunds, "300");
        assertTrue(shows(refunds.getWindow().getDecorView(), "Sibling"));
    }

    @Test
    public void waiversAreAddedListedAndEdited() throws Exception {
        SAFeeMngMngFeeWaiverOffAddActivity add = start(SAFeeMngMngFeeWaiverOffAddActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Fee Waiver Off", "Add Waiver Off Fee"));
        pick(add, R.id.txtSelectAcademicSession, "2026-2027");
        pick(add, R.id.txtSelectClass, "Class 5");
        pick(add, R.id.txtSelectSection, "A");
        pick(add, R.id.txtSelectStudent, "Asha Verma");
        ((EditText) add.findViewById(R.id.edtDescriptionRemark)).setText("Scholarship");
        submit(add, R.id.btnAdd, "Inserted");

        SAFeeMngMngFeeWaiverOffListActivity list = start(SAFeeMngMngFeeWaiverOffListActivity.class,
                openFromMenu("admin", R.id.nav_item_fee_management, "Manage Fee Waiver Off", "View Waiver Off"));
        waitFor(list, "Scholarship");
        assertTrue(shows(list.getWindow().getDecorView(), "Asha Verma"));
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.imgEdit).performClick();
        SAFeeMngMngFeeWaiverOffAddActivity edit = start(SAFeeMngMngFeeWaiverOffAddActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> {
            settle();
            return text(edit, R.id.edtDescriptionRemark).equals("Scholarship");
        });
        ((EditText) edit.findViewById(R.id.edtDescriptionRemark)).setText("");
        edit.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please enter Waiver description", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edtDescriptionRemark)).setText("Full scholarship");
        submit(edit, R.id.btnAdd, "Updated");
        assertEquals("Full scholarship", Store.text(store().rows("waiver").get(0), "remark"));
    }
}
