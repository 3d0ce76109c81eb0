/*
 * Fills a leave-details list, one RecyclerView row per element, with name, type, subject, reason,
 * date range and a coloured status label. MyViewHolder caches the child views of each inflated
 * row. onBindViewHolder copies the element's fields into them, hides the action button when the
 * cancel flag is "0", and attaches a click handler. That handler passes the row's element to the
 * single listener supplied by the caller. The status codes and colours match the leave list
 * adapter.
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
import com.prinenor.schoolmanageent.responsemodels.student.StudentLeaveDetailsResponse;

import java.util.List;

public class StudentMyLeaveListDetailsAdapter extends RecyclerView.Adapter<StudentMyLeaveListDetailsAdapter.MyViewHolder> {
    private Context context;
    private List<StudentLeaveDetailsResponse.Datum> dataList;
    /**
     * Only one callback: it receives btnAction taps. These rows have no detail button.
     */
    private GenericEventListeners genericEventListenersAction;


    /**
     * The list is kept by reference, not copied, so it drives getItemCount and binding; the caller
     * must notify the adapter after changing it.
     */
    public StudentMyLeaveListDetailsAdapter(Context context,
                                            List<StudentLeaveDetailsResponse.Datum> dataList,
                                            GenericEventListeners genericEventListenersAction) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersAction = genericEventListenersAction;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, hence attachToRoot false; parent is passed so the
        // row root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_leaves_details_list, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are reused across positions, which is why the empty branches below must clear
        // text instead of skipping it.
        StudentLeaveDetailsResponse.Datum singleObj = dataList.get(position);
        // When the element is null, every view keeps the recycled row's old text, yet the click
        // listener below is still attached and would pass null.
        if (singleObj != null) {
            try {
                // Each text is written only when its value is non-empty. An empty value clears the
                // view's text.
                if (!TextUtils.isEmpty(singleObj.getLeaveName())) {
                    // For example, "Casual" becomes "Leave Name : Casual". The other fields show
                    // their raw values with no label.
                    holder.txtLeaveName.setText("Leave Name : " + singleObj.getLeaveName());
                } else {
                    holder.txtLeaveName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getLeaveTypeName())) {
                    holder.txtLeaveType.setText(singleObj.getLeaveTypeName());
                } else {
                    holder.txtLeaveType.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getLeaveSubject())) {
                    holder.txtLeaveSubject.setText(singleObj.getLeaveSubject());
                } else {
                    holder.txtLeaveSubject.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getLeaveReason())) {
                    holder.txtReason.setText(singleObj.getLeaveReason());
                } else {
                    holder.txtReason.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getLeaveStartDate())) {
                    holder.txtStartDate.setText(singleObj.getLeaveStartDate());
                } else {
                    holder.txtStartDate.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getLeaveEndDate())) {
                    holder.txtEndDate.setText(singleObj.getLeaveEndDate());
                } else {
                    holder.txtEndDate.setText("");
                }


                // A text comparison that ignores case: only "0" hides the button. A null flag
                // throws here, and the catch below then skips the status step, so the previous
                // status label stays.
                if (singleObj.getButtonCancle().equalsIgnoreCase("0")) {
                    holder.btnAction.setVisibility(View.GONE);
                } else {
                    holder.btnAction.setVisibility(View.VISIBLE);
                }


                int empLeaveStatus = singleObj.getEmpLeaveStatus();
                // For example, code 2 shows "Rejected" in red. Codes outside 1 to 5 clear the text
                // but keep the last colour, which is hidden while the label is empty.
                switch (empLeaveStatus) {
                    case 1:
                        holder.txtStatus.setText("Approved");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("Rejected");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case 3:
                        holder.txtStatus.setText("Cancelled");
                        holder.txtStatus.setTextColor(Color.BLUE);
                        break;
                    case 4:
                        holder.txtStatus.setText("Pending");
                        holder.txtStatus.setTextColor(Color.CYAN);
                        break;
                    case 5:
                        holder.txtStatus.setText("Holiday");
                        holder.txtStatus.setTextColor(Color.YELLOW);
                        break;

                    default:
                        holder.txtStatus.setText("");
                        break;
                }

            } catch (Exception e) {
                // Printed and swallowed, so one bad element never stops the list from drawing.
                // Steps after the failure keep their earlier values.
                e.printStackTrace();
            }
        }

        // Set on each bind so a recycled holder reports its current element; the captured
        // singleObj stays fixed until the row is bound again.
        holder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersAction.callBack(singleObj);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count equals the held list's size; a null list would throw.
        return dataList.size();
    }


    /**
     * Caches the row's views at inflation so onBindViewHolder only writes to them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtLeaveName, txtLeaveType, txtLeaveSubject, txtReason, txtStatus, txtStartDate, txtEndDate;
        AppCompatButton btnAction;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLeaveName = itemView.findViewById(R.id.txtLeaveName);
            txtLeaveType = itemView.findViewById(R.id.txtLeaveType);
            txtLeaveSubject = itemView.findViewById(R.id.txtLeaveSubject);
            txtReason = itemView.findViewById(R.id.txtReason);
            txtStartDate = itemView.findViewById(R.id.txtStartDate);
            txtEndDate = itemView.findViewById(R.id.txtEndDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);

            btnAction = itemView.findViewById(R.id.btnAction);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

}
