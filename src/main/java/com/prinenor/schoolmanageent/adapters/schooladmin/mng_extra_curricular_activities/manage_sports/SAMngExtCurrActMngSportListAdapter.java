/*
 * Shows sport records as cards and hands the tapped card's data object to one of two listeners
 * supplied by the caller. onCreateViewHolder inflates one row layout per card, and MyViewHolder
 * looks up its views once. onBindViewHolder then fills the school name, sport name, player count
 * and a colored status by position, and wires the edit and delete icons. There is a single view
 * type, so every position maps straight to the same index in the list.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_sports;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportAllResponse;

import java.util.List;

public class SAMngExtCurrActMngSportListAdapter extends RecyclerView.Adapter<SAMngExtCurrActMngSportListAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list is held by reference, not copied, so edits the caller makes to it appear only after
     * the adapter is notified.
     */
    private List<SAMngExtCurrActMngSportAllResponse.Datum> dataList;
    /**
     * Edit and delete are kept as separate listeners so each icon reports to its own handler; both
     * receive the row's data object unchanged.
     */
    private GenericEventListeners genericEventListenersEdit, genericEventListenersDelete;

    public SAMngExtCurrActMngSportListAdapter(Context context,
                                              List<SAMngExtCurrActMngSportAllResponse.Datum> dataList,
                                              GenericEventListeners genericEventListenersEdit,
                                              GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_sa_mng_ext_curr_act_mng_sport_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int i) {
        // Position i indexes the list directly, so getItemCount must report the same list's size.
        // A null entry skips every text field but still gets click handlers.
        final SAMngExtCurrActMngSportAllResponse.Datum singleObj = dataList.get(i);
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    viewHolder.txtSchoolName.setText(singleObj.getSchoolName());
                if (!TextUtils.isEmpty(singleObj.getSportName()))
                    viewHolder.txtSportName.setText(singleObj.getSportName());
                // getSportPlayer() may be null; the count is then cleared so a recycled view does
                // not keep an earlier row's count, and the status switch below still runs.
                if (singleObj.getSportPlayer() != null && !TextUtils.isEmpty(singleObj.getSportPlayer().toString()))
                    viewHolder.txtTotalPlayer.setText(singleObj.getSportPlayer().toString());
                else
                    viewHolder.txtTotalPlayer.setText("");

                // Status arrives as a string code: "1" shows green ACTIVE, "0" and "2" both show
                // red IN-ACTIVE, and any other code, such as "3", clears the text and sets it
                // black. A null status makes the string switch throw, which the catch below logs.
                switch (singleObj.getStatus()) {
                    case "1":
                        viewHolder.txtStatus.setText("ACTIVE");
                        viewHolder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "0":
                    case "2":
                        viewHolder.txtStatus.setText("IN-ACTIVE");
                        viewHolder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        viewHolder.txtStatus.setText("");
                        viewHolder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            } catch (Exception e) {
                // An exception while filling fields is logged and the rest of this row's fields
                // are skipped, but the click listeners below are still attached.
                e.printStackTrace();
            }
        }
        // Listeners are set on every bind because holders are reused. Each captures the final
        // singleObj of this bind, so a tap reports the item at this position, even when that item
        // is null.
        viewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per list entry, with no extra header or footer positions.
        return dataList.size();
    }

    /**
     * Caches the row's views once, when the row is inflated, so binding does not search the layout
     * each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSportName, txtTotalPlayer, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSportName = view.findViewById(R.id.txtSportName);
            txtTotalPlayer = view.findViewById(R.id.txtTotalPlayer);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
