/*
 * Shows each staff pay-scale record as a card row with school, staff name, salary total, created
 * and updated dates and a colored status, and reports taps on the row's edit icon. RecyclerView
 * calls onCreateViewHolder to inflate a row and cache its child views in MyViewHolder, then
 * onBindViewHolder to fill those views for one list position. getItemCount tells it how many
 * positions exist. The adapter holds the caller's list object itself and the listener passed to
 * the constructor, and it reads both on every bind.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_payscale;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleAllResponse;

import java.util.List;

public class SAPayRollStaffPayScaleListAdapter extends RecyclerView.Adapter<SAPayRollStaffPayScaleListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read on every bind and every getItemCount, so entries the caller adds or removes are picked
     * up once RecyclerView is notified of the change.
     */
    private List<SAPayRollStaffPayScaleAllResponse.Datum> dataList;

    /**
     * Receives the row's Datum, passed through unchanged, when that row's edit icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit;

    public SAPayRollStaffPayScaleListAdapter(Context context, List<SAPayRollStaffPayScaleAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
    }

    @Override
    public SAPayRollStaffPayScaleListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_payroll_staff_payscale_list, parent, false);
        return new SAPayRollStaffPayScaleListAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SAPayRollStaffPayScaleListAdapter.MyViewHolder holder, final int position) {
        // The position comes from RecyclerView and lies within 0 to size minus one of dataList. A
        // null entry skips all text setting but still gets an edit listener below.
        final SAPayRollStaffPayScaleAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // An exception thrown while filling views is printed and stops the filling at that
            // step. Fields already set keep their text, and the listener below is still attached.
            try {

                // A null or empty name leaves the view's current text as it is rather than
                // clearing it; the dates below follow the same rule.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }

                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtStaffName.setText(singleObj.getFldStaffName());
                }

                // getSalTotal() is converted with toString(); a null total clears the salary, and
                // the dates and status below still run.
                if (singleObj.getSalTotal() != null && !TextUtils.isEmpty(singleObj.getSalTotal().toString())) {
                    holder.txtStaffSalary.setText(singleObj.getSalTotal().toString());
                } else {
                    holder.txtStaffSalary.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getSalCreateDate())) {
                    holder.txtSalaryCreatedDate.setText(singleObj.getSalCreateDate());
                }

                if (!TextUtils.isEmpty(singleObj.getFldUpdatedOn())) {
                    holder.txtLastUpdateDate.setText(singleObj.getFldUpdatedOn());
                }

                // Status 1 shows ACTIVE in green, and both 2 and 0 show IN-ACTIVE in red. Any
                // other number, such as 3 or -1, blanks the text and turns it black.
                int status = singleObj.getSalStatus();

                switch (status) {

                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case 0:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each bind replaces the previous listener, so a reused row reports the item now at its
        // position. The listener is set outside the null check, so a null entry's row still
        // responds to a tap and passes null to the callback.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtStaffName, txtStaffSalary, txtSalaryCreatedDate, txtLastUpdateDate, txtStatus;
        AppCompatImageView imgEdit;
        CardView cardView;

        /**
         * Looks up each child view once, when the row is inflated, so binding reuses these
         * references instead of searching the layout again.
         */
        MyViewHolder(View view) {
            super(view);

            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtStaffName = view.findViewById(R.id.txtStaffName);
            txtStaffSalary = view.findViewById(R.id.txtStaffSalary);
            txtSalaryCreatedDate = view.findViewById(R.id.txtSalaryCreatedDate);
            txtLastUpdateDate = view.findViewById(R.id.txtLastUpdateDate);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            cardView = view.findViewById(R.id.cardView);

        }
    }
}
