/*
 * Shows activity category names as single-title rows and reports the row's item when the row's
 * card is tapped. The RecyclerView calls onCreateViewHolder, which inflates the shared dialog row
 * layout and caches its title and card views. It then calls onBindViewHolder, which sets the title
 * from dataList at that position and attaches the tap handler. getItemCount takes its count from
 * the same list.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_activities.activities;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryResponse;

import java.util.List;

public class SAMngExtCurrActAllActivityCategoryListAdapter extends RecyclerView.Adapter<SAMngExtCurrActAllActivityCategoryListAdapter.MyViewHolder> {

    private Context context;

    /**
     * The caller's list itself, not a copy. It must be non-null, and the caller must notify the
     * adapter after changing it for the rows to update.
     */
    private List<SAMngExtCurrActAllActivityCategoryResponse.Datum> dataList;
    /**
     * Called with the tapped row's item; it is the only way a selection leaves this adapter.
     */
    private GenericEventListeners genericEventListeners;

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    public SAMngExtCurrActAllActivityCategoryListAdapter(Context context, List<SAMngExtCurrActAllActivityCategoryResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SAMngExtCurrActAllActivityCategoryResponse.Datum singleObj = dataList.get(position);

        // A null item, or an exception while reading it, leaves the title as a recycled row last
        // showed it.
        if (singleObj != null) {
            try {
                // An empty or null name clears the title.
                if (!TextUtils.isEmpty(singleObj.getActivityCategoryName())) {
                    holder.txtTitle.setText(singleObj.getActivityCategoryName());
                } else {
                    holder.txtTitle.setText("");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The whole card is the tap target, and the handler is replaced on each bind so it reports
        // this position's item, or null when the item is null.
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
}
