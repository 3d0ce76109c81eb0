/*
 * Shows subjects assigned to teachers as RecyclerView rows with school, session, subject, class,
 * section, teacher and status, plus two actions per row. The adapter holds two separate listeners
 * from the constructor: the edit image sends the row's entry to the first and the delete image to
 * the second. onBindViewHolder clears and then refills each text field. The subject status decides
 * both the status label and which icon the delete image shows.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managesubject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherViewAllSubjectResponse;

import java.util.List;

public class TeacherActivityTeacherSubjectListAdapter extends RecyclerView.Adapter<TeacherActivityTeacherSubjectListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherViewAllSubjectResponse.Datum> dataList = null;
    /**
     * One listener per action. Both receive the same entry object, so the caller tells edit from
     * delete only by which listener fires.
     */
    private GenericEventListeners genericEventListenersEdit, genericEventListenersDelete;

    public TeacherActivityTeacherSubjectListAdapter(Context context,List<TeacherViewAllSubjectResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached; the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_subject_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Final so both click listeners below can capture this bind's entry.
        final TeacherViewAllSubjectResponse.Datum  singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                /*************************** School Name ***************************/
                holder.txtSchoolName.setText("");
                if(!TextUtils.isEmpty(singleObj.getSchoolName())){
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                /*************************** Session Name ***************************/
                holder.txtSession.setText("");
                if(!TextUtils.isEmpty(singleObj.getSessionYearName())){
                    holder.txtSession.setText(singleObj.getSessionYearName());
                }
                /*************************** Subject Name ***************************/
                holder.txtSubject.setText("");
                if(!TextUtils.isEmpty(singleObj.getSubjectName())){
                    holder.txtSubject.setText(singleObj.getSubjectName());
                }
                /*************************** Class Name ***************************/
                holder.txtClass.setText("");
                if(!TextUtils.isEmpty(singleObj.getClassName())){
                    holder.txtClass.setText(singleObj.getClassName());
                }
                /*************************** Section Name ***************************/
                holder.txtSection.setText("");
                if(!TextUtils.isEmpty(singleObj.getSectionName())){
                    holder.txtSection.setText(singleObj.getSectionName());
                }
                /*************************** Teacher Name ***************************/
                holder.txtTeacher.setText("");
                if(!TextUtils.isEmpty(singleObj.getFldStaffName())){
                    holder.txtTeacher.setText(singleObj.getFldStaffName());
                }

                /*************************** Status ***************************/
                switch (String.valueOf(singleObj.getSubjectStatus())){
                    case "1":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        // The delete image shows the status picture, but its click still goes to
                        // the delete listener whatever icon it shows.
                        holder.imgDelete.setImageResource(R.drawable.ic_switch_on);
                        break;
                    case "2":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        holder.imgDelete.setImageResource(R.drawable.ic_switch_off);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        holder.imgDelete.setImageResource(R.drawable.ic_delete);
                        break;
                }
            } catch (Exception e) {
                // A failing field is printed and skipped along with every field after it; the
                // listeners below are still attached.
                e.printStackTrace();
            }
        }
        // Both listeners are set on every bind, so a reused holder always reports the entry for
        // its current position.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count equals the current size of the caller's list.
        return dataList.size();
    }


    /**
     * Looks up every row view once, including both action images, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSession, txtSubject, txtClass, txtSection, txtTeacher, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSession = view.findViewById(R.id.txtSession);
            txtSubject = view.findViewById(R.id.txtSubject);
            txtClass = view.findViewById(R.id.txtClass);
            txtSection = view.findViewById(R.id.txtSection);
            txtTeacher = view.findViewById(R.id.txtTeacher);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
