/*
 * Shows late fee entries in a RecyclerView, one row per list element, with an edit icon that hands
 * the row's entry to a single callback. onCreateViewHolder inflates the row, and MyViewHolder
 * finds its views. onBindViewHolder copies school, session, class, description and amount into
 * those views and sets the edit listener. The list is kept by reference, so the item count and
 * each bind reflect its contents at call time.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_late_fee;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_late_fee.SAFeeMngLateFeeAllResponse;

import java.util.List;

public class SAFeeMngMngLateFeeListAdapter extends RecyclerView.Adapter<SAFeeMngMngLateFeeListAdapter.MyViewHolder>{

    private Context context;
    private List<SAFeeMngLateFeeAllResponse.Datum> dataList;
    /**
     * Receives the row's entry when its edit icon is tapped; this is the only action a row
     * exposes.
     */
    private GenericEventListeners genericEventListenersEdit;

    public SAFeeMngMngLateFeeListAdapter(Context context, List<SAFeeMngLateFeeAllResponse.Datum> dataList,
                                            GenericEventListeners genericEventListenersEdit
                                            ) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_fee_mng_mng_late_fee_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final SAFeeMngLateFeeAllResponse.Datum singleObj = dataList.get(position);

        // A null entry gets no text updates, but the edit listener below is still set and passes
        // null.
        if(singleObj !=null) {
            try {

                // Each text is written only when non-empty, so an empty value leaves the text the
                // reused view last showed.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }


                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtAcademicSession.setText(singleObj.getSessionYearName());
                }

                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                }
                // toString() runs only after a null check, so a null description leaves the view's
                // current text in place and the amount below is still set for this row.
                if (singleObj.getFldDesc() != null && !TextUtils.isEmpty(singleObj.getFldDesc().toString())) {
                    holder.txtDescription.setText(singleObj.getFldDesc().toString());
                }

                // The amount is converted with toString() without a null check. A null amount ends
                // the try here, leaving the fields set above, and the exception is only printed.
                if (!TextUtils.isEmpty(singleObj.getFldAmount().toString())) {
                    holder.txtLateFeeAmount.setText(singleObj.getFldAmount().toString());
                }


            }
            catch (Exception ex){
                ex.printStackTrace();
            }

        }

        // The listener is set on every bind, so a reused holder always reports the entry it
        // currently shows.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so an empty list shows no rows.
        return dataList.size();
    }


    /**
     * Holds the row's views, looked up once when the row is inflated and reused across binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName,txtAcademicSession,txtClassName,txtDescription,txtLateFeeAmount;
        AppCompatImageView imgEdit;

        CardView cardView;


        MyViewHolder(View view) {

            super(view);

            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtAcademicSession = view.findViewById(R.id.txtAcademicSession);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtDescription = view.findViewById(R.id.txtDescription);
            txtLateFeeAmount = view.findViewById(R.id.txtLateFeeAmount);
            imgEdit = view.findViewById(R.id.imgEdit);

            cardView = view.findViewById(R.id.cardView);

        }
    }

}
