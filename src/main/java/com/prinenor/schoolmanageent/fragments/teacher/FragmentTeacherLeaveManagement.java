/*
 * Shows a two-row leave menu: one row opens the list of student leave requests for approval or
 * rejection, and the other opens the teacher's own leave screen through
 * StudentManageMyLeavesActivity. This fragment has no onAttach override, so the context is
 * resolved at the start of onCreateView. As in the other teacher menus, three parallel arrays
 * become MenuBeans, a MenuAdapter returns the tapped index, and the inflated view is cached.
 */
package com.prinenor.schoolmanageent.fragments.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentManageMyLeavesActivity;
import com.prinenor.schoolmanageent.activities.teacher.leaves.TeacherLeaveApproveRejectListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherLeaveManagement extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    /**
     * Indices here match the switch cases: 0 is approve/reject and 1 is the teacher's own leave
     * details. The description and icon arrays must have the same length.
     */
    private String[] titleArray = {"Student Leave Approve/Reject", "My Leave Details"};
    private String[] descriptionArray = {"View Student leave request | approved request | reject request | history", "View My Leave balance | apply leave | cancel leave  "};
    private int[] iconsArray = {R.drawable.ic_approve_reject_leave, R.drawable.ic_leaves};

    /**
     * With this constructor mContext is taken from the host in onCreateView.
     */
    public FragmentTeacherLeaveManagement() {
    }

    /**
     * When a context is passed here, onCreateView keeps it and does not call getContext.
     */
    public FragmentTeacherLeaveManagement(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before initViews, so the adapter and intents never see a null context when the
        // no-argument constructor was used. getContext returns the host once the fragment is
        // attached.
        if (mContext == null) {
            mContext = getContext();
        }
        // Inflates and builds the menu only on the first call. Repeat calls return the same view
        // with its existing adapter.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_leave_management, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        // Two titles produce two rows, at indices 0 and 1. A longer titleArray without matching
        // icons or descriptions would throw ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The index arrives as a boxed Integer. Case 1 reuses a student-package
                    // activity for the teacher's own leaves, and unmatched indices do nothing.
                    switch ((int) object) {
                        case 0 :
                            startActivity(new Intent(mContext, TeacherLeaveApproveRejectListActivity.class));
                            break;
                        case 1 :
                            startActivity(new Intent(mContext, StudentManageMyLeavesActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
