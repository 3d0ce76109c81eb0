/*
 * Lists a student's exams, one card per record, with name, subject, marks, start and end strings
 * and a status label. The joined code decides whether the row offers the Exam button or the Result
 * button. Each button has its own listener from the constructor, and both receive the whole
 * record, so the caller can tell the two actions apart by which listener fires. The list is read
 * by reference on every bind.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamResponse;

import java.util.List;

public class StudentExamAdapter extends RecyclerView.Adapter<StudentExamAdapter.MyViewHolder> {
    private Context context;
    private List<StudentExamResponse.Datum> dataList;
    /**
     * Called with the record when the Result button is tapped.
     */
    private GenericEventListeners genericEventListenersResults;
    /**
     * Called with the record when the Exam button is tapped.
     */
    private GenericEventListeners genericEventListenersExam;

    public StudentExamAdapter(Context context, List<StudentExamResponse.Datum> dataList, GenericEventListeners genericEventListenersResults, GenericEventListeners genericEventListenersExam) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersResults = genericEventListenersResults;
        this.genericEventListenersExam = genericEventListenersExam;
    }

    /**
     * Caches the six text views, both buttons and the card once per inflated layout; the card
     * itself gets no click handler here.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtExamName, txtSubjectName, txtTotalMarks, txtStartDateAndTime, txtEndDateAndTime, txtExamStatus;
        AppCompatButton btnResult, btnExam;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtExamName = itemView.findViewById(R.id.txtExamName);
            txtSubjectName = itemView.findViewById(R.id.txtSubjectName);
            txtTotalMarks = itemView.findViewById(R.id.txtTotalMarks);
            txtStartDateAndTime = itemView.findViewById(R.id.txtStartDateAndTime);
            txtEndDateAndTime = itemView.findViewById(R.id.txtEndDateAndTime);
            txtExamStatus = itemView.findViewById(R.id.txtExamStatus);
            btnResult = itemView.findViewById(R.id.btnResult);
            btnExam = itemView.findViewById(R.id.btnExam);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_exam, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Declared final so both button handlers can capture this bind's record.
        final StudentExamResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Empty fields are cleared, so a reused holder keeps no earlier text.
                if (!(TextUtils.isEmpty(singleObj.getExamname())))
                    holder.txtExamName.setText(("Exam Name : ") + singleObj.getExamname());
                else
                    holder.txtExamName.setText("");
                if (!(TextUtils.isEmpty(singleObj.getSubjectName())))
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                else
                    holder.txtSubjectName.setText("");
                // Total marks are shown as the string received, with no formatting.
                if (!(TextUtils.isEmpty(singleObj.getExammarks())))
                    holder.txtTotalMarks.setText(singleObj.getExammarks());
                else
                    holder.txtTotalMarks.setText("");
                // Start and end values are displayed as given, without parsing or reformatting.
                if (!(TextUtils.isEmpty(singleObj.getStartDate())))
                    holder.txtStartDateAndTime.setText(singleObj.getStartDate());
                else
                    holder.txtStartDateAndTime.setText("");
                if (!(TextUtils.isEmpty(singleObj.getEndDate())))
                    holder.txtEndDateAndTime.setText(singleObj.getEndDate());
                else
                    holder.txtEndDateAndTime.setText("");

                // Code 1 shows "ACTIVE" and 2 shows "IN-ACTIVE". Any other value writes "", which
                // also clears a label left on a recycled holder.
                switch (singleObj.getStatus()) {
                    case 1:
                        holder.txtExamStatus.setText("ACTIVE");
                        break;
                    case 2:
                        holder.txtExamStatus.setText("IN-ACTIVE");
                        break;
                    default:
                        holder.txtExamStatus.setText("");
                }

                // Code 0 shows only the Exam button. Codes 1, 4 and every other value, for example
                // 3, show only the Result button. Each branch sets both visibilities, so exactly
                // one button is visible after a completed bind, whatever the holder showed before.
                switch (singleObj.getJoined()) {
                    case 0:
                        holder.btnExam.setVisibility(View.VISIBLE);
                        holder.btnResult.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.btnExam.setVisibility(View.GONE);
                        holder.btnResult.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        holder.btnExam.setVisibility(View.GONE);
                        holder.btnResult.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.btnExam.setVisibility(View.GONE);
                        holder.btnResult.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both listeners are attached on every bind, even for a null record and even to the button
        // hidden as GONE, which cannot be tapped while hidden.
        holder.btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersResults.callBack(singleObj);
            }
        });
        holder.btnExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersExam.callBack(singleObj);
            }
        });
    }

    /**
     * Row count comes straight from the shared list, which must not be null.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
