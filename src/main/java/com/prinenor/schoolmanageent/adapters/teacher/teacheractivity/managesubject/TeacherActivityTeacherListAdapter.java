/*
 * Lists staff names as single-title rows, using a shared common row layout that has one title and
 * a card. Each bind writes the entry's staff name into the title, or empty text when the name is
 * empty, and tapping anywhere on the card passes that entry to the listener from the constructor.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managesubject;

import android.annotation.SuppressLint;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherViewAllTeacherListsResponse;

import java.util.List;

public class TeacherActivityTeacherListAdapter extends RecyclerView.Adapter<TeacherActivityTeacherListAdapter.MyViewHolder> {
    private Context context;
    private List<TeacherViewAllTeacherListsResponse.Datum> dataList = null;
    private GenericEventListeners genericEventListeners;

    public TeacherActivityTeacherListAdapter(Context context,List<TeacherViewAllTeacherListsResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The generic fill row layout is used, so the holder only needs txtTitle and cardView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final TeacherViewAllTeacherListsResponse.Datum  singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                /*************************** Teacher Name ***************************/
                if(!TextUtils.isEmpty(singleObj.getFldStaffName())){
                    holder.txtTitle.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtTitle.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The whole card is the tap target. It is rebound on every bind, so it holds the entry for
        // the current position, or null if that entry is null.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read on each call, so the row count follows the caller's list.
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
