/*
 * Fills a dialog's pick list with subjects, one tappable card per item showing the subject name.
 * onCreateViewHolder inflates a row and caches its title and card. onBindViewHolder writes the
 * name and attaches a click handler. Tapping a card passes that item to the listener given at
 * construction, which decides what a pick does.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.complaints;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.complaints.SAMasterSubjectDropDownResponse;

import java.util.List;

public class SAMasterSubjectDropDownAdapter extends RecyclerView.Adapter<SAMasterSubjectDropDownAdapter
        .MyViewHolder> {

    private Context context;
    /**
     * Kept by reference; getItemCount reads its size each time it is called.
     */
    private List<SAMasterSubjectDropDownResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAMasterSubjectDropDownAdapter(
            Context context, List<SAMasterSubjectDropDownResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SAMasterSubjectDropDownResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // An empty name leaves the title untouched, so a recycled card keeps the earlier
                // subject's name.
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtTitle.setText(singleObj.getSubjectName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The whole card is the touch target; a null item still gets a handler and passes null to
        // the listener.
        holder.cardView.setOnClickListener(
                new View.OnClickListener() {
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
     * Finds the title and card once per inflated row, so binding can set them directly.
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

}
