/*
 * Shows transfer certificate requests as rows built from
 * ParentsTransferCertificateListResponse.Datum items, using
 * row_layout_parents_transfer_certificate. MyViewHolder finds the row's views once.
 * onBindViewHolder writes the student name, two status texts and the creation value into them. The
 * view button passes the bound item to the GenericEventListeners given to the constructor, and
 * getItemCount reads the size of the caller's list.
 */
package com.prinenor.schoolmanageent.adapters.parents;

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
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsTransferCertificateListResponse;

import java.util.List;

public class ParentsTransferCertificateListAdapter extends RecyclerView.Adapter<ParentsTransferCertificateListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference and read directly on each bind and count.
     */
    private List<ParentsTransferCertificateListResponse.Datum> dataList;
    /**
     * Receives the item whose view button was tapped.
     */
    private GenericEventListeners genericEventListeners;

    public ParentsTransferCertificateListAdapter(Context context, List<ParentsTransferCertificateListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the row gets the parent's layout params while
        // RecyclerView adds it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_parents_transfer_certificate, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Empty values are shown blank. An exception is printed and skips the remaining fields.
        final ParentsTransferCertificateListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    // Only the student name gets a label prefix; the two statuses and the date
                    // show the raw values.
                    holder.txtStudentName.setText("Student Name : "+singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getStatusName())) {
                    // getStatusName feeds txtUserStatus and getFldStatusName feeds
                    // txtSchoolStatus, so swapping these getters would swap the two status fields
                    // on screen.
                    holder.txtUserStatus.setText(singleObj.getStatusName());
                } else {
                    holder.txtUserStatus.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldStatusName())) {
                    holder.txtSchoolStatus.setText(singleObj.getFldStatusName());
                } else {
                    holder.txtSchoolStatus.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getCreated())) {
                    // The creation value is shown exactly as received, with no date parsing or
                    // formatting here.
                    holder.txtDate.setText(singleObj.getCreated());
                } else {
                    holder.txtDate.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set on every bind and outside the null check, so the listener on a reused row reports
        // the item now at this position.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Caches the row's views at creation so binding does not search the view tree.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtStudentName;
        AppCompatTextView txtUserStatus;
        AppCompatTextView txtSchoolStatus;
        AppCompatTextView txtDate;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtUserStatus = view.findViewById(R.id.txtUserStatus);
            txtSchoolStatus = view.findViewById(R.id.txtSchoolStatus);
            txtDate = view.findViewById(R.id.txtDate);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
