/*
 * Binds a list of certificate request records into card rows for a RecyclerView, showing staff
 * name, request detail, request and answer times and a colored status. The caller supplies the
 * list and two GenericEventListeners. Each row's approve text hands its record to the first
 * listener and its PDF icon to the second, so the screen that owns this adapter decides what
 * approving or opening a file does. Whether a row offers approval or the PDF icon depends only on
 * whether its record carries a file name.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_certificate.manage_ec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_ec.SAMngCertECListResponse;

import java.util.List;

public class SAMngCertECAllAdapter extends RecyclerView.Adapter<SAMngCertECAllAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied: getItemCount and onBindViewHolder read it directly, so rows
     * only change after the caller edits this list and notifies the adapter.
     */
    private List<SAMngCertECListResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersApprove;
    private GenericEventListeners genericEventListenersPDF;


    public SAMngCertECAllAdapter(Context context, List<SAMngCertECListResponse.Datum> dataList,
                                 GenericEventListeners genericEventListenersApprove,
                                 GenericEventListeners genericEventListenersPDF) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersApprove = genericEventListenersApprove;
        this.genericEventListenersPDF = genericEventListenersPDF;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_manage_cert_ec_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final SAMngCertECListResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // Any exception while filling views is printed, and the views not yet reached keep
            // what the recycled holder showed before.
            try {


                // Each text view is written with its value when non-empty. Otherwise it is
                // cleared, so no text from an item bound earlier to this reused holder remains.
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtStaffName.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtStaffName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getRequestindetail())) {
                    holder.txtRequestInDetail.setText(singleObj.getRequestindetail());
                } else {
                    holder.txtRequestInDetail.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getRequestTime())) {
                    holder.txtRequestDate.setText(singleObj.getRequestTime());
                } else {
                    holder.txtRequestDate.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getRequestAnswerTime())) {
                    holder.txtAnswerDate.setText(singleObj.getRequestAnswerTime());
                } else {
                    holder.txtAnswerDate.setText("");
                }

                // Only the exact strings "Approved" (green) and "Pending" (red) get a label. Any
                // other value, such as lowercase "approved", blanks the label and sets it back to
                // black, so a recycled holder loses its old color.
                switch (singleObj.getRequestStatus()) {
                    case "Approved":
                        holder.txtStatus.setText("Approved");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;

                    case "Pending":
                        holder.txtStatus.setText("Pending");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;

                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

               // Without a file the request can still be approved; with one only the PDF is shown
               if (TextUtils.isEmpty(singleObj.getFileName()))
               {
                   holder.imgPdf.setVisibility(View.GONE);
                   holder.txtApprove.setVisibility(View.VISIBLE);
                   // The action layout is toggled together with txtApprove, and both branches set
                   // all three views, so a recycled row never mixes the approve and PDF states.
                   holder.actionLinearLayout.setVisibility(View.VISIBLE);
               }
               else
               {
                   holder.imgPdf.setVisibility(View.VISIBLE);
                   holder.txtApprove.setVisibility(View.GONE);
                   holder.actionLinearLayout.setVisibility(View.GONE);
               }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Listeners are attached outside the null check and again on every bind, so each one
        // captures this position's record; for a null record a tap passes null to the callback.
        holder.txtApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                genericEventListenersApprove.callBack(singleObj);
            }
        });


        holder.imgPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                genericEventListenersPDF.callBack(singleObj);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the caller's list, which must not be null.
        return dataList.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding reuses these references
     * instead of calling findViewById again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtStaffName, txtRequestInDetail, txtRequestDate, txtAnswerDate, txtStatus, txtApprove;
        CardView cardView;
        AppCompatImageView imgPdf;
        LinearLayout actionLinearLayout;


        MyViewHolder(View view) {
            super(view);

            txtStaffName = view.findViewById(R.id.txtStaffName);
            txtRequestInDetail = view.findViewById(R.id.txtRequestInDetail);
            txtRequestDate = view.findViewById(R.id.txtRequestDate);
            txtAnswerDate = view.findViewById(R.id.txtAnswerDate);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtApprove = view.findViewById(R.id.txtApprove);
            imgPdf = view.findViewById(R.id.imgPdf);
            actionLinearLayout = view.findViewById(R.id.actionLinearLayout);
            cardView = view.findViewById(R.id.cardView);

        }
    }
}
