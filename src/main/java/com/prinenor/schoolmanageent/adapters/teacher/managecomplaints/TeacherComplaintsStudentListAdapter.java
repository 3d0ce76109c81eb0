/*
 * Lists students from a student-list response as tappable cards and passes the selected student
 * entry to one callback. RecyclerView inflates the shared dialog row in onCreateViewHolder.
 * onBindViewHolder writes the student's name into the title and attaches the click handler, and
 * getItemCount returns the size of the list given to the constructor. The list is stored by
 * reference, so the rows reflect its contents whenever they are bound.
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
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsStudentListResponse;

import java.util.List;

public class TeacherComplaintsStudentListAdapter extends RecyclerView.Adapter<TeacherComplaintsStudentListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Fetched by adapter position in onBindViewHolder and sized in getItemCount, so it has to be
     * non-null when the adapter is attached.
     */
    private List<TeacherComplaintsStudentListResponse.Datum> dataList;

    private GenericEventListeners genericEventListeners;


    public TeacherComplaintsStudentListAdapter(Context context, List<TeacherComplaintsStudentListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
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
        // Declared final for capture by the listener below. A null entry gets no text but still
        // gets a listener, which delivers null to the callback.
        final TeacherComplaintsStudentListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // The title is written only for a non-empty name. Otherwise a reused row keeps the
                // name from its last bind.
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtTitle.setText(singleObj.getFldStudentName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Replacing the listener on each bind keeps taps tied to the student now shown, not to one
        // from before the view was recycled.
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
