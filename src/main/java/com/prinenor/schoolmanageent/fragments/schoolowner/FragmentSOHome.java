/*
 * Sets up a titled RecyclerView screen whose menu arrays are empty, so it currently shows only the
 * title above an empty list. The constructor sets the context and title. onAttach, onCreate and
 * onSaveInstanceState keep both available when the fragment is recreated through the no-argument
 * constructor. onCreateView inflates once and calls initViews to build the list and adapter.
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

public class FragmentSOHome extends Fragment {
    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * All three arrays are empty, so the build loop below does nothing and the adapter receives an
     * empty list. Any rows added later must appear at the same index in each array.
     */
    private String[] titleArray = {
    };
    private String[] descriptionArray = {
    };
    private int[] iconsArray = {
    };

    public FragmentSOHome(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOHome() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the attach context only if the constructor did not provide one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the title field starts out null, so it is read back from the bundle
        // saved earlier.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the title under the key read in onCreate.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the view means the list and adapter are set up a single time per fragment
        // instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // A failure while setting the title is logged via the stack trace and ignored.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dataList = new ArrayList<>();

        // With titleArray of length 0 the loop body never runs, and dataList stays empty.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }


        // The adapter is created and attached only once, even though it holds an empty list here.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(
                    mContext,
                    dataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object position) {
                            // The cast assumes the adapter reports the position as an Integer.
                            int index = (int) position;

                        }
                    });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
