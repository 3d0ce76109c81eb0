/*
 * Shows the school admin's website menu. Four rows, built by index from the parallel title,
 * description and icon arrays, are bound to a MenuAdapter in the shared admin home layout. The
 * root view and adapter are created once per instance. The context falls back to the attaching
 * one, and the heading is saved and restored under the key "title".
 */
package com.prinenor.schoolmanageent.fragments.schooladmin;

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

public class FragmentSAManageWebsite extends Fragment {

    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private View mView;
    /**
     * Set by the two-argument constructor, or by onAttach when no context was passed in.
     */
    private Context mContext;
    private String title;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;


    /**
     * Index i here, in descriptionArray and in iconsArray forms one row; initViews reads all three
     * up to this array's length.
     */
    private String[] titleArray = {
            "Manage School Website",
            "Web Site Gallery",
            "Manage Notice",
            "Manage News"
    };

    private String[] descriptionArray = {
            "Manage School Website | Add Content | Manage | View | Delete | Edit",
            "Web Site Gallery | Add Banner | Manage | View | Delete | Edit",
            "Manage Notice | Add Notice | Manage | View | Delete | Edit",
            "Manage News | Add News | Manage | View | Delete | Edit"
    };
    private int[] iconsArray = {
            R.drawable.ic_website,
            R.drawable.ic_gallery,
            R.drawable.ic_noticeboard,
            R.drawable.ic_news
    };

    public FragmentSAManageWebsite(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAManageWebsite() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context given to the constructor is kept; the attaching one fills in only when it is
        // missing.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the heading only when none was passed in through the constructor.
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
        // Inflates and binds only on the first call; later calls return the cached view.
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
        // Produces four MenuBeans. For example, i = 1 gives ic_gallery with "Web Site Gallery" and
        // its description.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans data = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(data);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    ((Integer) data).intValue();
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

}
