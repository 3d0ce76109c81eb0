/*
 * Lists book authors in a selection dialog row layout, writing each author's name into the row
 * title. A tap on a row's card sends that row's Datum to the single listener given by the caller.
 * The list is the caller's own, read directly on every bind and count.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBSelectAuthorResponse;

import java.util.List;

/**
 * Picker list of book authors for the add/update book screen, showing each author's name. Tapping
 * a row's card passes that row's Datum to the listener.
 */
public class SAManageLibSelectBookAuthorAdapter extends RecyclerView.Adapter<SAManageLibSelectBookAuthorAdapter.MyViewHolder>
{

    private Context context;
    /**
     * This is the caller's list, held by reference, so changes to it need an adapter notification.
     */
    private List<SAManageLibMBSelectAuthorResponse.Datum> dataList;
    /**
     * This listener receives the chosen author for every tap.
     */
    private GenericEventListeners genericEventListeners;

    public SAManageLibSelectBookAuthorAdapter(Context context, List<SAManageLibMBSelectAuthorResponse.Datum> dataList, GenericEventListeners genericEventListeners)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public SAManageLibSelectBookAuthorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row uses a shared dialog row layout, and only its title and card are used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new SAManageLibSelectBookAuthorAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SAManageLibSelectBookAuthorAdapter.MyViewHolder holder, int position)
    {
        // It is final so the click listener captures this row's author.
        final SAManageLibMBSelectAuthorResponse.Datum singleObj = dataList.get(position);
        if(singleObj!=null)
        {
            try
            {
                // An empty or null name leaves the recycled title showing whatever it held before.
                if(!TextUtils.isEmpty(singleObj.getAuthorName()))
                {
                    holder.txtTitle.setText(singleObj.getAuthorName());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Set outside the null check, so a null entry passes null to the listener.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // The count always comes from the caller's current list.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View view)
        {
            super(view);
            // The casts only restate the field types.
            txtTitle = (AppCompatTextView) view.findViewById(R.id.txtTitle);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
