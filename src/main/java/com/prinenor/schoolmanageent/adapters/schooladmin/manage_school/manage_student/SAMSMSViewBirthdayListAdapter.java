/*
 * Displays student birthday records as read-only RecyclerView rows with school, student name,
 * session, class, section and date of birth. Rows are inflated once and cached in MyViewHolder,
 * then filled by onBindViewHolder from the caller's list at each position. No click listener is
 * attached to any row view.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewBirthdayAllResponse;

import java.util.List;

public class SAMSMSViewBirthdayListAdapter extends RecyclerView.Adapter<SAMSMSViewBirthdayListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference and read directly by position, so it must not be null.
     */
    private List<SAMngSchoolMngStuViewBirthdayAllResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAMSMSViewBirthdayListAdapter(Context context, List<SAMngSchoolMngStuViewBirthdayAllResponse.Datum> dataList,
                                         GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent supplies only
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_ms_ms_birthday_list,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // For a null element nothing is set, so a reused holder shows the previous item's text.
        final SAMngSchoolMngStuViewBirthdayAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // An exception in any field is printed and leaves the fields after it unchanged for
            // this row.
            try {
                // School Name
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    // Empty values clear the view so text from a reused holder's earlier row is
                    // not left behind.
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                } else {
                    holder.txtSession.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                } else {
                    holder.txtClassName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSectionName())) {
                    holder.txtSectionName.setText(singleObj.getSectionName());
                } else {
                    holder.txtSectionName.setText("");
                }
                // The date of birth is checked for null before toString and shown exactly as that
                // text, with no date formatting here.
                if (singleObj.getFldDob() != null && !TextUtils.isEmpty(singleObj.getFldDob().toString())) {
                    holder.txtDob.setText(singleObj.getFldDob().toString());
                } else {
                    holder.txtDob.setText("");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // Row count is the list's current size; new data appears only after RecyclerView is
        // notified.
        return dataList.size();
    }


    /**
     * Caches the six text views and the card once per inflated row; there is no edit icon in this
     * holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtStudentName, txtSession, txtClassName, txtSectionName, txtDob;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtStudentName = itemView.findViewById(R.id.txtStudentName);
            txtSession = itemView.findViewById(R.id.txtSession);
            txtClassName = itemView.findViewById(R.id.txtClassName);
            txtSectionName = itemView.findViewById(R.id.txtSectionName);
            txtDob = itemView.findViewById(R.id.txtDob);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }
}
