/*
 * Lists staff types as RecyclerView rows with school name, session year, staff type name and a
 * colored status label, plus edit and delete icons. The caller supplies the row list and two
 * GenericEventListeners. onCreateViewHolder inflates a row, and MyViewHolder caches its views.
 * onBindViewHolder fills them from the Datum at that position and sets both icons to pass that
 * Datum to the edit or delete listener. The list is held by reference rather than copied, so the
 * caller's updates show after notifying the adapter.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_department;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.staff.SAMngSchoolMngDepStaffTypeAllResponse;

import java.util.List;

public class SAMSMngDepStaffTypeAllAdapter extends RecyclerView.Adapter<SAMSMngDepStaffTypeAllAdapter.MyViewHolder> {

    private Context context;
    private List<SAMngSchoolMngDepStaffTypeAllResponse.Datum> dataList;
    /**
     * Both must be non-null before an icon is tapped, because the click handlers invoke them
     * without checking.
     */
    private GenericEventListeners genericEventListenersEdit, genericEventListenersDelete;

    public SAMSMngDepStaffTypeAllAdapter(Context context,
                                         List<SAMngSchoolMngDepStaffTypeAllResponse.Datum> dataList,
                                         GenericEventListeners genericEventListenersEdit,
                                         GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params, with attachToRoot false since
        // RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_sa_ms_mdep_staff_type_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        final SAMngSchoolMngDepStaffTypeAllResponse.Datum singleObj;
        singleObj = dataList.get(i);
        // When the entry is null no text is written, and the holder keeps what it showed from its
        // previous bind.
        if (singleObj != null) {
            // Exceptions while filling views are printed and swallowed, so the listeners below are
            // still attached.
            try {
                // Text is written only for a non-empty value. A null or empty name clears the
                // view's text.
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                else
                    holder.txtSchoolName.setText("");

                if (!TextUtils.isEmpty(singleObj.getSessionYearName()))
                    holder.txtSession.setText(singleObj.getSessionYearName());
                else
                    holder.txtSession.setText("");

                if (!TextUtils.isEmpty(singleObj.getStaffTypeName()))
                    holder.txtStaffTypeName.setText(singleObj.getStaffTypeName());
                else
                    holder.txtStaffTypeName.setText("");

                // Status 1 gives ACTIVE in green, 2 gives IN-ACTIVE in red, and any other value,
                // for example 3, gives an empty label. The color is reset to black in that case so
                // a recycled holder doesn't keep its previous row's color.
                switch (singleObj.getStatus()) {
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set on every bind and outside the null check, so a reused holder always reports the row
        // it currently displays. singleObj is final so these anonymous listeners can capture it.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // dataList must not be null. Its size is the number of rows RecyclerView will bind.
        return dataList.size();
    }

    /**
     * Finds each row view once when the holder is created, so binding only assigns text, colors
     * and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtSession, txtStaffTypeName, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            txtSchoolName = (AppCompatTextView) itemView.findViewById(R.id.txtSchoolName);
            txtSession = (AppCompatTextView) itemView.findViewById(R.id.txtSession);
            txtStaffTypeName = (AppCompatTextView) itemView.findViewById(R.id.txtStaffTypeName);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            imgEdit = (AppCompatImageView) itemView.findViewById(R.id.imgEdit);
            imgDelete = (AppCompatImageView) itemView.findViewById(R.id.imgDelete);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

        }
    }
}
