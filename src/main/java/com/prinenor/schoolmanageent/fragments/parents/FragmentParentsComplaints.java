/*
 * Fragment that lists two complaint menu entries for parents and routes taps on them. The view is
 * inflated once and cached in mView, so initViews builds the menu list and adapter only on the
 * first onCreateView. Tapping the first entry opens a dialog offering to add or view teacher
 * complaints, and each choice starts its own activity. Tapping the second starts
 * ParentsComplaintsByTeacherActivity directly. The context comes from the constructor or, when the
 * framework recreates the fragment through the no-argument constructor, from onAttach.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsAddTeacherComplaintActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsComplaintsByParentsActivity;
import com.prinenor.schoolmanageent.activities.parents.ParentsComplaintsByTeacherActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentParentsComplaints extends Fragment {
    private Context mContext;
    private View mView;
    private RecyclerView recyclerView;
    private List<MenuBeans> dataList;
    private MenuAdapter menuAdapter;
    /**
     * The three arrays are read by the same index in a loop bounded by titleArray's length. The
     * other two must therefore have a matching entry at each position, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titleArray = {
            "Raise Complaint",
            "Reply to Teacher Complaint",
    };
    private String[] descriptionArray = {
            "Access your Complaints | Answer | History",
            "Access Teacher Complaints | Answer | History"
    };
    private int[] iconsArray = {R.drawable.ic_question,
            R.drawable.ic_question};

    /**
     * Keeps the caller's context; onAttach then leaves it as is because it is already non-null.
     */
    public FragmentParentsComplaints(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Lets the framework recreate the fragment, for example after a configuration change; mContext
     * is then filled in by onAttach.
     */
    public FragmentParentsComplaints() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view, so the menu list and adapter are not rebuilt each
        // time the view is requested.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_parents_complaints, container, false);
            initViews();
        }
        return mView;
    }

    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    // The callback value is cast to an int row position, following the array
                    // order: 0 is "Raise Complaint" and 1 is "Reply to Teacher Complaint". Any
                    // other value does nothing.
                    int position = (int) obj;
                    switch (position) {
                        case 0:
                            showOptionDialog();
                            break;
                        case 1:
                            startActivity(new Intent(mContext, ParentsComplaintsByTeacherActivity.class));
                            break;
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }

    /**
     * Builds a two-action list and shows it in a centered, cancelable dialog with a transparent
     * background and a 0.7 dim behind it.
     */
    private void showOptionDialog() {
        List<String> list = new ArrayList<>();
        list.add("Add Teacher Complaint");
        list.add("View Teacher Complaint");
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
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, list, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    // Dismissing first means the dialog is not left open when the user comes back
                    // from the started activity.
                    dialogCourse.dismiss();
                    // Matching is on the label text itself, so changing a label in the list above
                    // means changing its case here too. A label with no matching case only closes
                    // the dialog.
                    switch ((String) obj) {
                        case "Add Teacher Complaint":
                            startActivity(new Intent(mContext, ParentsAddTeacherComplaintActivity.class));
                            break;
                        case "View Teacher Complaint":
                            startActivity(new Intent(mContext, ParentsComplaintsByParentsActivity.class));
                            break;
                    }
                }
            }));
        }
    }
}
