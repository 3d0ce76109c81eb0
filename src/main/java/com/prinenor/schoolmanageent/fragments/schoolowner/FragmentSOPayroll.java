/*
 * Shows a heading and a RecyclerView menu of three staff entries: holiday, pay scale and staff
 * attendance. initViews builds a MenuBeans list from three index-aligned arrays and passes it to a
 * MenuAdapter. The heading and Context come from the two-argument constructor. Otherwise they come
 * from the "title" Bundle entry and onAttach when the fragment is rebuilt. The layout is inflated
 * and filled on the first onCreateView only.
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

public class FragmentSOPayroll extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private Context mContext;
    private AppCompatTextView txtTitle;
    private String title;
    private List<MenuBeans> dataList;

    /**
     * This array is aligned with descriptionArray and iconsArray. Row i takes element i of each,
     * so all three need three entries in matching order.
     */
    private String[] titleArray = {"Holiday",
            "Staff PayScale",
            "Staff Attendance"};
    private String[] descriptionArray = {"Holiday | Manage Holiday | Delete | Add | Listing",
            "Staff PayScale | Manage PayScale | Delete | Add | Listing",
            "Staff Attendance | Manage Attendance | Listing | Edit "};
    private int[] iconsArray = {R.drawable.ic_holiday,
            R.drawable.ic_payscale,
            R.drawable.ic_view_attendance};

    public FragmentSOPayroll(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOPayroll() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A constructor-supplied Context is not overwritten. The attach Context only covers the
        // no-argument path.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title set by the constructor takes precedence over the saved one.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the key that onCreate uses to restore the heading after recreation.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached mView prevents re-inflating the layout and duplicating the rows on repeat
        // calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // If the layout has no txtTitle, the NullPointerException is caught and printed, and the
        // list is still populated.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();
        // titleArray sets the count, which is three here. A shorter companion array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        // The adapter is built and attached once. mContext must already be set by this point.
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
