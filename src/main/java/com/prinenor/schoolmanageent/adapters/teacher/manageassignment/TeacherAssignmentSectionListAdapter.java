/*
 * Lists sections as single-title cards in the shared dialog row layout and hands whichever section
 * the user taps to GenericEventListeners. Rows are inflated and their two views cached in
 * MyViewHolder. Each bind writes the section name and registers a click listener that captures the
 * item at that position.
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
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentSectionListResponse;

import java.util.List;

public class TeacherAssignmentSectionListAdapter extends RecyclerView.Adapter<TeacherAssignmentSectionListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherAssignmentSectionListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherAssignmentSectionListAdapter(Context context, List<TeacherAssignmentSectionListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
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
        final TeacherAssignmentSectionListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Null or empty section names skip setText, so the title keeps the text of the
                // item this recycled row showed before.
                if (!TextUtils.isEmpty(singleObj.getSectionName()))
                    holder.txtTitle.setText(singleObj.getSectionName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Registered whether or not the entry is null, so a tap on a null entry passes null to
        // callBack.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is used as given and never copied, so it must be non-null and the caller must
        // notify the adapter after changing it.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            // Both ids come from row_layout_dialog_common_fill, which the class, session, subject
            // and teacher adapters also inflate.
            txtTitle = view.findViewById(R.id.txtTitle);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
