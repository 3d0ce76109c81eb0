package com.prinenor.schoolmanageent.activities.schooladmin.fee_management;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageStudentFeeStructureAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageStudentFeeStructureListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
}
