/*
 * Shows department names as single-title rows and reports the tapped row's Datum to one
 * GenericEventListener. MyViewHolder caches the title and card views. Each bind sets the title and
 * replaces the card's click listener with one that hands over the Datum at that position.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_department;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.department.SAMngSchoolMngDepAllDepResponse;

import java.util.List;

public class SAMSMngDepDepartmentAllDropDownAdapter extends RecyclerView.Adapter<SAMSMngDepDepartmentAllDropDownAdapter.MyViewHolder> {

    private Context context;
    private List<SAMngSchoolMngDepAllDepResponse.Datum> dataList;
    /**
     * Receives the tapped Datum. It must be non-null before any row is tapped, since the handler
     * calls it unchecked.
     */
    private GenericEventListeners genericEventListenersEdit;

    public SAMSMngDepDepartmentAllDropDownAdapter(Context context,
                                                  List<SAMngSchoolMngDepAllDepResponse.Datum> dataList,
                                                  GenericEventListeners genericEventListenersEdit) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row layout holds just a title and a card. attachToRoot is false because RecyclerView
        // adds the view itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_dialog_common_fill, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        final SAMngSchoolMngDepAllDepResponse.Datum singleObj;
        singleObj = dataList.get(i);
        // A null entry writes nothing, so a recycled holder keeps the title from its last bind.
        if (singleObj != null) {
            try {
                // The title is written only for a non-empty department name. Otherwise the view
                // is cleared.
                if (!TextUtils.isEmpty(singleObj.getDepartmentName()))
                    holder.txtTitle.setText(singleObj.getDepartmentName());
                else
                    holder.txtTitle.setText("");

            } catch (Exception e) {
                // The exception is printed and swallowed, so binding continues and the click
                // listener is still set.
                e.printStackTrace();
            }
        }
        // The whole card is the click target. Resetting it on every bind keeps a recycled holder
        // from reporting the row it showed before.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // dataList must not be null. It is the caller's own list, so later changes appear once the
        // adapter is notified.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            txtTitle = (AppCompatTextView) itemView.findViewById(R.id.txtTitle);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

        }
    }
}
