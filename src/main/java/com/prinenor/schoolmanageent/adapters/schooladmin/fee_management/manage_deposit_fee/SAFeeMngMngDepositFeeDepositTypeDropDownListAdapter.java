/*
 * Backs a selectable list of deposit types, one card per DepositTypesBean showing its deposit
 * value. onCreateViewHolder inflates the shared dialog row layout, and onBindViewHolder fills the
 * title and wires the card. A tap anywhere on a card passes that bean to the listener given to the
 * constructor, so the caller decides what picking an entry does. The caller's list is kept by
 * reference and sets the row count.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_deposit_fee;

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
import com.prinenor.schoolmanageent.beans.schooladmin.DepositTypesBean;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.List;

public class SAFeeMngMngDepositFeeDepositTypeDropDownListAdapter extends RecyclerView.Adapter<SAFeeMngMngDepositFeeDepositTypeDropDownListAdapter.MyViewHolder> {
    private Context context;
    private List<DepositTypesBean> dataList;
    private GenericEventListeners genericEventListeners;

    public SAFeeMngMngDepositFeeDepositTypeDropDownListAdapter(Context context, List<DepositTypesBean> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the shared dialog row layout, which provides txtTitle and cardView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured as final for the click listener below. An empty deposit value leaves txtTitle
        // as it was.
        final DepositTypesBean singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getDepositValue())) {
                    holder.txtTitle.setText(singleObj.getDepositValue());
                }
            } catch (Exception e) {
                // A binding error is printed, and the card still gets its click listener.
                e.printStackTrace();
            }
        }
        // The whole card is the tap target. The listener is set again on each bind, so a recycled
        // row hands back the bean at its current position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the title and card views found in the row layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
