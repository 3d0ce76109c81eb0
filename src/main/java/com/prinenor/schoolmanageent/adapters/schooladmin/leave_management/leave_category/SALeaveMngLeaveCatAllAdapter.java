/*
 * Renders a list of leave-category records as rows, each showing the school name, session year,
 * category name and a status label. The list given to the constructor is the only data source:
 * getItemCount reads its size and onBindViewHolder reads the item at the requested position. The
 * list must therefore be non-null, and RecyclerView only picks up changes to it after the adapter
 * is notified. These rows have no click handling.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.leave_management.leave_category;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category.SALeaveMngLeaveCategoryAllResponse;

import java.util.List;

public class SALeaveMngLeaveCatAllAdapter extends RecyclerView.Adapter<SALeaveMngLeaveCatAllAdapter.MyViewHolder> {
    private Context context;
    private List<SALeaveMngLeaveCategoryAllResponse.Datum> dataList;

    //Constructor
    public SALeaveMngLeaveCatAllAdapter(Context context,
                                        List<SALeaveMngLeaveCategoryAllResponse.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params but leaves
        // RecyclerView in charge of adding it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_leave_mng_leave_cate_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each field is written on every bind, with blank text when the value is empty, because
        // holders are reused and would otherwise keep the previous row's text. A null item skips
        // all writes.
        SALeaveMngLeaveCategoryAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // A null status is treated as an unknown status; other exceptions are logged here.
            try {
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                } else {
                    holder.txtSession.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getLeaveCategoryName())) {
                    holder.txtLeaveName.setText(singleObj.getLeaveCategoryName());
                    // Red is applied only in this branch. The empty branch below sets the text
                    // alone.
                    holder.txtLeaveName.setTextColor(Color.RED);
                } else {
                    holder.txtLeaveName.setText("");
                }
                //Leave Status
                switch (singleObj.getLeaveStatus() == null ? "" : singleObj.getLeaveStatus()) {
                    case "Active":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "Inactive":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows. A null list throws here.
        return dataList.size();
    }

    /**
     * Looks up the row's views once per holder, so each bind only sets values and does no
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSession, txtLeaveName, txtStatus;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSession = view.findViewById(R.id.txtSession);
            txtLeaveName = view.findViewById(R.id.txtLeaveName);
            txtStatus = view.findViewById(R.id.txtStatus);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
