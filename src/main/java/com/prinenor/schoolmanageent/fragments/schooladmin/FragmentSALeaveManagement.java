/*
 * Shows the school admin's leave-management menu. Three rows are built from parallel title,
 * description and icon arrays and handed to a MenuAdapter. Tapping a row either opens the
 * approve/reject list activity or pops up a small dialog of two actions; each dialog lists its
 * actions through a TeacherManageSubjectAdapter and starts the add or view activity whose label
 * was tapped. Context and title come through the two-argument constructor. When the system
 * recreates the fragment with the no-argument one, onAttach supplies the context and onCreate
 * restores the title saved by onSaveInstanceState.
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
import com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category.SALeaveMngLeaveCatAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category.SALeaveMngLeaveCategoryAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDaysAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDaysAllActivity;
import com.prinenor.schoolmanageent.activities.teacher.leaves.TeacherLeaveApproveRejectListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSALeaveManagement extends Fragment {

    /**
     * Holds the inflated layout across onCreateView calls; while it is non-null, later calls
     * return it without inflating or rebuilding the menu again.
     */
    private View mView;
    private String title;
    private AppCompatTextView txtTitle;
    private RecyclerView recyclerView;
    private Context mContext;
    /**
     * The three arrays are parallel: index i of each builds row i. Row position is what the tap
     * switch in initViews matches against cases 0 to 2, so reordering one array without the others
     * mislabels rows or sends taps to the wrong action.
     */
    private String[] titleArray = {"Leave Category", "Leave Category Days", "Approve / Reject Leave"};
    private String[] descriptionArray = {
            "Manage Leave Category | Add Leave Category",
            "Manage Leave Category Days | Add Leave Category Days | Update",
            "Approve / Reject Leave | Approve Leaves | Reject Leaves | Approve / Reject Request"
    };
    private int[] iconsArray = {
            R.drawable.ic_category,
            R.drawable.ic_calender,
            R.drawable.ic_approve_reject_leave
    };
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Used when the caller creates the fragment directly; nothing is put into arguments, so only
     * title survives recreation, through the saved-state bundle.
     */
    public FragmentSALeaveManagement(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    /**
     * The framework uses this constructor to recreate the fragment; mContext and title then start
     * null and are filled by onAttach and onCreate.
     */
    public FragmentSALeaveManagement() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context passed to the constructor and otherwise falls back to the host's, so the
        // adapters and dialogs below get a non-null context once attached.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title only on recreation and only if the constructor did not already set
        // it; for example, a fragment rebuilt after rotation through the no-argument constructor
        // reads back the value stored under "title".
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a recreated fragment shows no title.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {

        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        try {
            // A missing txtTitle view throws here; the catch prints the trace and lets the menu
            // setup continue. A null title shows as empty text.
            txtTitle.setText(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        dataList = new ArrayList<>();

        // Runs over titleArray's length, so descriptionArray and iconsArray need at least as many
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        if (menuAdapter == null) {

            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {

                    // The callback value is unboxed to int. A non-Integer object would throw
                    // ClassCastException, and a value outside 0 to 2 matches no case, so the tap
                    // does nothing.
                    switch ((int) obj) {

                        case 0:
                            //Leave Category
                            showLeaveCategoryDialog();
                            break;

                        case 1:
                            //Leave Category Days
                            showLeaveCategoryDaysDialog();
                            break;

                        case 2:
                            //Approve / Reject Leave
                            startActivity(new Intent(mContext, TeacherLeaveApproveRejectListActivity.class));
                            break;
                    }

                }
            });

            recyclerView.setAdapter(menuAdapter);
        }
    }

    private void showLeaveCategoryDaysDialog() {

        // Each string is both the visible label and the key matched in the tap handler below.
        final List<String> actionList = new ArrayList<>();

        actionList.add("Add Leave Category Days");
        actionList.add("View Leave Category Days");

        if (actionList.size() != 0) {

            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the screen behind the dialog to 70 percent; dimAmount only takes effect
            // together with FLAG_DIM_BEHIND, added on the next line.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Back press and taps outside both close the dialog without starting anything.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // Looked up in the dialog's layout rather than the fragment's; this local recyclerView
            // shadows the fragment's field.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView textView = dialogCourse.findViewById(R.id.txtDialogTitle);

            textView.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    // The cast assumes the adapter reports the tapped label as a String.
                    // Dismissing first closes the dialog whether or not the label matches a case,
                    // before any activity starts.
                    String actionType = (String) obj;
                    dialogCourse.dismiss();
                    Intent intent;
                    switch (actionType) {

                        // These labels must match the strings added to actionList exactly. A
                        // renamed label falls through the switch and the tap only closes the
                        // dialog.
                        case "Add Leave Category Days":
                            intent = new Intent(mContext, SALeaveMngLeaveCatDaysAddActivity.class);
                            // Only this launch sets the boolean extra isEdit, here to false; the
                            // view launches and the leave-category add launch carry no extras.
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View Leave Category Days":
                            startActivity(new Intent(mContext, SALeaveMngLeaveCatDaysAllActivity.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Same dialog setup as showLeaveCategoryDaysDialog, differing only in the two labels and the
     * activities they start.
     */
    private void showLeaveCategoryDialog() {

        final List<String> actionList = new ArrayList<>();

        actionList.add("Add Leave Category");
        actionList.add("View Leave Category");

        if (actionList.size() != 0) {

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
            AppCompatTextView textView = dialogCourse.findViewById(R.id.txtDialogTitle);

            textView.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    String actionType = (String) obj;
                    dialogCourse.dismiss();
                    switch (actionType) {

                        // These labels must match the strings added to actionList exactly, or the
                        // tap only closes the dialog.
                        case "Add Leave Category":
                            // Unlike the days add screen, this launch carries no isEdit extra.
                            startActivity(new Intent(mContext, SALeaveMngLeaveCatAddActivity.class));
                            break;

                        case "View Leave Category":
                            startActivity(new Intent(mContext, SALeaveMngLeaveCategoryAllActivity.class));
                            break;
                    }
                }
            }));
        }
    }
}
