/*
 * Fills a pick list of years, given as Integer values, and shows each as the title of a clickable
 * card. A tap returns the chosen Integer to the caller's listener. It follows the month and staff
 * pickers: the same row layout, views cached in MyViewHolder, and the title and tap handler set in
 * onBindViewHolder.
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

import java.util.List;

public class SAPayRollStaffAttendanceYearListDropDownAdapter extends RecyclerView.Adapter<SAPayRollStaffAttendanceYearListDropDownAdapter.MyViewHolder> {
    private Context context;
    private List<Integer> dataList;
    private GenericEventListeners genericEventListeners;

    public SAPayRollStaffAttendanceYearListDropDownAdapter(Context context, List<Integer> dataList, GenericEventListeners genericEventListeners) {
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
        final Integer singleObj = dataList.get(i);
        // For a non-null Integer, toString always gives digits, with a minus sign for negatives,
        // so the empty check never skips it: 7 shows as "7". A null entry leaves the title unset,
        // and its tap reports null.
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.toString()))
                    viewHolder.txtTitle.setText(singleObj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback receives the boxed Integer itself, not its displayed text, and is reset on
        // every bind for the current position.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per year in the caller's list.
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
