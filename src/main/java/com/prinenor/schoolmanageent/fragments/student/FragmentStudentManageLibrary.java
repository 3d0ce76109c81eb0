/*
 * Shows a one-entry library menu that opens StudentManageIssueBooksActivity when the entry is
 * chosen. initViews combines the parallel title, description and icon arrays into MenuBeans items
 * for a MenuAdapter on the RecyclerView, and the adapter's callback value is matched in a switch.
 * mView caches the inflated layout, so the list and adapter are built once.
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
import com.prinenor.schoolmanageent.activities.student.StudentManageIssueBooksActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentStudentManageLibrary extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    /**
     * These arrays are read together by index, with titleArray setting the loop bound. A new entry
     * needs values in all three arrays plus a matching switch case.
     */
    private String[] titleArray = {"My Issue Book"};
    private String[] descriptionArray = {"Access your Issued-book list"};
    private int[] iconsArray = {R.drawable.ic_book};

    public FragmentStudentManageLibrary(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentStudentManageLibrary() {
    }

    /**
     * A constructor-supplied context is kept; the host context fills in only when mContext is
     * still null.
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
        // Subsequent calls skip inflation and initViews and return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_student_manage_library, container, false);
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
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Only 0 opens the issued-books screen; other integers reach the empty
                    // default. A null or non-Integer value fails at the cast.
                    switch ((int) object) {
                        //View Issue Book
                        case 0:
                            startActivity(new Intent(mContext, StudentManageIssueBooksActivity.class));
                            break;
                        default:
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
