/*
 * Shows a one-row menu built from one-element parallel arrays; tapping it, index 0, opens
 * ParentsManageChildAssignmentActivity. onCreateView inflates the layout once and runs initViews,
 * which builds the row and attaches a MenuAdapter.
 */
package com.prinenor.schoolmanageent.fragments.parents;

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
import com.prinenor.schoolmanageent.activities.parents.ParentsManageChildAssignmentActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentParentsMyChildAssignment extends Fragment {
    private Context mContext;
    private View mView;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Parallel arrays: entry i of each forms row i, and i is the index the callback switches on.
     */
    private String[] titleArray = {"View Child Assignment"};
    private String[] descriptionArray = {"Access Child assignment | upload | history"};
    private int[] iconsArray = {R.drawable.ic_assignment};

    public FragmentParentsMyChildAssignment(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentParentsMyChildAssignment() {
    }

    /**
     * Keeps a constructor-supplied context and falls back to the attach context only when none was
     * given.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view means initViews runs once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_parents_my_child_assignments, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans data = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(data);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object callbackObject) {
                    // The position arrives as an Integer and is cast here. Only row 0 exists, so
                    // other values start nothing.
                    switch ((int) callbackObject) {
                        case 0:
                            startActivity(new Intent(mContext, ParentsManageChildAssignmentActivity.class));
                            break;


                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }

    }
}
