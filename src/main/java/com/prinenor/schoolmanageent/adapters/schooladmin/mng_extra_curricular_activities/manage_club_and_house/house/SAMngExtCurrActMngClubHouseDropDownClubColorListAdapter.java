/*
 * Lists club color records as single-title rows inside a shared dialog row layout. Each row shows
 * the color name, and a tap anywhere on its card passes that record to the one
 * GenericEventListeners given to the constructor. That listener alone decides what the tap means,
 * so the adapter itself keeps no selection state.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAllResponse;

import java.util.List;

public class SAMngExtCurrActMngClubHouseDropDownClubColorListAdapter extends RecyclerView.Adapter<SAMngExtCurrActMngClubHouseDropDownClubColorListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes show up only after the adapter is notified.
     */
    private List<SAMngExtCurrActMngClubColorAllResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAMngExtCurrActMngClubHouseDropDownClubColorListAdapter(Context context, List<SAMngExtCurrActMngClubColorAllResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public SAMngExtCurrActMngClubHouseDropDownClubColorListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses a common dialog row layout, which must provide the txtTitle and cardView ids that
        // the holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new SAMngExtCurrActMngClubHouseDropDownClubColorListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SAMngExtCurrActMngClubHouseDropDownClubColorListAdapter.MyViewHolder holder, int position) {
        // Fetched by position on every bind because the same holder may show different records
        // over time.
        SAMngExtCurrActMngClubColorAllResponse.Datum singleObj = dataList.get(position);
        // When the record is null the title stays as it was, but the card's click handler is still
        // attached.
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getClubColorName())) {
                    holder.txtTitle.setText(singleObj.getClubColorName());
                } else {
                    // An empty or null color name blanks the title so a reused row shows no stale
                    // name.
                    holder.txtTitle.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole card is the tap target here, and the listener receives this position's record.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return dataList.size();
    }

    /**
     * Holds the title and card views found once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(final View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
