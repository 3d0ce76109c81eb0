/*
 * Builds a four-row menu of guide entries for teacher activity, exams, student attendance and
 * assignments. onCreateView takes the host context if none was passed in, inflates the layout once
 * and calls initViews. initViews pairs the three arrays by index into MenuBeans and attaches a
 * MenuAdapter to the RecyclerView. The adapter's callback value is cast to int and switched on the
 * row index, 0 to 3.
 */
package com.prinenor.schoolmanageent.fragments.teacher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherManageGuide extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private Context mContext;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * The title, description and icon arrays are paired by index, so a new guide row needs an
     * entry in all three and a case at the same index in the switch.
     */
    private String[] titleArray = {"Teacher Activity","Exam Management","Student Attendance","Manage Assignment"};
    private String[] descriptionArray = {"Download | Teacher Activity Guide | PDF | PPT","Download | Exam Management Guide | PDF | PPT","Download | Student Attendance Guide | PDF | PPT","Download | Manage Assignment Guide | PDF | PPT"};
    private int[] iconsArray = {R.drawable.ic_activity, R.drawable.ic_exam,R.drawable.ic_view_attendance, R.drawable.ic_assignment};

    public FragmentTeacherManageGuide() {
    }

    /**
     * Stores the given context; the no-argument constructor leaves it null for onCreateView to
     * fill from the host.
     */
    public FragmentTeacherManageGuide(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mContext == null) {
            mContext = getContext();
        }
        // Inflation and menu setup happen once per fragment instance; when the view is created
        // again, the cached view is returned and setup is skipped.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_manage_guide, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {

        recyclerView = mView.findViewById(R.id.recyclerView);

        dataList = new ArrayList<>();
        // Runs four times, once per title, so the description and icon arrays must each hold at
        // least four entries.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // Unboxes the callback value, which must be an Integer or the cast throws.
                    int position = (int) value;
                    switch (position){
                        case 0:

                            break;
                        case 1:

                            break;
                        case 2:

                            break;
                        case 3:

                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
