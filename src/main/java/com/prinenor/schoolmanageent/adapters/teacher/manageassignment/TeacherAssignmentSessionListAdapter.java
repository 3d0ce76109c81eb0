/*
 * Lists session years as tappable single-title cards in the shared dialog row layout.
 * onCreateViewHolder inflates the row and caches its title and card views. onBindViewHolder writes
 * the session year name and wires the card so a tap passes that position's item to the
 * GenericEventListeners callback.
 */
package com.prinenor.schoolmanageent.adapters.teacher.manageassignment;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentSessionListResponse;

import java.util.List;

public class TeacherAssignmentSessionListAdapter extends RecyclerView.Adapter<TeacherAssignmentSessionListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherAssignmentSessionListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherAssignmentSessionListAdapter(Context context, List<TeacherAssignmentSessionListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TeacherAssignmentSessionListResponse.Datum singleObj = dataList.get(position);
        // A null entry skips the text step but still gets a click listener below.
        if (singleObj != null) {
            try {
                // There is no else branch, so when a row is recycled, an empty or null name leaves
                // the title showing the previous item's text.
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtTitle.setText(singleObj.getSessionYearName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack receives the item captured at bind time, which is null for a null
                // entry.
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; it is the caller's own list, read directly.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
