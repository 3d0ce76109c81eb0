/*
 * Fills a pick list of staff members, each row a clickable card titled with the staff name. Rows
 * use the same dialog row layout as the month and year pickers. A tap hands the selected staff
 * record, as stored in the list, to the listener passed to the constructor. MyViewHolder caches
 * the title and card views, and onBindViewHolder sets both for each position.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_attendance;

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
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenStaffListResponse;

import java.util.List;

public class SAPayRollStaffAttendanceStaffListDropDownAdapter extends RecyclerView.Adapter<SAPayRollStaffAttendanceStaffListDropDownAdapter.MyViewHolder> {
    private Context context;
    private List<SAPayrollStaffAttenStaffListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAPayRollStaffAttendanceStaffListDropDownAdapter(Context context, List<SAPayrollStaffAttenStaffListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_dialog_common_fill, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        // Position i reads the list directly. A null entry skips the title step but still gets a
        // tap handler, which then reports null.
        final SAPayrollStaffAttenStaffListResponse.Datum singleObj = dataList.get(i);
        if (singleObj != null) {
            try {
                // An empty staff name clears the title, and the card is still clickable.
                if (!TextUtils.isEmpty(singleObj.getFldStaffName()))
                    viewHolder.txtTitle.setText(singleObj.getFldStaffName());
                else
                    viewHolder.txtTitle.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The handler is reset on each bind, so a reused card reports the staff record bound at
        // this position, not the one it showed before.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per staff record in the caller's list.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
