/*
 * Builds the teacher home screen as a list of twelve menu rows and sends each tap either to an
 * activity or to a small two-choice dialog. initViews zips three parallel arrays into MenuBeans
 * and hands them to a MenuAdapter, whose callback returns the tapped row as an int index. Indices
 * 1 to 4 open one of four dialogs that are all built the same way on the dialog_common_listing
 * layout, and each then starts one of two activities. Every other index starts its activity
 * directly. The inflated view and the adapter are held in fields, so a repeated onCreateView
 * reuses them instead of rebuilding the menu.
 */
package com.prinenor.schoolmanageent.fragments.teacher;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.admitcard.TeacherStudentAdmitCardActivity;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.exam.TeacherExamManageActivity;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.exam.TeacherManageExamAddExamActivity;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.question.TeacherManageExamAddQuestionActivity;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.question.TeacherQuestionManageActivity;
import com.prinenor.schoolmanageent.activities.teacher.learningmanagementsystem.TeacherAddLMSPackageActivity;
import com.prinenor.schoolmanageent.activities.teacher.learningmanagementsystem.TeacherViewLMSPackageActivity;
import com.prinenor.schoolmanageent.activities.teacher.manageassignment.TeacherAddAssignmentActivity;
import com.prinenor.schoolmanageent.activities.teacher.manageassignment.TeacherViewAssignmentActivity;
import com.prinenor.schoolmanageent.activities.teacher.managestudentquery.TeacherViewQueryAndDoubtActivity;
import com.prinenor.schoolmanageent.activities.teacher.studentattendance.TeacherViewAttendanceActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher.TeacherManageClassTeacherActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managesubjects.TeacherAddSubjectActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managesubjects.TeacherViewSubjectActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managetopic.TeacherAddManageSubjectTopicActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managetopic.TeacherManageSubjectTopicActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherHome extends Fragment {
    /**
     * Inflated once and then reused. Because onCreateView returns this same object on later calls,
     * the menu and its adapter survive the fragment's view being requested again.
     */
    private View mView;
    /**
     * Used both for building the adapter and as the source context of every Intent and Dialog
     * here. onAttach overwrites it, so the host context is what is in effect by the time
     * onCreateView runs.
     */
    private Context mContext;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    /**
     * The position of each title is its case number in the menu callback. For example, index 3
     * "Exam Management" maps to case 3, which opens showExamManageDialog. Reordering this array
     * without reordering the switch sends taps to the wrong screen.
     */
    private String[] titleArray = {"Manage Class Teacher", "Manage Subject", "Manage Topic", "Exam Management", "Question Manage", "Student Admit Card", "View Students Query", "View Attendance", "Add Online Study Content", "Manage Online Study Content", "Add Assignment", "View Assignment"};
    /**
     * Must stay the same length as titleArray. initViews indexes it with titleArray's bounds, so a
     * shorter array throws ArrayIndexOutOfBoundsException when the menu is built.
     */
    private String[] descriptionArray = {"View Class Teacher | Modify Class Teacher", "Add New Subject | View Subject | Delete Subject", "Add Topic | Edit Topic | Delete Topic", "View Exam | Enable-Disable Exam | Add New Exam", "View Question Paper | Enable-Disable Question Paper | Update Question Paper", "View Admit Card | Upload ", "View Doubt | View Answered Query | View Query Detail", "View Student Attendance Class Wise | View Particular Student Attendance", "Add New Online Study Content | Class Wise | Section Wise | Medium wise", "View Online Study Content | Delete Content | Edit Content  ", "Add New Assignment | Class Wise | Section Wise | Medium wise", "View Assignment Content | Delete Assignment | Edit Assignment"};
    /**
     * Parallel to titleArray by index, with the same length rule. ic_add_content appears at both
     * index 8 and index 10, so those two rows share an icon.
     */
    private int[] iconsArray = {R.drawable.ic_teacher, R.drawable.ic_subject, R.drawable.ic_topic, R.drawable.ic_exam, R.drawable.ic_question, R.drawable.ic_side_menu_books, R.drawable.ic_view_query, R.drawable.ic_view_attendance, R.drawable.ic_add_content, R.drawable.ic_view_content, R.drawable.ic_add_content, R.drawable.ic_assignment};

    /**
     * No-argument constructor, the one the fragment framework uses when it recreates the fragment.
     * mContext is then supplied by onAttach.
     */
    public FragmentTeacherHome() {
    }

    /**
     * Stores a caller-supplied context. onAttach replaces it unconditionally once the fragment is
     * attached.
     */
    public FragmentTeacherHome(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assigned without a null check, unlike the other teacher fragments. Whatever the
        // constructor stored is discarded in favour of the attaching host.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and runs initViews. Later calls return the cached view, so
        // the list is not duplicated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_home, container, false);
            initViews();
        }
        return mView;
    }

    /**
     * Binds the RecyclerView, builds one MenuBeans per title, and installs a MenuAdapter whose
     * callback routes taps by index. It must run after mView is inflated, because it looks up
     * recyclerView inside it.
     */
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        // Bounded by titleArray.length. With 12 titles, this produces dataList entries 0 through
        // 11, which line up with switch cases 0 through 11.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        // Guards against creating a second adapter. Since initViews only runs on first inflation,
        // this normally passes once.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Casting the Object to int unboxes an Integer. A callback value of any other
                    // type throws ClassCastException, and null throws NullPointerException. An
                    // index with no case does nothing.
                    switch ((int) object) {
                        case 0:
                            startActivity(new Intent(mContext, TeacherManageClassTeacherActivity.class));
                            break;
                        // Indices 1 to 4 do not navigate directly. They show a chooser dialog, and
                        // navigation happens from that dialog's own callback.
                        case 1:
                            showManageSubjectDialog();
                            break;
                        case 2:
                            showManageTopicDialog();
                            break;
                        case 3:
                            showExamManageDialog();
                            break;
                        case 4:
                            showQuestionManageDialog();
                            break;
                        case 5:
                            startActivity(new Intent(mContext, TeacherStudentAdmitCardActivity.class));
                            break;
                        case 6:
                            startActivity(new Intent(mContext, TeacherViewQueryAndDoubtActivity.class));
                            break;
                        case 7:
                            startActivity(new Intent(mContext, TeacherViewAttendanceActivity.class));
                            break;
                        case 8:
                            startActivity(new Intent(mContext, TeacherAddLMSPackageActivity.class));
                            break;
                        case 9:
                            startActivity(new Intent(mContext, TeacherViewLMSPackageActivity.class));
                            break;
                        case 10:
                            startActivity(new Intent(mContext, TeacherAddAssignmentActivity.class));
                            break;
                        case 11:
                            startActivity(new Intent(mContext, TeacherViewAssignmentActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Shows a centred, dimmed, cancellable dialog listing "Add Subject" and "View Subject".
     * Tapping an entry dismisses the dialog and starts the matching activity. The three dialog
     * methods that follow repeat this construction and differ only in their labels and target
     * activities.
     */
    private void showManageSubjectDialog() {
        List<String> dataList = new ArrayList<>();
        dataList.add("Add Subject");
        dataList.add("View Subject");
        if (dataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been added. It removes the dialog's title bar so that only the
            // layout is shown.
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // Makes the window's own background transparent, so only the layout's drawables are
            // visible around the content.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Together with FLAG_DIM_BEHIND on the next line, this darkens the screen behind the
            // dialog to 0.7 on the 0 (none) to 1 (black) scale. Without the flag, the amount has
            // no effect.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // The back key and touches outside the dialog both close it without choosing an
            // action, so neither activity is started.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            // Looks up views inside the dialog's content set above. Both ids must exist in
            // dialog_common_listing, or the calls that follow throw NullPointerException.
            RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txt_head = dialogCourse.findViewById(R.id.txtDialogTitle);
            txt_head.setText(getString(R.string.select_action));
            dialogRecyclerView.setHasFixedSize(true);
            dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The same TeacherManageSubjectAdapter serves all four dialogs. Its callback passes
            // back the tapped label as a String, which is then matched against the labels added to
            // dataList.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String action = (String) object;
                    // Dismissed before the activity starts, so the dialog is not left showing when
                    // the user returns to this screen.
                    dialogCourse.dismiss();
                    // Cases compare against the exact label text added to dataList. If a label is
                    // renamed without changing its case, a tap only dismisses the dialog.
                    switch (action) {
                        case "Add Subject":
                            startActivity(new Intent(mContext, TeacherAddSubjectActivity.class));
                            break;
                        case "View Subject":
                            startActivity(new Intent(mContext, TeacherViewSubjectActivity.class));
                            break;
                    }
                }
            });
            dialogRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same dialog construction as showManageSubjectDialog. Here the choices open the add-topic
     * screen or the topic management screen.
     */
    private void showManageTopicDialog() {
        List<String> dataList = new ArrayList<>();
        dataList.add("Add Topic");
        dataList.add("Manage Topic");
        if (dataList.size() != 0) {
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
            RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txt_head = dialogCourse.findViewById(R.id.txtDialogTitle);
            txt_head.setText(getString(R.string.select_action));
            dialogRecyclerView.setHasFixedSize(true);
            dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String action = (String) object;
                    dialogCourse.dismiss();
                    // "Add Topic" and "Manage Topic" must match the two strings added at the top
                    // of this method.
                    switch (action) {
                        case "Add Topic":
                            startActivity(new Intent(mContext, TeacherAddManageSubjectTopicActivity.class));
                            break;
                        case "Manage Topic":
                            startActivity(new Intent(mContext, TeacherManageSubjectTopicActivity.class));
                            break;
                    }
                }
            });
            dialogRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same dialog construction, offering "Add Exam" (TeacherManageExamAddExamActivity) or "View
     * Exams" (TeacherExamManageActivity).
     */
    private void showExamManageDialog() {
        List<String> dataList = new ArrayList<>();
        dataList.add("Add Exam");
        dataList.add("View Exams");
        if (dataList.size() != 0) {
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
            RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txt_head = dialogCourse.findViewById(R.id.txtDialogTitle);
            txt_head.setText(getString(R.string.select_action));
            dialogRecyclerView.setHasFixedSize(true);
            dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String action = (String) object;
                    dialogCourse.dismiss();
                    // The label here is "View Exams", plural, exactly as added above. Any mismatch
                    // makes that choice do nothing.
                    switch (action) {
                        case "Add Exam":
                            startActivity(new Intent(mContext, TeacherManageExamAddExamActivity.class));
                            break;
                        case "View Exams":
                            startActivity(new Intent(mContext, TeacherExamManageActivity.class));
                            break;
                    }
                }
            });
            dialogRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same dialog construction, offering "Add Question" or "View Questions", each of which opens
     * its own activity.
     */
    private void showQuestionManageDialog() {
        List<String> dataList = new ArrayList<>();
        dataList.add("Add Question");
        dataList.add("View Questions");
        if (dataList.size() != 0) {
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
            RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txt_head = dialogCourse.findViewById(R.id.txtDialogTitle);
            txt_head.setText(getString(R.string.select_action));
            dialogRecyclerView.setHasFixedSize(true);
            dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String action = (String) object;
                    dialogCourse.dismiss();
                    // Labels must equal the two strings added to this method's dataList for either
                    // case to fire.
                    switch (action) {
                        case "Add Question":
                            startActivity(new Intent(mContext, TeacherManageExamAddQuestionActivity.class));
                            break;
                        case "View Questions":
                            startActivity(new Intent(mContext, TeacherQuestionManageActivity.class));
                            break;
                    }
                }
            });
            dialogRecyclerView.setAdapter(adapter);
        }
    }
}
