/*
 * Shows a one-row admin menu for complaints. Tapping that row opens a centred dialog with two
 * actions, and each action starts an activity. onCreateView inflates the layout once and calls
 * initViews, which turns the parallel arrays into MenuBeans for a MenuAdapter. Row index 0 from
 * the adapter's callback opens showComplaintDialog, whose list callback returns the chosen label;
 * a switch on that string picks the activity. mContext and title come from the constructor, or
 * from onAttach and the saved Bundle after the framework recreates the fragment through the empty
 * constructor.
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
import com.prinenor.schoolmanageent.activities.schooladmin.complaints.SAComplaintsAddStudentComplaints;
import com.prinenor.schoolmanageent.activities.schooladmin.complaints.SAComplaintsAllActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAComplaints extends Fragment {
    private View mView;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * Parallel arrays read by index in initViews: entry i of each forms row i, so all three need
     * the same length. Each holds one entry here, giving one row.
     */
    private String[] titleArray = {"Complaint By Teacher"};
    private String[] descriptionArray = {"Complaint By Teacher | Add Student Complaint | View Student Complaint "};
    private int[] iconsArray = {R.drawable.ic_view_query};
    private Context mContext;
    private String title;

    public FragmentSAComplaints(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAComplaints() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context given to the constructor and falls back to the attaching context only
        // when none was passed.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title set by the constructor wins; only a recreated instance, whose title is still
        // null, reads the value onSaveInstanceState stored under the same "title" key.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and initialises only on the first call and returns the cached view afterwards,
        // so initViews runs once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // Any exception from setting the header is printed and skipped so the menu is still built;
        // a null title just leaves the header empty.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The callback value is cast to int and treated as the tapped row; with a
                    // single row, only 0 is handled.
                    int postion = (int) object;
                    if (postion == 0) {
                        showComplaintDialog();
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    private void showComplaintDialog() {

        // These labels are both the dialog's rows and the keys of the switch in the callback
        // below, so a label changed here must also change in its case.
        List<String> complaintActions = new ArrayList<>();
        complaintActions.add("Add Student Complaint");
        complaintActions.add("View Student Complaint");
        if (complaintActions.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            // Window features must be requested before setContentView or Android throws. The later
            // calls give a transparent background, 0.7 dimming behind the dialog, centring, and
            // cancelling by back key or outside tap.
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
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, complaintActions, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    String selectedAction = (String) obj;
                    // Dismissing first keeps the dialog from still showing when the user returns;
                    // a label that matches no case only closes it.
                    dialogCourse.dismiss();
                    switch (selectedAction) {
                        case "Add Student Complaint":
                            startActivity(new Intent(mContext, SAComplaintsAddStudentComplaints.class));
                            break;
                        case "View Student Complaint":
                            startActivity(new Intent(mContext, SAComplaintsAllActivity.class));
                            break;
                    }
                }
            }));
        }
    }
}
