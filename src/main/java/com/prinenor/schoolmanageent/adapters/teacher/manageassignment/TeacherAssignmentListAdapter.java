/*
 * Shows the teacher's assignments as cards listing school, session, class with section, subject
 * and title, and forwards a press on each card's view button to GenericEventListeners. Views are
 * looked up once per inflated row in MyViewHolder. onBindViewHolder then copies the item's
 * strings, clearing any field whose value is null or empty so recycled rows show no stale text.
 */
package com.prinenor.schoolmanageent.adapters.teacher.manageassignment;

import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentStaffAssignmentListResponse;

import java.util.List;

public class TeacherAssignmentListAdapter extends RecyclerView.Adapter<TeacherAssignmentListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference and read for its size and items at bind time, so it must not be null.
     */
    private List<TeacherAssignmentStaffAssignmentListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherAssignmentListAdapter(Context context, List<TeacherAssignmentStaffAssignmentListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_assignment_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TeacherAssignmentStaffAssignmentListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                } else {
                    holder.txtSession.setText("");
                }

                // Only the class name is checked: class 5 with section A gives 5 (A), while Java
                // string concatenation turns a null section name into the word null, giving 5
                // (null).
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassSection.setText(singleObj.getClassName() + " (" + singleObj.getSectionName() + ")");
                } else {
                    holder.txtClassSection.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubject.setText(singleObj.getSubjectName());
                } else {
                    holder.txtSubject.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getFldAssignmentTitle())) {
                    holder.txtTitle.setText(singleObj.getFldAssignmentTitle());
                } else {
                    holder.txtTitle.setText("");
                }
            } catch (Exception e) {
                // An exception while filling the fields is printed and swallowed, leaving later
                // fields with whatever the recycled row held.
                e.printStackTrace();
            }
        }
        // Only the button is clickable here, not the card; it is wired even for a null entry, in
        // which case callBack receives null.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSession, txtClassSection, txtSubject, txtTitle;
        AppCompatButton btnView;
        CardView cardView;

        /**
         * Every id must exist in row_layout_teacher_assignment_list; a missing one leaves its
         * field null and the first use of it throws.
         */
        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSession = view.findViewById(R.id.txtSession);
            txtClassSection = view.findViewById(R.id.txtClassSection);
            txtSubject = view.findViewById(R.id.txtSubject);
            txtTitle = view.findViewById(R.id.txtTitle);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
