/*
 * Shows a two-row menu for assignment work and opens an activity for the tapped row. onCreateView
 * inflates the layout once and calls initViews. initViews pairs the three arrays by index into
 * MenuBeans and hands them to a MenuAdapter with a click callback, which is then attached to the
 * RecyclerView. The callback value is cast to int and matched to the row index: 0 opens
 * TeacherAddAssignmentActivity and 1 opens TeacherViewAssignmentActivity.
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
import com.prinenor.schoolmanageent.activities.teacher.manageassignment.TeacherAddAssignmentActivity;
import com.prinenor.schoolmanageent.activities.teacher.manageassignment.TeacherViewAssignmentActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherManageAssignment extends Fragment {

    /**
     * Holds the inflated view; once set, later onCreateView calls return it unchanged and skip
     * initViews.
     */
    private View mView;
    private RecyclerView recyclerView;
    private Context mContext;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Paired by index with descriptionArray and iconsArray, and the switch in initViews relies on
     * this order, so reordering rows means reordering the cases.
     */
    private String[] titleArray = {"Add Assignment", "View Assignment"};
    private String[] descriptionArray = {"Add New Assignment | Class Wise | Section Wise | Medium wise","View Assignment Content | Delete Assignment | Edit Assignment"};
    private int[] iconsArray = {R.drawable.ic_add_content, R.drawable.ic_assignment};

    /**
     * The framework uses this no-argument form when it recreates the fragment; mContext then stays
     * null until onCreateView fills it.
     */
    public FragmentTeacherManageAssignment() {
    }

    public FragmentTeacherManageAssignment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Takes the host context when the no-argument constructor was used, so initViews has a
        // context to pass to the adapter and the intents.
        if (mContext == null) {
            mContext = getContext();
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_manage_assignment, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {

        recyclerView = mView.findViewById(R.id.recyclerView);

        dataList = new ArrayList<>();
        // The loop bound comes from titleArray, so the other two arrays must be at least as long
        // or the indexing throws.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // The cast unboxes an Integer, and any other value type throws
                    // ClassCastException. Indexes other than 0 and 1 match no case and nothing
                    // happens.
                    int position = (int) value;
                    switch (position){
                        case 0:
                            startActivity(new Intent(mContext, TeacherAddAssignmentActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(mContext, TeacherViewAssignmentActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
