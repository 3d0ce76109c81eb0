/*
 * Shows holiday records as a RecyclerView list, one card per record, and hands a row's record to
 * the edit callback or the delete callback when the matching icon is tapped. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in MyViewHolder. It then calls
 * onBindViewHolder for each position to fill those cached views from dataList. The adapter keeps
 * the caller's list as given, so getItemCount reads whatever the list holds when RecyclerView
 * asks, and the owner must notify the adapter after changing the list.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_holiday;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAllResponse;

import java.util.List;

public class SAMngSchoolMngHolidayAllAdapter extends RecyclerView.Adapter<SAMngSchoolMngHolidayAllAdapter.MyViewHolder> {
    private Context context;
    /**
     * Each index is one row. The same list backs getItemCount and onBindViewHolder, so both see
     * the same size between notifications.
     */
    private List<SAMngSchoolMngHolidayAllResponse.Datum> dataList;
    /**
     * Receives the bound Datum when a row's edit icon is tapped. The delete listener below works
     * the same way for the delete icon.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    public SAMngSchoolMngHolidayAllAdapter(Context context, List<SAMngSchoolMngHolidayAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params and leaves
        // attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_mng_school_mng_holiday_list, parent, false);
        return new SAMngSchoolMngHolidayAllAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SAMngSchoolMngHolidayAllAdapter.MyViewHolder holder, int position) {

        // The position comes from RecyclerView and is expected to lie within the size that
        // getItemCount reported for dataList.
        final SAMngSchoolMngHolidayAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // Any exception while filling the row is printed, and the fields after it in this row
            // are left unset. A null end date or null status is shown as empty text.
            try {
                // Each text field is set in both branches, so a recycled row never keeps text from
                // the record it showed before.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getHolidayTittle())) {
                    holder.txtHolidayTitle.setText(singleObj.getHolidayTittle());
                } else {
                    holder.txtHolidayTitle.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getHolidayDesc())) {
                    holder.txtHolidayDescription.setText(singleObj.getHolidayDesc());
                } else {
                    holder.txtHolidayDescription.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldSessionName())) {
                    holder.txtSession.setText(singleObj.getFldSessionName());
                } else {
                    holder.txtSession.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getStartDate())) {
                    holder.txtStartDate.setText(singleObj.getStartDate());
                } else {
                    holder.txtStartDate.setText("");
                }
                // The end date is read through toString(), so it is not used as a String directly.
                // Its text form is what gets checked and shown.
                if (singleObj.getEndDate() != null && !TextUtils.isEmpty(singleObj.getEndDate().toString())) {
                    holder.txtEndDate.setText(singleObj.getEndDate().toString());
                } else {
                    holder.txtEndDate.setText("");
                }
                String status = singleObj.getStatus();
                // Example: "1" gives green ACTIVE, "0" and "2" both give red IN-ACTIVE, and "" or
                // any other value gives blank text in black. Setting the colour in every branch
                // stops a recycled row from keeping the previous row's colour.
                switch (status == null ? "" : status) {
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
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Listeners are set again on every bind, so a recycled row reports the record now at its
        // position and not the one it held before. When singleObj is null, the callback receives
        // null.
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
        // One row per list entry. An empty list shows no rows.
        return dataList.size();
    }

    /**
     * Caches the row's views once when the row is inflated, so binding does no findViewById
     * lookups while scrolling.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtHolidayTitle, txtHolidayDescription, txtSession, txtStartDate, txtEndDate, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtHolidayTitle = view.findViewById(R.id.txtHolidayTitle);
            txtHolidayDescription = view.findViewById(R.id.txtHolidayDescription);
            txtSession = view.findViewById(R.id.txtSession);
            txtStartDate = view.findViewById(R.id.txtStartDate);
            txtEndDate = view.findViewById(R.id.txtEndDate);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
