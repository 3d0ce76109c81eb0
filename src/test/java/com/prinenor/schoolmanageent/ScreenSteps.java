package com.prinenor.schoolmanageent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinenor.schoolmanageent.activities.student.StudentApplyLeaveActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.SchoolServer;
import stubserver.Store;

import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the job tests of groups g take on the app's screens: open, type, choose, find a row, confirm. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** Starts the screen with the Intent's extras and runs the looper until no request is left unanswered. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        answered();
        return activity;
    }

    /** Runs the looper until every progress dialog shown so far has been dismissed. */
    public static void answered() throws Exception {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the button and waits until the screen closes (the server said yes). */
    public static void submit(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        waitUntil(activity::isFinishing);
    }

    /** Taps the button and returns the toast it shows (a check that stops the form). */
    public static String refused(Activity activity, int button) {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the chooser view and the dialog entry showing the text. */
    public static void choose(Activity activity, int chooser, String text) throws Exception {
        activity.findViewById(chooser).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View entry = dialog == null || !dialog.isShowing() ? null : row(dialog.findViewById(R.id.recyclerView), text);
        assertNotNull("no entry " + text, entry);
        entry.performClick();
        waitUntil(() -> true);
    }

    /** The row of the list that shows the text, waiting for the list to be filled; null if none. */
    public static View row(RecyclerView list, String text) throws Exception {
        for (int tries = 0; tries < 50; tries++) {
            waitUntil(() -> true);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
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

    /** Taps the view of the row (edit icon) and returns the Intent the screen starts. */
    public static Intent tap(Activity activity, View row, int id) {
        row.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps delete on the row, confirms the dialog and returns the toast the reply shows. */
    public static String delete(Activity activity, View row, int id) throws Exception {
        ShadowToast.reset();
        row.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        answered();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the date in the date dialog the view opens. */
    public static void pickDate(Activity activity, int view, int year, int month, int day) throws Exception {
        activity.findViewById(view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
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
    @SuppressWarnings("unchecked")
    public static String editAndDelete(Class<? extends Activity> list, int field, String name, String newName) throws Exception {
        Activity shown = open(list, new Intent());
        Intent edit = tap(shown, row(shown, name), R.id.imgEdit);
        assertTrue(edit.getBooleanExtra("isEdit", false));
        Activity form = open((Class<? extends Activity>) Class.forName(edit.getComponent().getClassName()), edit);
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

    /** The live store of the stand-in server the app talks to. */
    public static Store store() {
        return SchoolServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort()).store();
    }

    /** Adds a row to a table of the store: keys and values alternate. */
    public static void insert(String table, Object... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        store().rows(table).add(row);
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
