/*
 * Shows a two-row admin menu for exams and questions. Tapping a row opens a centred dialog of two
 * actions, and choosing one starts the matching add or list activity. onCreateView inflates once
 * and calls initViews, which builds MenuBeans from the parallel arrays and gives the MenuAdapter a
 * callback that switches on the row index: 0 calls showExamManageDialog and 1 calls
 * showQuestionManageDialog. Each dialog's list adapter reports the chosen label as a String, and a
 * switch on the exact label picks the Intent and its extras. mContext and title come from the
 * constructor or, after recreation, from onAttach and the saved Bundle.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.exam_management.exam.SAExamManagementAddExamActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.exam_management.exam.SAExamManagementExamListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.exam_management.question.SAExamManagementAddQuestionActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.exam_management.question.SAExamManagementQuestionListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAExamManagement extends Fragment {
    private View mView;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * Index-aligned with descriptionArray and iconsArray: row 0 is exam management and row 1 is
     * question management. The switch in initViews relies on that order.
     */
    private String[] titleArray = {"Exam Manage", "Question Manage "};
    private String[] descriptionArray = {"Exam Manage | Add Exam | Listing | Modify ", "Question Manage | Add Question | Listing | Modify "};
    private int[] iconsArray = {R.drawable.ic_exam, R.drawable.ic_question};
    private Context mContext;
    private String title;

    /**
     * Context and title passed here are kept as given. The framework instead uses the empty
     * constructor below, which leaves both null until onAttach and onCreate run.
     */
    public FragmentSAExamManagement(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAExamManagement() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills mContext only when the constructor did not, so a constructor-supplied context is
        // the one used for adapters, dialogs and Intents.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null title means the constructor set it; otherwise a recreated instance restores
        // what onSaveInstanceState wrote under "title".
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved on every state save so the empty-constructor path can restore the header text in
        // onCreate.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing mView means a later onCreateView skips initViews and keeps the adapter already
        // attached to the list.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // Errors from setting the header are printed and ignored so the menu is still built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();
        // Loops over titleArray's length and indexes the other two arrays with the same i; with
        // two titles this yields two MenuBeans, in array order.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Cast from the callback Object; a value other than 0 or 1 matches no case and
                    // does nothing.
                    int position = (int) object;
                    switch (position) {
                        case 0:
                            showExamManageDialog();
                            break;
                        case 1:
                            showQuestionManageDialog();
                            break;
                    }
                }

            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    private void showQuestionManageDialog() {

        // The dialog rows; each string must equal a case label in the callback switch below, or
        // tapping it only closes the dialog.
        List<String> questionList = new ArrayList<>();
        questionList.add("Add New Question");
        questionList.add("View All Question");
        if (questionList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            // requestWindowFeature has to precede setContentView. The following calls give a
            // transparent window background, 70% dimming behind it, centring, and dismissal by
            // back key or outside tap.
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, questionList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    String selectedAction = (String) obj;
                    // Closing the dialog before starting the activity keeps it from still showing
                    // when the user comes back to this screen.
                    dialogCourse.dismiss();
                    switch (selectedAction) {
                        case "Add New Question":
                            Intent intent = new Intent(mContext, SAExamManagementAddQuestionActivity.class);
                            // Both paths in this switch send a boolean extra set to false: isEdit
                            // to the add screen and isSpecific to the list screen.
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;
                        case "View All Question":
                            Intent intent1 = new Intent(mContext, SAExamManagementQuestionListActivity.class);
                            intent1.putExtra("isSpecific", false);
                            startActivity(intent1);
                            break;
                    }
                }
            }));
        }
    }

    private void showExamManageDialog() {
        // Same dialog set-up as showQuestionManageDialog but with exam labels, which must stay in
        // step with the case strings in its callback.
        List<String> examActions = new ArrayList<>();
        examActions.add("Add Exam");
        examActions.add("View Exams");
        if (examActions.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, examActions, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    String selectedAction = (String) obj;
                    dialogCourse.dismiss();
                    switch (selectedAction) {
                        case "Add Exam":
                            Intent intent = new Intent(mContext, SAExamManagementAddExamActivity.class);
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;
                        // Unlike the add path, the exam list is started with no extras.
                        case "View Exams":
                            startActivity(new Intent(mContext, SAExamManagementExamListActivity.class));
                            break;
                    }
                }
            }));
        }
    }
}
