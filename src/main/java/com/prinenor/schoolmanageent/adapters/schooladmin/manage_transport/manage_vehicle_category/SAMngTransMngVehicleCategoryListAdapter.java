/*
 * Shows a list of vehicle categories as rows, each with the school name, category name and a
 * status label, and reports the row's item when its edit or delete icon is tapped. The constructor
 * takes the item list and the two listeners. The RecyclerView then calls onCreateViewHolder to
 * inflate a row and cache its views in MyViewHolder. It calls onBindViewHolder to fill those views
 * from dataList at a position and to attach the click handlers. getItemCount reads the same list,
 * so the list, the row count and the positions handed to binding always agree.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle_category;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAllResponse;

import java.util.List;

public class SAMngTransMngVehicleCategoryListAdapter extends RecyclerView.Adapter<SAMngTransMngVehicleCategoryListAdapter.MyViewHolder> {
    private Context context;

    /**
     * Kept as the caller's list object, so rows follow whatever it holds. After changing it the
     * caller must notify the adapter for the RecyclerView to redraw. It must not be null, since
     * getItemCount and binding read it directly.
     */
    private List<SAMngTransMngVehicleCategoryAllResponse.Datum> dataList;
    /**
     * Receives the bound item when the row's edit icon is tapped; the delete listener below does
     * the same for the delete icon.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    /**
     * Looks up the row's views once, when the row is inflated, so rebinding a recycled row needs
     * no further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView txtSchoolName;
        AppCompatTextView txtVehicleCategoryName;
        AppCompatTextView txtStatus;
        AppCompatImageView imgEdit;
        AppCompatImageView imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtVehicleCategoryName = itemView.findViewById(R.id.txtVehicleCategoryName);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    public SAMngTransMngVehicleCategoryListAdapter(Context context, List<SAMngTransMngVehicleCategoryAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_mng_trans_mng_vehicle_category_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SAMngTransMngVehicleCategoryAllResponse.Datum singleObj = dataList.get(position);

        // If the item is null, or a getter or setter throws part way, the views keep whatever a
        // recycled holder showed before, because only the branches below overwrite them.
        if (singleObj != null) {
            try {
                // An empty or null name clears the view's text.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getCategoryName())) {
                    holder.txtVehicleCategoryName.setText(singleObj.getCategoryName());
                } else {
                    holder.txtVehicleCategoryName.setText("");
                }
                // Status 0 and 2 both give red IN-ACTIVE and 1 gives green ACTIVE. Any other
                // number, such as 5, gives empty black text, so a recycled row does not keep an
                // earlier status or colour.
                int status = singleObj.getStatus();
                switch (status) {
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

        // Handlers are set again on every bind so a click hands over the item captured for this
        // position, replacing the handler from the row's previous use. For a null item, null is
        // what gets passed.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
