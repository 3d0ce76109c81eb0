/*
 * Shows a heading and a RecyclerView menu of four transport entries: vehicle, vehicle category,
 * route and transport report. initViews zips the parallel title, description and icon arrays by
 * index into MenuBeans for a MenuAdapter. The Context and heading come from the two-argument
 * constructor, or from onAttach and the "title" Bundle entry after a rebuild through the
 * no-argument constructor. The inflated view is cached, so rows are built only on the first
 * onCreateView.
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

public class FragmentSOManageTransport extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private Context mContext;
    private AppCompatTextView txtTitle;
    private String title;
    private List<MenuBeans> dataList;
    /**
     * These arrays are parallel: entry i of each makes row i. Changing the length or order of one
     * means changing the other two to match.
     */
    private String[] titleArray = {"Manage Vehicle",
            "Manage Vehicle Category",
            "Manage Vehicle Route",
            "Manage Transport Report"};
    private String[] descriptionArray = {"Manage Vehicle | Listing | Modify | Add",
            "Manage Vehicle Category | Listing Category | Modify Category | Add Category",
            "Manage Vehicle Route | Listing Route | Modify Route | Add Route",
            "Manage Transport Report | Listing Transport Report | Modify Transport Report | Add Transport Report"};
    private int[] iconsArray = {R.drawable.ic_transport,
            R.drawable.ic_vehicle_category,
            R.drawable.ic_route,
            R.drawable.ic_report};

    public FragmentSOManageTransport() {
    }

    /**
     * Fields set here survive only while this instance lives. A system-recreated copy starts with
     * them null.
     */
    public FragmentSOManageTransport(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a missing Context is replaced, so one passed to the constructor wins over the
        // attaching one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved title is restored only when the constructor did not set one.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back with the same "title" key.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second call, for example after returning from the back stack, reuses mView and skips
        // initViews.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // A null txtTitle (id absent from the layout) throws here. The exception is printed and
        // setup continues.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();
        // The loop runs over titleArray.length (four), indexing the other two arrays with the same
        // i.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        // There is one adapter per instance, bound to the recycler view just found.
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
