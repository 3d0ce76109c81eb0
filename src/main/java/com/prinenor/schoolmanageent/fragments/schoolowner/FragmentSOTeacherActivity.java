/*
 * Shows a heading and a RecyclerView menu of four teacher-related entries: class teacher, subject,
 * topic and topic planner. initViews zips the title, description and icon arrays by index into
 * MenuBeans and gives them to a MenuAdapter. The Context and heading arrive through the
 * two-argument constructor. After a rebuild through the no-argument constructor, they come from
 * onAttach and the saved "title" entry. onCreateView inflates and populates the view only the
 * first time, then returns the cached view.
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

public class FragmentSOTeacherActivity extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private Context mContext;
    private AppCompatTextView txtTitle;
    private String title;
    private List<MenuBeans> dataList;
    /**
     * This array is parallel to descriptionArray and iconsArray, which give row i its text and
     * drawable. All three hold four entries in matching order.
     */
    private String[] titleArray = {"Manage Class Teacher",
            "Manage Subject",
            "Manage Topic",
            "Topic Planner"};
    private String[] descriptionArray = {"View Class Teacher | Modify Class Teacher",
            "Add New Subject | View Subject | Delete Subject",
            "Add Topic | Edit Topic | Delete Topic",
            "Assign Topic | Day and Time Wise"};
    private int[] iconsArray = {R.drawable.ic_teacher,
            R.drawable.ic_subject,
            R.drawable.ic_topic,
            R.drawable.ic_planning};

    /**
     * This path does not go through a Bundle, so a system-recreated instance starts with null
     * fields.
     */
    public FragmentSOTeacherActivity(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOTeacherActivity() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach only supplies a Context when the constructor gave none.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title already set by the constructor is kept, and the Bundle is used only otherwise.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate restores the heading from this "title" key.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing mView means the rows are built only once per instance, even if onCreateView runs
        // again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // If the layout lacks txtTitle, the NullPointerException is printed and menu setup goes
        // on.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();
        // The bound comes from titleArray, so the other arrays must be at least four long.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        // The adapter is created once per instance and attached to the recycler view.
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
