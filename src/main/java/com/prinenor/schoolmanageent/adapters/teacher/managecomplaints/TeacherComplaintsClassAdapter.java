/*
 * Lists class entries from a class-list response as tappable cards and hands the tapped entry back
 * through a single callback. RecyclerView calls onCreateViewHolder to inflate the shared dialog
 * row, then onBindViewHolder to write the class name and attach the click handler, and
 * getItemCount to size the list. The adapter keeps the caller's list reference rather than a copy
 * of its own, so changes the caller makes to that list show up after the adapter is notified.
 */
package com.prinenor.schoolmanageent.adapters.teacher.managecomplaints;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;

import java.util.List;

public class TeacherComplaintsClassAdapter extends RecyclerView.Adapter<TeacherComplaintsClassAdapter.MyViewHolder> {

    private Context context;
    /**
     * Read by position in onBindViewHolder and sized by getItemCount, so it must be non-null
     * before the RecyclerView first lays out.
     */
    private List<TeacherComplaintsClassResponse.Datum> dataList;

    private GenericEventListeners genericEventListeners;


    public TeacherComplaintsClassAdapter(Context context, List<TeacherComplaintsClassResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null entry is tolerated. The text step is skipped, but the card still gets a listener,
        // and that listener then passes null to the callback.
        final TeacherComplaintsClassResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // An empty or null class name leaves the title untouched, so a recycled row keeps
                // whatever text it showed before.
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtTitle.setText(singleObj.getClassName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A fresh listener replaces the previous one on every bind, so a recycled card always
        // reports the entry of its current position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });

    }


    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
