/*
 * Builds the parent home screen as a list of twelve menu rows, each taking its icon, title and
 * description from three parallel arrays. A tapped row's index either opens an activity directly
 * or opens a small two-option chooser dialog. onCreateView inflates the layout once and calls
 * initViews, which fills the list and attaches a MenuAdapter whose callback receives the row
 * index. Rows 3, 4, 6 and 10 open dialogs that all follow the same steps. Each dialog lists two
 * strings, and its callback matches the tapped string against those same literals, so the list
 * text and the switch labels must stay identical.
 */
package com.prinenor.schoolmanageent.fragments.parents;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsAddRequestCCActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsAddRequestTransferCertificateActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsAddTeacherComplaintActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsComplaintsByParentsActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsComplaintsByTeacherActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsLMSContentActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsManageChildAssignmentActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsPayChildFees;
import com.prinenor.schoolmanageent.activities.parents.ParentsRequestCharacterCertificateActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsRequestTransferCertificateActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsStudentQueryAndDoubtActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewChildAttendanceActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewChildDetailsActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewChildFeesActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewChildResultActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewParentsDetailsActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentParentsHome extends Fragment {

    /**
     * Context used for the adapters, dialogs and intents. The one-argument constructor sets it,
     * and onAttach sets it otherwise.
     */
    private Context mContext;
    /**
     * Root view kept after the first inflate, so later onCreateView calls return it instead of
     * rebuilding the menu.
     */
    private View mView;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;


    /**
     * The three arrays are parallel: entry i of each forms row i, and i is the value the menu
     * callback switches on. Reordering one array means reordering the other two and the switch
     * cases. The icon and description arrays must be at least as long as titleArray, because the
     * loop indexes them by its length.
     */
    private String[] titleArray = {"View Parent Details", "View Child Details", "View Child Result", "Transfer Certificate", "Child Fee", "View Child Attendance", "Character Certificate", "View Child Query", "View Child Assignment", "View Online Study Content", "Raise Complaint", "Reply to Teacher Complaint"};
    private String[] descriptionArray = {"Access your profile | parent profile", "Access Child Profile | Child Profile", "Access Child Result | Exams | Result History", "Request Transfer Certificate | Apply | Download ", "View Child Fees | History | Dues ", "Access Child Attendance | In-Time | Out-Time", "Request Character Certificate | Apply | Download ", "Access Child Query | parent Query | Answer", "Access Child assignment | upload | history", "Content | Chapter wise content | Topics", "Access your Complaints | Answer | History", "Access Complaints By Teacher| Answer | History"};
    private int[] iconsArray = {R.drawable.ic_user, R.drawable.ic_personal_details, R.drawable.ic_exam, R.drawable.ic_exam_list, R.drawable.ic_activity, R.drawable.ic_fingerprint, R.drawable.ic_exam_list, R.drawable.ic_side_menu_query, R.drawable.ic_assignment, R.drawable.ic_online_learn, R.drawable.ic_question, R.drawable.ic_question};


    /**
     * Supplies the context before the fragment is attached; onAttach keeps this value rather than
     * replacing it.
     */
    public FragmentParentsHome(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Leaves mContext null until onAttach fills it; the framework uses a no-argument constructor
     * when it recreates a fragment.
     */
    public FragmentParentsHome() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the attach context only when none came through the constructor, so a context passed
        // in keeps priority.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because mView is cached, initViews runs at most once per fragment instance. Later calls
        // return the same view with its adapter already attached.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_parents_home, container, false);
            initViews();
        }
        return mView;
    }

    /**
     * Finds the list, builds one MenuBeans per title from the parallel arrays, and attaches a
     * MenuAdapter only if none exists yet.
     */
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans data = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(data);
        }
        // The adapter and its listener are created once; the guard keeps a second call from
        // replacing the adapter already set on the list.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object callbackObject) {
                    // The callback value is cast to int, so MenuAdapter must pass the row position
                    // as an Integer. An index outside 0 to 11 matches no case and does nothing.
                    // For example, tapping "Child Fee" gives 4, which opens the fees chooser
                    // dialog instead of an activity.
                    switch ((int) callbackObject) {
                        case 0:
                            startActivity(new Intent(mContext, ParentsViewParentsDetailsActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(mContext, ParentsViewChildDetailsActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(mContext, ParentsViewChildResultActivity.class));
                            break;
                        case 3:
                            showTransferCertificateDialog();
                            break;
                        case 4:
                            showChildFeesDialog();
                            break;
                        case 5:
                            startActivity(new Intent(mContext, ParentsViewChildAttendanceActivity.class));
                            break;
                        case 6:
                            showRequestCharacterCertificateDialog();
                            break;
                        case 7:
                            startActivity(new Intent(mContext, ParentsStudentQueryAndDoubtActivity.class));
                            break;
                        case 8:
                            startActivity(new Intent(mContext, ParentsManageChildAssignmentActivity.class));
                            break;
                        case 9:
                            startActivity(new Intent(mContext, ParentsLMSContentActivity.class));
                            break;
                        case 10:
                            showOptionDialog();
                            break;
                        case 11:
                            startActivity(new Intent(mContext, ParentsComplaintsByTeacherActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Shows a chooser with "View Child Fees" and "Pay Child Fees". The picked label dismisses the
     * dialog and opens ParentsViewChildFeesActivity or ParentsPayChildFees.
     */
    private void showChildFeesDialog() {
        List<String> featureArrayList = new ArrayList<>();
        featureArrayList.add("View Child Fees");
        featureArrayList.add("Pay Child Fees");
        // The list was just given two entries, so this body runs on every call.
        if (featureArrayList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the layout draw its own shape. dimAmount 0.7
            // together with FLAG_DIM_BEHIND darkens the screen behind the dialog to 70 percent.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            // Both a back press and a tap outside close the dialog without starting anything.
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            // Both lookups depend on dialog_common_listing containing the ids recyclerView and
            // txtDialogTitle; if either is missing, the next call on it throws a
            // NullPointerException.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter shows the plain string list. Its callback must hand back the tapped
            // String, because the listener casts it to String.
            TeacherManageSubjectAdapter menuAdapter = new TeacherManageSubjectAdapter(mContext, featureArrayList, new GenericEventListeners() {
                @Override
                public void callBack(Object callbackObject) {
                    String str = (String) callbackObject;
                    // Dismisses first, so the dialog is gone from the fragment when the user
                    // returns from the started activity.
                    dialogCourse.dismiss();
                    // Matches on the exact label text added above. A label changed in one place
                    // but not the other would only dismiss the dialog.
                    switch (str) {
                        case "View Child Fees":
                            startActivity(new Intent(mContext, ParentsViewChildFeesActivity.class));
                            break;
                        case "Pay Child Fees":
                            startActivity(new Intent(mContext, ParentsPayChildFees.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Same dialog steps for transfer certificates: "Requested Transfer Certificate" opens
     * ParentsRequestTransferCertificateActivity, and "Request Transfer Certificate" opens
     * ParentsAddRequestTransferCertificateActivity.
     */
    private void showTransferCertificateDialog() {
        List<String> featureArrayList = new ArrayList<>();
        featureArrayList.add("Requested Transfer Certificate");
        featureArrayList.add("Request Transfer Certificate");
        if (featureArrayList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
            TeacherManageSubjectAdapter menuAdapter = new TeacherManageSubjectAdapter(mContext, featureArrayList, new GenericEventListeners() {
                @Override
                public void callBack(Object callbackObject) {
                    String str = (String) callbackObject;
                    dialogCourse.dismiss();
                    // The two labels differ only by "ed", so each case literal must be copied
                    // exactly from the list entries above.
                    switch (str) {
                        case "Requested Transfer Certificate":
                            startActivity(new Intent(mContext, ParentsRequestTransferCertificateActivity.class));
                            break;
                        case "Request Transfer Certificate":
                            startActivity(new Intent(mContext, ParentsAddRequestTransferCertificateActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }


    /**
     * Same dialog steps for character certificates: "Requested Character Certificate" opens
     * ParentsRequestCharacterCertificateActivity, and "Request Character Certificate" opens
     * ParentsAddRequestCCActivity.
     */
    private void showRequestCharacterCertificateDialog() {
        List<String> featureArrayList = new ArrayList<>();
        featureArrayList.add("Requested Character Certificate");
        featureArrayList.add("Request Character Certificate");
        if (featureArrayList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
            TeacherManageSubjectAdapter menuAdapter = new TeacherManageSubjectAdapter(mContext, featureArrayList, new GenericEventListeners() {
                @Override
                public void callBack(Object callbackObject) {
                    String str = (String) callbackObject;
                    dialogCourse.dismiss();
                    switch (str) {
                        case "Requested Character Certificate":
                            startActivity(new Intent(mContext, ParentsRequestCharacterCertificateActivity.class));
                            break;
                        case "Request Character Certificate":
                            startActivity(new Intent(mContext, ParentsAddRequestCCActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);

        }
    }

    /**
     * Complaint chooser for row 10, with the same dialog steps as the other choosers. "Add Teacher
     * Complaint" opens ParentsAddTeacherComplaintActivity, and "View Teacher Complaint" opens
     * ParentsComplaintsByParentsActivity.
     */
    private void showOptionDialog() {
        List<String> featureArrayList = new ArrayList<>();
        featureArrayList.add("Add Teacher Complaint");
        featureArrayList.add("View Teacher Complaint");
        if (featureArrayList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
            TeacherManageSubjectAdapter menuAdapter = new TeacherManageSubjectAdapter(mContext, featureArrayList, new GenericEventListeners() {
                @Override
                public void callBack(Object callbackObject) {
                    String str = (String) callbackObject;
                    dialogCourse.dismiss();
                    // Case order differs from list order but does not matter, because matching is
                    // by text, not position.
                    switch (str) {
                        case "View Teacher Complaint":
                            startActivity(new Intent(mContext, ParentsComplaintsByParentsActivity.class));
                            break;
                        case "Add Teacher Complaint":
                            startActivity(new Intent(mContext, ParentsAddTeacherComplaintActivity.class));
                            break;

                    }


                }
            });
            recyclerView.setAdapter(menuAdapter);

        }
    }


}
