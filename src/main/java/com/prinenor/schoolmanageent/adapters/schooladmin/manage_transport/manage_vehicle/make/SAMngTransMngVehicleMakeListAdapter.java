/*
 * Lists vehicle makes in RecyclerView rows with school name, make name and a colour-coded status.
 * Each row has edit and delete icons, and a tap on either passes that row's Datum to the matching
 * one of two GenericEventListeners. MyViewHolder caches the row's views at inflation.
 * onBindViewHolder then fills the texts and rewires both click listeners for the entry at that
 * position in the shared list.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle.make;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.make.SAMngTransMngVehicleAllVehicleMakeResponse;

import java.util.List;

public class SAMngTransMngVehicleMakeListAdapter extends RecyclerView.Adapter<SAMngTransMngVehicleMakeListAdapter.MyViewHolder> {
    private Context context;
    private List<SAMngTransMngVehicleAllVehicleMakeResponse.Datum> dataList;
    /**
     * Two separate callbacks let the caller tell edit taps from delete taps while both use the
     * same callBack signature.
     */
    private GenericEventListeners genericEventListenersEdit,genericEventListenersDelete;

    public SAMngTransMngVehicleMakeListAdapter(Context context, List<SAMngTransMngVehicleAllVehicleMakeResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit,GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_manage_trans_mng_vehicle_make_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SAMngTransMngVehicleAllVehicleMakeResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // The names are written only when non-empty, so an empty value leaves the recycled
                // view's prior text in place.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                if (!TextUtils.isEmpty(singleObj.getMakeName())) {
                    holder.txtVehicleMakeName.setText(singleObj.getMakeName());
                }
                // Codes 0 and 2 both show IN-ACTIVE in red, 1 shows ACTIVE in green, and any other
                // value such as 3 or -1 clears the text and paints it black. The colour is set in
                // every branch, so a recycled holder never keeps the previous row's colour.
                int intValue = singleObj.getStatus();
                switch (intValue){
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
        // Both listeners are attached even for a null entry, which then reaches the callbacks as
        // null. Rebinding replaces them, so each tap reports the item last bound to this holder.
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
        // Null entries count as rows too; they keep whatever text their views already held.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtVehicleMakeName,txtStatus;
        AppCompatImageView imgEdit,imgDelete;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtVehicleMakeName = view.findViewById(R.id.txtVehicleMakeName);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
