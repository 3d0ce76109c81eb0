/*
 * Builds the parents' profile menu: three parallel arrays are turned into MenuBeans rows and shown
 * in a RecyclerView through MenuAdapter. Tapping a row either starts a parent or child activity
 * directly or opens a small dialog listing two actions. Those dialogs use
 * TeacherManageSubjectAdapter over a list of label strings, and the tapped label picks the
 * activity to start. The inflated view and adapter are created once and reused on later
 * onCreateView calls, and mContext, set by the constructor or by onAttach, is shared by the
 * adapters, dialogs and intents.
 */
package com.prinenor.schoolmanageent.fragments.parents;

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
import com.prinenor.schoolmanageent.activities.parents.ParentsAddRequestCCActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsAddRequestTransferCertificateActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsPayChildFees;
import com.prinenor.schoolmanageent.activities.parents.ParentsRequestCharacterCertificateActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsRequestTransferCertificateActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewChildAttendanceActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewChildDetailsActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewChildFeesActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewChildResultActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsViewParentsDetailsActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentParentsProfile extends Fragment {
    private View mView;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * The three arrays are parallel: initViews indexes descriptionArray and iconsArray with
     * titleArray's indices, so all three must have the same length (seven each here) or building
     * the menu throws ArrayIndexOutOfBoundsException. Their order also fixes the case numbers used
     * in the click switch.
     */
    private String[] titleArray = {"View Parent Details", "View Child Details", "View Child Result", "Transfer Certificate", "Child Fee",
            "View Child Attendance", "Character Certificate"};
    private String[] descriptionArray = {"Access your profile | parent profile", "Access Child Profile | Child Profile", "Access Child Result | Exams | Result History",
            "Request Transfer Certificate | Apply | Download ", "View Child Fees | History | Dues ", "Access Child Attendance | In-Time | Out-Time",
            "Request Character Certificate | Apply | Download "};
    private int[] iconsArray = {R.drawable.ic_user, R.drawable.ic_personal_details, R.drawable.ic_exam, R.drawable.ic_exam_list,
            R.drawable.ic_activity, R.drawable.ic_fingerprint, R.drawable.ic_exam_list};
    /**
     * Context used to build the adapters, dialogs and intents; it comes from the constructor or
     * from onAttach.
     */
    private Context mContext;

    public FragmentParentsProfile() {
    }

    /**
     * Keeps the given context so it is available before onAttach runs; the no-argument constructor
     * leaves it null until the fragment is attached.
     */
    public FragmentParentsProfile(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills the context when none was given to the constructor, so a constructor-supplied
        // context takes precedence over the attaching one.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mView, so later calls return the same view and initViews
        // runs only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_parents_profile, container, false);
            initViews();
        }

        return mView;
    }

    /**
     * Binds the RecyclerView, fills dataList with one MenuBeans per array index, then attaches an
     * adapter whose click callback routes each row to its screen or dialog.
     */
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans MenuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(MenuBeans);
        }
        // The guard keeps a single MenuAdapter instance for the fragment, so the click listener is
        // wired only once.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // The callback data is cast to int, so it must arrive as an Integer. Cases 0
                    // to 6 follow the array order: for example index 3 ("Transfer Certificate")
                    // opens a choice dialog rather than an activity. Any other value matches no
                    // case and does nothing.
                    switch ((int) data) {
                        case 0:
                            startActivity(new Intent(mContext, ParentsViewParentsDetailsActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(mContext, ParentsViewChildDetailsActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(mContext, ParentsViewChildResultActivity.class));
                            break;
                        case 3:
                            showTransferCertificateDialog();
                            break;
                        case 4:
                            showChildFeesDialog();
                            break;
                        case 5:
                            startActivity(new Intent(mContext, ParentsViewChildAttendanceActivity.class));
                            break;
                        case 6:
                            showRequestCharacterCertificateDialog();
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Puts two fee actions in a list and shows them in a centred, cancelable dialog; choosing one
     * closes the dialog and starts either the fee history screen or the fee payment screen.
     */
    private void showChildFeesDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("View Child Fees");
        menuList.add("Pay Child Fees");
        if (menuList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the layout's own shape show, and dimAmount
            // 0.7 with FLAG_DIM_BEHIND darkens the screen behind the dialog to 70%.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // The dialog is shown before its views are looked up; findViewById on the dialog
            // searches the content set by setContentView.
            dialogCourse.show();
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The listener receives the tapped entry as a String and compares it with the same
            // literals added to menuList. If a label is edited in only one place, a tap just
            // dismisses the dialog without starting anything.
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    String name = (String) data;
                    // Dismissing before starting the activity means the dialog is no longer open
                    // when the user comes back to this fragment.
                    dialogCourse.dismiss();
                    switch (name) {
                        case "View Child Fees":
                            startActivity(new Intent(mContext, ParentsViewChildFeesActivity.class));
                            break;
                        case "Pay Child Fees":
                            startActivity(new Intent(mContext, ParentsPayChildFees.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Uses the same dialog setup as showChildFeesDialog, offering either the list of already
     * requested transfer certificates or a form for a new request.
     */
    private void showTransferCertificateDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("Requested Transfer Certificate");
        menuList.add("Request Transfer Certificate");
        if (menuList.size() != 0) {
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
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    String name = (String) data;
                    dialogCourse.dismiss();
                    // "Requested" opens the existing requests and "Request" opens the new-request
                    // form; the two labels differ only by the trailing "ed", so the comparison
                    // must stay exact.
                    switch (name) {
                        case "Requested Transfer Certificate":
                            startActivity(new Intent(mContext, ParentsRequestTransferCertificateActivity.class));
                            break;
                        case "Request Transfer Certificate":
                            startActivity(new Intent(mContext, ParentsAddRequestTransferCertificateActivity.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Uses the same dialog pattern for character certificates. The list shows the "Requested"
     * entry first while the switch tests "Request" first; this is harmless because matching is by
     * exact text, not by position.
     */
    private void showRequestCharacterCertificateDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("Requested Character Certificate");
        menuList.add("Request Character Certificate");
        if (menuList.size() != 0) {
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
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    String name = (String) data;
                    dialogCourse.dismiss();
                    // Both labels must match the menuList literals character for character; an
                    // unmatched label only closes the dialog.
                    switch (name) {
                        case "Request Character Certificate":
                            startActivity(new Intent(mContext, ParentsAddRequestCCActivity.class));
                            break;
                        case "Requested Character Certificate":
                            startActivity(new Intent(mContext, ParentsRequestCharacterCertificateActivity.class));
                            break;
                    }
                }
            }));
        }
    }
}
