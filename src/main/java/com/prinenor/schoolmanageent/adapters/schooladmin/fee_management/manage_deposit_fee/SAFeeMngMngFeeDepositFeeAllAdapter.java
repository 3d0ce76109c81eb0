/*
 * Displays a read-only list of deposit fee records, one card per record showing school, class,
 * session and fee amount. Rows have no click handling. The adapter only inflates the row layout,
 * caches its views in MyViewHolder and copies values into them on bind. The caller's list is held
 * by reference, so its current size sets the row count.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_deposit_fee;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee.SAFeeManageManageDepositFeeAllResponse;

import java.util.List;

public class SAFeeMngMngFeeDepositFeeAllAdapter extends RecyclerView.Adapter<SAFeeMngMngFeeDepositFeeAllAdapter.MyViewHolder> {
    private Context context;
    /**
     * Items may be null. A null item leaves the views of its row untouched.
     */
    private List<SAFeeManageManageDepositFeeAllResponse.Datum> dataList;

    public SAFeeMngMngFeeDepositFeeAllAdapter(Context context, List<SAFeeManageManageDepositFeeAllResponse.Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the deposit fee row layout without attaching it, since RecyclerView adds rows
        // to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_fee_mng_mng_dep_fee_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Read by adapter position on every bind, so the row shows whatever the list holds at that
        // index now.
        final SAFeeManageManageDepositFeeAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // An exception while binding is printed and the rest of the fields for this row are
            // skipped.
            try {
                // Fields are written when non-empty and cleared otherwise, so a recycled row does
                // not keep its previous values.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                } else {
                    holder.txtClassName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSessionName())) {
                    holder.txtSession.setText(singleObj.getSessionName());
                } else {
                    holder.txtSession.setText("");
                }
                // getFeeAmount() is checked for null before it is converted with toString(); a
                // missing amount clears txtPaid.
                holder.txtPaid.setText("");
                // The shown text is whatever toString() returns for the amount object, so its
                // number format comes from that type.
                if (singleObj.getFeeAmount() != null && !TextUtils.isEmpty(singleObj.getFeeAmount().toString())) {
                    holder.txtPaid.setText(singleObj.getFeeAmount().toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the looked-up child views of one deposit fee row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName;
        AppCompatTextView txtStudentName;
        AppCompatTextView txtClassName;
        AppCompatTextView txtSession;
        AppCompatTextView txtPaid;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtStudentName = itemView.findViewById(R.id.txtStudentName);
            txtClassName = itemView.findViewById(R.id.txtClassName);
            txtSession = itemView.findViewById(R.id.txtSession);
            txtPaid = itemView.findViewById(R.id.txtPaid);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
