/*
 * Shows a heading and a RecyclerView menu of ten school-management entries. initViews pairs three
 * parallel arrays (titles, descriptions, drawable icons) by index into MenuBeans and hands the
 * list to a MenuAdapter. The Context and heading come from the two-argument constructor. When the
 * system rebuilds the fragment through the no-argument constructor, they come instead from
 * onAttach and from the saved Bundle under the key "title". onCreateView inflates and fills the
 * layout only once, then returns that cached view on later calls.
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

public class FragmentSOManageSchool extends Fragment {
    private View mView;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private Context mContext;
    private AppCompatTextView txtTitle;
    private String title;
    private List<MenuBeans> dataList;
    /**
     * Index i of this array, descriptionArray and iconsArray together make row i. All three must
     * stay in the same order and be at least as long as this one, which has ten entries.
     */
    private String[] titleArray = {"Manage School Details",
            "Manage Academic year",
            "Manage Classes",
            "Manage Section",
            "Manage Student",
            "Manage Department",
            "Manage Staff",
            "Manage Holiday",
            "Manage Reports",
            "Manage Uploads"};
    private String[] descriptionArray = {"Manage School Details | Remove | Add | Edit | Active | In-Active",
            "Manage Academic year | Remove | Add | Edit | Active | In-Active",
            "Manage Classes | Remove | Add | Edit | Active | In-Active",
            "Manage Section | Remove | Add | Edit | Active | In-Active",
            "Manage Student | Remove | Add | Edit | Active | In-Active",
            "Manage Department | Remove | Add | Edit | Active | In-Active",
            "Manage Staff | Remove | Add | Edit | Active | In-Active",
            "Manage Holiday | Remove | Add | Edit | Active | In-Active",
            "Manage Reports | Remove | Add | Edit | Active | In-Active",
            "Manage Uploads | Remove | Add | Edit | Active | In-Active"};
    private int[] iconsArray = {R.drawable.ic_schoollogo,
            R.drawable.ic_calender,
            R.drawable.ic_classes,
            R.drawable.ic_sections,
            R.drawable.ic_students,
            R.drawable.ic_department,
            R.drawable.ic_staff,
            R.drawable.ic_holiday,
            R.drawable.ic_report,
            R.drawable.ic_uploads};

    /**
     * A fragment recreated by the system goes through the no-argument constructor instead, so
     * mContext and title start null on that path.
     */
    public FragmentSOManageSchool(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOManageSchool() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A Context given to the constructor is kept; the attaching one is used only when none was
        // supplied.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null title means the constructor already set it, so the saved value is read back
        // only for a rebuilt instance.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same "title" key that onCreate reads.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because mView is kept in a field, a later call returns the same view without
        // re-inflating it or rebuilding the rows.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // If txtTitle is absent from the layout, findViewById yields null. The resulting
        // NullPointerException is printed, and the menu is still built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();
        // The loop is bounded by titleArray alone, so a shorter icon or description array would
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        // The adapter is created and attached once per fragment instance. It uses mContext from
        // the constructor or onAttach.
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
