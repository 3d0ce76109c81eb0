/*
 * Shows a class-wise strength report as a RecyclerView list, one card per class, with school,
 * session year, class name, class strength and total seats. onCreateViewHolder inflates a row and
 * caches its text views in MyViewHolder, and onBindViewHolder fills them from the Datum at that
 * position. The rows set no click handling.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_reports;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_reports.SAMngSchoolMngReportClassWiseStrengthReportAllResponse;

import java.util.List;

public class SAMSMRClassWiseStrengthRepoListAdapter extends RecyclerView.Adapter<SAMSMRClassWiseStrengthRepoListAdapter.MyViewHolder> {
    private Context context;
    private List<SAMngSchoolMngReportClassWiseStrengthReportAllResponse.Datum> dataList;
    /**
     * Passed in and kept, but not called by this class's binding code.
     */
    private GenericEventListeners genericEventListeners;

    public SAMSMRClassWiseStrengthRepoListAdapter(Context context, List<SAMngSchoolMngReportClassWiseStrengthReportAllResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_ms_mr_class_wise_strength_list, parent, false);
        return new SAMSMRClassWiseStrengthRepoListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SAMSMRClassWiseStrengthRepoListAdapter.MyViewHolder holder, int position) {

        // The position is expected to lie within the size that getItemCount returns for dataList.
        final SAMngSchoolMngReportClassWiseStrengthReportAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // Strength and seat counts are turned into text with toString(). A null count clears
            // its view so a recycled row does not keep another class's number.
            try {
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                }
                // Example: a class strength of 35 and total seats of 40 show "35" and "40".
                // txtAvailability shows the total seat count as given, not a count of remaining
                // seats.
                holder.txtStrength.setText(singleObj.getClassStrength() != null ? singleObj.getClassStrength().toString() : "");
                holder.txtAvailability.setText(singleObj.getTotalSeats() != null ? singleObj.getTotalSeats().toString() : "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    @Override
    public int getItemCount() {
        // One row per report entry. An empty list shows no rows.
        return dataList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding can reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSession, txtClassName, txtStrength, txtAvailability;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSession = view.findViewById(R.id.txtSession);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtStrength = view.findViewById(R.id.txtStrength);
            txtAvailability = view.findViewById(R.id.txtAvailability);

            cardView = view.findViewById(R.id.cardView);
        }
    }

}
