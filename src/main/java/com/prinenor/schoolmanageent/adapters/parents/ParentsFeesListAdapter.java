/*
 * Shows each fee line of a child's fees as a row with its description and amount, using
 * row_layout_parents_fees. onCreateViewHolder inflates the row, and MyViewHolder finds its two
 * text views. onBindViewHolder then fills them from the FeeFetail item at that position. Rows have
 * no click handling.
 */
package com.prinenor.schoolmanageent.adapters.parents;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewChildFeesResponse;

import java.util.List;

public class ParentsFeesListAdapter extends RecyclerView.Adapter<ParentsFeesListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference; getItemCount and every bind read it directly.
     */
    private List<ParentsViewChildFeesResponse.Data.FeeFetail> dataList;

    public ParentsFeesListAdapter(Context context, List<ParentsViewChildFeesResponse.Data.FeeFetail> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_parents_fees, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final ParentsViewChildFeesResponse.Data.FeeFetail singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // The description is left unchanged when empty, so a reused row can keep an
                // earlier item's description.
                if (!TextUtils.isEmpty(singleObj.getFeeDesc())) {
                    holder.txtDescription.setText(singleObj.getFeeDesc());
                }
                if (!TextUtils.isEmpty(String.valueOf(singleObj.getFeeAmount()))) {
                    // The amount is shown as the plain text String.valueOf produces, with no
                    // label, currency sign or formatting added.
                    holder.txtAmount.setText(String.valueOf(singleObj.getFeeAmount()));
                }

            } catch (Exception e) {
                // The exception is printed and the row's remaining fields stay as they were.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Caches the row's two text views so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtDescription;
        AppCompatTextView txtAmount;

        MyViewHolder(View view) {
            super(view);
            txtDescription = view.findViewById(R.id.txtDescription);
            txtAmount = view.findViewById(R.id.txtAmount);
        }
    }
}
