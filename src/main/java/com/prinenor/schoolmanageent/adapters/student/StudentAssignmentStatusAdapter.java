/*
 * Shows a list of plain strings, one per card row from a shared dialog row layout, and passes the
 * tapped string back through the caller's listener. The list is kept as given and read on each
 * bind and count.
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

import java.util.List;

public class StudentAssignmentStatusAdapter extends RecyclerView.Adapter<StudentAssignmentStatusAdapter.MyViewHolder> {
    private Context context;
    private List<String> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentAssignmentStatusAdapter(Context context, List<String> dataList, GenericEventListeners genericEventListeners){
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A null or empty string sets no text, so the recycled row keeps its previous label. The
        // card stays tappable and reports that null or empty value.
        String singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                if(!TextUtils.isEmpty(singleObj)) {
                    holder.txtTitle.setText(singleObj);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        /*CLick Listener*/
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is the list size at call time.
        return dataList.size();
    }

    /**
     * Caches the title and card views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtTitle;
        CardView cardView;
        MyViewHolder(View view) {
            super(view);
            txtTitle = (AppCompatTextView) view.findViewById(R.id.txtTitle);
            cardView= (CardView) view.findViewById(R.id.cardView);
        }
    }
}
