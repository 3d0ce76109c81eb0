/*
 * Shows the classes of a list response as row cards. Each card has the school name, session, class
 * name, seat count, sort order and a coloured status. onBindViewHolder writes each text field from
 * the entry, clearing the first four fields when the value is missing. It maps "Active" to green
 * ACTIVE, "Inactive" to red IN-ACTIVE and other values to blank black text. Tapping the edit icon
 * passes the bound entry to the listener given to the constructor.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_class;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_class.SAMSMCAllClassResponse;

import java.util.List;

public class SAMSMCAllClassesAdapter extends RecyclerView.Adapter<SAMSMCAllClassesAdapter.MyViewHolder> {

    private Context context;
    private List<SAMSMCAllClassResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAMSMCAllClassesAdapter(Context context, List<SAMSMCAllClassResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_ms_classes_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the edit listener can capture it; each rebind replaces the listener with one
        // for the new entry.
        final SAMSMCAllClassResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // An exception here is printed and swallowed, and the fields after the failing step
            // are not written on this bind.
            try {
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
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                } else {
                    holder.txtClassName.setText("");
                }
                // A null seat count clears the field. A non-null number never gives an empty
                // string, so the emptiness check always passes for it.
                if (singleObj.getTotalSeats() != null && !TextUtils.isEmpty(singleObj.getTotalSeats().toString())) {
                    // A seat count of 40 is written as the text "40" through its toString.
                    holder.txtSeats.setText(singleObj.getTotalSeats().toString());
                } else {
                    holder.txtSeats.setText("");
                }
                // A null sort order throws and leaves the status unbound.
                if (!TextUtils.isEmpty(singleObj.getSortOrder().toString())) {
                    // Unlike the fields above, an empty sort order has no else branch, so the
                    // order view keeps whatever text it already had.
                    holder.txtOrder.setText(singleObj.getSortOrder().toString());
                }

                // A String switch matches with equals, so only the exact values "Active" and
                // "Inactive" get a coloured label. A null class status throws inside the try and
                // is printed by the catch.
                switch (singleObj.getClassStatus()) {
                    case "Active":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "Inactive":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    // The colour is reset along with the text because a recycled holder may still
                    // be green or red from its previous entry.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set outside the null check, so a null entry still gets a listener and a tap passes null
        // to callBack.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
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
     * Caches the six text views, edit icon and card after one lookup per inflated row, so binding
     * only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtSession, txtClassName, txtSeats, txtOrder, txtStatus;
        AppCompatImageView imgEdit;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = (AppCompatTextView) itemView.findViewById(R.id.txtSchoolName);
            txtSession = (AppCompatTextView) itemView.findViewById(R.id.txtSession);
            txtClassName = (AppCompatTextView) itemView.findViewById(R.id.txtClassName);
            txtSeats = (AppCompatTextView) itemView.findViewById(R.id.txtSeats);
            txtOrder = (AppCompatTextView) itemView.findViewById(R.id.txtOrder);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            imgEdit = (AppCompatImageView) itemView.findViewById(R.id.imgEdit);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
