/*
 * Shows a two-row menu of complaint actions and opens the matching activity when a row is tapped.
 * initViews builds one MenuBeans per index from three parallel arrays (icon, title, description)
 * and hands the list to a MenuAdapter. The adapter's callback reports the tapped row position, and
 * a switch maps position 0 to the add screen and position 1 to the list screen.
 */
package com.prinenor.schoolmanageent.fragments.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.teacher.complaints.TeacherAddComplaintActivity;
import com.prinenor.schoolmanageent.activities.teacher.complaints.TeacherComplaintsListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherComplaints extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * titleArray, descriptionArray and iconsArray are read by the same index, so all three must
     * keep the same length and order. Moving an entry also changes which switch case it triggers.
     */
    private String[] titleArray = new String[]{
             "Add Student Complaints", "View Student Complaints"};
    private String[] descriptionArray = new String[]{
            "Add Student complaints | Class Wise | Section Wise | Medium wise",
            "View Student Complaints | class wise | section wise  "};

    private int[] iconsArray = new int[]{
            R.drawable.ic_question, R.drawable.ic_view_content};

    public FragmentTeacherComplaints() {
    }

    public FragmentTeacherComplaints(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context passed to the constructor is kept; the attached context is used only when none
        // was given.
        if (mContext == null) {
            mContext = context;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_complaints, container, false);
            initViews();

        }
        return mView;
    }

    private void initViews() {


        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();


        // The loop is bounded by titleArray.length, so a shorter icon or description array would
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }


        // The adapter is created only once; together with the cached view, the menu list is bound
        // a single time.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // The callback value is the tapped position as a boxed Integer. Any position
                    // other than 0 or 1 does nothing.
                    int position = (int) value;
                    switch (position) {
                        case 0:
                            startActivity(new Intent(mContext, TeacherAddComplaintActivity.class));

                            break;
                        case 1:
                            startActivity(new Intent(mContext, TeacherComplaintsListActivity.class));
                            break;

                    }
                }
            });

            recyclerView.setAdapter(menuAdapter);
        }

    }


}
