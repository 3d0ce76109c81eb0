/*
 * Shows a list of medium records as single-title rows and reports a tap to one listener supplied
 * by the caller. Each row's title comes from the item's medium name. Tapping anywhere on the row's
 * card passes that row's item to the listener. The list is kept by reference, and the item count
 * reads its current size.
 */
package com.prinenor.schoolmanageent.adapters.teacher.lms;

import android.annotation.SuppressLint;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSMediumResponse;

import java.util.List;

public class TeacherLMSMediumAdapter extends RecyclerView.Adapter<TeacherLMSMediumAdapter.MyViewHolder> {

    private List<TeacherLMSMediumResponse.Datum> dataList;
    private Context context;
    /**
     * The only outlet for a selection; it receives the tapped row's item.
     */
    private GenericEventListeners genericEventListeners;

    public TeacherLMSMediumAdapter(Context context, List<TeacherLMSMediumResponse.Datum> dataList, GenericEventListeners genericEventListeners)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates a row layout that holds a title text and a card, without attaching it, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        TeacherLMSMediumAdapter.MyViewHolder holder = new TeacherLMSMediumAdapter.MyViewHolder(view);
        return holder;
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final TeacherLMSMediumResponse.Datum singleObj = dataList.get(position);
        if(singleObj != null) {
            try {
                // The title is set only for a non-empty name. An empty or null name leaves the
                // text the reused view had before, with no else branch to clear it.
                if(!TextUtils.isEmpty(singleObj.getMediumName()))
                {
                    holder.txtTitle.setText(singleObj.getMediumName());
                }

            }
            catch (Exception e)
            {
                // A failure while binding is only printed, so the row still gets its click
                // listener below.
                e.printStackTrace();
            }
        }

        // The listener is set on the card so the whole row is tappable. It is reset on each bind
        // so it reports this position's item, which may be null.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count tracks the stored list directly.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(@NonNull final View itemView) {
            super(itemView);
            txtTitle = (AppCompatTextView) itemView.findViewById(R.id.txtTitle);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

        }
    }
}
