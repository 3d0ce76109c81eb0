/*
 * Renders complaint records as cards and reports taps on each card's View button. Each card shows
 * the student, subject, class with section, the complaint with its time, the reply with its answer
 * time, and a coloured status. onBindViewHolder reads one record per position from the list given
 * to the constructor. All text writes sit in one try block, so an exception thrown partway through
 * skips the rest of that row's fields and only prints a stack trace. The View button's listener
 * hands the bound record to the view callback.
 */
package com.prinenor.schoolmanageent.adapters.teacher.managecomplaints;

import android.content.Context;
import android.graphics.Color;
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

import java.util.List;

public class TeacherComplaintsListAdapter extends RecyclerView.Adapter<TeacherComplaintsListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference and indexed directly by adapter position. getItemCount reports its size,
     * so it must not be null.
     */
    private List<TeacherViewComplaintsListResponse.Datum> dataList;

    private GenericEventListeners genericEventListenersView, genericEventListenersReply;


    public TeacherComplaintsListAdapter(Context context, List<TeacherViewComplaintsListResponse.Datum> dataList, GenericEventListeners genericEventListenersView, GenericEventListeners genericEventListenersReply) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersView = genericEventListenersView;
        this.genericEventListenersReply = genericEventListenersReply;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ids looked up in MyViewHolder must exist in this layout. A missing one leaves a null
        // field, and the setText on it throws inside the try block below.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_complaints_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The record is final so the click listener created below can capture it. A null record
        // skips all text writes but still gets a listener.
        final TeacherViewComplaintsListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    // Student name, subject and class are cleared when empty. The complaint and
                    // status are written only when present; otherwise the recycled view keeps the
                    // text from an earlier row.
                    holder.txtStudentName.setText("Student Name - " + singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                } else {
                    holder.txtSubjectName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    // The section is added without its own check. Class "10" with section "A"
                    // shows "10 (A)", and a null section shows "10 (null)" because string
                    // concatenation prints null as text.
                    holder.txtClassSection.setText(singleObj.getClassName() + " (" + singleObj.getSectionName() + ")");
                } else {
                    holder.txtClassSection.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getComplaintindetail())) {
                    // The complaint detail is followed by its time in brackets. For example,
                    // detail "Late" and time "T" give "Late (T)".
                    holder.txtComplaintAndDate.setText(singleObj.getComplaintindetail() + " (" + singleObj.getComplaintTime() + ")");
                }
                if (!TextUtils.isEmpty(singleObj.getComplaintreplyindetail())) {
                    holder.txtComplaintReplyAndDate.setText(singleObj.getComplaintreplyindetail() + " (" + singleObj.getComplaintAnswerTime() + ")");
                } else {
                    // When there is no reply text, the field still shows the answer time alone in
                    // brackets, with a leading space, e.g. " (T)". A null time prints as "
                    // (null)".
                    holder.txtComplaintReplyAndDate.setText(" (" + singleObj.getComplaintAnswerTime() + ")");
                }
                if (!TextUtils.isEmpty(singleObj.getComplaintflag())) {
                    holder.txtStatus.setText(singleObj.getComplaintflag());
                    // The match is exact and case-sensitive: "Open" turns the text green and
                    // "Close" turns it red. Any other value keeps the colour the view already had,
                    // which on a recycled row may come from an earlier record.
                    switch (singleObj.getComplaintflag()) {
                        case "Open":
                            holder.txtStatus.setTextColor(Color.GREEN);
                            break;
                        case "Close":
                            holder.txtStatus.setTextColor(Color.RED);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener is replaced on every bind, so the button reports the record now at this
        // holder's position.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersView.callBack(singleObj);
            }
        });

    }


    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound once per inflated row. onBindViewHolder reuses these references instead of
         * searching the view tree again.
         */
        AppCompatTextView txtStudentName, txtSubjectName, txtClassSection, txtComplaintAndDate, txtComplaintReplyAndDate, txtStatus;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtClassSection = view.findViewById(R.id.txtClassSection);
            txtComplaintAndDate = view.findViewById(R.id.txtComplaintAndDate);
            txtComplaintReplyAndDate = view.findViewById(R.id.txtComplaintReplyAndDate);
            txtStatus = view.findViewById(R.id.txtStatus);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
