/*
 * Lists subjects as tappable single-title cards, reusing the shared dialog row layout, and reports
 * the chosen subject through GenericEventListeners. Each bind copies the subject name into the
 * cached title view and attaches a card click listener holding that position's item. The owning
 * screen therefore receives the full response item rather than a position.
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
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentSubjectListResponse;

import java.util.List;

public class TeacherAssignmentSubjectListAdapter extends RecyclerView.Adapter<TeacherAssignmentSubjectListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherAssignmentSubjectListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherAssignmentSubjectListAdapter(Context context, List<TeacherAssignmentSubjectListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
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
        // A null entry is tolerated: the text step is skipped, but the listener below is still
        // set.
        final TeacherAssignmentSubjectListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Without an else branch, a null or empty subject name leaves whatever title the
                // recycled row had.
                if (!TextUtils.isEmpty(singleObj.getSubjectName()))
                    holder.txtTitle.setText(singleObj.getSubjectName());
            } catch (Exception e) {
                // Failures while setting the text are printed and ignored, so binding continues to
                // the click listener.
                e.printStackTrace();
            }
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it stands, so the list must not be null.
        return dataList.size();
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
