/*
 * Shows a three-entry menu for the student's profile, attendance and ID card, and opens the
 * matching activity when an entry is chosen. initViews pairs the parallel title, description and
 * icon arrays by index into MenuBeans items for a MenuAdapter on the RecyclerView. The adapter's
 * callback value is cast to int and switched on those same indexes. The layout is inflated and the
 * menu built only on the first onCreateView, with mView cached afterwards.
 */
package com.prinenor.schoolmanageent.fragments.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentAttendanceActivity;
import com.prinenor.schoolmanageent.activities.student.StudentIdCardActivity;
import com.prinenor.schoolmanageent.activities.student.StudentProfileActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentStudentManageStudent extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    /**
     * Index i in each array describes the same entry, and the switch cases rely on that order.
     * Example: index 2 pairs "My ID Card" with ic_id_card, and case 2 opens StudentIdCardActivity.
     * Reordering one array without the others, or without the cases, mismatches labels and
     * screens.
     */
    private String[] titleArray = {"My Profile", "My Attendance", "My ID Card"};
    private String[] descriptionArray = {"Access your profile | parent profile | school profile", "Access your attendance | history | in-time | out-time", "Access your ID Card | Download "};
    private int[] iconsArray = {R.drawable.ic_user, R.drawable.ic_fingerprint, R.drawable.ic_id_card};

    public FragmentStudentManageStudent(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentStudentManageStudent() {
    }

    /**
     * Uses the host context only if the constructor did not supply one, as happens with the
     * no-argument constructor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Building inside this check ensures the adapter and list are created once per fragment
        // instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_student_manage_student, container, false);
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

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList,new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // A value of 1 opens StudentAttendanceActivity. Integers other than 0 to 2
                    // fall to the empty default, and a null or non-Integer value fails at the
                    // cast.
                    switch ((int) object) {
                        //View Student Profile
                        case 0:
                            startActivity(new Intent(mContext, StudentProfileActivity.class));
                            break;
                        //View My Attendance
                        case 1:
                            startActivity(new Intent(mContext, StudentAttendanceActivity.class));
                            break;
                        //My ID Card
                        case 2:
                            startActivity(new Intent(mContext, StudentIdCardActivity.class));
                            break;
                        default:
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
