/*
 * Shows the teacher's exam menu and turns each tap into a second, dialog-based choice. The
 * MenuAdapter callback reports a row position; position 0 opens showExamManageDialog and position
 * 1 opens showQuestionManageDialog. Each dialog lists two labels through a
 * TeacherManageSubjectAdapter, whose callback returns the chosen label string. A switch on that
 * string starts the matching add or view activity, so the labels added to the list and the case
 * strings must match exactly.
 */
package com.prinenor.schoolmanageent.fragments.teacher;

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
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.admitcard.TeacherStudentAdmitCardActivity;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.exam.TeacherExamManageActivity;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.exam.TeacherManageExamAddExamActivity;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.question.TeacherManageExamAddQuestionActivity;
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.question.TeacherQuestionManageActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherExamManagement extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * Parallel to descriptionArray and iconsArray by index. Index 0 is the exam row and index 1 is
     * the question row, as used by the position switch below.
     */
    private String[] titleArray = new String[]{
            "Exam Management", "Question Manage"};
    private String[] descriptionArray = new String[]{
            "View Exam | Enable-Disable Exam | Add New Exam",
            "View Question Paper | Enable-Disable Question Paper | Update Question Paper"};

    private int[] iconsArray = new int[]{
            R.drawable.ic_exam, R.drawable.ic_question};

    public FragmentTeacherExamManagement() {
    }

    public FragmentTeacherExamManagement(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Unlike the sibling fragments, this always replaces any constructor context with the
        // attached one. The dialogs below are then built on the host context.
        mContext = context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_exam_management, container, false);
            initViews();

        }
        return mView;
    }

    private void initViews() {


        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();


        // One menu entry per title; icon and description are read by the same index, so the arrays
        // must be equally long.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }


        // The adapter is created only once, and the cached view means initViews normally runs only
        // on first inflation.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // The boxed position from the adapter picks which dialog to show.
                    int position = (int) value;
                    switch (position) {
                        case 0:
                            showExamManageDialog();
                            break;
                        case 1:
                            showQuestionManageDialog();
                            break;
                        case 2:
                            startActivity(new Intent(mContext, TeacherStudentAdmitCardActivity.class));

                            break;
                    }

                }
            });

            recyclerView.setAdapter(menuAdapter);
        }

    }

    /**
     * Builds and shows a centered, cancelable dialog listing the exam actions. Tapping outside it
     * or pressing back closes it without action. Picking a label dismisses the dialog and starts
     * the activity named by that label.
     */
    private void showExamManageDialog() {
        List<String> listItems = new ArrayList<>();
        listItems.add("Add Exam");
        listItems.add("View Exams");
        if (listItems.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background leaves only the layout's own drawing visible.
            // dimAmount 0.7 darkens the screen behind the dialog, and that dimming takes effect
            // through FLAG_DIM_BEHIND.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            // Both dialogs share dialog_common_listing and the same title; only the list items and
            // the switch differ.
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, listItems, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // The adapter returns the label text itself rather than a position, so the
                    // switch below matches on strings.
                    String data = (String) value;
                    // The dialog is dismissed before any activity starts, so it is gone whatever
                    // the label is and is not shown again on return.
                    dialogCourse.dismiss();
                    // A String switch compares with equals, so the case text must equal the labels
                    // added above exactly, including capitals. An unmatched label only closes the
                    // dialog.
                    switch (data) {
                        case "Add Exam":
                            startActivity(new Intent(mContext, TeacherManageExamAddExamActivity.class));
                            break;
                        case "View Exams":
                            startActivity(new Intent(mContext, TeacherExamManageActivity.class));
                            break;
                    }
                }
            }));
        }
    }


    /**
     * Same dialog flow as showExamManageDialog, but for question actions: "Add Question" opens the
     * add screen and "View Questions" opens the question list.
     */
    private void showQuestionManageDialog() {
        List<String> listItems = new ArrayList<>();
        listItems.add("Add Question");
        listItems.add("View Questions");
        if (listItems.size() != 0) {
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
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, listItems, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // The returned value is the label string chosen in the dialog.
                    String data = (String) value;
                    dialogCourse.dismiss();
                    switch (data) {
                        case "Add Question":
                            startActivity(new Intent(mContext, TeacherManageExamAddQuestionActivity.class));
                            break;
                        case "View Questions":
                            startActivity(new Intent(mContext, TeacherQuestionManageActivity.class));
                            break;
                    }
                }
            }));
        }
    }
}
