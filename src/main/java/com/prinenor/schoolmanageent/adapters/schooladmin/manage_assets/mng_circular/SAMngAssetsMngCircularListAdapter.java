/*
 * Shows circular records as card rows in a RecyclerView, one row per element of the list passed
 * in. onCreateViewHolder inflates a row and MyViewHolder caches its child views. onBindViewHolder
 * then writes the school name, circular number, contact person, date and status of the element at
 * that position. getItemCount reads the size of the same list, so the caller must notify the
 * adapter after editing it. The edit and delete icons hand the row's element to the matching
 * listener given at construction.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_circular;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularAllResponse;

import java.util.List;

public class SAMngAssetsMngCircularListAdapter extends RecyclerView.Adapter<SAMngAssetsMngCircularListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; positions and the row count both come from this list.
     */
    private List<SAMngAssetsMngCircularAllResponse.Datum> dataList;
    /**
     * Called with the row's element when its edit icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit;
    /**
     * Called with the row's element when its delete icon is tapped.
     */
    private GenericEventListeners genericEventListenersDelete;

    public SAMngAssetsMngCircularListAdapter(Context context, List<SAMngAssetsMngCircularAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_assets_mng_circular_list, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // If the element is null, the text binding is skipped but both listeners are still set, so
        // a tap passes null.
        final SAMngAssetsMngCircularAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // Any exception while binding is printed and ignored, so fields after the failing one
            // keep their previous text.
            try {
                // Every text field is written on each bind, with either its value or an empty
                // string, because holders are reused and a skipped setText would show the previous
                // row's text.
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                else
                    holder.txtSchoolName.setText("");

                // Empty or null values clear the view's text.
                if (!TextUtils.isEmpty(singleObj.getCircularNo())) {
                    holder.txtCircularNumber.setText(singleObj.getCircularNo());
                } else {
                    holder.txtCircularNumber.setText("");
                }

                // The row's by-name view shows the circular's contact person name.
                if (!TextUtils.isEmpty(singleObj.getCircularContactPersonName())) {
                    holder.txtCircularByName.setText(singleObj.getCircularContactPersonName());
                } else {
                    holder.txtCircularByName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getCircularDate())) {
                    holder.txtDate.setText(singleObj.getCircularDate());
                } else {
                    holder.txtDate.setText("");
                }

                // Same mapping as the status code elsewhere: 0 or 2 shows a red IN-ACTIVE, 1 shows
                // a green ACTIVE, and anything else shows blank black text. The colour is reset in
                // each branch so recycled rows don't inherit it.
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
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Because the listener is replaced on each bind, a tap always reports the element
        // currently shown in this holder.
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
        // Reads the list size at call time, so the list must be non-null.
        return dataList.size();
    }

    /**
     * Caches each child view of one inflated row, so bind calls do not repeat the findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtCircularNumber, txtCircularByName, txtDate, txtStatus;
        AppCompatImageView imgEdit, imgDelete;

        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);


            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtCircularNumber = itemView.findViewById(R.id.txtCircularNumber);
            txtCircularByName = itemView.findViewById(R.id.txtCircularByName);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);

            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
