package com.prinenor.schoolmanageent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.Callable;

import com.prinenor.schoolmanageent.activities.common.LoginActivity;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import stubserver.SchoolServer;
import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stand-in server on the app's base URL and rows put in its store,
 * waiting for replies, finding and tapping what is shown. The steps on the screens are in ScreenSteps.
 */
public final class AppTestSupport {

    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private AppTestSupport() {
    }

    /** Starts the stand-in server on the port of the app's base_url, with its seed data fresh. */
    public static void startServer() {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        SchoolServer.start(Uri.parse(baseUrl).getPort());
        SchoolServer.reset();
    }

    /**
     * Logs in as a seeded user (password: the login id + "123") through LoginActivity, which
     * stores the user; returns the Intent of the dashboard it opens.
     */
    public static Intent loginAs(String userId) throws Exception {
        SchoolManagementPreferences.clearAllPreference(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtUserId)).setText(userId);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(userId + "123");
        activity.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (a reply has been shown), for at most 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met within 10 s");
    }

    /** The text of the snackbar the activity shows, or null. */
    public static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Whether a visible TextView under the view shows exactly this text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The visible TextView under root showing exactly this text (lists under it laid out first), or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof RecyclerView) {
            laidOut(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays out the view on a tall screen, so that every row of a list is there. */
    public static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /**
     * Taps the nearest view with a click listener around the visible text under root (else the
     * nearest clickable one, such as a radio button); false if it is not shown.
     */
    public static boolean tap(View root, String text) {
        View view = find(root, text);
        View target = null;
        for (View v = view; v != null && target == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            target = v.hasOnClickListeners() ? v : null;
        }
        for (View v = view; v != null && target == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            target = v.isClickable() ? v : null;
        }
        if (target == null) {
            return false;
        }
        target.performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }

    /** Waits until a view under root shows the text, then taps it. */
    public static void tapWhenShown(View root, String text) throws Exception {
        waitUntil(() -> tap(root, text));
    }

    /** Waits until the screen shows the text (a list row or a loaded detail). */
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

    /** Taps the view and waits until the toast shows this text. */
    public static void tapUntilToast(View view, String toast) throws Exception {
        ShadowToast.reset();
        view.performClick();
        waitToast(toast);
    }

    /** The live store of the stand-in server the app talks to. */
    public static Store store() {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return SchoolServer.start(Uri.parse(baseUrl).getPort()).store();
    }

    /** Adds a row, given as JSON, to a table of the store (rows that other jobs' screens create). */
    public static void insert(String table, String json) {
        store().rows(table).add(new Gson().fromJson(json, JsonObject.class));
    }

    /** A subject of class 1, section 1 taught by staff 1 (group c's screens make these); returns its id. */
    public static long insertSubject(String name) {
        JsonObject row = new Gson().fromJson("{\"fld_school_id\": 1, \"fld_session_id\": 1, \"fld_class_id\": 1, \"fld_section_id\": 1, "
                + "\"fld_staff_id\": 1}", JsonObject.class);
        row.addProperty("subject_name", name);
        return store().insert("subject", "fld_subject_id", row);
    }

    /**
     * An exam of the seeded class as the exam screens store it (10 marks, made by the teacher),
     * with questions given as {text, marks, index of the right option, options...}; returns its id.
     */
    public static long exam(String name, long subjectId, LocalDateTime start, LocalDateTime end, String[]... questions) {
        JsonObject exam = new JsonObject();
        for (String key : new String[] {"school_id", "session_id", "class_id", "section_id", "status"}) {
            exam.addProperty(key, 1);
        }
        exam.addProperty("subject_id", subjectId);
        exam.addProperty("exam_name", name);
        exam.addProperty("exam_marks", 10);
        exam.addProperty("start_date", start.format(STORED));
        exam.addProperty("end_date", end.format(STORED));
        exam.addProperty("user_code", "6");
        exam.addProperty("created", start.format(STORED));
        long examId = store().insert("exam", "exam_id", exam);
        for (String[] q : questions) {
            JsonObject question = exam.deepCopy();
            question.addProperty("exam_id", examId);
            question.addProperty("exam_question", q[0]);
            question.addProperty("ques_mark", Integer.parseInt(q[1]));
            question.addProperty("answer_key", Integer.parseInt(q[2]));
            long questionId = store().insert("exam_question", "question_id", question);
            for (int i = 3; i < q.length; i++) {
                JsonObject option = new JsonObject();
                option.addProperty("question_id", questionId);
                option.addProperty("answer", q[i]);
                store().insert("exam_option", "answer_id", option);
            }
        }
        return examId;
    }

    /** The seeded student's finished attempt at the exam, choosing the option with each text in question order. */
    public static void took(long examId, String... chosen) {
        JsonObject attempt = new JsonObject();
        attempt.addProperty("exam_id", examId);
        attempt.addProperty("student_id", 4);
        attempt.addProperty("start_date", LocalDateTime.now().minusMinutes(20).format(STORED));
        attempt.addProperty("end_date", LocalDateTime.now().minusMinutes(5).format(STORED));
        store().insert("exam_attempt", "attempt_id", attempt);
        int i = 0;
        for (JsonObject q : store().where("exam_question", Map.of("exam_id", String.valueOf(examId)))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("exam_id", examId);
            answer.addProperty("student_id", 4);
            answer.addProperty("question_id", q.get("question_id").getAsInt());
            for (JsonObject option : store().where("exam_option", Map.of("question_id", q.get("question_id").getAsString()))) {
                if (option.get("answer").getAsString().equals(chosen[i])) {
                    answer.addProperty("student_answer", option.get("answer_id").getAsInt());
                }
            }
            i++;
            store().insert("exam_answer", "exam_answer_id", answer);
        }
    }
}
