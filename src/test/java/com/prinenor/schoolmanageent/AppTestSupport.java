package com.prinenor.schoolmanageent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import com.prinenor.schoolmanageent.activities.common.LoginActivity;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import stubserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the stand-in server on the app's base URL, waiting for replies, reading what is shown. */
public final class AppTestSupport {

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
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
