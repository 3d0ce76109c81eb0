/*
 * Shows extra-curricular activities as rows, each with school, activity name, category, start, end
 * and a status label, and reports the row's item when its edit or delete icon is tapped. The
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its views in MyViewHolder. It
 * then calls onBindViewHolder to fill them from dataList at a position and attach the click
 * handlers. Status is read as text and first translated into an internal code, and a second switch
 * turns that code into the label and colour.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_activities.activities;

import android.content.Context;
import android.graphics.Color;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAllActivityResponse;

import java.util.List;

public class SAMngExtCurrActAllActivityListAdapter extends RecyclerView.Adapter<SAMngExtCurrActAllActivityListAdapter.MyViewHolder> {
    private Context context;

    /**
     * Kept as the caller's list object. It must be non-null, and changes to it appear only once
     * the caller notifies the adapter.
     */
    private List<SAMngExtCurrActAllActivityResponse.Datum> dataList;
    /**
     * Receives the bound item on a tap of the edit icon; the delete listener receives it on a tap
     * of the delete icon.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    /**
     * Resolves every row view once at inflation so rebinding a recycled row only assigns text and
     * colours.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView txtSchoolName;
        AppCompatTextView txtActivityName;
        AppCompatTextView txtActivityCategory;
        AppCompatTextView txtActivityStart;
        AppCompatTextView txtActivityEnd;
        AppCompatTextView txtStatus;
        AppCompatImageView imgEdit;
        AppCompatImageView imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtActivityName = itemView.findViewById(R.id.txtActivityName);
            txtActivityCategory = itemView.findViewById(R.id.txtActivityCategory);
            txtActivityStart = itemView.findViewById(R.id.txtActivityStart);
            txtActivityEnd = itemView.findViewById(R.id.txtActivityEnd);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    public SAMngExtCurrActAllActivityListAdapter(Context context, List<SAMngExtCurrActAllActivityResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row; parent gives the row
        // its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_mng_ext_curr_act_all_activity_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SAMngExtCurrActAllActivityResponse.Datum singleObj = dataList.get(position);

        // A null item, or an exception in any call below, leaves later views holding a recycled
        // row's earlier values, since only these branches overwrite them.
        if (singleObj != null) {
            try {
                // Each text field follows the same rule: a non-empty value is shown, and anything
                // else is replaced with empty text so old row text is cleared.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getActivityName())) {
                    holder.txtActivityName.setText(singleObj.getActivityName());
                } else {
                    holder.txtActivityName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getActivityCategoryName())) {
                    holder.txtActivityCategory.setText(singleObj.getActivityCategoryName());
                } else {
                    holder.txtActivityCategory.setText("");
                }
                // Start and end values are shown exactly as the item returns them, with no parsing
                // or formatting.
                if (!TextUtils.isEmpty(singleObj.getActivityStart())) {
                    holder.txtActivityStart.setText(singleObj.getActivityStart());
                } else {
                    holder.txtActivityStart.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getActivityEnd())) {
                    holder.txtActivityEnd.setText(singleObj.getActivityEnd());
                } else {
                    holder.txtActivityEnd.setText("");
                }
                // -1 is the default code, kept for any value other than "0", "1" or "2", such as
                // "7", and it leads to empty black text.
                int status = -1;
                // A null status is switched on as the string "null" and so keeps -1, which falls
                // to the default.
                switch (String.valueOf(singleObj.getStatus())) {
                    // Translation: "0" becomes code 2 and "2" becomes code 1, both giving red
                    // IN-ACTIVE, while "1" becomes code 0 and gives green ACTIVE.
                    case "0":
                        status = 2;
                        break;
                    case "1":
                        status = 0;
                        break;
                    case "2":
                        status = 1;
                        break;
                }
                // Every branch sets both the text and the colour, so a recycled row cannot keep
                // the previous item's colour.
                switch (status) {
                    case 0:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 1:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Handlers are set on every bind so each tap reports the item captured for this position,
        // replacing the handler from the row's earlier use. A null item is reported as null.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
