/*
 * Shows the school admin's extra-curricular menu with three rows for activities, sports, and club
 * and house, built from parallel arrays and listed by a MenuAdapter. A row tap does not start an
 * activity directly: the int index from the callback picks one of three show…Dialog methods. Each
 * of these builds a list of action labels and shows it in a dimmed, centered, cancelable Dialog
 * through a TeacherManageSubjectAdapter. On a pick it dismisses the dialog and starts the add or
 * view screen whose case string matches the label. title and mContext are kept through the
 * constructor, onAttach and the saved "title" bundle key.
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
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAddActivityActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAllActivityActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAddActivityCategoryActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportAllActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentSAManageExtraCurricularActivity extends Fragment {

    private View mView;
    private Context mContext;
    private String title;
    private RecyclerView recyclerView;
    private AppCompatTextView txtTitle;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * Row order here is the index the callback switch receives: 0 opens the activities dialog, 1
     * the sports dialog, 2 the club and house dialog. descriptionArray and iconsArray must keep
     * the same length and order.
     */
    private String[] titleArray = {
            "Manage Activities",
            "Manage Sports",
            "Manage Club and House"

    };

    private String[] descriptionArray = {
            "Manage Activities | Add New | Delete | Edit | Listing",
            "Manage Sports | Add New | Delete | Edit | Listing",
            "Manage Club and House | Add New | Delete | Edit | Listing"
    };

    private int[] iconsArray = {
            R.drawable.ic_activity,
            R.drawable.ic_sports,
            R.drawable.ic_club

    };

    /**
     * The two-argument constructor supplies context and title directly. A fragment re-created by
     * Android goes through the empty constructor and gets them from onAttach and the saved state.
     */
    public FragmentSAManageExtraCurricularActivity(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public FragmentSAManageExtraCurricularActivity() {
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
        // title is read back only if no constructor value is present, so a restored bundle never
        // overrides a title that was passed in.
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
            // Guarded by mView, so inflation and initViews happen only once for this instance,
            // even if the view is requested again.
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }

        return mView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        txtTitle = (AppCompatTextView) mView.findViewById(R.id.txtTitle);

        // Any exception from setText, for instance if the layout lacks txtTitle, is printed and
        // the menu rows are still built.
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
                    // The callback object is cast to int. A non-Integer would throw
                    // ClassCastException, and an index other than 0, 1 or 2 opens no dialog.
                    int positionAdapter = (int) object;
                    switch (positionAdapter) {
                        case 0:
                            showManageActivitiesDialog();
                            break;

                        case 1:
                            showManageSportsDialog();
                            break;

                        case 2:
                            showManageClubAndHouseDialog();
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Offers four club and house actions in a pick list. Selecting one closes the dialog and
     * starts the matching screen, and the add screens receive isEdit=false.
     */
    private void showManageClubAndHouseDialog() {

        // These labels are both the text shown and the keys matched by the switch below, so each
        // string must be spelled identically in both places or picking it does nothing.
        List<String> menuList = new ArrayList<>();
        menuList.add("Add House");
        menuList.add("View House");
        menuList.add("Add Club Color");
        menuList.add("View Club Color");

        if (menuList.size() != 0) {

            final Dialog dialogCourse = new Dialog(mContext);
            // requestWindowFeature has to come before setContentView, because Android rejects
            // feature requests once content is added. It removes the title bar so only
            // dialog_common_listing is shown.
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the layout's own background and shape show.
            // dimAmount 0.7 is written to the window's attributes and FLAG_DIM_BEHIND enables it,
            // dimming the screen behind by 70 percent.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams dialogParams = dialogCourse.getWindow().getAttributes();
            dialogParams.dimAmount = 0.7F;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Pressing back or tapping outside the dialog cancels it without choosing an action.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // The views are looked up on the dialog, not on mView, because they live in
            // dialog_common_listing.
            RecyclerView recyclerViewDialogCourse = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            // getString needs the fragment to be attached; these dialogs open only from row taps,
            // while the menu is on screen.
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerViewDialogCourse.setHasFixedSize(true);
            recyclerViewDialogCourse.setItemAnimator(new DefaultItemAnimator());
            recyclerViewDialogCourse.setAdapter(new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The adapter hands back the picked label as a String. Dismissing before the
                    // switch closes the dialog for every pick, including one that matches no case.
                    String selectedAction = (String) object;
                    dialogCourse.dismiss();
                    switch (selectedAction) {
                        case "Add House":
                            Intent intentAddHouse = new Intent(mContext, SAMngExtCurrActMngClubHouseAddActivity.class);
                            // isEdit=false is passed to each add screen, while the view screens
                            // are started with no extras.
                            intentAddHouse.putExtra("isEdit", false);
                            startActivity(intentAddHouse);
                            break;

                        case "View House":
                            Intent intentViewHouse = new Intent(mContext, SAMngExtCurrActMngClubHouseAllActivity.class);
                            startActivity(intentViewHouse);
                            break;

                        case "Add Club Color":
                            Intent intentAddClubColor = new Intent(mContext, SAMngExtCurrActMngClubColorAddActivity.class);
                            intentAddClubColor.putExtra("isEdit", false);
                            startActivity(intentAddClubColor);
                            break;

                        case "View Club Color":
                            Intent intentViewClubColor = new Intent(mContext, SAMngExtCurrActMngClubColorAllActivity.class);
                            startActivity(intentViewClubColor);
                            break;
                    }
                }
            }));
        }
    }


    /**
     * Same dialog setup as showManageClubAndHouseDialog, with two sport actions: adding a sport
     * (isEdit=false) or viewing all sports.
     */
    private void showManageSportsDialog() {

        List<String> menuList = new ArrayList<>();
        // The labels double as switch keys: "View Sports" here must stay identical to its case
        // string, and it is plural, unlike the other View labels.
        menuList.add("Add Sport");
        menuList.add("View Sports");

        if (menuList.size() != 0) {

            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams dialogParams = dialogCourse.getWindow().getAttributes();
            dialogParams.dimAmount = 0.7F;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerViewDialogCourse = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerViewDialogCourse.setHasFixedSize(true);
            recyclerViewDialogCourse.setItemAnimator(new DefaultItemAnimator());
            recyclerViewDialogCourse.setAdapter(new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The label arrives as the String payload, and the dialog is closed before the
                    // switch, so even an unmatched label leaves no dialog on screen.
                    String selectedAction = (String) object;
                    dialogCourse.dismiss();
                    switch (selectedAction) {
                        case "Add Sport":
                            Intent intent = new Intent(mContext, SAMngExtCurrActMngSportAddActivity.class);
                            intent.putExtra("isEdit", false);
                            startActivity(intent);
                            break;

                        case "View Sports":
                            Intent intent1 = new Intent(mContext, SAMngExtCurrActMngSportAllActivity.class);
                            startActivity(intent1);
                            break;
                    }
                }
            }));
        }
    }


    /**
     * Offers four activity actions in the same dimmed pick-list dialog: add or view an activity,
     * and add or view an activity category. The add screens get isEdit=false.
     */
    private void showManageActivitiesDialog() {

        // List order sets only the display order; the switch below matches by exact text, not by
        // position.
        List<String> menuList = new ArrayList<>();
        menuList.add("Add Activity");
        menuList.add("View Activity");
        menuList.add("Add Activity Category");
        menuList.add("View Activity Category");

        if (menuList.size() != 0) {

            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams dialogParams = dialogCourse.getWindow().getAttributes();
            dialogParams.dimAmount = 0.7F;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // show() is called before the RecyclerView is found and filled, so the adapter is
            // attached to a dialog that is already visible.
            dialogCourse.show();

            RecyclerView recyclerViewDialogCourse = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            recyclerViewDialogCourse.setHasFixedSize(true);
            recyclerViewDialogCourse.setItemAnimator(new DefaultItemAnimator());
            // TeacherManageSubjectAdapter is given the label list and reports a pick back as the
            // label String, which the switch compares with String.equals.
            recyclerViewDialogCourse.setAdapter(new TeacherManageSubjectAdapter(mContext, menuList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String selectedAction = (String) object;
                    dialogCourse.dismiss();
                    switch (selectedAction) {
                        case "Add Activity":
                            Intent intentAddActivity = new Intent(mContext, SAMngExtCurrActAddActivityActivity.class);
                            intentAddActivity.putExtra("isEdit", false);
                            startActivity(intentAddActivity);
                            break;

                        case "View Activity":
                            Intent intentViewActivity= new Intent(mContext, SAMngExtCurrActAllActivityActivity.class);
                            startActivity(intentViewActivity);
                            break;

                        case "Add Activity Category":
                            Intent intentAddActivityCategory = new Intent(mContext, SAMngExtCurrActAddActivityCategoryActivity.class);
                            intentAddActivityCategory.putExtra("isEdit", false);
                            startActivity(intentAddActivityCategory);
                            break;

                        case "View Activity Category":
                            Intent intentViewActivityCategory = new Intent(mContext, SAMngExtCurrActAllActivityCategoryActivity.class);
                            startActivity(intentViewActivityCategory);
                            break;
                    }
                }
            }));
        }
    }
}
