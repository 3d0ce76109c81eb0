/*
 * Binds each query-and-doubt entry from a list response to one inflated row card. The card shows
 * the staff name, the subject, the query text and the answer text, each text followed by its time
 * in parentheses. RecyclerView asks onCreateViewHolder for a row, and MyViewHolder looks up that
 * row's child views once. RecyclerView then calls onBindViewHolder for each position to write the
 * entry's text and wire the View button. A tap on that button passes the bound entry to the
 * listener given to the constructor.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_query_and_doubt;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_my_query_and_doubt.SAMngMyQueryAndDoubtListResponse;

import java.util.List;

public class SAStudentQueryAndDoubtListAdapter extends RecyclerView.Adapter<SAStudentQueryAndDoubtListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stored as the caller's list reference, so getItemCount and binding follow whatever that list
     * holds when RecyclerView asks.
     */
    private List<SAMngMyQueryAndDoubtListResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersView;

    public SAStudentQueryAndDoubtListAdapter(Context context, List<SAMngMyQueryAndDoubtListResponse.Datum> dataList, GenericEventListeners genericEventListenersView) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersView = genericEventListenersView;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_stu_query_and_doubt_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click listener below can capture it; rebinding the holder replaces the
        // listener, so a tap always reports the entry bound last.
        final SAMngMyQueryAndDoubtListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // An exception while filling the text views is printed and swallowed, and the click
            // wiring after this block still runs.
            try {

                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtStudentName.setText(singleObj.getFldStaffName());
                }

                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                }

                if (!TextUtils.isEmpty(singleObj.getQueryindetail())) {
                    // The query time is appended in parentheses, so a query "Fees due?" with time
                    // "10:30" shows as "Fees due? (10:30)".
                    holder.txtQueryAndDate.setText(singleObj.getQueryindetail() + " (" + singleObj.getQueryQuestionTime() + ")");
                }

                // With no answer text, only the parenthesised answer time is written, for example
                // " (10:45)" with its leading space.
                if (TextUtils.isEmpty(singleObj.getQueryansindetail())) {
                    holder.txtAnswerAndDate.setText(" (" + singleObj.getQueryAnswerTime() + ")");
                } else {
                    holder.txtAnswerAndDate.setText(singleObj.getQueryansindetail() + " (" + singleObj.getQueryAnswerTime() + ")");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Wired outside the null check, so a null entry still gets a listener and a tap passes
        // null to callBack.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersView.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Resolves the row's child views once per inflated row, so each later bind only sets text and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtStudentName, txtSubjectName, txtQueryAndDate, txtAnswerAndDate;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            txtStudentName = (AppCompatTextView) itemView.findViewById(R.id.txtStudentName);
            txtSubjectName = (AppCompatTextView) itemView.findViewById(R.id.txtSubjectName);
            txtQueryAndDate = (AppCompatTextView) itemView.findViewById(R.id.txtQueryAndDate);
            txtAnswerAndDate = (AppCompatTextView) itemView.findViewById(R.id.txtAnswerAndDate);
            btnView = (AppCompatButton) itemView.findViewById(R.id.btnView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
