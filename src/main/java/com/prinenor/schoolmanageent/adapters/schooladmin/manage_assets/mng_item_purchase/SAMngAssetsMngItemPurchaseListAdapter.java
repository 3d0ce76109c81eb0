/*
 * Shows item purchase records as rows in a RecyclerView. onCreateViewHolder inflates the row
 * layout and MyViewHolder looks up each child view once. onBindViewHolder then copies one record's
 * text fields and numeric status into those views, and wires the edit and delete icons to the two
 * GenericEventListeners given to the constructor. The list and both listeners are shared by every
 * row: the list is read by index on each bind and by size for the count.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_item_purchase;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseAllResponse;

import java.util.List;

public class SAMngAssetsMngItemPurchaseListAdapter extends RecyclerView.Adapter<SAMngAssetsMngItemPurchaseListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stored as passed, with no copy made, so changes the caller makes to this list show up on the
     * next bind or count.
     */
    private List<SAMngAssetsMngItemPurchaseAllResponse.Datum> dataList;
    /**
     * Both callbacks receive the record of the row whose icon was tapped; the edit and delete
     * listeners are kept apart so each icon reports to its own handler.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    public SAMngAssetsMngItemPurchaseListAdapter(Context context, List<SAMngAssetsMngItemPurchaseAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the row layout's own layout params take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_assets_mng_item_purchase_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {

        // A null entry skips all field setting, so a recycled row keeps the text of its previous
        // record, while its icons are still rebound below.
        final SAMngAssetsMngItemPurchaseAllResponse.Datum singleObj = dataList.get(i);

        if(singleObj != null) {

            // An exception thrown by any getter or setter is printed and ends field setting for
            // this row; fields set before it keep their new text, and later ones keep old text.
            try {

                // A null or empty value clears the field, so a recycled row view keeps no text
                // from an earlier record.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getItemNo())) {
                    holder.txtItemNumber.setText(singleObj.getItemNo());
                } else {
                    holder.txtItemNumber.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getItemName())) {
                    holder.txtItemName.setText(singleObj.getItemName());
                } else {
                    holder.txtItemName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getItemOrderedBy())) {
                    holder.txtItemOrderedBy.setText(singleObj.getItemOrderedBy());
                } else {
                    holder.txtItemOrderedBy.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getItemOrderDate())) {
                    holder.txtOrderDate.setText(singleObj.getItemOrderDate());
                } else {
                    holder.txtOrderDate.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getItemReceivedDate())) {
                    holder.txtReceivedDate.setText(singleObj.getItemReceivedDate());
                } else {
                    holder.txtReceivedDate.setText("");
                }

                // Code 1 gives a green ACTIVE label, and codes 0 and 2 both give a red IN-ACTIVE
                // label. Any other code, for example 5, blanks the label and resets it to black,
                // so a recycled row keeps no earlier colour.
                switch (singleObj.getItemStatus()) {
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

        // Listeners are set again on every bind so each captures this position's record; without
        // this, a recycled view would report the record it was first bound to.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // singleObj is passed as is, so it is null when the list entry at this position
                // was null.
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so the list has to be non-null whenever the
        // RecyclerView asks for it.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName,txtItemNumber,txtItemName,txtItemOrderedBy,txtOrderDate,txtReceivedDate,txtStatus;
        AppCompatImageView imgEdit,imgDelete;
        CardView cardView;

        /**
         * The lookups run once per inflated row, so later binds only set values; the casts expect
         * the layout ids to name these widget types.
         */
        MyViewHolder(@NonNull View itemView) {

            super(itemView);

            txtSchoolName = (AppCompatTextView) itemView.findViewById(R.id.txtSchoolName);
            txtItemNumber = (AppCompatTextView) itemView.findViewById(R.id.txtItemNumber);
            txtItemName = (AppCompatTextView) itemView.findViewById(R.id.txtItemName);
            txtItemOrderedBy = (AppCompatTextView) itemView.findViewById(R.id.txtItemOrderedBy);
            txtOrderDate = (AppCompatTextView) itemView.findViewById(R.id.txtOrderDate);
            txtReceivedDate = (AppCompatTextView) itemView.findViewById(R.id.txtReceivedDate);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }

}
