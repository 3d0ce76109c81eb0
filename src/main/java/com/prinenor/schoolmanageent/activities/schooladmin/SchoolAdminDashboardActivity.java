/*
 * Hosts the school-admin dashboard: a navigation drawer whose items swap feature screens, held as
 * fragments, into a single frame, plus back-button handling and logout. Each feature fragment is
 * created the first time it is needed, kept in a field, and shown through replaceFragment. That
 * method posts work to a main-thread Handler and either re-shows the instance already recorded in
 * the fragment back stack or adds it with a new back stack entry. onCreate must run initViews
 * before addEventListeners, because the listeners are attached to the views it looks up. Back
 * presses close the drawer, return to the home fragment, or need a second press within two seconds
 * to finish; logout asks for confirmation, calls the server, and on success clears stored
 * preferences and restarts at the login screen.
 */
package com.prinenor.schoolmanageent.activities.schooladmin;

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
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAComplaints;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAExamManagement;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAExamProgressReport;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAFeeManagement;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAHome;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSALearningManagementSystem;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSALeaveManagement;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageAssets;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageAssignment;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageCertificate;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageComplaints;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageExtraCurricularActivity;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageLibrary;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageQueryAndDoubt;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageSchool;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageTransport;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAManageWebsite;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSAPayroll;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSASchoolNotification;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSASmsLogs;
import com.prinenor.schoolmanageent.fragments.schooladmin.FragmentSATeacherActivity;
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
 * The activity is its own click listener for the toolbar views, and onClick acts only on the
 * navigation-menu icon id.
 */
