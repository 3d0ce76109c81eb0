/*
 * Lists section entries from a section response as tappable cards and passes the chosen entry to
 * one callback. RecyclerView inflates the shared dialog row in onCreateViewHolder.
 * onBindViewHolder puts the section name in the title and wires the card's click handler, and
 * getItemCount reports the size of the caller's list. The list is kept by reference, so its
 * contents at bind time decide what each row shows.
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
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;

import java.util.List;

public class TeacherComplaintsSectionAdapter extends RecyclerView.Adapter<TeacherComplaintsSectionAdapter.MyViewHolder> {

    private Context context;
    /**
     * Must be non-null, since getItemCount calls size on it directly. Each entry is fetched by
     * adapter position.
     */
    private List<TeacherComplaintsSectionResponse.Datum> dataList;

    private GenericEventListeners genericEventListeners;


    public TeacherComplaintsSectionAdapter(Context context, List<TeacherComplaintsSectionResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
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
        // Kept final so the anonymous listener below can capture it. A null entry skips the title
        // but still reaches the callback as null.
        final TeacherComplaintsSectionResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // An empty section name writes nothing, so a reused row keeps its previous title.
                if (!TextUtils.isEmpty(singleObj.getSectionName())) {
                    holder.txtTitle.setText(singleObj.getSectionName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reassigned on every bind so that a recycled card never reports an entry from an earlier
        // position.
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
