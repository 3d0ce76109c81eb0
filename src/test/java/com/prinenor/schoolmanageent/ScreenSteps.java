package com.prinenor.schoolmanageent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.prinenor.schoolmanageent.activities.student.StudentApplyLeaveActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.Calendar;

import static com.prinenor.schoolmanageent.AppTestSupport.laidOut;
import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.tapWhenShown;
import static com.prinenor.schoolmanageent.AppTestSupport.waitShows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps the job tests take on the app's screens: open, follow the menus, type, choose, find a row, submit, confirm. */
public final class ScreenSteps {

    /** Fills an add or edit form, naming the record name. */
    public interface Form {
        void fill(Activity form, String name) throws Exception;
    }

    private ScreenSteps() {
    }

    /** Starts the screen with the Intent (checking that it names this screen, if it names one) and waits until its opening requests have answered. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        if (intent.getComponent() != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(screen, new Intent(intent)).setup().get();
        answered();
        return activity;
    }

    /** Starts the screen with an empty Intent. */
    public static <T extends Activity> T open(Class<T> screen) throws Exception {
        return open(screen, new Intent());
    }

    /** Starts the activity an Intent names, as the app would. */
    public static Activity open(Intent intent) throws Exception {
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Logs in as the seeded user through LoginActivity and opens the dashboard it starts. */
    public static Activity dashboard(String userId) throws Exception {
        return open(loginAs(userId));
    }

    /** The Intent of the screen the activity has started (waiting for it). */
    public static Intent started(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the activity the given one has started (waiting for it). */
    public static Activity next(Activity from) throws Exception {
        return open(started(from));
    }

    /** Opens the screen the activity started, checking that it is the expected one. */
    public static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        return open(screen, started(from));
    }

    /** Opens the screen the activity started, checking that it is the expected one, and waits until it shows the text (null: none). */
    public static Activity opens(Activity from, Class<? extends Activity> screen, String text) throws Exception {
        Activity opened = next(from, screen);
        if (text != null) {
            waitShows(opened, text);
        }
        return opened;
    }

    /** Runs the looper until every progress dialog shown so far has been dismissed (the requests made so far have answered). */
    public static void answered() throws Exception {
        waitUntil(() -> !awaitingReply());
    }

    /** Whether a progress dialog is showing: a request has not been answered yet. */
    private static boolean awaitingReply() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Taps the dashboard's drawer item. */
    public static void openDrawerItem(Activity dashboard, int drawerItem) {
        ((NavigationView) dashboard.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(drawerItem, 0);
    }

    /** Dashboard drawer item, then the menu tile titled tile, then the chooser entry (null: none): the Intent the screen is started with. */
    public static Intent openFromMenu(Activity dashboard, int drawerItem, String tile, String entry) throws Exception {
        openDrawerItem(dashboard, drawerItem);
        tapWhenShown(dashboard.getWindow().getDecorView(), tile);
        if (entry != null) {
            waitUntil(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && AppTestSupport.tap(dialog.getWindow().getDecorView(), entry);
            });
        }
        return started(dashboard);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the chooser field and the entry showing the text in the dialog it opens, tapping again
     * until the dialog's list has come; waits for the lookups that follow.
     */
    public static void choose(Activity activity, int chooser, String text) throws Exception {
        waitUntil(() -> {
            if (!awaitingReply()) {
                activity.findViewById(chooser).performClick();
                ShadowLooper.idleMainLooper();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog) {
                return false;
            }
            if (AppTestSupport.tap(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
            dialog.dismiss();
            return false;
        });
        answered();
    }

    /** Taps the chooser view, waits for its dialog's list, and taps the view with this id in the row at the position. */
    public static void choose(View chooser, int position, int id) throws Exception {
        waitUntil(() -> {
            ShadowDialog.reset();
            chooser.performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Picks the seeded session, class and section (2026-2027, Class 5, A) through the form's pickers. */
    public static void pickClassSection(Activity form) throws Exception {
        choose(form, R.id.txtSelectAcademicSession, "2026-2027");
        choose(form, R.id.txtSelectClass, "Class 5");
        choose(form, R.id.txtSelectSection, "A");
    }

    /** Picks the date (month from 0) in the date dialog the view opens. */
    public static void pickDate(Activity activity, int view, int year, int month, int day) throws Exception {
        activity.findViewById(view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
    }

    /** Picks today in the date dialog the view opens. */
    public static void pickDate(Activity activity, int view) throws Exception {
        Calendar today = Calendar.getInstance();
        pickDate(activity, view, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets the date and time fields through their picker dialogs. */
    public static void pickDateTime(Activity activity, int dateId, int timeId, LocalDateTime at) throws Exception {
        pickDate(activity, dateId, at.getYear(), at.getMonthValue() - 1, at.getDayOfMonth());
        activity.findViewById(timeId).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.getHour(), at.getMinute());
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row of the list that shows the text, waiting for the list to be filled; null if none. */
    public static View row(RecyclerView list, String text) throws Exception {
        for (int tries = 0; tries < 50; tries++) {
            waitUntil(() -> true);
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The activity's list row that shows the text. */
    public static View row(Activity activity, String text) throws Exception {
        return row((RecyclerView) activity.findViewById(R.id.recyclerView), text);
    }

    /** The view with the id in the index-th row of the screen's list, waiting for the list to be filled. */
    public static <V extends View> V inRow(Activity activity, int index, int viewId) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> ((RecyclerView) laidOut(list)).getChildCount() > index);
        return list.getChildAt(index).findViewById(viewId);
    }

    /** Taps a view (0: the row itself) of the screen's list's row at the position (the dashboard's menu list first), scrolling it into view first. */
    public static void tap(Activity activity, int position, int viewId) {
        RecyclerView list = activity.findViewById(R.id.frameLayout) != null
                ? ((View) activity.findViewById(R.id.frameLayout)).findViewById(R.id.recyclerView) : activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /** Waits until the list shows the text, then taps the view of that row with the id. */
    public static void tapInRow(RecyclerView list, String rowText, int viewId) throws Exception {
        View row = row(list, rowText);
        assertNotNull("no row " + rowText, row);
        row.findViewById(viewId).performClick();
    }

    /** Waits until the screen's list shows the text, then taps the view of that row with the id. */
    public static void tapInRow(Activity activity, String rowText, int viewId) throws Exception {
        tapInRow((RecyclerView) activity.findViewById(R.id.recyclerView), rowText, viewId);
    }

    /** Taps the view of the row (edit icon) and returns the Intent the screen starts. */
    public static Intent tap(Activity activity, View row, int id) {
        row.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the button and waits until the screen closes (the server said yes). */
    public static void submit(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        waitUntil(activity::isFinishing);
    }

    /** Taps the button, then waits until the screen closes with the toast. */
    public static void submit(Activity activity, int button, String toast) throws Exception {
        submit(activity, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the button of a form the code refuses and returns the toast it shows; the form stays open. */
    public static String refused(Activity activity, int button) throws Exception {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        answered();
        assertFalse(activity.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The positive button of the confirmation the screen shows. */
    public static View confirmButton() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof ProgressDialog);
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps delete on the row, confirms the dialog and returns the toast the reply shows. */
    public static String delete(Activity activity, View row, int id) throws Exception {
        ShadowToast.reset();
        row.findViewById(id).performClick();
        confirmButton().performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        answered();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds a row through a one-name form (name field, status chooser), as the menu's "Add ..." entry does. */
    public static void addNamed(Class<? extends Activity> form, int field, String name) throws Exception {
        Activity add = open(form, new Intent().putExtra("isEdit", false));
        type(add, field, name);
        choose(add, R.id.txtSelectStatus, "ACTIVE");
        submit(add, R.id.btnAdd);
    }

    /**
     * Opens the list's row showing the name through its edit icon, checks the form shows it,
     * renames it; the reopened list shows the new name only; deletes it after the confirmation
     * and returns the toast.
     */
    public static String editAndDelete(Class<? extends Activity> list, int field, String name, String newName) throws Exception {
        Activity shown = open(list, new Intent());
        Intent edit = tap(shown, row(shown, name), R.id.imgEdit);
        assertTrue(edit.getBooleanExtra("isEdit", false));
        Activity form = open(edit);
        assertEquals(name, ((TextView) form.findViewById(field)).getText().toString());
        type(form, field, newName);
        submit(form, R.id.btnAdd);
        shown = open(list, new Intent());
        View row = row(shown, newName);
        assertNull(row(shown, name));
        String toast = delete(shown, row, R.id.imgDelete);
        assertNull(row(open(list, new Intent()), newName));
        return toast;
    }

    /** The status a form picks for the record name: the added record is active, the edited one not. */
    public static String status(String name) {
        return "First".equals(name) ? "ACTIVE" : "IN-ACTIVE";
    }

    /**
     * Add / view / edit / delete of one record type from the dashboard's menu: the empty form is
     * refused, the record added shows in the list, the edit screen opened from its row renames it,
     * and the delete confirmed from its row empties the list.
     */
    public static void addViewEditDelete(Activity dashboard, int drawerItem, String tile, String addEntry, String viewEntry,
                                         String emptyMessage, Form form, String deleted) throws Exception {
        Activity add = open(openFromMenu(dashboard, drawerItem, tile, addEntry));
        assertEquals(emptyMessage, refused(add, R.id.btnAdd));
        form.fill(add, "First");
        submit(add, R.id.btnAdd);

        Activity list = open(openFromMenu(dashboard, drawerItem, tile, viewEntry));
        Activity edit = open(tap(list, row(list, "First"), R.id.imgEdit));
        form.fill(edit, "Second");
        submit(edit, R.id.btnAdd);

        list = open(openFromMenu(dashboard, drawerItem, tile, viewEntry));
        View row = row(list, "Second");
        assertNull(row(list, "First"));
        TextView status = row.findViewById(R.id.txtStatus);
        if (status != null) {
            assertEquals(status("Second"), status.getText().toString());
        }
        assertEquals(deleted, delete(list, row, R.id.imgDelete));
        Activity shown = list;
        waitUntil(() -> shown.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
    }

    /**
     * From the leave types screen, applies for the type's leave from one day to another of
     * January 2027 (full or half days); returns the toast the reply shows.
     */
    public static String applyLeave(Activity types, String type, String subject, int from, String fromKind, int to, String toKind) throws Exception {
        Activity form = open(StudentApplyLeaveActivity.class, tap(types, row(types, "Leave Name : " + type), R.id.btnApply));
        type(form, R.id.edtLeaveSubject, subject);
        type(form, R.id.edtLeaveReason, "Family function");
        pickDate(form, R.id.txtSelectStartDate, 2027, 0, from);
        choose(form, R.id.txtSelectStartDateDayType, fromKind);
        pickDate(form, R.id.txtSelectEndDate, 2027, 0, to);
        choose(form, R.id.txtSelectEndDateDayType, toKind);
        ShadowToast.reset();
        form.findViewById(R.id.btnApply).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
