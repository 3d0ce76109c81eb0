/*
 * Shows one card per subject-topic record in a RecyclerView, with school, teacher, session, class,
 * section and subject text, and reports taps on each card's edit icon. The caller supplies the
 * list and a GenericEventListeners. Each bind reads the record at its position and passes that
 * record unchanged to callBack, leaving what follows to the listener. The list is held by
 * reference, so after changing it the caller has to call a notify method before the rows change.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic;

import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageSubjectTopicResponse;

import java.util.List;

public class TeacherActivityManageTopicSubjectListAdapter extends RecyclerView.Adapter<TeacherActivityManageTopicSubjectListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read by position on every bind and by size in getItemCount; it is stored as passed, not
     * copied.
     */
    private List<TeacherActivityManageSubjectTopicResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherActivityManageTopicSubjectListAdapter(Context context, List<TeacherActivityManageSubjectTopicResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row gets layout params that match it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_manage_topic_subject_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TeacherActivityManageSubjectTopicResponse.Datum singleObj = dataList.get(position);

        // A null record skips all text setting but still gets the edit click listener below.
        if (singleObj != null) {
            try {
                // Each label is set only when its value is non-empty. A null or empty value leaves
                // the text the view already shows, which on a recycled card is the previous
                // record's value.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }

                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtTeacherName.setText(singleObj.getFldStaffName());
                }

                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                }

                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClass.setText(singleObj.getClassName());
                }

                if (!TextUtils.isEmpty(singleObj.getSectionName())) {
                    holder.txtSection.setText(singleObj.getSectionName());
                }

                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubject.setText(singleObj.getSubjectName());
                }


            } catch (Exception e) {
                // An exception part way through is printed, and the labels after it keep their old
                // text for this bind.
                e.printStackTrace();
            }
        }

        // The listener is replaced on every bind, so a recycled holder reports its current record.
        // singleObj is captured here, so a null record reaches callBack as null.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list throws here.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtTeacherName, txtSession, txtClass, txtSection, txtSubject;
        AppCompatImageView imgEdit;
        CardView cardView;

        /**
         * Finds each child view once per holder so later binds do not search the row again.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtTeacherName = itemView.findViewById(R.id.txtTeacherName);
            txtSession = itemView.findViewById(R.id.txtSession);
            txtClass = itemView.findViewById(R.id.txtClass);
            txtSection = itemView.findViewById(R.id.txtSection);
            txtSubject = itemView.findViewById(R.id.txtSubject);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
