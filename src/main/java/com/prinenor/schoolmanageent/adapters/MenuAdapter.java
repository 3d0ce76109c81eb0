/*
 * Binds a list of MenuBeans to cards, each showing a title, a description and an icon taken from a
 * drawable resource id. onBindViewHolder fills a card from the item at its position. It also
 * attaches a click listener that reports that position through the GenericEventListeners callback,
 * so the receiver maps the index back to its own list. The constructor keeps the list reference it
 * is given, and getItemCount reads that list's size on each call.
 */
package com.prinenor.schoolmanageent.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.beans.MenuBeans;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    private List<MenuBeans> dataList;
    private Context context;
    private GenericEventListeners genericEventListeners;


    public MenuAdapter(Context context, List<MenuBeans> DataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = DataList;
        this.genericEventListeners = genericEventListeners;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_student_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final MenuBeans singleObj = dataList.get(position);

        // A null item leaves the reused row with its previous content but still gets the click
        // listener below.
        if(singleObj != null){
            try{
                // Empty or null text is written as an empty string, so a recycled row does not
                // keep an earlier title or description.
                if(TextUtils.isEmpty(singleObj.getTitleName())){
                    holder.txtTitle.setText("");
                }else{
                    holder.txtTitle.setText(singleObj.getTitleName());
                }
                if(TextUtils.isEmpty(singleObj.getDescriptionName())){
                    holder.txtDescription.setText("");
                }else{
                    holder.txtDescription.setText(singleObj.getDescriptionName());
                }
                // getIconName supplies a resource id; if setting it throws, the exception is
                // printed and the row stays as bound so far.
                holder.imgProfileImage.setImageResource(singleObj.getIconName());

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        holder.cardViewCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the position value passed in at bind time, captured through
                // the final parameter.
                genericEventListeners.callBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtTitle, txtDescription;
        AppCompatImageView imgProfileImage;
        CardView cardViewCell;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtTitle = (AppCompatTextView) itemView.findViewById(R.id.txtTitle);
            txtDescription = (AppCompatTextView) itemView.findViewById(R.id.txtDescription);
            imgProfileImage = (AppCompatImageView) itemView.findViewById(R.id.imgProfileImage);
            cardViewCell = (CardView) itemView.findViewById(R.id.cardViewCell);
        }
    }
}
