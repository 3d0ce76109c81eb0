/*
 * Shows a list of subjects, one title per RecyclerView row inside a card. onBindViewHolder writes
 * the subject name into the row's title. Tapping anywhere on the card passes that row's element to
 * the listener given to the constructor.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.student.StudentQuerySubjectListResponse;

import java.util.List;

public class StudentSubjectAdapter extends RecyclerView.Adapter<StudentSubjectAdapter.MyViewHolder> {
    private Context context;
    private List<StudentQuerySubjectListResponse.Datum> dataList;
    /**
     * Gets the tapped row's element; nothing else in the adapter calls it.
     */
    private GenericEventListeners genericEventListeners;


    public StudentSubjectAdapter(Context context,
                                 List<StudentQuerySubjectListResponse.Datum> dataList,
                                 GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        // The list is stored by reference, so its contents and size decide what is drawn.
        this.genericEventListeners = genericEventListeners;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the row, so attachToRoot is false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StudentQuerySubjectListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // An empty name is not cleared, so a recycled row keeps the title of the element
                // it showed before.
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtTitle.setText(singleObj.getSubjectName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The whole card is the tap target. The listener is replaced on every bind, so it passes
        // the current element, or null when that element is null.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Row count is the held list's size.
        return dataList.size();
    }


    /**
     * Holds the title and card found once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

}
