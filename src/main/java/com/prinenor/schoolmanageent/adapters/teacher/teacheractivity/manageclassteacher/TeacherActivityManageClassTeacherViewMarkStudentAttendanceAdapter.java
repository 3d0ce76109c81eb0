/*
 * Lets a teacher mark each student's attendance in a list. Every row shows the student's name and
 * registration number, a radio group for present, absent, medical or leave, and a remark box.
 * Edits are written straight into the list items: the status goes in as a one-letter code in the
 * item's present field, and the remark goes in through the row's current adapter position.
 * getDataList hands that same list back so the caller can read what was entered. Each bind
 * replaces the previous remark watcher and detaches the radio listener before restoring the saved
 * state, and choosing a status rebinds every row through notifyDataSetChanged.
 */
package com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.manageclassteacher;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityMarkStudentAttendanceListingResponse;

import java.util.List;

public class TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter extends RecyclerView.Adapter<TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter.MyViewHolder> {

    private Context context;
    /**
     * Shared with the caller through getDataList. Rows write remarks and status codes into its
     * items as the teacher edits them.
     */
    private List<TeacherActivityMarkStudentAttendanceListingResponse.Datum> dataList;
    /**
     * Called with the row's item when its card is tapped.
     */
    private GenericEventListeners genericEventListeners;

    public TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter(Context context, List<TeacherActivityMarkStudentAttendanceListingResponse.Datum> list, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = list;
        this.genericEventListeners = genericEventListeners;
    }

    /**
     * Holds one row's views plus the remark watcher currently attached to that row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtStudentName;
        AppCompatTextView txtRegistrationNumber;
        RadioGroup btnRadioGroup;
        AppCompatRadioButton btnPresent;
        AppCompatRadioButton btnAbsent;
        AppCompatRadioButton btnMedical;
        AppCompatRadioButton btnLeave;
        AppCompatEditText edtEnterRemark;
        CardView cardView;
        /**
         * Kept so the next bind can remove it. Without that, each rebind would add another watcher
         * to the same box, and every keystroke would be stored once per watcher.
         */
        TextWatcher remarkWatcher;

