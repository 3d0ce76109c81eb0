/*
 * Shows exam question records in a RecyclerView, one card per record from the supplied list.
 * onCreateViewHolder inflates the row, and MyViewHolder looks up its child views once.
 * onBindViewHolder then fills those views from the record at that position and turns the status
 * text into a label, a colour and a switch icon. Taps on the edit and delete icons go to two
 * separate listeners passed to the constructor, and each listener receives the bound record. The
 * caller's list is kept by reference, so the row count follows that list's current size.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.exam_management.question;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.question.SAExamManageAllQuestionResponse;

import java.util.List;

public class SAExamManagementAllQuestionAdapter extends RecyclerView.Adapter<SAExamManagementAllQuestionAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference. Positions passed to onBindViewHolder index straight into it, so the
     * caller has to notify the adapter after changing it.
     */
    private List<SAExamManageAllQuestionResponse.Datum> dataList;
    /**
     * Receives the record whose edit icon was tapped.
     */
    private GenericEventListeners genericEventListenersEdit;
    /**
     * Receives the record whose delete icon was tapped. That icon also shows the status switch.
     */
    private GenericEventListeners genericEventListenersDelete;

    public SAExamManagementAllQuestionAdapter(Context context, List<SAExamManageAllQuestionResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_exam_management_question_and_answer, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the click listeners below can capture it. The listeners get this same
        // record as it stands.
        final SAExamManageAllQuestionResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // An exception while filling the row is printed and the remaining fields for this row
            // are skipped. The click listeners below are still attached.
            try {
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSessionYear.setText( "Session Name : "+singleObj.getSessionYearName());
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    // The section is appended in brackets: class "5" with section "A" shows "5
                    // (A)". Only the class name is checked for emptiness.
                    holder.txtClassSection.setText( singleObj.getClassName() +" ("+singleObj.getSectionName()+")");
                }
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                }
                if (!TextUtils.isEmpty(singleObj.getExamname())) {
                    holder.txtExamName.setText(singleObj.getExamname());
                }
                if (!TextUtils.isEmpty(singleObj.getCreated())) {
                    holder.txtCreated.setText(singleObj.getCreated());
                }
                // A null status is treated like any other unknown status.
                switch (singleObj.getStatus() == null ? "" : singleObj.getStatus()) {
                    // Matching is exact and case-sensitive, so "active" or "ACTIVE" falls through
                    // to the default branch.
                    case "Active":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        // imgDelete doubles as the status switch, with the on icon for Active and
                        // the off icon for Inactive.
                        holder.imgDelete.setImageResource(R.drawable.ic_switch_on);
                        break;
                    case "Inactive":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        holder.imgDelete.setImageResource(R.drawable.ic_switch_off);
                        break;
                    // Any other status shows an empty label in black.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Listeners are set again on every bind, so a recycled holder reports the record now at
        // this position, not the one it showed before.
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
        return dataList.size();
    }

    /**
     * Caches the row's child views so that binding does not repeat findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSessionYear;
        AppCompatTextView txtClassSection;
        AppCompatTextView txtSubjectName;
        AppCompatTextView txtExamName;
        AppCompatTextView txtCreated;
        AppCompatTextView txtStatus;
        AppCompatImageView imgEdit;
        AppCompatImageView imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSessionYear = itemView.findViewById(R.id.txtSessionYear);
            txtClassSection = itemView.findViewById(R.id.txtClassSection);
            txtSubjectName = itemView.findViewById(R.id.txtSubjectName);
            txtExamName = itemView.findViewById(R.id.txtExamName);
            txtCreated = itemView.findViewById(R.id.txtCreated);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
