/*
 * Shows one card per date with the number of SMS messages counted for that date, and reports a tap
 * on the row's image to a listener. Rows are inflated in onCreateViewHolder and their views are
 * held in MyViewHolder. onBindViewHolder fills them for each position from the caller's list, and
 * getItemCount gives that list's size.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.sms_logs;

import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.sms_logs.SASMSLogsSearchResponse;

import java.util.List;

public class SASmsLogsSearchAdapter extends RecyclerView.Adapter<SASmsLogsSearchAdapter.MyViewHolder> {
    private Context context;
    private List<SASMSLogsSearchResponse.Datum> dataList;

    /**
     * Receives the row's Datum when the image in that row is tapped.
     */
    private GenericEventListeners genericEventListeners;

    public SASmsLogsSearchAdapter(Context context, List<SASMSLogsSearchResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;

    }

    @Override
    public SASmsLogsSearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_sms_logs_list, parent, false);
        return new SASmsLogsSearchAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SASmsLogsSearchAdapter.MyViewHolder holder, final int position) {
        // A null entry skips both text fields, but its image still gets the listener below.
        final SASMSLogsSearchResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // An empty or null date leaves the view's current text in place.
                if (!TextUtils.isEmpty(singleObj.getDateOnly())) {
                    holder.txtDate.setText(singleObj.getDateOnly());
                }
                // getTotal() is turned into text with toString(), so a total of 12 shows as "12".
                // A null total throws here; the catch prints it, and the date already set stays on
                // screen.
                if (!TextUtils.isEmpty(singleObj.getTotal().toString())) {
                    holder.txtSMSMessageCount.setText(singleObj.getTotal().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the image responds to taps, not the card. The listener is set outside the null
        // check, so a null entry sends null to the callback.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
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
        AppCompatTextView txtDate, txtSMSMessageCount;
        CardView cardView;
        AppCompatImageView imgView;

        /**
         * Each child view is looked up once when the row is inflated.
         */
        MyViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtDate);
            txtSMSMessageCount = view.findViewById(R.id.txtSMSMessageCount);
            imgView = view.findViewById(R.id.imgView);
            cardView = view.findViewById(R.id.cardView);

        }
    }
}
