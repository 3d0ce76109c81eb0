/*
 * Shows topic records for the school-admin screen as card rows with school, teacher, session,
 * class, section and subject, and reports a tapped row's record to the caller's single listener.
 * The list is stored as passed in and read on every bind and count, so changes the caller makes
 * show only after RecyclerView is notified. Each row has one action, the edit icon.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.teacher_activity.manage_topic;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_topic.SATeacherActMngTopicAllResponse;

import java.util.List;

public class SATeacherActivityManageTopicSubjectListAdapter extends RecyclerView.Adapter<SATeacherActivityManageTopicSubjectListAdapter.MyViewHolder> {
    private Context context;
    private List<SATeacherActMngTopicAllResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SATeacherActivityManageTopicSubjectListAdapter(Context context, List<SATeacherActMngTopicAllResponse.Datum> dataList,GenericEventListeners genericEventListeners){
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_manage_topic_subject_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SATeacherActMngTopicAllResponse.Datum singleObj = dataList.get(position);
        // A null record leaves the recycled row's text untouched but still gets the click listener
        // below.
        if (singleObj != null) {
            // Fields are written only when non-empty and are never cleared first. A record with an
            // empty or null name keeps whatever text the recycled row last showed, for example the
            // school of an earlier row that scrolled off screen.
            try {
                if(!TextUtils.isEmpty(singleObj.getSchoolName())){
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                if(!TextUtils.isEmpty(singleObj.getFldStaffName())){
                    holder.txtTeacherName.setText(singleObj.getFldStaffName());
                }
                if(!TextUtils.isEmpty(singleObj.getSessionYearName())){
                    holder.txtSession.setText(singleObj.getSessionYearName());
                }
                if(!TextUtils.isEmpty(singleObj.getClassName())){
                    holder.txtClass.setText(singleObj.getClassName());
                }
                if(!TextUtils.isEmpty(singleObj.getSectionName())){
                    holder.txtSection.setText(singleObj.getSectionName());
                }
                if(!TextUtils.isEmpty(singleObj.getSubjectName())){
                    holder.txtSubject.setText(singleObj.getSubjectName());
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        /*Click Listener*/
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the caller's list at the time of the call.
        return dataList.size();
    }

    /**
     * Holds the row's views, found once per inflated row so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtTeacherName,txtSession,txtClass,txtSection,txtSubject;
        AppCompatImageView imgEdit;
        CardView cardView;
        MyViewHolder(View view) {
            super(view);
            txtSchoolName = (AppCompatTextView) view.findViewById(R.id.txtSchoolName);
            txtTeacherName = (AppCompatTextView) view.findViewById(R.id.txtTeacherName);
            txtSession = (AppCompatTextView) view.findViewById(R.id.txtSession);
            txtClass = (AppCompatTextView) view.findViewById(R.id.txtClass);
            txtSection = (AppCompatTextView) view.findViewById(R.id.txtSection);
            txtSubject = (AppCompatTextView) view.findViewById(R.id.txtSubject);
            imgEdit = (AppCompatImageView) view.findViewById(R.id.imgEdit);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }
}
