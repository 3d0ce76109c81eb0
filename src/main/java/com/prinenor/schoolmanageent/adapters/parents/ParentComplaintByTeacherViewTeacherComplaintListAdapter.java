/*
 * Fills one card per teacher complaint with the teacher, subject, student, class with section, and
 * the complaint with its time. Each card also shows the reply with its time, who replied as a role
 * name, and a coloured status with an action label. The five top text fields are cleared first and
 * then set only from non-empty values, while the reply, replier and status fields are written in
 * every branch. The View button hands the bound Datum to the listener supplied at construction.
 */
package com.prinenor.schoolmanageent.adapters.parents;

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
import com.prinenor.schoolmanageent.responsemodels.parents.ParentComplaintByTeacherViewTeacherComplaintAllResponse;

import java.util.List;

/**
 * Lists complaints raised by teachers for a parent. Empty fields are shown blank, and a null
 * item still gets a View button that passes null.
 */
public class ParentComplaintByTeacherViewTeacherComplaintListAdapter extends RecyclerView.Adapter<ParentComplaintByTeacherViewTeacherComplaintListAdapter.MyViewHolder> {

    private Context context;
    private List<ParentComplaintByTeacherViewTeacherComplaintAllResponse.Datum> dataList;
    /**
     * Receives the item when its row's View button is tapped.
     */
    private GenericEventListeners genericEventListenersView;

    public ParentComplaintByTeacherViewTeacherComplaintListAdapter(Context context,
                                                                   List<ParentComplaintByTeacherViewTeacherComplaintAllResponse.Datum> dataList,
                                                                   GenericEventListeners genericEventListenersView) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersView = genericEventListenersView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the RecyclerView adds the row to itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_parents_mng_complaint_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Final so the click listener created below can hand this exact item to the callback.
        final ParentComplaintByTeacherViewTeacherComplaintAllResponse.Datum singleObj = dataList.get(position);

