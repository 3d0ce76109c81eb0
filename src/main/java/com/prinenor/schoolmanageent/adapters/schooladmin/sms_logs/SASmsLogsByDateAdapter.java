/*
 * Lists SMS log entries for a date as card rows showing message type, mobile number, message text
 * and creation time, and forwards a tap on a card to a listener. RecyclerView inflates each row in
 * onCreateViewHolder and keeps its views in MyViewHolder. It then refills them in onBindViewHolder
 * for each position, and getItemCount sizes the list from the caller's data.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.sms_logs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.sms_logs.SASMSLogsByDateAllResponse;

import java.util.List;

public class SASmsLogsByDateAdapter extends RecyclerView.Adapter<SASmsLogsByDateAdapter.MyViewHolder> {
    private Context context;
    private List<SASMSLogsByDateAllResponse.Datum> dataList;

    /**
     * Called with the tapped row's Datum exactly as it is stored in the list.
     */
    private GenericEventListeners genericEventListeners;

    public SASmsLogsByDateAdapter(Context context, List<SASMSLogsByDateAllResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;

    }

    @Override
    public SASmsLogsByDateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_sms_logs_by_date_list, parent, false);
        return new SASmsLogsByDateAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SASmsLogsByDateAdapter.MyViewHolder holder, final int position) {
        // A null entry skips the text fields, but the card's click listener below is still set, so
        // tapping that card passes null.
        final SASMSLogsByDateAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // An exception while setting text is printed. Fields set before it stay as they are,
            // and the listener is still attached.
            try {
                // A null or empty value leaves the view's existing text unchanged, and the same
                // holds for each field below.
                if (!TextUtils.isEmpty(singleObj.getType())) {
                    holder.txtType.setText(singleObj.getType());
                }
                if (!TextUtils.isEmpty(singleObj.getMobile())) {
                    holder.txtMobileNumber.setText(singleObj.getMobile());
                }
                if (!TextUtils.isEmpty(singleObj.getMessage())) {
                    holder.txtMessage.setText(singleObj.getMessage());
                }
                if (!TextUtils.isEmpty(singleObj.getCreated())) {
                    holder.txtDate.setText(singleObj.getCreated());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole card is the tap target. Each bind replaces the listener, so a reused card
        // reports the item now at its position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtType, txtMobileNumber, txtMessage, txtDate;
        CardView cardView;

        /**
         * Child views are found once per inflated row and reused on every later bind.
         */
        MyViewHolder(View view) {
            super(view);
            txtType = view.findViewById(R.id.txtType);
            txtMobileNumber = view.findViewById(R.id.txtMobileNumber);
            txtMessage = view.findViewById(R.id.txtMessage);
            txtDate = view.findViewById(R.id.txtDate);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
