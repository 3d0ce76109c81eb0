/*
 * Lists departments as RecyclerView rows, each showing school name, session year, department name
 * and a colored status label, with edit and delete icons. The caller passes in the row list and
 * two GenericEventListeners. onCreateViewHolder inflates a row, and MyViewHolder caches its views.
 * onBindViewHolder fills those views from the Datum at that position and wires both icons, so a
 * tap hands that Datum to the edit or delete listener. The list is stored by reference, so changes
 * the caller makes show once the adapter is notified.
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.department.SAMngSchoolMngDepAllDepResponse;

import java.util.List;

public class SAMSMngDepDepartmentAllAdapter extends RecyclerView.Adapter<SAMSMngDepDepartmentAllAdapter.MyViewHolder> {

    private Context context;
    private List<SAMngSchoolMngDepAllDepResponse.Datum> dataList;
    /**
     * Both listeners must be non-null by the time an icon is tapped, because the click handlers
     * call them without a check.
     */
    private GenericEventListeners genericEventListenersEdit, genericEventListenersDelete;

    public SAMSMngDepDepartmentAllAdapter(Context context,
                                          List<SAMngSchoolMngDepAllDepResponse.Datum> dataList,
                                          GenericEventListeners genericEventListenersEdit,
                                          GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_sa_ms_mdep_dep_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        final SAMngSchoolMngDepAllDepResponse.Datum singleObj;
        singleObj = dataList.get(i);
        // For a null entry nothing is written, so the holder keeps whatever text it showed on its
        // previous bind.
        if (singleObj != null) {
            // Any exception while filling the views is printed and swallowed, so binding still
            // goes on to set the click listeners below.
            try {
                // Text is written only for a non-empty value. A null or empty name clears the
                // view.
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                else
                    holder.txtSchoolName.setText("");

                if (!TextUtils.isEmpty(singleObj.getSessionYearName()))
                    holder.txtSession.setText(singleObj.getSessionYearName());
                else
                    holder.txtSession.setText("");

                if (!TextUtils.isEmpty(singleObj.getDepartmentName()))
                    holder.txtDepartmentName.setText(singleObj.getDepartmentName());
                else
                    holder.txtDepartmentName.setText("");

                // Status 1 shows ACTIVE in green, 2 shows IN-ACTIVE in red, and any other value,
                // such as 0, blanks the label. The default also resets the color to black, since a
                // recycled holder would otherwise keep its previous row's green or red.
                switch (singleObj.getDepartmentStatus()) {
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
        // Listeners are replaced on every bind, outside the null check, so a recycled holder
        // reports the row it now shows. singleObj is final so the anonymous listeners can capture
        // it.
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
        // dataList must not be null. Its size alone sets how many positions RecyclerView binds.
        return dataList.size();
    }

    /**
     * Each row view is found once, at creation, so binding only sets text and listeners instead of
     * searching the view tree.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtSession, txtDepartmentName,txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            txtSchoolName = (AppCompatTextView) itemView.findViewById(R.id.txtSchoolName);
            txtSession = (AppCompatTextView) itemView.findViewById(R.id.txtSession);
            txtDepartmentName = (AppCompatTextView) itemView.findViewById(R.id.txtDepartmentName);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            imgEdit = (AppCompatImageView) itemView.findViewById(R.id.imgEdit);
            imgDelete = (AppCompatImageView) itemView.findViewById(R.id.imgDelete);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

        }
    }
}
