/*
 * Shows a timetable as RecyclerView rows, each with period, day range, time range, class and
 * section, subject, staff name and a round staff picture. The adapter is display only: no listener
 * is taken or attached. onBindViewHolder joins paired fields into ranges. It loads the picture
 * with Glide from a path appended to a fixed base address, or shows the app's launcher icon when
 * no path is given.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.student.StudentTimeTableResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentTimeTableAdapter extends RecyclerView.Adapter<StudentTimeTableAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, so it supplies both the row count and each bound element.
     */
    private List<StudentTimeTableResponse.Datum> dataList;


    public StudentTimeTableAdapter(Context context,
                                   List<StudentTimeTableResponse.Datum> dataList) {
        // context is kept because Glide.with uses it for every image load in onBindViewHolder.
        this.context = context;
        this.dataList = dataList;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_time_table, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are recycled, so each branch below clears or replaces its view rather than
        // skipping it.
        StudentTimeTableResponse.Datum datum = dataList.get(position);
        // A null element leaves every view, including the picture, with the recycled row's
        // previous contents.
        if (datum != null) {
            try {
                if (!TextUtils.isEmpty(datum.getClassperiod())) {
                    // For example, period "3" shows as "Period : 3".
                    holder.txtPeriodTitle.setText("Period : " + datum.getClassperiod());
                } else {
                    holder.txtPeriodTitle.setText("");
                }

                if (!TextUtils.isEmpty(datum.getStartdayname())) {
                    // Only the start day is required. Without an end day, the start day is shown alone.
                    holder.txtDayName.setText(TextUtils.isEmpty(datum.getEnddayname()) ? datum.getStartdayname()
                            : datum.getStartdayname() + " - " + datum.getEnddayname());
                } else {
                    holder.txtDayName.setText("");
                }

                if (!TextUtils.isEmpty(datum.getClassstarttime())) {
                    // Only the start time is required. Without an end time, the start time is shown alone.
                    holder.txtTimeSlot.setText(TextUtils.isEmpty(datum.getClassendtime()) ? datum.getClassstarttime()
                            : datum.getClassstarttime() + " - " + datum.getClassendtime());
                } else {
                    holder.txtTimeSlot.setText("");
                }


                if (!TextUtils.isEmpty(datum.getClassName())) {
                    // Joined with " / ", so class "5" and section "A" give "5 / A". Only the class
                    // name is checked before joining.
                    holder.txtClassSection.setText(datum.getClassName() + " / " + datum.getSectionName());
                } else {
                    holder.txtClassSection.setText("");
                }


                if (!TextUtils.isEmpty(datum.getSubjectName())) {
                    holder.txtSubjectName.setText(datum.getSubjectName());
                } else {
                    holder.txtSubjectName.setText("");
                }


                if (!TextUtils.isEmpty(datum.getFldStaffName())) {
                    holder.txtTeacherName.setText(datum.getFldStaffName());
                } else {
                    holder.txtTeacherName.setText("");
                }


                if (!TextUtils.isEmpty(datum.getImg())) {
                    // The stored path is appended straight after the fixed base address, so it
                    // must be relative to it.
                    String img = "http://files.example/" + datum.getImg();

                    // Glide loads asynchronously and sets the image into the view when ready; a
                    // new request on the same view replaces any earlier one.
                    Glide.with(context)
                            .load(img)
                            .into(holder.imgTeacherPic);
                } else {
                    // The fallback icon also replaces a previous row's picture when the view is
                    // recycled.
                    Glide.with(context)
                            .load(R.mipmap.ic_launcher_round)
                            .into(holder.imgTeacherPic);
                }


            } catch (Exception e) {
                // Printed and swallowed, so views after the failing step keep their earlier
                // contents.
                e.printStackTrace();
            }
        }

    }


    @Override
    public int getItemCount() {
        // The row count comes straight from the held list.
        return dataList.size();
    }


    /**
     * Caches the row's views once per inflation so binding only writes to them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtPeriodTitle, txtDayName, txtTimeSlot, txtClassSection, txtSubjectName, txtTeacherName, txtTeacherGender;
        CircleImageView imgTeacherPic;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPeriodTitle = itemView.findViewById(R.id.txtPeriodTitle);
            txtDayName = itemView.findViewById(R.id.txtDayName);
            txtTimeSlot = itemView.findViewById(R.id.txtTimeSlot);
            txtClassSection = itemView.findViewById(R.id.txtClassSection);
            txtSubjectName = itemView.findViewById(R.id.txtSubjectName);
            txtTeacherName = itemView.findViewById(R.id.txtTeacherName);
            txtTeacherGender = itemView.findViewById(R.id.txtTeacherGender);

            imgTeacherPic = itemView.findViewById(R.id.imgTeacherPic);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

}
