/*
 * Shows the school admin's asset-management menu: seven rows built from three parallel arrays and
 * listed in a RecyclerView through MenuAdapter. Tapping a row hands an int back to the adapter
 * callback, and that int picks one of seven show…Dialog methods. Each of those methods opens a
 * centered, dimmed dialog that lists two action labels through TeacherManageSubjectAdapter.
 * Picking a label dismisses the dialog and starts either an add activity (with isEdit set to
 * false) or a list activity for that area. The context and title come from the two-argument
 * constructor; when the framework recreates the fragment, onAttach and the saved bundle supply
 * them instead.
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
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_item_sale.SAMngAssetsMngItemSaleAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_item_sale.SAMngAssetsMngItemSaleAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_po.SAMngAssetsMngPOAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_po.SAMngAssetsMngPOAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationAllActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAManageAssets extends Fragment {

    /**
     * Used to build the adapters, the dialogs and every Intent. It is set by the two-argument
     * constructor, or by onAttach when it is still null.
     */
    private Context mContext;
    /**
     * Shown in txtTitle. It is saved under the key "title" so that a recreated fragment can get it
     * back in onCreate.
     */
    private String title;
    /**
     * Root view, cached. Because onCreateView inflates only while this is null, initViews and the
     * menu list are built once per fragment instance.
     */
    private View mView;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;

    /**
     * titleArray, descriptionArray and iconsArray are parallel: index i of each one builds row i,
     * and the switch in initViews maps that same index to a dialog. All three need seven entries
     * in the same order. If descriptionArray or iconsArray is shorter, the build loop throws
     * ArrayIndexOutOfBoundsException. If one array is reordered without the switch, a row opens
     * another area's dialog.
     */
    private String[] titleArray = {"Manage Daily Expenses", "Manage PO", "Manage Item Purchase", "Manage Item Sale", "Manage AMC", "Manage Circular", "Manage Quotation"};
    private String[] descriptionArray = {"Manage Daily Expenses | Reports | Add | Update | Delete", "Manage PO | Reports | Add | Update | Delete", "Manage Item Purchase | Reports | Add | Update | Delete", "Manage Item Sale | Reports | Add | Update | Delete", "Manage AMC | Reports | Add | Update | Delete", "Manage Circular | Reports | Add | Update | Delete", "Manage Quotation | Reports | Add | Update | Delete"};
    private int[] iconsArray = {R.drawable.ic_expense, R.drawable.ic_purchase_order, R.drawable.ic_item_purchase, R.drawable.ic_item_sale, R.drawable.ic_amc, R.drawable.ic_manage_circular, R.drawable.ic_quatation};


    /**
     * Stores the context and title directly. Fragments recreated by the framework go through the
     * no-argument constructor, so this path only covers the first creation.
     */
    public FragmentSAManageAssets(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    /**
     * Needed for framework recreation. It leaves mContext and title null until onAttach and
     * onCreate fill them in.
     */
    public FragmentSAManageAssets() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context given to the constructor is kept. The attached context is used only when none
        // was given, for example after recreation.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title from the constructor wins, and the bundle is read only while title is still
        // null. If the bundle has no "title" entry, title stays null and the header is set to null
        // text.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, even when null, so onCreate can restore it after the fragment is
        // recreated.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On later calls, such as when the fragment returns from the back stack, the same view
        // comes back without being inflated again or having its rows rebuilt.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    /**
     * Binds the header and the menu list from the inflated layout. It is called only from
     * onCreateView, after mView is set.
     */
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);
        // If setText fails, for example with a NullPointerException when txtTitle is missing from
        // the layout, the stack trace is printed and the menu list is still built.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataList = new ArrayList<>();

        // The loop is bounded by titleArray.length, so the other two arrays must be at least as
        // long. Example: i = 1 gives ic_purchase_order, "Manage PO" and "Manage PO | Reports | Add
        // | Update | Delete".
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans obj = new MenuBeans((iconsArray[i]), titleArray[i], descriptionArray[i]);
            dataList.add(obj);
        }

        // The adapter and its callback are created and attached only once, so a second call would
        // not replace the rows' listener.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The callback object must be an Integer, or this cast throws
                    // ClassCastException. Mapping: 0 daily expenses, 1 PO, 2 item purchase, 3 item
                    // sale, 4 AMC, 5 circular, 6 quotation, which is the order of titleArray. Any
                    // other value matches no case and does nothing.
                    int id = (int) object;
                    switch (id) {
                        case 0:
                            showMngDailyExpenseDialog();

                            break;

                        case 1:
                            showManagePODialog();
                            break;

                        case 2:
                            showMngItemPurchaseDialog();
                            break;

                        case 3:
                            showMngItemSaleDialog();
                            break;

                        case 4:
                            showMngAMCDialog();
                            break;

                        case 5:
                            showMngCircularDialog();
                            break;

                        case 6:
                            showMngQuotationDialog();
                            break;



                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Menu row 6. It builds the dialog for this area; the six other dialog methods repeat the same
     * window setup with their own labels and targets.
     */
    private void showMngQuotationDialog() {

        // actionList always holds two entries, so the size check below always passes and the
        // dialog is always shown.
        List<String> actionList = new ArrayList<>();
        actionList.add("Add Quotation");
        actionList.add("View Quotation");
        if (actionList.size() != 0) {
            // requestWindowFeature must come before setContentView, or Android throws. The
            // transparent background lets the layout's own shape show through.
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With FLAG_DIM_BEHIND added next, this dims the fragment behind the dialog to 70
            // percent darkness.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Back and outside touches both close the dialog without running any action or
            // starting an activity.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // This local recyclerView is the list inside the dialog layout. It shadows the
            // fragment's menu list field.
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter shows actionList and calls back with the tapped label as a String, which
            // the switch below compares.
            TeacherManageSubjectAdapter subjectAdapter = new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String str = (String) object;
                    // Dismissed before the switch runs, so the dialog is gone when the user comes
                    // back from the started activity.
                    dialogCourse.dismiss();

                    // Each case must match its entry in actionList exactly. Renaming an entry
                    // without its case leaves that option doing nothing but closing the dialog.
                    switch (str) {
                        case "Add Quotation":
                            Intent intent = new Intent(mContext, SAMngAssetsMngQuotationAddActivity.class);
                            // The add screen gets isEdit set to false. The View case starts its
                            // activity with no extras.
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View Quotation":
                            startActivity(new Intent(mContext, SAMngAssetsMngQuotationAllActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(subjectAdapter);
        }

    }

    /**
     * Menu row 5. It uses the same dialog window setup as showMngQuotationDialog; the labels are
     * "Add Circular" and "View Circular".
     */
    private void showMngCircularDialog() {

        List<String> actionList = new ArrayList<>();
        actionList.add("Add Circular");
        actionList.add("View Circular");
        if (actionList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // show() runs before the views inside the dialog are looked up; those views come from
            // the content view set a few lines above.
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter subjectAdapter = new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String str = (String) object;
                    dialogCourse.dismiss();

                    // A label that matches no case, such as one with different spelling or
                    // spacing, only closes the dialog.
                    switch (str) {
                        case "Add Circular":
                            Intent intent = new Intent(mContext, SAMngAssetsMngCircularAddActivity.class);
                            // As in the other add cases, isEdit is set to false; the circular list
                            // activity gets no extras.
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View Circular":
                            startActivity(new Intent(mContext, SAMngAssetsMngCircularAllActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(subjectAdapter);
        }
    }

    /**
     * AMC dialog, menu row 4. The labels "Add New AMC" and "View AMC" differ from the menu title,
     * so the cases must follow actionList, not titleArray.
     */
    private void showMngAMCDialog() {

        List<String> actionList = new ArrayList<>();
        actionList.add("Add New AMC");
        actionList.add("View AMC");
        if (actionList.size() != 0) {
            // Same window setup as the other dialogs: no title bar, transparent background, 0.7
            // dim, centered, cancelable.
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter subjectAdapter = new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String str = (String) object;
                    // Any tap closes the dialog first, whichever AMC label was chosen.
                    dialogCourse.dismiss();

                    switch (str) {
                        case "Add New AMC":
                            Intent intent = new Intent(mContext, SAMngAssetsMngAMCAddActivity.class);
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View AMC":
                            startActivity(new Intent(mContext, SAMngAssetsMngAMCAllActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(subjectAdapter);
        }

    }

    /**
     * Menu row 3. Its labels put the noun last ("Add Sale Item", "View Sale Item"), and the cases
     * must repeat those strings exactly.
     */
    private void showMngItemSaleDialog() {

        List<String> actionList = new ArrayList<>();
        actionList.add("Add Sale Item");
        actionList.add("View Sale Item");
        if (actionList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter subjectAdapter = new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String str = (String) object;
                    // The dialog is dismissed before the label is checked, so an unmatched label
                    // still closes it.
                    dialogCourse.dismiss();

                    switch (str) {
                        case "Add Sale Item":
                            Intent intent = new Intent(mContext, SAMngAssetsMngItemSaleAddActivity.class);
                            // Opens the sale add screen with isEdit set to false; editing is not
                            // started from this menu.
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View Sale Item":
                            startActivity(new Intent(mContext, SAMngAssetsMngItemSaleAllActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(subjectAdapter);
        }
    }

    /**
     * Menu row 2. Its labels are "Add New Purchase" and "View Purchase", which differ from the
     * menu title "Manage Item Purchase".
     */
    private void showMngItemPurchaseDialog() {

        List<String> actionList = new ArrayList<>();
        actionList.add("Add New Purchase");
        actionList.add("View Purchase");
        if (actionList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter subjectAdapter = new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String str = (String) object;
                    dialogCourse.dismiss();

                    switch (str) {
                        case "Add New Purchase":
                            // Starts the purchase add screen with isEdit set to false; the View
                            // Purchase case below opens the list screen.
                            Intent intent = new Intent(mContext, SAMngAssetsMngItemPurchaseAddActivity.class);
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View Purchase":
                            startActivity(new Intent(mContext, SAMngAssetsMngItemPurchaseAllActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(subjectAdapter);
        }

    }

    /**
     * Menu row 1. It opens the PO dialog with "Add PO" and "View PO" as the two labels.
     */
    private void showManagePODialog() {
        List<String> actionList = new ArrayList<>();
        actionList.add("Add PO");
        actionList.add("View PO");
        if (actionList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter subjectAdapter = new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String str = (String) object;
                    // Closes the dialog before any PO activity starts, so the dialog is gone when
                    // the user comes back.
                    dialogCourse.dismiss();

                    switch (str) {
                        case "Add PO":
                            Intent intent = new Intent(mContext, SAMngAssetsMngPOAddActivity.class);
                            // Opens the PO add screen with isEdit set to false.
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View PO":
                            startActivity(new Intent(mContext, SAMngAssetsMngPOAllActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(subjectAdapter);
        }
    }

    /**
     * Menu row 0. It opens the daily expense dialog with the labels "Add Expenses" and "View
     * Expenses".
     */
    private void showMngDailyExpenseDialog() {
        List<String> actionList = new ArrayList<>();
        actionList.add("Add Expenses");
        actionList.add("View Expenses");
        if (actionList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter subjectAdapter = new TeacherManageSubjectAdapter(mContext, actionList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String str = (String) object;
                    // The tapped label is a String from the adapter; the dialog closes before the
                    // label is matched.
                    dialogCourse.dismiss();

                    switch (str) {
                        case "Add Expenses":
                            Intent intent = new Intent(mContext, SAMngAssetsMngDailyExpenseAddActivity.class);
                            // Opens the expense add screen with isEdit set to false.
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View Expenses":
                            startActivity(new Intent(mContext, SAMngAssetsMngDailyExpenseAllActivity.class));
                            break;

                    }
                }
            });
            recyclerView.setAdapter(subjectAdapter);
        }

    }

}
