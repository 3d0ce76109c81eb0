/*
 * Shows a parent's queries as rows built from ParentsViewQueryParentListResponse.Datum items,
 * using row_layout_parent_query_and_doubt_list. onCreateViewHolder inflates a row, and
 * MyViewHolder finds its views once. onBindViewHolder puts the subject, query text, answer and
 * staff name into those views. Each row's view button passes its item to the GenericEventListeners
 * given to the constructor, which is the only way a tap leaves this adapter.
 */
package com.prinenor.schoolmanageent.adapters.parents;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewQueryParentListResponse;

import java.util.List;

public class ParentsQueryAndDoubtListAdapter extends RecyclerView.Adapter<ParentsQueryAndDoubtListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference; RecyclerView positions index straight into it, and
     * getItemCount returns its size.
     */
    private List<ParentsViewQueryParentListResponse.Datum> dataList;
    /**
     * Receives the item whose view button is tapped.
     */
    private GenericEventListeners genericEventListenersView;

    public ParentsQueryAndDoubtListAdapter(Context context, List<ParentsViewQueryParentListResponse.Datum> dataList, GenericEventListeners genericEventListenersView) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersView = genericEventListenersView;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the row takes the parent's layout params while
        // RecyclerView itself adds it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_parent_query_and_doubt_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Subject and query are set only when non-empty, so a reused row keeps earlier text for
        // those; answer and teacher name are cleared when empty. An exception is printed and
        // skips the fields after it.
        final ParentsViewQueryParentListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    // A subject "Physics" shows as "Subject Name - Physics".
                    holder.txtSubjectName.setText("Subject Name - "+singleObj.getSubjectName());
                }
                if (!TextUtils.isEmpty(singleObj.getQueryindetail())) {
                    holder.txtQuery.setText(singleObj.getQueryindetail());
                }
                // A query with no answer yet shows a blank answer field rather than a previous
                // row's answer.
                if (!TextUtils.isEmpty(singleObj.getQueryansindetail())) {
                    holder.txtQueryAnswer.setText(singleObj.getQueryansindetail());
                } else {
                    holder.txtQueryAnswer.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtTeacherName.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtTeacherName.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set on every bind and outside the null check, so a reused button reports the item now at
        // this position, a null item included.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersView.callBack(singleObj);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Caches the row's views so each bind skips the lookups; the card view is found here too.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSubjectName;
        AppCompatTextView txtQuery;
        AppCompatTextView txtQueryAnswer;
        AppCompatTextView txtTeacherName;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtQuery = view.findViewById(R.id.txtQuery);
            txtQueryAnswer = view.findViewById(R.id.txtQueryAnswer);
            txtTeacherName = view.findViewById(R.id.txtTeacherName);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
