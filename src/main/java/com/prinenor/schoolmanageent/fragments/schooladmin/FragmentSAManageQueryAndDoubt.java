/*
 * Shows the school admin a one-row menu for student queries and doubts, reusing the home-menu
 * layout and MenuAdapter. Tapping row 0 starts the query list screen. Context and title handling
 * mirror the other admin menu fragments: the constructor values come first, with onAttach and the
 * saved "title" key as fallbacks.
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
import com.prinenor.schoolmanageent.activities.schooladmin.manage_query_and_doubt.SAMngQueryAndDoubtListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAManageQueryAndDoubt extends Fragment {

    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    private AppCompatTextView txtTitle;
    /**
     * The three arrays are parallel and are read at the same index, so each must hold one entry
     * per menu row.
     */
    private String[] titleArray = new String[]{"Student Query and Doubt"};
    private String[] descriptionArray = new String[]{"Student Query and Doubt | Listing | Answer | View Single Query | Reply"};
    private int[] iconsArray = new int[]{R.drawable.ic_view_query};
    private String title;

    public FragmentSAManageQueryAndDoubt(Context context, String title) {
        mContext = context;
        this.title = title;
    }

    public FragmentSAManageQueryAndDoubt() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context is used only when the constructor supplied none.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title only on re-creation when none came from the constructor.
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

        // Inflates once per instance and returns the cached view on later calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // A failure setting the title is printed and ignored so the menu still gets built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();

        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans tempData = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(tempData);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The position is unboxed from the adapter's Integer; only position 0 exists.
                    int pos = (int) object;
                    switch (pos) {
                        case 0:
                            startActivity(new Intent(mContext, SAMngQueryAndDoubtListActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
