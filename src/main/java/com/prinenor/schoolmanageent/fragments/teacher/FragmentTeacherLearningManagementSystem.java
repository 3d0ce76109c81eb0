/*
 * Shows a two-row menu for online study content and starts TeacherAddLMSPackageActivity or
 * TeacherViewLMSPackageActivity, depending on the tapped row. These are the same two destinations
 * that the home screen reaches through its indices 8 and 9. Rows come from three parallel arrays
 * turned into MenuBeans in initViews, and the MenuAdapter's callback returns the tapped index. The
 * view is inflated once and cached in mView for later onCreateView calls.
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
import com.prinenor.schoolmanageent.activities.teacher.learningmanagementsystem.TeacherAddLMSPackageActivity;
import com.prinenor.schoolmanageent.activities.teacher.learningmanagementsystem.TeacherViewLMSPackageActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherLearningManagementSystem extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    /**
     * Row order defines the switch cases below: index 0 adds content and index 1 manages it. The
     * description and icon arrays must keep the same length and order.
     */
    private String[] titleArray = {"Add Online Study Content", "Manage Online Study Content"};
    private String[] descriptionArray = {"Add New Online Study Content | Class Wise | Section Wise | Medium wise", "View Online Study Content | Delete Content | Edit Content  "};
    private int[] iconsArray = {R.drawable.ic_add_content, R.drawable.ic_view_content};

    /**
     * A context given here is kept, because onAttach only assigns mContext when it is null.
     */
    public FragmentTeacherLearningManagementSystem(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentTeacherLearningManagementSystem() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This fallback supplies the context when the fragment was built with the no-argument
        // constructor, as happens when the framework recreates it.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the cached view on repeat calls, so initViews and the adapter setup run only
        // once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_learning_management_system, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        // With two titles, this loop creates two MenuBeans, at indices 0 and 1, which match the
        // two switch cases.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The tapped index arrives as a boxed Integer. Any value other than 0 or 1
                    // falls through the switch with no navigation.
                    switch ((int) object) {
                        case 0 :
                            startActivity(new Intent(mContext, TeacherAddLMSPackageActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(mContext, TeacherViewLMSPackageActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
