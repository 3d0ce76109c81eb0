/*
 * Shows a student's leave requests as RecyclerView rows, one row per element of the list passed
 * in. onCreateViewHolder inflates the row layout, and MyViewHolder finds its child views once.
 * onBindViewHolder then fills those views from the element at the bound position, turns the
 * numeric status into a coloured label, and hides the action button when the cancel flag is "0".
 * Taps on the detail and action buttons hand that row's element to one of two caller-supplied
 * listeners, so the owning screen decides what each tap does.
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
import com.prinenor.schoolmanageent.responsemodels.student.StudentManageMyLeavesListResponse;

import java.util.List;

public class StudentMyLeaveListAdapter extends RecyclerView.Adapter<StudentMyLeaveListAdapter.MyViewHolder> {
    private Context context;
    private List<StudentManageMyLeavesListResponse.Datum> dataList;
    /**
     * Two separate callbacks that both receive the same row element: genericEventListenersDetails
     * handles btnDetail taps and genericEventListenersAction handles btnAction taps.
     */
    private GenericEventListeners genericEventListenersAction, genericEventListenersDetails;


    /**
     * The details listener comes before the action listener here, the reverse of the field order.
     * Swapping the arguments at a call site swaps which button fires which callback. The list
     * reference is stored as given, so edits the caller makes to it appear once RecyclerView is
     * notified.
     */
    public StudentMyLeaveListAdapter(Context context,
                                     List<StudentManageMyLeavesListResponse.Datum> dataList,
                                     GenericEventListeners genericEventListenersDetails,
                                     GenericEventListeners genericEventListenersAction) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersDetails = genericEventListenersDetails;
        this.genericEventListenersAction = genericEventListenersAction;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row root's layout params resolve against the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_leaves_list, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are recycled, so each view below may still hold text from an earlier element.
        // The empty-text branches exist to wipe it.
        StudentManageMyLeavesListResponse.Datum singleObj = dataList.get(position);
        // A null element skips every text step and leaves the recycled row's old contents. The
        // click listeners below are still attached and would pass null to the callbacks.
        if (singleObj != null) {
            try {
                // Each text is written only when its value is non-empty. An empty value clears the
                // view's text.
                if (!TextUtils.isEmpty(singleObj.getLeaveName())) {
                    // Only the leave name gets a label prefix; for example, "Sick" shows as "Leave
                    // Name : Sick".
                    holder.txtLeaveName.setText("Leave Name : " + singleObj.getLeaveName());
                } else {
                    holder.txtLeaveName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getLeaveSubject())) {
                    holder.txtLeaveSubject.setText(singleObj.getLeaveSubject());
                } else {
                    holder.txtLeaveSubject.setText("");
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


                // The flag is compared as text, ignoring case: exactly "0" hides the button and
                // any other string shows it. A null flag makes this call throw, and the catch then
                // skips the status step, so txtStatus keeps what it last showed.
                if (singleObj.getButtonCancle().equalsIgnoreCase("0")) {
                    // GONE rather than INVISIBLE, so the row drops the button's space as well as
                    // hiding it.
                    holder.btnAction.setVisibility(View.GONE);
                } else {
                    holder.btnAction.setVisibility(View.VISIBLE);
                }


                int empLeaveStatus = singleObj.getEmpLeaveStatus();
                // Codes 1 to 5 each map to a label and colour; for example, 4 gives "Pending" in
                // cyan. Any other code blanks the label but keeps the previous binding's colour,
                // which cannot be seen while the text is empty.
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
                // The exception is printed and swallowed. Views set before the failing step keep
                // their new values, and later ones keep whatever they held before.
                e.printStackTrace();
            }
        }

        // Listeners are set again on every bind, replacing the old ones, so a recycled row reports
        // the element it now shows. singleObj is captured at bind time, so later list edits don't
        // change what it passes until the row is rebound.
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersDetails.callBack(singleObj);
            }
        });

        holder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersAction.callBack(singleObj);
            }
        });

    }


    @Override
    public int getItemCount() {
        // The row count reads the held list directly, so the list must not be null.
        return dataList.size();
    }


    /**
     * Finds each child view once per inflated row, so binding avoids repeated findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtLeaveName, txtLeaveSubject, txtStatus, txtStartDate, txtEndDate;
        AppCompatButton btnDetail, btnAction;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLeaveName = itemView.findViewById(R.id.txtLeaveName);
            txtLeaveSubject = itemView.findViewById(R.id.txtLeaveSubject);
            txtStartDate = itemView.findViewById(R.id.txtStartDate);
            txtEndDate = itemView.findViewById(R.id.txtEndDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);

            btnDetail = itemView.findViewById(R.id.btnDetail);
            btnAction = itemView.findViewById(R.id.btnAction);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

}
