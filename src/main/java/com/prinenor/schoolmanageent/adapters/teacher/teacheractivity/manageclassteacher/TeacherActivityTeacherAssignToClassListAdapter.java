/*
 * Shows class-teacher assignments in RecyclerView rows, each with school, session, teacher, class,
 * section, status and creation date. onBindViewHolder takes the entry at the row's position and
 * sets each text field, writing an empty string when the value is empty so a reused row does not
 * keep earlier text. The numeric status chooses both the label and its colour. Tapping the row's
 * hand image passes that row's entry to the listener given to the constructor.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.manageclassteacher;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityClassTeacherAssignToClassListResponse;

import java.util.List;

public class TeacherActivityTeacherAssignToClassListAdapter extends RecyclerView.Adapter<TeacherActivityTeacherAssignToClassListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held as passed in; its size is the row count, so the caller must notify the adapter after
     * changing it.
     */
    private List<TeacherActivityClassTeacherAssignToClassListResponse.Datum> dataList = null;
    private GenericEventListeners genericEventListeners;

    public TeacherActivityTeacherAssignToClassListAdapter(Context context,List<TeacherActivityClassTeacherAssignToClassListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView receives the row with the parent's
        // layout params and adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_activity_assign_to_class, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Final so the click listener set below captures the entry for this bind.
        final TeacherActivityClassTeacherAssignToClassListResponse.Datum  singleObj = dataList.get(position);
        if (singleObj != null) {
            // The fields are set one after another inside a single try; an exception is printed
            // and stops the remaining fields for this row.
            try {
                /*************************** School Name ***************************/
                if(!TextUtils.isEmpty(singleObj.getSchoolName())){
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                /*************************** Session ***************************/
                if(!TextUtils.isEmpty(singleObj.getSessionYearName())){
                    holder.txtSession.setText(singleObj.getSessionYearName());
                } else {
                    holder.txtSession.setText("");
                }
                /*************************** Teacher Name ***************************/
                if(!TextUtils.isEmpty(singleObj.getFldStaffName())){
                    holder.txtTeacher.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtTeacher.setText("");
                }
                /*************************** Class Name ***************************/
                if(!TextUtils.isEmpty(singleObj.getClassName())){
                    holder.txtClass.setText(singleObj.getClassName());
                } else {
                    holder.txtClass.setText("");
                }
                /*************************** Section Name ***************************/
                if(!TextUtils.isEmpty(singleObj.getSectionName())){
                    holder.txtSection.setText(singleObj.getSectionName());
                } else {
                    holder.txtSection.setText("");
                }
                /*************************** Status ***************************/
                switch (singleObj.getStatus()){
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
                /*************************** Date ***************************/
                if(!TextUtils.isEmpty(singleObj.getCreateDate())){
                    holder.txtDate.setText(singleObj.getCreateDate());
                } else {
                    holder.txtDate.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The tap target is the hand image, not the whole card. The listener is replaced on every
        // bind, so it always passes the entry for the current position.
        holder.imgHandPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size at the time of the call.
        return dataList.size();
    }


    /**
     * Caches the row's views once at creation so binding avoids repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSession, txtTeacher, txtClass, txtSection, txtStatus, txtDate;
        CardView cardView;
        AppCompatImageView imgHandPress;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSession = view.findViewById(R.id.txtSession);
            txtTeacher = view.findViewById(R.id.txtTeacher);
            txtClass = view.findViewById(R.id.txtClass);
            txtSection = view.findViewById(R.id.txtSection);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtDate = view.findViewById(R.id.txtDate);
            imgHandPress = view.findViewById(R.id.imgHandPress);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
