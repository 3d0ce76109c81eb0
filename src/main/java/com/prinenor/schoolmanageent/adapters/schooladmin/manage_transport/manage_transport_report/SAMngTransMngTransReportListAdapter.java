/*
 * Shows a transport report as RecyclerView rows, one per Datum, with school name, route name,
 * route fee and total student count, and with no click handling. onCreateViewHolder inflates the
 * row and MyViewHolder caches its views. onBindViewHolder then writes each field from the list
 * entry at that position.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_transport_report;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_transport_report.SAMngTransMngTransReportAllResponse;

import java.util.List;

public class SAMngTransMngTransReportListAdapter extends RecyclerView.Adapter<SAMngTransMngTransReportListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept by reference, so getItemCount and binding always read the caller's current list.
     */
    private List<SAMngTransMngTransReportAllResponse.Datum> dataList;

    public SAMngTransMngTransReportListAdapter(Context context, List<SAMngTransMngTransReportAllResponse.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_manage_trans_mng_trans_report_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SAMngTransMngTransReportAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Each text is written only when the value is non-empty. Otherwise the view keeps
                // its existing text, which on a recycled holder is a previous row's value.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                if (!TextUtils.isEmpty(singleObj.getVehicleRouteName())) {
                    holder.txtRouteName.setText(singleObj.getVehicleRouteName());
                }
                // Fee and student count are objects turned into text with toString. A null one
                // throws inside the try, and the catch then skips the fields after it for this
                // row.
                if (!TextUtils.isEmpty(singleObj.getRouteFee().toString())) {
                    holder.txtRouteFee.setText(singleObj.getRouteFee().toString());
                }
                if (!TextUtils.isEmpty(singleObj.getTotalStudent().toString())) {
                    holder.txtTotalStudent.setText(singleObj.getTotalStudent().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the four text views and the card once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtRouteName,txtRouteFee,txtTotalStudent;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtRouteName = view.findViewById(R.id.txtRouteName);
            txtRouteFee = view.findViewById(R.id.txtRouteFee);
            txtTotalStudent = view.findViewById(R.id.txtTotalStudent);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
