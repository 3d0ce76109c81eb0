/*
 * Shows a one-row menu that opens the attendance viewing screen. onAttach fills the context if the
 * constructor did not, then onCreateView inflates the layout on first use and calls initViews.
 * initViews builds one MenuBeans from the paired arrays and wraps it in a MenuAdapter whose
 * callback maps index 0 to TeacherViewAttendanceActivity. It then sets that adapter on the
 * RecyclerView.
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
import com.prinenor.schoolmanageent.activities.teacher.studentattendance.TeacherViewAttendanceActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherStudentAttendance extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private Context mContext;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Paired by index with descriptionArray and iconsArray; the single row is index 0 in the click
     * switch.
     */
    private String[] titleArray = {"View Attendance"};
    private String[] descriptionArray = {"View Student Attendance Class Wise | View Particular Student Attendance"};
    private int[] iconsArray = {R.drawable.ic_view_attendance};

    /**
     * The framework needs this form to recreate the fragment; the context then comes from
     * onAttach.
     */
    public FragmentTeacherStudentAttendance() {
    }

    public FragmentTeacherStudentAttendance(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mView == null) {
            // Inflation and initViews run together once; later calls reuse mView and the adapter
            // already attached to it.
            mView = inflater.inflate(R.layout.fragment_teacher_student_attendance, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {

        recyclerView = mView.findViewById(R.id.recyclerView);

        dataList = new ArrayList<>();
        // The length comes from titleArray, here one, so the other arrays need at least one entry
        // each.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // The value is unboxed from an Integer; only 0 leads anywhere, and other
                    // values match no case.
                    int position = (int) value;
                    switch (position){
                        case 0:
                            startActivity(new Intent(mContext, TeacherViewAttendanceActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
