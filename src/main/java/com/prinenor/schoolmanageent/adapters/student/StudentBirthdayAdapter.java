/*
 * Lists student birthdays in a RecyclerView card per record, copying the name, school, class and
 * date-of-birth strings into the row. Binding only writes text: there is no click handling, and
 * each field is written only when it holds a value.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.student.StudentBirthdayResponse;

import java.util.List;

public class StudentBirthdayAdapter extends RecyclerView.Adapter<StudentBirthdayAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, so row count and contents follow the caller's list.
     */
    private List<StudentBirthdayResponse.Datum> dataList;

    public StudentBirthdayAdapter(Context context, List<StudentBirthdayResponse.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtNameTitle, txtSchoolName, txtClassName, txtDate;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtNameTitle = itemView.findViewById(R.id.txtNameTitle);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtClassName = itemView.findViewById(R.id.txtClassName);
            txtDate = itemView.findViewById(R.id.txtDate);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_birthday, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Null entries are skipped entirely, leaving the row's views as they were.
        final StudentBirthdayResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Each view is written only for a non-empty value; an empty or null field leaves
                // the view's current text in place rather than clearing it.
                if (!(TextUtils.isEmpty(singleObj.getFldStudentName())))
                    holder.txtNameTitle.setText(singleObj.getFldStudentName());
                if (!(TextUtils.isEmpty(singleObj.getSchoolName())))
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                if (!(TextUtils.isEmpty(singleObj.getClassName())))
                    holder.txtClassName.setText(singleObj.getClassName());
                // The date of birth is shown exactly as received, with no parsing or reformatting.
                if (!(TextUtils.isEmpty(singleObj.getFldDob())))
                    holder.txtDate.setText(singleObj.getFldDob());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list, which must not be null.
        return dataList.size();
    }
}
