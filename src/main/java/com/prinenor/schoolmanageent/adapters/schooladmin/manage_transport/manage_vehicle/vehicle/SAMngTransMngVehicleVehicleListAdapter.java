/*
 * Renders vehicle rows for the transport screen, each showing school, make and model,
 * registration, driver, driver number and a coloured status, plus edit and delete icons. The
 * caller passes the records and two GenericEventListeners. onBindViewHolder fills a row from one
 * record, sends edit taps to the first listener and delete taps to the second, and both receive
 * that same record. Registration and driver text are cleared when empty. School, make-model and
 * driver number are left untouched when empty, so a recycled row can still show the previous
 * vehicle's values there.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle.vehicle;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleAllVehicleResponse;

import java.util.List;

public class SAMngTransMngVehicleVehicleListAdapter extends RecyclerView.Adapter<SAMngTransMngVehicleVehicleListAdapter.MyViewHolder> {

    private Context context;
    private List<SAMngTransMngVehicleAllVehicleResponse.Datum> dataList;
    /**
     * Edit and delete use separate listeners, so the screen knows which action was chosen from
     * which listener fired; both get the whole record.
     */
    private GenericEventListeners genericEventListenersEdit, genericEventListenersDelete;

    public SAMngTransMngVehicleVehicleListAdapter(Context context, List<SAMngTransMngVehicleAllVehicleResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    /**
     * Holds every view of the row layout, found once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtMakeModel, txtVehicleRegNo, txtDriver, txtDriverNumber, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = (AppCompatTextView) view.findViewById(R.id.txtSchoolName);
            txtMakeModel = (AppCompatTextView) view.findViewById(R.id.txtMakeModel);
            txtVehicleRegNo = (AppCompatTextView) view.findViewById(R.id.txtVehicleRegNo);
            txtDriver = (AppCompatTextView) view.findViewById(R.id.txtDriver);
            txtDriverNumber = (AppCompatTextView) view.findViewById(R.id.txtDriverNumber);
            txtStatus = (AppCompatTextView) view.findViewById(R.id.txtStatus);
            imgEdit = (AppCompatImageView) view.findViewById(R.id.imgEdit);
            imgDelete = (AppCompatImageView) view.findViewById(R.id.imgDelete);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_manage_trans_mng_vehicle_vehicle_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final SAMngTransMngVehicleAllVehicleResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // All field writes share one try, so an exception at any step skips every later step
            // in this block, including the status.
            try {
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                // Only the make name is tested, and the vehicle name is appended after a hyphen as
                // is. For example, make "Bus" with vehicle "X20" shows "Bus-X20".
                if (!TextUtils.isEmpty(singleObj.getMakeName())) {
                    holder.txtMakeModel.setText(singleObj.getMakeName() + "-" + singleObj.getVehicleName());
                }
                if (!TextUtils.isEmpty(singleObj.getVehicleRegNo())) {
                    holder.txtVehicleRegNo.setText(singleObj.getVehicleRegNo());
                } else {
                    holder.txtVehicleRegNo.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getVehicleDriverName())) {
                    holder.txtDriver.setText(singleObj.getVehicleDriverName());
                } else {
                    holder.txtDriver.setText("");
                }
                // The driver number is turned into a string before the emptiness test, so a null
                // number throws here, and the catch then leaves the status unset.
                if (!TextUtils.isEmpty(singleObj.getVehicleDriverNo().toString())) {
                    holder.txtDriverNumber.setText(singleObj.getVehicleDriverNo().toString());
                }
                // Status 0 and 2 show IN-ACTIVE in red, 1 shows ACTIVE in green, and any other
                // value shows empty text in black. The default branch also resets a colour left
                // from a recycled row.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both icon listeners are replaced on every bind and capture singleObj, so a tap reports
        // the record now bound, or null if that record is null.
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

    /**
     * The row count is the current size of the caller's list, which must not be null.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
