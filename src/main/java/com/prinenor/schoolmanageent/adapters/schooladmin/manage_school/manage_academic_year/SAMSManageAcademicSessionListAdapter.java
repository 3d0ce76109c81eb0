/*
 * Shows the academic sessions of a list response as row cards. Each card has the school name,
 * session name, display order, start and end dates, months in session and a coloured status. Each
 * text field is set to its value, or to an empty string when the value is missing or empty, so a
 * recycled row is overwritten rather than appended to. The status maps "Active" to green ACTIVE,
 * "Inactive" to red IN-ACTIVE, and any other value to blank black text. Tapping the edit icon
 * passes the bound entry to the listener given to the constructor.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_academic_year;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year.SAMCAcademicYearListResponse;

import java.util.List;

public class SAMSManageAcademicSessionListAdapter extends RecyclerView.Adapter<SAMSManageAcademicSessionListAdapter.MyViewHolder> {

    private Context context;
    private List<SAMCAcademicYearListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAMSManageAcademicSessionListAdapter(Context context, List<SAMCAcademicYearListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_ms_academic_year_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the edit listener can capture it; each bind replaces the listener with one for
        // this position's entry.
        final SAMCAcademicYearListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // An exception here is printed and skips the fields after the failing step, but the
            // edit listener below is still set.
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
                // A null display order clears the field, and binding continues with the fields
                // after it.
                if (singleObj.getDisplayOrder() != null) {
                    holder.txtDisplayOrder.setText(singleObj.getDisplayOrder().toString());
                } else {
                    holder.txtDisplayOrder.setText("");
                }
                // Start and end dates are shown exactly as received, with no parsing or
                // reformatting.
                if (!TextUtils.isEmpty(singleObj.getFldStartDate())) {
                    holder.txtStartSession.setText(singleObj.getFldStartDate());
                } else {
                    holder.txtStartSession.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldEndDate())) {
                    holder.txtEndSession.setText(singleObj.getFldEndDate());
                } else {
                    holder.txtEndSession.setText("");
                }

                // This follows the display order rule: a null count clears the field.
                if (singleObj.getTotolmonthinsession() != null) {
                    holder.txtSessionMonths.setText(singleObj.getTotolmonthinsession().toString());
                } else {
                    holder.txtSessionMonths.setText("");
                }

                // A String switch matches with equals, so it is case-sensitive and "active" falls
                // to the default. A null status makes the switch throw a NullPointerException,
                // which the catch below prints.
                switch (singleObj.getStatus()) {
                    case "Active":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "Inactive":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    // The colour is reset as well as the text because the holder may still carry
                    // green or red from the entry it showed before.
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
     * Caches the row's seven text views, edit icon and card after one lookup per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtSession,
                txtDisplayOrder, txtStartSession,
                txtEndSession, txtSessionMonths, txtStatus;
        AppCompatImageView imgEdit;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = (AppCompatTextView) itemView.findViewById(R.id.txtSchoolName);
            txtSession = (AppCompatTextView) itemView.findViewById(R.id.txtSession);
            txtDisplayOrder = (AppCompatTextView) itemView.findViewById(R.id.txtDisplayOrder);
            txtStartSession = (AppCompatTextView) itemView.findViewById(R.id.txtStartSession);
            txtEndSession = (AppCompatTextView) itemView.findViewById(R.id.txtEndSession);
            txtSessionMonths = (AppCompatTextView) itemView.findViewById(R.id.txtSessionMonths);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            imgEdit = (AppCompatImageView) itemView.findViewById(R.id.imgEdit);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
