/*
 * Displays a single menu row for experience certificates in a RecyclerView beneath a title. The
 * constructor supplies the context and title. onAttach and the saved-state bundle restore them
 * when the system recreates the fragment without arguments. The layout is inflated and filled by
 * initViews only on the first onCreateView call.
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

public class FragmentSOManageCertificate extends Fragment {
    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * One title, one description and one icon make up the only row; the three arrays must stay
     * aligned by index.
     */
    private String[] titleArray = {
            "Experience Certificate",

    };
    private String[] descriptionArray = {
            "Experience Certificate | Request Certificate | View | Downloads",

    };
    private int[] iconsArray = {
            R.drawable.ic_experience_certificate,
    };

    public FragmentSOManageCertificate(Context mContext, String title){
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOManageCertificate() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach context serves only as a fallback when the constructor gave none.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title from the bundle only when it is still null, which happens after a
        // no-argument recreation.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key is paired with the lookup in onCreate.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the cached view, so initViews is not repeated and the list is not
        // rebuilt.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // Any exception here is printed and swallowed, so a title problem does not stop the menu
        // from appearing.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dataList = new ArrayList<>();

        // A single pass creates the "Experience Certificate" bean with ic_experience_certificate.
        // Extra titles without matching icons or descriptions would throw.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }


        // The adapter is created and attached only while none exists.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(
                    mContext,
                    dataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object position) {
                            // The adapter's callback supplies the position as a boxed Integer,
                            // which is cast to int here.
                            int index = (int) position;

                        }
                    });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
