/*
 * Shows a two-row admin menu for exam schedule and exam results, built like the other admin menus.
 * onCreateView inflates the layout once, and initViews turns the parallel arrays into MenuBeans
 * for a MenuAdapter whose callback casts its value to a row index and switches on it. mContext and
 * title come from the constructor, or from onAttach and the saved Bundle after recreation through
 * the empty constructor.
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
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAExamProgressReport extends Fragment {
    private View mView;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * Row i uses entry i of each of the three arrays, so they must stay the same length; two
     * entries give two rows.
     */
    private String[] titleArray = {"Exam Schedule", "Manage Exam Result"};
    private String[] descriptionArray = {"Exam Schedule | Edit | Delete | Listing", "Manage Exam Result | Modify | Active | In-Active | Listing"};
    private int[] iconsArray = {R.drawable.ic_calender, R.drawable.ic_result};
    private Context mContext;
    private String title;

    public FragmentSAExamProgressReport(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAExamProgressReport() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a constructor-supplied context and otherwise uses the attaching one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the header text written by onSaveInstanceState only when the constructor did
        // not set it.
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

        // The view is inflated once and cached, so initViews and the adapter setup happen a single
        // time per instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // A failure while setting the header is printed and ignored, and the menu is still built
        // below.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    int position = (int) object;
                    switch (position) {
                        case 0:
                            break;
                        case 1:
                            break;
                    }
                }

            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
