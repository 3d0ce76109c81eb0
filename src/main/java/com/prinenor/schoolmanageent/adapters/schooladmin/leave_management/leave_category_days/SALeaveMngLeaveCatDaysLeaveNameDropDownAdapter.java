/*
 * Lists leave-category names as choices in a dialog using a shared single-title row layout, and
 * hands the tapped item to the listener given to the constructor. The list and listener are set
 * once. onBindViewHolder reads the item at each position, writes its category name or a blank
 * title, and binds a click handler on the row's card, so a selection flows back through callBack.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.leave_management.leave_category_days;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDropDownResponse;

import java.util.List;

public class SALeaveMngLeaveCatDaysLeaveNameDropDownAdapter extends RecyclerView.Adapter<SALeaveMngLeaveCatDaysLeaveNameDropDownAdapter.MyViewHolder> {
    private Context context;
    private List<SALeaveMngLeaveCatDropDownResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    //Constructor
    public SALeaveMngLeaveCatDaysLeaveNameDropDownAdapter(Context context,
                                                          List<SALeaveMngLeaveCatDropDownResponse.Datum> dataList,
                                                          GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same common row layout as the user roll picker, which is why only txtTitle and
        // cardView are looked up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SALeaveMngLeaveCatDropDownResponse.Datum singleObj = dataList.get(position);
        // The title is cleared before the null check, so a recycled row never keeps an old title,
        // even when the item is null or its name is empty.
        holder.txtTitle.setText("");
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getLeaveCategoryName())) {
                    holder.txtTitle.setText(singleObj.getLeaveCategoryName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole card is the tap target. The handler captures this bind's item, including a
        // null one, and passes it unchanged to callBack.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor sets the row count. An empty list shows no choices.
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
