/*
 * Lists student fee structure entries in a RecyclerView, one row per list element, with edit and
 * delete icons that each pass the row's entry to their own callback. onCreateViewHolder inflates
 * the row, and MyViewHolder finds its views once. onBindViewHolder writes school, session, class
 * and fee amount into those views, clearing any view whose value is missing. The adapter does not
 * remove an entry on delete; the list changes only through whoever holds it.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_stu_fee_structure;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageManageStuFeeStrAllResponse;

import java.util.List;

public class SAFeeMngMngStuFeeStrListAdapter extends RecyclerView.Adapter<SAFeeMngMngStuFeeStrListAdapter.MyViewHolder>{

    private Context context;
    private List<SAFeeManageManageStuFeeStrAllResponse.Datum> dataList;
    /**
     * The edit listener gets the entry whose edit icon is tapped, and the delete listener gets the
     * entry whose delete icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit,genericEventListenersDelete;

    public SAFeeMngMngStuFeeStrListAdapter(Context context, List<SAFeeManageManageStuFeeStrAllResponse.Datum> dataList,
                                      GenericEventListeners genericEventListenersEdit,
                                      GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_fee_manage_mana_stu_fee_struc_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final SAFeeManageManageStuFeeStrAllResponse.Datum singleObj = dataList.get(position);

        // A null entry leaves all four texts as they were, yet both icons still get listeners that
        // pass null.
        if(singleObj !=null) {
            try {

                // Fields are written only when non-empty; otherwise the view is cleared.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }


                if (!TextUtils.isEmpty(singleObj.getSessionName())) {
                    holder.txtAcademicSession.setText(singleObj.getSessionName());
                } else {
                    holder.txtAcademicSession.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                } else {
                    holder.txtClassName.setText("");
                }
                // A null or empty fee amount clears the amount view.
                if (singleObj.getFeeAmount() != null && !TextUtils.isEmpty(singleObj.getFeeAmount().toString())) {
                    holder.txtFeeAmount.setText(singleObj.getFeeAmount().toString());
                } else {
                    holder.txtFeeAmount.setText("");
                }


            }
            catch (Exception ex){
                // A failing getter ends binding at that field. Fields set before it keep their new
                // text, and the exception is only printed.
                ex.printStackTrace();
            }

        }

        // Listeners are replaced on every bind, so a reused holder reports only the entry it
        // currently shows.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count tracks the list's current size. After the holder of the list changes it,
        // RecyclerView redraws only once it is notified.
        return dataList.size();
    }


    /**
     * Holds the row's views, looked up once when the row is inflated and reused across binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName,txtAcademicSession,txtClassName,txtFeeAmount;
        AppCompatImageView imgEdit,imgDelete;

        CardView cardView;


        MyViewHolder(View view) {

            super(view);

            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtAcademicSession = view.findViewById(R.id.txtAcademicSession);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtFeeAmount = view.findViewById(R.id.txtFeeAmount);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);


            cardView = view.findViewById(R.id.cardView);

        }
    }

}
