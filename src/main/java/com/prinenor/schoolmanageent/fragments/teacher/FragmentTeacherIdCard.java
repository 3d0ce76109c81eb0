/*
 * Shows a single-row menu for staff ID cards and opens TeacherStaffIdCardAllActivity when that row
 * is tapped. initViews builds the row from three one-element parallel arrays and installs a
 * MenuAdapter, whose callback supplies the tapped index. The inflated view is cached in mView, so
 * later onCreateView calls return it without rebuilding the list.
 */
package com.prinenor.schoolmanageent.fragments.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.teacher.staff_id_card.TeacherStaffIdCardAllActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherIdCard extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    /**
     * These three arrays are read by the same index and must stay the same length. The loop runs
     * to titleArray.length, so with one entry it yields a single menu row at index 0.
     */
    private String[]  titleArray = {"View Staff Id Card"};
    private String[]  descriptionArray = {"View Staff Id Card | Upload | Download | Request "};
    private int[] iconsArray = {R.drawable.ic_id_card};

    /**
     * A context passed here takes precedence, because onAttach only fills mContext when it is
     * still null.
     */
    public  FragmentTeacherIdCard(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentTeacherIdCard() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a constructor-supplied context. When the no-argument constructor was used, it
        // falls back to the attaching host.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and list building happen only on the first call. Afterwards the same view is
        // returned.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_staff_id_card, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Only index 0 is handled. The cast unboxes an Integer, so a non-Integer
                    // callback value throws ClassCastException.
                    switch ((int) object) {
                        case 0 :
                            startActivity(new Intent(mContext, TeacherStaffIdCardAllActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
