/*
 * Shows a one-row menu for exam scheduling in a RecyclerView under a title. The title and context
 * come from the two-argument constructor. When the system rebuilds the fragment through the
 * no-argument constructor, onAttach supplies the context and onCreate reads the title back from
 * the state written in onSaveInstanceState. onCreateView inflates the layout once and calls
 * initViews, which turns the three parallel arrays into MenuBeans rows for a MenuAdapter.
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

public class FragmentSOExamProgressReport extends Fragment {
    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Parallel with descriptionArray and iconsArray: entry i of each array forms one menu row, so
     * all three must keep the same length and order.
     */
    private String[] titleArray = {
            "Exam Schedule",

    };
    private String[] descriptionArray = {
            "Exam Schedule | Edit | Delete | Listing",

    };
    private int[] iconsArray = {
            R.drawable.ic_calender,
    };

    public FragmentSOExamProgressReport(Context mContext, String title){
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOExamProgressReport() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context given to the constructor takes precedence; the attach context is only a
        // fallback for instances built without one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is restored only when the constructor did not set it, which is the case after
        // recreation through the no-argument constructor.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read back in onCreate.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later calls return the same view and initViews runs once
        // per instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // Any exception while setting the title is printed and swallowed, so the menu list is
        // still built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dataList = new ArrayList<>();

        // The loop is bounded by titleArray, so a shorter descriptionArray or iconsArray would
        // throw ArrayIndexOutOfBoundsException. Here one pass builds the single "Exam Schedule"
        // row with the calendar icon.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }


        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(
                    mContext,
                    dataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object position) {
                            // The adapter hands back the tapped row's position as an Object, so it
                            // must be an Integer for this cast to unbox.
                            int index = (int) position;

                        }
                    });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
