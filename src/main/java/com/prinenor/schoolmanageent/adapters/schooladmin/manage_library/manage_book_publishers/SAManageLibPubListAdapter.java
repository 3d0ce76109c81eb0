/*
 * Shows book publishers as a scrolling list of cards and hands each card's item back to the screen
 * when its edit or delete icon is tapped. The RecyclerView asks for a row view in
 * onCreateViewHolder, where MyViewHolder finds the child views once. onBindViewHolder then fills
 * those views from the publisher at that position and attaches the two click handlers. Items are
 * read from the shared dataList that the caller passed in, and the two GenericEventListeners carry
 * tapped items back to it.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_publishers;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_publishers.SAManageLibPubListResponse;

import java.util.List;

/**
 * Adapter over publisher response items: each row shows publication name, publisher name, email,
 * contact and a colored status label, and the edit and delete icons report the row's item.
 */
public class SAManageLibPubListAdapter extends RecyclerView.Adapter<SAManageLibPubListAdapter.MyViewHolder>
{

    private Context context;
    /**
     * Held by reference and read on every count and bind, so changes the caller makes to this list
     * appear only after the adapter is notified.
     */
    private List<SAManageLibPubListResponse.Datum> dataList;
    /**
     * Receives the bound item when the row's edit icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit;
    /**
     * Receives the bound item when the row's delete icon is tapped.
     */
    private GenericEventListeners genericEventListenersDelete;

    public SAManageLibPubListAdapter(Context context, List<SAManageLibPubListResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public SAManageLibPubListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates against the parent so the row gets the RecyclerView's layout params, but with
        // attachToRoot false because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_manage_lib_pub_list, parent, false);
        return new SAManageLibPubListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SAManageLibPubListAdapter.MyViewHolder holder, int position)
    {
        // Final so the click handlers below can capture this row's item.
        final SAManageLibPubListResponse.Datum singleObj = dataList.get(position);
        if(singleObj!=null)
        {
            try
            {
                if(!TextUtils.isEmpty(singleObj.getPublicationName()))
                {
                    holder.txtSuppliersName.setText(singleObj.getPublicationName());
                }
                else
                {
                    // Holders are recycled, so an empty name must be written as empty text or the
                    // previous row's name would remain.
                    holder.txtSuppliersName.setText("");
                }
                if(!TextUtils.isEmpty(singleObj.getPublisherName()))
                {
                    holder.txtFirmName.setText(singleObj.getPublisherName());
                }
                else
                {
                    holder.txtFirmName.setText("");
                }
                if(!TextUtils.isEmpty(singleObj.getPublisherEmail()))
                {
                    holder.txtEmail.setText(singleObj.getPublisherEmail());
                }
                else
                {
                    holder.txtEmail.setText("");
                }
                // The contact value is not read as a String here, so it is null-checked before
                // toString and then tested for emptiness on the converted text.
                if(singleObj.getPublisherContact() != null && !TextUtils.isEmpty(singleObj.getPublisherContact().toString()))
                {
                    holder.txtContact.setText(singleObj.getPublisherContact().toString());
                }
                else
                {
                    holder.txtContact.setText("");
                }
                // Maps the numeric status to a label and color: 1 gives green "ACTIVE", while 0
                // and 2 both give red "IN-ACTIVE"; for example, status 2 shows red "IN-ACTIVE".
                switch (singleObj.getPublisherStatus())
                {
                    case 0:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    // Any other value clears the label and resets the color to black, so a
                    // recycled view never keeps an earlier row's color.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            }
            catch (Exception e)
            {
                // A failure in any field is caught and printed, so binding still goes on to attach
                // the click handlers for this row.
                e.printStackTrace();
            }
        }

        // Attached outside the null check, so a null item in the list still gets handlers and its
        // callback receives null.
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
    public int getItemCount()
    {
        // Row count follows the list size directly; an empty list shows no rows.
        return dataList.size();
    }

    /**
     * Caches the row's child views once per inflated row so each bind does no further lookups; the
     * card view is looked up but not used when binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtSuppliersName, txtFirmName, txtEmail, txtContact, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View view)
        {
            super(view);

            txtSuppliersName = (AppCompatTextView) view.findViewById(R.id.txtSuppliersName);
            txtFirmName = (AppCompatTextView) view.findViewById(R.id.txtFirmName);
            txtEmail = (AppCompatTextView) view.findViewById(R.id.txtEmail);
            txtContact = (AppCompatTextView) view.findViewById(R.id.txtContact);
            txtStatus = (AppCompatTextView) view.findViewById(R.id.txtStatus);
            imgEdit = (AppCompatImageView) view.findViewById(R.id.imgEdit);
            imgDelete = (AppCompatImageView) view.findViewById(R.id.imgDelete);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }


}
