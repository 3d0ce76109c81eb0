/*
 * Shows a one-row menu whose only entry opens the student admit card activity. initViews builds
 * the single MenuBeans from one-element icon, title and description arrays and binds it through a
 * MenuAdapter. The adapter's callback passes back the tapped position, and position 0 starts the
 * activity.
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
import com.prinenor.schoolmanageent.activities.teacher.exammanagement.admitcard.TeacherStudentAdmitCardActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherExamProgressReport extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * One-element array, parallel by index to descriptionArray and iconsArray; the entry at index
     * 0 maps to the admit card screen.
     */
    private String[] titleArray = new String[]{
             "Student Admit Card"};
    private String[] descriptionArray = new String[]{
            "View Admit Card | Upload "};

    private int[] iconsArray = new int[]{
            R.drawable.ic_pdf};

    public FragmentTeacherExamProgressReport() {
    }

    public FragmentTeacherExamProgressReport(Context mContext) {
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
            mView = inflater.inflate(R.layout.fragment_teacher_exam_progress_report, container, false);
            initViews();

        }
        return mView;
    }

    private void initViews() {


        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();


        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }


        // The adapter is created once; the cached view keeps the menu from being bound twice.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // The callback value is the tapped position. Only position 0 starts an
                    // activity; any other position is ignored.
                    int position = (int) value;
                    switch (position) {
                        case 0:
                            startActivity(new Intent(mContext, TeacherStudentAdmitCardActivity.class));

                            break;

                    }
                }
            });

            recyclerView.setAdapter(menuAdapter);
        }

    }
}
