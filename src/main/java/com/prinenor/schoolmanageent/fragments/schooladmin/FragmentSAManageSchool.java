/*
 * Shows the school administrator's "manage school" menu as a list, and turns each tapped entry
 * into a small pop-up of actions that open the matching screen. When the view is first created,
 * initViews pairs the three parallel arrays by index into MenuBeans rows and hands them to
 * MenuAdapter, whose callback reports the tapped position. That position picks one of the
 * show...Dialog methods. Each builds a dimmed, title-less Dialog, fills its list through
 * TeacherManageSubjectAdapter with fixed labels, and on a pick dismisses the dialog and switches
 * on the label text to start an activity. The context and title come from the two-argument
 * constructor or, after the system recreates the fragment, from onAttach and the saved bundle.
 */
package com.prinenor.schoolmanageent.fragments.schooladmin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.academic_year.SAManageAcademicYearAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.academic_year.SAManageAcademicYearListingActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.classes.SAMSMCAddClassActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.classes.SAMSMCAllClassActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department.SAMSMDepDepAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department.SAMSMDepDepartmentAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department.SAMSMDepStaffTypeAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department.SAMSMDepStaffTypeAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_reports.SAMSMngRepoClassWiseStrenReportAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_section.SAMSMSAddSectionActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_section.SAMSMSAllSectionActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_staff.SAMngSchoolMngStaffAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewBirthdayAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewPendingStuAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewRegStuAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewTCStuAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_uploads.SAMngSchoolMngUploadsAddUploadDocActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_uploads.SAMngSchoolMngUploadsViewUploadDocActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns the menu list and every pop-up it opens. The menu rows and the pop-ups share
 * only mContext, which all dialogs, adapters and Intents are built on, so it must be set before
 * any row can be tapped.
 */
public class FragmentSAManageSchool extends Fragment {

    /**
     * Inflated root view, kept after the first onCreateView so later calls return the same view
     * and skip initViews instead of rebuilding the list.
     */
    private View mView;

    /**
     * Context for dialogs, adapters and Intents. The two-argument constructor sets it; otherwise
     * onAttach fills it, so it is non-null by the time the view is built.
     */
    private Context mContext;

    /**
     * Menu titles in display order. The index of a title is the position the adapter reports back,
     * and the switch in initViews maps that position to a dialog, so reordering this array also
     * changes which dialog each row opens.
     */
    private String[] titleArray = new String[]{
            "Manage Academic year",
            "Manage Classes",
            "Manage Section",
            "Manage Student",
            "Manage Department",
            "Manage Staff",
            "Manage Holiday",
            "Manage Reports",
            "Manage Uploads",
            "Manage Imports",
            "Student Promote"
    };

    /**
     * Subtitle for each row, matched to titleArray by index. It must have at least as many entries
     * as titleArray, or the build loop in initViews throws ArrayIndexOutOfBoundsException. Both
     * arrays now have 11 entries; the trailing comma adds no element.
     */
    private String[] descriptionArray = new String[]{
            "Manage Academic year | Remove | Add | Edit | Active | In-Active",
            "Manage Classes | Remove | Add | Edit | Active | In-Active",
            "Manage Section | Remove | Add | Edit | Active | In-Active",
            "Manage Student | Remove | Add | Edit | Active | In-Active",
            "Manage Department | Remove | Add | Edit | Active | In-Active",
            "Manage Staff | Remove | Add | Edit | Active | In-Active",
            "Manage Holiday | Remove | Add | Edit | Active | In-Active",
            "Manage Reports | Remove | Add | Edit | Active | In-Active",
            "Manage Uploads | Remove | Add | Edit | Active | In-Active",
            "Manage Imports | Remove | Add | Edit | Active | In-Active",
            "Student Promote | Remove | Add | Edit | Active | In-Active",
    };

    /**
     * Drawable resource ids for each row's icon, matched by index to titleArray and
     * descriptionArray. It has 11 entries, so it lines up with the titles; for example, index 1
     * pairs ic_classes with "Manage Classes".
     */
    private int[] iconsArray = new int[]{
            R.drawable.ic_calender,
            R.drawable.ic_classes,
            R.drawable.ic_sections,
            R.drawable.ic_students,
            R.drawable.ic_department,
            R.drawable.ic_staff,
            R.drawable.ic_holiday,
            R.drawable.ic_report,
            R.drawable.ic_uploads,
            R.drawable.ic_import,
            R.drawable.ic_promote,
    };

