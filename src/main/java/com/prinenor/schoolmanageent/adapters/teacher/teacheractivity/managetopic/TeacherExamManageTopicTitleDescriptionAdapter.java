/*
 * Holds an editable list of up to ten title and description pairs, one card per bean, and writes
 * each keystroke straight into the matching bean. The caller adds rows through
 * filterOrAddMoreData, reads the edited beans back through getFinalData, and hears through
 * GenericEventListeners which bean a delete tap removes. Because edits land in the beans of
 * dataList, the list the caller passed in is the one that changes. Each position has its own view
 * type, so RecyclerView only reuses a holder for the position it was made for.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.beans.teacher.TeacherManageTopicTitleDescriptionBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.utils.CommonUtils;

public class TeacherExamManageTopicTitleDescriptionAdapter extends RecyclerView.Adapter<TeacherExamManageTopicTitleDescriptionAdapter.MyViewHolder> {
    private Context context;
    private ArrayListAnySize<TeacherManageTopicTitleDescriptionBean> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherExamManageTopicTitleDescriptionAdapter(Context context, ArrayListAnySize<TeacherManageTopicTitleDescriptionBean> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }


    /**
     * Appends the bean and rebinds every row while fewer than ten are held. At size 9 the bean
     * becomes the tenth row; at size 10 it is dropped and only a toast is shown.
     */
    public void filterOrAddMoreData(final TeacherManageTopicTitleDescriptionBean filteredResultsOrAddObjData) {
        if (dataList.size() < 10) {
            dataList.add(filteredResultsOrAddObjData);
            notifyDataSetChanged();
        } else {
            CommonUtils.showToast(context, "Title/Description Max Limit is less then 10");
        }
    }


    /**
     * Returns the adapter's own list, not a copy, holding whatever the text watchers have written
     * into each bean.
     */
    public ArrayListAnySize<TeacherManageTopicTitleDescriptionBean> getFinalData() {
        return dataList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_activity_manage_topic_add_title_description, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TeacherManageTopicTitleDescriptionBean bean = dataList.get(position);
        if (bean != null) {
            try {
                holder.edtTopicTitle.setTag(position);
                holder.edtTopicDescription.setTag(position);
                holder.cardView.setTag(position);
                // Removing the previous watcher keeps one watcher per field. Without it every
                // rebind would add another, and each one would write the same change again.
                if (holder.titleWatcher != null) {
                    holder.edtTopicTitle.removeTextChangedListener(holder.titleWatcher);
                }
                holder.titleWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        // Looks the bean up by the holder's current adapter position on each
                        // change, not by the position captured at bind time.
                        dataList.get(holder.getAdapterPosition()).setTopicTitle(sequence.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                holder.edtTopicTitle.addTextChangedListener(holder.titleWatcher);

                if (holder.descriptionWatcher != null) {
                    holder.edtTopicDescription.removeTextChangedListener(holder.descriptionWatcher);
                }
                holder.descriptionWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        dataList.get(holder.getAdapterPosition()).setTopicDescription(sequence.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                holder.edtTopicDescription.addTextChangedListener(holder.descriptionWatcher);


                // The watchers are already attached, so this setText also runs onTextChanged and
                // writes the shown text back into the bean. A null title is stored back as an
                // empty string.
                if (!TextUtils.isEmpty(bean.getTopicTitle())) {
                    holder.edtTopicTitle.setText(bean.getTopicTitle());
                } else {
                    holder.edtTopicTitle.setText("");
                }

                if (!TextUtils.isEmpty(bean.getTopicDescription())) {
                    holder.edtTopicDescription.setText(bean.getTopicDescription());
                } else {
                    holder.edtTopicDescription.setText("");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reports the bean at the bound position to the listener before removing it. Then it
        // rebinds every row so that positions, view types and delete listeners line up with the
        // shortened list.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(dataList.get(position));
                dataList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // This is the count that filterOrAddMoreData checks against ten.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type; with ten rows there are ten
        // types and one holder for each.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatEditText edtTopicTitle, edtTopicDescription;
        AppCompatImageView imgDelete;
        CardView cardView;
        /**
         * The watchers now attached to the two fields, kept so the next bind can detach them
         * before adding new ones.
         */
        TextWatcher titleWatcher, descriptionWatcher;

        MyViewHolder(View itemView) {
            super(itemView);
            edtTopicTitle = itemView.findViewById(R.id.edtTopicTitle);
            edtTopicDescription = itemView.findViewById(R.id.edtTopicDescription);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
