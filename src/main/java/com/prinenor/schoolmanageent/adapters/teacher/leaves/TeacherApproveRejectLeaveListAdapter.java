/*
 * Binds a list of leave requests to RecyclerView rows that show the employee name, leave name and
 * type, subject, start and end dates, and a coloured status. Each row's Approve and Reject buttons
 * are shown or hidden from that item's action string. The adapter does not approve or reject
 * anything itself: a button click hands the row's item to the matching listener passed in by the
 * caller. The caller's list is stored by reference, and getItemCount reads its current size on
 * every call.
 */
package com.prinenor.schoolmanageent.adapters.teacher.leaves;

import android.annotation.SuppressLint;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.leaves.TeacherLeaveApproveRejectListResponse;

import java.util.List;

public class TeacherApproveRejectLeaveListAdapter extends RecyclerView.Adapter<TeacherApproveRejectLeaveListAdapter.MyViewHolder> {

    /**
     * Positions from RecyclerView index straight into this list, so its order is the on-screen
     * order. A null list would throw in getItemCount.
     */
    private List<TeacherLeaveApproveRejectListResponse.Datum> dataList;
    private Context context;
    /**
     * Called with the bound row's item when Approve is pressed; it is never checked for null
     * before use.
     */
    private GenericEventListeners genericEventListenersApprove;
    /**
     * Called with the bound row's item when Reject is pressed, in the same way as the approve
     * listener.
     */
    private GenericEventListeners genericEventListenersReject;

    public TeacherApproveRejectLeaveListAdapter(Context context, List<TeacherLeaveApproveRejectListResponse.Datum> dataList, GenericEventListeners genericEventListenersApprove,GenericEventListeners genericEventListenersReject)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersApprove = genericEventListenersApprove;
        this.genericEventListenersReject = genericEventListenersReject;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent's layout params apply while leaving
        // RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_approve_reject_leave_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The item is looked up fresh on each bind. If it is null, the text and button setup is
        // skipped, but the click listeners below are still attached and would pass null to the
        // caller.
        final TeacherLeaveApproveRejectListResponse.Datum singleObj = dataList.get(position);
        if(singleObj != null) {
            // Each field is set when non-empty. An empty or null value clears the view's
            // existing text.
            try {
                //Empname
                if(!TextUtils.isEmpty(singleObj.getEmpname()))
                {
                    holder.txtStudentName.setText(singleObj.getEmpname());
                }
                else holder.txtStudentName.setText("");

                //Leave Name / Type
                if(!TextUtils.isEmpty(singleObj.getLeaveName()))
                {
                    // Only the leave name is tested for emptiness and the type is appended as
                    // returned. For example, "Casual" with type "Full Day" shows "Casual / Full
                    // Day".
                    holder.txtLeaveNameType.setText(singleObj.getLeaveName() + " " + "/" + " " + singleObj.getLeaveTypeName());
                }
                else holder.txtLeaveNameType.setText("");

                //Leave Subject
                if(!TextUtils.isEmpty(singleObj.getLeaveSubject()))
                {
                    holder.txtSubject.setText(singleObj.getLeaveSubject());
                }
                else holder.txtSubject.setText("");

                //Leave Start Date
                if(!TextUtils.isEmpty(singleObj.getLeaveStartDate()))
                {
                    holder.txtStartDate.setText(singleObj.getLeaveStartDate());
                }
                else holder.txtStartDate.setText("");

                //Leave End Date
                if(!TextUtils.isEmpty(singleObj.getLeaveEndDate()))
                {
                    holder.txtEndDate.setText(singleObj.getLeaveEndDate());
                }
                else holder.txtEndDate.setText("");

                // A null status is treated as empty and falls to the default branch.
                switch (singleObj.getButtonLeaveStatus() == null ? "" : singleObj.getButtonLeaveStatus())
                {
                    // Matching is exact and case-sensitive, so "pending" or a value with extra
                    // spaces falls to the default branch.
                    case "Pending":
                        holder.txtStatus.setText("Pending");
                        holder.txtStatus.setTextColor(Color.CYAN);
                        break;

                    case "Approved":
                        holder.txtStatus.setText("Approved");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;

                    // This case matches only this whole literal, including the quoted 0 in
                    // parentheses, and shows the shorter text "Rejected".
                    case "Rejected (\"0\")":
                        holder.txtStatus.setText("Rejected");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;

                        // The text is cleared but the colour is not reset, so a reused row keeps
                        // the colour from the item it showed before.
                        default:
                            holder.txtStatus.setText("");
                            break;

                }

                // Which buttons show depends only on the action string, not on the status shown
                // above. A null action is treated as empty and hides both.
                switch (singleObj.getButtonLeaveAction() == null ? "" : singleObj.getButtonLeaveAction())
                {
                    // Both actions are offered; the two single-action cases below show one button
                    // and hide the other with GONE, so it takes no space.
                    case "Approve/Reject":
                        holder.btnApprove.setVisibility(View.VISIBLE);
                        holder.btnReject.setVisibility(View.VISIBLE);
                        break;

                    case "Approve":
                        holder.btnApprove.setVisibility(View.VISIBLE);
                        holder.btnReject.setVisibility(View.GONE);
                        break;

                    case "Reject":
                        holder.btnApprove.setVisibility(View.GONE);
                        holder.btnReject.setVisibility(View.VISIBLE);
                        break;

                        default:
                            holder.btnApprove.setVisibility(View.GONE);
                            holder.btnReject.setVisibility(View.GONE);
                            break;
                }
            }
            catch (Exception e)
            {
                // If any getter or setter throws, the rest of this row's fields are skipped and
                // keep whatever the reused view last displayed.
                e.printStackTrace();
            }
        }

        // Listeners are replaced on every bind and capture this bind's item, so a reused row
        // always reports the item it currently shows.
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersApprove.callBack(singleObj);
            }
        });

        holder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersReject.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reflects the list's size at call time; the adapter itself has no code that adds or
        // removes items.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * The views are looked up once when the row is inflated and reused on every later bind of
         * this holder.
         */
        AppCompatTextView txtStudentName,txtLeaveNameType,txtSubject,txtStartDate,txtEndDate,txtStatus;
        AppCompatButton btnApprove,btnReject;
        CardView cardView;

        MyViewHolder(@NonNull final View itemView) {
            super(itemView);
            txtStudentName = (AppCompatTextView) itemView.findViewById(R.id.txtStudentName);
            txtLeaveNameType = (AppCompatTextView) itemView.findViewById(R.id.txtLeaveNameType);
            txtSubject = (AppCompatTextView) itemView.findViewById(R.id.txtSubject);
            txtStartDate = (AppCompatTextView) itemView.findViewById(R.id.txtStartDate);
            txtEndDate = (AppCompatTextView) itemView.findViewById(R.id.txtEndDate);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            btnApprove = (AppCompatButton) itemView.findViewById(R.id.btnApprove);
            btnReject = (AppCompatButton) itemView.findViewById(R.id.btnReject);
            cardView = (CardView) itemView.findViewById(R.id.cardView);



        }
    }
}
