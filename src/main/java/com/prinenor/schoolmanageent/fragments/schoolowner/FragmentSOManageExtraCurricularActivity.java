/*
 * Lists three extracurricular menu rows, for activities, sports, and clubs and houses, in a
 * RecyclerView under a title. The two-argument constructor provides context and title. onAttach
 * and the saved-state bundle cover recreation through the no-argument constructor. On the first
 * onCreateView, initViews builds the rows from three parallel arrays and attaches a MenuAdapter.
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

public class FragmentSOManageExtraCurricularActivity extends Fragment {
    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Each title pairs with the description and icon at the same index; the three arrays currently
     * hold three entries each.
     */
    private String[] titleArray = {
            "Manage Activities",
            "Manage Sports",
            "Manage Club and House",

    };
    private String[] descriptionArray = {
            "Manage Activities | Add New | Delete | Edit | Listing",
            "Manage Sports | Add New | Delete | Edit | Listing",
            "Manage Club and House | Add New | Delete | Edit | Listing",

    };
    private int[] iconsArray = {
            R.drawable.ic_activity,
            R.drawable.ic_sports,
            R.drawable.ic_club,
    };

    public FragmentSOManageExtraCurricularActivity(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOManageExtraCurricularActivity() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach context is taken only if the constructor did not set one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the title saved in onSaveInstanceState, but only when the field was not set
        // by the constructor.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key as the read in onCreate, so the two must change together.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and populate only once; the cached view is returned on later calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // A failing setText is logged and ignored so the rows are still built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dataList = new ArrayList<>();

        // Three passes create three beans. For example, i = 2 gives "Manage Club and House" with
        // ic_club. Misaligned array lengths would throw an index exception.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }


        // Guards against replacing the adapter once it has been attached.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(
                    mContext,
                    dataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object position) {
                            // The position passed by MenuAdapter must be an Integer for this cast
                            // to succeed.
                            int index = (int) position;

                        }
                    });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
