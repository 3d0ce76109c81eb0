/*
 * Hosts the school owner's dashboard. A navigation drawer's header shows stored user details, and
 * each menu item swaps a section fragment into the central frame. onCreate builds the views, then
 * wires the listeners, then opens the home section, because the listeners and the fragment calls
 * rely on the fields that initViews fills. Every section change goes through replaceFragment,
 * which posts work to a main-thread Handler and either re-shows a fragment already on the back
 * stack or adds it with a new back-stack entry. Back presses close the drawer, fall back to home,
 * or exit on a second press within two seconds. The logout item asks for confirmation, calls the
 * server and returns to the login screen on success.
 */
package com.prinenor.schoolmanageent.activities.schoolowner;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.common.LoginActivity;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.customs.CustomTypefaceSpan;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOExamProgressReport;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOFeeManagement;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOHome;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOManageAssets;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOManageCertificate;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOManageComplaints;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOManageExtraCurricularActivity;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOManageLibrary;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOManageSchool;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOManageTransport;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOPayroll;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOStudentAttendance;
import com.prinenor.schoolmanageent.fragments.schoolowner.FragmentSOTeacherActivity;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentLogoutResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the two toolbar icons, while the drawer menu uses a separate
 * anonymous listener set up in addEventListeners.
 */
public class SchoolOwnerDashboardActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Created on the main thread in initViews; replaceFragment and addFragment post their
     * transactions to it, so they run after the current click or lifecycle callback has returned.
     */
    private Handler mHandler;
    private FragmentManager fragmentManager;
    private CoordinatorLayout main_layout;
    private FrameLayout frameLayout;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View navHeader;
    private AppCompatImageView imgToolbarNavigationMenu, imgToolbarNotification;
    private AppCompatTextView txtUserName, txtUserEmail, txtSchoolName, txtRoleName;
    private CircleImageView imgProfileImage;
    /**
     * Set by the first back press on the home section and cleared by a delayed runnable 2000 ms
     * later; a second press while it is true finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * One cached instance per section. Each show method creates its fragment only on first use and
     * passes the same object on every later call, so a section is constructed at most once during
     * this activity's life.
     */
    private FragmentSOHome fragmentSOHome = null;
    private FragmentSOManageSchool fragmentSOManageSchool = null;
    private FragmentSOTeacherActivity fragmentSOTeacherActivity = null;
    private FragmentSOFeeManagement fragmentSOFeeManagement = null;
    private FragmentSOManageTransport fragmentSOManageTransport = null;
    private FragmentSOPayroll fragmentSOPayroll = null;
    private FragmentSOManageLibrary fragmentSOManageLibrary = null;
    private FragmentSOExamProgressReport fragmentSOExamProgressReport = null;
    private FragmentSOManageExtraCurricularActivity fragmentSOManageExtraCurricularActivity = null;
    private FragmentSOManageAssets fragmentSOManageAssets = null;
    private FragmentSOStudentAttendance fragmentSOStudentAttendance = null;
    private FragmentSOManageCertificate fragmentSOManageCertificate = null;
    private FragmentSOManageComplaints fragmentSOManageComplaints = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_owner_dashboard);
        initViews();
        addEventListeners();
        // replaceFragment defers its work through the handler, so the first section appears after
        // onCreate returns rather than inside it.
        showSchoolOwnerHomeFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation for this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SchoolOwnerDashboardActivity.this;
        fragmentManager = getSupportFragmentManager();
        mHandler = new Handler();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        // The user details live in the NavigationView's first header view, so they are looked up
        // on navHeader rather than on the activity layout.
        navHeader = navigationView.getHeaderView(0);
        txtUserName = (AppCompatTextView) navHeader.findViewById(R.id.txtUserName);
        txtUserEmail = (AppCompatTextView) navHeader.findViewById(R.id.txtUserEmail);
        imgProfileImage = (CircleImageView) navHeader.findViewById(R.id.imgProfileImage);
        txtSchoolName = (AppCompatTextView) navHeader.findViewById(R.id.txtSchoolName);
        txtRoleName = (AppCompatTextView) navHeader.findViewById(R.id.txtRoleName);

        imgToolbarNavigationMenu = (AppCompatImageView) findViewById(R.id.imgToolbarNavigationMenu);
        imgToolbarNotification = (AppCompatImageView) findViewById(R.id.imgToolbarNotification);
        main_layout = (CoordinatorLayout) findViewById(R.id.main_layout);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

        try {
            // Walks every top-level item and, when it has a submenu, each of its children, so
            // grouped entries get the same font as plain ones; any failure is only logged and
            // leaves the remaining titles unchanged.
            final Menu menu = navigationView.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem mi = menu.getItem(i);
                // for applying a font to subMenu ...
                SubMenu subMenu = mi.getSubMenu();
                if (subMenu != null && subMenu.size() > 0) {
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItem subMenuItem = subMenu.getItem(j);
                        applyFontToMenuItem(subMenuItem);
                    }
                }
                applyFontToMenuItem(mi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Header text comes from stored preferences; if one lookup throws, the fields after it
            // keep their layout defaults and the exception is only logged.
            txtUserName.setText(SchoolManagementPreferences.getUserMobileNumber(mContext));
            txtUserEmail.setText(SchoolManagementPreferences.getUserEmailId(mContext));
            txtSchoolName.setText(SchoolManagementPreferences.getUserMobileNumber(mContext));
            txtRoleName.setText(SchoolManagementPreferences.getUserRollName(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addEventListeners() {
        imgToolbarNavigationMenu.setOnClickListener(this);
        imgToolbarNotification.setOnClickListener(this);

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    // This method will trigger on item Click of navigation menu
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        drawerLayout.closeDrawers();// Closing drawer on item click
                        // Each case maps one drawer id to its show method; ids not listed fall to
                        // default and only affect the checked state below.
                        switch (menuItem.getItemId()) {
                            case R.id.nav_item_exam_progress_report:
                                showSchoolOwnerExamProgressReportFragment();
                                break;

                            case R.id.nav_item_fee_management:
                                showSchoolOwnerFeeManagementFragment();
                                break;
                            case R.id.nav_item_home:
                                showSchoolOwnerHomeFragment();
                                break;
                            case R.id.nav_item_logout:
                                showLogoutDialog();
                                break;
                            case R.id.nav_item_manage_assets:
                                showSchoolOwnerManageAssetsFragment();
                                break;
                            case R.id.nav_item_manage_certificate:
                                showSchoolOwnerManageCertificateFragment();
                                break;
                            case R.id.nav_item_manage_complaints:
                                showSchoolOwnerManageComplaintsFragment();
                                break;
                            case R.id.nav_item_manage_extra_curricular_activity:
                                showSchoolOwnerManageExtraCurricularActivityFragment();
                                break;
                            case R.id.nav_item_manage_library:
                                showSchoolOwnerManageLibraryFragment();
                                break;
                            case R.id.nav_item_manage_school:
                                showSchoolOwnerManageSchoolFragment();
                                break;
                            case R.id.nav_item_manage_transport:
                                showSchoolOwnerManageTransportFragment();
                                break;
                            case R.id.nav_item_payroll:
                                showSchoolOwnerPayrollFragment();
                                break;
                            case R.id.nav_item_student_attendance:
                                showSchoolOwnerStudentAttendanceFragment();
                                break;
                            case R.id.nav_item_teacher_activity:
                                showSchoolOwnerTeacherActivityFragment();
                                break;
                            default:
                                break;
                        }
                        //Checking if the item is in checked state or not, if not make it in checked state
                        if (menuItem.isChecked()) {
                            menuItem.setChecked(false);
                        } else {
                            menuItem.setChecked(true);
                        }
                        // The chosen item always ends up checked after this line, and returning
                        // true tells NavigationView the selection was handled and should be shown
                        // as selected.
                        menuItem.setChecked(true);
                        return true;
                    }

                });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the two icons registered in addEventListeners.
        switch (view.getId()) {
            case R.id.imgToolbarNavigationMenu:
                openCloseDrawer();
                break;
            case R.id.imgToolbarNotification:

                break;
        }
    }

    private void applyFontToMenuItem(MenuItem mi) {
        // The typeface is loaded from the asset file on each call, once per menu item, and wrapped
        // in CustomTypefaceSpan over the range 0 to length, which covers every character of the
        // title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
        SpannableString spannableString = new SpannableString(mi.getTitle());
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(spannableString);
    }

    private void openCloseDrawer() {
        // Opens the drawer from the left edge; it closes again through item selection or a back
        // press.
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    private void showLogoutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With setCancelable(false), only the two buttons dismiss the dialog, so a back press or
        // an outside tap cannot close it without a choice.
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_logout))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.logout), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The confirmation is dismissed before the request starts, so only the
                        // progress dialog shown by logoutApiRequest stays on screen.
                        dialog.dismiss();
                        logoutApiRequest();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Every show method follows this pattern: create the cached fragment on first use with this
     * context and its localized title, then hand it to replaceFragment under a tag equal to the
     * class's simple name. onBackPressed compares against the literal home tag, so these tag
     * strings must stay in step with that check.
     */
    private void showSchoolOwnerManageComplaintsFragment() {
        if (fragmentSOManageComplaints == null) {
            fragmentSOManageComplaints = new FragmentSOManageComplaints(mContext, getString(R.string.manage_complaints));
        }
        replaceFragment(fragmentSOManageComplaints, "FragmentSOManageComplaints");
    }

    private void showSchoolOwnerManageCertificateFragment() {
        if (fragmentSOManageCertificate == null) {
            fragmentSOManageCertificate = new FragmentSOManageCertificate(mContext, getString(R.string.manage_certificate));
        }
        replaceFragment(fragmentSOManageCertificate, "FragmentSOManageCertificate");
    }

    private void showSchoolOwnerStudentAttendanceFragment() {
        if (fragmentSOStudentAttendance == null) {
            fragmentSOStudentAttendance = new FragmentSOStudentAttendance(mContext, getString(R.string.student_attendance));
        }
        replaceFragment(fragmentSOStudentAttendance, "FragmentSOStudentAttendance");
    }

    private void showSchoolOwnerManageAssetsFragment() {
        if (fragmentSOManageAssets == null) {
            fragmentSOManageAssets = new FragmentSOManageAssets(mContext, getString(R.string.manage_assets));
        }
        replaceFragment(fragmentSOManageAssets, "FragmentSOManageAssets");
    }

    private void showSchoolOwnerManageExtraCurricularActivityFragment() {
        if (fragmentSOManageExtraCurricularActivity == null) {
            fragmentSOManageExtraCurricularActivity = new FragmentSOManageExtraCurricularActivity(mContext, getString(R.string.manage_extra_curricular_activity));
        }
        replaceFragment(fragmentSOManageExtraCurricularActivity, "FragmentSOManageExtraCurricularActivity");
    }

    private void showSchoolOwnerExamProgressReportFragment() {
        if (fragmentSOExamProgressReport == null) {
            fragmentSOExamProgressReport = new FragmentSOExamProgressReport(mContext, getString(R.string.exam_progress_report));
        }
        replaceFragment(fragmentSOExamProgressReport, "FragmentSOExamProgressReport");
    }

    private void showSchoolOwnerManageLibraryFragment() {
        if (fragmentSOManageLibrary == null) {
            fragmentSOManageLibrary = new FragmentSOManageLibrary(mContext, getString(R.string.manage_library));
        }
        replaceFragment(fragmentSOManageLibrary, "FragmentSOManageLibrary");
    }

    private void showSchoolOwnerPayrollFragment() {
        if (fragmentSOPayroll == null) {
            fragmentSOPayroll = new FragmentSOPayroll(mContext, getString(R.string.payroll));
        }
        replaceFragment(fragmentSOPayroll, "FragmentSOPayroll");
    }

    private void showSchoolOwnerManageTransportFragment() {
        if (fragmentSOManageTransport == null) {
            fragmentSOManageTransport = new FragmentSOManageTransport(mContext, getString(R.string.manage_transport));
        }
        replaceFragment(fragmentSOManageTransport, "FragmentSOManageTransport");
    }

    private void showSchoolOwnerFeeManagementFragment() {
        if (fragmentSOFeeManagement == null) {
            fragmentSOFeeManagement = new FragmentSOFeeManagement(mContext, getString(R.string.fee_management));
        }
        replaceFragment(fragmentSOFeeManagement, "FragmentSOFeeManagement");
    }

    private void showSchoolOwnerTeacherActivityFragment() {
        if (fragmentSOTeacherActivity == null) {
            fragmentSOTeacherActivity = new FragmentSOTeacherActivity(mContext, getString(R.string.teacher_activity));
        }
        replaceFragment(fragmentSOTeacherActivity, "FragmentSOTeacherActivity");
    }

    private void showSchoolOwnerManageSchoolFragment() {
        if (fragmentSOManageSchool == null) {
            fragmentSOManageSchool = new FragmentSOManageSchool(mContext, getString(R.string.manage_school));
        }
        replaceFragment(fragmentSOManageSchool, "FragmentSOManageSchool");
    }

    private void showSchoolOwnerHomeFragment() {
        if (fragmentSOHome == null) {
            fragmentSOHome = new FragmentSOHome(mContext, getString(R.string.home));
        }
        replaceFragment(fragmentSOHome, "FragmentSOHome");
    }

    /**
     * Example: home is shown first, giving back stack [FragmentSOHome]. Choosing payroll adds a
     * second fragment on top, giving [FragmentSOHome, FragmentSOPayroll]. Choosing home again
     * finds its tag in the stack and replaces the frame's contents with the home fragment instead
     * of adding a third entry.
     */
    private void replaceFragment(final Fragment fragment, final String tag) {
        final Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // When the tag already has a back-stack entry, the fragment registered under that
                // tag is swapped in with replace, which removes the fragments currently in the
                // container and records no new back-stack entry. Otherwise addFragment stacks it.
                if (isTagInBackStack(tag)) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frameLayout, fragmentManager.findFragmentByTag(tag));
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    addFragment(fragment, tag);
                }
            }
        };
        mHandler.post(mPendingRunnable);
    }

    /**
     * Checks every entry without stopping early and returns true when any back-stack entry's name
     * equals tag. The names come from addToBackStack(tag) in addFragment, so tag and entry name
     * are the same string.
     */
    private boolean isTagInBackStack(String tag) {
        boolean flag = false;
        int i = fragmentManager.getBackStackEntryCount();
        for (int j = 0; j < i; j++) {
            if (tag.equals(fragmentManager.getBackStackEntryAt(j).getName())) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Runs one handler post later than replaceFragment's runnable, so a section reached this way
     * appears after two message-queue turns. It adds rather than replaces, keeping earlier
     * fragments in the container. The tag serves both as the fragment tag and as the back-stack
     * name that isTagInBackStack searches for. Failures are logged and the frame keeps its current
     * content.
     */
    private void addFragment(final Fragment fragment, final String tag) {
        final Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.frameLayout, fragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    // commitAllowingStateLoss lets the commit go through even after the activity's
                    // state has been saved, at the cost of the transaction not being restored if
                    // that state is later recreated.
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mHandler.post(mPendingRunnable);
    }

    @Override
    public void onBackPressed() {
        // Precedence: an open drawer is closed first; otherwise any section other than home
        // returns to home; only on home does the exit logic run.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fragmentManager.findFragmentById(R.id.frameLayout) != null
                && !"FragmentSOHome".equals(fragmentManager.findFragmentById(R.id.frameLayout).getTag())) {
            showSchoolOwnerHomeFragment();
        } else {
            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }
            // Example: the first press at home sets the flag and shows the hint. A second press
            // within 2000 ms finds the flag true and finishes the activity. After 2000 ms the
            // posted runnable resets the flag and the next press starts over.
            this.doubleBackToExitPressedOnce = true;
            showErrorSneakBar(getString(R.string.please_press_back_again_to_exit));
            // onBackPressed runs on the main thread, so this Handler posts its reset to the main
            // looper as well.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    private void showErrorSneakBar(String errorMessage) {
        // The snackbar is anchored to the drawer layout, so it shows over whichever section is
        // current.
        CommonUtils.showSneakBar(drawerLayout, errorMessage);
    }

    private void logoutApiRequest() {
        try {
            // The request body is built as JSON, with the operation named in FunctionName and the
            // stored user id as user_code, then converted to a map by ConvertJsonToMap for the
            // Retrofit call.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "User_Logout");
            jsonObject.put("user_code", SchoolManagementPreferences.getUserId(mContext));

            // Indeterminate progress dialog that both callback paths dismiss before acting on the
            // result. It is effectively final, which lets the anonymous callback capture it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers
            // onResponse or onFailure back on the main thread, so the callbacks can touch views
            // directly.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).logoutRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<StudentLogoutResponse>() {
                @Override
                public void onResponse(Call<StudentLogoutResponse> call, Response<StudentLogoutResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Logout completes only when both the HTTP code and the body status code are
                    // 200. Any other result leaves preferences untouched and the user on this
                    // screen with a message.
                    if (response.code() == 200 && response.body() != null) {
                        StudentLogoutResponse studentLogoutResponse = response.body();
                        if (studentLogoutResponse != null && studentLogoutResponse.getStatusCode() == 200) {
                            CommonUtils.showToast(mContext, "Logout Successfully");
                            // Preferences are cleared before LoginActivity starts, so the login
                            // screen finds no stored user.
                            SchoolManagementPreferences.clearAllPreference(mContext);
                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes this task and makes login
                            // the root of a fresh one, so back from login cannot return to the
                            // dashboard. finish then ends this instance, and return skips the
                            // failure snackbar below.
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(loginIntent);
                            finish();
                            return;
                        }

                    }
                    showErrorSneakBar("Logout failed, please try again");
                }

                @Override
                public void onFailure(Call<StudentLogoutResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    showErrorSneakBar("Logout failed, please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
