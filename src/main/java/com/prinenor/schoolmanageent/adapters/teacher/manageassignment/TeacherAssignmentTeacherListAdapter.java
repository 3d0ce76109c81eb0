/*
 * Lists staff members as tappable single-title cards in the shared dialog row layout and reports
 * the chosen one through GenericEventListeners. onBindViewHolder writes the staff name into the
 * cached title view, clearing it when the name is null or empty so a recycled row shows no earlier
 * name. It also registers a card click that passes the item at that position to callBack.
 */
package com.prinenor.schoolmanageent.adapters.teacher.manageassignment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentTeacherListResponse;

import java.util.List;

public class TeacherAssignmentTeacherListAdapter extends RecyclerView.Adapter<TeacherAssignmentTeacherListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherAssignmentTeacherListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherAssignmentTeacherListAdapter(Context context, List<TeacherAssignmentTeacherListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TeacherAssignmentTeacherListResponse.Datum singleObj = dataList.get(position);
        // A null entry skips both the text and its clearing, so such a row keeps the previous
        // title.
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getFldStaffName()))
                    holder.txtTitle.setText(singleObj.getFldStaffName());
                else
                    holder.txtTitle.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set after the null check, so even a null entry's card is clickable and sends null to
        // callBack.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so it must be non-null, and changes need an adapter
        // notification.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        /**
         * Both ids must exist in the inflated layout; otherwise a field stays null and its first
         * use throws.
         */
        MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
