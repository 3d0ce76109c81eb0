/*
 * Shows a one-row menu for parent queries in a RecyclerView using MenuAdapter, and tapping the row
 * at index 0 opens the student query and doubt screen. The inflated view and adapter are built
 * once and then reused, and mContext, set by the constructor and replaced in onAttach, is used for
 * the adapter and the intent.
 */
package com.prinenor.schoolmanageent.fragments.parents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsStudentQueryAndDoubtActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentParentsQueryAndDoubts extends Fragment {
    private View mView;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * These parallel arrays each hold one entry; initViews indexes all three with titleArray's
     * indices, so adding a row means extending all three and adding a case to the click switch.
     */
    private String[] titleArray = {"View Child Query"};
    private String[] descriptionArray = {"Access Child Query | parent Query | Answer"};
    private int[] iconsArray = {R.drawable.ic_side_menu_query};
    private Context mContext;

    public FragmentParentsQueryAndDoubts() {
    }

    public FragmentParentsQueryAndDoubts(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the profile fragment, this always replaces mContext with the attaching context,
        // so a constructor-supplied context is only used until attachment.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the inflated view in mView means later calls return the same view and initViews
        // runs only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_parents_query_and_doubt, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans MenuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(MenuBeans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // Only index 0 is handled; any other value passed by the adapter does nothing.
                    switch ((int) data) {
                        case 0:
                            startActivity(new Intent(mContext, ParentsStudentQueryAndDoubtActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
