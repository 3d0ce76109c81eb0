/*
 * Shows the school admin's assignment menu: two rows built from parallel arrays and listed in a
 * RecyclerView through MenuAdapter. The callback index starts SAAddAssignmentActivity for row 0 or
 * SAViewAssignmentActivity for row 1 directly, without opening a dialog. The title comes from the
 * constructor or, after recreation, from the saved bundle under "title".
 */
package com.prinenor.schoolmanageent.fragments.schooladmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assignment.SAAddAssignmentActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assignment.SAViewAssignmentActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAManageAssignment extends Fragment {

    private Context mContext;
    private String title;
    private View mView;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Parallel with descriptionArray and iconsArray: index i of each builds row i. The switch in
     * initViews uses the same indices, so all three must stay the same length and order.
     */
    private String[] titleArray = {"Add Assignment", "View Assignment"};
    private String[] descriptionArray = {"Add New Assignment | Class Wise | Section Wise | Medium wise", "View Assignment Content | Delete Assignment | Edit Assignment"};
    private int[] iconsArray = {R.drawable.ic_add_content, R.drawable.ic_assignment};

    public FragmentSAManageAssignment(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAManageAssignment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context given to the constructor is kept; the attached context is used only when none
        // was given.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the view and builds the rows only on the first call; later calls return the
        // cached view.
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
            MenuBeans obj = new MenuBeans((iconsArray[i]), titleArray[i], descriptionArray[i]);
            dataList.add(obj);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The callback object must be an Integer. 0 starts the add screen and 1 starts
                    // the view screen, neither with extras; any other value does nothing.
                    int id = (int) object;
                    switch (id) {
                        case 0:
                            Intent intent = new Intent(mContext, SAAddAssignmentActivity.class);
                            startActivity(intent);
                            break;

                        case 1:
                            intent = new Intent(mContext, SAViewAssignmentActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }


}
