/*
 * Binds a list of SAExamManageAllExamResponse.Datum to exam cards showing school, session year,
 * class, subject, exam name, created, start and end dates, and status. The status text picks the
 * on or off image for the status toggle, or hides it. The exam status decides whether the edit and
 * delete icons appear. Five separate GenericEventListeners back the five row icons, and each
 * icon's tap passes that row's Datum to its own listener. The list is held by reference, so row
 * count and row data follow whatever the caller's list holds at the moment of each call.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.exam_management.exam;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageAllExamResponse;

import java.util.List;

public class SAManageExamListAdapter extends RecyclerView.Adapter<SAManageExamListAdapter.MyViewHolder>
{
    private Context context;
    private List<SAExamManageAllExamResponse.Datum> dataList;
    /**
     * Each of these five listeners serves one icon and gets the same Datum through callBack, so
     * the caller tells the actions apart only by which listener fires.
     */
    private GenericEventListeners genericEventListenersEdit;
    private GenericEventListeners genericEventListenersDelete;
    private GenericEventListeners genericEventListenersStatusChange;
    private GenericEventListeners genericEventListenersAnswer;
    private GenericEventListeners genericEventListenersExamAttender;

    public SAManageExamListAdapter(Context context, List<SAExamManageAllExamResponse.Datum> dataList,
                                   GenericEventListeners genericEventListenersEdit,
                                   GenericEventListeners genericEventListenersDelete,
                                   GenericEventListeners genericEventListenersStatusChange,
                                   GenericEventListeners genericEventListenersAnswer,
                                   GenericEventListeners genericEventListenersExamAttender)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
        this.genericEventListenersStatusChange = genericEventListenersStatusChange;
        this.genericEventListenersAnswer = genericEventListenersAnswer;
        this.genericEventListenersExamAttender = genericEventListenersExamAttender;
    }

    /**
     * Holds the nine text views and five action icons of one card, looked up once when the row
     * layout is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtSchoolName, txtSessionYear, txtClassName, txtSubjectName, txtExamName, txtCreated, txtStartExam, txtEndExam, txtStatus;
        AppCompatImageView imgEdit, imgDelete, imgStatusChange, imgAnswer, imgExamAttender;
        CardView cardView;

        MyViewHolder(View view)
        {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSessionYear = view.findViewById(R.id.txtSessionYear);
            txtClassName = view.findViewById(R.id.txtClassName);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtExamName = view.findViewById(R.id.txtExamName);
            txtCreated = view.findViewById(R.id.txtCreated);
            txtStartExam = view.findViewById(R.id.txtStartExam);
            txtEndExam = view.findViewById(R.id.txtEndExam);
            txtStatus = view.findViewById(R.id.txtStatus);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            imgStatusChange = view.findViewById(R.id.imgStatusChange);
            imgAnswer = view.findViewById(R.id.imgAnswer);
            imgExamAttender = view.findViewById(R.id.imgExamAttender);
            cardView = view.findViewById(R.id.cardView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The inflated layout must contain every id looked up in MyViewHolder; any id it lacks
        // leaves that holder field null.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_exam_management_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // Text fields are cleared first and set only when non-empty, so a null or empty value
        // leaves the view blank.
        final SAExamManageAllExamResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null)
        {
            try
            {
                // Clearing comes before the non-empty checks because holders are recycled: without
                // it, a row with an empty field would keep the text from the exam that view showed
                // earlier.
                holder.txtSchoolName.setText(null);
                holder.txtSessionYear.setText(null);
                holder.txtClassName.setText(null);
                holder.txtSubjectName.setText(null);
                holder.txtExamName.setText(null);
                holder.txtCreated.setText(null);
                holder.txtStartExam.setText(null);
                holder.txtEndExam.setText(null);
                holder.txtStatus.setText(null);
                if (!TextUtils.isEmpty(singleObj.getSchoolName()))
                {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName()))
                {
                    holder.txtSessionYear.setText(singleObj.getSessionYearName());
                }
                if (!TextUtils.isEmpty(singleObj.getClassName()))
                {
                    holder.txtClassName.setText(singleObj.getClassName());
                }
                if (!TextUtils.isEmpty(singleObj.getSubjectName()))
                {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                }
                if (!TextUtils.isEmpty(singleObj.getExamname()))
                {
                    holder.txtExamName.setText(singleObj.getExamname());
                }
                if (!TextUtils.isEmpty(singleObj.getCreated()))
                {
                    holder.txtCreated.setText(singleObj.getCreated());
                }
                if (!TextUtils.isEmpty(singleObj.getStartDate()))
                {
                    holder.txtStartExam.setText(singleObj.getStartDate());
                }
                if (!TextUtils.isEmpty(singleObj.getEndDate()))
                {
                    holder.txtEndExam.setText(singleObj.getEndDate());
                }
                if (!TextUtils.isEmpty(singleObj.getStatus()))
                {
                    holder.txtStatus.setText(singleObj.getStatus());
                }

                // These two icons are made visible on every bind and nothing in this method hides
                // them, so every bound row offers answers and attenders.
                holder.imgAnswer.setVisibility(View.VISIBLE);
                holder.imgExamAttender.setVisibility(View.VISIBLE);

                // A null status is switched on as an empty string, so it falls to the default case
                // and the exam-status switch still runs.
                switch (singleObj.getStatus() == null ? "" : singleObj.getStatus())
                {
                    // Matching is exact and case-sensitive. "Active" shows ic_switch_on,
                    // "Inactive" shows ic_switch_off, while "active", "" or any other text hides
                    // the toggle, so the status-change listener cannot be reached from that row.
                    case "Active":
                        holder.imgStatusChange.setImageResource(R.drawable.ic_switch_on);
                        holder.imgStatusChange.setVisibility(View.VISIBLE);
                        break;
                    case "Inactive":
                        holder.imgStatusChange.setImageResource(R.drawable.ic_switch_off);
                        holder.imgStatusChange.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.imgStatusChange.setVisibility(View.GONE);
                        break;
                }

                // Only an exam status of exactly "Edit" shows edit and delete. "Expired" falls
                // through into default, so it and any other value hide both icons.
                switch (singleObj.getExamStatus())
                {
                    case "Edit":
                        holder.imgEdit.setVisibility(View.VISIBLE);
                        holder.imgDelete.setVisibility(View.VISIBLE);
                        break;
                    case "Expired":
                    default:
                        holder.imgEdit.setVisibility(View.GONE);
                        holder.imgDelete.setVisibility(View.GONE);
                        break;
                }
            }
            catch (Exception e)
            {
                // An exception stops the remaining view updates but is only logged, so binding
                // goes on and the listeners below are still attached.
                e.printStackTrace();
            }
        }
        // Listeners are attached even to icons set to GONE; a hidden view takes no taps, so in
        // practice only visible icons fire. Each passes the captured singleObj, which is null when
        // the list element was null.
        holder.imgEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                genericEventListenersEdit.callBack(singleObj);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                genericEventListenersDelete.callBack(singleObj);
            }
        });
        holder.imgStatusChange.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                genericEventListenersStatusChange.callBack(singleObj);
            }
        });
        holder.imgAnswer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                genericEventListenersAnswer.callBack(singleObj);
            }
        });
        holder.imgExamAttender.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                genericEventListenersExamAttender.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Null elements are counted as rows too; they get cleared-free, unfilled views with
        // listeners only.
        return dataList.size();
    }
}
