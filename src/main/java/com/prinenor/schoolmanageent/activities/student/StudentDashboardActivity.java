/*
 * Runs the student's drawer-driven home screen, with the dashboard fragment as its landing page.
 * onCreate fills the drawer header from SchoolManagementPreferences, wires the menu and shows the
 * dashboard. A menu tap opens change password or notifications as separate activities, asks before
 * logging out, or goes to showFragment. showFragment builds each fragment once and caches it in a
 * map keyed by menu item id. onBackPressed uses that map to return to the dashboard before
 * allowing a two-press exit, and a confirmed logout restarts the task at LoginActivity.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.common.LoginActivity;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentAdmitCard;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentDashboard;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentExamManagement;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentHome;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentLearningManagementSystem;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentLeaveManagement;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentManageAssignment;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentManageGuide;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentManageLibrary;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentManageStudent;
import com.prinenor.schoolmanageent.fragments.student.FragmentStudentManageStudentQuery;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentLogoutResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Student home screen: the drawer swaps the student's menu fragments into R.id.frameLayout (the
 * dashboard tiles first), opens change password and notifications, and logs out.
 */
public class StudentDashboardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity itself, used for preferences, fragment constructors, dialogs, toasts and
     * intents.
     */
    private Context mContext;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Keyed by drawer menu item id. The dashboard entry is what onBackPressed compares the visible
     * fragment against.
     */
    private final Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * True only during the 2000 ms after a back press on the dashboard. A second press inside that
     * window finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dashboard);
        mContext = StudentDashboardActivity.this;
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);

        // Unlike the other header fields, the name field shows the stored student name.
        View navHeader = navigationView.getHeaderView(0);
        ((AppCompatTextView) navHeader.findViewById(R.id.txtUserName)).setText(SchoolManagementPreferences.getStudentName(mContext));
        ((AppCompatTextView) navHeader.findViewById(R.id.txtUserEmail)).setText(SchoolManagementPreferences.getUserEmailId(mContext));
        ((AppCompatTextView) navHeader.findViewById(R.id.txtRoleName)).setText(SchoolManagementPreferences.getUserRollName(mContext));

        // The toolbar menu image is the only view sent to this activity's onClick, which opens the
        // drawer from the start edge.
        findViewById(R.id.imgToolbarNavigationMenu).setOnClickListener(this);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every branch runs with the drawer already closing.
                drawerLayout.closeDrawers();
                switch (item.getItemId()) {
                    // These two items start their own activities on top of this one. They are not
                    // checked, so the highlight stays on the fragment in the frame.
                    case R.id.nav_item_change_password:
                        startActivity(new Intent(mContext, StudentChangePasswordActivity.class));
                        break;
                    case R.id.nav_item_school_notification:
                        startActivity(new Intent(mContext, StudentNotificationActivity.class));
                        break;
                    case R.id.nav_item_logout:
                        // The confirmation dialog decides whether logoutApiRequest runs at all.
                        showLogoutDialog();
                        break;
                    default:
                        // Items not listed in showFragment show the dashboard, yet the tapped item
                        // is still checked.
                        showFragment(item.getItemId());
                        item.setChecked(true);
                }
                // Returning true marks the selection as handled for NavigationView.
                return true;
            }
        });
        // The dashboard is shown on each creation, which seeds the map entry that back handling
        // relies on.
        showFragment(R.id.nav_item_dashboard);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so inflation in this activity passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgToolbarNavigationMenu) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /** Creates each menu fragment once and shows it in the frame. */
    private void showFragment(int itemId) {
        // A cache hit reuses the fragment instance built earlier, so the same object is put back
        // into the frame.
        Fragment fragment = fragments.get(itemId);
        if (fragment == null) {
            switch (itemId) {
                // The separate home item has its own fragment, and back from it still goes to the
                // dashboard.
                case R.id.nav_item_home: fragment = new FragmentStudentHome(mContext); break;
                case R.id.nav_item_manage_student: fragment = new FragmentStudentManageStudent(mContext); break;
                case R.id.nav_item_exam_management: fragment = new FragmentStudentExamManagement(mContext); break;
                case R.id.nav_item_admit_card: fragment = new FragmentStudentAdmitCard(mContext); break;
                case R.id.nav_item_manage_library: fragment = new FragmentStudentManageLibrary(mContext); break;
                case R.id.nav_item_learning_management_system: fragment = new FragmentStudentLearningManagementSystem(mContext); break;
                case R.id.nav_item_manage_assignment: fragment = new FragmentStudentManageAssignment(mContext); break;
                case R.id.nav_item_manage_student_query: fragment = new FragmentStudentManageStudentQuery(mContext); break;
                case R.id.nav_item_leave_management: fragment = new FragmentStudentLeaveManagement(mContext); break;
                case R.id.nav_item_manage_guide: fragment = new FragmentStudentManageGuide(mContext); break;
                // Unlisted ids are rewritten to the dashboard id before storing. Such an id always
                // misses the lookup, so each tap builds a new dashboard that replaces the cached
                // one.
                default: itemId = R.id.nav_item_dashboard; fragment = new FragmentStudentDashboard(mContext);
            }
            fragments.put(itemId, fragment);
        }
        // Committing with state loss allowed avoids an exception if the transaction runs after the
        // state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Checked in order: close the drawer, else return to the dashboard, else apply the
        // two-press exit.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) != fragments.get(R.id.nav_item_dashboard)) {
            showFragment(R.id.nav_item_dashboard);
        } else if (doubleBackToExitPressedOnce) {
            finish();
        } else {
            // For example, a first press at 0 s shows the snackbar. A press at 1 s exits, but a
            // press at 3 s only shows the snackbar again.
            doubleBackToExitPressedOnce = true;
            CommonUtils.showSneakBar(drawerLayout, getString(R.string.please_press_back_again_to_exit));
            // The Handler is created on the main thread, so the reset runs where the flag is read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * This dialog cannot be dismissed by back or an outside tap. Only Logout or Cancel close it.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.are_you_sure_you_want_to_logout))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.logout), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The confirmation is dismissed first, so only the progress dialog is
                        // shown during the request.
                        logoutApiRequest();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Sends a User_Logout request carrying the stored user id asynchronously, after passing the
     * JSON through ConvertJsonToMap.
     */
    private void logoutApiRequest() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "User_Logout");
            jsonObject.put("user_code", SchoolManagementPreferences.getUserId(mContext));
            // This overload gives an indeterminate dialog that cannot be cancelled. It stays up
            // until a callback dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .logoutRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<StudentLogoutResponse>() {
                @Override
                public void onResponse(Call<StudentLogoutResponse> call, Response<StudentLogoutResponse> response) {
                    mProgressDialog.dismiss();
                    // A 200 response counts as failure when the body is null or its own status
                    // code is not 200.
                    if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                        CommonUtils.showToast(mContext, "Logout Successfully");
                        // Preferences are cleared before the login screen starts, so it opens with
                        // the stored values already gone.
                        SchoolManagementPreferences.clearAllPreference(mContext);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // With these flags the login screen starts in a fresh task and no
                        // dashboard is left behind it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        CommonUtils.showToast(mContext, "Logout failed, please try again");
                    }
                }

                @Override
                public void onFailure(Call<StudentLogoutResponse> call, Throwable t) {
                    // The user stays on the dashboard, and the error is only printed and shown as
                    // a toast.
                    mProgressDialog.dismiss();
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Logout failed, please try again");
                }
            });
        } catch (Exception e) {
            // An exception while building the JSON or the call is printed and ends the attempt.
            e.printStackTrace();
        }
    }
}
