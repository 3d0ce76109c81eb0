/*
 * Shows the school admin's learning-management menu with two rows, Add Package and View Package,
 * and starts the matching activity when one is tapped. Rows come from three parallel arrays turned
 * into MenuBeans when the view is first inflated. The menu adapter reports the tapped index, which
 * the switch maps to an activity. Viewing reuses the teacher package-view activity, while adding
 * uses the school admin one. Context and title are recovered through onAttach and saved state when
 * the fragment is recreated.
 */
package com.prinenor.schoolmanageent.fragments.schooladmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.lms.SAAddLMSPackageActivity;
import com.prinenor.schoolmanageent.activities.teacher.learningmanagementsystem.TeacherViewLMSPackageActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSALearningManagementSystem extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private Context mContext;
    private String title;
    /**
     * The index order here fixes the switch cases below: 0 adds a package, 1 views packages.
     */
    private String[] titleArray = {"Add Package", "View Package"};
    private String[] descriptionArray = {"Add Package | Add | View | Modify", "View Package | Add | View | Modify"};
    private List<MenuBeans> dataList;
    /**
     * One icon per title, read with titleArray's indexes, so both arrays must stay the same
     * length.
     */
    private int[] iconsArray = {R.drawable.ic_add_content, R.drawable.ic_view_content};
    private AppCompatTextView txtTitle;

    public FragmentSALearningManagementSystem(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSALearningManagementSystem() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a constructor-supplied context and uses the host only when none was given.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title from saved state is used only when the constructor supplied none.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With the view cached, a later call returns the same rows without rebuilding them.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        // Guards against binding a second adapter if initViews runs again on this instance.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Unboxes the Integer index from the adapter; tapping the second row, for
                    // example, gives 1 and starts TeacherViewLMSPackageActivity.
                    int position = (int) object;
                    switch (position) {
                        case 0:
                            startActivity(new Intent(mContext, SAAddLMSPackageActivity.class));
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
