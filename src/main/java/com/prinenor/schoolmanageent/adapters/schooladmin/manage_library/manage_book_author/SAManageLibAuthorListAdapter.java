/*
 * Fills a RecyclerView with one row per author record, showing the school name, author name,
 * creation date and a status label that is coloured by status code. The edit and delete icons in
 * each row hand that row's record to one of two listeners supplied by the caller. The adapter
 * holds the caller's list itself rather than a copy, so the row count and the bound data always
 * reflect what that list holds at the moment of each call.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_author;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_author.SAManageBAuthorAllResponse;

import java.util.List;

public class SAManageLibAuthorListAdapter extends RecyclerView.Adapter<SAManageLibAuthorListAdapter.MyViewHolder> {
    private Context context;
    private List<SAManageBAuthorAllResponse.Datum> dataList;
    /**
     * Edit and delete callbacks, each receiving the tapped row's record; neither is null-checked,
     * so both must be set before any icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit,genericEventListenersDelete;

    public SAManageLibAuthorListAdapter(Context context, List<SAManageBAuthorAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving the attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_manage_lib_author_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes straight into dataList, so it must stay below dataList.size().
        SAManageBAuthorAllResponse.Datum singleObj = dataList.get(position);

        // A null entry skips all text binding, but the click listeners below are still set and
        // would pass null to the callbacks.
        if (singleObj != null) {
            try {
                // A null or empty field leaves the view untouched, so a recycled holder keeps the
                // text it last showed for that field.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }

                if (!TextUtils.isEmpty(singleObj.getAuthorName())) {
                    holder.txtAuthorName.setText(singleObj.getAuthorName());
                }

                if (!TextUtils.isEmpty(singleObj.getCreationDate())) {
                    holder.txtCreationDate.setText(singleObj.getCreationDate());
                }

                // Example: status 1 shows "ACTIVE" in green, 2 shows "IN-ACTIVE" in red, and 5
                // falls to the default case.
                int statusCode = singleObj.getAuthorStatus();

                switch (statusCode) {
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 0:
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        // Clearing the text and setting black resets a recycled row so it does not
                        // keep an earlier status.
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

            } catch (Exception e) {
                // An exception thrown by any setter ends binding for this row, so fields after the
                // failing one are left as they were.
                e.printStackTrace();
            }
        }

        // Listeners are replaced on every bind, and each click reports singleObj as captured at
        // bind time.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding can reuse them without
     * calling findViewById again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtAuthorName,txtCreationDate,txtStatus;
        AppCompatImageView imgEdit,imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtAuthorName = itemView.findViewById(R.id.txtAuthorName);
            txtCreationDate = itemView.findViewById(R.id.txtCreationDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
