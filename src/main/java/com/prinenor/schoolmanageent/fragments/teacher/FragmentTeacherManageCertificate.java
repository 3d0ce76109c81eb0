/*
 * Shows a two-row menu for experience certificates and opens the matching activity on a tap.
 * onAttach fills the context if the constructor did not, then onCreateView inflates the layout
 * once and calls initViews. initViews pairs the three arrays by index into MenuBeans and gives
 * them to a MenuAdapter. Its callback maps row 0 to the certificate list activity and row 1 to the
 * certificate request activity, and the adapter is set on the RecyclerView.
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
import com.prinenor.schoolmanageent.activities.teacher.certificate.TeacherExperienceCertificateListActivity;
import com.prinenor.schoolmanageent.activities.teacher.certificate.TeacherExperienceCertificateRequestActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeacherManageCertificate extends Fragment {

    private View mView;
    private RecyclerView recyclerView;
    private Context mContext;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Paired by index with the description and icon arrays; row 0 is the list and row 1 the
     * request, matching the switch cases below.
     */
    private String[] titleArray = {"Experience Certificate","Add Certificate Request"};
    private String[] descriptionArray = {"View experience certificate | download | request | history","Request experience certificate | apply  " };
    private int[] iconsArray = {R.drawable.ic_certificate, R.drawable.ic_add_content};

    public FragmentTeacherManageCertificate(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The framework uses this no-argument form when it recreates fragments; onAttach then supplies
     * the context.
     */
    public FragmentTeacherManageCertificate() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to the constructor is kept, and the attaching one is used only when
        // none was given. onAttach runs before onCreateView, so mContext is set by the time
        // initViews uses it.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and builds the menu only on the first call; later calls hand back the same view
        // with its adapter already attached.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_manage_certificate, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {

        recyclerView = mView.findViewById(R.id.recyclerView);

        dataList = new ArrayList<>();
        // titleArray sets the count, so each of the other arrays needs at least that many entries.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object value) {
                    // Example: tapping the second row yields 1 and opens
                    // TeacherExperienceCertificateRequestActivity. A value not boxed as Integer
                    // would throw at this cast.
                    int position = (int) value;
                    switch (position){
                        case 0:
                            startActivity(new Intent(mContext,TeacherExperienceCertificateListActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(mContext,TeacherExperienceCertificateRequestActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
