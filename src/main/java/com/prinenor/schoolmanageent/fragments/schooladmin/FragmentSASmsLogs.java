/*
 * Shows the SMS logs menu: a titled list with one row, built from three parallel arrays and handed
 * to MenuAdapter. Tapping the row at position 0 opens SASmsLogsSearchActivity through the
 * adapter's callback. Title and context come from the two-argument constructor, or after
 * recreation from the saved bundle and onAttach. The view is inflated once and cached in mView, so
 * the adapter and callback are set up a single time per instance.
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
import com.prinenor.schoolmanageent.activities.schooladmin.sms_logs.SASmsLogsSearchActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;

import java.util.ArrayList;
import java.util.List;

public class FragmentSASmsLogs extends Fragment {

    private String title;
    private View mView;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    private Context mContext;
    /**
     * Parallel with descriptionArray and iconsArray: index i of each forms one row, so all three
     * need the same length.
     */
    private String[] titleArray = {
            "SMS Logs Details"
    };
    private String[] descriptionArray = {
            "SMS Logs Details | History | Single Message View | Filter | Search"};
    private int[] iconsArray = {
            R.drawable.ic_logs
    };
    /**
     * Used when the caller has a context and title. The no-argument constructor is the one the
     * framework uses on recreation, after which onAttach and onCreate supply both fields.
     */
    public FragmentSASmsLogs(Context mContext, String title) {
        this.mContext = mContext;
        this.title=title;
    }

    public FragmentSASmsLogs() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a constructor-supplied context and only falls back to the attaching one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title only when no constructor value exists, using the same key that
        // onSaveInstanceState writes.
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
        // Only the first call inflates and builds the menu; later calls reuse the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // A failure while setting the title is printed and the menu is still built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList = new ArrayList<>();
        // Index 0 yields ic_logs, "SMS Logs Details" and its description, the only row.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i],titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, callBack -> {
                // The adapter hands back an Object that is cast to Integer and read as the row
                // index. Position 0 is the single "SMS Logs Details" row.
                int position = (Integer) callBack;
                if(position==0)
                {
                    // Launches with mContext, which is either the constructor context or the one
                    // taken in onAttach.
                    startActivity(new Intent(mContext,SASmsLogsSearchActivity.class));
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
