/*
 * Shows a list of quotation records in a RecyclerView, one card per entry of the list passed to
 * the constructor, and reports taps on a row's edit or delete icon to the matching listener.
 * onCreateViewHolder inflates the row layout and MyViewHolder looks up its views once.
 * onBindViewHolder then copies the record at a position into those views and installs fresh click
 * listeners. The adapter keeps the caller's list object itself rather than a copy, so rows change
 * only after the caller edits that list and notifies the adapter.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_quotation;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationAllResponse;

import java.util.List;

public class SAMngAssetsMngQuotationListAdapter extends RecyclerView.Adapter<SAMngAssetsMngQuotationListAdapter.MyViewHolder> {

    private Context context;
    private List<SAMngAssetsMngQuotationAllResponse.Datum> dataList;
    /**
     * Both listeners are called with the tapped row's record: this one by the edit icon, the next
     * one by the delete icon.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    public SAMngAssetsMngQuotationListAdapter(Context context, List<SAMngAssetsMngQuotationAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the row layout's width and height settings apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_assets_mng_quotation_list, parent, false);
        return new SAMngAssetsMngQuotationListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Final so the click listeners below can capture it; a null entry skips only the field
        // binding and still gets listeners.
        final SAMngAssetsMngQuotationAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {

            // Any exception while filling the fields is only logged, and the fields after the
            // failing one keep whatever a recycled holder last showed.
            try {

                // A null or empty field clears the text view.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getQuotNo())) {
                    holder.txtQuotationNumber.setText(singleObj.getQuotNo());
                } else {
                    holder.txtQuotationNumber.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getQuotContactPersonName())) {
                    holder.txtQuotationContactPersonName.setText(singleObj.getQuotContactPersonName());
                } else {
                    holder.txtQuotationContactPersonName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getQuotStartDate())) {
                    holder.txtQuotationStartDate.setText(singleObj.getQuotStartDate());
                } else {
                    holder.txtQuotationStartDate.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getQuotEndDate())) {
                    holder.txtQuotationEndDate.setText(singleObj.getQuotEndDate());
                } else {
                    holder.txtQuotationEndDate.setText("");
                }

                // Codes 0 and 2 both read IN-ACTIVE in red and 1 reads ACTIVE in green; any other
                // code, such as 3, blanks the text and resets the colour to black so a recycled
                // row drops the old colour.
                switch (singleObj.getStatus()) {
                    case 0:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

        // Listeners are replaced on every bind, so a recycled holder always reports the record
        // bound to it last; when singleObj is null the listener receives null.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return dataList.size();
    }

    /**
     * Caches the row's views, looked up once when the row is inflated so each later bind reuses
     * them without searching the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView
                txtSchoolName,
                txtQuotationNumber,
                txtQuotationContactPersonName,
                txtQuotationStartDate,
                txtQuotationEndDate,
                txtStatus;

        AppCompatImageView
                imgEdit,
                imgDelete;

        CardView
                cardView;

        MyViewHolder(@NonNull View itemView) {

            super(itemView);

            txtSchoolName =  itemView.findViewById(R.id.txtSchoolName);
            txtQuotationNumber =  itemView.findViewById(R.id.txtQuotationNumber);
            txtQuotationContactPersonName =  itemView.findViewById(R.id.txtQuotationContactPersonName);
            txtQuotationStartDate =  itemView.findViewById(R.id.txtQuotationStartDate);
            txtQuotationEndDate =  itemView.findViewById(R.id.txtQuotationEndDate);
            txtStatus =  itemView.findViewById(R.id.txtStatus);

            imgEdit =  itemView.findViewById(R.id.imgEdit);
            imgDelete =  itemView.findViewById(R.id.imgDelete);

            cardView =  itemView.findViewById(R.id.cardView);

        }
    }
}
