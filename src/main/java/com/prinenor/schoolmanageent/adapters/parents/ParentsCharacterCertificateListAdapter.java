/*
 * Lists character certificate requests for a parent, one card each, using the transfer certificate
 * row layout. Each card shows the student name, two status texts and a creation time. Each field
 * is set in both branches, to its value or to an empty string, so a reused card does not show the
 * previous item's text. Tapping View passes the bound Datum, which may be null, to the listener
 * given at construction.
 */
package com.prinenor.schoolmanageent.adapters.parents;

import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsCharacterCertificateListResponse;

import java.util.List;

public class ParentsCharacterCertificateListAdapter extends RecyclerView.Adapter<ParentsCharacterCertificateListAdapter.MyViewHolder> {

    private Context context;
    private List<ParentsCharacterCertificateListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public ParentsCharacterCertificateListAdapter(Context context, List<ParentsCharacterCertificateListResponse.Datum> dataList,
                                                  GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_parents_transfer_certificate, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Final so the click listener created below can reach it.
        final ParentsCharacterCertificateListResponse.Datum singleObj = dataList.get(position);

        // A null item skips all text updates but still gets its View listener.
        if(singleObj != null){
            // Any exception is printed and stops filling this row at the field that failed.
            try{
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())){
                    // Only the student name gets a label prefix, giving "Student Name : " followed
                    // by the name.
                    holder.txtStudentName.setText("Student Name : " + singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getStatusName())){
                    // getStatusName fills the user status view and getFldStatusName fills the
                    // school status view; the two come from different fields of the Datum.
                    holder.txtUserStatus.setText(singleObj.getStatusName());
                } else {
                    holder.txtUserStatus.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldStatusName())){
                    holder.txtSchoolStatus.setText(singleObj.getFldStatusName());
                } else {
                    holder.txtSchoolStatus.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getCreated())){
                    // The creation time is shown exactly as received, without reformatting.
                    holder.txtDate.setText(singleObj.getCreated());
                } else {
                    holder.txtDate.setText("");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The callback receives the Datum rather than the position.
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

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtStudentName, txtUserStatus, txtSchoolStatus, txtDate;
        AppCompatButton btnView;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtStudentName = (AppCompatTextView) itemView.findViewById(R.id.txtStudentName);
            txtUserStatus = (AppCompatTextView) itemView.findViewById(R.id.txtUserStatus);
            txtSchoolStatus = (AppCompatTextView) itemView.findViewById(R.id.txtSchoolStatus);
            txtDate = (AppCompatTextView) itemView.findViewById(R.id.txtDate);
            btnView = (AppCompatButton) itemView.findViewById(R.id.btnView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
