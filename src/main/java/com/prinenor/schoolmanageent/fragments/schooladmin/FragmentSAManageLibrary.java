/*
 * Builds the school admin's library menu: a fixed list of seven library areas is shown in a
 * RecyclerView, and tapping one opens a small centred action dialog whose choices start the
 * matching add or list screen. Three parallel arrays are zipped into MenuBeans rows in initViews.
 * MenuAdapter reports the tapped row position, and a switch maps it to one of the show*Dialog
 * methods. Each dialog lists plain action labels through TeacherManageSubjectAdapter, receives the
 * tapped label back as a String, dismisses itself and starts an Activity. The title and context
 * come from the two-argument constructor, with the title kept across state saves.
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
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book.SAManageLibAddBookActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book.SAManageLibAllBookActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_author.SAManageLibAddAuthorActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_author.SAManageLibBookAuthorListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_category.SAManageLibMBCAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_category.SAManageLibMBCListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_language.SAManageLibAddLanguageActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_language.SAManageLibBookLanListActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_publishers.SAManageLibPubAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_publishers.SAManageLibPubAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_suppliers.SAManageBSAddActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_suppliers.SAManageBSAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_issue_book.SAMngBookMngIssueBookAllActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_issue_book.SAMngLibMngIssueBookAddActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the inflated view and adapter in fields so a second onCreateView call returns the same
 * view instead of rebuilding the menu.
 */
public class FragmentSAManageLibrary extends Fragment {

    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    private AppCompatTextView txtTitle;
    /**
     * titleArray, descriptionArray and iconsArray are parallel: row i uses element i of each. The
     * loop in initViews runs to titleArray.length, so a shorter description or icon array would
     * throw ArrayIndexOutOfBoundsException.
     */
    private String[] titleArray = new String[]{"Manage Book", "Manage Book Author", "Manage Book Suppliers", "Manage Book Publishers", "Manage Book Category", "Manage Issue Book", "Manage Book Language"};
    private String[] descriptionArray = new String[]{"Manage Book | Add | Modify | Delete | Listing", "Manage Book Author | Add | Modify | Delete | Listing", "Manage Book Suppliers | Add | Modify | Delete | Listing", "Manage Book Publishers | Add | Modify | Delete | Listing", "Manage Book Category | Add | Modify | Delete | Listing", "Manage Issue Book | Add | Modify | Delete | Listing", "Manage Book Language | Add | Modify | Delete | Listing"};
    private int[] iconsArray = new int[]{R.drawable.ic_book, R.drawable.ic_author, R.drawable.ic_suppliears, R.drawable.ic_publishers, R.drawable.ic_category, R.drawable.ic_issue_book, R.drawable.ic_language};
    /**
     * Text for txtTitle; set by the two-argument constructor or restored from the saved-state key
     * "title".
     */
    private String title;
    /**
     * Stores the caller's context and title directly in fields; a fragment rebuilt by the system
     * through the no-argument constructor gets neither and relies on onAttach and onCreate to
     * refill them.
     */
    public FragmentSAManageLibrary(Context context, String title) {
        mContext = context;
        this.title = title;
    }

