/*
 * Fills a RecyclerView list of a child's exams from a list of
 * ParentsViewChildResultListResponse.Datum items. onCreateViewHolder inflates
 * row_layout_student_exam, and MyViewHolder looks up that row's views once. onBindViewHolder
 * copies one item's exam name, subject, marks, dates and status into those views, and uses the
 * item's joined value to pick which of the two buttons to show. A tap on the result button hands
 * the bound item to the GenericEventListeners given to the constructor.
 */
package com.prinenor.schoolmanageent.adapters.parents;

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
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewChildResultListResponse;

import java.util.List;

public class ParentsExamListAdapter extends RecyclerView.Adapter<ParentsExamListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference; getItemCount and every bind read its current contents
     * directly.
     */
    private List<ParentsViewChildResultListResponse.Datum> dataList;
    /**
     * Receives the item whose result button was tapped.
     */
    private GenericEventListeners genericEventListeners;

    public ParentsExamListAdapter(Context context, List<ParentsViewChildResultListResponse.Datum> dataList,GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it, since RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_student_exam, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Rows are reused. Each text field below is set when its value is non-empty and cleared
        // otherwise, so no text from a previous item remains.
        final ParentsViewChildResultListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // A thrown exception is printed and skips every later step in this block, so the
            // status text and button visibility can keep values from the row's previous item.
            try {
                if (!TextUtils.isEmpty(singleObj.getExamname())) {
                    // Only the exam name gets a label, e.g. "Unit Test" shows as "Exam Name : Unit
                    // Test"; the other fields show the raw value.
                    holder.txtExamName.setText("Exam Name : " + singleObj.getExamname());
                } else {
                    holder.txtExamName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                } else {
                    holder.txtSubjectName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getExammarks())) {
                    holder.txtTotalMarks.setText(singleObj.getExammarks());
                } else {
                    holder.txtTotalMarks.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getStartDate())) {
                    holder.txtStartDateAndTime.setText(singleObj.getStartDate());
                } else {
                    holder.txtStartDateAndTime.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getEndDate())) {
                    holder.txtEndDateAndTime.setText(singleObj.getEndDate());
                } else {
                    holder.txtEndDateAndTime.setText("");
                }
                // Status 1 shows ACTIVE and 2 shows IN-ACTIVE; any other value, e.g. 0, blanks the
                // text so no earlier label stays on a reused row.
                switch (singleObj.getStatus()){
                    case 1:
                        holder.txtExamStatus.setText("ACTIVE");
                        break;
                    case 2:
                        holder.txtExamStatus.setText("IN-ACTIVE");
                        break;
                    default:
                        holder.txtExamStatus.setText("");
                }

                // Joined 0 shows only the exam button and joined 1 shows only the result button;
                // any other value hides both. Every branch sets both visibilities because a reused
                // row may arrive with either button showing.
                switch (singleObj.getJoined()){
                    case 0:
                        holder.btnExam.setVisibility(View.VISIBLE);
                        holder.btnResult.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.btnExam.setVisibility(View.GONE);
                        holder.btnResult.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.btnExam.setVisibility(View.GONE);
                        holder.btnResult.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set on every bind and outside the null check, so the listener on a reused row reports
        // the item now at this position, even when that item is null.
        holder.btnResult.setOnClickListener(new View.OnClickListener() {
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


    /**
     * Holds the row's views found once at creation, so each bind skips the findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtExamName;
        AppCompatTextView txtSubjectName;
        AppCompatTextView txtTotalMarks;
        AppCompatTextView txtStartDateAndTime;
        AppCompatTextView txtEndDateAndTime;
        AppCompatTextView txtExamStatus;
        AppCompatButton btnResult;
        AppCompatButton btnExam;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtExamName = view.findViewById(R.id.txtExamName);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtTotalMarks = view.findViewById(R.id.txtTotalMarks);
            txtStartDateAndTime = view.findViewById(R.id.txtStartDateAndTime);
            txtEndDateAndTime = view.findViewById(R.id.txtEndDateAndTime);
            txtExamStatus = view.findViewById(R.id.txtExamStatus);
            btnResult = view.findViewById(R.id.btnResult);
            btnExam = view.findViewById(R.id.btnExam);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
