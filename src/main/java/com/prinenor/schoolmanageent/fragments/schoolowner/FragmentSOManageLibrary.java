/*
 * Shows eight library-management menu rows, covering books, authors, suppliers, publishers,
 * categories, issued books, languages, and floors, cabinets and shelves, in a RecyclerView below a
 * title. Context and title come from the two-argument constructor. onAttach and the title saved in
 * onSaveInstanceState restore them after the system recreates the fragment with no arguments. The
 * first onCreateView inflates the layout, and initViews zips the three arrays into MenuBeans for a
 * MenuAdapter.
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

public class FragmentSOManageLibrary extends Fragment {
    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Defines the order of the eight rows; descriptionArray and iconsArray must hold the matching
     * entry at each index.
     */
    private String[] titleArray = {
            "Manage Book",
            "Manage Book Author",
            "Manage Book Suppliers",
            "Manage Book Publishers",
            "Manage Book Category",
            "Manage Issue Book",
            "Manage Book Language",
            "Manage Floor Cabinet And Shelf",
    };
    private String[] descriptionArray = {
            "Manage Book | Add | Modify | Delete | Listing",
            "Manage Book Author | Add | Modify | Delete | Listing",
            "Manage Book Suppliers | Add | Modify | Delete | Listing",
            "Manage Book Publishers | Add | Modify | Delete | Listing",
            "Manage Book Category | Add | Modify | Delete | Listing",
            "Manage Issue Book | Add | Modify | Delete | Listing",
            "Manage Book Language | Add | Modify | Delete | Listing",
            "Manage Floor Cabinet And Shelf | Add | Modify | Delete | Listing",
    };
    /**
     * Icons are matched by index, not by uniqueness: ic_category appears at both index 4 and index
     * 7, so "Manage Book Category" and "Manage Floor Cabinet And Shelf" share an icon.
     */
    private int[] iconsArray = {
            R.drawable.ic_book,
            R.drawable.ic_author,
            R.drawable.ic_suppliears,
            R.drawable.ic_publishers,
            R.drawable.ic_category,
            R.drawable.ic_issue_book,
            R.drawable.ic_language,
            R.drawable.ic_category,
    };

    /**
     * Stores the context and title used later by initViews and the adapter.
     */
    public FragmentSOManageLibrary(Context mContext, String title){
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOManageLibrary() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to the attach context only when the constructor left mContext null.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a no-argument recreation the title is null, so it is read back from the bundle.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key onCreate reads.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and filled once; every later call returns the cached view without
        // rebuilding the list.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // Any exception while setting the title is printed and swallowed so the list is still
        // shown.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dataList = new ArrayList<>();

        // Eight iterations build eight beans. For example, i = 5 yields "Manage Issue Book" with
        // ic_issue_book. Arrays of different lengths would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }


        // Creates and attaches the adapter only if none exists yet.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(
                    mContext,
                    dataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object position) {
                            // The adapter reports the tapped position as an Object, and it must be
                            // a boxed Integer for this cast.
                            int index = (int) position;

                        }
                    });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
