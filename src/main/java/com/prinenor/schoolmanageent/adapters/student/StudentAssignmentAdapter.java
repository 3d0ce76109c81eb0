/*
 * Shows a student's assignments as card rows with subject, title, teacher, start and end dates and
 * a coloured status, and hands a row's record to the caller's listener when its View button is
 * tapped. The list is kept as passed and read on each bind and count. Rows come from
 * onCreateViewHolder, their views are cached by MyViewHolder, and onBindViewHolder fills them from
 * the record at the position.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAssignmentListResponse;

import java.util.List;

public class StudentAssignmentAdapter extends RecyclerView.Adapter<StudentAssignmentAdapter.MyViewHolder> {
    private Context context;
    private List<StudentAssignmentListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentAssignmentAdapter(Context context, List<StudentAssignmentListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_assignment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StudentAssignmentListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // Fields are set only when non-empty and are not cleared first, so an empty value
            // keeps the recycled row's earlier text.
            try {
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                }
                if (!TextUtils.isEmpty(singleObj.getFldAssignmentTitle())) {
                    holder.txtTitle.setText(singleObj.getFldAssignmentTitle());
                }
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtTeacherName.setText(singleObj.getFldStaffName());
                }
                // Dates are shown exactly as the record's strings, with no parsing or formatting.
                if (!TextUtils.isEmpty(singleObj.getFldStartDate())) {
                    holder.txtStartDate.setText(singleObj.getFldStartDate());
                }
                if (!TextUtils.isEmpty(singleObj.getFldEndDate())) {
                    holder.txtEndDate.setText(singleObj.getFldEndDate());
                }
                // An empty status leaves both the text and the colour from the row's previous
                // record.
                if (!TextUtils.isEmpty(singleObj.getStatus())) {
                    // The match is exact and case-sensitive: "Open" turns green, while "open",
                    // "Closed" or any other non-empty value turns red. The status text itself is
                    // shown either way.
                    if (singleObj.getStatus().equals("Open")) {
                        holder.txtStatus.setTextColor(Color.GREEN);
                    }else {
                        holder.txtStatus.setTextColor(Color.RED);
                    }
                    holder.txtStatus.setText(singleObj.getStatus());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Set outside the null check on every bind, so the button reports the current position's
        // record, or null.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the caller's list size at call time.
        return dataList.size();
    }

    /**
     * Row views are found once per inflated row so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSubjectName, txtTitle, txtTeacherName, txtStartDate, txtEndDate, txtStatus;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSubjectName = (AppCompatTextView) view.findViewById(R.id.txtSubjectName);
            txtTitle = (AppCompatTextView) view.findViewById(R.id.txtTitle);
            txtTeacherName = (AppCompatTextView) view.findViewById(R.id.txtTeacherName);
            txtStartDate = (AppCompatTextView) view.findViewById(R.id.txtStartDate);
            txtEndDate = (AppCompatTextView) view.findViewById(R.id.txtEndDate);
            txtStatus = (AppCompatTextView) view.findViewById(R.id.txtStatus);
            btnView = (AppCompatButton) view.findViewById(R.id.btnView);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }
}
