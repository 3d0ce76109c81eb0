/*
 * Shows a menu of exam entries, built once from parallel title, description and icon arrays and
 * handed to a MenuAdapter. The adapter's click callback starts a screen chosen by the tapped
 * position. The view and adapter are cached in fields, so later onCreateView calls return the same
 * view. onAttach keeps a context given through the constructor and only falls back to the attach
 * context when none was given.
 */
package com.prinenor.schoolmanageent.fragments.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentAdmitCardListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentExamListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentStudentExamManagement extends Fragment {
    private Context mContext;
    private View mView;
    private RecyclerView recyclerView;

    /**
     * Each index here is a position the adapter can report to the callback's switch. Adding an
     * entry needs matching entries at the same index in descriptionArray and iconsArray, or
     * initViews throws ArrayIndexOutOfBoundsException.
     */
    private String[] titleArray = {"Exams & Results"};
    private String[] descriptionArray = {"Access your Scheduled exam | Results "};
    private int[] iconsArray = {R.drawable.ic_exam_list};

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    public FragmentStudentExamManagement() {
    }

    public FragmentStudentExamManagement(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to the constructor stays in use for the adapter and the intents; the
        // host's context is used only when none was supplied.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and fills the view only on the first call; later calls return the cached view
        // with its existing adapter.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_student_exam_management, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans mData = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(mData);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // The adapter passes the position as a boxed Integer. Position 0 opens the
                    // exam list, 1 opens the admit card list, and any other value does nothing.
                    int position = (int) data;
                    switch (position) {
                        case 0:
                            startActivity(new Intent(mContext, StudentExamListActivity.class));
                            break;

                        case 1:
                            startActivity(new Intent(mContext, StudentAdmitCardListActivity.class));
                            break;
                    }

                }
            });
            // Binding sits inside the null check. initViews only runs for a fresh mView, while
            // menuAdapter is still null, so the adapter is set exactly once.
            recyclerView.setAdapter(menuAdapter);
        }

    }
}
