/*
 * Binds student records into RecyclerView rows that show school, registration number, login id,
 * name, session, class, section and a colour-coded status, and reports taps on a row's edit icon
 * to the GenericEventListeners passed in. RecyclerView drives the flow: onCreateViewHolder
 * inflates the row layout, MyViewHolder looks up its child views once, and onBindViewHolder fills
 * them for each position from the shared dataList. The list is stored as given, so the rows bound
 * and counted follow whatever the caller later does to that same list object.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_student;

import android.content.Context;
import android.graphics.Color;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewTCStuAllResponse;

import java.util.List;

public class SAMSMSViewTCStuListAdapter extends RecyclerView.Adapter<SAMSMSViewTCStuListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so position i here is row i on screen and changes made by the
     * caller show up after a notify call.
     */
    private List<SAMngSchoolMngStuViewTCStuAllResponse.Datum> dataList;
    /**
     * Receives the Datum of the row whose edit icon was tapped.
     */
    private GenericEventListeners genericEventListeners;

    public SAMSMSViewTCStuListAdapter(Context context, List<SAMngSchoolMngStuViewTCStuAllResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_ms_ms_tc_stu_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // get(position) reads the same list that getItemCount sizes, so removing entries without
        // notifying the adapter can make this index go out of range.
        SAMngSchoolMngStuViewTCStuAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // Any exception from a getter or setter is printed and swallowed, so a failure partway
            // leaves the later fields showing what the recycled view last held.
            try {
                // Each field is written only when its value is non-empty. A null or empty value
                // clears the view's text.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldRegistrationNo())) {
                    holder.txtRegistrationId.setText(singleObj.getFldRegistrationNo());
                } else {
                    holder.txtRegistrationId.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getLoginid())) {
                    holder.txtLoginId.setText(singleObj.getLoginid());
                } else {
                    holder.txtLoginId.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtName.setText(singleObj.getFldStudentName());
                } else {
                    holder.txtName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                } else {
                    holder.txtSession.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassName.setText(singleObj.getClassName());
                } else {
                    holder.txtClassName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSectionName())) {
                    holder.txtSectionName.setText(singleObj.getSectionName());
                } else {
                    holder.txtSectionName.setText("");
                }
                // Status is a string code. "1" shows ACTIVE in green, "2" shows IN-ACTIVE in red,
                // and anything else, a null code included, clears the text and paints it black.
                String fldStudentStatus = singleObj.getFldStudentStatus();
                // The null-to-empty mapping is required because a switch on a null String throws
                // NullPointerException, and the empty string then falls to default.
                switch (fldStudentStatus == null ? "" : fldStudentStatus){
                    case "1":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "2":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is set outside the null check, so a null entry still gets a working edit
        // icon and the callback receives null. Each bind replaces the previous listener, so a
        // recycled holder reports the item it was bound to last.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    /**
     * Null entries are counted too; they bind as rows whose text views keep their earlier content.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's child views once per inflation so binding does no repeated findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtRegistrationId,txtLoginId,txtName,txtSession,txtClassName,
                txtSectionName,txtStatus;
        AppCompatImageView imgEdit;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtRegistrationId = view.findViewById(R.id.txtRegistrationId);
            txtLoginId = view.findViewById(R.id.txtLoginId);
            txtName = view.findViewById(R.id.txtName);
            txtSession = view.findViewById(R.id.txtSession);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtSectionName = view.findViewById(R.id.txtSectionName);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
