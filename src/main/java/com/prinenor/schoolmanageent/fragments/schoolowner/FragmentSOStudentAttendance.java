/*
 * Shows a heading and a RecyclerView menu with two entries: student enrollment and view
 * attendance. initViews pairs the title, description and icon arrays by index into MenuBeans for a
 * MenuAdapter. Unlike the sibling screens, this class has no onAttach. When the no-argument
 * constructor leaves mContext null, onCreateView takes the inflater's Context instead. The heading
 * is kept across recreation under the Bundle key "title", and the inflated view is cached so the
 * list is built once.
 */
package com.prinenor.schoolmanageent.fragments.schoolowner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSOStudentAttendance extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private Context mContext;
    private AppCompatTextView txtTitle;
    private String title;
    private List<MenuBeans> dataList;
    /**
     * Row i combines entry i of titleArray, descriptionArray and iconsArray. Each holds two
     * entries and must stay in step with the others.
     */
    private String[] titleArray = {"Student Enrollment",
            "View Attendance"};
    private String[] descriptionArray = {"Student Enrollment | New Student Enrollment | Edit | Update | Remove",
            "View Attendance | View Attendance | Class Wise | Section Wise"};
    private int[] iconsArray = {R.drawable.ic_enrollment,
            R.drawable.ic_view_attendance};

    public FragmentSOStudentAttendance() {
    }

    /**
     * Context and title set here are lost when the system recreates the fragment through the
     * no-argument constructor.
     */
    public FragmentSOStudentAttendance(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved title is restored only when none came from the constructor.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "title" key that onCreate reads.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // This must run before initViews, because MenuAdapter receives mContext there.
            if (mContext == null) {
                mContext = inflater.getContext();
            }
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // A null txtTitle, meaning the id is missing from the layout, causes an exception that is
        // printed rather than propagated.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();
        // titleArray.length, which is two, bounds the loop for all three arrays.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        // A single adapter is created and set on the recycler view during the first inflation.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object bean) {
                    int position = (Integer) bean;
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
