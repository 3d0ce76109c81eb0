/*
 * Binds a list of teacher-subject records into card rows, one record per row, and hands a record
 * back to the caller when one of its row's icons is tapped. The caller supplies the list and two
 * listeners. The adapter keeps the list as given, so the row count and contents follow whatever
 * that list holds when RecyclerView next binds. onCreateViewHolder inflates a row and MyViewHolder
 * caches its views. onBindViewHolder then fills text and status from the record at the position,
 * wires the edit icon to the first listener and wires the status icon to the second.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.teacher_activity.manage_subject;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_subject.SATeacherActMngSubjectAllResponse;

import java.util.List;

public class SATeacherActivityTeacherSubjectListAdapter extends RecyclerView.Adapter<SATeacherActivityTeacherSubjectListAdapter.MyViewHolder> {
    private Context context;
    private List<SATeacherActMngSubjectAllResponse.Datum> dataList;
    /**
     * The edit listener receives taps on the edit icon. The delete listener receives taps on
     * imgDelete, which the bind step draws as the status switch. Both are given the tapped row's
     * record.
     */
    private GenericEventListeners genericEventListenersEdit,genericEventListenersDelete;

    public SATeacherActivityTeacherSubjectListAdapter(Context context, List<SATeacherActMngSubjectAllResponse.Datum> dataList,GenericEventListeners genericEventListenersEdit,GenericEventListeners genericEventListenersDelete){
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false: RecyclerView attaches the row itself,
        // and passing parent lets the row root's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_teacher_subject_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads the list at the adapter position. A position beyond the list size throws here,
        // outside the try, so the list must not shrink without a matching notify call.
        SATeacherActMngSubjectAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // Any exception while filling the row is printed and swallowed, and the fields after
            // the failing one keep their old text. The click listeners below are still attached.
            try {
                // Each text field is cleared first, so a null or empty value shows blank instead
                // of the recycled row's text.
                holder.txtSchoolName.setText("");
                if(!TextUtils.isEmpty(singleObj.getSchoolName())){
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                holder.txtSession.setText("");
                if(!TextUtils.isEmpty(singleObj.getSessionYearName())){
                    holder.txtSession.setText(singleObj.getSessionYearName());
                }
                holder.txtSubject.setText("");
                if(!TextUtils.isEmpty(singleObj.getSubjectName())){
                    holder.txtSubject.setText(singleObj.getSubjectName());
                }
                holder.txtClass.setText("");
                if(!TextUtils.isEmpty(singleObj.getClassName())){
                    holder.txtClass.setText(singleObj.getClassName());
                }
                holder.txtSection.setText("");
                if(!TextUtils.isEmpty(singleObj.getSectionName())){
                    holder.txtSection.setText(singleObj.getSectionName());
                }
                holder.txtTeacher.setText("");
                if(!TextUtils.isEmpty(singleObj.getFldStaffName())){
                    holder.txtTeacher.setText(singleObj.getFldStaffName());
                }
                // Status is a string code. "1" shows ACTIVE in green with the switch-on icon, and
                // "2" shows IN-ACTIVE in red with the switch-off icon. Any other value, null
                // included, clears the label, turns it black and shows the layout's default icon.
                switch (String.valueOf(singleObj.getSubjectStatus())){
                    // The match is on exact text, so values such as " 1" or "01" fall to the
                    // default branch.
                    case "1":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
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

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        /*Click Listener*/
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
    }

    @Override
    public int getItemCount() {
        // The row count is read live from the caller's list, so a null list would throw here.
        return dataList.size();
    }

    /**
     * Caches the row's views once per inflated row so each bind only sets values on them. The
     * casts assume the layout declares these ids with these widget types.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtSession,txtSubject,txtClass,txtSection,txtTeacher,txtStatus;
        AppCompatImageView imgEdit,imgDelete;
        CardView cardView;
        MyViewHolder(View view) {
            super(view);
            txtSchoolName = (AppCompatTextView) view.findViewById(R.id.txtSchoolName);
            txtSession = (AppCompatTextView) view.findViewById(R.id.txtSession);
            txtSubject = (AppCompatTextView) view.findViewById(R.id.txtSubject);
            txtClass = (AppCompatTextView) view.findViewById(R.id.txtClass);
            txtSection = (AppCompatTextView) view.findViewById(R.id.txtSection);
            txtTeacher= (AppCompatTextView) view.findViewById(R.id.txtTeacher);
            txtStatus = (AppCompatTextView) view.findViewById(R.id.txtStatus);
            imgEdit = (AppCompatImageView) view.findViewById(R.id.imgEdit);
            imgDelete = (AppCompatImageView) view.findViewById(R.id.imgDelete);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }
}