        if(singleObj != null){
            // Any exception in this block is printed and stops binding at that point, leaving
            // later fields of the row as they were.
            try{
                // Clearing these first lets the conditional sets below leave a blank instead of
                // text from a recycled row.
                holder.txtTeacherName.setText("");
                holder.txtSubjectName.setText("");
                holder.txtStudentName.setText("");
                holder.txtClassSection.setText("");
                holder.txtComplaintAndDate.setText("");
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())){
                    holder.txtTeacherName.setText(singleObj.getFldStaffName());
                }
                if (!TextUtils.isEmpty(singleObj.getSubjectName())){
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                }
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())){
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())){
                    // The section is appended in brackets, e.g. class "5" and section "B" give "5
                    // (B)".
                    holder.txtClassSection.setText(singleObj.getClassName() + " ("+ singleObj.getSectionName() + ")");
                }
                if (!TextUtils.isEmpty(singleObj.getComplaintindetail())){
                    // Same bracket pattern: the complaint text followed by its time in brackets.
                    holder.txtComplaintAndDate.setText(singleObj.getComplaintindetail() + " ("+ singleObj.getComplaintTime() + ")");
                }
                // Without reply text the field still shows the bracketed answer time. An all-zero
                // timestamp counts as no time, so an empty reply with that stamp shows " ()".
                if (TextUtils.isEmpty(singleObj.getComplaintreplyindetail())){
                    String queryAnswerTime = "";
                    if (!singleObj.getComplaintAnswerTime().equalsIgnoreCase("0000-00-00 00:00:00")){
                        queryAnswerTime = singleObj.getComplaintAnswerTime();
                    }
                    holder.txtComplaintReplyAndDate.setText(" ("+ queryAnswerTime + ")");
                }else{
                    String queryAnswerTime = "";
                    if (!singleObj.getComplaintAnswerTime().equalsIgnoreCase("0000-00-00 00:00:00")){
                        queryAnswerTime = singleObj.getComplaintAnswerTime();
                    }
                    // With reply text, the text comes first and the time follows in brackets, e.g.
                    // reply "Noted" with the all-zero stamp gives "Noted ()".
                    holder.txtComplaintReplyAndDate.setText(singleObj.getComplaintreplyindetail() + " ("+ queryAnswerTime + ")");
                }
                // The null check comes before the switch because switching on a null Integer
                // throws when it is unboxed.
                if (singleObj.getComplaintreplybyRoll() == null || TextUtils.isEmpty(singleObj.getComplaintreplybyRoll().toString())){
                    holder.txtComplaintReplyBy.setText("");
                }else{
                    // Codes 1 to 6 map to fixed role labels; 0 and any other value show nothing.
                    switch (singleObj.getComplaintreplybyRoll()){
                        case 0: holder.txtComplaintReplyBy.setText("");
                            break;
                        case 1: holder.txtComplaintReplyBy.setText("SUPER ADMIN");
                            break;
                        case 2: holder.txtComplaintReplyBy.setText("SCHOOL ADMIN");
                            break;
                        case 3: holder.txtComplaintReplyBy.setText("SCHOOL OWNER");
                            break;
                        case 4: holder.txtComplaintReplyBy.setText("STUDENT");
                            break;
                        case 5: holder.txtComplaintReplyBy.setText("PARENT");
                            break;
                        case 6: holder.txtComplaintReplyBy.setText("STAFF ROLE");
                            break;
                        default: holder.txtComplaintReplyBy.setText("");
                            break;
                    }
                }
                // The status text is shown as received, and its colour and action label are chosen
                // by an exact, case-sensitive match.
                if (!TextUtils.isEmpty(singleObj.getComplaintflag())){
                    holder.txtStatus.setText(singleObj.getComplaintflag());

                    switch (singleObj.getComplaintflag()){
                        // An open complaint shows in red with no action label.
                        case "Open":
                            holder.txtStatus.setTextColor(Color.RED);
                            holder.txtAction.setText("");
                            holder.txtAction.setTextColor(Color.BLACK);
                            break;

                        // A closed complaint shows in green, with the "Query Answered" label also
                        // in green.
                        case "Close":
                            holder.txtStatus.setTextColor(Color.GREEN);
                            holder.txtAction.setText("Query Answered");
                            holder.txtAction.setTextColor(Color.GREEN);
                            break;

                        // Any other non-empty status is blanked, overriding the text set just
                        // above.
                        default:
                            holder.txtStatus.setText("");
                            holder.txtStatus.setTextColor(Color.BLACK);
                            holder.txtAction.setText("");
                            holder.txtAction.setTextColor(Color.BLACK);
                            break;
                    }
                }else{
                    holder.txtStatus.setText("");
                    holder.txtStatus.setTextColor(Color.BLACK);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The listener receives the whole Datum, not the position.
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
     * Holds one row's views, looked up once when the row is inflated so binding does not search
     * the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtTeacherName, txtSubjectName, txtStudentName, txtClassSection, txtComplaintAndDate, txtComplaintReplyAndDate,
                txtComplaintReplyBy, txtStatus, txtAction;
        AppCompatButton btnView;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtTeacherName = (AppCompatTextView) itemView.findViewById(R.id.txtTeacherName);
            txtSubjectName = (AppCompatTextView) itemView.findViewById(R.id.txtSubjectName);
            txtStudentName = (AppCompatTextView) itemView.findViewById(R.id.txtStudentName);
            txtClassSection = (AppCompatTextView) itemView.findViewById(R.id.txtClassSection);
            txtComplaintAndDate = (AppCompatTextView) itemView.findViewById(R.id.txtComplaintAndDate);
            txtComplaintReplyAndDate = (AppCompatTextView) itemView.findViewById(R.id.txtComplaintReplyAndDate);
            txtComplaintReplyBy = (AppCompatTextView) itemView.findViewById(R.id.txtComplaintReplyBy);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            txtAction = (AppCompatTextView) itemView.findViewById(R.id.txtAction);
            btnView = (AppCompatButton) itemView.findViewById(R.id.btnView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
