/*
 * Builds the student dashboard as a scrolling menu of ten entries and opens the matching student
 * screen when one is chosen. initViews pairs three parallel arrays by index into MenuBeans items
 * and hands the list to a MenuAdapter on the RecyclerView. The adapter's callback value is cast to
 * int and matched against those same indexes. The layout is inflated once and cached in mView, so
 * the list and adapter are built only on the first onCreateView.
 */
package com.prinenor.schoolmanageent.fragments.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentAddQueryActivity;
import com.prinenor.schoolmanageent.activities.student.StudentAdmitCardListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentAssignmentListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentAttendanceActivity;
import com.prinenor.schoolmanageent.activities.student.StudentExamListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentLMSListActivity;
import com.prinenor.schoolmanageent.activities.student.StudentManageIssueBooksActivity;
import com.prinenor.schoolmanageent.activities.student.StudentManageMyLeavesActivity;
import com.prinenor.schoolmanageent.activities.student.StudentProfileActivity;
import com.prinenor.schoolmanageent.activities.student.StudentQueryListActivity;
import com.prinenor.schoolmanageent.adapters.MenuAdapter;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.ArrayList;
import java.util.List;

public class FragmentStudentHome extends Fragment {
    private View mView;
    private Context mContext;
    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuBeans> dataList;
    /**
     * The three arrays are read together by index, so they must keep the same length and order.
     * titleArray sets the loop bound, so a shorter description or icon array throws
     * ArrayIndexOutOfBoundsException. Each switch case number must equal its entry's position.
     */
    private String[] titleArray = {"View Student Profile", "View My Attendance", "View Issue Book", "Exam List", "Online Content", "Create Query", "View Query", "View My Assignment", "Admit Card", "Leave Management"};
    private String[] descriptionArray = {"Access your profile | parent profile | school profile", "Access your Attendance | history | in-time | out-time", "Access your Issued-book list", "Access your Scheduled exam | Results ", "LMS Content | Chapter wise content | Topics", "Create your queries | doubts | questions ", "View your previous queries | answer | solution ", "Access your assignment | upload | history", "Access your admit card | View | All Admit Card", "Access your leave balance | apply | cancel | update | history"};
    private int[] iconsArray = {R.drawable.ic_user, R.drawable.ic_fingerprint, R.drawable.ic_book, R.drawable.ic_exam_list, R.drawable.ic_online_learn, R.drawable.ic_create_query, R.drawable.ic_view_query, R.drawable.ic_assignment, R.drawable.ic_pdf, R.drawable.ic_leaves};

    /**
     * A context given here is kept, because onAttach only fills mContext when it is null. The
     * framework recreates fragments through the no-argument constructor, and in that case the host
     * context is used.
     */
    public FragmentStudentHome(Context mContext) {
        this.mContext = mContext;
    }

    public FragmentStudentHome() {
    }

    /**
     * The context passed at construction takes precedence, and it is used both for the adapter and
     * for every Intent built in the callback.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * Later calls return the same cached View with its existing adapter instead of inflating and
     * building the menu again.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_student_home, container, false);
            initViews();
        }
        return mView;
    }

    /**
     * Must run after mView is assigned, because it looks up the RecyclerView inside that view.
     */
    private void initViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        dataList = new ArrayList<>();

        // Example: at i = 3 the item gets ic_exam_list, "Exam List" and the scheduled-exam
        // description, and it becomes the fourth element of dataList.
        for (int i = 0; i < titleArray.length; i++) {
            MenuBeans menuBeans = new MenuBeans(iconsArray[i], titleArray[i], descriptionArray[i]);
            dataList.add(menuBeans);
        }

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mContext, dataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Unboxing requires an Integer, so null throws NullPointerException and any
                    // other type throws ClassCastException. A value of 3 opens
                    // StudentExamListActivity. Fragment.startActivity needs the fragment to be
                    // attached to a host.
                    switch ((int) object) {
                        //View Student Profile
                        case 0:
                            startActivity(new Intent(mContext, StudentProfileActivity.class));
                            break;
                        //View My Attendance
                        case 1:
                            startActivity(new Intent(mContext, StudentAttendanceActivity.class));
                            break;
                        //View Issue Book
                        case 2:
                            startActivity(new Intent(mContext, StudentManageIssueBooksActivity.class));
                            break;
                        //Exam List ,Results
                        case 3:
                            startActivity(new Intent(mContext, StudentExamListActivity.class));
                            break;
                        //Online Content
                        case 4:
                            startActivity(new Intent(mContext, StudentLMSListActivity.class));
                            break;
                        //Create Query
                        case 5:
                            startActivity(new Intent(mContext, StudentAddQueryActivity.class));
                            break;
                        //View Query
                        case 6:
                            startActivity(new Intent(mContext, StudentQueryListActivity.class));
                            break;
                        //View My Assignment
                        case 7:
                            startActivity(new Intent(mContext, StudentAssignmentListActivity.class));
                            break;
                        //Admit Card
                        case 8:
                            startActivity(new Intent(mContext, StudentAdmitCardListActivity.class));
                            break;
                        //Leave Management
                        case 9:
                            startActivity(new Intent(mContext, StudentManageMyLeavesActivity.class));
                            break;
                        // Values outside 0 to 9 land here and are ignored.
                        default:
                    }
                }
            });
            recyclerView.setAdapter(menuAdapter);
        }
    }
}
