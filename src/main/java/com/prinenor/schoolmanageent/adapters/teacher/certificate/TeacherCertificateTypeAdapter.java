/*
 * Lists certificate types as tappable cards and passes the tapped entry to the listener given at
 * construction. Each card shows the type's certificate name. It uses the same dialog row layout as
 * the subject list, but each item here is a response entry rather than a string.
 */
package com.prinenor.schoolmanageent.adapters.teacher.certificate;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.certificate.TeacherExperianceCertificateTypeResponse;

import java.util.List;

public class TeacherCertificateTypeAdapter extends RecyclerView.Adapter<TeacherCertificateTypeAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list is held by reference and read by position, so it must not be null. Changes to it
     * show only after the adapter is notified.
     */
    private List<TeacherExperianceCertificateTypeResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherCertificateTypeAdapter(Context context,
                                         List<TeacherExperianceCertificateTypeResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public TeacherCertificateTypeAdapter.MyViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_dialog_common_fill,
                        parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherCertificateTypeAdapter.MyViewHolder holder, int position) {
        // assign values if the object is not null
        final TeacherExperianceCertificateTypeResponse.Datum singleObj = dataList.get(position);
        // Null entries skip filling but stay clickable and report null to the listener.
        if (singleObj != null) {
            try {
                // An empty name leaves the title unchanged, so a reused holder may show the
                // previous type's name.
                if (!TextUtils.isEmpty(singleObj.getCertificateName())) {
                    holder.txtTitle.setText(singleObj.getCertificateName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is replaced on each bind. The anonymous class captures this position's
        // entry, not the position, so later list changes do not redirect the tap until the row is
        // rebound.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every entry, null or not, counts as one row.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

}
