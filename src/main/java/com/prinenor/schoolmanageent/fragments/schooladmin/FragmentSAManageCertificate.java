/*
 * Shows the school admin's certificate menu: three rows built from parallel arrays of titles,
 * descriptions and icons, listed by a MenuAdapter in a RecyclerView. A tap on a row comes back
 * through the GenericEventListeners callback as an int index, and indices 0, 1 and 2 each start
 * one certificate activity. The view is inflated once and cached in mView. The header text comes
 * from title, which is passed to the constructor or, after re-creation, restored from the saved
 * state bundle under the key "title".
 */
package com.prinenor.schoolmanageent.fragments.schooladmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_cc.SAMngCertCCAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_ec.SAMngCertECAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_tc.SAMngCertTCAllActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAManageCertificate extends Fragment {

    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * titleArray, descriptionArray and iconsArray are read by the same index in initViews, so all
     * three must keep the same length and order. A shorter description or icon array would throw
     * ArrayIndexOutOfBoundsException, and the row order decides which activity each switch case
     * opens.
     */
    private String[] titleArray = {
            "Manage TC",
            "Character Certificate",
            "Experience Certificate"
    };

    private String[] descriptionArray = {
            "Manage TC | Listing | Request Certificate | View | Downloads",
            "Character Certificate | Request Certificate | View | Downloads",
            "Experience Certificate | Request Certificate | View | Downloads"
    };

    private int[] iconsArray = {
            R.drawable.ic_tc,
            R.drawable.ic_character_certificate,
            R.drawable.ic_experience_certificate
    };

    /**
     * Keeps the given context and title. When Android re-creates the fragment it uses the empty
     * constructor, so both fields are filled in later by onAttach and onCreate.
     */
    public FragmentSAManageCertificate(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAManageCertificate() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title == null test keeps a title supplied by the constructor; only a fragment
        // rebuilt through the no-argument constructor reads it back from the bundle written in
        // onSaveInstanceState.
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

        // Inflate the layout for this fragment
        if (mView == null) {
            // Inflating only while mView is null means repeated onCreateView calls return the same
            // view, and initViews runs once per fragment instance.
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        txtTitle = (AppCompatTextView) mView.findViewById(R.id.txtTitle);

        // A failure while setting the title, such as no txtTitle view being found, is printed and
        // the menu is still built.
        try {
            txtTitle.setText(title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans objBean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(objBean);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The payload is cast to int, so a non-Integer object would throw
                    // ClassCastException; an index outside 0..2 matches no case and nothing
                    // happens.
                    int positionAdapter = (int) object;
                    switch (positionAdapter) {
                        case 0:
                            startActivity(new Intent(mContext, SAMngCertTCAllActivity.class));
                            break;

                        case 1:
                            startActivity(new Intent(mContext, SAMngCertCCAllActivity.class));
                            break;

                        case 2:
                            startActivity(new Intent(mContext, SAMngCertECAllActivity.class));
                            break;
                    }
                }
            });

            recyclerView.setAdapter(menuAdapter);

        }
    }
}
