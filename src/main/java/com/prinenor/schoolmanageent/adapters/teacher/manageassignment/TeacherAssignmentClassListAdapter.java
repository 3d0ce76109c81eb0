/*
 * Lists classes as single-title cards in the shared dialog row layout and reports the tapped class
 * through GenericEventListeners. onCreateViewHolder inflates the row and caches its title and card
 * views. onBindViewHolder writes the class name and attaches a click listener that passes the item
 * at that position to callBack.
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
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentClassListResponse;

import java.util.List;

public class TeacherAssignmentClassListAdapter extends RecyclerView.Adapter<TeacherAssignmentClassListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherAssignmentClassListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherAssignmentClassListAdapter(Context context, List<TeacherAssignmentClassListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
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
        // dataList must be non-null; a null entry is allowed and only skips the text step.
        final TeacherAssignmentClassListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // An empty or null class name leaves the title untouched, so a recycled row keeps
                // the name it showed before.
                if (!TextUtils.isEmpty(singleObj.getClassName()))
                    holder.txtTitle.setText(singleObj.getClassName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set outside the null check, so a tap on a row whose entry is null calls callBack with
        // null.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the held list live, so items the caller adds count only after the adapter is
        // notified.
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
