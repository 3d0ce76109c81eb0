/*
 * Shows attendance already marked for a class, one row per student with the name, registration
 * number, remark and a coloured label for the status. The status comes from four separate flag
 * fields on each item, and each is compared with the word checked. Text fields and the label
 * background are reset before filling, so a recycled row does not carry over the previous
 * student's values. Tapping a row's card passes its item to the listener given at construction.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.manageclassteacher;

import android.content.Context;
import android.graphics.Color;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse;

import java.util.List;

public class TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter extends RecyclerView.Adapter<TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter.MyViewHolder> {

    private Context context;
    /**
     * The list passed in by the caller, read on every bind and count. It must not be null.
     */
    private List<TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.Datum> dataList;
    /**
     * Called with the row's item when its card is tapped.
     */
    private GenericEventListeners genericEventListeners;

    public TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter(Context context, List<TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.Datum> list, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = list;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtStudentName;
        AppCompatTextView txtRegistrationNumber;
        AppCompatTextView txtRemark;
        AppCompatTextView txtPresentAbsentMedicalLeave;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtStudentName = itemView.findViewById(R.id.txtStudentName);
            txtRegistrationNumber = itemView.findViewById(R.id.txtRegistrationNumber);
            txtRemark = itemView.findViewById(R.id.txtRemark);
            txtPresentAbsentMedicalLeave = itemView.findViewById(R.id.txtPresentAbsentMedicalLeave);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    @NonNull
    @Override
    public TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_activity_manage_class_teacher_view_marked_student_attendance, parent, false);
        return new TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter.MyViewHolder holder, int position) {
        // A null item skips every reset and fill, so the row keeps what it showed before.
        final TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // A null or empty value is written as an empty string, so no text carries over
                // from a recycled row.
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getFldRegistrationNo())) {
                    holder.txtRegistrationNumber.setText(singleObj.getFldRegistrationNo());
                } else {
                    holder.txtRegistrationNumber.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getRemark())) {
                    holder.txtRemark.setText(singleObj.getRemark());
                } else {
                    holder.txtRemark.setText("");
                }

                // Each of the four flags is compared to "checked" ignoring case. These are
                // separate ifs, so if several flags are checked the last one wins. For example,
                // with both the present and leave flags checked, the label reads LEAVE. A null
                // flag throws, and the catch only logs it, so the flags after it are never
                // checked. A row with no flag checked shows an empty label.
                holder.txtPresentAbsentMedicalLeave.setText("");
                holder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.TRANSPARENT);
                if (singleObj.getPrechecked().equalsIgnoreCase("checked")) {
                    // Present and absent use white text on green or red. Medical and leave use
                    // black text on yellow or cyan.
                    holder.txtPresentAbsentMedicalLeave.setText("PRESENT");
                    holder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.GREEN);
                    holder.txtPresentAbsentMedicalLeave.setTextColor(Color.WHITE);
                }
                if (singleObj.getAbsechecked().equalsIgnoreCase("checked")) {
                    holder.txtPresentAbsentMedicalLeave.setText("ABSENT");
                    holder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.RED);
                    holder.txtPresentAbsentMedicalLeave.setTextColor(Color.WHITE);
                }
                if (singleObj.getMedchecked().equalsIgnoreCase("checked")) {
                    holder.txtPresentAbsentMedicalLeave.setText("MEDICAL");
                    holder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.YELLOW);
                    holder.txtPresentAbsentMedicalLeave.setTextColor(Color.BLACK);
                }
                if (singleObj.getLeavechecked().equalsIgnoreCase("checked")) {
                    holder.txtPresentAbsentMedicalLeave.setText("LEAVE");
                    holder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.CYAN);
                    holder.txtPresentAbsentMedicalLeave.setTextColor(Color.BLACK);
                }
            } catch (Exception e) {
                // Binding errors are only logged. Fields set before the error keep their values.
                e.printStackTrace();
            }
        }
        // The handler is attached even when the item is null, and in that case the listener
        // receives null.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return dataList.size();
    }
}
