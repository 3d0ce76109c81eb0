/*
 * Lists book languages in a pick list and reports the one tapped to a caller-supplied listener.
 * onCreateViewHolder inflates a row and finds its title and card views a single time per holder.
 * onBindViewHolder then writes the language name for a position and wires the card's click to that
 * position's Datum. Row count and row data both come from the one dataList the constructor
 * receives, so that list must stay in step with what the RecyclerView has been told.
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBSelectBookLanguageResponse;

import java.util.List;

/**
 * Picker list of book languages for the add/update book screen, showing each language's name.
 * Tapping a row's card passes that row's Datum to the listener.
 */
public class SAManageLibSelectBookLanguageAdapter extends RecyclerView.Adapter<SAManageLibSelectBookLanguageAdapter.MyViewHolder>
{

    private Context context;
    /**
     * Held as given, with no copy made; a null list makes getItemCount throw, and changes show
     * only after a notify call on the adapter.
     */
    private List<SAManageLibMBSelectBookLanguageResponse.Datum> dataList;
    /**
     * Gets the chosen Datum via callBack; a null listener makes a tap throw NullPointerException.
     */
    private GenericEventListeners genericEventListeners;

    public SAManageLibSelectBookLanguageAdapter(Context context, List<SAManageLibMBSelectBookLanguageResponse.Datum> dataList, GenericEventListeners genericEventListeners)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public SAManageLibSelectBookLanguageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new SAManageLibSelectBookLanguageAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SAManageLibSelectBookLanguageAdapter.MyViewHolder holder, int position)
    {
        final SAManageLibMBSelectBookLanguageResponse.Datum singleObj = dataList.get(position);
        if(singleObj!=null)
        {
            try
            {
                // When the name is null or empty, setText is skipped, so a recycled row keeps its
                // earlier text.
                if(!TextUtils.isEmpty(singleObj.getLanguageName()))
                {
                    holder.txtTitle.setText(singleObj.getLanguageName());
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
                // Uses the Datum fixed at bind time; rebinding swaps in a new listener, so the
                // card never reports an item it no longer shows.
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View view)
        {
            super(view);
            // These lookups run once per holder, so each bind reuses the views instead of
            // searching the row again.
            txtTitle = (AppCompatTextView) view.findViewById(R.id.txtTitle);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
