/*
 * Fills a RecyclerView with one row per book-language record, showing the school name, language
 * name and a status label coloured by code; unlike the author and category rows, there is no
 * creation date. Edit and delete icons send the row's record to the two listeners passed to the
 * constructor. The caller's list is used directly rather than copied, so the item count and
 * bindings follow its current contents.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_language;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_language.SAManageLibBookLanguageListResponse;

import java.util.List;

public class SAManageLibLanguageListAdapter extends RecyclerView.Adapter<SAManageLibLanguageListAdapter.MyViewHolder> {
    private Context context;
    private List<SAManageLibBookLanguageListResponse.Datum> dataList;
    /**
     * Receive the record of the tapped row; neither is null-checked before it is invoked.
     */
    private GenericEventListeners genericEventListenersEdit,genericEventListenersDelete;

    public SAManageLibLanguageListAdapter(Context context, List<SAManageLibBookLanguageListResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent for layout params without attaching, since RecyclerView attaches rows
        // itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_manage_lib_language_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Indexes dataList directly; the position must be below dataList.size().
        SAManageLibBookLanguageListResponse.Datum singleObj = dataList.get(position);

        // A null entry gets no text, but its icons still report null to the callbacks.
        if (singleObj != null) {
            try {
                // Skipped values leave a recycled holder showing its previous text for that field.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }

                if (!TextUtils.isEmpty(singleObj.getLanguageName())) {
                    holder.txtLanguageName.setText(singleObj.getLanguageName());
                }

                // Example: code 1 gives a green "ACTIVE", 0 or 2 a red "IN-ACTIVE", and 3 an empty
                // black label.
                int statusCode = singleObj.getLanguageStatus();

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
                        // Always writing the label, even when empty, keeps a recycled row from
                        // showing an earlier status.
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

            } catch (Exception e) {
                // An exception stops binding at the failing field and is only printed.
                e.printStackTrace();
            }
        }

        // Rebinding swaps in fresh listeners that hold the record captured at this bind.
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
     * Finds each row's views once at inflation for reuse across binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName,txtLanguageName,txtStatus;
        AppCompatImageView imgEdit,imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtLanguageName = itemView.findViewById(R.id.txtLanguageName);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
