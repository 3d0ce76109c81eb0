/*
 * Shows a student's issued library books, one card per record, with school and session, class and
 * section, book name and ISBN, and the issue, due and return dates. The return status code picks a
 * tick or cross icon and its tint. A tap on the card passes the bound record to the listener given
 * to the constructor. The context is needed to resolve the tint colours, and the list is read by
 * reference on every bind.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.student.StudentIssueBookListResponse;

import java.util.List;

public class StudentBooksAdapter extends RecyclerView.Adapter<StudentBooksAdapter.MyViewHolder> {
    private Context context;
    private List<StudentIssueBookListResponse.Datum> dataList;
    /**
     * Receives the record of whichever card is tapped.
     */
    private GenericEventListeners genericEventListeners;

    public StudentBooksAdapter(Context context, List<StudentIssueBookListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Holds the row's seven text views, the status icon and the clickable card, looked up once per
     * inflated layout.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolSessionName, txtSubjectNameRegNo, txtClassSection, txtBookName, txtIssueOn, txtDueDate, txtReturnOn;
        AppCompatImageView imgStatus;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolSessionName = itemView.findViewById(R.id.txtSchoolSessionName);
            txtSubjectNameRegNo = itemView.findViewById(R.id.txtSubjectNameRegNo);
            txtClassSection = itemView.findViewById(R.id.txtClassSection);
            txtBookName = itemView.findViewById(R.id.txtBookName);
            txtIssueOn = itemView.findViewById(R.id.txtIssueOn);
            txtDueDate = itemView.findViewById(R.id.txtDueDate);
            txtReturnOn = itemView.findViewById(R.id.txtReturnOn);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_books, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click handler below can capture it and report this bind's record.
        final StudentIssueBookListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Each combined label is written only when its leading field is non-empty. The
                // value after " / " is appended unchecked, so string concatenation prints a null
                // there as "null", for example "School / null".
                if (!(TextUtils.isEmpty(singleObj.getSchoolName())))
                    holder.txtSchoolSessionName.setText(singleObj.getSchoolName() + " / " + singleObj.getSessionYearName());
                if (!(TextUtils.isEmpty(singleObj.getFldStudentName())))
                    holder.txtSubjectNameRegNo.setText(singleObj.getFldStudentName() + " / " + singleObj.getBookIsbn());
                if (!(TextUtils.isEmpty(singleObj.getClassName())))
                    holder.txtClassSection.setText(singleObj.getClassName() + " / " + singleObj.getSectionName());
                if (!(TextUtils.isEmpty(singleObj.getBookName())))
                    holder.txtBookName.setText(singleObj.getBookName() + " / " + singleObj.getBookIsbn());
                // Dates are shown as the strings received and are not reformatted; empty dates
                // leave the view's text unchanged.
                if (!(TextUtils.isEmpty(singleObj.getIssuedDate())))
                    holder.txtIssueOn.setText(singleObj.getIssuedDate());
                if (!(TextUtils.isEmpty(singleObj.getDueDate())))
                    holder.txtDueDate.setText(singleObj.getDueDate());
                if (!(TextUtils.isEmpty(singleObj.getReturnDate())))
                    holder.txtReturnOn.setText(singleObj.getReturnDate());

                // Only code 1 gives the tick tinted green. Code 2 and any other value give the
                // same red cross, so an unknown code such as 3 looks identical to 2.
                switch (singleObj.getReturnStatus()) {
                    case 1:
                        // Every branch sets both the icon and its filter, so a recycled row never
                        // keeps the previous item's image or tint.
                        holder.imgStatus.setImageResource(R.drawable.ic_right);
                        // MULTIPLY multiplies the tint into the drawable's pixels, so transparent
                        // parts of the icon stay transparent.
                        holder.imgStatus.setColorFilter(ContextCompat.getColor(context, android.R.color.holo_green_light), android.graphics.PorterDuff.Mode.MULTIPLY);
                        break;
                    case 2:
                        holder.imgStatus.setImageResource(R.drawable.ic_cross);
                        holder.imgStatus.setColorFilter(ContextCompat.getColor(context, android.R.color.holo_red_light), android.graphics.PorterDuff.Mode.MULTIPLY);
                        break;
                    default:
                        holder.imgStatus.setImageResource(R.drawable.ic_cross);
                        holder.imgStatus.setColorFilter(ContextCompat.getColor(context, android.R.color.holo_red_light), android.graphics.PorterDuff.Mode.MULTIPLY);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Attached on every bind, even for a null record, replacing the handler from the previous
        // item bound to this holder.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the shared list, which must not be null.
        return dataList.size();
    }
}
