/*
 * Shows a one-row menu built from one-element parallel arrays; tapping that row, index 0, opens
 * ParentsLMSContentActivity. onCreateView inflates the layout once and runs initViews, which
 * builds the row and attaches a MenuAdapter.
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
import com.prinenor.schoolmanageent.activities.parents.ParentsLMSContentActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentParentsLearningManagementSystem extends Fragment {

    private Context mContext;
    private View mView;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Parallel arrays: entry i of each forms row i, and i is the value the menu callback receives.
     */
    private String[] titleArray = {"View Online Study Content"};
    private String[] descriptionArray = {"LMS Content | Chapter wise content | Topics"};
    private int[] iconsArray = {R.drawable.ic_online_learn};

    public FragmentParentsLearningManagementSystem(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentParentsLearningManagementSystem() {
    }

    /**
     * Takes the attach context only when the constructor did not supply one.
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
        // The cached view means the list and adapter are built once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_parents_learning_management_system, container, false);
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
                    // The MenuAdapter must pass the position as an Integer for this cast. Only 0
                    // exists, so any other value does nothing.
                    switch ((int) callbackObject) {
                        case 0:
                            startActivity(new Intent(mContext, ParentsLMSContentActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
