/*
 * Shows the school admin's teacher menu: three rows built from parallel arrays feed MenuAdapter.
 * Tapping a row opens a small listing dialog with two actions for class teachers, subjects or
 * topics. Each dialog's adapter returns the tapped label as a String; the dialog is dismissed and
 * the label picks which activity to start. Title and context come from the two-argument
 * constructor, or after recreation from the saved bundle and onAttach. mContext also backs every
 * dialog and Intent. The view is inflated once and cached in mView.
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
import com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_class_teacher.SATeacActMngClassTeachAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_class_teacher.SATeacActMngClassTeachAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_subject.SATeacherActMngSubjectAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_subject.SATeacherAddSubjectActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_topic.SAAddManageSubjectTopicActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_topic.SATeacherActMngTopicAllActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;

import java.util.ArrayList;
import java.util.List;

public class FragmentSATeacherActivity extends Fragment {

    private String title;
    private View mView;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    private Context mContext;
    /**
     * Parallel with descriptionArray and iconsArray. The switch in initViews relies on this row
     * order, so reordering one array means reordering all three and the switch cases.
     */
    private String[] titleArray = {
            "Manage Class Teacher", "Manage Subject","Manage Topic"
    };
    private String[] descriptionArray = {
            "View Class Teacher | Modify Class Teacher","Add New Subject | View Subject | Delete Subject","Add Topic | Edit Topic | Delete Topic"};
    private int[] iconsArray = {
            R.drawable.ic_teacher, R.drawable.ic_subject,R.drawable.ic_topic
    };
    /**
     * Used when the caller has a context and title. On recreation the framework uses the
     * no-argument constructor, and onAttach and onCreate then fill these fields.
     */
    public FragmentSATeacherActivity(Context mContext, String title) {
        this.mContext = mContext;
        this.title=title;
    }

    public FragmentSATeacherActivity() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a constructor-supplied context; the attaching context is used only when none was
        // given.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title only when the constructor did not set it, reading the key written in
        // onSaveInstanceState.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the title so a recreated instance, which gets no constructor arguments, can show
        // it again.
        outState.putString("title", title);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and builds the menu; later calls return the cached view, so
        // the callback is registered once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // A failure while setting the title is printed and does not stop the menu from being
        // built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList = new ArrayList<>();
        // Builds rows in array order: index 1 gives ic_subject, "Manage Subject" and its
        // description, the row that case 1 below handles.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i],titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, callBack -> {
                // The callback value is cast to Integer and used as the row index. Positions 0, 1
                // and 2 match the three titles; any other value falls through the switch with no
                // action.
                int position = (Integer) callBack;

                switch (position)
                {
                    case 0:
                    {
                        showMngClassTeacherDialog();
                        break;
                    }
                    case 1:
                    {
                        showMngSubjectDialog();
                        break;
                    }
                    case 2:
                    {
                        showMngTopicDialog();
                        break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Opens a centered dialog listing two topic actions and starts the matching activity when one
     * is picked. The subject and class-teacher methods repeat the same dialog setup, differing
     * only in labels and target activities.
     */
    private void showMngTopicDialog() {
        List<String> stringList = new ArrayList<>();
        stringList.add("Add Subject Topic");
        stringList.add("Subject Topic");

        if (stringList.size() != 0) {
            // The dialog is built on mContext, so the fragment must have a context by now, either
            // from the constructor or from onAttach.
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the dialog_common_listing layout show its own
            // shape. dimAmount 0.7f together with FLAG_DIM_BEHIND darkens the screen behind the
            // dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // A back press or a tap outside closes the dialog without starting any activity.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            // Views are looked up in the dialog's own content, not in mView, so this local
            // recyclerView shadows the field of the same name.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter returns the tapped label as a String. The dialog is dismissed before the
            // switch so it is closed before the new activity starts.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, stringList, callBack -> {
                String value = (String) callBack;
                dialogCourse.dismiss();
                // Matching is by exact label text, so each case string must equal an entry added
                // to stringList above. A label with no matching case does nothing.
                switch (value) {
                    case "Add Subject Topic": {
                        startActivity(new Intent(mContext, SAAddManageSubjectTopicActivity.class));
                        break;
                    }
                    case "Subject Topic": {
                        startActivity(new Intent(mContext, SATeacherActMngTopicAllActivity.class));
                        break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same dialog setup as the topic method, offering "Add Subject" and "View Subject".
     */
    private void showMngSubjectDialog() {
        List<String> stringList = new ArrayList<>();
        stringList.add("Add Subject");
        stringList.add("View Subject");


        if (stringList.size() != 0) {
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
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, stringList, callBack -> {
                String value = (String) callBack;
                dialogCourse.dismiss();
                // "Add Subject" starts SATeacherAddSubjectActivity and "View Subject" starts
                // SATeacherActMngSubjectAllActivity. Both labels must stay identical to the
                // strings added above.
                switch (value) {
                    case "Add Subject": {
                        startActivity(new Intent(mContext, SATeacherAddSubjectActivity.class));
                        break;
                    }
                    case "View Subject": {
                        startActivity(new Intent(mContext, SATeacherActMngSubjectAllActivity.class));
                        break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same dialog setup again for class teachers. Its add action is the only launch in this file
     * that carries an extra.
     */
    private void showMngClassTeacherDialog() {
        List<String> stringList = new ArrayList<>();
        stringList.add("Add Class Teacher");
        stringList.add("Class Teacher");

        if (stringList.size() != 0) {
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
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, stringList, callBack -> {
                String value = (String) callBack;
                dialogCourse.dismiss();
                switch (value) {
                    case "Add Class Teacher": {
                        Intent intent = new Intent(mContext, SATeacActMngClassTeachAddActivity.class);
                        // Sends isEdit as false with the add launch; the listing launch below
                        // sends no extras.
                        intent.putExtra("isEdit", false);
                        startActivity(intent);
                        break;
                    }
                    case "Class Teacher": {
                        startActivity(new Intent(mContext, SATeacActMngClassTeachAllActivity.class));
                        break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
