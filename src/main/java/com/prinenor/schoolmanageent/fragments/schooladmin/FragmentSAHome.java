/*
 * Builds the school admin home screen: the heading from the constructor or saved state sits above
 * a RecyclerView of menu rows made from three parallel arrays. All three arrays are empty, so the
 * loop adds no rows and the adapter receives an empty list. Context and title follow the same
 * restore path as the other admin fragments, with onAttach supplying a missing context and
 * onCreate a missing title.
 */
package com.prinenor.schoolmanageent.fragments.schooladmin;

import android.content.Context;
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
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAHome extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private Context mContext;
    private String title;
    /**
     * Labels, descriptions and icons are matched by index, and titleArray's length drives the
     * loop, so any label added here needs matching entries in the other two arrays.
     */
    private String[] titleArray = new String[]{};
    private String[] descriptionArray = new String[]{};
    private List<MenuBeans> dataList;
    private int[] iconsArray = new int[]{};
    private AppCompatTextView txtTitle;

    public FragmentSAHome(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAHome() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces only a null context, so one given to the constructor is kept.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved title is used only when the constructor supplied none.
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
        // Inflates and wires the view only on the first call for this instance.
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
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The adapter passes the tapped row's index as an Integer, unboxed here.
                    int position = (int) object;
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
