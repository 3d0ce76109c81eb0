/*
 * Shows one card per admit-card entry for a teacher, filling each card with the school, session,
 * term, class and student name from a response item. RecyclerView inflates rows through
 * onCreateViewHolder, MyViewHolder looks up the row's views once, and onBindViewHolder copies the
 * item at a position into them and wires the card's View button to the shared listener. The
 * constructor stores the list and the listener by reference, so the caller owns the data and must
 * notify the adapter after changing it.
 */
package com.prinenor.schoolmanageent.adapters.teacher.exammanagement.admitcard;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.admitcard.TeacherAdmitCardListResponse;

import java.util.List;

/**
 * @Description : This is Student Admit Card List view Adapters
 */
public class TeacherAdmitCardListAdapter extends RecyclerView.Adapter<TeacherAdmitCardListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherAdmitCardListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    /**
     * The list is stored as given, not copied, and must be non-null because getItemCount and
     * onBindViewHolder use it without a check.
     */
    public TeacherAdmitCardListAdapter(Context context, List<TeacherAdmitCardListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_admit_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final TeacherAdmitCardListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // A null or empty field skips its setText, so the view keeps whatever text it
                // already held; an exception in any getter or setter stops the remaining fields
                // and is only printed.
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                if (!TextUtils.isEmpty(singleObj.getSessionYearName()))
                    holder.txtAcademicSession.setText(singleObj.getSessionYearName());
                if (!TextUtils.isEmpty(singleObj.getFldTermName()))
                    holder.txtTerm.setText(singleObj.getFldTermName());
                if (!TextUtils.isEmpty(singleObj.getClassName()))
                    holder.txtClass.setText(singleObj.getClassName());
                if (!TextUtils.isEmpty(singleObj.getFldStudentName()))
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is set even when the item is null, in which case the callback receives
        // null; it captures the item from this bind, so a recycled holder's button reports the
        // item it was last bound to.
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

    /**
     * This is the View Holder class that holds the instance of the items of the layout
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtAcademicSession, txtTerm, txtClass, txtStudentName;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtAcademicSession = view.findViewById(R.id.txtAcademicSession);
            txtTerm = view.findViewById(R.id.txtTerm);
            txtClass = view.findViewById(R.id.txtClass);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
