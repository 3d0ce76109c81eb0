/*
 * Shows a four-row menu of teacher tasks: two rows start activities directly and two first open a
 * small chooser dialog. onCreateView fills the context if needed, inflates the layout once and
 * calls initViews, which pairs the arrays into MenuBeans and routes taps by row index. Rows 1 and
 * 2 call showManageSubjectDialog and showManageTopicDialog. Each builds a two-label list and shows
 * it in a dimmed dialog through TeacherManageSubjectAdapter; on a pick it dismisses the dialog and
 * starts the activity whose label matched.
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
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher.TeacherManageClassTeacherActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managesubjects.TeacherAddSubjectActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managesubjects.TeacherViewSubjectActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managetopic.TeacherAddManageSubjectTopicActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managetopic.TeacherManageSubjectTopicActivity;
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.topicplanner.TeacherSubjectTopicPlannerActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherTeacherActivity extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private Context mContext;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * The three arrays are paired by index and hold four rows, positions 0 to 3. The click
     * handler below depends on this order.
     */
    private String[] titleArray = {"Manage Class Teacher", "Manage Subject","Manage Topic","Topic Planner"};
    private String[] descriptionArray = {"View Class Teacher | Modify Class Teacher","Add New Subject | View Subject | Delete Subject","Add Topic | Edit Topic | Delete Topic","Plan Subject Topics"};
    /**
     * Rows 2 and 3 share the same topic icon.
     */
    private int[] iconsArray = {R.drawable.ic_teacher, R.drawable.ic_subject,R.drawable.ic_topic,R.drawable.ic_topic };

    public FragmentTeacherTeacherActivity() {
    }

    /**
     * A context supplied here is kept; with the no-argument constructor, onCreateView takes it
     * from the host instead.
     */
    public FragmentTeacherTeacherActivity(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mContext == null) {
            mContext = getContext();
        }

        // The menu is built once per fragment instance; later onCreateView calls return the cached
        // view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_teacher_activity, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {

        recyclerView = mView.findViewById(R.id.recyclerView);

        dataList = new ArrayList<>();
        // Runs four times, so the description and icon arrays must be at least as long as
        // titleArray.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // Example: tapping Manage Topic yields 2, which opens the topic chooser dialog
                    // rather than an activity.
                    int position = (int) value;
                    switch (position){
                        case 0:
                            startActivity(new Intent(mContext, TeacherManageClassTeacherActivity.class));
                            break;
                        case 1:
                            showManageSubjectDialog();
                            break;
                        case 2:
                            showManageTopicDialog();
                            break;
                        case 3:
                            startActivity(new Intent(mContext, TeacherSubjectTopicPlannerActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Offers Add Subject and View Subject in a dialog and starts the chosen activity. The labels
     * added here also serve as the switch keys in the callback, so both places must keep identical
     * text.
     */
    private void showManageSubjectDialog(){
        List<String> subjectOption = new ArrayList<>();
        subjectOption.add("Add Subject");
        subjectOption.add("View Subject");

        if (subjectOption.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            // The no-title feature must be requested before setContentView, which is why this call
            // comes first.
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background means only the inflated layout draws, without the
            // default window frame around it.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dimAmount of 0.7 darkens the screen behind the dialog to 70 percent, and
            // FLAG_DIM_BEHIND switches that dimming on.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // A back press or a touch outside the dialog dismisses it without starting anything.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // These views are looked up on the dialog rather than on mView, because they live in
            // dialog_common_listing.
            final RecyclerView recyclerViewActions = dialogCourse.findViewById(R.id.recyclerView);
            final AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerViewActions.setHasFixedSize(true);
            recyclerViewActions.setItemAnimator(new DefaultItemAnimator());
            // The callback value is cast to String and compared against the labels in
            // subjectOption.
            TeacherManageSubjectAdapter teacherManageSubjectAdapter = new TeacherManageSubjectAdapter(mContext, subjectOption, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    String data = (String) value;
                    // The dialog is dismissed before the activity starts, so the chooser is not
                    // still open when the user comes back.
                    dialogCourse.dismiss();
                    // A switch on a String compares with equals, so a label with no matching case
                    // just closes the dialog.
                    switch (data) {
                        case "Add Subject":
                            startActivity(new Intent(mContext, TeacherAddSubjectActivity.class));
                            break;
                        case "View Subject":
                            startActivity(new Intent(mContext, TeacherViewSubjectActivity.class));
                            break;
                    }
                }
            });
            recyclerViewActions.setAdapter(teacherManageSubjectAdapter);
        }
    }

    /**
     * Uses the same dialog setup as the subject chooser, with Add Topic and Manage Topic as
     * labels, and reuses the subject adapter class for this list.
     */
    private void showManageTopicDialog(){
        List<String> topicOption = new ArrayList<>();
        topicOption.add("Add Topic");
        topicOption.add("Manage Topic");

        if (topicOption.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The shared list layout must contain recyclerView and txtDialogTitle for the lookups
            // below to find them.
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            final RecyclerView recyclerViewActions = dialogCourse.findViewById(R.id.recyclerView);
            final AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerViewActions.setHasFixedSize(true);
            recyclerViewActions.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter teacherManageSubjectAdapter = new TeacherManageSubjectAdapter(mContext, topicOption, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    String data = (String) value;
                    dialogCourse.dismiss();
                    // Example: picking Manage Topic matches the second case and starts
                    // TeacherManageSubjectTopicActivity, while Add Topic starts
                    // TeacherAddManageSubjectTopicActivity.
                    switch (data) {
                        case "Add Topic":
                            startActivity(new Intent(mContext, TeacherAddManageSubjectTopicActivity.class));
                            break;
                        case "Manage Topic":
                            startActivity(new Intent(mContext, TeacherManageSubjectTopicActivity.class));
                            break;
                    }
                }
            });
            recyclerViewActions.setAdapter(teacherManageSubjectAdapter);
        }
    }
}
