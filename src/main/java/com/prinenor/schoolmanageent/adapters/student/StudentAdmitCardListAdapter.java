/*
 * Lists a student's admit cards as card rows with school, session, term, class and student name,
 * and passes a row's record to the caller's listener when its View button is tapped. The adapter
 * keeps the caller's list as given and reads it on each bind and count. onCreateViewHolder
 * inflates a row, MyViewHolder caches its views, and onBindViewHolder fills them.
 */
package com.prinenor.schoolmanageent.adapters.student;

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
import com.prinenor.schoolmanageent.responsemodels.student.StudentAdmitCardListResponse;

import java.util.List;

public class StudentAdmitCardListAdapter extends RecyclerView.Adapter<StudentAdmitCardListAdapter.MyViewHolder> {
    private Context context;
    private List<StudentAdmitCardListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentAdmitCardListAdapter(Context context, List<StudentAdmitCardListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_admit_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StudentAdmitCardListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // Only non-empty values are written, and nothing is cleared first, so an empty field
            // keeps the text of whatever record the recycled row showed before. Any exception is
            // printed and ends filling this row.
            try {
                if (!TextUtils.isEmpty(singleObj.getSchoolName())){
                    // Only this field gets a label prefix; with school "North Campus" the row
                    // reads "School Name : North Campus".
                    holder.txtSchoolName.setText("School Name : "+singleObj.getSchoolName());
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtAcademicSession.setText(singleObj.getSessionYearName());
                }
                if (!TextUtils.isEmpty(singleObj.getFldTermName())) {
                    holder.txtTerm.setText(singleObj.getFldTermName());
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClass.setText(singleObj.getClassName());
                }
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())){
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Set on every bind and outside the null check. The button reports the record now at this
        // position, and a null record reaches the callback as null.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the caller's list size at call time.
        return dataList.size();
    }

    /**
     * Caches the row's text views and View button, found once per inflated row so binding does no
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtAcademicSession, txtTerm, txtClass, txtStudentName;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = (AppCompatTextView) view.findViewById(R.id.txtSchoolName);
            txtAcademicSession = (AppCompatTextView) view.findViewById(R.id.txtAcademicSession);
            txtTerm = (AppCompatTextView) view.findViewById(R.id.txtTerm);
            txtClass = (AppCompatTextView) view.findViewById(R.id.txtClass);
            txtStudentName = (AppCompatTextView) view.findViewById(R.id.txtStudentName);
            btnView = (AppCompatButton) view.findViewById(R.id.btnView);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }
}