    /**
     * List on the fragment's own layout that shows the menu rows. The dialogs use separate local
     * RecyclerViews of the same name, which hide this field inside those methods.
     */
    private RecyclerView recyclerView;
    /**
     * Rows built from the three arrays. It is rebuilt only when initViews runs, which happens once
     * per cached mView.
     */
    private List<MenuBeans> dataList;
    /**
     * Adapter for the main menu, created at most once. The null check in initViews keeps a second
     * call from replacing it or its callback.
     */
    private MenuAdapter menuAdapter;
    /**
     * Heading shown above the menu. It is kept across recreation through the "title" key in the
     * saved-state bundle.
     */
    private String title;
    /**
     * Heading view, looked up once in initViews from the inflated layout.
     */
    private AppCompatTextView txtTitle;

    /**
     * Used when the caller already has a context and heading. Values passed here live only in
     * fields, so they survive recreation only through onAttach (context) and onSaveInstanceState
     * (title).
     */
    public FragmentSAManageSchool(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    /**
     * No-argument constructor that the framework uses when it recreates the fragment. mContext and
     * title then start as null and are filled later by onAttach and onCreate.
     */
    public FragmentSAManageSchool() {
    }

    /**
     * Fills mContext from the attaching host when no constructor value was given. A context passed
     * to the constructor is kept as it is.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a missing context is replaced, so a caller-supplied context wins over the host.
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * Restores the heading after recreation. It runs after onAttach and before onCreateView, so
     * the title is in place before initViews sets the text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bundle only when this is a recreation (bundle present) and no title came in
        // through the constructor. On a first launch the bundle is null and the constructor title
        // is kept.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    /**
     * Saves the heading under the same "title" key that onCreate reads back. A null title is
     * stored as null and read back as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    /**
     * Inflates the menu layout and wires it up only on the first call. Later calls hand back the
     * cached mView as it is.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guards initViews so the row list and adapter are built once for each cached view.
        if (mView == null) {
            // Inflates with attachToRoot false, because the fragment manager adds the returned
            // view to the container itself.
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    /**
     * Looks up the views, sets the heading, builds one MenuBeans per title index and attaches the
     * main adapter. Its callback turns a tapped position into the matching pop-up.
     */
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // If txtTitle is null, for example because the layout lacks the id, the exception is
        // printed and setup goes on to build the list.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();
        // Loops over titleArray.length and reads the same index from all three arrays. For i = 2
        // it builds a row with ic_sections, "Manage Section" and that section's description.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }

        // Creates the adapter only when none exists, so the callback below is installed a single
        // time.
        if (menuAdapter == null) {
            // The listener is the link from a tapped menu row back to this fragment. The adapter
            // calls callBack with the row's position.
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The cast expects the adapter to pass the position as an Integer; any other
                    // object type would throw ClassCastException here.
                    int pos = (int) object;
                    // Positions follow titleArray order: 0 is academic year, 1 classes, 2
                    // sections, 3 students, 4 departments, 5 staff, 6 holidays, 7 reports, 8
                    // uploads and 9 imports.
                    switch (pos) {
                        case 0:
                            showManageAcademicYearDialog();
                            break;
                        case 1:
                            showManageClassesDialog();
                            break;
                        case 2:
                            showManageSectionDialog();
                            break;
                        case 3:
                            showManageStudentDialog();
                            break;
                        case 4:
                            showManageDepartmentDialog();
                            break;
                        case 5:
                            showManageStaffDialog();
                            break;
                        case 6:
                            showMngHolidayDialog();
                            break;
                        case 7:
                            showManageReportDialog();
                            break;
                        case 8:
                            showManageUploadDialog();
                            break;
                        case 9:
                            showManageImportDialog();
                            break;
                    }
                }
            });
            // The adapter is set only inside the null check, together with its creation.
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Offers the two document actions in a pop-up. Picking one dismisses the pop-up and opens
     * either the document list or the upload screen.
     */
    private void showManageUploadDialog() {
        List<String> list = new ArrayList<>();
        list.add("View Upload Docs");
        list.add("Upload New Document");
        if (list.size() != 0) {
            // Each call builds a new Dialog on mContext, so tapping the menu row again opens a new
            // pop-up rather than reusing an old one.
            Dialog dialogCourse = new Dialog(mContext);
            // Removing the title bar has to happen before setContentView, because window features
            // can't be requested once content is added.
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the shape drawn by dialog_common_listing show
            // without the default dialog frame.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // dimAmount 0.7 takes effect only together with FLAG_DIM_BEHIND on the next line,
            // darkening the screen behind the pop-up to 70%.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Back press and a touch outside both close the pop-up without choosing anything, so
            // no activity starts in that case.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // The views are looked up after show; the content was already set by setContentView,
            // so findViewById finds them in the dialog's own layout.
            dialogCourse.show();

            // This local list belongs to the dialog layout and hides the fragment's recyclerView
            // field within this method.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            // setHasFixedSize tells the list its size won't change with its contents, which fits
            // because the label list is fixed once built.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter reports the tapped label string itself, not a position. The switch below
            // matches on that text, so each label added above must appear word for word as a case.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The cast expects the adapter to pass the label as a String.
                    String option = (String) object;
                    // Dismissed before the activity starts, so the pop-up is gone when the user
                    // comes back to this screen.
                    dialogCourse.dismiss();
                    // String switch is case-sensitive. A label that doesn't equal a case string
                    // exactly matches nothing and only the dismiss above happens.
                    switch (option) {
                        case "View Upload Docs":
                            startActivity(new Intent(mContext, SAMngSchoolMngUploadsViewUploadDocActivity.class));
                            break;
                        case "Upload New Document":
                            startActivity(new Intent(mContext, SAMngSchoolMngUploadsAddUploadDocActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows the two import-related labels in a pop-up built with the same window setup, adapter
     * and dismiss-on-pick behaviour as the other action pickers.
     */
    private void showManageImportDialog() {
        List<String> list = new ArrayList<>();
        list.add("Student Import Value");
        list.add("Send Message To Student");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Same label-reporting adapter as the other pickers; the callback casts the object to
            // a String and dismisses the dialog before switching on it.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        case "Student Import Value":
                            break;
                        case "Send Message To Student":
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Offers adding or listing holidays in a pop-up. Add opens the holiday entry screen with
     * isEdit false; view opens the holiday list with no extras.
     */
    private void showMngHolidayDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Holiday");
        list.add("View Holiday");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Label order in the list above is the order shown in the pop-up, while the dispatch
            // below goes by text, so reordering the list doesn't change which screen each label
            // opens.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        case "Add Holiday":
                            Intent intent = new Intent(mContext, SAMngSchoolMngHolidayAddActivity.class);
                            // Sets the boolean extra "isEdit" to false for the add screen; the
                            // list screen below is started with no extras.
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;
                        case "View Holiday":
                            startActivity(new Intent(mContext, SAMngSchoolMngHolidayAllActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows four report labels in a pop-up. Selecting "Class Wise Strength" opens the class-wise
     * strength report screen.
     */
    private void showManageReportDialog() {
        List<String> list = new ArrayList<>();
        list.add("Class Wise Strength");
        list.add("Class Caste Report");
        list.add("Student Caste Report");
        list.add("Class Religion Report");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Dispatch is by label text, so the report labels in the list and the case strings
            // must stay identical.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        case "Class Wise Strength":
                            // Opens the class-wise strength report with a bare Intent, with no
                            // extras.
                            startActivity(new Intent(mContext, SAMSMngRepoClassWiseStrenReportAllActivity.class));
                            break;
                        case "Class Caste Report":
                            break;
                        case "Student Caste Report":
                            break;
                        case "Class Religion Report":
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows the staff actions in a pop-up. "View Staff" opens the staff list screen after the
     * pop-up is dismissed.
     */
    private void showManageStaffDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Staff");
        list.add("View Staff");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Built with the same label-reporting adapter, so the cases below must match "Add
            // Staff" and "View Staff" exactly.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        case "Add Staff":
                            break;
                        case "View Staff":
                            // The staff list is started with a bare Intent on mContext.
                            startActivity(new Intent(mContext, SAMngSchoolMngStaffAllActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Offers four department actions in a pop-up, two for staff types and two for departments.
     * Each add screen gets isEdit false; each view screen gets no extras.
     */
    private void showManageDepartmentDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Staff Type");
        list.add("View Staff Type");
        list.add("Add Department");
        list.add("View Department");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The four labels map one-to-one onto four activities by exact text match.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        // intent2 and intent3 are declared at switch-block scope, so each case
                        // needs its own variable name.
                        case "Add Staff Type":
                            Intent intent2 = new Intent(mContext, SAMSMDepStaffTypeAddActivity.class);
                            intent2.putExtra("isEdit", false);
                            startActivity(intent2);
                            break;
                        case "View Staff Type":
                            startActivity(new Intent(mContext, SAMSMDepStaffTypeAllActivity.class));
                            break;
                        case "Add Department":
                            Intent intent3 = new Intent(mContext, SAMSMDepDepAddActivity.class);
                            intent3.putExtra("isEdit", false);
                            startActivity(intent3);
                            break;
                        case "View Department":
                            startActivity(new Intent(mContext, SAMSMDepDepartmentAllActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows five student-related labels in a pop-up. The view labels open the registered, pending,
     * TC and birthday list screens.
     */
    private void showManageStudentDialog() {
        List<String> list = new ArrayList<>();
        list.add("Student Registration");
        list.add("View Registered Student");
        list.add("Pending Student List");
        list.add("View TC Student");
        list.add("Birthday List");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Each non-empty case starts a bare Intent for its list screen after the pop-up is
            // dismissed.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        case "Student Registration":
                            break;
                        case "View Registered Student":
                            startActivity(new Intent(mContext, SAMngSchoolMngStuViewRegStuAllActivity.class));
                            break;
                        case "Pending Student List":
                            startActivity(new Intent(mContext, SAMngSchoolMngStuViewPendingStuAllActivity.class));
                            break;
                        case "View TC Student":
                            startActivity(new Intent(mContext, SAMngSchoolMngStuViewTCStuAllActivity.class));
                            break;
                        case "Birthday List":
                            startActivity(new Intent(mContext, SAMngSchoolMngStuViewBirthdayAllActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Offers adding or listing sections. The add screen is started with isEdit false; the list
     * screen with no extras.
     */
    private void showManageSectionDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Section");
        list.add("View Section");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Label order in the list doesn't matter for dispatch; only the exact text of "Add
            // Section" and "View Section" does.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        case "Add Section":
                            Intent intent2 = new Intent(mContext, SAMSMSAddSectionActivity.class);
                            intent2.putExtra("isEdit", false);
                            startActivity(intent2);
                            break;
                        case "View Section":
                            startActivity(new Intent(mContext, SAMSMSAllSectionActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Offers adding or listing classes in a pop-up, following the same add/view pattern as
     * sections and academic years.
     */
    private void showManageClassesDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Class");
        list.add("View Class");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Dispatches on the tapped label; "Add Class" starts the add screen with isEdit false
            // and "View Class" starts the class list.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        case "Add Class":
                            Intent intent2 = new Intent(mContext, SAMSMCAddClassActivity.class);
                            intent2.putExtra("isEdit", false);
                            startActivity(intent2);
                            break;
                        case "View Class":
                            startActivity(new Intent(mContext, SAMSMCAllClassActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Offers adding or listing academic years. It is opened from menu position 0, the first entry
     * in titleArray.
     */
    private void showManageAcademicYearDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Academic Year");
        list.add("View Academic Year");

        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The callback dismisses the pop-up first, then starts the add or list screen for
            // academic years.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String option = (String) object;
                    dialogCourse.dismiss();
                    switch (option) {
                        case "Add Academic Year":
                            Intent intent2 = new Intent(mContext, SAManageAcademicYearAddActivity.class);
                            // The add screen gets isEdit false, the same extra every add action in
                            // this fragment sends.
                            intent2.putExtra("isEdit", false);
                            startActivity(intent2);
                            break;
                        case "View Academic Year":
                            startActivity(new Intent(mContext, SAManageAcademicYearListingActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
