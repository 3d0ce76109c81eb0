/*
 * Holds an editable list of description and fee amount pairs for a student fee structure, shown as
 * rows of text fields in a RecyclerView. Rows are appended through filterOrAddMoreData, capped at
 * 10. They are removed through each row's delete icon, which first passes the removed bean to the
 * callback. TextWatchers write text typed into a row straight back into that row's AddFeesBean. As
 * a result, getFinalData returns the same list with the user's edits already in it.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_stu_fee_structure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.beans.schooladmin.AddFeesBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.utils.CommonUtils;

public class SAFeeMngMngStuFeeStrAddDesFeeAdapter extends RecyclerView.Adapter<SAFeeMngMngStuFeeStrAddDesFeeAdapter.MyViewHolder> {

    private Context context;
    private ArrayListAnySize<AddFeesBean> dataList;
    /**
     * Receives a row's bean just before that row is removed from the list.
     */
    private GenericEventListeners genericEventListeners;


    public SAFeeMngMngStuFeeStrAddDesFeeAdapter(Context context, ArrayListAnySize<AddFeesBean> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Appends only while fewer than 10 rows exist. At 9 rows the bean is added, making 10; at 10
     * it is dropped and a toast is shown. notifyDataSetChanged rebinds every row, so the positions
     * captured by the row listeners are refreshed.
     */
    public void filterOrAddMoreData(AddFeesBean addFeesBean){

        if(dataList.size()<10){

            dataList.add(addFeesBean);
            notifyDataSetChanged();

        }else {

            CommonUtils.showToast(context,"Description/FeeAmount Max Limit is less then 10");
        }

    }

    /**
     * Returns the adapter's own list, not a copy, so later typing or deletes in the rows also
     * change what the caller holds.
     */
    public ArrayListAnySize<AddFeesBean> getFinalData(){
        return dataList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_sa_fee_mng_mng_stu_fee_stru_add, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final AddFeesBean singleObj = dataList.get(position);

        if(singleObj !=null) {
            try {
                holder.edtDescription.setTag(position);
                holder.edtFeeAmount.setTag(position);
                holder.cardView.setTag(position);

                // A reused holder still carries the watcher from its last bind. Removing it first
                // keeps typing from being written into that earlier row's bean and stops two
                // watchers from stacking on one field.
                if (holder.descriptionWatcher != null) {
                    holder.edtDescription.removeTextChangedListener(holder.descriptionWatcher);
                }
                holder.descriptionWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Looks up the bean at the holder's adapter position at the moment of
                        // typing, not the position captured at bind. The text therefore goes to
                        // the row that is currently shown.
                        dataList.get(holder.getAdapterPosition()).setDescription(s.toString());

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.edtDescription.addTextChangedListener(holder.descriptionWatcher);

                // Same detach-then-attach step as for the description, applied to the amount
                // field.
                if (holder.feeAmountWatcher != null) {
                    holder.edtFeeAmount.removeTextChangedListener(holder.feeAmountWatcher);
                }
                holder.feeAmountWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        dataList.get(holder.getAdapterPosition()).setFeeAmount(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.edtFeeAmount.addTextChangedListener(holder.feeAmountWatcher);

                // Null or empty values are shown as empty fields, so a reused row never keeps text
                // from another bean.
                if (!TextUtils.isEmpty(singleObj.getDescription())) {
                    holder.edtDescription.setText(singleObj.getDescription());
                } else {
                    holder.edtDescription.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getFeeAmount())) {
                    holder.edtFeeAmount.setText(singleObj.getFeeAmount());
                } else {
                    holder.edtFeeAmount.setText("");
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }




        // Uses the position captured at this bind. The callback gets the bean before removal, then
        // notifyDataSetChanged rebinds all rows so each delete listener captures its new position.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(dataList.get(position));
                dataList.remove(position);
                notifyDataSetChanged();

            }
        });


    }
    /**
     * Every position gets its own view type, so RecyclerView reuses a holder only for a row at the
     * same position index. Holders are never swapped between different positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Keeps the two text watchers next to the views so each bind can detach the ones the previous
     * bind attached.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatEditText edtDescription,edtFeeAmount;
        AppCompatImageView imgDelete;
        CardView cardView;
        TextWatcher descriptionWatcher, feeAmountWatcher;


        MyViewHolder(View view) {

            super(view);
            edtDescription = view.findViewById(R.id.edtDescription);
            edtFeeAmount = view.findViewById(R.id.edtFeeAmount);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);




        }
    }
}
