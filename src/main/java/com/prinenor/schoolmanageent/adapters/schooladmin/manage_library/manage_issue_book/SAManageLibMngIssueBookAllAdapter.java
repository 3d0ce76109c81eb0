/*
 * Shows issued library books as read-only cards, one per issue record, with no click handling.
 * onCreateViewHolder inflates the issue row layout and MyViewHolder finds its eight text views.
 * onBindViewHolder joins related values into single labels, such as student with registration
 * number and class with section, and colors a status label from the record's return status.
 * Records come from the list the caller passes in, and the adapter never changes that list.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_issue_book;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_issue_book.SAMngIssueBookAllResponse;

import java.util.List;

/**
 * Read-only adapter over issue-book response items; rows have no edit, delete or selection
 * callbacks.
 */
public class SAManageLibMngIssueBookAllAdapter extends RecyclerView.Adapter<SAManageLibMngIssueBookAllAdapter.MyViewHolder>
{

    private Context context;
    /**
     * The caller's records, read live for both the row count and each bind.
     */
    private List<SAMngIssueBookAllResponse.Datum> dataList;

    public SAManageLibMngIssueBookAllAdapter(Context context, List<SAMngIssueBookAllResponse.Datum> dataList)
    {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The parent is passed only for layout params; the RecyclerView attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_manage_lib_mng_issue_book_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        // Index into the caller's list at the position the RecyclerView asks for.
        final SAMngIssueBookAllResponse.Datum singleObj = dataList.get(position);
        if(singleObj!=null)
        {
            try
            {
                if(!TextUtils.isEmpty(singleObj.getSchoolName()))
                {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }
                if(!TextUtils.isEmpty(singleObj.getFldStudentName()))
                {
                    // Only the student name is checked; the registration number is appended after
                    // " / ", so name "Asha" with number 12 shows "Asha / 12".
                    holder.txtStudentNameRegNo.setText(singleObj.getFldStudentName()+" / "+singleObj.getFldRegistrationNo());
                }
                if(!TextUtils.isEmpty(singleObj.getClassName()))
                {
                    // Class and section are joined the same way, e.g. class "5" and section "A"
                    // become "5 / A".
                    holder.txtClassSection.setText(singleObj.getClassName()+" / "+singleObj.getSectionName());
                }
                if(!TextUtils.isEmpty(singleObj.getBookName()))
                {
                    // The ISBN is converted with toString, so any exception from it is caught by
                    // the handler below.
                    holder.txtBookNameISBN.setText(singleObj.getBookName() + " / " + singleObj.getBookIsbn().toString());
                }
                // Both dates are turned into text with toString before the emptiness test, so a
                // null date throws into the handler below.
                if(!TextUtils.isEmpty(singleObj.getIssuedDate().toString()))
                {
                    holder.txtIssueOn.setText(singleObj.getIssuedDate().toString());
                }
                if(!TextUtils.isEmpty(singleObj.getDueDate().toString()))
                {
                    holder.txtDueOn.setText(singleObj.getDueDate().toString());
                }
                // Only the return date is cleared when empty, so recycled rows do not keep an
                // earlier return date.
                if(!TextUtils.isEmpty(singleObj.getReturnDate()))
                {
                    holder.txtReturnOn.setText(singleObj.getReturnDate());
                }
                else
                {
                    holder.txtReturnOn.setText("");
                }

                // Return status 1 shows green "ACTIVE", while 0 and 2 both show red "IN-ACTIVE";
                // any other code blanks the label in black.
                switch (singleObj.getReturnStatus())
                {
                    case 0:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            }
            catch (Exception e)
            {
                // Printed and swallowed, so one bad record does not stop the list from drawing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // The list size sets the row count; an empty list draws nothing.
        return dataList.size();
    }

    /**
     * Holds the issue row's text views so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtSchoolName, txtStudentNameRegNo, txtClassSection, txtBookNameISBN, txtIssueOn, txtDueOn, txtReturnOn, txtStatus;
        CardView cardView;

        MyViewHolder(View view)
        {
            super(view);

            txtSchoolName = (AppCompatTextView) view.findViewById(R.id.txtSchoolName);
            txtStudentNameRegNo = (AppCompatTextView) view.findViewById(R.id.txtStudentNameRegNo);
            txtClassSection = (AppCompatTextView) view.findViewById(R.id.txtClassSection);
            txtBookNameISBN = (AppCompatTextView) view.findViewById(R.id.txtBookNameISBN);
            txtIssueOn = (AppCompatTextView) view.findViewById(R.id.txtIssueOn);
            txtDueOn = (AppCompatTextView) view.findViewById(R.id.txtDueOn);
            txtReturnOn = (AppCompatTextView) view.findViewById(R.id.txtReturnOn);
            txtStatus = (AppCompatTextView) view.findViewById(R.id.txtStatus);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
