/*
 * Shows the school admin's complaints menu, a one-row list built from the title, description and
 * icon arrays and shown by a MenuAdapter in a RecyclerView. Tapping the row sends index 0 back
 * through the GenericEventListeners callback, which opens the complaint list activity. The
 * inflated view is cached in mView. title comes from the constructor or, after re-creation, from
 * the saved bundle key "title".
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
import com.prinenor.schoolmanageent.activities.schooladmin.manage_complaint.SAMngComplaintListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAManageComplaints extends Fragment {

    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * The three arrays are read by the same index, so each new row needs an entry in all of them
     * and a matching case in the callback switch.
     */
    private String[] titleArray = {
            "Manage Parent Complaint"
    };

    private String[] descriptionArray = {
            "Manage Parent Complaint | View Complaint | Answer"
    };

    private int[] iconsArray = {
            R.drawable.ic_view_query
    };

    public FragmentSAManageComplaints(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAManageComplaints() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context given to the constructor wins. The host context from onAttach is used only
        // when none was passed, as after re-creation through the empty constructor.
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

        // Inflate the layout for this fragment
        if (mView == null) {
            // Inflated once; later onCreateView calls skip initViews and return the cached view.
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        txtTitle = (AppCompatTextView) mView.findViewById(R.id.txtTitle);

        try {
            // Failures in setText are printed rather than thrown, so the list still appears.
            txtTitle.setText(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans objBean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(objBean);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The callback payload is cast to int; only 0 opens an activity, and any other
                    // index is ignored.
                    int positionAdapter = (int) object;
                    switch (positionAdapter) {
                        case 0:
                            startActivity(new Intent(mContext, SAMngComplaintListActivity.class));
                            break;
                    }
                }
            });

            recyclerView.setAdapter(menuAdapter);

        }
    }
}
