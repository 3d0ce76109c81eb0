/*
 * Hosts the teacher's main screen: a navigation drawer whose menu items swap fragments into the
 * single frameLayout container, plus a drawer header filled from saved preferences and a school
 * name fetched from the server. onCreate must run initViews before anything else, because every
 * show method uses the handler, fragment manager and context that it sets. Each show method builds
 * its fragment once. replaceFragment then posts work to the main-thread handler, which either
 * reattaches a tagged fragment already on the back stack or adds the fragment with a new
 * back-stack entry. Back presses close the drawer, return to home, and then need a second press
 * within two seconds to exit.
 */
package com.prinenor.schoolmanageent.activities.teacher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.prinenor.schoolmanageent.activities.teacher.profile.TeacherProfileActivity;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.customs.CustomTypefaceSpan;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherComplaints;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherExamManagement;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherExamProgressReport;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherHome;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherIdCard;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherLearningManagementSystem;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherLeaveManagement;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherManageAssignment;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherManageCertificate;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherManageGuide;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherManageStudentQuery;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherStudentAttendance;
import com.prinenor.schoolmanageent.fragments.teacher.FragmentTeacherTeacherActivity;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.SchoolNameResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherDashboardActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private FragmentManager fragmentManager;
    /**
     * Handler used to defer fragment transactions; it is created in initViews, so it is null until
     * then.
     */
    private Handler mHandler;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    private View navHeader;
    private AppCompatTextView txtUserName;
    private AppCompatTextView txtUserEmail;
    private CircleImageView imgProfileImage;

    private AppCompatTextView txtSchoolName;
    private AppCompatTextView txtSchoolNameMain;
    private AppCompatTextView txtRoleName;
    private AppCompatImageView imgToolbarNavigationMenu;
    private AppCompatImageView imgToolbarNotification;
    private CoordinatorLayout main_layout;
    private FrameLayout frameLayout;

    /**
     * Each fragment field starts null and is created on its first request, then reused on every
     * later selection of the same menu item, so the activity keeps one instance per screen for its
     * whole life.
     */
    private FragmentTeacherHome fragmentTeacherHome = null;
    private FragmentTeacherIdCard fragmentTeacherIdCard = null;
    private FragmentTeacherTeacherActivity fragmentTeacherTeacherActivity = null;
    private FragmentTeacherExamManagement fragmentTeacherExamManagement = null;
    private FragmentTeacherManageStudentQuery fragmentTeacherManageStudentQuery = null;
    private FragmentTeacherStudentAttendance fragmentTeacherStudentAttendance = null;
    private FragmentTeacherLearningManagementSystem fragmentTeacherLearningManagementSystem = null;
    private FragmentTeacherManageAssignment fragmentTeacherManageAssignment = null;
    private FragmentTeacherExamProgressReport fragmentTeacherExamProgressReport = null;
    private FragmentTeacherComplaints fragmentTeacherComplaints = null;
    private FragmentTeacherLeaveManagement fragmentTeacherLeaveManagement = null;
    private FragmentTeacherManageCertificate fragmentTeacherManageCertificate = null;
    private FragmentTeacherManageGuide fragmentTeacherManageGuide = null;

    /**
     * Set by the first back press on the home screen and cleared by a delayed runnable two seconds
     * later; a second press while it is true closes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    //------------------------------------------OnCreate-------------------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_dashboard);

        // initViews must come first: the views, fragment manager and mHandler it assigns are all
        // used by the listeners and by showTeacherHomeFragment.
        initViews();
        addEventListeners();

        // The home fragment is shown through a posted runnable, so it is attached only after
        // onCreate returns, while the school name request starts at once.
        showTeacherHomeFragment();
        callWebServiceForGetSchoolName();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so every view this activity inflates passes through
        // the library's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    //-----------------------------------Initialization and Click Events---------------------------//

    private void initViews() {
        // The activity itself serves as the context for preferences, dialogs and every fragment
        // constructor.
        mContext = TeacherDashboardActivity.this;
        fragmentManager = getSupportFragmentManager();
        // A Handler built with no looper argument binds to the thread running onCreate, which is
        // the main thread, so posted fragment transactions run there after the current work
        // finishes.
        mHandler = new Handler();

        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);

        // The header views belong to the drawer's first header view, not to the activity layout,
        // so they must be looked up through navHeader.
        navHeader = navigationView.getHeaderView(0);
        txtUserName = navHeader.findViewById(R.id.txtUserName);
        txtUserEmail = navHeader.findViewById(R.id.txtUserEmail);
        imgProfileImage = navHeader.findViewById(R.id.imgProfileImage);
        txtSchoolName = navHeader.findViewById(R.id.txtSchoolName);
        txtRoleName = navHeader.findViewById(R.id.txtRoleName);
        txtSchoolNameMain = navHeader.findViewById(R.id.txtSchoolNameMain);

        imgToolbarNavigationMenu = findViewById(R.id.imgToolbarNavigationMenu);
        imgToolbarNotification = findViewById(R.id.imgToolbarNotification);

        main_layout = findViewById(R.id.main_layout);
        frameLayout = findViewById(R.id.frameLayout);

        // Walks the top-level items and, for any item with a non-empty submenu, its children
        // first, applying the Montserrat font to each title; any failure is printed and the titles
        // keep their default font.
        try {
            //Apply Font to Navigation Drawer
            Menu menu = navigationView.getMenu();

            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);

                //Apply Typeface to Submenu Items
                SubMenu subMenu = item.getSubMenu();
                if (subMenu != null && subMenu.size() > 0) {
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItem subMenuItem = subMenu.getItem(j);
                        applyFontToMenuItem(subMenuItem);
                    }
                }

                applyFontToMenuItem(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The header labels are filled from stored preferences; if an exception is thrown here,
        // the labels after the failing call stay unset, but the activity still starts.
        try {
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

        // Every drawer selection first closes the drawer, then routes by item id. Most ids swap in
        // a fragment, profile opens a separate activity and logout shows a confirmation dialog;
        // any id not listed does nothing beyond the checked-state handling below.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawerLayout.closeDrawers();

                switch (item.getItemId()) {
                    case R.id.nav_item_home:
                        showTeacherHomeFragment();
                        break;
                    case R.id.nav_item_teacher_staff_id_card:
                        showTeacherStaffIdCard();
                        break;
                    case R.id.nav_item_teacher_activity:
                        showTeacherActivityFragment();
                        break;
                    case R.id.nav_item_exam_management:
                        showTeacherExamManagementFragment();
                        break;
                    case R.id.nav_item_manage_student_query:
                        showTeacherManageStudentQueryFragment();
                        break;
                    case R.id.nav_item_student_attendance:
                        showTeacherStudentAttendanceFragment();
                        break;
                    case R.id.nav_item_learning_management_system:
                        showTeacherLearningManagementSystemFragment();
                        break;
                    case R.id.nav_item_manage_assignment:
                        showTeacherManageAssignmentFragment();
                        break;
                    case R.id.nav_item_exam_progress_report:
                        showTeacherExamProgressReport();
                        break;
                    case R.id.nav_item_manage_complaints:
                        showTeacherComplaintsFragment();
                        break;
                    case R.id.nav_item_leave_management:
                        showTeacherLeaveManagementFragment();
                        break;
                    case R.id.nav_item_manage_certificate:
                        showTeacherManageCertificateFragment();
                        break;
                    case R.id.nav_item_manage_guide:
                        showTeacherManageGuide();
                        break;
                    case R.id.nav_item_teacher_profile:
                        startActivity(new Intent(mContext, TeacherProfileActivity.class));
                        break;
                    case R.id.nav_item_logout:
                        showLogoutDialog();
                        break;
                }

                if (item.isChecked())
                    item.setChecked(false);
                else
                    item.setChecked(true);

                item.setChecked(true);

                // Returning true tells NavigationView to show the item as selected.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar menu icon is matched here, and it opens the drawer.
        switch (view.getId()) {
            case R.id.imgToolbarNavigationMenu:
                openCloseDrawer();
                break;
        }
    }

    /**
     * Loads the typeface from assets on each call and spans it over the whole title. For a title
     * of length 4 the span covers indexes 0 to 4, and the inclusive flags let text inserted at
     * either end take the same font.
     */
    private void applyFontToMenuItem(MenuItem subMenuItem) {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
        SpannableString mNewTitle = new SpannableString(subMenuItem.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", tf), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        subMenuItem.setTitle(mNewTitle);
    }

    //------------------------------------------Functions------------------------------------------//

    private void openCloseDrawer() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * The dialog is built as non-cancelable, so back or an outside touch cannot dismiss it; only
     * its two buttons close it.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_logout))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.logout), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();

                        //Clear Shared Preference which store while using app...
                        SchoolManagementPreferences.clearAllPreference(mContext);

                        // NEW_TASK with CLEAR_TASK drops this activity and everything under it
                        // from the task, so back from the login screen cannot return to the
                        // dashboard; finish also ends this instance.
                        Intent intent = new Intent(TeacherDashboardActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog customAlertDialog = builder.create();
        customAlertDialog.show();
    }

    /**
     * Every show method below follows the same pattern. It builds the fragment once, then hands it
     * to replaceFragment with its simple class name as the tag, which also becomes its back-stack
     * name.
     */
    private void showTeacherStaffIdCard() {
        if (fragmentTeacherIdCard == null)
            fragmentTeacherIdCard = new FragmentTeacherIdCard(mContext);

        replaceFragment(fragmentTeacherIdCard, FragmentTeacherIdCard.class.getSimpleName());
    }

    private void showTeacherExamProgressReport() {
        if (fragmentTeacherExamProgressReport == null)
            fragmentTeacherExamProgressReport = new FragmentTeacherExamProgressReport(mContext);

        replaceFragment(fragmentTeacherExamProgressReport, FragmentTeacherExamProgressReport.class.getSimpleName());
    }

    private void showTeacherManageGuide() {
        if (fragmentTeacherManageGuide == null)
            fragmentTeacherManageGuide = new FragmentTeacherManageGuide(mContext);

        replaceFragment(fragmentTeacherManageGuide, FragmentTeacherManageGuide.class.getSimpleName());
    }

    private void showTeacherManageCertificateFragment() {
        if (fragmentTeacherManageCertificate == null)
            fragmentTeacherManageCertificate = new FragmentTeacherManageCertificate(mContext);

        replaceFragment(fragmentTeacherManageCertificate, FragmentTeacherManageCertificate.class.getSimpleName());
    }

    private void showTeacherLeaveManagementFragment() {
        if (fragmentTeacherLeaveManagement == null)
            fragmentTeacherLeaveManagement = new FragmentTeacherLeaveManagement(mContext);

        replaceFragment(fragmentTeacherLeaveManagement, FragmentTeacherLeaveManagement.class.getSimpleName());
    }

    private void showTeacherComplaintsFragment() {
        if (fragmentTeacherComplaints == null)
            fragmentTeacherComplaints = new FragmentTeacherComplaints(mContext);

        replaceFragment(fragmentTeacherComplaints, FragmentTeacherComplaints.class.getSimpleName());
    }

    private void showTeacherManageAssignmentFragment() {
        if (fragmentTeacherManageAssignment == null)
            fragmentTeacherManageAssignment = new FragmentTeacherManageAssignment(mContext);

        replaceFragment(fragmentTeacherManageAssignment, FragmentTeacherManageAssignment.class.getSimpleName());
    }

    private void showTeacherLearningManagementSystemFragment() {
        if (fragmentTeacherLearningManagementSystem == null)
            fragmentTeacherLearningManagementSystem = new FragmentTeacherLearningManagementSystem(mContext);

        replaceFragment(fragmentTeacherLearningManagementSystem, FragmentTeacherLearningManagementSystem.class.getSimpleName());
    }

    private void showTeacherStudentAttendanceFragment() {
        if (fragmentTeacherStudentAttendance == null)
            fragmentTeacherStudentAttendance = new FragmentTeacherStudentAttendance(mContext);

        replaceFragment(fragmentTeacherStudentAttendance, FragmentTeacherStudentAttendance.class.getSimpleName());
    }

    private void showTeacherManageStudentQueryFragment() {
        if (fragmentTeacherManageStudentQuery == null)
            fragmentTeacherManageStudentQuery = new FragmentTeacherManageStudentQuery(mContext);

        replaceFragment(fragmentTeacherManageStudentQuery, FragmentTeacherManageStudentQuery.class.getSimpleName());
    }

    private void showTeacherExamManagementFragment() {
        if (fragmentTeacherExamManagement == null)
            fragmentTeacherExamManagement = new FragmentTeacherExamManagement(mContext);

        replaceFragment(fragmentTeacherExamManagement, FragmentTeacherExamManagement.class.getSimpleName());
    }

    private void showTeacherActivityFragment() {
        if (fragmentTeacherTeacherActivity == null)
            fragmentTeacherTeacherActivity = new FragmentTeacherTeacherActivity(mContext);

        replaceFragment(fragmentTeacherTeacherActivity, FragmentTeacherTeacherActivity.class.getSimpleName());
    }

    /**
     * The tag here is the simple class name FragmentTeacherHome, the exact string onBackPressed
     * compares against to tell whether home is showing.
     */
    private void showTeacherHomeFragment() {
        if (fragmentTeacherHome == null)
            fragmentTeacherHome = new FragmentTeacherHome(mContext);

        replaceFragment(fragmentTeacherHome, FragmentTeacherHome.class.getSimpleName());
    }

    /**
     * Posts the decision to the handler instead of committing now. If the tag names a back-stack
     * entry, the container is replaced with the fragment the manager holds under that tag, and no
     * new back-stack entry is made. Otherwise addFragment posts a second runnable, so a first-time
     * fragment appears one message later than a returning one.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        Runnable replacePendingRunnable = new Runnable() {
            public void run() {
                if (isTagInBackStack(tag)) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frameLayout, fragmentManager.findFragmentByTag(tag));
                    // commitAllowingStateLoss lets the posted commit run even after the activity
                    // has saved its state, at the cost of losing this change if that state is
                    // later restored.
                    fragmentTransaction.commitAllowingStateLoss();
                } else
                    addFragment(fragment, tag);

            }
        };

        mHandler.post(replacePendingRunnable);
    }

    /**
     * Scans every back-stack entry name; because addFragment names each entry with its tag, a
     * match means the fragment was added before. An empty back stack returns false.
     */
    private boolean isTagInBackStack(String tag) {
        int count = fragmentManager.getBackStackEntryCount();
        boolean isExist = false;

        for (int i = 0; i < count; i++) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);

            if (tag.equals(entry.getName()))
                isExist = true;
        }
        return isExist;
    }

    /**
     * Adds rather than replaces, so fragments already in the container stay beneath the new one.
     * It also records a back-stack entry named with the tag, so isTagInBackStack finds it next
     * time.
     */
    private void addFragment(Fragment fragment, String tag) {
        Runnable replacePendingRunnable = new Runnable() {
            public void run() {
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.frameLayout, fragment, tag);
                    fragmentTransaction.addToBackStack(tag);
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mHandler.post(replacePendingRunnable);
    }


    //------------------------------------------onBackPress----------------------------------------//

    @Override
    public void onBackPressed() {

        // Back handling has three stages. An open drawer is closed first. Otherwise any fragment
        // in the container other than home leads back to home, and only on home does the two-press
        // exit apply.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {

            // The tag of the fragment the manager reports in frameLayout tells which screen is
            // showing.
            Fragment fragment = fragmentManager.findFragmentById(R.id.frameLayout);

            // A null fragment, as when the posted home transaction has not run yet, falls through
            // to the exit branch just as home does.
            if (fragment != null && !"FragmentTeacherHome".equals(fragment.getTag())) {
                showTeacherHomeFragment();
            } else {
                if (doubleBackToExitPressedOnce) {
                    finish();
                    return;
                }

                // Example: a press at 0 s sets the flag and shows the message. A second press at
                // 1.5 s finds the flag true and finishes; a press at 2.5 s finds it reset and
                // starts the cycle again.
                doubleBackToExitPressedOnce = true;
                showErrorSneakBar(getString(R.string.please_press_back_again_to_exit));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    //------------------------------------------Custom Dialogs-------------------------------------//

    private void showErrorSneakBar(String message) {
        // Snackbar messages are anchored to the drawer layout, so they appear over the whole
        // screen.
        CommonUtils.showSneakBar(drawerLayout, message);
    }

    //---------------------------------------------API's-------------------------------------------//

    private void callWebServiceForGetSchoolName() {
        try {
            // The request body is built as JSON and converted to a map for the Retrofit call; a
            // JSONException from put is caught below before the progress dialog is shown.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSchoolName");
            jsonObject.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));

            // An indeterminate progress dialog covers the screen until one of the callbacks
            // dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            //Creating an object of our api interface
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            //Defining the call
            Call<SchoolNameResponse> call = apiService.getSchoolNameRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            // enqueue runs the request off the main thread, and on Android Retrofit delivers the
            // callbacks on the main thread, so they can update views directly.
            call.enqueue(new Callback<SchoolNameResponse>() {
                @Override
                public void onResponse(@NonNull Call<SchoolNameResponse> call, @NonNull Response<SchoolNameResponse> response) {
                    // The isDestroyed check avoids dismissing a dialog whose activity has already
                    // been torn down.
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                        mProgressDialog.dismiss();

                    // Only an HTTP 200 with a body changes the label; any other code leaves the
                    // label as it was.
                    if (response.code() == 200 && response.body() != null) {
                        SchoolNameResponse schoolNameResponse = response.body();
                        if (schoolNameResponse != null && schoolNameResponse.getData() != null) {
                            // Only the first data entry is read. An empty list or an empty first
                            // name shows the not-found text; a list whose first entry is named "A"
                            // shows "A", whatever follows it.
                            if (schoolNameResponse.getData().isEmpty()
                                    || TextUtils.isEmpty(schoolNameResponse.getData().get(0).getSchoolName())) {
                                txtSchoolNameMain.setText("School name not found!");
                            } else {
                                txtSchoolNameMain.setText(schoolNameResponse.getData().get(0).getSchoolName());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SchoolNameResponse> call, @NonNull Throwable t) {
                    // A network or conversion failure only dismisses the dialog and prints the
                    // error, so the label keeps its earlier text.
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                        mProgressDialog.dismiss();

                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
