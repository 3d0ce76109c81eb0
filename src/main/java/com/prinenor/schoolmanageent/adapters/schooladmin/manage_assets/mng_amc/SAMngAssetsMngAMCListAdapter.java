/*
 * Shows AMC records as rows in a RecyclerView, one card per element of the list given to the
 * constructor. RecyclerView calls onCreateViewHolder to inflate a row and cache its child views in
 * MyViewHolder, then onBindViewHolder to fill those views from the element at a position, and
 * getItemCount reads the size of that same list. The adapter keeps the caller's list reference
 * rather than a copy, so the caller must notify the adapter after changing the list. Taps on a
 * row's edit and delete icons pass the bound element to the two listeners supplied at
 * construction, and the caller does the actual edit or delete.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_amc;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCAllResponse;

import java.util.List;

public class SAMngAssetsMngAMCListAdapter extends RecyclerView.Adapter<SAMngAssetsMngAMCListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's own list object: its order gives the row positions and its size gives the row
     * count.
     */
    private List<SAMngAssetsMngAMCAllResponse.Datum> dataList;
    /**
     * Receives the element of any row whose edit icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit;
    /**
     * Receives the element of any row whose delete icon is tapped.
     */
    private GenericEventListeners genericEventListenersDelete;

    public SAMngAssetsMngAMCListAdapter(Context context, List<SAMngAssetsMngAMCAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself later; the parent is
        // passed only so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_assets_mng_amc_list, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null element skips all text binding below, but the click listeners are still attached
        // and will pass null to the callbacks.
        final SAMngAssetsMngAMCAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // An exception while filling the fields is printed and swallowed, so the row keeps
            // whatever fields were already set and the listeners below are still attached.
            try {
                // Null or empty values clear the view, so a recycled row does not keep the text
                // it already held.
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                else
                    holder.txtSchoolName.setText("");

                if (!TextUtils.isEmpty(singleObj.getAmcNo())) {
                    holder.txtAMCNumber.setText(singleObj.getAmcNo());
                } else {
                    holder.txtAMCNumber.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getAmcName())) {
                    holder.txtAMCName.setText(singleObj.getAmcName());
                } else {
                    holder.txtAMCName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getAmcStartDate())) {
                    holder.txtAMCStartDate.setText(singleObj.getAmcStartDate());
                } else {
                    holder.txtAMCStartDate.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getAmcEndDate())) {
                    holder.txtAMCEndDate.setText(singleObj.getAmcEndDate());
                } else {
                    holder.txtAMCEndDate.setText("");
                }

                // Codes 0 and 2 both show IN-ACTIVE in red, 1 shows ACTIVE in green, and any other
                // code blanks the text in black. For example, a status of 2 gives a red IN-ACTIVE
                // label. The colour is set in every branch, so a recycled row never keeps the
                // previous row's colour.
                switch (singleObj.getAmcStatus()) {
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
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener captures this bind's element. Each bind replaces the listener, so a
        // recycled holder reports the element it shows now and not an earlier one.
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
        // dataList must not be null, since its size is read on every call.
        return dataList.size();
    }

    /**
     * Finds each child view once per inflated row, so later binds reuse the references instead of
     * searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtAMCNumber, txtAMCName, txtAMCStartDate, txtAMCEndDate, txtStatus;
        AppCompatImageView imgEdit, imgDelete;

        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);


            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtAMCNumber = itemView.findViewById(R.id.txtAMCNumber);
            txtAMCName = itemView.findViewById(R.id.txtAMCName);
            txtAMCStartDate = itemView.findViewById(R.id.txtAMCStartDate);
            txtAMCEndDate = itemView.findViewById(R.id.txtAMCEndDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);

            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
