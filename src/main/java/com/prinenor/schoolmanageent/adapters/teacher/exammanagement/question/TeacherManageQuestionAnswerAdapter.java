/*
 * Lists exam question records as cards. Each card shows the session year, the class with its
 * section, the subject, the exam name, the creation text and a status label. The edit icon and the
 * delete icon each pass the row's record to a separate GenericEventListeners. The status value
 * also chooses the switch-on or switch-off image for the delete icon, so that icon shows whether
 * the record is active or inactive.
 */
package com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherExamQuestionAnswerResponse;

import java.util.List;

public class TeacherManageQuestionAnswerAdapter extends RecyclerView.Adapter<TeacherManageQuestionAnswerAdapter.MyViewHolder> {

    private Context context;
    private List<TeacherExamQuestionAnswerResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersDelete;
    private GenericEventListeners genericEventListenersEdit;

    /**
     * The edit listener is the third argument and the delete listener the fourth, which is the
     * reverse of the field order above.
     */
    public TeacherManageQuestionAnswerAdapter(Context context, List<TeacherExamQuestionAnswerResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_exam_management_question_and_answer, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final TeacherExamQuestionAnswerResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            try {

                // SESSION_YEAR
                String value = singleObj.getSessionYearName();
                if (!TextUtils.isEmpty(value)) {
                    // The label prefix is added only when a session year exists; otherwise the
                    // view is cleared.
                    holder.txtSessionYear.setText("Session Name : " + value);
                } else {
                    holder.txtSessionYear.setText("");
                }

                // CLASS
                value = singleObj.getClassName();
                if (!TextUtils.isEmpty(value)) {
                    // The section is added in parentheses only when present. For example, class "X"
                    // with section "A" shows "X (A)".
                    String section = singleObj.getSectionName();
                    // The section is added in parentheses only when present. For example, class
                    // "X" with no section shows just "X".
                    holder.txtClassSection.setText(TextUtils.isEmpty(section) ? value : value + " (" + section + ")");
                } else {
                    holder.txtClassSection.setText("");
                }

                // SUBJECT
                value = singleObj.getSubjectName();
                if (!TextUtils.isEmpty(value)) {
                    holder.txtSubjectName.setText(value);
                } else {
                    holder.txtSubjectName.setText("");
                }

                // Exam Name
                value = singleObj.getExamname();
                if (!TextUtils.isEmpty(value)) {
                    holder.txtExamName.setText(value);
                } else {
                    holder.txtExamName.setText("");
                }

                // Date
                value = singleObj.getCreated();
                // The created value is shown exactly as returned, with no date parsing or
                // formatting.
                if (!TextUtils.isEmpty(value)) {
                    holder.txtCreated.setText(value);
                } else {
                    holder.txtCreated.setText("");
                }

                // STATUS
                value = singleObj.getStatus();
                // A null status is turned into "" because switching on a null String would throw.
                // Matching is exact and case-sensitive, so "active" falls to default.
                switch (value == null ? "" : value) {
                    case "Active":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        holder.imgDelete.setImageResource(R.drawable.ic_switch_on);
                        break;
                    case "Inactive":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        holder.imgDelete.setImageResource(R.drawable.ic_switch_off);
                        break;
                    // The default case sets no image, so the delete icon keeps its image from the
                    // layout or from an earlier bind of a reused row.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listeners are wired even for a null record, which is then passed to callBack as
        // null.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        // The icon showing the status switch image sends taps to the delete listener along with
        // the row's record.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSessionYear, txtClassSection, txtSubjectName,  txtExamName, txtCreated, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            txtSessionYear = itemView.findViewById(R.id.txtSessionYear);
            txtClassSection = itemView.findViewById(R.id.txtClassSection);
            txtSubjectName = itemView.findViewById(R.id.txtSubjectName);
            txtExamName = itemView.findViewById(R.id.txtExamName);
            txtCreated = itemView.findViewById(R.id.txtCreated);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

}
