/*
 * Shows pending student records as RecyclerView rows holding registration and login details, class
 * placement, contact data, student and parent credentials and a numeric status, and hands a row's
 * item to the listener when its edit icon is tapped. onCreateViewHolder inflates a row and caches
 * its views in MyViewHolder; onBindViewHolder copies one item's fields in, blanking each empty
 * one; getItemCount sizes the list from the caller's list. Binding and the tap callback both use
 * the single item read for that position.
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewPendingStuAllResponse;

import java.util.List;

public class SAMSMSViewPendingStuListAdapter extends RecyclerView.Adapter<SAMSMSViewPendingStuListAdapter.MyViewHolder> {
    private Context context;
    private List<SAMngSchoolMngStuViewPendingStuAllResponse.Datum> dataList;
    /**
     * Receives the row's item when its edit icon is tapped.
     */
    private GenericEventListeners genericEventListeners;

    public SAMSMSViewPendingStuListAdapter(Context context, List<SAMngSchoolMngStuViewPendingStuAllResponse.Datum> dataList,
                                           GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the registered-student adapter, so both holders look up the
        // same view ids; attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_ms_ms_reg_stu_list,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // A null element skips all field binding but still gets the edit listener, so a tap on
        // that row passes null.
        final SAMngSchoolMngStuViewPendingStuAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // Any exception is printed; fields after the failing one keep what the reused holder
            // showed before.
            try {
                // School Name
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    // Each else branch clears its view because holders are reused and would
                    // otherwise show an earlier row's value.
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldRegistrationNo())) {
                    holder.txtRegistrationId.setText(singleObj.getFldRegistrationNo());
                } else {
                    holder.txtRegistrationId.setText("");
                }
                // Registration number and login id are plain strings checked with
                // TextUtils.isEmpty, which treats null and "" alike.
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
                // These getters are null-checked and then converted with toString before display,
                // so any non-null value is shown in its string form.
                if (singleObj.getUserEmailId() != null && !TextUtils.isEmpty(singleObj.getUserEmailId().toString())) {
                    holder.txtEmail.setText(singleObj.getUserEmailId().toString());
                } else {
                    holder.txtEmail.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getUserMobileNo())) {
                    holder.txtContact.setText(singleObj.getUserMobileNo());
                } else {
                    holder.txtContact.setText("");
                }
                // Student and parent credentials go through the same null check and toString step
                // as the email.
                if (singleObj.getUserPassword() != null && !TextUtils.isEmpty(singleObj.getUserPassword().toString())) {
                    holder.txtPassword.setText(singleObj.getUserPassword().toString());
                } else {
                    holder.txtPassword.setText("");
                }
                if (singleObj.getParentLoginID() != null && !TextUtils.isEmpty(singleObj.getParentLoginID().toString())) {
                    holder.txtParentLoginId.setText(singleObj.getParentLoginID().toString());
                } else {
                    holder.txtParentLoginId.setText("");
                }
                if (singleObj.getParentPass() != null && !TextUtils.isEmpty(singleObj.getParentPass().toString())) {
                    holder.txtParentPassword.setText(singleObj.getParentPass().toString());
                } else {
                    holder.txtParentPassword.setText("");
                }

                /*
                 * User Status -
                 *
                 *
                 * User Status [ 1 - ACTIVE, 2 - IN-ACTIVE]*/
                switch (singleObj.getUserStatus()) {
                    // Numeric status: 1 shows green ACTIVE, 2 shows red IN-ACTIVE.
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;

                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;

                    // Any other code, for example 0 or 3, blanks the text and resets the colour to
                    // black so a reused row loses an earlier green or red.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Replaced on each bind so the captured item always matches the position just bound.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Current list size; RecyclerView must be notified before added or removed items show.
        return dataList.size();
    }


    /**
     * Looks up the thirteen text views, the edit icon and the card once per inflated row, using
     * ids from the shared registered-student layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtRegistrationId, txtLoginId, txtName, txtSession, txtClassName, txtSectionName,
                txtEmail, txtContact, txtPassword, txtParentLoginId, txtParentPassword, txtStatus;

        AppCompatImageView imgEdit;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtRegistrationId = itemView.findViewById(R.id.txtRegistrationId);
            txtLoginId = itemView.findViewById(R.id.txtLoginId);
            txtName = itemView.findViewById(R.id.txtName);
            txtSession = itemView.findViewById(R.id.txtSession);
            txtClassName = itemView.findViewById(R.id.txtClassName);
            txtSectionName = itemView.findViewById(R.id.txtSectionName);

            txtEmail = itemView.findViewById(R.id.txtEmail);
            txtContact = itemView.findViewById(R.id.txtContact);
            txtPassword = itemView.findViewById(R.id.txtPassword);
            txtParentLoginId = itemView.findViewById(R.id.txtParentLoginId);
            txtParentPassword = itemView.findViewById(R.id.txtParentPassword);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }
}
