/*
 * Shows one attendance record per row in a RecyclerView. Each bind reads the record at the given
 * position from the supplied list and reformats its day string for display. It then maps the
 * one-letter status code to a coloured label and blanks the remark. Tapping a row's card hands the
 * whole record to the listener passed to the constructor. The list is held by reference, so the
 * row count and contents follow whatever the caller's list holds when the view asks.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAttendanceResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StudentAttendanceAdapter extends RecyclerView.Adapter<StudentAttendanceAdapter.MyViewHolder> {
    private Context context;
    /**
     * Backing list shared with the caller; each position RecyclerView passes to onBindViewHolder
     * indexes straight into it.
     */
    private List<StudentAttendanceResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentAttendanceAdapter(Context context, List<StudentAttendanceResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Looks up the row views once per inflated layout, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtDate, txtPresentAbsentMedical, txtRemark;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtPresentAbsentMedical = itemView.findViewById(R.id.txtPresentAbsentMedical);
            txtRemark = itemView.findViewById(R.id.txtRemark);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_attendance, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null record skips all text updates but still gets a click handler below, so the
        // listener can be called with null.
        final StudentAttendanceResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // Any exception here, including a ParseException from the day string, leaves the block
            // at that point, so the status and remark steps after it are not run for that bind.
            try {
                if (TextUtils.isEmpty(singleObj.getAttendanceDay())) {
                    holder.txtDate.setText("");
                } else {
                    // The input must be dashed year-month-day; the output pattern gives
                    // abbreviated weekday, comma, abbreviated month, two-digit day and four-digit
                    // year.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date dt = sdf.parse(singleObj.getAttendanceDay());
                    SimpleDateFormat sdfs = new SimpleDateFormat("E, MMM dd yyyy");
                    String strDate = sdfs.format(dt);
                    holder.txtDate.setText(strDate);
                }

                if (TextUtils.isEmpty(singleObj.getPresent())) {
                    holder.txtPresentAbsentMedical.setText("");
                    holder.txtPresentAbsentMedical.setTextColor(Color.BLACK);
                } else {
                    // A switch on a String compares with equals, so codes are case-sensitive: "a"
                    // or "Present" both fall to the "No Data Found" label.
                    switch (singleObj.getPresent()) {
                        case "A":
                            holder.txtPresentAbsentMedical.setText("Absent");
                            holder.txtPresentAbsentMedical.setTextColor(Color.RED);
                            break;
                        case "M":
                            holder.txtPresentAbsentMedical.setText("Medical");
                            holder.txtPresentAbsentMedical.setTextColor(Color.YELLOW);
                            break;
                        case "P":
                            holder.txtPresentAbsentMedical.setText("Present");
                            holder.txtPresentAbsentMedical.setTextColor(Color.GREEN);
                            break;
                        default:
                            holder.txtPresentAbsentMedical.setText("No Data Found");
                            holder.txtPresentAbsentMedical.setTextColor(Color.BLACK);
                    }
                }
                // The remark is always blanked here, whatever the record holds.
                holder.txtRemark.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set on every bind, replacing the previous item's handler on this holder, so a tap
        // reports the record bound most recently.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list; the list must not be null.
        return dataList.size();
    }
}
