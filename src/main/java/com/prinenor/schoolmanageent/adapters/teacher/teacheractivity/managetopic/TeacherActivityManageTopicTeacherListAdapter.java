/*
 * Lists staff names as tappable rows using a shared one-line row layout and passes the tapped
 * record to a GenericEventListeners callback. Each bind reads the record at its position from the
 * caller's list, which is held by reference. The whole card is the tap target.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageTopicTeacherListResponse;

import java.util.List;

public class TeacherActivityManageTopicTeacherListAdapter extends RecyclerView.Adapter<TeacherActivityManageTopicTeacherListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherActivityManageTopicTeacherListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherActivityManageTopicTeacherListAdapter(Context context, List<TeacherActivityManageTopicTeacherListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TeacherActivityManageTopicTeacherListResponse.Datum singleObj = dataList.get(position);

        // For a null record the title is not touched, so a recycled row keeps its old text.
        if (singleObj != null) {
            try {
                // A null or blank staff name clears the title.
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtTitle.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtTitle.setText("");
                }
            } catch (Exception e) {
                // A failure while setting the title is printed and the row stays bound without the
                // new text.
                e.printStackTrace();
            }
        }


        // This runs even for a null record, so the callback can receive null. The listener is set
        // again on each bind, so it always reports the record last bound to this holder.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows for an empty list; a null list throws here.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        /**
         * Caches the title view and the card that takes the tap.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
