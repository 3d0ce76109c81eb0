/*
 * Binds a list of per-student attendance summaries to RecyclerView rows, one row per list entry.
 * onCreateViewHolder inflates the row layout, and MyViewHolder looks up the row's views once.
 * onBindViewHolder then blanks every text field and refills it from the entry at that position,
 * giving the present, absent, medical and leave counts their own colours. The entry list and the
 * listener come from the constructor and are kept as given, and tapping a row's view button hands
 * that row's entry to the listener.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.manageclassteacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewStudentAttendanceListResponse;

import java.util.List;

public class TeacherActivityManageClassTeacherViewStudentAttendanceAdapter extends RecyclerView.Adapter<TeacherActivityManageClassTeacherViewStudentAttendanceAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's list reference is held, not a copy, so the row count always follows that list;
     * after changing it, the caller must notify the adapter for rows to redraw.
     */
    private List<TeacherActivityManageClassTeacherViewStudentAttendanceListResponse.Datum> dataList = null;
    /**
     * Shared by every row, so the callback tells rows apart only by the entry object it receives,
     * not by position.
     */
    private GenericEventListeners genericEventListeners;

    public TeacherActivityManageClassTeacherViewStudentAttendanceAdapter(Context context,List<TeacherActivityManageClassTeacherViewStudentAttendanceListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the row takes the RecyclerView's layout params but
        // is attached by the RecyclerView itself, not here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_activity_manage_class_teacher_view_student_attendance, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Declared final so the click listener below can capture the entry of this bind; rebinding
        // the holder replaces that listener with one holding the new entry.
        final TeacherActivityManageClassTeacherViewStudentAttendanceListResponse.Datum  singleObj = dataList.get(position);
        if (singleObj != null) {
            // Holders are reused for other positions, so every text is cleared first; a field
            // whose value is empty then stays blank instead of showing a previous student's data.
            holder.txtStudentName.setText("");
            holder.txtClassName.setText("");
            holder.txtSectionName.setText("");
            holder.txtTotal.setText("");
            holder.txtPresent.setText("");
            holder.txtAbsent.setText("");
            holder.txtMedical.setText("");
            holder.txtLeave.setText("");
            holder.txtDateName.setText("");
            // Any exception while filling is printed and swallowed; fields after the failing step
            // keep the blank text set above, and the click listener below is still attached.
            try {
                /*************************** Student Name ***************************/
                if(!TextUtils.isEmpty(singleObj.getFldStudentName())){
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                }

                /*************************** Class Name ***************************/
                if(!TextUtils.isEmpty(singleObj.getClassName())){
                    holder.txtClassName.setText(singleObj.getClassName());
                }
                /*************************** Section Name ***************************/
                if(!TextUtils.isEmpty(singleObj.getSectionName())){
                    holder.txtSectionName.setText(singleObj.getSectionName());
                }
                /*************************** Total Days ***************************/
                if(!TextUtils.isEmpty(singleObj.getTotal().toString())){
                    holder.txtTotal.setText(singleObj.getTotal().toString());
                }
                /*************************** Present Days ***************************/
                if(!TextUtils.isEmpty(singleObj.getPresent().toString())){
                    holder.txtPresent.setText(singleObj.getPresent().toString());
                    // Each count has its own fixed colour: present green, absent red, medical
                    // yellow and leave blue.
                    holder.txtPresent.setTextColor(Color.GREEN);
                }
                /*************************** Absent Days ***************************/
                if(!TextUtils.isEmpty(singleObj.getAbsent().toString())){
                    holder.txtAbsent.setText(singleObj.getAbsent().toString());
                    holder.txtAbsent.setTextColor(Color.RED);
                }
                /*************************** Medical Days ***************************/
                if(!TextUtils.isEmpty(singleObj.getMedical().toString())){
                    holder.txtMedical.setText(singleObj.getMedical().toString());
                    holder.txtMedical.setTextColor(Color.YELLOW);
                }
                /*************************** On Leave Days ***************************/
                if(!TextUtils.isEmpty(singleObj.getOnleave().toString())){
                    holder.txtLeave.setText(singleObj.getOnleave().toString());
                    holder.txtLeave.setTextColor(Color.BLUE);
                }
                /*************************** Present Dates ***************************/
                if(!TextUtils.isEmpty(singleObj.getPresentDates())){
                    // The present dates arrive as one string and are shown exactly as given, with
                    // no splitting or formatting.
                    holder.txtDateName.setText(singleObj.getPresentDates());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Attached outside the null check, so a null entry still gets a listener, and tapping it
        // passes null to the callback.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read on every call, so the count reflects adds and removals made to the caller's list.
        return dataList.size();
    }


    /**
     * Looks up the row's views once when the holder is created, so each later bind reuses them
     * without searching the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtStudentName,  txtClassName, txtSectionName, txtTotal, txtPresent, txtAbsent, txtMedical, txtLeave, txtDateName;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtSectionName = view.findViewById(R.id.txtSectionName);
            txtTotal = view.findViewById(R.id.txtTotal);
            txtPresent = view.findViewById(R.id.txtPresent);
            txtAbsent = view.findViewById(R.id.txtAbsent);
            txtMedical = view.findViewById(R.id.txtMedical);
            txtLeave = view.findViewById(R.id.txtLeave);
            txtDateName = view.findViewById(R.id.txtDateName);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
