/*
 * Lists the year entries of a list response as single-title rows, using a shared dialog row
 * layout, and reports the tapped entry through the listener. onBindViewHolder writes the entry's
 * name, or an empty string when it has none. It then makes the whole card clickable, so a tap
 * passes that entry to callBack.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_academic_year;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year.SAMCYearListResponse;

import java.util.List;

public class SAMSYearListAdapter extends RecyclerView.Adapter<SAMSYearListAdapter.MyViewHolder> {

    private Context context;
    private List<SAMCYearListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAMSYearListAdapter(Context context, List<SAMCYearListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the card's click listener can capture it for this binding.
        final SAMCYearListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // The else branch clears the title, so a recycled row never keeps the name of the
                // year it showed before.
                if (!TextUtils.isEmpty(singleObj.getName())) {
                    holder.txtTitle.setText(singleObj.getName());
                } else {
                    holder.txtTitle.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The whole card is the tap target here, not a separate button. A null entry still gets a
        // listener and passes null.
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
     * Holds the title view and the card that receives taps, found once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = (AppCompatTextView) itemView.findViewById(R.id.txtTitle);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
