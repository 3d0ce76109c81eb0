/*
 * Lists complaints for a school admin, one card per item, showing the student, subject, class with
 * section, complaint text with its time, the reply with its answer time, and an active or inactive
 * status. onCreateViewHolder inflates each row and caches its views in MyViewHolder, and
 * onBindViewHolder copies one item's fields into them. The view button is hidden on every bind.
 * Its click handler, which would pass the item to the view listener, is still set, but it cannot
 * be tapped while the button stays hidden.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.complaints;

import android.content.Context;
import android.graphics.Color;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.complaints.SAComplaintsAllResponse;

import java.util.List;

public class SAComplaintsListAdapter extends RecyclerView.Adapter<SAComplaintsListAdapter
        .MyViewHolder> {

    private Context context;
    /**
     * Caller's list, kept by reference; its size and items are read from it on every call.
     */
    private List<SAComplaintsAllResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersView;
    private GenericEventListeners genericEventListenersReply;

    public SAComplaintsListAdapter(
            Context context, List<SAComplaintsAllResponse.Datum> dataList, GenericEventListeners genericEventListenersView,GenericEventListeners genericEventListenersReply) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersView = genericEventListenersView;
        this.genericEventListenersReply = genericEventListenersReply;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_teacher_complaints_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Holders are recycled. Fields with an else branch are cleared when empty, but the
        // complaint text and the status are written only when their values are non-empty, so for
        // empty values they keep the previous row's content.
        final SAComplaintsAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    // Prefixes the label, so a student named Asha shows Student Name - Asha.
                    holder.txtStudentName.setText("Student Name - "+singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                } else {
                    holder.txtSubjectName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    // Only the class name is checked, so class 9 with section C gives 9 (C).
                    holder.txtClassSection.setText(singleObj.getClassName() + " (" + singleObj.getSectionName() + ")");
                } else {
                    holder.txtClassSection.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getComplaintindetail())) {
                    holder.txtComplaintAndDate.setText(singleObj.getComplaintindetail() + " (" + singleObj.getComplaintTime() + ")");
                }


                // The answer time is shown exactly as received, in parentheses; with no reply text
                // the row reads a space followed by the time in parentheses.
                if (TextUtils.isEmpty(singleObj.getComplaintreplyindetail())) {
                    holder.txtComplaintReplyAndDate.setText(" (" + singleObj.getComplaintAnswerTime() + ")");
                } else {
                    holder.txtComplaintReplyAndDate.setText(singleObj.getComplaintreplyindetail() + " (" + singleObj.getComplaintAnswerTime() + ")");
                }

                // Hidden on every bind, so no row offers the view action to the user.
                holder.btnView.setVisibility(View.GONE);

                // Status codes are strings: 1 shows Active in green, while 0, 2 and any other
                // non-empty value show In-Active in red. An empty or null status leaves the label
                // as the holder last had it.
                if (!TextUtils.isEmpty(singleObj.getStatus())){
                    switch (singleObj.getStatus()) {
                        case "1":
                            holder.txtStatus.setTextColor(Color.GREEN);
                            holder.txtStatus.setText("Active");
                            break;
                        case "0":
                            holder.txtStatus.setTextColor(Color.RED);
                            holder.txtStatus.setText("In-Active");
                            break;
                        case "2":
                            holder.txtStatus.setTextColor(Color.RED);
                            holder.txtStatus.setText("In-Active");
                            break;
                        default:
                            holder.txtStatus.setTextColor(Color.RED);
                            holder.txtStatus.setText("In-Active");
                            break;
                    }
                }


            } catch (Exception e) {
                // Errors are only printed; views not yet written in this pass keep their earlier
                // contents.
                e.printStackTrace();
            }

        }


        // Set even for a null item, in which case the listener would receive null.
        holder.btnView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        genericEventListenersView.callBack(singleObj);
                    }
                });



    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views once at inflation, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtStudentName, txtSubjectName, txtClassSection, txtComplaintAndDate, txtComplaintReplyAndDate, txtStatus;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtStudentName = (AppCompatTextView) view.findViewById(R.id.txtStudentName);
            txtSubjectName = (AppCompatTextView) view.findViewById(R.id.txtSubjectName);
            txtClassSection = (AppCompatTextView) view.findViewById(R.id.txtClassSection);
            txtComplaintAndDate = (AppCompatTextView) view.findViewById(R.id.txtComplaintAndDate);
            txtComplaintReplyAndDate = (AppCompatTextView) view.findViewById(R.id.txtComplaintReplyAndDate);
            txtStatus = (AppCompatTextView) view.findViewById(R.id.txtStatus);
            btnView = (AppCompatButton) view.findViewById(R.id.btnView);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
