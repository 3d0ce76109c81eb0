/*
 * Holds the editable answer options of a new question, up to ten rows. Each row binds an edit
 * field, a checkbox and a delete icon. Typed text is written back into the option bean. Clicking a
 * checkbox moves the correct-answer mark, using the lastChecked and lastCheckedPos fields that all
 * rows share. The delete icon reports the option to the listener and removes it from the list.
 * Callers add rows through filterOrAddMoreData and read the edited beans back through
 * getFinalData, so the list itself carries every edit.
 */
package com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.beans.teacher.TeacherAddOptionBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.utils.CommonUtils;

public class TeacherExamManagementOptionAdapter extends RecyclerView.Adapter<TeacherExamManagementOptionAdapter.MyViewHolder> {

    private Context context;
    private ArrayListAnySize<TeacherAddOptionBean> dataList;
    private GenericEventListeners genericEventListeners;

    public TeacherExamManagementOptionAdapter(Context context, ArrayListAnySize<TeacherAddOptionBean> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Adds only while fewer than ten options exist. At size 9 the add succeeds and makes 10; at
     * size 10 a toast is shown and nothing is added. After a successful add the whole list is
     * redrawn.
     */
    public void filterOrAddMoreData(TeacherAddOptionBean teacherAddOptionBean) {
        if (dataList.size() < 10) {
            dataList.add(teacherAddOptionBean);
            notifyDataSetChanged();
        } else {
            CommonUtils.showToast(context, "Options Max Limit is less then 10");
        }
    }

    /**
     * Returns the same list the adapter edits, so it holds all text and correct-answer changes the
     * rows have written.
     */
    public ArrayListAnySize<TeacherAddOptionBean> getFinalData() {
        return dataList;
    }

    /**
     * On getting last checked checkbox's positon and checkbox itself, we will change it's checked state to unchecked
     */
    private CheckBox lastChecked = null;
    /**
     * These belong to this adapter instance. lastCheckedPos is read only
     * while lastChecked is non-null.
     */
    private int lastCheckedPos = 0;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout for every position; viewType is not used here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_exam_management_add_option, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final TeacherAddOptionBean singleObj = dataList.get(position);

        if (singleObj != null) {
            try {

                holder.edtEnterAnswer.setTag(position);
                holder.cardView.setTag(position);

                // Each text change is stored into the bean found by getAdapterPosition when the
                // change happens, not by the position captured at bind time.
                holder.edtEnterAnswer.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        dataList.get(holder.getAdapterPosition()).setOption(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // setText here fires the watcher added just above, so the bean receives the same
                // value back; an empty or null option ends up stored as "".
                String value = singleObj.getOption();
                if (!TextUtils.isEmpty(value)) {
                    holder.edtEnterAnswer.setText(value);
                } else {
                    holder.edtEnterAnswer.setText("");
                }

                if (singleObj.isThisCorrectAnswer()) {
                    holder.checkBoxIsThisCorrectAnswer.setChecked(true);
                } else {
                    holder.checkBoxIsThisCorrectAnswer.setChecked(false);
                }

                // The checkbox carries its own position in its tag. The click handler reads this
                // tag to find which bean to update.
                holder.checkBoxIsThisCorrectAnswer.setTag(new Integer(position));

                // If this option is already marked correct, this seeds the single-selection
                // state so that checking another option unchecks it.
                if (singleObj.isThisCorrectAnswer()) {
                    boolean check = dataList.get(position).isThisCorrectAnswer();
                    boolean holderCheck = holder.checkBoxIsThisCorrectAnswer.isChecked();
                    if (check && holderCheck) {
                        lastChecked = holder.checkBoxIsThisCorrectAnswer;
                        lastCheckedPos = position;
                    }
                }

                // Example: option 0 is the remembered box. A click that checks option 2 unchecks
                // box 0, sets bean 0 to not correct, remembers box 2 at position 2, then marks
                // bean 2 correct. A click that unchecks option 2 forgets the remembered box and
                // marks bean 2 not correct.
                holder.checkBoxIsThisCorrectAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        int clickedPos = ((Integer) cb.getTag());

                        // By the time this listener runs, the click has already toggled the box,
                        // so isChecked gives the new state.
                        if (cb.isChecked()) {

                            if (lastChecked != null) {
                                lastChecked.setChecked(false);
                                dataList.get(lastCheckedPos).setThisCorrectAnswer(false);
                            }

                            lastChecked = cb;
                            lastCheckedPos = clickedPos;
                        } else {
                            lastChecked = null;
                        }

                        dataList.get(clickedPos).setThisCorrectAnswer(cb.isChecked());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uses the position captured at bind. The option first goes to the listener. The
        // remembered correct index is then adjusted: deleting the remembered row forgets it, and
        // deleting a row above it shifts the index down. For example, deleting row 1 while row 3
        // is remembered makes it row 2.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
                if (lastChecked != null && position == lastCheckedPos) {
                    lastChecked = null;
                } else if (position < lastCheckedPos) {
                    lastCheckedPos--;
                }
                // After the removal, notifyDataSetChanged rebinds the remaining rows, which
                // refreshes their captured positions and checkbox tags.
                dataList.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is reused only for the same
        // position.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatEditText edtEnterAnswer;
        AppCompatCheckBox checkBoxIsThisCorrectAnswer;
        AppCompatImageView imgDelete;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);

            this.edtEnterAnswer = itemView.findViewById(R.id.edtEnterAnswer);
            this.checkBoxIsThisCorrectAnswer = itemView.findViewById(R.id.checkBoxIsThisCorrectAnswer);
            this.imgDelete = itemView.findViewById(R.id.imgDelete);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }

}
