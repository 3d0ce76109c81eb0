package com.prinenor.schoolmanageent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command: starts the stand-in server, opens the launcher activity from the
 * manifest under Robolectric, prints the texts it shows and saves a screenshot under target/.
 * Given -Dlogin.id and -Dlogin.password it types them, taps Login and does the same for the
 * screen that opens. The normal test run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The server listens on the port parsed from base_url, which is where the app's Retrofit
        // requests go.
        SchoolServer.start(Uri.parse(context.getString(R.string.base_url)).getPort());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first screen is the MAIN/LAUNCHER activity that the manifest declares within this
        // package.
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> start;
        try {
            // The activity class is loaded by name; if it is missing, the run prints a message and
            // returns, so the test still passes.
            start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity " + info.activityInfo.name + " is not in the build yet.");
            return;
        }
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        show(activity);
        String loginId = System.getProperty("login.id");
        // Without -Dlogin.id the run stops after the first screen.
        if (loginId == null) {
            return;
        }
        type(activity, "edtUserId", loginId);
        // A missing -Dlogin.password is typed as "".
        type(activity, "edtPassword", System.getProperty("login.password", ""));
        find(activity, "btnLogin").performClick();
        Intent next = null;
        // Up to 100 passes of a looper idle and a 50 ms sleep, about 5 s in all. Idling runs the
        // Retrofit callbacks that are posted to the main looper. getNextStartedActivity consumes
        // the Intent it returns.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(50);
        }
        // When nothing was started, for example after a refused login, the login screen is
        // captured again so that its message shows.
        if (next == null) {
            show(activity);
            return;
        }
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Waits a fixed 20 passes of about 50 ms each for the opened screen's first requests, with
        // no condition to end sooner.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        show(opened);
    }

    private static View find(Activity activity, String idName) {
        // An unknown id name gives 0 from getIdentifier, and findViewById then returns null.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private static void type(Activity activity, String idName, String text) {
        ((TextView) find(activity, idName)).setText(text);
    }

    private static void show(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the simple class name, so capturing the same activity twice,
        // such as the login screen after a failed login, overwrites the first screenshot.
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        // The target/screenshots path is relative to the working directory of the test run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
