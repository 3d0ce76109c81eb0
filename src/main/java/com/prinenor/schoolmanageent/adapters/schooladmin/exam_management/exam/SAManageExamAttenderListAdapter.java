/*
 * Shows one row per exam attender from a list of SAExamManageAllExamAttenderResponse.Datum,
 * filling in the student name, status, start date and exam end time on an inflated card. The
 * constructor keeps the caller's list by reference without copying it, so getItemCount and
 * onBindViewHolder always read its current contents. Tapping a row's view button hands that row's
 * Datum to the single GenericEventListeners given at construction.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.exam_management.exam;

import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageAllExamAttenderResponse;

import java.util.List;

public class SAManageExamAttenderListAdapter extends RecyclerView.Adapter<SAManageExamAttenderListAdapter.MyViewHolder>
{
    private Context context;
    private List<SAExamManageAllExamAttenderResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public SAManageExamAttenderListAdapter(Context context, List<SAExamManageAllExamAttenderResponse.Datum> dataList, GenericEventListeners genericEventListeners)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding a recycled row needs no
     * further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtStudentName,txtStatus,txtCreated,txtUpdated;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view)
        {
            super(view);
            txtStudentName =  view.findViewById(R.id.txtStudentName);
            txtStatus =  view.findViewById(R.id.txtStatus);
            txtCreated =  view.findViewById(R.id.txtCreated);
            txtUpdated =  view.findViewById(R.id.txtUpdated);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_exam_mng_attender_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // Kept in a final local so the click listener below can capture it; that same object is
        // what the callback later receives.
        final SAExamManageAllExamAttenderResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null)
        {
            try
            {
              // Each text is written only when TextUtils.isEmpty is false, which treats null and
              // "" alike. txtCreated is given the start date and txtUpdated the exam end time.
              if (!TextUtils.isEmpty(singleObj.getFldStudentName()))
                {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                }
                if (!TextUtils.isEmpty(singleObj.getStatus()))
                {
                    holder.txtStatus.setText(singleObj.getStatus());
                }
                if (!TextUtils.isEmpty(singleObj.getStartDate()))
                {
                    holder.txtCreated.setText(singleObj.getStartDate());
                }
                if (!TextUtils.isEmpty(singleObj.getExamEndTime()))
                {
                    holder.txtUpdated.setText(singleObj.getExamEndTime());
                }
             }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Attached on every bind, outside the null check, so a recycled holder's button always
        // reports the item now bound at this position; for a null list element the callback
        // receives null.
        holder.btnView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Null elements count as rows too; for them only the click listener is set.
        return dataList.size();
    }

}
