/*
 * Lists school sections in a RecyclerView, one card per section, with school, session year,
 * section name, seat count, class, sort order and status. A row's record goes to a single callback
 * when its edit icon is tapped. onCreateViewHolder inflates a row and caches its views in
 * MyViewHolder, and onBindViewHolder fills them from the Datum at that position in dataList.
 * getItemCount reads the same list, so the owner must notify the adapter after changing it.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_section;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_section.SAMSMSGetAllSectionResponse;

import java.util.List;

public class SAMSMSAllSectionListAdapter extends RecyclerView.Adapter<SAMSMSAllSectionListAdapter.MyViewHolder> {
    private Context context;
    private List<SAMSMSGetAllSectionResponse.Datum> dataList;
    /**
     * Receives the Datum of the row whose edit icon was tapped.
     */
    private GenericEventListeners genericEventListeners;

    public SAMSMSAllSectionListAdapter(Context context, List<SAMSMSGetAllSectionResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_ms_section_list, parent, false);
        return new SAMSMSAllSectionListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SAMSMSAllSectionListAdapter.MyViewHolder holder, int position) {

        // The position is expected to lie within the size that getItemCount returns for dataList.
        final SAMSMSGetAllSectionResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            try {
                // These text fields are set in both branches, so a recycled row does not keep
                // another section's text.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                } else {
                    holder.txtSession.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSectionName())) {
                    holder.txtSectionName.setText(singleObj.getSectionName());
                } else {
                    holder.txtSectionName.setText("");
                }
                // A null seat count clears the field. A null sort order throws, and the catch
                // below stops filling the rest of this row, status included.
                if (singleObj.getSectionSeat() != null && !TextUtils.isEmpty(singleObj.getSectionSeat().toString())) {
                    holder.txtSeats.setText(singleObj.getSectionSeat().toString());
                } else {
                    holder.txtSeats.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                } else {
                    holder.txtClassName.setText("");
                }
                // The sort order is shown through toString(). For example, an order of 3 shows
                // "3".
                if (!TextUtils.isEmpty(singleObj.getSortOrder().toString())) {
                    holder.txtOrder.setText(singleObj.getSortOrder().toString());
                }
                String status = singleObj.getSectionStatus();
                // Matching is exact and case-sensitive. "Active" gives green ACTIVE and "Inactive"
                // gives red IN-ACTIVE, while "active" or any other text gives blank text in black.
                switch (status) {
                    case "Active":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "Inactive":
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

        // The listener is set again on each bind, so a recycled row passes the record now at its
        // position. When singleObj is null, the callback receives null.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });

    }



    @Override
    public int getItemCount() {
        // One row per section entry. An empty list shows no rows.
        return dataList.size();
    }

    /**
     * Caches the row's views once when the row is inflated, so binding does no findViewById
     * lookups while scrolling.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSession, txtSectionName, txtSeats, txtClassName, txtOrder, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSession = view.findViewById(R.id.txtSession);
            txtSectionName = view.findViewById(R.id.txtSectionName);
            txtSeats = view.findViewById(R.id.txtSeats);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtOrder = view.findViewById(R.id.txtOrder);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
