/*
 * Lists holiday records as cards showing school, date, reason and academic session, with edit and
 * delete icons that pass the row's data object to caller-supplied listeners. onCreateViewHolder
 * inflates each card and MyViewHolder finds its views once. onBindViewHolder fills the card by
 * position from the caller's list, which the adapter holds without copying. There is one view
 * type, so adapter positions and list indexes are the same.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.payroll.holiday;

import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.holiday.SAPayRollHolidayListResponse;

import java.util.List;

public class SAPayRollHolidayListAdapter extends RecyclerView.Adapter<SAPayRollHolidayListAdapter.MyViewHolder> {
    private Context context;
    private List<SAPayRollHolidayListResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersEdit, genericEventListenersDelete;

    public SAPayRollHolidayListAdapter(Context context,
                                       List<SAPayRollHolidayListResponse.Datum> dataList,
                                       GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_sa_payroll_holiday_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int i) {
        // A null entry leaves all four fields blank, and its edit and delete taps then report
        // null.
        final SAPayRollHolidayListResponse.Datum singleObj = dataList.get(i);
        // Blanking first matters because the checks below only set text for non-empty values.
        // Without it, a reused card would keep an earlier holiday's school, date, reason or
        // session.
        viewHolder.txtSchoolName.setText("");
        viewHolder.txtHolidayDate.setText("");
        viewHolder.txtReason.setText("");
        viewHolder.txtAcademicSession.setText("");
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    viewHolder.txtSchoolName.setText(singleObj.getSchoolName());
                // Date, reason and session go through toString(), so a null one throws. The catch
                // ends the block and the later fields stay blank. Empty values also
                // leave the field blank.
                if (!TextUtils.isEmpty(singleObj.getHolidayDate().toString()))
                    viewHolder.txtHolidayDate.setText(singleObj.getHolidayDate().toString());
                if (!TextUtils.isEmpty(singleObj.getHolidayReason().toString()))
                    viewHolder.txtReason.setText(singleObj.getHolidayReason().toString());
                if (!TextUtils.isEmpty(singleObj.getSessionYearName().toString()))
                    viewHolder.txtAcademicSession.setText(singleObj.getSessionYearName().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Click handlers are set outside the try, so they are attached even when filling the
        // fields threw. Each passes the item captured for this position at bind time.
        viewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per list entry.
        return dataList.size();
    }

    /**
     * Holds the card's views, looked up once per inflated row and reused on every later bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtHolidayDate, txtReason, txtAcademicSession;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtHolidayDate = view.findViewById(R.id.txtHolidayDate);
            txtReason = view.findViewById(R.id.txtReason);
            txtAcademicSession = view.findViewById(R.id.txtAcademicSession);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
