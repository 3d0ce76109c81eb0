/*
 * Shows certificate records for students in a RecyclerView and sends taps on a row's edit icon and
 * PDF icon to two listeners. onBindViewHolder fills the student name, father's name, class and
 * section, a status label and a created date, and shows the PDF icon only when the record names a
 * file. The status here is a string code, matched against "0", "1" and "2". The caller's list is
 * kept as given, so its size sets the row count at each call.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_certificate.manage_cc;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_cc.SAMngCertCCListResponse;

import java.util.List;

public class SAMngCertCCAllAdapter extends RecyclerView.Adapter<SAMngCertCCAllAdapter.MyViewHolder> {

    private Context context;
    private List<SAMngCertCCListResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;

    public SAMngCertCCAllAdapter(Context context, List<SAMngCertCCListResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // keeps the layout's own size settings.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_manage_cert_cc_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Final so the click listeners can capture it; a null entry skips the field binding but
        // still gets listeners that pass null on.
        final SAMngCertCCListResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {

            try {

                // A null or empty name clears the text view.
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }

                // When the father's name is empty the view is not written, so it keeps whatever
                // the holder showed before.
                if (!TextUtils.isEmpty(singleObj.getFldFatherName())) {
                    holder.txtFatherName.setText(singleObj.getFldFatherName());
                }

                // Only the class name is checked; the section is appended after " / ", so class
                // "5" and section "A" give "5 / A".
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassSection.setText(singleObj.getClassName() + " / " + singleObj.getSectionName());
                }

                // A switch on a String compares with equals: "0" and "2" show IN-ACTIVE in red,
                // "1" ACTIVE in green, anything else blank in black. A null status throws here,
                // and the catch then skips the date and the PDF icon for this row.
                switch (singleObj.getStatus()) {
                    case "1":
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case "0":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case "2":
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

                // The school status view is always cleared in this list, whatever the record
                // holds.
                holder.txtSchoolStatus.setText("");

                if (!TextUtils.isEmpty(singleObj.getCreated())) {
                    holder.txtDate.setText(singleObj.getCreated());
                } else {
                    holder.txtDate.setText("");
                }

                // A null or empty file name hides the PDF icon, which also keeps its click
                // listener out of reach for that row.
                if (TextUtils.isEmpty(singleObj.getFileName())) {
                    holder.imgPdf.setVisibility(View.GONE);
                } else {
                    holder.imgPdf.setVisibility(View.VISIBLE);
                }

            } catch (Exception ex) {
                // Exceptions are only logged; the listeners below are still installed.
                ex.printStackTrace();
            }


        }

        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        // The PDF icon reports the row through the second listener given to the constructor.
        holder.imgPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views once per inflated row so each bind reuses them without searching the
     * layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView
                txtStudentName,
                txtFatherName,
                txtClassSection,
                txtStatus,
                txtSchoolStatus,
                txtDate;

        AppCompatImageView
                imgEdit,
                imgPdf;

        CardView
                cardView;

        MyViewHolder(@NonNull View itemView) {

            super(itemView);

            txtStudentName =  itemView.findViewById(R.id.txtStudentName);
            txtFatherName =  itemView.findViewById(R.id.txtFatherName);
            txtClassSection =  itemView.findViewById(R.id.txtClassSection);
            txtStatus =  itemView.findViewById(R.id.txtStatus);
            txtSchoolStatus =  itemView.findViewById(R.id.txtSchoolStatus);
            txtDate =  itemView.findViewById(R.id.txtDate);

            imgEdit =  itemView.findViewById(R.id.imgEdit);
            imgPdf =  itemView.findViewById(R.id.imgPdf);

            cardView =  itemView.findViewById(R.id.cardView);

        }
    }

}
