/*
 * Shows the school admin's payroll menu: three rows built from parallel arrays are bound to a
 * MenuAdapter whose callback switches on the row index. Rows 0 and 1 open a dimmed, centred action
 * dialog that lists labels through a TeacherManageSubjectAdapter. Choosing a label there dismisses
 * the dialog and starts the matching holiday or pay scale activity, while row 2 opens staff
 * attendance directly. The view and adapter are built once per instance, and the heading is kept
 * across recreation in the saved-state bundle.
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
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.holiday.SAPayRollHolidayAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.holiday.SAPayRollHolidayListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_attendance.SAPayRollStaffAttenActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleAllActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAPayroll extends Fragment {

    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    /**
     * Cached root view. It is non-null after the first onCreateView, which stops a second
     * inflation and a second initViews.
     */
    private View mView;
    /**
     * Context for the adapters, dialogs and intents, taken from the constructor or else from
     * onAttach.
     */
    private Context mContext;
    /**
     * Heading for txtTitle, persisted under the key "title".
     */
    private String title;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;


    /**
     * Three row titles; the trailing comma adds no entry. Index i here matches descriptionArray,
     * iconsArray and the cases of the menu switch in initViews.
     */
    private String[] titleArray = {
            "Holiday",
            "Staff PayScale",
            "Staff Attendance",

    };

    /**
     * One description per title, read by the same index; it must be at least as long as
     * titleArray.
     */
    private String[] descriptionArray = {
            "Holiday | Manage Holiday | Delete | Add | Listing",
            "Staff PayScale | Manage PayScale | Delete | Add | Listing",
            "Staff Attendance | Manage Attendance | Listing | Edit "
    };
    /**
     * One drawable per title, in the same order.
     */
    private int[] iconsArray = {
            R.drawable.ic_holiday,
            R.drawable.ic_payscale,
            R.drawable.ic_view_attendance
    };

    public FragmentSAPayroll(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    /**
     * System recreation path, where onAttach and onCreate fill in the context and heading.
     */
    public FragmentSAPayroll() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills the context when the constructor did not supply one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips the restore when a title was already set, so the constructor's value wins.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when null, matching the read in onCreate.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Building the view once keeps the adapter and rows stable when the fragment's view is
        // requested again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList = new ArrayList<>();
        // For example, i = 0 builds the holiday row from ic_holiday, "Holiday" and its
        // description.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans data = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(data);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // Indices 0 and 1 open dialogs and 2 starts attendance; any other value
                    // matches no case and does nothing.
                    int i = (int) data;
                    switch (i) {
                        case 0:
                            showHolidayDialog();
                            break;
                        case 1:
                            showStaffPayScaleDialog();
                            break;
                        case 2:
                            startActivity(new Intent(mContext, SAPayRollStaffAttenActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Pay scale popup with three actions. Only the add entry passes isEdit, as false.
     */
    private void showStaffPayScaleDialog() {
        List<String> list = new ArrayList<>();
        list.add("View PayScale");
        list.add("Staff PayScale");
        list.add("Add Employee Salary");
        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent background shows the layout's own shape, and dimAmount 0.7 with
            // FLAG_DIM_BEHIND darkens the screen behind it.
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

            // The callback receives the tapped label, so each case string must equal a list entry
            // exactly.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    String name = (String) data;
                    // Closing first means the popup does not remain over this screen after the
                    // started activity returns.
                    dialogCourse.dismiss();
                    switch (name) {
                        case "View PayScale":
                            startActivity(new Intent(mContext, SAPayRollStaffPayScaleAllActivity.class));
                            break;
                        case "Staff PayScale":
                            startActivity(new Intent(mContext, SAPayRollStaffPayScaleActivity.class));
                            break;
                        case "Add Employee Salary":
                            Intent add = new Intent(mContext, SAPayRollStaffPayScaleAddActivity.class);
                            add.putExtra("isEdit", false);
                            startActivity(add);
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Holiday popup with add and list actions, using the same dialog setup as the pay scale popup.
     */
    private void showHolidayDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Holiday");
        list.add("View All Holiday");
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

            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    String name = (String) data;
                    dialogCourse.dismiss();
                    // For example, "View All Holiday" starts the holiday list screen with no
                    // extras, while "Add Holiday" passes isEdit false.
                    switch (name) {
                        case "Add Holiday":
                            Intent add = new Intent(mContext, SAPayRollHolidayAddActivity.class);
                            add.putExtra("isEdit", false);
                            startActivity(add);
                            break;
                        case "View All Holiday":
                            startActivity(new Intent(mContext, SAPayRollHolidayListActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

}
