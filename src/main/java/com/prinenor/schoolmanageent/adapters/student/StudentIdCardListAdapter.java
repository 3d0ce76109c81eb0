/*
 * Lists student ID cards, one row per entry. Each row shows school, session, class with section
 * and student name, plus a View button that passes the row's entry to the listener given at
 * construction. onBindViewHolder first blanks all four texts, then fills those whose values are
 * non-empty.
 */
package com.prinenor.schoolmanageent.adapters.student;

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
import com.prinenor.schoolmanageent.responsemodels.student.StudentIdCardAllResponse;

import java.util.List;

public class StudentIdCardListAdapter extends RecyclerView.Adapter<StudentIdCardListAdapter.MyViewHolder> {

    private Context context;
    private List<StudentIdCardAllResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentIdCardListAdapter(Context context, List<StudentIdCardAllResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners= genericEventListeners;
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null. It is the caller's list, stored without copying and read
        // directly on every bind.
        return dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_id_card_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final StudentIdCardAllResponse.Datum singleObj = dataList.get(position);

        holder.txtSchoolName.setText("");
        holder.txtSession.setText("");
        holder.txtCurrentClassAndSection.setText("");
        holder.txtStudentName.setText("");

        // A null entry leaves the row blank, but the row still gets a View button, and its click
        // passes null to the listener.
        if (singleObj != null) {
            try {

                // These holders are recycled. The text is cleared above, so a null or empty value
                // shows blank.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    // The slash and section are added only when a section is present.
                    holder.txtCurrentClassAndSection.setText(singleObj.getClassName()+(singleObj.getSectionName() == null ? "" : " / "+singleObj.getSectionName()));
                }
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set on every bind so that a click refers to this position's entry. It replaces the
        // listener left from the holder's previous binding.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter instance.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSession, txtCurrentClassAndSection, txtStudentName;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSession = view.findViewById(R.id.txtSession);
            txtCurrentClassAndSection = view.findViewById(R.id.txtCurrentClassAndSection);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            btnView = view.findViewById(R.id.btnView);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