        MyViewHolder(View itemView) {
            super(itemView);

            txtStudentName = itemView.findViewById(R.id.txtStudentName);
            txtRegistrationNumber = itemView.findViewById(R.id.txtRegistrationNumber);
            btnRadioGroup = itemView.findViewById(R.id.btnRadioGroup);
            btnPresent = itemView.findViewById(R.id.btnPresent);
            btnAbsent = itemView.findViewById(R.id.btnAbsent);
            btnMedical = itemView.findViewById(R.id.btnMedical);
            btnLeave = itemView.findViewById(R.id.btnLeave);
            edtEnterRemark = itemView.findViewById(R.id.edtEnterRemark);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    @NonNull
    @Override
    public TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_activity_manage_class_teacher_view_mark_student_attendance, parent, false);
        return new TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter.MyViewHolder holder, int position) {
        // A null item skips all binding, so no remark watcher or radio listener is set up for that
        // row.
        final TeacherActivityMarkStudentAttendanceListingResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // An empty name or number leaves the text view as it was rather than clearing it.
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                }

                if (!TextUtils.isEmpty(singleObj.getFldRegistrationNo())) {
                    holder.txtRegistrationNumber.setText(singleObj.getFldRegistrationNo());
                }

                holder.edtEnterRemark.setTag(position);
                holder.cardView.setTag(position);

                // Removes the watcher added by this holder's previous bind before adding a fresh
                // one.
                if (holder.remarkWatcher != null) {
                    holder.edtEnterRemark.removeTextChangedListener(holder.remarkWatcher);
                }
                holder.remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // The index comes from the holder's current adapter position, not the
                        // position captured at bind time. Each change stores the box's full text,
                        // so typing "ok" stores "o" and then "ok".
                        dataList.get(holder.getAdapterPosition()).setRemark(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                // Added before the saved remark is set below, so setting it goes through this
                // watcher and writes the box's text back into the item.
                holder.edtEnterRemark.addTextChangedListener(holder.remarkWatcher);

                if (!TextUtils.isEmpty(singleObj.getRemark())) {
                    holder.edtEnterRemark.setText(singleObj.getRemark());
                } else {
                    holder.edtEnterRemark.setText("");
                }

                holder.btnRadioGroup.setTag(position);

                holder.btnPresent.setTag(position);
                holder.btnAbsent.setTag(position);
                holder.btnMedical.setTag(position);
                holder.btnLeave.setTag(position);

                // The listener is attached after the buttons are checked below, so restoring a
                // saved status does not fire it.
                holder.btnRadioGroup.setOnCheckedChangeListener(null);
                // The second argument, named position here, is the id of the newly checked button.
                // btnPresent stores P, btnAbsent A, btnMedical M and btnLeave L. Any other id,
                // such as -1 when the group is cleared, stores an empty string. The code goes into
                // the item captured at bind time, and each branch then rebinds all rows.
                final RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int position) {
                        switch (position) {
                            case R.id.btnPresent:
                                singleObj.setPresent("P");
                                notifyDataSetChanged();
                                break;
                            case R.id.btnAbsent:
                                singleObj.setPresent("A");
                                notifyDataSetChanged();
                                break;
                            case R.id.btnMedical:
                                singleObj.setPresent("M");
                                notifyDataSetChanged();
                                break;
                            case R.id.btnLeave:
                                singleObj.setPresent("L");
                                notifyDataSetChanged();
                                break;
                            default:
                                singleObj.setPresent("");
                                notifyDataSetChanged();
                                break;
                        }
                    }
                };

                // A null or empty saved code skips the switch, so the buttons keep their current
                // checked state. A code other than the four letters unchecks all four buttons. For
                // example, a saved "M" checks only btnMedical.
                if (!TextUtils.isEmpty(singleObj.getPresent())) {
                    switch (singleObj.getPresent()) {
                        case "P":
                            holder.btnPresent.setChecked(true);
                            holder.btnAbsent.setChecked(false);
                            holder.btnMedical.setChecked(false);
                            holder.btnLeave.setChecked(false);
                            break;
                        case "A":
                            holder.btnPresent.setChecked(false);
                            holder.btnAbsent.setChecked(true);
                            holder.btnMedical.setChecked(false);
                            holder.btnLeave.setChecked(false);
                            break;
                        case "M":
                            holder.btnPresent.setChecked(false);
                            holder.btnAbsent.setChecked(false);
                            holder.btnMedical.setChecked(true);
                            holder.btnLeave.setChecked(false);
                            break;
                        case "L":
                            holder.btnPresent.setChecked(false);
                            holder.btnAbsent.setChecked(false);
                            holder.btnMedical.setChecked(false);
                            holder.btnLeave.setChecked(true);
                            break;
                        default:
                            holder.btnPresent.setChecked(false);
                            holder.btnAbsent.setChecked(false);
                            holder.btnMedical.setChecked(false);
                            holder.btnLeave.setChecked(false);
                            break;
                    }
                }

                // From here on, a tap stores the new code and calls notifyDataSetChanged, which
                // runs this method again for the bound rows.
                holder.btnRadioGroup.setOnCheckedChangeListener(checkedChangeListener);

            } catch (Exception e) {
                // Binding errors are only logged. Anything set before the error stays, including a
                // watcher that is already attached.
                e.printStackTrace();
            }
        }
        // The handler is attached even for a null item, and in that case the listener receives
        // null.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry.
        return dataList.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so it holds the remarks and status codes entered
     * so far.
     */
    public List<TeacherActivityMarkStudentAttendanceListingResponse.Datum> getDataList() {
        return dataList;
    }

    // One view type per position, so rows are not recycled into other positions
    @Override
    public int getItemViewType(int position) {
        // For example, 30 students give 30 view types, each with its own pool of recycled rows.
        return position;
    }
}
