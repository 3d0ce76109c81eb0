/*
 * Renders leave-days rows, each showing a user roll name, session year, leave category, day count
 * and status, and sends taps on a row's edit icon to a shared listener. The constructor's list
 * drives getItemCount and, by position, onBindViewHolder. The listener receives the bound item
 * itself, so the caller gets the whole record that was tapped. Each bind first clears four text
 * fields and then fills only those that have values, so the order of those steps matters.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.leave_management.leave_category_days;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCategoryDaysAllResponse;

import java.util.List;

public class SALeaveMngLeaveCatDaysAllAdapter extends RecyclerView.Adapter<SALeaveMngLeaveCatDaysAllAdapter.MyViewHolder> {
    private Context context;
    private List<SALeaveMngLeaveCategoryDaysAllResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    //Constructor
    public SALeaveMngLeaveCatDaysAllAdapter(Context context,
                                            List<SALeaveMngLeaveCategoryDaysAllResponse.Datum> dataList,
                                            GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params while RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_leave_mng_leave_cate_days_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SALeaveMngLeaveCategoryDaysAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // A null leave-day value or a null status leaves that field empty. Any other exception
            // is logged here and stops binding for the rest of the row's fields.
            try {
                // Clearing first lets each check below set text only when a value exists. Without
                // it, a recycled holder would keep the previous row's text for empty fields.
                // txtStatus needs no clearing because every branch of the switch below writes it.
                holder.txtRollName.setText("");
                holder.txtSession.setText("");
                holder.txtLeaveName.setText("");
                holder.txtLeaveDays.setText("");
                if (!TextUtils.isEmpty(singleObj.getUserRollName())) {
                    holder.txtRollName.setText(singleObj.getUserRollName());
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                }
                if (!TextUtils.isEmpty(singleObj.getLeaveCategoryName())) {
                    holder.txtLeaveName.setText(singleObj.getLeaveCategoryName());
                    // Red is set only here. The text color is not reset when the name is empty.
                    holder.txtLeaveName.setTextColor(Color.RED);
                }
                // getLeaveDays is turned into text with toString when it is not null. The
                // empty check then applies to that text, for example "0" still shows.
                if (singleObj.getLeaveDays() != null && !TextUtils.isEmpty(singleObj.getLeaveDays().toString())) {
                    holder.txtLeaveDays.setText(singleObj.getLeaveDays().toString());
                    // Blue marks the day count. When the value is null the cleared text stays,
                    // with whatever color the holder last had.
                    holder.txtLeaveDays.setTextColor(Color.BLUE);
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
        //ImageView Edit
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size. An empty list shows nothing.
        return dataList.size();
    }

    /**
     * Caches the row's text views and edit icon once per holder, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtRollName, txtSession, txtLeaveName, txtLeaveDays, txtStatus;
        AppCompatImageView imgEdit;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtRollName = view.findViewById(R.id.txtRollName);
            txtSession = view.findViewById(R.id.txtSession);
            txtLeaveName = view.findViewById(R.id.txtLeaveName);
            txtLeaveDays = view.findViewById(R.id.txtLeaveDays);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
