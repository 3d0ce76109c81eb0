/*
 * Shows one card per attendant entry of an assignment, filling six text fields (student name,
 * assignment title, student and staff status, created and updated text) from a list of response
 * items. RecyclerView calls onCreateViewHolder to inflate a row and look up its views once. It
 * then calls onBindViewHolder for each position, which copies that item's strings into the views
 * and wires the card's click. A tap hands the bound item to the shared GenericEventListeners
 * callback, so the screen that owns the listener decides what happens next.
 */
package com.prinenor.schoolmanageent.adapters.teacher.manageassignment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentAttendantUserListResponse;

import java.util.List;

public class TeacherAssignmentAttendantUserListAdapter extends RecyclerView.Adapter<TeacherAssignmentAttendantUserListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's changes show up only after it notifies the
     * adapter; the list must not be null because getItemCount reads its size directly.
     */
    private List<TeacherAssignmentAttendantUserListResponse.Datum> dataList;
    /**
     * Receives the tapped item through callBack, so it must be set by the time a card can be
     * clicked.
     */
    private GenericEventListeners genericEventListeners;

    public TeacherAssignmentAttendantUserListAdapter(Context context, List<TeacherAssignmentAttendantUserListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public TeacherAssignmentAttendantUserListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attach step to RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_assignment_attendance_user, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeacherAssignmentAttendantUserListAdapter.MyViewHolder holder, int position) {
        final TeacherAssignmentAttendantUserListResponse.Datum singleObj = dataList.get(position);
        // For a null entry nothing is rebound, so a recycled row keeps the text and click listener
        // from the item it last showed.
        if (singleObj != null) {
            // Any exception during binding is printed and dropped; fields set before it keep their
            // new values and later ones keep the recycled row's old values.
            try {
                // TextUtils.isEmpty is true for both null and empty text, so either case clears
                // the field.
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getFldAssignmentTitle())) {
                    holder.txtAssignmentTitle.setText(singleObj.getFldAssignmentTitle());
                } else {
                    holder.txtAssignmentTitle.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getStudentStatus())) {
                    holder.txtStudentStatus.setText(singleObj.getStudentStatus());
                } else {
                    holder.txtStudentStatus.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getStaffStatus())) {
                    holder.txtStaffStatus.setText(singleObj.getStaffStatus());
                } else {
                    holder.txtStaffStatus.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getCreated())) {
                    holder.txtCreated.setText(singleObj.getCreated());
                } else {
                    holder.txtCreated.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getUpdated())) {
                    holder.txtUpdated.setText(singleObj.getUpdated());
                } else {
                    holder.txtUpdated.setText("");
                }
                // Registered inside the null check, so the callback never receives null from this
                // adapter; singleObj is final so the anonymous listener can capture it.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        genericEventListeners.callBack(singleObj);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtStudentName, txtAssignmentTitle, txtStudentStatus, txtStaffStatus, txtCreated, txtUpdated;
        CardView cardView;

        /**
         * Looks up each child once per inflated row so binding does not search the view tree
         * again; every id must exist in row_layout_teacher_assignment_attendance_user or the
         * matching setText throws inside the try.
         */
        MyViewHolder(View view) {
            super(view);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtAssignmentTitle = view.findViewById(R.id.txtAssignmentTitle);
            txtStudentStatus = view.findViewById(R.id.txtStudentStatus);
            txtStaffStatus = view.findViewById(R.id.txtStaffStatus);
            txtCreated = view.findViewById(R.id.txtCreated);
            txtUpdated = view.findViewById(R.id.txtUpdated);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
