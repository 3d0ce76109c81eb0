package com.prinenor.schoolmanageent.activities.schooladmin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.prinenor.schoolmanageent.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the admin's record jobs share: drawer, tile and chooser; typing into a form; a list's rows. */
public final class AdminScreenSteps {

    /** Fills an add or edit form, naming the record name. */
    public interface Form {
        void fill(Activity form, String name) throws Exception;
    }

    private AdminScreenSteps() {
    }

    /** Logs in as the seeded admin through LoginActivity and opens the dashboard it starts. */
    public static Activity adminDashboard() throws Exception {
        return start(loginAs("admin"));
    }

    /** Starts the activity an Intent names and waits until its opening requests have answered. */
    public static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        answered();
        return activity;
    }

    /** Waits until no progress dialog shows: the requests made so far have answered. */
    private static void answered() throws Exception {
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Drawer item, then the menu tile, then the chooser entry: the Intent the chooser starts. */
    public static Intent choose(Activity dashboard, int drawerItem, String tile, String entry) throws Exception {
        NavigationView navigationView = dashboard.findViewById(R.id.navigationView);
        navigationView.getMenu().performIdentifierAction(drawerItem, 0);
        waitUntil(() -> find(dashboard.findViewById(R.id.frameLayout), tile) != null);
        tap(dashboard.findViewById(R.id.frameLayout), tile);
        if (entry != null) {
            waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry) != null);
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
        }
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull(entry + " starts a screen", intent);
        return intent;
    }

    /** Taps the clickable view that holds the text under root. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof RecyclerView) {
            layout(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The status a form picks for the record name: the added record is active, the edited one not. */
    public static String status(String name) {
        return "First".equals(name) ? "ACTIVE" : "IN-ACTIVE";
    }

    public static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps a picker field, then the choice in the list dialog it opens; waits for the lookups that follow. */
    public static void pick(Activity form, int id, String choice) throws Exception {
        form.findViewById(id).performClick();
        waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice) != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        answered();
    }

    /** Taps a date field and accepts the date the picker opens on (today). */
    public static void pickDate(Activity form, int id) {
        form.findViewById(id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the form's submit button and waits until the form closes on the server's reply. */
    public static void submit(Activity form) throws Exception {
        form.findViewById(R.id.btnAdd).performClick();
        waitUntil(form::isFinishing);
    }

    /** Taps submit on a form the code refuses: the toast names the mistake and the form stays open. */
    public static void refused(Activity form, String message) throws Exception {
        form.findViewById(R.id.btnAdd).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** Waits until a list screen shows the text in one of its rows. */
    public static void listShows(Activity list, String text) throws Exception {
        waitUntil(() -> find(list.findViewById(R.id.recyclerView), text) != null);
    }

    /** The row of a list screen that shows the text. */
    public static View row(Activity list, String text) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        View view = find(recyclerView, text);
        while (view.getParent() != recyclerView) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Add / view / edit / delete of one record type: the empty form is refused, the record added
     * shows in the list, the edit screen opened from its row renames it, and the delete confirmed
     * from its row empties the list.
     */
    public static void addViewEditDelete(Activity dashboard, int drawerItem, String tile, String addEntry, String viewEntry,
                                         String emptyMessage, Form form, String deleted) throws Exception {
        Activity add = start(choose(dashboard, drawerItem, tile, addEntry));
        refused(add, emptyMessage);
        form.fill(add, "First");
        submit(add);

        Activity list = start(choose(dashboard, drawerItem, tile, viewEntry));
        listShows(list, "First");
        row(list, "First").findViewById(R.id.imgEdit).performClick();
        Activity edit = start(shadowOf(list).getNextStartedActivity());
        form.fill(edit, "Second");
        submit(edit);

        list = start(choose(dashboard, drawerItem, tile, viewEntry));
        listShows(list, "Second");
        assertTrue(find(list.findViewById(R.id.recyclerView), "First") == null);
        TextView status = row(list, "Second").findViewById(R.id.txtStatus);
        if (status != null) {
            assertEquals(status("Second"), status.getText().toString());
        }
        row(list, "Second").findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity shown = list;
        waitUntil(() -> shown.findViewById(R.id.relativeNoRecordFound).getVisibility() == View.VISIBLE);
        assertEquals(deleted, ShadowToast.getTextOfLatestToast());
    }
}
