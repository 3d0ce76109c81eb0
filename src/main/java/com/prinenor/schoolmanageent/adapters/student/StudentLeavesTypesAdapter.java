/*
 * Lists a student's leave types, one row per entry, showing the category name and four leave
 * counts. Each row has two buttons that pass the row's entry to different listeners: View goes to
 * the details listener and Apply goes to the action listener. Both listeners come from the
 * constructor, and onBindViewHolder wires them again for each position it binds.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.student.StudentManageMyLeavesResponse;

import java.util.List;

public class StudentLeavesTypesAdapter extends RecyclerView.Adapter<StudentLeavesTypesAdapter.MyViewHolder> {

    private Context context;
    private List<StudentManageMyLeavesResponse.Datum> dataList;
    /**
     * Receives the row's entry when View is clicked.
     */
    private GenericEventListeners genericEventListenersDetails;
    /**
     * Receives the row's entry when Apply is clicked.
     */
    private GenericEventListeners genericEventListenersAction;

    public StudentLeavesTypesAdapter(Context context, List<StudentManageMyLeavesResponse.Datum> dataList, GenericEventListeners genericEventListenersDetails, GenericEventListeners genericEventListenersAction) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersDetails = genericEventListenersDetails;
        this.genericEventListenersAction = genericEventListenersAction;
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null. It is read directly on every count and bind.
        return dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_leaves_types_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final StudentManageMyLeavesResponse.Datum singleObj = dataList.get(position);

        // A null entry leaves the texts as they were, but both buttons stay wired and pass null
        // when clicked.
        if (singleObj != null) {
            try {

                // Texts are written only for non-empty values and are not cleared first. A reused
                // row therefore keeps its old text where a value is empty. "Sick" shows "Leave
                // Name : Sick".
                if (!TextUtils.isEmpty(singleObj.getLeaveCategoryName())) {
                    holder.txtLeaveName.setText("Leave Name : "+singleObj.getLeaveCategoryName());
                }
                // The emptiness check runs on the result of toString, which throws for a null
                // count. The catch logs it, and this count and every later one in the row are left
                // unset. A non-null count appears in its string form, so 12 shows "12".
                if (!TextUtils.isEmpty(singleObj.getLeaveDays().toString())) {
                    holder.txtTotalLeaveEntitled.setText(singleObj.getLeaveDays().toString());
                }
                if (!TextUtils.isEmpty(singleObj.getLeaveScheduled().toString())) {
                    holder.txtScheduledAppliedLeave.setText(singleObj.getLeaveScheduled().toString());
                }
                if (!TextUtils.isEmpty(singleObj.getLeaveUsed().toString())) {
                    holder.txtAvailedLeave.setText(singleObj.getLeaveUsed().toString());
                }
                if (!TextUtils.isEmpty(singleObj.getLeavePending().toString())) {
                    holder.txtLeaveBalance.setText(singleObj.getLeavePending().toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both listeners capture singleObj from this bind, so each click reports the entry at the
        // position bound last.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersDetails.callBack(singleObj);
            }
        });

        holder.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersAction.callBack(singleObj);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtLeaveName, txtTotalLeaveEntitled, txtScheduledAppliedLeave, txtAvailedLeave, txtLeaveBalance;
        AppCompatButton btnView, btnApply;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtLeaveName = view.findViewById(R.id.txtLeaveName);
            txtTotalLeaveEntitled = view.findViewById(R.id.txtTotalLeaveEntitled);
            txtScheduledAppliedLeave = view.findViewById(R.id.txtScheduledAppliedLeave);
            txtAvailedLeave = view.findViewById(R.id.txtAvailedLeave);
            txtLeaveBalance = view.findViewById(R.id.txtLeaveBalance);
            btnView = view.findViewById(R.id.btnView);
            btnApply = view.findViewById(R.id.btnApply);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