    /**
     * Required so the framework can re-create the fragment after a configuration change or process
     * restore.
     */
    public FragmentSAManageLibrary() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context passed to the constructor and only falls back to the attaching context
        // when none was given.
        if (mContext == null) {
            mContext = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title only when the fragment is being re-created and no title arrived
        // through the constructor, so a constructor-supplied title wins.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same "title" key that onCreate reads back.
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates and initialises once per fragment instance; later calls return the cached view,
        // so initViews never runs twice on the same instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_school_admin_home, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        txtTitle = mView.findViewById(R.id.txtTitle);

        // setText is wrapped so a missing txtTitle in the layout only prints a stack trace instead
        // of stopping menu setup.
        try {
            txtTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the current arrays this produces seven rows, for example row 0 = (ic_book, "Manage
        // Book", "Manage Book | Add | Modify | Delete | Listing").
        dataList = new ArrayList<>();

        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans tempData = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(tempData);
        }

        // The adapter and its listener are created only once; the RecyclerView receives it in the
        // same block.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The adapter passes the row position boxed as an Integer, which is unboxed
                    // here. The case numbers follow titleArray order, so reordering the arrays
                    // means renumbering these cases. A position outside 0–6 falls through with no
                    // action.
                    int pos = (int) object;
                    switch (pos) {
                        case 0:
                            showManageBookDialog();
                            break;
                        case 1:
                            showAuthorDialog();
                            break;
                        case 2:
                            showManageSuppliersDialog();
                            break;
                        case 3:
                            showManagePublisherDialog();
                            break;
                        case 4:
                            showManageBookCategoryDialog();
                            break;
                        case 5:
                            showManageIssueBookDialog();
                            break;
                        case 6:
                            showBookLanguageManageDialog();
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Shows the issue-book actions in the shared listing dialog. The labels added here double as
     * the switch keys in the callback, so a label and its case must be edited together.
     */
    private void showManageIssueBookDialog() {
        List<String> dialogBeansList = new ArrayList<>();
        dialogBeansList.add("Issue Book");
        dialogBeansList.add("View Issue Book");
        dialogBeansList.add("Return Book");
        if (dialogBeansList.size() != 0) {
            // Builds the dialog with no title bar and a transparent window background, so only the
            // dialog_common_listing layout is visible. The screen behind is dimmed to 0.7 and the
            // dialog is centred. Back or an outside tap closes it without starting anything.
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
            RecyclerView rvDialogue = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            // getString reads a fragment resource, so this requires the fragment to still be
            // attached when the row is tapped.
            txtDialogTitle.setText(getString(R.string.select_action));
            rvDialogue.setHasFixedSize(true);
            rvDialogue.setItemAnimator(new DefaultItemAnimator());
            rvDialogue.setAdapter(new TeacherManageSubjectAdapter(mContext, dialogBeansList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The listing adapter hands back the tapped label as a String. The dialog is
                    // dismissed before the Activity starts, so it is not left open when the user
                    // returns.
                    String call = (String) object;
                    dialogCourse.dismiss();
                    switch (call) {
                        case "Issue Book":
                            startActivity(new Intent(mContext, SAMngLibMngIssueBookAddActivity.class));
                            break;
                        case "View Issue Book":
                            startActivity(new Intent(mContext, SAMngBookMngIssueBookAllActivity.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Offers "Add Book" or "View Book", using the same dialog setup as the other action dialogs.
     */
    private void showManageBookDialog() {
        List<String> dialogBeansList = new ArrayList<>();
        dialogBeansList.add("Add Book");
        dialogBeansList.add("View Book");

        if (dialogBeansList.size() != 0) {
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
            RecyclerView rvDialogue = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            rvDialogue.setHasFixedSize(true);
            rvDialogue.setItemAnimator(new DefaultItemAnimator());
            rvDialogue.setAdapter(new TeacherManageSubjectAdapter(mContext, dialogBeansList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String call = (String) object;
                    dialogCourse.dismiss();
                    switch (call) {
                        case "Add Book":
                            Intent i = new Intent(mContext, SAManageLibAddBookActivity.class);
                            // isEdit=false tells the add screen to open for a new record; the
                            // other add screens below receive the same extra.
                            i.putExtra("isEdit", false);
                            startActivity(i);
                            break;
                        case "View Book":
                            startActivity(new Intent(mContext, SAManageLibAllBookActivity.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Category actions: the add screen gets isEdit=false, and the view action opens the category
     * list.
     */
    private void showManageBookCategoryDialog() {
        List<String> dialogBeansList = new ArrayList<>();
        dialogBeansList.add("Add Book Category");
        dialogBeansList.add("View Book Category");

        if (dialogBeansList.size() != 0) {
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
            RecyclerView rvDialogue = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            rvDialogue.setHasFixedSize(true);
            rvDialogue.setItemAnimator(new DefaultItemAnimator());
            rvDialogue.setAdapter(new TeacherManageSubjectAdapter(mContext, dialogBeansList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String call = (String) object;
                    dialogCourse.dismiss();
                    switch (call) {
                        // A string switch compares with equals, so the case text must match the
                        // label added to dialogBeansList exactly, including spaces and capitals.
                        case "Add Book Category":
                            Intent i = new Intent(mContext, SAManageLibMBCAddActivity.class);
                            i.putExtra("isEdit", false);
                            startActivity(i);
                            break;
                        case "View Book Category":
                            startActivity(new Intent(mContext, SAManageLibMBCListActivity.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Publisher actions follow the same label-to-Activity mapping as the other dialogs.
     */
    private void showManagePublisherDialog() {
        List<String> dialogBeansList = new ArrayList<>();
        dialogBeansList.add("Add Publisher");
        dialogBeansList.add("View Publisher");

        if (dialogBeansList.size() != 0) {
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
            RecyclerView rvDialogue = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            rvDialogue.setHasFixedSize(true);
            rvDialogue.setItemAnimator(new DefaultItemAnimator());
            rvDialogue.setAdapter(new TeacherManageSubjectAdapter(mContext, dialogBeansList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String call = (String) object;
                    dialogCourse.dismiss();
                    switch (call) {
                        case "Add Publisher":
                            Intent i = new Intent(mContext, SAManageLibPubAddActivity.class);
                            i.putExtra("isEdit", false);
                            startActivity(i);
                            break;
                        case "View Publisher":
                            startActivity(new Intent(mContext, SAManageLibPubAllActivity.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Author actions. The labels "Add Author" and "View Author" are both displayed in the dialog
     * and used as switch keys below.
     */
    private void showAuthorDialog() {
        List<String> dialogBeansList = new ArrayList<>();
        dialogBeansList.add("Add Author");
        dialogBeansList.add("View Author");

        if (dialogBeansList.size() != 0) {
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
            RecyclerView rvDialogue = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            rvDialogue.setHasFixedSize(true);
            rvDialogue.setItemAnimator(new DefaultItemAnimator());
            rvDialogue.setAdapter(new TeacherManageSubjectAdapter(mContext, dialogBeansList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String call = (String) object;
                    dialogCourse.dismiss();
                    switch (call) {
                        case "Add Author":
                            Intent i = new Intent(mContext, SAManageLibAddAuthorActivity.class);
                            i.putExtra("isEdit", false);
                            startActivity(i);
                            break;
                        case "View Author":
                            startActivity(new Intent(mContext, SAManageLibBookAuthorListActivity.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Supplier actions: the add screen opens with isEdit=false, and the view action opens the full
     * supplier list.
     */
    private void showManageSuppliersDialog() {
        List<String> dialogBeansList = new ArrayList<>();
        dialogBeansList.add("Add Supplier");
        dialogBeansList.add("View Supplier");

        if (dialogBeansList.size() != 0) {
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
            RecyclerView rvDialogue = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            rvDialogue.setHasFixedSize(true);
            rvDialogue.setItemAnimator(new DefaultItemAnimator());
            rvDialogue.setAdapter(new TeacherManageSubjectAdapter(mContext, dialogBeansList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String call = (String) object;
                    dialogCourse.dismiss();
                    switch (call) {
                        case "Add Supplier":
                            Intent i = new Intent(mContext, SAManageBSAddActivity.class);
                            i.putExtra("isEdit", false);
                            startActivity(i);
                            break;
                        case "View Supplier":
                            startActivity(new Intent(mContext, SAManageBSAllActivity.class));
                            break;
                    }
                }
            }));
        }
    }

    /**
     * Language actions, wired to the language add and list screens the same way as the other
     * areas.
     */
    private void showBookLanguageManageDialog() {
        List<String> dialogBeansList = new ArrayList<>();
        dialogBeansList.add("Add Book Language");
        dialogBeansList.add("View Book Language");

        if (dialogBeansList.size() != 0) {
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
            RecyclerView rvDialogue = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_action));
            rvDialogue.setHasFixedSize(true);
            rvDialogue.setItemAnimator(new DefaultItemAnimator());
            rvDialogue.setAdapter(new TeacherManageSubjectAdapter(mContext, dialogBeansList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    String call = (String) object;
                    dialogCourse.dismiss();
                    switch (call) {
                        case "Add Book Language":
                            Intent i = new Intent(mContext, SAManageLibAddLanguageActivity.class);
                            i.putExtra("isEdit", false);
                            startActivity(i);
                            break;
                        case "View Book Language":
                            startActivity(new Intent(mContext, SAManageLibBookLanListActivity.class));
                            break;
                    }
                }
            }));
        }
    }
}
