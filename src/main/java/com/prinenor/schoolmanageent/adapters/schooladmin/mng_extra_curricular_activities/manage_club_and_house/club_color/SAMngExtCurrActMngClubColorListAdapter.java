/*
 * Shows club color records as RecyclerView rows with the school name, the color name and a colored
 * status label, plus edit and delete icons. The caller passes the list and two
 * GenericEventListeners, and a tap on either icon sends that row's record to the matching one.
 * Before matching, the status goes through String.valueOf, so it is compared as text whatever type
 * getStatus returns.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAllResponse;

import java.util.List;

public class SAMngExtCurrActMngClubColorListAdapter extends RecyclerView.Adapter<SAMngExtCurrActMngClubColorListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stored by reference and read on every bind and count, so the caller must notify the adapter
     * after changing it.
     */
    private List<SAMngExtCurrActMngClubColorAllResponse.Datum> dataList;
    /**
     * Called with the row's record when its edit icon is tapped; the delete listener is called the
     * same way for the delete icon.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    public SAMngExtCurrActMngClubColorListAdapter(Context context, List<SAMngExtCurrActMngClubColorAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public SAMngExtCurrActMngClubColorListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_ext_curr_act_mng_club_color_list, parent, false);
        return new SAMngExtCurrActMngClubColorListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SAMngExtCurrActMngClubColorListAdapter.MyViewHolder holder, int position) {
        // Looked up by position on each bind, since holders are recycled across rows.
        SAMngExtCurrActMngClubColorAllResponse.Datum singleObj = dataList.get(position);
        // A null record leaves the views untouched, yet the click handlers are still set and would
        // hand null to the listeners.
        if (singleObj != null) {
            // Failures while setting text are printed and ignored, so the click handlers are
            // attached anyway.
            try {
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    // Blanking keeps a recycled row from showing the previous record's school.
                    holder.txtSchoolName.setText("");
                }
                // Only a non-empty color name is written; otherwise the view is cleared.
                if (!TextUtils.isEmpty(singleObj.getClubColorName())) {
                    holder.txtClubColorName.setText(singleObj.getClubColorName());
                } else {
                    holder.txtClubColorName.setText("");
                }
                // A null status falls through to the default branch.
                switch (String.valueOf(singleObj.getStatus())) {
                    // Because the value passes through String.valueOf, an integer 1 and the string
                    // "1" both land here as ACTIVE in green. Codes "2" and "0" both give a red
                    // IN-ACTIVE.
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
                    // Unknown codes blank the label and set it back to black, wiping any color
                    // left by the holder's previous row.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rebinding the handlers each time makes a recycled holder report its current record
        // rather than an older one.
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
        // Reports as many rows as the held list has entries.
        return dataList.size();
    }

    /**
     * Caches the row's views when the row is inflated so binding can reach them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtClubColorName, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(final View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtClubColorName = view.findViewById(R.id.txtClubColorName);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
