/*
 * Fills a pick list of months, each row a clickable card titled with the month name. A tap hands
 * the chosen MonthBeans to the listener the caller passed in. onCreateViewHolder inflates a shared
 * dialog row layout, MyViewHolder caches its title and card views, and onBindViewHolder sets the
 * title and tap handler for each position.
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
import com.prinenor.schoolmanageent.beans.schooladmin.MonthBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.List;

public class SAPayRollStaffAttendanceMonthListDropDownAdapter extends RecyclerView.Adapter<SAPayRollStaffAttendanceMonthListDropDownAdapter.MyViewHolder> {
    private Context context;
    private List<MonthBeans> dataList;
    private GenericEventListeners genericEventListeners;

    public SAPayRollStaffAttendanceMonthListDropDownAdapter(Context context, List<MonthBeans> dataList, GenericEventListeners genericEventListeners) {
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
        // An empty or null month name leaves the title unset. A null entry still gets a tap
        // handler, which then reports null.
        final MonthBeans singleObj = dataList.get(i);
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getMonthName()))
                    viewHolder.txtTitle.setText(singleObj.getMonthName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The handler is replaced on each bind, so a reused card reports the month at its current
        // position.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per month in the caller's list.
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
