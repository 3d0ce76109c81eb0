package com.prinenor.schoolmanageent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SchoolServer;
import stubserver.Store;

import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;

/** Steps the subject, topic and attendance tests share: pickers, list rows and toasts. */
public final class SubjectScreenSteps {

    private SubjectScreenSteps() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the field until its picker opens with the item (the list loads first), then picks it. */
    public static void pick(Activity activity, int fieldId, String item) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            activity.findViewById(fieldId).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != before && dialog != null && dialog.isShowing() && clickable(laidOut(dialog.getWindow().getDecorView()), item) != null;
        });
        clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    /** Waits until the screen's list shows the text, then taps the view of that row with the id. */
    public static void tapInRow(Activity activity, String rowText, int viewId) throws Exception {
        tapInRow((RecyclerView) activity.findViewById(R.id.recyclerView), rowText, viewId);
    }

    /** Waits until the list shows the text, then taps the view of that row with the id. */
    public static void tapInRow(RecyclerView list, String rowText, int viewId) throws Exception {
        waitUntil(() -> row(list, rowText) != null);
        row(list, rowText).findViewById(viewId).performClick();
    }

    /** The view with the id in the index-th row of the screen's list (its title rows). */
    public static <V extends View> V inRow(Activity activity, int index, int viewId) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> ((RecyclerView) laidOut(list)).getChildCount() > index);
        return list.getChildAt(index).findViewById(viewId);
    }

    /** The live store of the stand-in server the app talks to. */
    public static Store store() {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return SchoolServer.start(Uri.parse(baseUrl).getPort()).store();
    }

    /** Adds a row to a table of the store from its JSON. */
    public static void insert(String table, String json) {
        store().rows(table).add(new Gson().fromJson(json, JsonObject.class));
    }

    /** Waits until the screen shows the text. */
    public static void waitShows(Activity activity, String text) throws Exception {
        waitUntil(() -> shows(laidOut(activity.getWindow().getDecorView()), text));
    }

    /** Waits until the latest toast is the text. */
    public static void waitToast(String text) throws Exception {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + ShadowToast.getTextOfLatestToast() + "\" instead of \"" + text + "\"");
        }
    }

    private static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** The view that handles taps on the visible text, or null. */
    private static View clickable(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
