/*
 * Lists seven fee-related menu rows, covering structure, refund, deposit, late fee, concession,
 * waiver and report, in a RecyclerView headed by a title. Context and title arrive through the
 * two-argument constructor. If the fragment is recreated with the no-argument constructor,
 * onAttach and onCreate refill them, and onSaveInstanceState preserves the title across that
 * recreation. The first onCreateView call inflates the shared layout and runs initViews, which
 * zips the three arrays into MenuBeans and attaches a MenuAdapter.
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

public class FragmentSOFeeManagement extends Fragment {
    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;

    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * Index i here lines up with index i in descriptionArray and iconsArray. Adding or removing a
     * row means editing all three arrays at the same position.
     */
    private String[] titleArray = {
            "Manage Student Fee Structure",
            "Manage Refund Fee",
            "Manage Deposit Fee",
            "Manage Late Fee",
            "Manage Fee Concession",
            "Manage Fee Waiver Off",
            "Fee Report",
    };
    private String[] descriptionArray = {
            "Manage Student Fee Structure | Listing class wise | Section Wise ",
            "Manage Refund Fee | Listing class wise | Section Wise ",
            "Manage Deposit Fee | Listing class wise | Section Wise ",
            "Manage Late Fee | Listing class wise | Section Wise ",
            "Manage Fee Concession | Listing class wise | Section Wise ",
            "Manage Fee Waiver Off | Listing class wise | Section Wise ",
            "Fee Report | Listing class wise | Section Wise ",
    };
    private int[] iconsArray = {
            R.drawable.ic_structure,
            R.drawable.ic_refund,
            R.drawable.ic_deposit,
            R.drawable.ic_late_fee,
            R.drawable.ic_concession,
            R.drawable.ic_waiver,
            R.drawable.ic_report,
    };

    /**
     * Stores the values the menu needs before any lifecycle callback runs; initViews later reads
     * both fields.
     */
    public FragmentSOFeeManagement(Context mContext, String title){
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSOFeeManagement() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach context is used only when none was passed in, for example after the system
        // rebuilt the fragment.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, and a non-null title means the constructor already
        // set it; only recreation without a title reads the saved value.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "title" so onCreate can find it after the fragment is rebuilt.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and populated only on the first call; each later call returns the same
        // cached instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // If the title view is absent or setting the text fails, the error is printed and row
        // building continues.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


        dataList = new ArrayList<>();

        // The loop makes one bean per title, for example i = 6 gives "Fee Report" with ic_report
        // and its description. A mismatch in array lengths would throw here.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans bean = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(bean);
        }


        // Since initViews runs once, this guard only prevents a second adapter from replacing the
        // one already attached.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(
                    mContext,
                    dataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object position) {
                            // The position delivered by MenuAdapter is cast to int, which requires
                            // it to be an Integer.
                            int index = (int) position;

                        }
                    });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
