/*
 * Renders club house records as RecyclerView rows showing the school, the club name, the club
 * color name and a colored status label, with edit and delete icons. The caller supplies the list
 * and two GenericEventListeners. Tapping an icon sends the row's record to the matching listener.
 * Here the status string is matched directly, with no String.valueOf or null mapping before the
 * switch.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseAllResponse;

import java.util.List;

public class SAMngExtCurrActMngClubHouseListAdapter extends RecyclerView.Adapter<SAMngExtCurrActMngClubHouseListAdapter.MyViewHolder> {

    private Context context;
    /**
     * A reference to the caller's list, read on each bind and count, so the caller must notify the
     * adapter after changing it.
     */
    private List<SAMngExtCurrActMngClubHouseAllResponse.Datum> dataList;
    /**
     * Given the row's record when its edit icon is tapped; the delete listener gets it for the
     * delete icon.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    public SAMngExtCurrActMngClubHouseListAdapter(Context context, List<SAMngExtCurrActMngClubHouseAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public SAMngExtCurrActMngClubHouseListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params apply, and attachToRoot is false so
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_ext_curr_act_mng_club_house_list, parent, false);
        return new SAMngExtCurrActMngClubHouseListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SAMngExtCurrActMngClubHouseListAdapter.MyViewHolder holder, int position) {
        // The record is re-read by position on each bind because holders are recycled between
        // rows.
        SAMngExtCurrActMngClubHouseAllResponse.Datum singleObj = dataList.get(position);
        // With a null record none of the four text views is updated, yet both click handlers are
        // still attached below.
        if (singleObj != null) {
            // Any exception while binding is printed and swallowed, so the icon handlers are still
            // wired afterwards.
            try {
                // Each field is written only when its value is non-empty; otherwise the view is
                // cleared.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    // Without this clearing, a recycled holder would keep the previous record's
                    // school name.
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getClubName())) {
                    holder.txtClubName.setText(singleObj.getClubName());
                } else {
                    holder.txtClubName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getClubColorName())) {
                    holder.txtClubColorName.setText(singleObj.getClubColorName());
                } else {
                    holder.txtClubColorName.setText("");
                }
                switch (singleObj.getStatus()) {
                    // "1" yields ACTIVE in green, and both "2" and "0" yield IN-ACTIVE in red. For
                    // example, a house with status "2" shows a red IN-ACTIVE.
                    case "1":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "2":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case "0":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    // Any other code empties the label and resets it to black, so a recycled row
                    // drops its earlier color.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Handlers are replaced on every bind so each reused holder reports the record it
        // currently shows.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the held list each time, so it follows the list's current size.
        return dataList.size();
    }

    /**
     * Caches the row's four text views, both icons and the card when the row is inflated, so bind
     * calls can use them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtClubName, txtClubColorName, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(final View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtClubName = view.findViewById(R.id.txtClubName);
            txtClubColorName = view.findViewById(R.id.txtClubColorName);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
