/*
 * Shows one menu row for handling parent complaints in a RecyclerView with a heading. The context
 * and title are set by the constructor. After recreation through the no-argument constructor, they
 * are refilled in onAttach and, from saved state, in onCreate. initViews runs once on first view
 * creation to build the bean list and adapter.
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

public class FragmentSOManageComplaints extends Fragment {
    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Aligned with descriptionArray and iconsArray by index; the single entry becomes the only
     * list row.
     */
    private String[] titleArray = {
            "Manage Parent Complaint",

    };
    private String[] descriptionArray = {
            "Manage Parent Complaint | View Complaint | Answer",

    };
    private int[] iconsArray = {
            R.drawable.ic_view_query,
    };

    public FragmentSOManageComplaints(Context mContext, String title){
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOManageComplaints() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the constructor's context when present and only otherwise falls back to the attach
        // context.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored bundle supplies the title only if the field is still null.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the title for the lookup in onCreate.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created and initialised once, and the cached instance is returned on every
        // later call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // Exceptions from the title view are printed and swallowed so list setup continues.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dataList = new ArrayList<>();

        // Builds one bean, "Manage Parent Complaint" with ic_view_query. The loop follows
        // titleArray's length, so the other arrays must not be shorter.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }


        // The null check prevents a second adapter from replacing the first.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(
                    mContext,
                    dataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object position) {
                            // Relies on the adapter passing the position as an Integer.
                            int index = (int) position;

                        }
                    });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
