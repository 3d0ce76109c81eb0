/*
 * Lists staff records as RecyclerView rows, each showing school, name with code, email, mobile,
 * staff type, department and a coloured status, and passes a row's item to the listener given at
 * construction when its edit icon is tapped. RecyclerView calls onCreateViewHolder to inflate a
 * row and cache its views in MyViewHolder, onBindViewHolder to copy one item's fields into those
 * views, and getItemCount to learn how many rows exist. The adapter keeps the list reference the
 * caller passes and reads it at bind time.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_staff;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_staff.SAMngSchoolMngStaffAllResponse;

import java.util.List;

public class SAMSMngStaffAllAdapter extends RecyclerView.Adapter<SAMSMngStaffAllAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount, so it must not be null.
     */
    private List<SAMngSchoolMngStaffAllResponse.Datum> dataList;
    /**
     * Receives the row's data object, unchanged, when that row's edit icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit;

    public SAMSMngStaffAllAdapter(Context context, List<SAMngSchoolMngStaffAllResponse.Datum> dataList,
                                  GenericEventListeners genericEventListenersEdit) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes layout params from the parent while RecyclerView
        // itself adds the view to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_ms_mng_staff_list,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // A null element still produces a row: all field binding is skipped, so the views keep
        // whatever a reused holder showed before.
        final SAMngSchoolMngStaffAllResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // Any exception from a getter or view is printed and stops the remaining fields, which
            // keep their earlier text; the edit listener below is still attached.
            try {
                // School Name - STAFF DATA
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    // Every empty value clears its view because holders are reused; without the
                    // else branch an earlier row's text would remain.
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    // Only the name is tested, so name N with code C shows "N / C", and a null
                    // code shows "N / null".
                    holder.txtNameEmpCode.setText((singleObj.getFldStaffName() + " / " + singleObj.getFldStaffCode()));
                } else {
                    holder.txtNameEmpCode.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getUserEmailId())) {
                    holder.txtEmail.setText(singleObj.getUserEmailId());
                } else {
                    holder.txtEmail.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getUserMobileNo())) {
                    holder.txtContact.setText(singleObj.getUserMobileNo());
                } else {
                    holder.txtContact.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getStaffTypeName())) {
                    holder.txtStaffTypeName.setText(singleObj.getStaffTypeName());
                } else {
                    holder.txtStaffTypeName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getDepartmentName())) {
                    holder.txtDepartmentName.setText(singleObj.getDepartmentName());
                } else {
                    holder.txtDepartmentName.setText("");
                }



                /*
                 * User Status -
                 *
                 *
                 * User Status [ 1 - ACTIVE, 2 - IN-ACTIVE]*/
                switch (singleObj.getStaffStatus()) {
                    // Status code 1 shows green ACTIVE and 2 shows red IN-ACTIVE; any other value,
                    // for example 3 or 0, falls to default.
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;

                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;

                    // Resets the colour as well as the text so a reused row does not keep the
                    // green or red of an earlier item.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Attached outside the null check and replaced on every bind; the click passes the item
        // captured for this position, which may be null.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Follows the list's current size; the rows change only after RecyclerView is told the
        // data changed.
        return dataList.size();
    }


    /**
     * Finds each row view once per inflated row so binding does not search the view hierarchy
     * again; an id absent from the layout leaves a null field and makes setText throw inside the
     * try.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName, txtNameEmpCode, txtEmail, txtContact,
                txtStaffTypeName, txtDepartmentName, txtStatus;

        AppCompatImageView imgEdit;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtNameEmpCode = itemView.findViewById(R.id.txtNameEmpCode);
            txtEmail = itemView.findViewById(R.id.txtEmail);
            txtContact = itemView.findViewById(R.id.txtContact);
            txtStaffTypeName = itemView.findViewById(R.id.txtStaffTypeName);
            txtDepartmentName = itemView.findViewById(R.id.txtDepartmentName);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }
}
