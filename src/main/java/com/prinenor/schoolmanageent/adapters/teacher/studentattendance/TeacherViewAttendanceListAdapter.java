/*
 * Lists attendance records, one row per item, showing a date, the status text, the remark and a
 * coloured label for a single-letter present code. Each bind first clears the texts and the label
 * background, then fills only the values that are present, so a recycled row does not show an
 * earlier item's data. Tapping a row's card passes its item to the listener given at construction.
 */
package com.prinenor.schoolmanageent.adapters.teacher.studentattendance;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.studentattendance.TeacherViewAttendanceListResponse;

import java.util.List;

public class TeacherViewAttendanceListAdapter extends RecyclerView.Adapter<TeacherViewAttendanceListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The list passed in by the caller, read on every bind and count. It must not be null.
     */
    private List<TeacherViewAttendanceListResponse.Datum> dataList;
    /**
     * Called with the row's item when its card is tapped.
     */
    private GenericEventListeners genericEventListenersView;

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtDate, txtInTime, txtOutTime, txtHour, txtPresentAbsentMedicalLeave;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtInTime = itemView.findViewById(R.id.txtInTime);
            txtOutTime = itemView.findViewById(R.id.txtOutTime);
            txtHour = itemView.findViewById(R.id.txtHour);
            txtPresentAbsentMedicalLeave = itemView.findViewById(R.id.txtPresentAbsentMedicalLeave);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    public TeacherViewAttendanceListAdapter(Context context, List<TeacherViewAttendanceListResponse.Datum> list, GenericEventListeners genericEventListenersView) {
        this.context = context;
        this.dataList = list;
        this.genericEventListenersView = genericEventListenersView;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_teacher_view_student_attendance, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        // A null item skips the reset below, so the row keeps the previous item's values.
        final TeacherViewAttendanceListResponse.Datum singleObj = dataList.get(i);
        if (singleObj != null) {
            try {
                // Reset first, so a field whose value is null or empty ends up blank rather than
                // keeping a recycled row's text.
                myViewHolder.txtDate.setText("");
                myViewHolder.txtInTime.setText("");
                myViewHolder.txtOutTime.setText("");
                myViewHolder.txtPresentAbsentMedicalLeave.setText("");
                myViewHolder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.TRANSPARENT);
                if (!TextUtils.isEmpty(singleObj.getProcessDate())) {
                    myViewHolder.txtDate.setText(singleObj.getProcessDate());
                }

                if (!TextUtils.isEmpty(singleObj.getAttendanceStatus())) {
                    // Going by what the code sets, the in-time view shows the attendance status
                    // and the out-time view shows the remark.
                    myViewHolder.txtInTime.setText(singleObj.getAttendanceStatus());
                }

                if (!TextUtils.isEmpty(singleObj.getRemark())) {
                    myViewHolder.txtOutTime.setText(singleObj.getRemark());
                }

                //Present, Absent, Medical and Leave Status............Present = 'P'...Absent = 'A'..Medical = 'M'...Leave = 'L'
                if (singleObj.getPresent().equalsIgnoreCase("P")) {
                    // Matching ignores case, so a lower-case 'p' also gives PRESENT. If the code
                    // is null, the first comparison throws and the catch only logs it, so the
                    // label stays cleared with a transparent background.
                    myViewHolder.txtPresentAbsentMedicalLeave.setText("PRESENT");
                    myViewHolder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.GREEN);
                    // Present and absent use white text on green or red. Medical and leave use
                    // black text on yellow or cyan.
                    myViewHolder.txtPresentAbsentMedicalLeave.setTextColor(Color.WHITE);

                }
                // These are separate ifs rather than else-if. Since the four codes differ, at most
                // one matches, and any other code leaves the label cleared.
                if (singleObj.getPresent().equalsIgnoreCase("A")) {
                    myViewHolder.txtPresentAbsentMedicalLeave.setText("ABSENT");
                    myViewHolder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.RED);
                    myViewHolder.txtPresentAbsentMedicalLeave.setTextColor(Color.WHITE);
                }
                if (singleObj.getPresent().equalsIgnoreCase("M")) {
                    myViewHolder.txtPresentAbsentMedicalLeave.setText("MEDICAL");
                    myViewHolder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.YELLOW);
                    myViewHolder.txtPresentAbsentMedicalLeave.setTextColor(Color.BLACK);
                }
                if (singleObj.getPresent().equalsIgnoreCase("L")) {
                    myViewHolder.txtPresentAbsentMedicalLeave.setText("LEAVE");
                    myViewHolder.txtPresentAbsentMedicalLeave.setBackgroundColor(Color.CYAN);
                    myViewHolder.txtPresentAbsentMedicalLeave.setTextColor(Color.BLACK);
                }

            } catch (Exception e) {
                // Binding errors are only logged. Fields set before the error keep their values.
                e.printStackTrace();
            }
        }

        // The handler is attached even when the item is null, and in that case the listener
        // receives null.
        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersView.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return dataList.size();
    }
}
