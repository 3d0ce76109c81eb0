package com.prinenor.schoolmanageent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import stubserver.SchoolServer;
import stubserver.Store;

import static com.prinenor.schoolmanageent.AppTestSupport.shows;
import static com.prinenor.schoolmanageent.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** Steps the exam jobs' tests share (jobs SA20-SA21, T6-T7, T16, S9-S10, P4): menus, choosers, pickers. */
public final class ExamTestSteps {

    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ExamTestSteps() {
    }

    /** The stand-in server's live store. */
    public static Store store() {
        return SchoolServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort()).store();
    }

    /** A subject of the seeded class (group c's screens make these); returns its id. */
    public static long subject(String name) {
        JsonObject row = new JsonObject();
        row.addProperty("fld_school_id", 1);
        row.addProperty("fld_session_id", 1);
        row.addProperty("fld_class_id", 1);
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
        for (JsonObject q : store().where("exam_question", java.util.Map.of("exam_id", String.valueOf(examId)))) {
            JsonObject answer = new JsonObject();
            answer.addProperty("exam_id", examId);
            answer.addProperty("student_id", 4);
            answer.addProperty("question_id", q.get("question_id").getAsInt());
            for (JsonObject option : store().where("exam_option", java.util.Map.of("question_id", q.get("question_id").getAsString()))) {
                if (option.get("answer").getAsString().equals(chosen[i])) {
                    answer.addProperty("student_answer", option.get("answer_id").getAsInt());
                }
            }
            i++;
            store().insert("exam_answer", "exam_answer_id", answer);
        }
    }

    /** Starts the activity an Intent names, as the app would. */
    public static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the activity the given one has started (waiting for it). */
    public static Activity next(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Dashboard drawer item, then the menu tile titled tile, then the chooser entry (null: none). */
    public static Activity menu(Activity dashboard, int navItem, String tile, String entry) throws Exception {
        NavigationView nav = dashboard.findViewById(R.id.navigationView);
        nav.getMenu().performIdentifierAction(navItem, 0);
        tapWhenShown(dashboard.getWindow().getDecorView(), tile);
        if (entry != null) {
            tapWhenShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
        }
        return next(dashboard);
    }

    /** Waits until a view under root shows the text, then taps it (or its nearest clickable parent). */
    public static void tapWhenShown(View root, String text) throws Exception {
        waitUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the activity shows the text. */
    public static void awaitText(Activity activity, String text) throws Exception {
        waitUntil(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Taps a chooser field and picks the entry from the dialog list it opens (retrying until its list has come). */
    public static void choose(Activity activity, int fieldId, String entry) throws Exception {
        waitUntil(() -> {
            activity.findViewById(fieldId).performClick();
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            boolean open = d != null && d.isShowing() && find(d.getWindow().getDecorView(), entry) != null;
            if (!open && d != null) {
                d.dismiss();
            }
            return open;
        });
        tapWhenShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
    }

    /** Sets the date and time fields through their picker dialogs. */
    public static void pickDateTime(Activity activity, int dateId, int timeId, LocalDateTime at) {
        activity.findViewById(dateId).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.getYear(), at.getMonthValue() - 1, at.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(timeId).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(at.getHour(), at.getMinute());
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The visible view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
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
}
