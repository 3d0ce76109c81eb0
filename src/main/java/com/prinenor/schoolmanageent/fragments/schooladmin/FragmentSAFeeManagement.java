/*
 * Shows the school admin's fee-management menu as seven rows built from three parallel arrays into
 * a RecyclerView. A tap is routed by its position either straight to an activity or to a small
 * centered pop-up of further choices. Each pop-up builds its choices as strings and shows them
 * through a second adapter; on a tap it dismisses itself and starts the activity whose label
 * matched. Context and title come from the two-argument constructor or, after recreation, from
 * onAttach and saved state, and the inflated view is cached so the menu is built once per
 * instance.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_deposit_fee.SAFeeMngMngDepositFeeAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_deposit_fee.SAFeeMngMngDepositFeeFlexibleAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_deposit_fee.SAFeeMngMngDepositFeeListingActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngConcessionFeeAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionFeeListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_late_fee.SAFeeMngMngLateFeeAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_late_fee.SAFeeMngMngLateFeeListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_refund_fee.SAFeeMngMngRefundFeeListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageStudentFeeStructureAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageStudentFeeStructureListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAFeeManagement extends Fragment {

    /**
     * Inflated root, kept across onCreateView calls on this instance so the list and its adapter
     * are built only the first time.
     */
    private View mView;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    /**
     * Set by the two-argument constructor; when the fragment is recreated through the no-argument
     * constructor it stays null until onAttach fills it from the host.
     */
    private Context mContext;
    /**
     * Heading shown in txtTitle, saved under the key "title" so a recreated instance can show it
     * again.
     */
    private String title;
    /**
     * Row labels whose index is the position the menu callback switches on, so reordering entries
     * changes which action a row runs; for example index 1, "Manage Refund Fee", reaches case 1,
     * which opens the refund list.
     */
    private String[] titleArray = {"Manage Student Fee Structure", "Manage Refund Fee", "Manage Deposit Fee", "Manage Late Fee", "Manage Fee Concession", "Manage Fee Waiver Off", "Fee Report"};
    /**
     * Subtitles matched to titleArray by index; this array must be at least as long as titleArray,
     * because the build loop reads it with titleArray's indexes.
     */
    private String[] descriptionArray = {"Manage Student Fee Structure | Listing class wise | Section Wise ", "Manage Refund Fee | Listing class wise | Section Wise ", "Manage Deposit Fee | Listing class wise | Section Wise ", "Manage Late Fee | Listing class wise | Section Wise ", "Manage Fee Concession | Listing class wise | Section Wise ", "Manage Fee Waiver Off | Listing class wise | Section Wise ", "Fee Report | Listing class wise | Section Wise "};
    private List<MenuBeans> dataList;
    /**
     * Icons matched to titleArray by index, under the same length rule as descriptionArray.
     */
    private int[] iconsArray = {R.drawable.ic_structure, R.drawable.ic_refund, R.drawable.ic_deposit, R.drawable.ic_late_fee, R.drawable.ic_concession, R.drawable.ic_waiver, R.drawable.ic_report};
    private AppCompatTextView txtTitle;

    /**
     * Used when the host creates the fragment directly with a context and heading; otherwise both
     * values are supplied later by onAttach and onCreate.
     */
    public FragmentSAFeeManagement(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so the fields
     * left unset here are filled by the lifecycle callbacks.
     */
    public FragmentSAFeeManagement() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context passed to the constructor and falls back to the attached host only when
        // none was given.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title only when no constructor supplied one, which is the case after the
        // system rebuilt this fragment with no arguments.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no title was ever set, in which case onCreate restores null as well.
        outState.putString("title", title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the view from an earlier call on the same instance, so initViews and the adapter
        // setup run once; a fresh instance inflates again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // A failure while setting the heading is only printed, so the menu below is still built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds one MenuBeans per title in array order; with the seven titles above this gives
        // seven rows, positions 0 to 6.
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans beans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(beans);
        }
        // Guards against binding a second adapter if initViews runs again on this instance.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The adapter hands back the tapped row's index as an Integer, which is
                    // unboxed here; any other type would fail the cast.
                    int position = (int) object;
                    // Positions 0, 2, 3, 4 and 5 open a choice pop-up, while position 1 starts the
                    // refund list directly because refunds have no add choice.
                    switch (position) {
                        case 0:
                            showManageStudentFeeStructureDialog();
                            break;
                        case 1:
                            startActivity(new Intent(mContext, SAFeeMngMngRefundFeeListActivity.class));
                            break;
                        case 2:
                            showManageDepositFeeDialog();
                            break;
                        case 3:
                            showManageLateFeeDialog();
                            break;
                        case 4:
                            showManageFeeConcessionDialog();
                            break;
                        case 5:
                            showManageFeeWaiverOffDialog();
                            break;
                        case 6:
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Offers three deposit actions in a pop-up; each label is also the key the tap handler
     * switches on, so the text added here and the case labels must match exactly.
     */
    private void showManageDepositFeeDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("Deposit Fee");
        menuList.add("View Deposit Fee");
        menuList.add("Flexible Deposit Fee");
        if (menuList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            // Has to come before setContentView, since Android rejects window feature requests
            // once content has been added.
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the layout's own shape show, while the 0.7 dim
            // amount with FLAG_DIM_BEHIND darkens the screen behind the pop-up.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Back press and a tap outside both close the pop-up without starting any activity.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            // Looked up in the dialog's own content set above, so these lookups depend on
            // dialog_common_listing holding these ids.
            RecyclerView recyclerViewMenu = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            // Declares that changes in the adapter's contents do not change the list's own size,
            // so RecyclerView can skip relayout for them.
            recyclerViewMenu.setHasFixedSize(true);
            recyclerViewMenu.setItemAnimator(new DefaultItemAnimator());
            // The adapter reports the tapped label as a String; the handler dismisses the pop-up
            // before starting the next activity.
            TeacherManageSubjectAdapter teacherManageSubjectAdapter = new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String clickedItem = (String) object;
                    dialogCourse.dismiss();
                    // A label with no matching case only closes the pop-up.
                    switch (clickedItem) {
                        case "Deposit Fee":
                            startActivity(new Intent(mContext, SAFeeMngMngDepositFeeAddActivity.class));
                            break;
                        case "View Deposit Fee":
                            startActivity(new Intent(mContext, SAFeeMngMngDepositFeeListingActivity.class));
                            break;
                        case "Flexible Deposit Fee":
                            startActivity(new Intent(mContext, SAFeeMngMngDepositFeeFlexibleAddActivity.class));
                            break;
                    }
                }
            });
            recyclerViewMenu.setAdapter(teacherManageSubjectAdapter);
        }
    }

    /**
     * Two concession actions, shown with the same pop-up setup as the deposit menu.
     */
    private void showManageFeeConcessionDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("Add New Fee Concession");
        menuList.add("View Fee Concession");
        if (menuList.size() != 0) {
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
            RecyclerView recyclerViewMenu = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerViewMenu.setHasFixedSize(true);
            recyclerViewMenu.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter teacherManageSubjectAdapter = new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String clickedItem = (String) object;
                    dialogCourse.dismiss();
                    switch (clickedItem) {
                        case "Add New Fee Concession":
                            Intent intentAdd = new Intent(mContext, SAFeeMngMngConcessionFeeAddActivity.class);
                            // The add screen is started with the boolean extra isEdit set to
                            // false; the deposit add screen above is started without this extra.
                            intentAdd.putExtra("isEdit",false);
                            startActivity(intentAdd);
                            break;
                        case "View Fee Concession":
                            startActivity(new Intent(mContext, SAFeeMngMngFeeConcessionFeeListActivity.class));
                            break;
                    }
                }
            });
            recyclerViewMenu.setAdapter(teacherManageSubjectAdapter);
        }
    }

    /**
     * Waiver-off choices, built like the concession pop-up with its own labels and target
     * activities.
     */
    private void showManageFeeWaiverOffDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("Add Waiver Off Fee");
        menuList.add("View Waiver Off");
        if (menuList.size() != 0) {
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
            RecyclerView recyclerViewMenu = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerViewMenu.setHasFixedSize(true);
            recyclerViewMenu.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter teacherManageSubjectAdapter = new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String clickedItem = (String) object;
                    dialogCourse.dismiss();
                    switch (clickedItem) {
                        case "Add Waiver Off Fee":
                            Intent intentAdd = new Intent(mContext, SAFeeMngMngFeeWaiverOffAddActivity.class);
                            intentAdd.putExtra("isEdit",false);
                            startActivity(intentAdd);
                            break;
                        case "View Waiver Off":
                            startActivity(new Intent(mContext, SAFeeMngMngFeeWaiverOffListActivity.class));
                            break;
                    }
                }
            });
            recyclerViewMenu.setAdapter(teacherManageSubjectAdapter);
        }
    }

    /**
     * Late-fee choices, following the same two-item add and view pattern.
     */
    private void showManageLateFeeDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("Add Late Fee");
        menuList.add("View Late Fee");
        if (menuList.size() != 0) {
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
            RecyclerView recyclerViewMenu = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerViewMenu.setHasFixedSize(true);
            recyclerViewMenu.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter teacherManageSubjectAdapter = new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String clickedItem = (String) object;
                    dialogCourse.dismiss();
                    switch (clickedItem) {
                        case "Add Late Fee":
                            Intent intentAdd = new Intent(mContext, SAFeeMngMngLateFeeAddActivity.class);
                            intentAdd.putExtra("isEdit",false);
                            startActivity(intentAdd);
                            break;
                        case "View Late Fee":
                            startActivity(new Intent(mContext, SAFeeMngMngLateFeeListActivity.class));
                            break;
                    }
                }
            });
            recyclerViewMenu.setAdapter(teacherManageSubjectAdapter);
        }
    }

    /**
     * Reached from row 0: "Add Fee" opens the structure add screen with isEdit false, and "View
     * Fee" opens the structure list.
     */
    private void showManageStudentFeeStructureDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("Add Fee");
        menuList.add("View Fee");
        if (menuList.size() != 0) {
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
            RecyclerView recyclerViewMenu = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerViewMenu.setHasFixedSize(true);
            recyclerViewMenu.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter teacherManageSubjectAdapter = new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String clickedItem = (String) object;
                    dialogCourse.dismiss();
                    switch (clickedItem) {
                        case "Add Fee":
                            Intent intentAdd = new Intent(mContext, SAFeeManageStudentFeeStructureAddActivity.class);
                            intentAdd.putExtra("isEdit",false);
                            startActivity(intentAdd);
                            break;
                        case "View Fee":
                            startActivity(new Intent(mContext, SAFeeManageStudentFeeStructureListActivity.class));
                            break;
                    }
                }
            });
            recyclerViewMenu.setAdapter(teacherManageSubjectAdapter);
        }
    }
}
