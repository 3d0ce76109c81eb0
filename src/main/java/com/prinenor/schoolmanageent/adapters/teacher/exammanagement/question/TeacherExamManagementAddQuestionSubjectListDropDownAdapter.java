/*
 * Shows subject names from a list of subject records in a RecyclerView and hands the record of a
 * tapped row back to the caller. The caller supplies the list and a GenericEventListeners.
 * onBindViewHolder fills each row's title and wires its card so that a tap passes that row's
 * record to callBack.
 */
package com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityManageExamAddQuestionSubjectListDropDownResponse;

import java.util.List;

public class TeacherExamManagementAddQuestionSubjectListDropDownAdapter extends RecyclerView.Adapter<TeacherExamManagementAddQuestionSubjectListDropDownAdapter.MyViewHolder>{

    private Context context;

    /**
     * Kept as passed, not copied. Changes the caller makes to this list show up here once the
     * adapter is notified.
     */
    private List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> dataList;

    private GenericEventListeners genericEventListeners;

    public TeacherExamManagementAddQuestionSubjectListDropDownAdapter(Context context, List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same row layout; viewType is ignored.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            try {
                // NAME
                String value = singleObj.getSubjectName();
                // A null or empty name skips setText, so the title keeps whatever text the view
                // already had.
                if (!TextUtils.isEmpty(value)) {
                    holder.txtTitle.setText(value);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener is attached even when the record is null, in which case callBack receives
        // null.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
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

    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardView = itemView.findViewById(R.id.cardView);
        }

    }

}
