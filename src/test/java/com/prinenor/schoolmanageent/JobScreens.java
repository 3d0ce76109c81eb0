package com.prinenor.schoolmanageent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.SchoolServer;

import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the certificate, complaint, query, assignment and study tests share: opening screens, typing, rows, choices. */
public final class JobScreens {

    private JobScreens() {
    }

    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <A extends Activity> A open(Class<A> screen) {
        return open(screen, new Intent());
    }

    /** Opens the screen the activity started, checking that it is the expected one. */
    public static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and waits until the toast shows this text. */
    public static void tapUntilToast(View view, String toast) throws Exception {
        ShadowToast.reset();
        view.performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity shows the text (a list row or a loaded detail). */
    public static void waitShows(Activity activity, String text) throws Exception {
        waitUntil(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** The view with this id in the list's row at the position. */
    public static View inRow(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the picker, waits for its dialog's list, and taps the view with this id in the row at the position. */
    public static void choose(View picker, int position, int id) throws Exception {
        waitUntil(() -> {
            ShadowDialog.reset();
            picker.performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Taps the view with this id in the latest dialog. */
    public static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The positive button of the confirmation the screen shows. */
    public static View confirmButton() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** A field of the screen (a date picker's listener). */
    public static Object get(Object screen, String field) throws Exception {
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(screen);
    }

    /** A subject of class 1, section 1 taught by staff 1 (subjects are created by another job's screens). */
    public static void insertSubject(String name) {
        insert("subject", "fld_subject_id", "{\"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_class_id\": 1, \"fld_section_id\": 1, "
                + "\"subject_name\": \"" + name + "\", \"fld_staff_id\": 1}");
    }

    /** Adds a row to a table of the stand-in server (rows that other jobs' screens create). */
    public static void insert(String table, String idKey, String row) {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        SchoolServer.start(port).store().insert(table, idKey, new Gson().fromJson(row, JsonObject.class));
    }
}
