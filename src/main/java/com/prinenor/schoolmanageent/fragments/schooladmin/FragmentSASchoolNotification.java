/*
 * Shows the school notification menu: a titled list with one row, built from three parallel arrays
 * and handed to MenuAdapter. The title and context come from the two-argument constructor. After
 * recreation they come from the saved bundle and onAttach instead. The view is inflated once and
 * cached in mView, so the rows and adapter are built a single time per instance.
 */
package com.prinenor.schoolmanageent.fragments.schooladmin;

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

import java.util.ArrayList;
import java.util.List;

public class FragmentSASchoolNotification extends Fragment {

    private String title;
    private View mView;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    private Context mContext;
    /**
     * Parallel with descriptionArray and iconsArray: index i of each forms one menu row, so all
     * three need the same length.
     */
    private String[] titleArray = {
            "Student Bulk Message"
    };
    private String[] descriptionArray = {
            "Student Bulk Message | Sent Messages | Total Count | Search | Sort | Listing"
    };
    private int[] iconsArray = {
            R.drawable.ic_sms,
    };
    /**
     * Used when the caller already has a context and title. The no-argument constructor below is
     * the one the framework calls on recreation, which leaves both fields null until onAttach and
     * onCreate fill them.
     */
    public FragmentSASchoolNotification(Context mContext, String title) {
        this.mContext = mContext;
        this.title=title;
    }

    public FragmentSASchoolNotification() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a constructor-supplied context and only falls back to the attaching one, as after
        // recreation through the no-argument constructor.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title only when the constructor did not set it. The key must match the one
        // written in onSaveInstanceState.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates and fills the view only on the first call; later calls return the same cached
        // view, so initViews runs once per instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // A failure while setting the title is printed and does not stop the menu from being
        // built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList = new ArrayList<>();
        // Builds one row per title: index 0 gives ic_sms, "Student Bulk Message" and its
        // description.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i],titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }
        // Creates and attaches the adapter only once per instance.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, callBack -> {
                // Selecting an item has no action.
                int position = (Integer) callBack;
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
