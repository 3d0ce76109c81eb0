/*
 * Binds library book rows for the school-admin screen. Each bind writes the book's name, ISBN,
 * price and quantity and maps its numeric status to a label and colour. It then attaches edit and
 * delete listeners that pass that row's Datum back to the caller. The adapter reads the caller's
 * list directly, so row count and contents follow whatever that list holds when RecyclerView asks.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBAllResponse;

import java.util.List;

/**
 * Row adapter for the book list. It keeps the list it is given, not a copy. Edit and delete taps
 * pass the row's Datum to the two listeners supplied by the caller.
 */
public class SAManageLibBookListAdapter extends RecyclerView.Adapter<SAManageLibBookListAdapter.MyViewHolder> {
    private Context context;
    /**
     * This is the caller's list, not a copy. After the caller changes it, the adapter must be
     * notified before rows match again.
     */
    private List<SAManageLibMBAllResponse.Datum> dataList;
    /**
     * The first listener receives edit taps and the second receives delete taps, in the
     * constructor's argument order.
     */
    private GenericEventListeners genericEventListenersEdit, genericEventListenersDelete;

    public SAManageLibBookListAdapter(Context context, List<SAManageLibMBAllResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_manage_lib_book_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // It is final so both click listeners below capture this position's item.
        final SAManageLibMBAllResponse.Datum singleObj = dataList.get(position);

        // A null entry still gets a row and its click listeners, but none of its text views are
        // set.
        if (singleObj != null) {
            // An exception while filling this row is only printed; the edit and delete listeners
            // below are still attached.
            try {
                // Empty or null text leaves the view's current text in place.
                if (!TextUtils.isEmpty(singleObj.getBookName())) {
                    holder.txtBookName.setText(singleObj.getBookName());
                }

                if (!TextUtils.isEmpty(singleObj.getBookIsbn())) {
                    holder.txtBookISBN.setText(singleObj.getBookIsbn());
                }

                if (!TextUtils.isEmpty(singleObj.getBookPrice())) {
                    holder.txtBookPrice.setText(singleObj.getBookPrice());
                }

                if (!TextUtils.isEmpty(singleObj.getBookQuantity())) {
                    holder.txtBookQuantity.setText(singleObj.getBookQuantity());
                }

                // The status is a plain int, so the switch needs no null check.
                int statusCode = singleObj.getBookStatus();

                // Status 1 shows ACTIVE in green, and both 0 and 2 show IN-ACTIVE in red.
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
                    // Any other status blanks the label in black. For example, status 3 shows no
                    // text.
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Listeners are set on every bind, so a recycled row never keeps the previous item's
        // callbacks.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null entry in the list reaches the listener as null.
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
        // The count is read from the shared list on each call.
        return dataList.size();
    }

    /**
     * This holder finds the row's views once when the row is created, so binds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtBookName, txtBookISBN, txtBookPrice, txtBookQuantity, txtStatus;
        AppCompatImageView imgEdit, imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            txtBookName = itemView.findViewById(R.id.txtBookName);
            txtBookISBN = itemView.findViewById(R.id.txtBookISBN);
            txtBookPrice = itemView.findViewById(R.id.txtBookPrice);
            txtBookQuantity = itemView.findViewById(R.id.txtBookQuantity);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
