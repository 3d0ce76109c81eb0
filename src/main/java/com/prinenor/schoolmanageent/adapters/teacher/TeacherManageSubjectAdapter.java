/*
 * Lists plain strings as tappable cards and passes the tapped string to the listener given at
 * construction. Each card shows its string as the title. Rows are inflated from a shared dialog
 * row layout and filled from the list, which is held by reference.
 */
package com.prinenor.schoolmanageent.adapters.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.List;

public class TeacherManageSubjectAdapter extends RecyclerView.Adapter<TeacherManageSubjectAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list must not be null. Null entries are allowed: each still gets a row and passes null
     * to the listener when tapped.
     */
    private List<String> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherManageSubjectAdapter(Context context,
                                       List<String> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public TeacherManageSubjectAdapter.MyViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_dialog_common_fill,
                        parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherManageSubjectAdapter.MyViewHolder holder, int position) {
        // assign values if the object is not null
        final String singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Only a non-empty string is written, so for an empty or null entry a reused
                // holder keeps the title it showed before.
                if (!TextUtils.isEmpty(singleObj)) {
                    holder.txtTitle.setText(singleObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is set on each bind and captures this position's string, so it receives the
        // entry stored at that position even when nothing was written to the title.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list size, and null entries count too.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

}
