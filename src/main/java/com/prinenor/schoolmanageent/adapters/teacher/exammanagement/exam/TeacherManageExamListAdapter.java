/*
 * Renders the teacher's exam management list, where each row shows an exam's school, session,
 * class, subject, name, created date, start and end dates and status, plus action icons.
 * onBindViewHolder first resets every text view and fills the non-empty fields. It then sets icon
 * visibility from two server strings: status picks the on or off toggle, and exam status decides
 * edit and delete. Five listeners, one per icon, are given at construction, and each receives the
 * row's item when its icon is tapped. The list is kept by reference, so its size sets the row
 * count and the caller must notify the adapter after changing it.
 */
package com.prinenor.schoolmanageent.adapters.teacher.exammanagement.exam;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManageListResponse;

import java.util.List;

/**
 * @Description : This is the Exam Manage List view Adapters
 */
public class TeacherManageExamListAdapter extends RecyclerView.Adapter<TeacherManageExamListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherExamManageListResponse.Datum> dataList;
    /**
     * Each of these five listeners backs one icon and is called with the tapped row's item; none
     * is checked for null, so a null listener fails only when its icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;
    private GenericEventListeners genericEventListenersStatusChange;
    private GenericEventListeners genericEventListenersAnswer;
    private GenericEventListeners genericEventListenersExamAttender;

    /**
     * All five listener parameters share one type, so swapping two of them still compiles; the
     * order is edit, delete, status change, answer, exam attender.
     */
    public TeacherManageExamListAdapter(Context context, List<TeacherExamManageListResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete, GenericEventListeners genericEventListenersStatusChange, GenericEventListeners genericEventListenersAnswer, GenericEventListeners genericEventListenersExamAttender) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
        this.genericEventListenersStatusChange = genericEventListenersStatusChange;
        this.genericEventListenersAnswer = genericEventListenersAnswer;
        this.genericEventListenersExamAttender = genericEventListenersExamAttender;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_exam_management_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final TeacherExamManageListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Clearing every text first means a blank field shows empty rather than text left
                // over from the item this recycled holder showed before.
                holder.txtSchoolName.setText(null);
                holder.txtSessionYear.setText(null);
                holder.txtClassName.setText(null);
                holder.txtSubjectName.setText(null);
                holder.txtExamName.setText(null);
                holder.txtCreated.setText(null);
                holder.txtStartExam.setText(null);
                holder.txtEndExam.setText(null);
                holder.txtStatus.setText(null);
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                if (!TextUtils.isEmpty(singleObj.getSessionYearName()))
                    holder.txtSessionYear.setText(singleObj.getSessionYearName());
                if (!TextUtils.isEmpty(singleObj.getClassName()))
                    holder.txtClassName.setText(singleObj.getClassName());
                if (!TextUtils.isEmpty(singleObj.getSubjectName()))
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                if (!TextUtils.isEmpty(singleObj.getExamname()))
                    holder.txtExamName.setText(singleObj.getExamname());
                if (!TextUtils.isEmpty(singleObj.getCreated()))
                    holder.txtCreated.setText(singleObj.getCreated());
                if (!TextUtils.isEmpty(singleObj.getStartDate()))
                    holder.txtStartExam.setText(singleObj.getStartDate());
                if (!TextUtils.isEmpty(singleObj.getEndDate()))
                    holder.txtEndExam.setText(singleObj.getEndDate());
                if (!TextUtils.isEmpty(singleObj.getStatus()))
                    holder.txtStatus.setText(singleObj.getStatus());


                // These two icons are hidden on every bind of a non-null item, and nothing in this
                // adapter makes them visible again.
                holder.imgAnswer.setVisibility(View.GONE);
                holder.imgExamAttender.setVisibility(View.GONE);

                // Matching is exact and case-sensitive: only "Active" and "Inactive" show the
                // toggle, and any other text, null included, hides it.
                switch (singleObj.getStatus() == null ? "" : singleObj.getStatus()) {
                    case "Active":
                        // For status "Active" the toggle is drawn switched on, and a tap passes
                        // the item to the status-change listener; the adapter itself changes
                        // neither the item nor the icon.
                        holder.imgStatusChange.setImageResource(R.drawable.ic_switch_on);
                        holder.imgStatusChange.setVisibility(View.VISIBLE);
                        break;
                    case "Inactive":
                        holder.imgStatusChange.setImageResource(R.drawable.ic_switch_off);
                        holder.imgStatusChange.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.imgStatusChange.setVisibility(View.GONE);
                        break;
                }

                // Only "Edit" shows both edit and delete; "Expired" and every other value hide
                // them, null included.
                switch (singleObj.getExamStatus() == null ? "" : singleObj.getExamStatus()) {
                    // With exam status "Edit", a tap on edit goes to genericEventListenersEdit and
                    // a tap on delete goes to genericEventListenersDelete, each with this row's
                    // item.
                    case "Edit":
                        holder.imgEdit.setVisibility(View.VISIBLE);
                        holder.imgDelete.setVisibility(View.VISIBLE);
                        break;
                    case "Expired":
                        holder.imgEdit.setVisibility(View.GONE);
                        holder.imgDelete.setVisibility(View.GONE);
                        break;
                    default:
                        holder.imgEdit.setVisibility(View.GONE);
                        holder.imgDelete.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Listeners are attached outside the null check, so for a null item each tap passes null;
        // a GONE view takes no clicks, so only icons left visible can fire.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });

        holder.imgStatusChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersStatusChange.callBack(singleObj);
            }
        });

        holder.imgAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersAnswer.callBack(singleObj);
            }
        });
        holder.imgExamAttender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersExamAttender.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * This is the View Holder class that holds the instance of the items of the layout
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSessionYear, txtClassName, txtSubjectName, txtExamName, txtCreated, txtStartExam, txtEndExam, txtStatus;
        AppCompatImageView imgEdit, imgDelete, imgStatusChange, imgAnswer, imgExamAttender;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSessionYear = view.findViewById(R.id.txtSessionYear);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtExamName = view.findViewById(R.id.txtExamName);
            txtCreated = view.findViewById(R.id.txtCreated);
            txtStartExam = view.findViewById(R.id.txtStartExam);
            txtEndExam = view.findViewById(R.id.txtEndExam);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            imgStatusChange = view.findViewById(R.id.imgStatusChange);
            imgAnswer = view.findViewById(R.id.imgAnswer);
            imgExamAttender = view.findViewById(R.id.imgExamAttender);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
