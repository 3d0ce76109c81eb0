/*
 * Lists a teacher's certificate requests as cards showing the certificate name, request details,
 * request time, status and, when present, the answer time. The status text is red for a pending
 * request and green for any other non-empty status. Only the card's View button reports a tap, and
 * it hands that row's entry to the listener given at construction. Each field is written only when
 * non-empty, so a reused holder may keep values from an earlier row wherever a field is blank.
 */
package com.prinenor.schoolmanageent.adapters.teacher.certificate;

import android.content.Context;
import android.graphics.Color;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.certificate.TeacherExperienceCertificateListResponse;

import java.util.List;

public class TeacherCertificateListAdapter extends RecyclerView.Adapter<TeacherCertificateListAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list is held by reference and read by position, so it must not be null.
     */
    private List<TeacherExperienceCertificateListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherCertificateListAdapter(Context context,
                                         List<TeacherExperienceCertificateListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public TeacherCertificateListAdapter.MyViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_teacher_certificate_list,
                        parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherCertificateListAdapter.MyViewHolder holder, int position) {
        // assign values if the object is not null
        final TeacherExperienceCertificateListResponse.Datum singleObj = dataList.get(position);
        // A null entry leaves every field as it was. It still gets a View button listener, which
        // then passes null.
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getCertificateName())) {
                    holder.txtCertificateName.setText(singleObj.getCertificateName());
                }
                if (!TextUtils.isEmpty(singleObj.getRequestindetail())) {
                    holder.txtRequestInDetail.setText(singleObj.getRequestindetail());
                }

                if (!TextUtils.isEmpty(singleObj.getRequestTime())) {
                    holder.txtRequestDate.setText(singleObj.getRequestTime());
                }

                // The status drives both the colour and the answer time. When the status is empty,
                // this block is skipped and the colour and both texts stay untouched.
                if (!TextUtils.isEmpty(singleObj.getRequestflagStatus())) {
                    holder.txtStatus.setText(singleObj.getRequestflagStatus());
                    // The comparison ignores case, so "pending" and "PENDING" both count. The
                    // answer time is cleared so that a reused holder shows no earlier row's date.
                    if (singleObj.getRequestflagStatus().equalsIgnoreCase("Pending")) {
                        holder.txtStatus.setTextColor(Color.RED);
                        holder.txtApproveDate.setText("");
                    } else {
                        // Every non-empty status other than pending turns green, whatever its
                        // text.
                        holder.txtStatus.setTextColor(Color.GREEN);
                        // An empty answer time does not clear the approve date, so a reused holder
                        // can keep an earlier row's date.
                        if (!TextUtils.isEmpty(singleObj.getRequestAnswerTime())) {
                            holder.txtApproveDate.setText(singleObj.getRequestAnswerTime());
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Taps are taken from the button, not the card. The listener is replaced on each bind and
        // carries this position's entry.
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

    class MyViewHolder extends RecyclerView.ViewHolder {


        /**
         * These views are looked up once per holder, and findViewById returns null for an id
         * missing from the inflated layout.
         */
        AppCompatTextView txtCertificateName, txtRequestInDetail, txtRequestDate, txtApproveDate, txtStatus;
        AppCompatButton btnView;

        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            txtCertificateName = itemView.findViewById(R.id.txtCertificateName);
            txtRequestInDetail = itemView.findViewById(R.id.txtRequestInDetail);
            txtRequestDate = itemView.findViewById(R.id.txtRequestDate);
            txtApproveDate = itemView.findViewById(R.id.txtApproveDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            btnView = itemView.findViewById(R.id.btnView);

            cardView = itemView.findViewById(R.id.cardView);


        }
    }

}
