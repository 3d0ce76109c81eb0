/*
 * Presents seven asset and office-management menu rows, for expenses, purchase orders, item
 * purchase and sale, AMC, circulars and quotations, in a RecyclerView under a title. Unlike
 * sibling screens it has no onAttach and instead pulls the context from getContext inside
 * onCreateView before building views. The title is kept in the saved-state bundle so a fragment
 * recreated through the no-argument constructor can restore it in onCreate. initViews converts the
 * parallel arrays into MenuBeans and attaches a MenuAdapter.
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

public class FragmentSOManageAssets extends Fragment {
    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Row order is set by this array; descriptionArray and iconsArray must match it entry for
     * entry.
     */
    private String[] titleArray = {
            "Manage Daily Expenses",
            "Manage PO",
            "Manage Item Purchase",
            "Manage Item Sale",
            "Manage AMC",
            "Manage Circular",
            "Manage Quotation",
    };
    private String[] descriptionArray = {
            "Manage Daily Expenses | Reports | Add | Update | Delete",
            "Manage PO | Reports | Add | Update | Delete",
            "Manage Item Purchase | Reports | Add | Update | Delete",
            "Manage Item Sale | Reports | Add | Update | Delete",
            "Manage AMC | Reports | Add | Update | Delete",
            "Manage Circular | Reports | Add | Update | Delete",
            "Manage Quotation | Reports | Add | Update | Delete",
    };
    private int[] iconsArray = {
            R.drawable.ic_expense,
            R.drawable.ic_purchase_order,
            R.drawable.ic_item_purchase,
            R.drawable.ic_item_sale,
            R.drawable.ic_amc,
            R.drawable.ic_manage_circular,
            R.drawable.ic_quatation,
    };

    /**
     * Both values are only stored here; the view is not created until onCreateView.
     */
    public FragmentSOManageAssets(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOManageAssets() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved title is used only when no title was set by the constructor, such as after
        // recreation.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under "title" for onCreate to read back.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // The context must be resolved before initViews, because the MenuAdapter is built with
            // mContext. A constructor-supplied context is left untouched.
            if (mContext == null) {
                mContext = getContext();
            }
            // Inflation happens only on the first call, and the cached view is returned
            // afterwards.
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // Exceptions from setting the title are printed and swallowed so the list setup still
        // runs.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dataList = new ArrayList<>();

        // Seven iterations produce seven beans. For example, i = 1 pairs "Manage PO" with
        // ic_purchase_order. Arrays of unequal length would fail with an index exception.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }


        // The guard keeps a single adapter per fragment instance.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(
                    mContext,
                    dataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object position) {
                            // The position arrives as an Object and must be an Integer for this
                            // unboxing cast.
                            int index = (int) position;

                        }
                    });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
