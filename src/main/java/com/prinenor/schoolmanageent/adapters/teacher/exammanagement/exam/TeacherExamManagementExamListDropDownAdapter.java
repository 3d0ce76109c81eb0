/*
 * Lists exams as plain rows in a dialog picker, showing each item's exam name and reporting the
 * tapped item through one listener. onCreateViewHolder inflates the shared dialog row,
 * MyViewHolder caches its title and card, and onBindViewHolder fills the title and makes the whole
 * card clickable. The caller's list is held by reference, and its size is the row count.
 */
package com.prinenor.schoolmanageent.adapters.teacher.exammanagement.exam;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManagementExamDropDownListResponse;

import java.util.List;

/**
 * @Description : This is the Exam List Drop Down view Adapters
 */
public class TeacherExamManagementExamListDropDownAdapter extends RecyclerView.Adapter<TeacherExamManagementExamListDropDownAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherExamManagementExamDropDownListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherExamManagementExamListDropDownAdapter(Context context, List<TeacherExamManagementExamDropDownListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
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
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final TeacherExamManagementExamDropDownListResponse.Datum singleObj = dataList.get(position);
        // A null item or an empty name leaves the title as it was on this holder; any exception
        // while setting it is printed, and the card still gets its listener.
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getExamname()))
                    holder.txtTitle.setText(singleObj.getExamname());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Tapping anywhere on the card, not just the text, passes this row's item, which may be
        // null, to the listener.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * This is the View Holder class that holds the instance of the items of the layout
     */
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
