/*
 * Shows a child's attendance as one card per day. Each card has a readable date, a status word
 * decoded from a one-letter code, and a remark. onBindViewHolder reparses the day string on each
 * bind and fills the three text views in order, so a failure at the date leaves the later two
 * unset. No click listener is attached to the rows.
 */
package com.prinenor.schoolmanageent.adapters.parents;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildAttendanceListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ParentsChildAttendanceListAdapter extends RecyclerView.Adapter<ParentsChildAttendanceListAdapter.MyViewHolder> {

    private Context context;
    private List<ParentsChildAttendanceListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public ParentsChildAttendanceListAdapter(Context context, List<ParentsChildAttendanceListResponse.Datum> dataList,
                                             GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_parents_child_attendance, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final ParentsChildAttendanceListResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            try {
                // An empty day clears the date view rather than leaving a recycled row's date.
                if (TextUtils.isEmpty(singleObj.getAttendanceDay())) {
                    holder.txtDate.setText("");
                } else {

                    // Input must match yyyy-MM-dd; otherwise parse throws and the catch below
                    // prints the error, leaving status and remark unset for this row.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(singleObj.getAttendanceDay());
                    // The output is an abbreviated weekday, an abbreviated month, a two-digit day
                    // and a four-digit year. The names come from the default locale because no
                    // Locale is passed.
                    String formattedDate = new SimpleDateFormat("E, MMM dd yyyy").format(date);
                    holder.txtDate.setText(formattedDate);
                }
                if (TextUtils.isEmpty(singleObj.getPresent())) {
                    holder.txtPresentAbsentMedical.setText("");
                } else {
                    // Codes are case-sensitive: P is Present, A is Absent, M is Medical, and any
                    // other non-empty code shows No Data Found.
                    switch (singleObj.getPresent()) {
                        case "P":
                            holder.txtPresentAbsentMedical.setText("Present");
                            break;

                        case "A":
                            holder.txtPresentAbsentMedical.setText("Absent");
                            break;

                        case "M":
                            holder.txtPresentAbsentMedical.setText("Medical");
                            break;

                        default:
                            holder.txtPresentAbsentMedical.setText("No Data Found");
                            break;
                    }
                }
                // The remark is set without an emptiness check, so whatever getRemark returns goes
                // straight to the view.
                holder.txtRemark.setText(singleObj.getRemark());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtDate, txtPresentAbsentMedical, txtRemark;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtDate = (AppCompatTextView) itemView.findViewById(R.id.txtDate);
            txtPresentAbsentMedical = (AppCompatTextView) itemView.findViewById(R.id.txtPresentAbsentMedical);
            txtRemark = (AppCompatTextView) itemView.findViewById(R.id.txtRemark);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
