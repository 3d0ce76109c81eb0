/*
 * Lists staff names in a RecyclerView for a drop-down dialog and hands the tapped staff record to
 * a single listener. Each row shows only the name, and the whole card is the tap target, set
 * afresh on every bind so a recycled row reports the record it shows now.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_assignment;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenStaffListResponse;

import java.util.List;

public class SAStaffListDropDownAdapter extends RecyclerView.Adapter<SAStaffListDropDownAdapter.MyViewHolder> {

    private Context context;
    private List<SAPayrollStaffAttenStaffListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAStaffListDropDownAdapter(Context context, List<SAPayrollStaffAttenStaffListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates a shared dialog row layout; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new SAStaffListDropDownAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Final so the click listener below can capture it; a null entry leaves the title as it
        // was but still gets a listener.
        final SAPayrollStaffAttenStaffListResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {

           // An exception while setting the name is only logged, and the row keeps the title it
           // had before.
           try{

               // A null or empty name clears the title.
               if(!TextUtils.isEmpty(singleObj.getFldStaffName())){
                   holder.txtTitle.setText(singleObj.getFldStaffName());
               } else {
                   holder.txtTitle.setText("");
               }

            }catch (Exception ex){
               ex.printStackTrace();
           }

        }

        // The listener receives the record itself, which is null when the list holds null at this
        // position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The title and the card are the only views this row needs; they are found once per
         * inflated row.
         */
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {

            super(itemView);

            txtTitle =  itemView.findViewById(R.id.txtTitle);
            cardView =  itemView.findViewById(R.id.cardView);

        }
    }

}
