/*
 * Shows fee waiver records as rows of a RecyclerView, one row per element of the list passed in,
 * and sends a tapped row's record out through one of two callbacks. The constructor stores the
 * list and both listeners. onCreateViewHolder inflates the row layout, and MyViewHolder looks up
 * its views once. onBindViewHolder then fills those views from the record at each position and
 * attaches the click handlers. The list is kept by reference, so the item count and each bind read
 * its contents at the time of the call.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_waiver_off;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffAllResponse;

import java.util.List;

public class SAFeeMngMngFeeWaiverOffListAdapter extends RecyclerView.Adapter<SAFeeMngMngFeeWaiverOffListAdapter.MyViewHolder>{

    private Context context;
    private List<SAFeeMngMngFeeWaiverOffAllResponse.Datum> dataList;
    /**
     * The first listener receives the record when the edit icon is tapped; the second receives it
     * when the status icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit,genericEventListenersStatus;

    public SAFeeMngMngFeeWaiverOffListAdapter(Context context, List<SAFeeMngMngFeeWaiverOffAllResponse.Datum> dataList,
                                              GenericEventListeners genericEventListenersEdit,
                                              GenericEventListeners genericEventListenersStatus) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersStatus = genericEventListenersStatus;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with attachToRoot false so RecyclerView attaches it itself; the
        // parent is passed only so the row's own layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_fee_mng_mng_fee_wavier_off_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final SAFeeMngMngFeeWaiverOffAllResponse.Datum singleObj = dataList.get(position);

        // A null element skips every text and icon update. It still gets the click listeners
        // below, which then pass null to the callbacks.
        if(singleObj !=null) {
            try {

                // Each text is written only when non-empty, so an empty value leaves whatever text
                // the reused view showed before. Only the remark falls back to a fixed message.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }

                if (!TextUtils.isEmpty(singleObj.getStudentName())) {
                    holder.txtStudentName.setText(singleObj.getStudentName());
                }

                if (!TextUtils.isEmpty(singleObj.getSessionName())) {
                    holder.txtAcademicSession.setText(singleObj.getSessionName());
                }

                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                }
                if (!TextUtils.isEmpty(singleObj.getTimestamp())) {
                    holder.txtWaiveDate.setText(singleObj.getTimestamp());
                }
                if (!TextUtils.isEmpty(singleObj.getRemark())) {
                    holder.txtRemark.setText(singleObj.getRemark());
                }else {
                    holder.txtRemark.setText("No Remark Found");
                }

                    // Status "0" shows the red cross and "1" the correction icon, and any other
                    // value leaves the icon unchanged. A null status throws out of the switch into
                    // the catch below, after the text fields are already set.
                    switch (singleObj.getStatus()){
                        case "0":
                            holder.imgStatus.setImageResource(R.drawable.ic_cross_red);
                            break;
                        case "1":
                            holder.imgStatus.setImageResource(R.drawable.ic_correction);
                            break;
                    }

            }
            catch (Exception ex){
                ex.printStackTrace();
            }

        }

        // Listeners are set again on every bind, replacing the ones from the holder's previous
        // row, so a reused holder always reports the record it now shows.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        holder.imgStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersStatus.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so an empty list shows no rows.
        return dataList.size();
    }


    /**
     * Holds the row's views, found once per inflated row rather than on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName,txtStudentName,txtAcademicSession,txtClassName,txtWaiveDate,txtRemark;
        AppCompatImageView imgEdit,imgStatus;
        CardView cardView;


        MyViewHolder(View view) {

            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtAcademicSession = view.findViewById(R.id.txtAcademicSession);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtWaiveDate = view.findViewById(R.id.txtWaiveDate);
            txtRemark = view.findViewById(R.id.txtRemark);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgStatus = view.findViewById(R.id.imgStatus);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
