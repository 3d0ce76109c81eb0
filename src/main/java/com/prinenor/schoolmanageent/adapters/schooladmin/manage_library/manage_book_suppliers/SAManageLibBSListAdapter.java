/*
 * Lists book suppliers as cards and passes a supplier back to the screen when its edit or delete
 * icon is tapped. onCreateViewHolder inflates one supplier row layout and MyViewHolder keeps its
 * child views. onBindViewHolder copies name, firm, email, contact and status from the item at that
 * position into those views and wires the two icons to the caller's listeners. The supplier list
 * and both listeners are supplied by the caller and held for the adapter's lifetime.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_suppliers;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_suppliers.SAManageBSAllResponse;

import java.util.List;

/**
 * Adapter over supplier response items, one card per supplier, with edit and delete actions
 * reported through separate listeners.
 */
public class SAManageLibBSListAdapter extends RecyclerView.Adapter<SAManageLibBSListAdapter.MyViewHolder>
{

    private Context context;
    /**
     * The caller's own list; positions passed to onBindViewHolder index into it, so it must not
     * shrink without the adapter being notified.
     */
    private List<SAManageBSAllResponse.Datum> dataList;
    /**
     * Called with the row's supplier when the edit icon is tapped.
     */
    private GenericEventListeners genericEventListenersEdit;
    /**
     * Called with the row's supplier when the delete icon is tapped.
     */
    private GenericEventListeners genericEventListenersDelete;

    public SAManageLibBSListAdapter(Context context, List<SAManageBSAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Not attached here because the RecyclerView adds the row to itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_manage_lib_bs_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        // Captured by both click handlers, so it is declared final.
        final SAManageBSAllResponse.Datum singleObj = dataList.get(position);
        if(singleObj!=null)
        {
            try
            {
                if(!TextUtils.isEmpty(singleObj.getSupplierName()))
                {
                    holder.txtSuppliersName.setText(singleObj.getSupplierName());
                }
                else
                {
                    // A reused holder may still show another supplier's name, so empty values
                    // overwrite it with empty text.
                    holder.txtSuppliersName.setText("");
                }
                if(!TextUtils.isEmpty(singleObj.getSupplierFirmName()))
                {
                    holder.txtFirmName.setText(singleObj.getSupplierFirmName());
                }
                else
                {
                    holder.txtFirmName.setText("");
                }
                if(!TextUtils.isEmpty(singleObj.getSupplierEmail()))
                {
                    holder.txtEmail.setText(singleObj.getSupplierEmail());
                }
                else
                {
                    holder.txtEmail.setText("");
                }
                // Contact is converted with toString only after a null check, and the text is
                // shown only when the converted result is non-empty.
                if(singleObj.getSupplierContact() != null && !TextUtils.isEmpty(singleObj.getSupplierContact().toString()))
                {
                    holder.txtContact.setText(singleObj.getSupplierContact().toString());
                }
                else
                {
                    holder.txtContact.setText("");
                }
                // Status 1 is shown as green "ACTIVE"; 0 and 2 both map to red "IN-ACTIVE", so a
                // supplier with status 0 reads "IN-ACTIVE" in red.
                switch (singleObj.getSupplierStatus())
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
                    // Unlisted codes show no label and black text, replacing any color left from a
                    // previous bind.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
            }
            catch (Exception e)
            {
                // Exceptions from the getters or setters are printed rather than rethrown, so the
                // handlers below are still attached.
                e.printStackTrace();
            }
        }

        // Set even when the item is null, in which case the edit callback is passed null.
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
        // One row per list entry; the list must not be null.
        return dataList.size();
    }

    /**
     * Looks up the row's text and icon views once when the row is inflated and holds them for
     * every later bind.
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
