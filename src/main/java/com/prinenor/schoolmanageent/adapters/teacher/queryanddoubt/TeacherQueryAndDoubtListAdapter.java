/*
 * Binds each query-and-doubt row to a card in a RecyclerView: onCreateViewHolder inflates the row
 * layout and MyViewHolder caches its views, then onBindViewHolder fills student, subject, class,
 * query, answer and status text from the Datum at that position. The reply button or an action
 * text is shown according to the row's button flag. The two listeners passed in receive the bound
 * Datum when the row's View or Reply button is tapped, so all follow-up work happens outside the
 * adapter.
 */
package com.prinenor.schoolmanageent.adapters.teacher.queryanddoubt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.teacher.queryanddoubt.TeacherQueryAndDoubtListResponse;

import java.util.List;

public class TeacherQueryAndDoubtListAdapter extends RecyclerView.Adapter<TeacherQueryAndDoubtListAdapter.MyViewHolder> {
    /**
     * Kept by reference, not copied; getItemCount reads its size on each call, so changes to the
     * caller's list only reach the screen after a notify call on this adapter.
     */
    private List<TeacherQueryAndDoubtListResponse.Datum> dataList;
    private Context context;
    /**
     * Called with the row's Datum on a View tap; the Reply tap goes to genericEventListenersReply
     * instead.
     */
    private GenericEventListeners genericEventListenersView;
    private GenericEventListeners genericEventListenersReply;

    public TeacherQueryAndDoubtListAdapter(Context context, List<TeacherQueryAndDoubtListResponse.Datum> dataList, GenericEventListeners genericEventListenersView, GenericEventListeners genericEventListenersReply) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersView = genericEventListenersView;
        this.genericEventListenersReply = genericEventListenersReply;
    }

    @Override
    public TeacherQueryAndDoubtListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still applies its layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_teacher_query_and_doubt_list, parent, false);
        TeacherQueryAndDoubtListAdapter.MyViewHolder vh = new TeacherQueryAndDoubtListAdapter.MyViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(TeacherQueryAndDoubtListAdapter.MyViewHolder holder, int position) {
        // Holders are recycled, so every view set below must be set on each path; one left
        // untouched keeps the previous row's value.
        TeacherQueryAndDoubtListResponse.Datum singleObj = dataList.get(position);
        // A null row skips all text updates, so its card shows whatever the recycled holder last
        // held, yet the click listeners below are still attached and pass null on tap.
        if (singleObj != null) {
            try {
                if (!TextUtils.isEmpty(singleObj.getFldStudentName()))
                    holder.txtStudentName.setText("Student Name - " + singleObj.getFldStudentName());
                else
                    holder.txtStudentName.setText("");
                if (!TextUtils.isEmpty(singleObj.getSubjectName()))
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                else
                    holder.txtSubjectName.setText("");

                // Only the class name is checked: a null section prints as text, e.g. class "5"
                // with no section gives "5 (null)".
                if (!TextUtils.isEmpty(singleObj.getClassName()))
                    holder.txtClassSection.setText(singleObj.getClassName() + " (" + singleObj.getSectionName() + ")");
                else
                    holder.txtClassSection.setText("");

                if (!TextUtils.isEmpty(singleObj.getQueryindetail()))
                    holder.txtQueryAndDate.setText(singleObj.getQueryindetail() + " (" + singleObj.getQueryQuestionTime() + ")");
                else
                    holder.txtQueryAndDate.setText("");


                // An empty answer still shows the time in brackets, e.g. " (null)" when no answer
                // time is set either.
                if (TextUtils.isEmpty(singleObj.getQueryansindetail()))
                    holder.txtAnswerAndDate.setText(" " + "(" + singleObj.getQueryAnswerTime() + ")");
                else
                    holder.txtAnswerAndDate.setText(singleObj.getQueryansindetail() + " (" + singleObj.getQueryAnswerTime() + ")");

                // An empty flag leaves the text and color unchanged from the recycled row, and a
                // flag other than exactly "Open" or "Close" sets the text but keeps the earlier
                // color.
                if (!TextUtils.isEmpty(singleObj.getQueryflag())) {
                    holder.txtStatus.setText(singleObj.getQueryflag());
                    switch (singleObj.getQueryflag()) {
                        case "Open":
                            holder.txtStatus.setTextColor(Color.GREEN);
                            break;
                        case "Close":
                            holder.txtStatus.setTextColor(Color.RED);
                            break;
                    }
                }
                // A null flag takes the else branch. Unlike the switch
                // above, this comparison ignores case.
                if ("ButtonReply".equalsIgnoreCase(singleObj.getQueryButtonflag())) {
                    holder.btnReply.setVisibility(View.VISIBLE);
                    holder.txtActionText.setVisibility(View.GONE);
                } else {
                    holder.btnReply.setVisibility(View.GONE);
                    holder.txtActionText.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Listeners are replaced on every bind and capture this position's Datum, so a recycled
        // holder never fires for its former row.
        holder.btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                genericEventListenersReply.callBack(singleObj);

            }
        });

        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                genericEventListenersView.callBack(singleObj);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtStudentName, txtSubjectName, txtClassSection, txtQueryAndDate, txtAnswerAndDate, txtStatus, txtActionText;
        AppCompatButton btnReply, btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtClassSection = view.findViewById(R.id.txtClassSection);
            txtQueryAndDate = view.findViewById(R.id.txtQueryAndDate);
            txtAnswerAndDate = view.findViewById(R.id.txtAnswerAndDate);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtActionText = view.findViewById(R.id.txtActionText);
            btnReply = view.findViewById(R.id.btnReply);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