public class SchoolAdminDashboardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the first back press while the home fragment is showing and reset by a delayed
     * runnable 2000 ms later; a second press while it is true finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    private AppCompatImageView imgToolbarNavigationMenu;
    private AppCompatImageView imgToolbarNotification;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private AppCompatTextView txtUserName;
    private AppCompatTextView txtUserEmail;
    /**
     * Created in initViews on the main thread, so every runnable posted by replaceFragment and
     * addFragment runs on the main looper after the current message has finished.
     */
    private Handler mHandler;
    /**
     * Every fragment transaction here targets R.id.frameLayout, and this manager also holds the
     * back stack entries that isTagInBackStack scans by name.
     */
    private FragmentManager fragmentManager;
    private View navHeader;
    private CoordinatorLayout main_layout;
    private AppCompatTextView txtSchoolName;
    private AppCompatTextView txtRoleName;
    private CircleImageView imgProfileImage;
    /**
     * Cache for the home screen, like the feature fragment fields below; it stays null until the
     * home screen is first shown.
     */
    private FragmentSAHome fragmentSAHome = null;
    private Context mContext;
    private FrameLayout frameLayout;

    //Fragment
    private FragmentSAManageSchool fragmentSAManageSchool = null;
    /**
     * Each feature fragment is built on first use by its show method, with the activity context
     * and its title string, then kept in its field for the activity's lifetime, so later menu taps
     * reuse the same instance instead of creating a new one.
     */
    private FragmentSATeacherActivity fragmentSATeacherActivity = null;
    private FragmentSAFeeManagement fragmentSAFeeManagement = null;
    private FragmentSAPayroll fragmentSAPayroll = null;
    private FragmentSAManageTransport fragmentSAManageTransport = null;
    private FragmentSAManageLibrary fragmentSAManageLibrary = null;
    private FragmentSALearningManagementSystem fragmentSALearningManagementSystem = null;
    private FragmentSAExamManagement fragmentSAExamManagement = null;
    private FragmentSAComplaints fragmentSAComplaints = null;
    private FragmentSAManageExtraCurricularActivity fragmentSAManageExtraCurricularActivity = null;
    private FragmentSAExamProgressReport fragmentSAExamProgressReport = null;
    private FragmentSALeaveManagement fragmentSALeaveManagement = null;
    private FragmentSAManageAssets fragmentSAManageAssets = null;
    private FragmentSAManageQueryAndDoubt fragmentSAManageQueryAndDoubt = null;
    private FragmentSAManageCertificate fragmentSAManageCertificate = null;
    private FragmentSAManageAssignment fragmentSAManageAssignment = null;
    private FragmentSAManageComplaints fragmentSAManageComplaints = null;
    private FragmentSAManageWebsite fragmentSAManageWebsite = null;
    private FragmentSASchoolNotification fragmentSASchoolNotification = null;
    private FragmentSASmsLogs fragmentSASmsLogs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_admin_dashboard);
        // Views must be looked up before addEventListeners attaches listeners to them. The home
        // fragment is requested last, and because replaceFragment posts its work, the first
        // transaction runs only after onCreate returns.
        initViews();
        addEventListeners();
        showSchoolAdminHomeFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends view inflation for this activity through ViewPump, so
        // interceptors registered with it apply to these layouts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // The activity itself serves as the context for preferences, dialogs and the fragment
        // constructors.
        mContext = SchoolAdminDashboardActivity.this;
        fragmentManager = getSupportFragmentManager();
        mHandler = new Handler();
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        // The drawer header is header view 0; the name, email, school and role text views and the
        // profile image live inside it, not in the activity layout.
        navHeader = navigationView.getHeaderView(0);
        txtUserName = navHeader.findViewById(R.id.txtUserName);
        txtUserEmail = navHeader.findViewById(R.id.txtUserEmail);
        imgProfileImage = navHeader.findViewById(R.id.imgProfileImage);
        txtSchoolName = navHeader.findViewById(R.id.txtSchoolName);
        txtRoleName = navHeader.findViewById(R.id.txtRoleName);
        imgToolbarNavigationMenu = findViewById(R.id.imgToolbarNavigationMenu);
        imgToolbarNotification = findViewById(R.id.imgToolbarNotification);
        main_layout = findViewById(R.id.main_layout);
        frameLayout = findViewById(R.id.frameLayout);

        //Navigation Menu
        try {
            Menu menu;
            MenuItem menuItem;
            SubMenu subMenu;
            menu = navigationView.getMenu();
            // Items in a submenu are styled before their parent item, so groups and their children
            // all get the same typeface. A single try wraps the whole loop, so an exception on any
            // item stops styling the rest and is only printed.
            for (int j = 0; j < menu.size(); j++) {
                menuItem = menu.getItem(j);
                subMenu = menuItem.getSubMenu();
                if (subMenu != null && subMenu.size() > 0) {
                    for (int i = 0; i < subMenu.size(); i++) {
                        applyFontToMenuItem(subMenu.getItem(i));
                    }
                }
                applyFontToMenuItem(menuItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Navigation Menu Set Data
        try {
            // Header texts come from saved preferences; an exception is printed and leaves the
            // remaining header views as laid out.
            txtUserName.setText(SchoolManagementPreferences.getUserMobileNumber(mContext));
            txtUserEmail.setText(SchoolManagementPreferences.getUserEmailId(mContext));
            txtSchoolName.setText(SchoolManagementPreferences.getUserMobileNumber(mContext));
            txtRoleName.setText(SchoolManagementPreferences.getUserRollName(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addEventListeners() {
        // Both toolbar icons report to this activity's onClick.
        imgToolbarNavigationMenu.setOnClickListener(this);
        imgToolbarNotification.setOnClickListener(this);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // The drawer is closed before switching, so the chosen screen is in view once the
                // posted fragment transaction runs.
                drawerLayout.closeDrawers();
                // Each item id maps to one show method. The logout item opens a confirmation
                // dialog instead of swapping fragments, and an id not listed here changes no
                // screen.
                switch (menuItem.getItemId()) {
                    case R.id.nav_item_complaints: {
                        showSAComplaintsFragment();
                        break;
                    }
                    case R.id.nav_item_exam_management: {
                        showSAExamManagementFragment();
                        break;
                    }
                    case R.id.nav_item_exam_progress_report: {
                        showSAExamProgressReportFragment();
                        break;
                    }
                    case R.id.nav_item_fee_management: {
                        showSAFeeManagementFragment();
                        break;
                    }
                    case R.id.nav_item_home: {
                        showSchoolAdminHomeFragment();
                        break;
                    }
                    case R.id.nav_item_learning_management_system: {
                        showSALearningManagementSystemFragment();
                        break;
                    }
                    case R.id.nav_item_leave_management: {
                        showSAExamLeaveManagementFragment();
                        break;
                    }
                    case R.id.nav_item_logout: {
                        showLogoutDialog();
                        break;
                    }
                    case R.id.nav_item_manage_assets: {
                        showSAManageAssetsFragment();
                        break;
                    }
                    case R.id.nav_item_manage_assignment: {
                        showSAManageAssignmentFragment();
                        break;
                    }
                    case R.id.nav_item_manage_certificate: {
                        showSAManageCertificateFragment();
                        break;
                    }
                    case R.id.nav_item_manage_complaints: {
                        showSAManageComplaintsFragment();
                        break;
                    }
                    case R.id.nav_item_manage_extra_curricular_activity: {
                        showSAManageExtraCurricularActivityFragment();
                        break;
                    }
                    case R.id.nav_item_manage_library: {
                        showSAManageLibraryFragment();
                        break;
                    }
                    case R.id.nav_item_manage_query_and_doubt: {
                        showSAManageQueryAndDoubtFragment();
                        break;
                    }
                    case R.id.nav_item_manage_school: {
                        showSAManageSchoolFragment();
                        break;
                    }
                    case R.id.nav_item_manage_transport: {
                        showSAManageTransportFragment();
                        break;
                    }
                    case R.id.nav_item_manage_website: {
                        showSAManageWebsiteFragment();
                        break;
                    }
                    case R.id.nav_item_payroll: {
                        showSAPayrollFragment();
                        break;
                    }
                    case R.id.nav_item_school_notification: {
                        showSASchoolNotificationFragment();
                        break;
                    }
                    case R.id.nav_item_sms_logs: {
                        showSASASmsLogsFragment();
                        break;
                    }
                    case R.id.nav_item_teacher_activity: {
                        showSATeacherActivityFragment();
                        break;
                    }
                }
                // Whatever the earlier state, the item always ends checked. Returning true tells
                // NavigationView the selection was handled, so it shows the item as selected.
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        //Toolbar
        if (view.getId() == R.id.imgToolbarNavigationMenu) {
            openCloseDrawer();
        }
    }

    private void applyFontToMenuItem(MenuItem mi) {
        // The typeface is loaded from the app's assets on each call. The span covers the whole
        // title, from 0 to its length, and SPAN_INCLUSIVE_INCLUSIVE stretches it over text
        // inserted at either edge.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    private void openCloseDrawer() {
        // Only opens the left-edge drawer; it closes through menu selection, the back button or
        // the drawer's own gestures.
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SchoolAdminDashboardActivity.this);
        // With setCancelable(false), neither Back nor a tap outside dismisses the dialog; only the
        // two buttons close it. The positive button dismisses the dialog before starting the
        // server request.
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_logout))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.logout), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        logoutApiRequest();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showSASASmsLogsFragment() {
        // Every show method follows this pattern. The tag string passed to replaceFragment is the
        // key for both the back stack entry name and findFragmentByTag, so each screen needs its
        // own tag, spelled the same on every call.
        if (fragmentSASmsLogs == null) {
            fragmentSASmsLogs = new FragmentSASmsLogs(mContext, getString(R.string.sms_logs));
        }
        replaceFragment(fragmentSASmsLogs, "FragmentSASmsLogs");
    }

    private void showSASchoolNotificationFragment() {
        if (fragmentSASchoolNotification == null) {
            fragmentSASchoolNotification = new FragmentSASchoolNotification(mContext, getString(R.string.school_notification));
        }
        replaceFragment(fragmentSASchoolNotification, "FragmentSASchoolNotification");
    }

    private void showSAManageWebsiteFragment() {
        if (fragmentSAManageWebsite == null) {
            fragmentSAManageWebsite = new FragmentSAManageWebsite(mContext, getString(R.string.manage_website));
        }
        replaceFragment(fragmentSAManageWebsite, "FragmentSAManageWebsite");
    }

    private void showSAManageComplaintsFragment() {
        if (fragmentSAManageComplaints == null) {
            fragmentSAManageComplaints = new FragmentSAManageComplaints(mContext, getString(R.string.manage_complaints));
        }
        replaceFragment(fragmentSAManageComplaints, "FragmentSAManageComplaints");
    }

    private void showSAManageAssignmentFragment() {
        if (fragmentSAManageAssignment == null) {
            fragmentSAManageAssignment = new FragmentSAManageAssignment(mContext, getString(R.string.manage_assignment));
        }
        replaceFragment(fragmentSAManageAssignment, "FragmentSAManageAssignment");
    }

    private void showSAManageCertificateFragment() {
        if (fragmentSAManageCertificate == null) {
            fragmentSAManageCertificate = new FragmentSAManageCertificate(mContext, getString(R.string.manage_certificate));
        }
        replaceFragment(fragmentSAManageCertificate, "FragmentSAManageCertificate");
    }

    private void showSAManageQueryAndDoubtFragment() {
        if (fragmentSAManageQueryAndDoubt == null) {
            fragmentSAManageQueryAndDoubt = new FragmentSAManageQueryAndDoubt(mContext, getString(R.string.manage_query_and_doubt));
        }
        replaceFragment(fragmentSAManageQueryAndDoubt, "FragmentSAManageQueryAndDoubt");
    }

    private void showSAManageAssetsFragment() {
        if (fragmentSAManageAssets == null) {
            fragmentSAManageAssets = new FragmentSAManageAssets(mContext, getString(R.string.manage_assets));
        }
        replaceFragment(fragmentSAManageAssets, "FragmentSAManageAssets");
    }

    private void showSAExamLeaveManagementFragment() {
        if (fragmentSALeaveManagement == null) {
            fragmentSALeaveManagement = new FragmentSALeaveManagement(mContext, getString(R.string.leave_management));
        }
        replaceFragment(fragmentSALeaveManagement, "FragmentSALeaveManagement");
    }

    private void showSAExamProgressReportFragment() {
        if (fragmentSAExamProgressReport == null) {
            fragmentSAExamProgressReport = new FragmentSAExamProgressReport(mContext, getString(R.string.exam_progress_report));
        }
        replaceFragment(fragmentSAExamProgressReport, "FragmentSAExamProgressReport");
    }

    private void showSAManageExtraCurricularActivityFragment() {
        if (fragmentSAManageExtraCurricularActivity == null) {
            fragmentSAManageExtraCurricularActivity = new FragmentSAManageExtraCurricularActivity(mContext, getString(R.string.manage_extra_curricular_activity));
        }
        replaceFragment(fragmentSAManageExtraCurricularActivity, "FragmentSAManageExtraCurricularActivity");
    }

    private void showSAComplaintsFragment() {
        if (fragmentSAComplaints == null) {
            fragmentSAComplaints = new FragmentSAComplaints(mContext, getString(R.string.complaints));
        }
        replaceFragment(fragmentSAComplaints, "FragmentSAComplaints");
    }

    private void showSAExamManagementFragment() {
        if (fragmentSAExamManagement == null) {
            fragmentSAExamManagement = new FragmentSAExamManagement(mContext, getString(R.string.exam_management));
        }
        replaceFragment(fragmentSAExamManagement, "FragmentSAExamManagement");
    }

    private void showSALearningManagementSystemFragment() {
        if (fragmentSALearningManagementSystem == null) {
            fragmentSALearningManagementSystem = new FragmentSALearningManagementSystem(mContext, getString(R.string.learning_management_system));
        }
        replaceFragment(fragmentSALearningManagementSystem, "FragmentSALearningManagementSystem");
    }

    private void showSAManageLibraryFragment() {
        if (fragmentSAManageLibrary == null) {
            fragmentSAManageLibrary = new FragmentSAManageLibrary(mContext, getString(R.string.manage_library));
        }
        replaceFragment(fragmentSAManageLibrary, "FragmentSAManageLibrary");
    }

    private void showSAManageTransportFragment() {
        if (fragmentSAManageTransport == null) {
            fragmentSAManageTransport = new FragmentSAManageTransport(mContext, getString(R.string.manage_transport));
        }
        replaceFragment(fragmentSAManageTransport, "FragmentSAManageTransport");
    }

    private void showSAPayrollFragment() {
        if (fragmentSAPayroll == null) {
            fragmentSAPayroll = new FragmentSAPayroll(mContext, getString(R.string.payroll));
        }
        replaceFragment(fragmentSAPayroll, "FragmentSAPayroll");
    }

    private void showSAFeeManagementFragment() {
        if (fragmentSAFeeManagement == null) {
            fragmentSAFeeManagement = new FragmentSAFeeManagement(mContext, getString(R.string.fee_management));
        }
        replaceFragment(fragmentSAFeeManagement, "FragmentSAFeeManagement");
    }

    private void showSATeacherActivityFragment() {
        if (fragmentSATeacherActivity == null) {
            fragmentSATeacherActivity = new FragmentSATeacherActivity(mContext, getString(R.string.teacher_activity));
        }
        replaceFragment(fragmentSATeacherActivity, "FragmentSATeacherActivity");
    }

    private void showSAManageSchoolFragment() {
        if (fragmentSAManageSchool == null) {
            fragmentSAManageSchool = new FragmentSAManageSchool(mContext, getString(R.string.manage_school));
        }
        replaceFragment(fragmentSAManageSchool, "FragmentSAManageSchool");
    }

    private void showSchoolAdminHomeFragment() {
        // Called from onCreate for the first screen, from the home menu item, and from
        // onBackPressed to return from any other screen. Its tag, FragmentSAHome, is the one
        // onBackPressed compares against.
        if (fragmentSAHome == null) {
            fragmentSAHome = new FragmentSAHome(mContext, getString(R.string.home));
        }
        replaceFragment(fragmentSAHome, "FragmentSAHome");
    }

    private void replaceFragment(Fragment fragment, String tag) {
        // Example: on the first Payroll tap, the back stack has no entry named FragmentSAPayroll,
        // so addFragment adds the fragment and pushes an entry with that name. On a later Payroll
        // tap the entry is found, so the frame's content is simply replaced by the fragment
        // registered under that tag, and no new entry is pushed.
        Runnable pendingRunnable = () -> {
            boolean existInBackStack = isTagInBackStack(tag);
            if (existInBackStack) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The fragment found by its tag is used, not the method argument, and replace
                // removes whatever else sits in frameLayout. commitAllowingStateLoss avoids the
                // IllegalStateException a plain commit throws after state has been saved, which
                // posted work can run into.
                fragmentTransaction.replace(R.id.frameLayout, fragmentManager.findFragmentByTag(tag));
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                addFragment(fragment, tag);
            }
        };
        // Posting defers the back stack check until the current message, such as onCreate or a
        // menu callback, has finished.
        mHandler.post(pendingRunnable);
    }

    private boolean isTagInBackStack(String tag) {
        // Scans every entry with no early exit and returns true if any entry's name equals tag. An
        // empty back stack yields false, and an entry with a null name never matches, since the
        // equals call is made on tag.
        boolean isExist = false;
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            String fragmentTag = fragmentManager.getBackStackEntryAt(i).getName();
            if (tag.equals(fragmentTag)) {
                isExist = true;
            }
        }
        return isExist;
    }

    private void addFragment(Fragment fragment, String tag) {
        // Uses add rather than replace, so the new fragment is layered over whatever frameLayout
        // already holds. The back stack entry is named with the same tag, which is what
        // isTagInBackStack later finds.
        Runnable pendingRunnable = () -> {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.frameLayout, fragment, tag);
                transaction.addToBackStack(tag);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                // Exceptions are only printed, and the screen then stays as it was.
                e.printStackTrace();
            }
        };
        // This runs inside a runnable already posted by replaceFragment, so posting again delays
        // the transaction by one more main-thread message.
        mHandler.post(pendingRunnable);
    }

    @Override
    public void onBackPressed() {
        // Three cases, in order: an open drawer is closed; any non-home fragment in frameLayout
        // leads back to home; only on home does the double-press exit apply. super.onBackPressed
        // is never called, so Back never pops the fragment back stack, and the activity ends only
        // through finish().
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fragmentManager.findFragmentById(R.id.frameLayout) != null
                && !"FragmentSAHome".equals(fragmentManager.findFragmentById(R.id.frameLayout).getTag())) {
            // For example, from Payroll one press shows home again, and a further press on home
            // then goes through the exit check.
            showSchoolAdminHomeFragment();
        } else {
            // Trace: the first press on home sets the flag and shows the message. A second press
            // within 2000 ms finds it true and finishes the activity. Once 2000 ms pass, the
            // posted runnable clears it, so a later press starts the sequence over.
            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            showErrorSneakBar(getString(R.string.please_press_back_again_to_exit));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    private void showErrorSneakBar(String message) {
        // Messages are anchored to the drawer layout, so they appear over the dashboard content.
        CommonUtils.showSneakBar(drawerLayout, message);
    }

    private void logoutApiRequest() {
        try {
            // The request body is built as JSON holding a function name and the stored user id,
            // then converted to a map for the Retrofit endpoint.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "User_Logout");
            jsonObject.put("user_code", SchoolManagementPreferences.getUserId(mContext));
            // An indeterminate progress dialog covers the screen until one of the callbacks
            // dismisses it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The Retrofit instance comes from the application singleton, and the endpoint
            // interface is created anew for each request.
            SchoolManagementAPIEndPoint mSchoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentLogoutResponse> mCall = mSchoolManagementAPIEndPoint.logoutRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // enqueue runs the call off the main thread; Retrofit on Android delivers both
            // callbacks on the main thread, so they may update views and start activities
            // directly.
            mCall.enqueue(new Callback<StudentLogoutResponse>() {
                @Override
                public void onResponse(Call<StudentLogoutResponse> call, Response<StudentLogoutResponse> response) {
                    // The progress dialog is dismissed first, whatever the outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The session is cleared only when both the HTTP code and the body's own
                    // status code are 200. Any other response, or a null body, dismisses the
                    // progress dialog, shows a message and leaves the user signed in on this screen.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            StudentLogoutResponse studentLogoutResponse = response.body();
                            if (studentLogoutResponse != null && studentLogoutResponse.getStatusCode() == 200) {
                                CommonUtils.showToast(mContext, "Logout Successfully");
                                SchoolManagementPreferences.clearAllPreference(mContext);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK starts login in a fresh task
                                // and drops this activity and everything under it, so Back from
                                // login cannot return to the dashboard. The return that follows
                                // skips the failure message below.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                                return;
                            }
                        }
                    }
                    showErrorSneakBar("Logout failed, please try again");
                }

                @Override
                public void onFailure(Call<StudentLogoutResponse> call, Throwable t) {
                    // On network failure the user stays signed in and is told so.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    showErrorSneakBar("Logout failed, please try again");
                }
            });
        } catch (Exception e) {
            // Exceptions while building or enqueueing the request are only printed, and the user
            // stays on this screen.
            e.printStackTrace();
        }
    }
}
