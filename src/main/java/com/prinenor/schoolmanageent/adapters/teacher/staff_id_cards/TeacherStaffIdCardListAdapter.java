/*
 * Shows a list of staff ID card entries in a RecyclerView, one row per item with the school name,
 * session and staff name, and hands the row's item to a shared listener when its View button is
 * pressed. The caller supplies the list and the listener through the constructor. The adapter
 * keeps the list as given and reads it on every bind and count, so changes the caller makes to it
 * show only after the caller notifies the adapter.
 */
package com.prinenor.schoolmanageent.adapters.teacher.staff_id_cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.teacher.staff_id_card.TeacherStaffIdCardAllResponse;

import java.util.List;

public class TeacherStaffIdCardListAdapter extends RecyclerView.Adapter<TeacherStaffIdCardListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Rows come from this list in order. getItemCount reads its size, so it must not be null.
     */
    private List<TeacherStaffIdCardAllResponse.Datum> dataList;
    /**
     * Receives the row's item when the View button is clicked. It must be set before any click.
     */
    private GenericEventListeners genericEventListeners;

    public TeacherStaffIdCardListAdapter(Context context, List<TeacherStaffIdCardAllResponse.Datum> list, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = list;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Looks up the row's views once when the row is inflated, so each later bind only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtSchoolName;
        AppCompatTextView txtSession;
        AppCompatTextView txtStaffName;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtSession = itemView.findViewById(R.id.txtSession);
            txtStaffName = itemView.findViewById(R.id.txtStaffName);
            btnView = itemView.findViewById(R.id.btnView);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    @NonNull
    @Override
    public TeacherStaffIdCardListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the row layout's own size settings apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_id_card_list, parent, false);
        return new TeacherStaffIdCardListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TeacherStaffIdCardListAdapter.MyViewHolder holder, int position) {
        // For a null item, none of the fields below are reset, so a recycled row keeps the text it
        // showed before.
        final TeacherStaffIdCardAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {

                // A null or empty value is written as an empty string rather than skipped, so a
                // recycled row never keeps the previous staff member's text.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                } else {
                    holder.txtSession.setText("");
                }

                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtStaffName.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtStaffName.setText("");
                }

            } catch (Exception e) {
                // A failure while binding is only logged. Text set before the failure stays in
                // place.
                e.printStackTrace();
            }
        }
        // The handler is attached outside the null check, so a row whose item is null still gets
        // one, and it passes null to the listener.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry, null entries included.
        return dataList.size();
    }
}
