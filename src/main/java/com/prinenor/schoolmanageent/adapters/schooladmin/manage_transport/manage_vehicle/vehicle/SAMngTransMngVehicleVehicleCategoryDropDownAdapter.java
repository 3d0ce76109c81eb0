/*
 * Presents vehicle category records as single-line rows in a pick-one dialog and returns the
 * tapped category through a callback. The constructor takes the category records and a
 * GenericEventListeners. onCreateViewHolder inflates the shared dialog row layout, and
 * onBindViewHolder fills it with the category name. The same bind step attaches a card click that
 * passes the record on. The list is kept as given, so the number of rows is always its current
 * size.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle.vehicle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAllResponse;

import java.util.List;

public class SAMngTransMngVehicleVehicleCategoryDropDownAdapter extends RecyclerView.Adapter<SAMngTransMngVehicleVehicleCategoryDropDownAdapter.MyViewHolder> {

    private Context context;
    /**
     * Source of the rows. It is read without a null check in getItemCount, so it must be non-null;
     * an empty list gives an empty dialog.
     */
    private List<SAMngTransMngVehicleCategoryAllResponse.Datum> dataList;
    /**
     * Called with the chosen category record when its card is tapped.
     */
    private GenericEventListeners genericEventListeners;

    public SAMngTransMngVehicleVehicleCategoryDropDownAdapter(Context context, List<SAMngTransMngVehicleCategoryAllResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Holds the row's title and card, looked up once per inflated view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtTitle = (AppCompatTextView) view.findViewById(R.id.txtTitle);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final SAMngTransMngVehicleCategoryAllResponse.Datum singleObj = dataList.get(position);
        // For a null record the text step is skipped, but the card is still wired, so a tap sends
        // null to the listener.
        if (singleObj != null) {
            try {

                // A missing or empty category name leaves the text view alone, which on a recycled
                // row means the previous category's name remains.
                if (!TextUtils.isEmpty(singleObj.getCategoryName())) {
                    holder.txtTitle.setText(singleObj.getCategoryName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is rebound on each call and captures the current record, so recycling
        // cannot make a tap return another row's category.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
