/*
 * Supplies the rows of a pick list of books: each row shows a book name and a tap hands that book
 * to the caller's listener. It inflates a shared single-title row layout, and the holder keeps the
 * title and the card that receives taps.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_issue_book;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_issue_book.SAMngIssueBookBookListResponse;

import java.util.List;

/**
 * Adapter for choosing one book from a list; selection is reported only through the listener.
 */
public class SAMngLibMngIssueBookBookDropDownAdapter extends RecyclerView.Adapter<SAMngLibMngIssueBookBookDropDownAdapter.MyViewHolder>
{

    private Context context;
    private List<SAMngIssueBookBookListResponse.Datum> dataList;
    /**
     * Called with the tapped row's book; the adapter does nothing else on selection.
     */
    private GenericEventListeners genericEventListeners;

    public SAMngLibMngIssueBookBookDropDownAdapter(Context context, List<SAMngIssueBookBookListResponse.Datum> dataList, GenericEventListeners genericEventListeners)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public SAMngLibMngIssueBookBookDropDownAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Reuses a generic single-title row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_dialog_common_fill, parent, false);
        return new SAMngLibMngIssueBookBookDropDownAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SAMngLibMngIssueBookBookDropDownAdapter.MyViewHolder holder, int position)
    {
        final SAMngIssueBookBookListResponse.Datum singleObj = dataList.get(position);
        if(singleObj!=null)
        {
            try
            {
                // When the name is empty the title is left untouched, so a recycled row keeps the
                // text from its previous bind.
                if(!TextUtils.isEmpty(singleObj.getBookName()))
                {
                    holder.txtTitle.setText(singleObj.getBookName());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // The whole card is the tap target, and the handler is attached even when the item is
        // null, passing null to the callback.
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
        // One row per book in the caller's list.
        return dataList.size();
    }

    /**
     * Caches the title view and the clickable card for each inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtTitle;
        CardView cardView;

        MyViewHolder(View view)
        {
            super(view);
            txtTitle = (AppCompatTextView) view.findViewById(R.id.txtTitle);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
