/*
 * Shows a one-entry menu whose only item opens the admit card list screen when tapped.
 * onCreateView inflates the layout and fills it once, then returns the same view on later calls.
 * initViews builds MenuBeans from three parallel arrays and hands them to a MenuAdapter, whose
 * click callback reports the tapped position.
 */
package com.prinenor.schoolmanageent.fragments.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentAdmitCardListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentStudentAdmitCard extends Fragment {
    private Context mContext;
    private View mView;
    private RecyclerView recyclerView;

    /**
     * titleArray, descriptionArray and iconsArray are read at the same index in initViews, so all
     * three must keep the same length; a shorter description or icon array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titleArray = {"Admit Card"};
    private String[] descriptionArray = {"Access your admit card | View | All Admit Card"};
    private int[] iconsArray = {R.drawable.ic_pdf};

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    public FragmentStudentAdmitCard() {
    }

    /**
     * A context passed here is replaced by onAttach when the fragment attaches, because onAttach
     * assigns mContext with no check.
     */
    public FragmentStudentAdmitCard(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept in a field, so when the fragment's view is recreated the already inflated
        // view and its adapter are returned instead of being built again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_student_admit_card, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans mData = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(mData);
        }

        // The adapter is created and bound once; initViews only runs for a fresh mView, when
        // menuAdapter is still null.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // The adapter passes the clicked position as a boxed Integer, and the cast
                    // unboxes it; position 0 is the single admit card entry, and any other value
                    // is ignored.
                    int position = (int) data;
                    if (position == 0) {
                        startActivity(new Intent(mContext, StudentAdmitCardListActivity.class));
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }

    }
}
