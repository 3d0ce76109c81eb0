/*
 * Drives each role's dashboard through its navigation drawer and checks what each menu item puts
 * on screen. eachItemShowsItsTiles selects the drawer items one at a time, lets the main looper
 * run, and inspects the topmost child of the frame layout through tiles and collect, which gather
 * the rows of any RecyclerView inside it. logsOut picks the drawer's logout item, confirms it, and
 * checks that the login screen starts with the stored user id emptied. The three tests run these
 * helpers over several roles, tap tiles only for the owner, and repeat the checks after the
 * activity is recreated.
 */
package com.prinenor.schoolmanageent.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.SchoolAdminDashboardActivity;
import com.prinenor.schoolmanageent.activities.schoolowner.SchoolOwnerDashboardActivity;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.prinenor.schoolmanageent.AppTestSupport.loginAs;
import static com.prinenor.schoolmanageent.AppTestSupport.startServer;
import static com.prinenor.schoolmanageent.ScreenSteps.answered;
import static com.prinenor.schoolmanageent.ScreenSteps.confirmButton;
import static com.prinenor.schoolmanageent.ScreenSteps.dashboard;
import static com.prinenor.schoolmanageent.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each dashboard's drawer items show their menus' tiles; logging out of each. */
@RunWith(RobolectricTestRunner.class)
public class DashboardMenusTest {

    /** Drawer items that show no tiles in the given code, or open a screen of their own (the admin's and owner's Home are empty too). */
    private static final List<String> NO_TILES = Arrays.asList("Guide", "Logout", "My Profile", "Change Password", "Notifications");

    @Before
    public void setUp() {
        // Runs before every test method, so each test starts after startServer.
        startServer();
    }

    /** The tiles of the menu shown on top of the dashboard's frame. */
    private static List<View> tiles(Activity activity) {
        // Menus are added to this frame one over another, so the frame can hold several at once.
        ViewGroup frame = activity.findViewById(R.id.frameLayout);
        List<View> found = new ArrayList<>();
        // The last child draws over the others, so it is the menu in view; with no children the
        // index is -1, getChildAt returns null, and collect adds nothing.
        collect(frame.getChildAt(frame.getChildCount() - 1), found);
        return found;
    }

    /**
     * Walks the view tree depth first: at a RecyclerView it takes the direct children, which are
     * its laid-out rows, and stops descending; other ViewGroups are searched recursively; plain
     * views and null add nothing.
     */
    private static void collect(View view, List<View> found) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                found.add(((RecyclerView) view).getChildAt(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Selects each drawer item and waits for its menu's tiles; taps them all if asked (the owner's do nothing). */
    private static void eachItemShowsItsTiles(Activity activity, boolean tapTiles) throws Exception {
        // The drawer's menu is read once, and its items are walked in their menu order.
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Home is exempt only on the admin and owner dashboards; on the other roles it must
            // still produce tiles.
            boolean emptyHome = item.getItemId() == R.id.nav_item_home
                    && (activity instanceof SchoolAdminDashboardActivity || activity instanceof SchoolOwnerDashboardActivity);
            if (emptyHome || NO_TILES.contains(item.getTitle().toString())) {
                continue;
            }
            // Runs the item's action as if it were chosen in the drawer; flag 0 asks for no extra
            // behaviour.
            menu.performIdentifierAction(item.getItemId(), 0);
            // Posted work, such as adding the new menu to the frame, only runs once the main
            // looper is idled, so the frame is read after this.
            ShadowLooper.idleMainLooper();
            // The item title is the failure message, so a failing run names the item that showed
            // nothing.
            assertFalse(item.getTitle().toString(), tiles(activity).isEmpty());
            ViewGroup frame = activity.findViewById(R.id.frameLayout);
            View top = frame.getChildAt(frame.getChildCount() - 1);
            TextView title = top.findViewById(R.id.txtTitle);
            // A menu without a txtTitle view passes; only a title view that is present but empty
            // fails.
            assertTrue(item.getTitle() + " has no title", title == null || title.getText().length() > 0);
            // A single menu passes at once; once menus stack, the top one must be clickable and
            // have an opaque background so taps and drawing cannot reach the menus below. For
            // example, after two items are chosen the frame holds two children, and the second
            // must block the first.
            assertTrue("menus opened before " + item.getTitle() + " show through", frame.getChildCount() == 1
                    || (top.isClickable() && top.getBackground().getOpacity() == PixelFormat.OPAQUE));
            // When tapTiles is false the loop runs over an empty list, so no tile is tapped.
            for (View tile : tapTiles ? tiles(activity) : new ArrayList<View>()) {
                tile.performClick();
                ShadowLooper.idleMainLooper();
                // getNextStartedActivity also removes the intent it returns, so null shows that
                // this tap started no screen.
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
    }

    /**
     * Chooses logout, idles so the confirmation dialog can appear, confirms it, then expects the
     * login screen to start, the stored user id to be empty and the dashboard to be finishing.
     */
    private static void logsOut(Activity activity) throws Exception {
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
        menu.performIdentifierAction(R.id.nav_item_logout, 0);
        ShadowLooper.idleMainLooper();
        confirmButton().performClick();
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("", SchoolManagementPreferences.getUserId(RuntimeEnvironment.getApplication()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDashboardShowsItsMenusAndLogsOut() throws Exception {
        // The owner is left out here because ownersTilesShowAndDoNothing covers it with tile taps.
        for (String userId : new String[] {"admin", "student", "parent", "teacher"}) {
            Activity activity = dashboard(userId);
            eachItemShowsItsTiles(activity, false);
            logsOut(activity);
        }
    }

    @Test
    public void ownersTilesShowAndDoNothing() throws Exception {
        Activity activity = dashboard("owner");
        eachItemShowsItsTiles(activity, true);
        logsOut(activity);
    }

    /** A dashboard recreated with its menus open (turned, or restored after the process was stopped) shows them again. */
    @Test
    public void eachDashboardShowsItsMenusAgainWhenRecreated() throws Exception {
        for (String userId : new String[] {"owner", "admin", "student", "parent", "teacher"}) {
            // loginAs returns the intent for the role's dashboard, and its class is loaded by name
            // so one loop can build every role's screen.
            Intent intent = loginAs(userId);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            answered();
            eachItemShowsItsTiles(controller.get(), false);
            // recreate rebuilds the activity with its saved state, so controller.get() is called
            // again to reach the new instance rather than the destroyed one.
            controller.recreate();
            answered();
            eachItemShowsItsTiles(controller.get(), false);
        }
    }
}
