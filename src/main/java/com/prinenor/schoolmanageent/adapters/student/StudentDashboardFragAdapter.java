/*
 * Renders the student dashboard tiles from a list of beans, each giving a title and a drawable
 * resource id for its icon. Tapping a tile sends its position, not the bean, to the listener, and
 * the caller decides what that index means. Because the position is the only link back, the
 * caller's list order and the tile order must match.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.beans.student.StudentDashboardBean;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.List;

public class StudentDashboardFragAdapter extends RecyclerView.Adapter<StudentDashboardFragAdapter.MyViewHolder> {
    private Context context;
    private List<StudentDashboardBean> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentDashboardFragAdapter(Context context, List<StudentDashboardBean> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * A non-static inner class, unlike the other holders, so each holder keeps an implicit
     * reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        AppCompatImageView imgPic;
        RelativeLayout parentRelativeLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgPic = itemView.findViewById(R.id.imgPic);
            parentRelativeLayout = itemView.findViewById(R.id.parentRelativeLayout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_dashboard_frag, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final StudentDashboardBean singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // An empty title is written as "" so a recycled tile does not show the previous
                // title.
                if (TextUtils.isEmpty(singleObj.getTitle()))
                    holder.txtTitle.setText("");
                else
                    holder.txtTitle.setText(singleObj.getTitle());

                // getIcon is passed straight on as a drawable resource id.
                holder.imgPic.setImageResource(singleObj.getIcon());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set on every bind even when the bean is null, so that tile still reports its position.
        holder.parentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position passed to this bind, captured in the closure, not the
                // holder's current adapter position, so it matches dataList as it stood when the
                // row was bound.
                genericEventListeners.callBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list, which must not be null.
        return dataList.size();
    }
}
