/*
 * Shows the school admin's transport menu. Four rows are built from three parallel arrays and
 * handed to a MenuAdapter, whose tap callback switches on the row index. Rows 0 to 2 open a
 * centred, dimmed dialog that lists action labels through a TeacherManageSubjectAdapter. Tapping a
 * label dismisses that dialog and starts the matching activity, while row 3 starts the report
 * screen directly. The view, the row list and the adapter are built once per fragment instance,
 * and the heading survives recreation through the saved-state bundle.
 */
package com.prinenor.schoolmanageent.fragments.schooladmin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_transport_report.SAMngTransMngTransReportAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.make.SAMngTransAddVehicleMakeActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.make.SAMngTransAllVehicleMakeListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleAddVehicleActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleAllVehicleActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngRouteAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteAddActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAManageTransport extends Fragment {

    /**
     * Row list of the inflated menu layout; it is bound once in initViews and given menuAdapter.
     */
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    /**
     * Cached root view. onCreateView inflates only while this is null, so later calls return the
     * same view and skip initViews.
     */
    private View mView;
    /**
     * Context used for the menu adapter, the dialogs and every Intent. It comes from the
     * two-argument constructor or, when that was not used, from onAttach.
     */
    private Context mContext;
    /**
     * Heading shown in txtTitle. It is saved under the key "title" so that an instance recreated
     * through the no-argument constructor can restore it.
     */
    private String title;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;


    /**
     * Row titles. Index i here, in descriptionArray and in iconsArray describes one row, and that
     * same index is the value the menu callback switches on. Reordering one array therefore means
     * reordering all three and the switch cases.
     */
    private String[] titleArray = {
            "Manage Vehicle",
            "Manage Vehicle Category",
            "Manage Vehicle Route",
            "Manage Transport Report"
    };

    /**
     * Subtitle per row, matched to titleArray by index. It needs at least as many entries as
     * titleArray, because initViews loops up to titleArray.length.
     */
    private String[] descriptionArray = {
            "Manage Vehicle | Listing | Modify | Add",
            "Manage Vehicle Category | Listing Category | Modify Category | Add Category",
            "Manage Vehicle Route | Listing Route | Modify Route | Add Route",
            "Manage Transport Report | Listing Transport Report | Modify Transport Report | Add Transport Report"
    };
    /**
     * Drawable per row, matched by index and also read up to titleArray.length.
     */
    private int[] iconsArray = {
            R.drawable.ic_transport,
            R.drawable.ic_vehicle_category,
            R.drawable.ic_route,
            R.drawable.ic_report
    };

    /**
     * Stores the context and heading given by the creating code; no view work happens until
     * onCreateView.
     */
    public FragmentSAManageTransport(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    /**
     * Used when the system recreates the fragment; mContext and title then come from onAttach and
     * the saved state.
     */
    public FragmentSAManageTransport() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context passed to the constructor and falls back to the attaching context only
        // when none was given.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the heading only when the instance came back without one, so a title set
        // through the constructor is not overwritten.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, even when null, and read back by the matching lookup in onCreate.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing mView means a return to this fragment keeps the list and adapter already built
        // instead of inflating again.
        if (mView == null) {
            // The shared admin home layout supplies both the recyclerView and txtTitle ids looked
            // up in initViews.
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
        // Builds one MenuBeans per title. For example, i = 2 yields ic_route, "Manage Vehicle
        // Route" and its route description.
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans data = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(data);
        }

        // Prevents a second adapter from being created for this instance.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // The callback value is unboxed to an int and treated as the row index.
                    // Tapping the third row gives 2, which opens the route dialog; values outside
                    // 0 to 3 match no case and do nothing.
                    int i = (int) data;
                    switch (i) {
                        case 0:
                            showManageVehicleDialog();
                            break;
                        case 1:
                            showManageVehicleCategoryDialog();
                            break;
                        case 2:
                            showManageVehicleRouteDialog();
                            break;
                        case 3:
                            startActivity(new Intent(mContext, SAMngTransMngTransReportAllActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Offers add or view for vehicle routes in a popup built on the shared dialog_common_listing
     * layout.
     */
    private void showManageVehicleRouteDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Vehicle Route");
        list.add("View Vehicle Route");
        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the layout's own shape show. FLAG_DIM_BEHIND
            // with dimAmount 0.7 darkens the screen behind the dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Back press and a touch outside both close the dialog without starting anything.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // Looked up on the dialog rather than on mView, so this local list is separate from
            // the fragment's menu list.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The tap callback passes the label string. The switch cases must match the list
            // entries exactly, or a tap only closes the dialog.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    String name = (String) data;
                    // Dismissed before launching, so the popup is already closed when the started
                    // screen finishes.
                    dialogCourse.dismiss();
                    switch (name) {
                        case "Add Vehicle Route":
                            Intent add = new Intent(mContext, SAMngTransMngVehicleRouteAddActivity.class);
                            // The add screen receives isEdit set to false; the view screen is
                            // started with no extras.
                            add.putExtra("isEdit", false);
                            startActivity(add);
                            break;
                        case "View Vehicle Route":
                            startActivity(new Intent(mContext, SAMngTransMngRouteAllActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Uses the same dialog setup as the route popup, with labels and target screens for vehicle
     * categories.
     */
    private void showManageVehicleCategoryDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Vehicle Category");
        list.add("View Vehicle Category");
        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    String name = (String) data;
                    dialogCourse.dismiss();
                    switch (name) {
                        case "Add Vehicle Category":
                            Intent add = new Intent(mContext, SAMngTransMngVehicleCategoryAddActivity.class);
                            add.putExtra("isEdit", false);
                            startActivity(add);
                            break;
                        case "View Vehicle Category":
                            startActivity(new Intent(mContext, SAMngTransMngVehicleCategoryAllActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Four actions, add and view for vehicles and for vehicle makes. Only the two add entries pass
     * isEdit, as false.
     */
    private void showManageVehicleDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Vehicle");
        list.add("View Vehicle");
        list.add("Add Vehicle Make");
        list.add("View Vehicle Make");
        if (list.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    String name = (String) data;
                    dialogCourse.dismiss();
                    // For example, tapping "Add Vehicle Make" matches the third case and starts
                    // the make add screen with isEdit false.
                    switch (name) {
                        case "Add Vehicle":
                            Intent add = new Intent(mContext, SAMngTransMngVehicleAddVehicleActivity.class);
                            add.putExtra("isEdit", false);
                            startActivity(add);
                            break;
                        case "View Vehicle":
                            startActivity(new Intent(mContext, SAMngTransMngVehicleAllVehicleActivity.class));
                            break;
                        case "Add Vehicle Make":
                            Intent addVehicleMake = new Intent(mContext, SAMngTransAddVehicleMakeActivity.class);
                            addVehicleMake.putExtra("isEdit", false);
                            startActivity(addVehicleMake);
                            break;
                        case "View Vehicle Make":
                            startActivity(new Intent(mContext, SAMngTransAllVehicleMakeListActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

}
