/*
 * Lists session-year entries from a session response as tappable cards and returns the tapped
 * entry through one callback. onCreateViewHolder inflates the shared dialog row. onBindViewHolder
 * writes the session year name and sets the card's click handler, and getItemCount sizes the list
 * from the caller's list. Because the list is held by reference, the caller controls its contents
 * and must notify the adapter after changing them.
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
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;

import java.util.List;

public class TeacherComplaintsSessionAdapter extends RecyclerView.Adapter<TeacherComplaintsSessionAdapter.MyViewHolder> {

    private Context context;
    /**
     * Indexed by position during binding and measured by getItemCount, so a null list fails when
     * the RecyclerView first asks for its size.
     */
    private List<TeacherComplaintsSessionResponse.Datum> dataList;

    private GenericEventListeners genericEventListeners;


    public TeacherComplaintsSessionAdapter(Context context, List<TeacherComplaintsSessionResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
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
        // Final so the click listener can capture it. When it is null, no text is written, yet the
        // card's listener still forwards null.
        final TeacherComplaintsSessionResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // A null or empty session year name leaves the previous title in place on a
                // recycled view.
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtTitle.setText(singleObj.getSessionYearName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set again on each bind, so the card always reports the entry bound at its current
        // position rather than one from before recycling.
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
