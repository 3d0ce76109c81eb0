/*
 * Lists a parent's children by name in a shared dialog row layout so the user can pick one.
 * Tapping a row's card sends that child's Datum, or null for a null item, to the listener given at
 * construction.
 */
package com.prinenor.schoolmanageent.adapters.parents;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;

import java.util.List;

public class ParentsChildListAdapter extends RecyclerView.Adapter<ParentsChildListAdapter.MyViewHolder> {

    private Context context;
    private List<ParentsChildListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public ParentsChildListAdapter(Context context, List<ParentsChildListResponse.Datum> dataList,
                                   GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_dialog_common_fill, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Final so the card's click listener can pass this exact item to the callback.
        final ParentsChildListResponse.Datum singleObj = dataList.get(position);

        if(singleObj != null){
            // Any exception here is printed and the row keeps its current text.
            try{
                // An empty name leaves txtTitle unchanged rather than clearing it.
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())){
                    holder.txtTitle.setText(singleObj.getFldStudentName());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The listener is attached for every row, including a null item, and the callback receives
        // the Datum, not the position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the title and card views of one row, looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtTitle;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtTitle = (AppCompatTextView) itemView.findViewById(R.id.txtTitle);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
