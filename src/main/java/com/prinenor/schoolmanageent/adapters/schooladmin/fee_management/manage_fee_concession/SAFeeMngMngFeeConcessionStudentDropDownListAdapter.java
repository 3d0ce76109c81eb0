/*
 * Backs a pick list of students for fee concession, one card per record showing its student name.
 * Rows use the shared dialog row layout. A tap on a card sends that record to the listener passed
 * to the constructor, which decides what the choice does. The caller's list is kept by reference
 * and sets the row count.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentListDropDownResponse;

import java.util.List;

public class SAFeeMngMngFeeConcessionStudentDropDownListAdapter extends RecyclerView.Adapter<SAFeeMngMngFeeConcessionStudentDropDownListAdapter.MyViewHolder> {
    private Context context;
    private List<SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAFeeMngMngFeeConcessionStudentDropDownListAdapter(Context context, List<SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same dialog row layout as the deposit type list, which provides txtTitle and
        // cardView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the click listener can hand this record back.
        final SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {

                // An empty student name leaves txtTitle as it was.
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtTitle.setText(singleObj.getFldStudentName());
                }
            } catch (Exception e) {
                // Binding errors are printed and do not stop the click listener from being set.
                e.printStackTrace();
            }
        }
        // The whole card is the tap target. The listener is set again on each bind, so a recycled
        // row reports the record at its current position.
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

    /**
     * Caches the title and card views found in the row layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
