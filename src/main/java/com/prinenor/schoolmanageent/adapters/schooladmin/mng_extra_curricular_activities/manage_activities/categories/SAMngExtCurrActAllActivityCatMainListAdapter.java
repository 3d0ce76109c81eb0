/*
 * Binds activity category records to RecyclerView rows that show the school name, the category
 * name and a colored status label, with edit and delete icons on each row. The caller supplies the
 * list and two GenericEventListeners. Tapping a row's edit or delete icon hands that row's record
 * to the matching listener, which decides what happens next. The adapter only reads the list and
 * never changes it.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_activities.categories;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryMainListResponse;

import java.util.List;

public class SAMngExtCurrActAllActivityCatMainListAdapter extends RecyclerView.Adapter<SAMngExtCurrActAllActivityCatMainListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference rather than copied. getItemCount and onBindViewHolder read it on each
     * call, so the caller must notify the adapter after changing it.
     */
    private List<SAMngExtCurrActAllActivityCategoryMainListResponse.Datum> dataList;
    /**
     * Receives the bound record when a row's edit icon is tapped; the delete listener below
     * receives it for the delete icon.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    public SAMngExtCurrActAllActivityCatMainListAdapter(Context context, List<SAMngExtCurrActAllActivityCategoryMainListResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public SAMngExtCurrActAllActivityCatMainListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent lets the row's layout params resolve against the list, while
        // attachToRoot false leaves it to RecyclerView to add the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_ext_curr_act_all_activity_cat_list, parent, false);
        return new SAMngExtCurrActAllActivityCatMainListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SAMngExtCurrActAllActivityCatMainListAdapter.MyViewHolder holder, int position) {
        // The record is fetched by position on every bind, because one holder is reused for
        // different rows as the list scrolls.
        SAMngExtCurrActAllActivityCategoryMainListResponse.Datum singleObj = dataList.get(position);
        // For a null record the text views keep whatever they showed before, but the click
        // handlers below are still attached and would pass null.
        if (singleObj != null) {
            // An exception while filling the views is printed and swallowed, so binding still goes
            // on to attach the click handlers.
            try {
                // Text is set for a non-empty value; an empty or null name blanks the view.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    // Clearing is needed because a reused holder still carries the text of the
                    // item it showed before.
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getActivityCategoryName())) {
                    holder.txtActivityCategory.setText(singleObj.getActivityCategoryName());
                } else {
                    holder.txtActivityCategory.setText("");
                }
                // A null status is treated as an unknown code and falls to the default branch.
                switch (singleObj.getStatus() == null ? "" : singleObj.getStatus()) {
                    // Status codes map to labels this way: "1" shows ACTIVE in green, while "2"
                    // and "0" both show IN-ACTIVE in red. For example, status "0" renders a red
                    // IN-ACTIVE.
                    case "1":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "2":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case "0":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    // Any other code blanks the label and resets its color to black, so a reused
                    // row never keeps the previous row's green or red.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Handlers are set again on every bind so that a reused holder reports the record it shows
        // now. Each click captures singleObj for this position.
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
        // The row count is the held list's current size.
        return dataList.size();
    }

    /**
     * Looks up each row's child views once per inflated row, so binding does no repeated
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtActivityCategory, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(final View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtActivityCategory = view.findViewById(R.id.txtActivityCategory);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
