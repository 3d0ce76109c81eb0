/*
 * Shows a parent a list of complaints, one card per item, filling each card with teacher, subject,
 * student, class, complaint, reply, the replier's role and the status from the response items.
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its views in MyViewHolder, then
 * calls onBindViewHolder for each position to copy that item's fields into the cached views. The
 * list is held by reference from the caller. Tapping a row's view button hands that row's item to
 * the listener supplied at construction.
 */
package com.prinenor.schoolmanageent.adapters.parents.complaint;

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
import com.prinenor.schoolmanageent.responsemodels.parents.complaint.ParentComplaintByParentViewTeacherComplaintAllResponse;

import java.util.List;

public class ParentComplaintByParentViewTeacherComplaintListAdapter extends RecyclerView.Adapter<ParentComplaintByParentViewTeacherComplaintListAdapter
        .MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so the
     * caller's later changes to the list show once RecyclerView rebinds.
     */
    private List<ParentComplaintByParentViewTeacherComplaintAllResponse.Datum> dataList;
    /**
     * Receives the item of the row whose view button was tapped.
     */
    private GenericEventListeners genericEventListenersView;

    public ParentComplaintByParentViewTeacherComplaintListAdapter(
            Context context, List<ParentComplaintByParentViewTeacherComplaintAllResponse.Datum> dataList, GenericEventListeners genericEventListenersView) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersView = genericEventListenersView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_mng_complaint_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Holders are reused across positions, so every view must be written on every bind or it
        // keeps the text of an earlier row.
        final ParentComplaintByParentViewTeacherComplaintAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Clears these five text views first, so a field whose value is empty ends blank
                // instead of showing a recycled row's text.
                holder.txtTeacherName.setText("");
                holder.txtSubjectName.setText("");
                holder.txtStudentName.setText("");
                holder.txtClassSection.setText("");
                holder.txtComplaintAndDate.setText("");
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtTeacherName.setText(singleObj.getFldStaffName());
                }

                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                }

                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                }

                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    // Only the class name is checked and the section is appended as it comes, so
                    // class 7 with section B shows 7 (B).
                    holder.txtClassSection.setText(singleObj.getClassName() + " (" + singleObj.getSectionName() + ")");
                }

                if (!TextUtils.isEmpty(singleObj.getComplaintindetail())) {
                    holder.txtComplaintAndDate.setText(singleObj.getComplaintindetail() + " (" + singleObj.getComplaintTime() + ")");
                }

                // With no reply text, the row still shows the answer time in parentheses after a
                // leading space.
                if (TextUtils.isEmpty(singleObj.getComplaintreplyindetail())) {

                    // An all-zero timestamp, compared without regard to case, becomes empty, so an
                    // unanswered complaint shows just a space and ().
                    String complaintAnswerTime = (singleObj.getComplaintAnswerTime().equalsIgnoreCase("0000-00-00 00:00:00")) ? "" : singleObj.getComplaintAnswerTime();
                    holder.txtComplaintReplyAndDate.setText(" (" + complaintAnswerTime + ")");
                } else {

                    String complaintAnswerTime = (singleObj.getComplaintAnswerTime().equalsIgnoreCase("0000-00-00 00:00:00")) ? "" : singleObj.getComplaintAnswerTime();
                    holder.txtComplaintReplyAndDate.setText(singleObj.getComplaintreplyindetail() + " (" + complaintAnswerTime + ")");
                }


                // The replier role is a nullable number, and null gives a blank label.
                if (singleObj.getComplaintreplybyRoll() == null || TextUtils.isEmpty(singleObj.getComplaintreplybyRoll().toString())) {
                    holder.txtComplaintReplyBy.setText("");
                } else {
                    // Maps role codes 1 to 6 to fixed labels, so 3 gives SCHOOL OWNER; 0 and any
                    // code outside 1 to 6 leave the label blank.
                    switch (singleObj.getComplaintreplybyRoll()) {
                        case 0:
                            holder.txtComplaintReplyBy.setText("");
                            break;

                        case 1:
                            holder.txtComplaintReplyBy.setText("SUPER ADMIN");
                            break;

                        case 2:
                            holder.txtComplaintReplyBy.setText("SCHOOL ADMIN");
                            break;

                        case 3:
                            holder.txtComplaintReplyBy.setText("SCHOOL OWNER");
                            break;

                        case 4:
                            holder.txtComplaintReplyBy.setText("STUDENT");
                            break;

                        case 5:
                            holder.txtComplaintReplyBy.setText("PARENT");
                            break;

                        case 6:
                            holder.txtComplaintReplyBy.setText("STAFF ROLE");
                            break;

                        default:
                            holder.txtComplaintReplyBy.setText("");
                            break;
                    }
                }

                // The flag text is shown as is and matched exactly, with case: Close turns green
                // and Open turns red. Any other non-empty value, such as close, is blanked and set
                // black, and so is an empty or null flag.
                if (!TextUtils.isEmpty(singleObj.getComplaintflag())) {

                    holder.txtStatus.setText(singleObj.getComplaintflag());

                    switch (singleObj.getComplaintflag()) {
                        case "Close":
                            holder.txtStatus.setTextColor(Color.GREEN);
                            break;
                        case "Open":
                            holder.txtStatus.setTextColor(Color.RED);
                            break;
                        default:
                            holder.txtStatus.setText("");
                            holder.txtStatus.setTextColor(Color.BLACK);
                            break;
                    }

                } else {
                    holder.txtStatus.setText("");
                    holder.txtStatus.setTextColor(Color.BLACK);
                }

            } catch (Exception e) {
                // Any exception from the getters is only printed; views not yet written in this
                // pass keep whatever the recycled holder showed before.
                e.printStackTrace();
            }

        }


        // Attached outside the null check, so for a null item the listener receives null; each
        // bind replaces the button's previous listener.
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
     * Looks up each row's views once, when the row is inflated, so binding only sets text and
     * colours.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtTeacherName, txtSubjectName, txtStudentName, txtClassSection, txtComplaintAndDate, txtComplaintReplyAndDate, txtComplaintReplyBy, txtStatus;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtTeacherName = (AppCompatTextView) view.findViewById(R.id.txtTeacherName);
            txtSubjectName = (AppCompatTextView) view.findViewById(R.id.txtSubjectName);
            txtStudentName = (AppCompatTextView) view.findViewById(R.id.txtStudentName);
            txtClassSection = (AppCompatTextView) view.findViewById(R.id.txtClassSection);
            txtComplaintAndDate = (AppCompatTextView) view.findViewById(R.id.txtComplaintAndDate);
            txtComplaintReplyAndDate = (AppCompatTextView) view.findViewById(R.id.txtComplaintReplyAndDate);
            txtComplaintReplyBy = (AppCompatTextView) view.findViewById(R.id.txtComplaintReplyBy);
            txtStatus = (AppCompatTextView) view.findViewById(R.id.txtStatus);
            btnView = (AppCompatButton) view.findViewById(R.id.btnView);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
