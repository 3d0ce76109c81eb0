/*
 * Lists a student's queries as RecyclerView rows, one per element. Each row shows subject, query
 * text, asked time, answer text, answer time and a staff name. MyViewHolder looks up the row's
 * views once, and onBindViewHolder writes an element's fields into them. It also wires btnView to
 * pass that element to the caller's listener. Fields are cleared on rebinding only for the answer
 * side, so what a recycled row shows depends on which fields are empty.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.student.StudentQueryListResponse;

import java.util.List;

public class StudentQueryAdapter extends RecyclerView.Adapter<StudentQueryAdapter.MyViewHolder> {
    private Context context;
    private List<StudentQueryListResponse.Datum> dataList;
    /**
     * Receives the row's element when btnView is tapped.
     */
    private GenericEventListeners genericEventListeners;


    public StudentQueryAdapter(Context context,
                               List<StudentQueryListResponse.Datum> dataList,
                               GenericEventListeners genericEventListeners) {
        this.context = context;
        // Stored by reference; later changes to this list drive the row count and binding once the
        // adapter is notified.
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches inflated rows itself, so attachToRoot is false while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_query, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows are recycled, so fields that are not cleared when empty can show a previous
        // element's values.
        StudentQueryListResponse.Datum singleObj = dataList.get(position);
        // A null element skips all text writes, but btnView still gets a listener that would pass
        // null.
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    // Labelled, e.g. "Maths" shows as "Subject Name : Maths". An empty subject is
                    // not cleared.
                    holder.txtSubjectName.setText("Subject Name : " + singleObj.getSubjectName());
                }

                // Each text is written only when non-empty. An empty value leaves the view's
                // previous text, except the answer, answer time and teacher name, which are
                // cleared.
                if (!TextUtils.isEmpty(singleObj.getQueryindetail())) {
                    holder.txtQuery.setText(singleObj.getQueryindetail());
                }

                if (!TextUtils.isEmpty(singleObj.getQueryansindetail())) {
                    // Clearing here means an unanswered query never shows another row's answer
                    // after recycling.
                    holder.txtQueryAnswer.setText(singleObj.getQueryansindetail());
                } else {
                    holder.txtQueryAnswer.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getQueryQuestionTime())) {
                    holder.txtQueryDate.setText(singleObj.getQueryQuestionTime());
                }

                if (!TextUtils.isEmpty(singleObj.getQueryAnswerTime())) {
                    holder.txtQueryAnswerDate.setText(singleObj.getQueryAnswerTime());
                } else {
                    holder.txtQueryAnswerDate.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtTeacherName.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtTeacherName.setText("");
                }


            } catch (Exception e) {
                // Printed and swallowed, so a failing element leaves later fields with their
                // previous text.
                e.printStackTrace();
            }
        }

        // Replaced on each bind, so the tap reports the element currently shown in this holder.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Reads the held list's size; the list must not be null.
        return dataList.size();
    }


    /**
     * Looks up the row's child views once so each bind only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSubjectName, txtQuery, txtQueryAnswer, txtQueryDate, txtQueryAnswerDate, txtTeacherName, txtStatus;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSubjectName = itemView.findViewById(R.id.txtSubjectName);
            txtQuery = itemView.findViewById(R.id.txtQuery);
            txtQueryAnswer = itemView.findViewById(R.id.txtQueryAnswer);
            txtQueryDate = itemView.findViewById(R.id.txtQueryDate);
            txtQueryAnswerDate = itemView.findViewById(R.id.txtQueryAnswerDate);
            txtTeacherName = itemView.findViewById(R.id.txtTeacherName);
            txtStatus = itemView.findViewById(R.id.txtStatus);

            btnView = itemView.findViewById(R.id.btnView);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

}
