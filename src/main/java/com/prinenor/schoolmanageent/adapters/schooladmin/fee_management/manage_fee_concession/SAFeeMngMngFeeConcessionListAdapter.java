/*
 * Lists fee concession records, one card per record showing school, student, session, class,
 * concession amount, timestamp, remark and a status icon. onBindViewHolder fills the row from the
 * record at its position. It falls back to "No Remark Found" when the remark is empty and picks
 * the status icon from a "0"/"1" code. Two icons forward taps to separate listeners passed to the
 * constructor: the edit icon to one and the status icon to the other, each with the bound record.
 * The caller's list is kept by reference and sets the row count.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionAllResponse;

import java.util.List;

public class SAFeeMngMngFeeConcessionListAdapter extends RecyclerView.Adapter<SAFeeMngMngFeeConcessionListAdapter.MyViewHolder> {
    private Context context;
    private List<SAFeeMngMngFeeConcessionAllResponse.Datum> dataList;
    /**
     * Called with the record whose edit icon was tapped.
     */
    private GenericEventListeners genericEventListenersEdit;
    /**
     * Called with the record whose status icon was tapped, so the caller can act on that record's
     * status.
     */
    private GenericEventListeners genericEventListenersStatus;

    public SAFeeMngMngFeeConcessionListAdapter(Context context, List<SAFeeMngMngFeeConcessionAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersStatus) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersStatus = genericEventListenersStatus;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the concession row layout without attaching it, since RecyclerView adds rows to
        // the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_fee_mng_mng_fee_concession_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so both click listeners capture the same record.
        final SAFeeMngMngFeeConcessionAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // These four text fields are written only when their value is non-empty.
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
                // Amount and timestamp are checked for null first. A missing value clears the
                // field, so a recycled row never keeps an earlier record's value.
                if (singleObj.getConcessionAmount() != null && !TextUtils.isEmpty(singleObj.getConcessionAmount().toString())) {
                    // The concession amount goes into txtRefundAmount, and below it the timestamp
                    // goes into txtRefundDate. Each is shown in its toString() form.
                    holder.txtRefundAmount.setText(singleObj.getConcessionAmount().toString());
                } else {
                    holder.txtRefundAmount.setText("");
                }
                if (singleObj.getTimestamp() != null && !TextUtils.isEmpty(singleObj.getTimestamp().toString())) {
                    holder.txtRefundDate.setText(singleObj.getTimestamp().toString());
                } else {
                    holder.txtRefundDate.setText("");
                }
                // An empty or null remark is replaced by fixed placeholder text, so this field is
                // rewritten on every bind.
                if (!TextUtils.isEmpty(singleObj.getRemark())) {
                    holder.txtRemark.setText(singleObj.getRemark());
                }else {
                    holder.txtRemark.setText("No Remark Found");
                }

                // Status is a string code: "0" shows the red cross and "1" shows the correction
                // icon. Any other code leaves the icon as it was.
                switch (singleObj.getStatus()) {
                    case "0":
                        holder.imgStatus.setImageResource(R.drawable.ic_cross_red);
                        break;
                    case "1":
                        holder.imgStatus.setImageResource(R.drawable.ic_correction);
                        break;
                }
            } catch (Exception e) {
                // An exception during binding is printed and the remaining fields for the row are
                // skipped. The listeners below are still set.
                e.printStackTrace();
            }
        }
        // Setting listeners on every bind keeps a recycled holder tied to the record now at this
        // position.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        // The status icon is both the status display and a tap target.
        holder.imgStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersStatus.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the child views of one concession row so binding skips repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName;
        AppCompatTextView txtStudentName;
        AppCompatTextView txtAcademicSession;
        AppCompatTextView txtClassName;
        AppCompatTextView txtRefundAmount;
        AppCompatTextView txtRefundDate;
        AppCompatTextView txtRemark;
        AppCompatImageView imgEdit;
        AppCompatImageView imgStatus;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtStudentName = itemView.findViewById(R.id.txtStudentName);
            txtAcademicSession = itemView.findViewById(R.id.txtAcademicSession);
            txtClassName = itemView.findViewById(R.id.txtClassName);
            txtRefundAmount = itemView.findViewById(R.id.txtRefundAmount);
            txtRefundDate = itemView.findViewById(R.id.txtRefundDate);
            txtRemark = itemView.findViewById(R.id.txtRemark);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
