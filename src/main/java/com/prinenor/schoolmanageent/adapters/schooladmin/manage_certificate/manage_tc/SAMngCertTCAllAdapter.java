/*
 * Binds certificate records into card rows showing a student name, two status names and a creation
 * time, with an edit icon and a PDF icon. The caller passes two GenericEventListeners: the edit
 * icon hands the row's record to the first and the PDF icon to the second, so the owning screen
 * decides what each action does. The PDF icon is shown only when the record has a file name.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_certificate.manage_tc;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_tc.SAMngCertTCListResponse;

import java.util.List;

public class SAMngCertTCAllAdapter extends RecyclerView.Adapter<SAMngCertTCAllAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference from the caller, so its contents and size drive the rows directly.
     */
    private List<SAMngCertTCListResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;


    public SAMngCertTCAllAdapter(Context context, List<SAMngCertTCListResponse.Datum> dataList,
                                 GenericEventListeners genericEventListenersEdit,
                                 GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_manage_cert_tc_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final SAMngCertTCListResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // A thrown exception is printed, and any views not yet written keep what the recycled
            // holder had.
            try {

                // Empty values clear the view's text so a reused holder never keeps an
                // earlier item's text.
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }
                // Two different fields feed the two status views: getStatusName goes to
                // txtUserStatus and getFldStatusName to txtSchoolStatus.
                if (!TextUtils.isEmpty(singleObj.getStatusName())) {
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
                    holder.txtDate.setText(singleObj.getCreated());
                } else {
                    holder.txtDate.setText("");
                }
               // A null or empty file name hides the PDF icon, so its click listener below can
               // only be reached for records that carry a file.
               if (TextUtils.isEmpty(singleObj.getFileName()))
               {
                    holder.imgPdf.setVisibility(View.GONE);
               }
               else
               {
                    holder.imgPdf.setVisibility(View.VISIBLE);
               }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The edit icon stays visible on every row. It is rebound on each bind so it captures this
        // position's record, and a null record reaches the callback as null.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                genericEventListenersEdit.callBack(singleObj);
            }
        });


        // The PDF tap goes to the fourth constructor argument, stored as
        // genericEventListenersDelete.
        holder.imgPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                genericEventListenersDelete.callBack(singleObj);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the caller's list, which must not be null.
        return dataList.size();
    }

    /**
     * Finds the row's views once when the layout is inflated; imgEdit and imgPdf are the two tap
     * targets.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtStudentName, txtUserStatus, txtSchoolStatus, txtDate;
        CardView cardView;

        AppCompatImageView imgEdit,imgPdf;

        MyViewHolder(View view) {
            super(view);

            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtUserStatus = view.findViewById(R.id.txtUserStatus);
            txtSchoolStatus = view.findViewById(R.id.txtSchoolStatus);
            txtDate = view.findViewById(R.id.txtDate);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgPdf= view.findViewById(R.id.imgPdf);
            cardView = view.findViewById(R.id.cardView);


        }
    }
}
