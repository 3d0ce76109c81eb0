/*
 * Fills a RecyclerView with one row per book-category record, showing the school name, category
 * name, creation date and a coloured status label. Tapping a row's edit or delete icon passes its
 * record to the matching listener given to the constructor. The list is used directly rather than
 * copied, so getItemCount and onBindViewHolder both read whatever that list holds when they are
 * called.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_category;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_category.SAManageLibMBCAllResponse;

import java.util.List;

public class SAManageLibMBCListAdapter extends RecyclerView.Adapter<SAManageLibMBCListAdapter.MyViewHolder> {
    private Context context;
    private List<SAManageLibMBCAllResponse.Datum> dataList;
    /**
     * Separate callbacks for edit and delete; both are called without a null check and must be
     * non-null when a row is tapped.
     */
    private GenericEventListeners genericEventListenersEdit,genericEventListenersDelete;

    public SAManageLibMBCListAdapter(Context context, List<SAManageLibMBCAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row correct layout params, and attachToRoot false lets
        // RecyclerView add the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_manage_lib_mbc_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position must be a valid index into dataList, which RecyclerView keeps below
        // getItemCount().
        SAManageLibMBCAllResponse.Datum singleObj = dataList.get(position);

        // For a null entry no text is set, yet the icons still get listeners that deliver null.
        if (singleObj != null) {
            try {
                // Empty or null values are skipped rather than cleared, so reused holders can keep
                // an earlier row's text in that field.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }

                if (!TextUtils.isEmpty(singleObj.getBookCategoryName())) {
                    holder.txtCategoryName.setText(singleObj.getBookCategoryName());
                }

                if (!TextUtils.isEmpty(singleObj.getCreationDate())) {
                    holder.txtCreationDate.setText(singleObj.getCreationDate());
                }

                // Example: 0 and 2 both map to a red "IN-ACTIVE", 1 maps to a green "ACTIVE", and
                // -1 gets an empty label.
                int statusCode = singleObj.getBookCategoryStatus();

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
                        // The default case still writes text and colour so a reused holder drops
                        // its earlier status.
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

            } catch (Exception e) {
                // A caught exception is only printed; any fields after the point of failure are
                // not bound.
                e.printStackTrace();
            }
        }

        // Each bind installs new listeners over the old ones, capturing the record at this
        // position when the bind happens.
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
     * Caches the row's views at inflation so each later bind skips the lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtCategoryName,txtCreationDate,txtStatus;
        AppCompatImageView imgEdit,imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            txtCreationDate = itemView.findViewById(R.id.txtCreationDate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
