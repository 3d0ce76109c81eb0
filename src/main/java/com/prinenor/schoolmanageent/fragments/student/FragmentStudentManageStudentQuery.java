/*
 * Shows a two-entry menu for raising a new query or viewing earlier ones, and opens the matching
 * activity when an entry is chosen. initViews builds MenuBeans items from the parallel title,
 * description and icon arrays for a MenuAdapter on the RecyclerView. A switch maps the adapter's
 * callback value to an activity by the same index. The inflated layout is cached in mView, so
 * setup happens only on the first onCreateView.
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
import com.prinenor.schoolmanageent.activities.student.StudentAddQueryActivity;
import com.prinenor.schoolmanageent.activities.student.StudentQueryListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentStudentManageStudentQuery extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    /**
     * The arrays are matched by position: index 0 is the raise-query entry with ic_create_query,
     * and index 1 is the view entry with ic_view_query. The switch cases depend on this order.
     */
    private String[] titleArray = {"Raise Query", "View Raised Query"};
    private String[] descriptionArray = {"Create your queries | doubts | questions ", "View your previous queries | answer | solution "};
    private int[] iconsArray = {R.drawable.ic_create_query, R.drawable.ic_view_query};

    public FragmentStudentManageStudentQuery(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentStudentManageStudentQuery() {
    }

    /**
     * Keeps a constructor-supplied context and takes the host context only when mContext is still
     * null.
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
        // Later calls return the cached view, so the list and adapter are never rebuilt.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_student_manage_student_query, container, false);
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
                    // Example: a value of 1 opens StudentQueryListActivity. Values other than 0
                    // and 1 do nothing, and a null or non-Integer value fails at the cast.
                    switch ((int) object) {
                        //Create Query
                        case 0:
                            startActivity(new Intent(mContext, StudentAddQueryActivity.class));
                            break;
                        //View Query
                        case 1:
                            startActivity(new Intent(mContext, StudentQueryListActivity.class));
                            break;
                        default:
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
