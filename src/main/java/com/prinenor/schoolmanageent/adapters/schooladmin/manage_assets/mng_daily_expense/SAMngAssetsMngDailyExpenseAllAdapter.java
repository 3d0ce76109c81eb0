/*
 * Lists daily expense records in a RecyclerView, one card row per element of the caller's list.
 * onCreateViewHolder inflates the row layout and MyViewHolder holds its views. onBindViewHolder
 * fills in the school name, expense name, amount and creation date and wires the edit and delete
 * icons to the caller's two listeners. getItemCount uses the same list, so after changing the list
 * the caller must notify the adapter.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_daily_expense;

import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseAllResponse;

import java.util.List;

public class SAMngAssetsMngDailyExpenseAllAdapter extends RecyclerView.Adapter<SAMngAssetsMngDailyExpenseAllAdapter.MyViewHolder> {

    private Context context;
    /**
     * Shared with the caller rather than copied; its order and size define the rows.
     */
    private List<SAMngAssetsMngDailyExpenseAllResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    public SAMngAssetsMngDailyExpenseAllAdapter(Context context, List<SAMngAssetsMngDailyExpenseAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view; the parent is used only for
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_assets_mng_daily_expense_list, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null element leaves every text view untouched, but the listeners below are still set
        // and would pass null on a tap.
        final SAMngAssetsMngDailyExpenseAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // Exceptions here are printed and swallowed, so the row keeps any fields set before
            // the failure.
            try {
                // The school name, expense name and date are written only when they are non-empty;
                // there is no else branch, so an empty value leaves whatever text the view already
                // had.
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    holder.txtSchoolName.setText(singleObj.getSchoolName());

                if (!TextUtils.isEmpty(singleObj.getExpenseName())) {
                    holder.txtExpenseName.setText(singleObj.getExpenseName());
                }

                // A null amount is shown as blank, and the date below is still set.
                if (singleObj.getExpenseAmount() != null && !TextUtils.isEmpty(singleObj.getExpenseAmount().toString())) {
                    holder.txtAmount.setText(singleObj.getExpenseAmount().toString());
                } else {
                    holder.txtAmount.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getCreateDate())) {
                    holder.txtDate.setText(singleObj.getCreateDate());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each bind installs a new listener that captures this position's element, so the edit and
        // delete callbacks always get the element currently shown.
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
        // The row count is the list size at call time, so the list must not be null.
        return dataList.size();
    }

    /**
     * Looks up the row's views once when it is inflated, and every later bind reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtExpenseName, txtAmount, txtDate;
        AppCompatImageView imgEdit, imgDelete;

        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);


            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtExpenseName = itemView.findViewById(R.id.txtExpenseName);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtDate = itemView.findViewById(R.id.txtDate);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);

            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
