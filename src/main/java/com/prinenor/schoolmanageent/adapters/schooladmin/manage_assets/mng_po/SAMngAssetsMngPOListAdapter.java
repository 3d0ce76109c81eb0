/*
 * Shows purchase order records as rows in a RecyclerView. onCreateViewHolder inflates the row, and
 * MyViewHolder finds its text and icon views once. onBindViewHolder writes the school, number,
 * name and due date text, then turns a numeric status into a coloured label. It also sets the edit
 * and delete icons to call the two GenericEventListeners from the constructor with the bound
 * record. The list passed in is kept by reference and read on every bind and count.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_po;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_po.SAMngAssetsMngPOAllResponse;

import java.util.List;

public class SAMngAssetsMngPOListAdapter extends RecyclerView.Adapter<SAMngAssetsMngPOListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list is used directly, so edits made to it appear the next time rows are bound
     * or counted.
     */
    private List<SAMngAssetsMngPOAllResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersEdit;
    /**
     * Edit and delete are separate callbacks, and each one receives the record of the tapped row.
     */
    private GenericEventListeners genericEventListenersDelete;

    public SAMngAssetsMngPOListAdapter(Context context, List<SAMngAssetsMngPOAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView inserts the row; the parent is given only so
        // the row layout's params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_assets_mng_po_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {

        // With a null entry the text and status fields are left untouched, so a reused row still
        // shows its last record.
        final SAMngAssetsMngPOAllResponse.Datum singleObj = dataList.get(i);

        if(singleObj != null) {

            // If any call in this block throws, the trace is printed and the remaining fields of
            // this row are left unset.
            try {

                // Null or empty values clear the row view's text.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getPoNo())) {
                    holder.txtPONumber.setText(singleObj.getPoNo());
                } else {
                    holder.txtPONumber.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getPoName())) {
                    holder.txtPOName.setText(singleObj.getPoName());
                } else {
                    holder.txtPOName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getPoDueDate())) {
                    holder.txtPODueDate.setText(singleObj.getPoDueDate());
                } else {
                    holder.txtPODueDate.setText("");
                }

                // Status 1 is a green ACTIVE, and 0 and 2 are both a red IN-ACTIVE. Anything else,
                // say 4, gives empty black text, so a reused row drops its earlier colour.
                switch (singleObj.getPoStatus()) {
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case 0:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Listeners are reassigned on every bind so they hold this position's record rather than
        // one from an earlier bind of the same view.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record passed is null when the list held null at this position.
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is taken straight from the list each time it is asked for, so the list cannot
        // be null here.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName,txtPONumber,txtPOName,txtPODueDate,txtStatus;
        AppCompatImageView imgEdit,imgDelete;
        CardView cardView;

        /**
         * Views are found once per inflated row; the casts assume each id in the layout is that
         * widget type.
         */
        MyViewHolder(@NonNull View itemView) {

            super(itemView);

            txtSchoolName = (AppCompatTextView) itemView.findViewById(R.id.txtSchoolName);
            txtPONumber = (AppCompatTextView) itemView.findViewById(R.id.txtPONumber);
            txtPOName = (AppCompatTextView) itemView.findViewById(R.id.txtPOName);
            txtPODueDate = (AppCompatTextView) itemView.findViewById(R.id.txtPODueDate);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }

}
