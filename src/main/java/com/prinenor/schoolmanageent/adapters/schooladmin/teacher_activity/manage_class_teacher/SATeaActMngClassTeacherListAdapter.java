/*
 * Shows class-teacher assignments as card rows with school, session year, teacher, class, section,
 * a colored status and a creation date, and gives each row two separate tap targets. A tap on the
 * hand-press icon goes to one listener and a tap on the edit icon goes to the other, and both
 * receive the row's Datum. RecyclerView inflates rows in onCreateViewHolder, caches their views in
 * MyViewHolder and fills them in onBindViewHolder. getItemCount takes its count from the caller's
 * list.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.teacher_activity.manage_class_teacher;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher.SATeacherActMngClassTeacAllResponse;

import java.util.List;

public class SATeaActMngClassTeacherListAdapter extends RecyclerView.Adapter<SATeaActMngClassTeacherListAdapter.MyViewHolder> {
    private Context context;
    private List<SATeacherActMngClassTeacAllResponse.Datum> dataList;

    /**
     * Invoked with the row's Datum when the hand-press icon is tapped.
     */
    private GenericEventListeners genericEventListenersHandPress;
    /**
     * Invoked with the row's Datum when the edit icon is tapped, separately from the hand-press
     * listener.
     */
    private GenericEventListeners genericEventListenersEdit;


    /**
     * The order of the two listener arguments decides which icon triggers which: the first goes to
     * the hand-press icon and the second to the edit icon.
     */
    public SATeaActMngClassTeacherListAdapter(Context context, List<SATeacherActMngClassTeacAllResponse.Datum> dataList, GenericEventListeners genericEventListenersHandPress, GenericEventListeners genericEventListenersEdit) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersHandPress = genericEventListenersHandPress;
        this.genericEventListenersEdit = genericEventListenersEdit;

    }

    @Override
    public SATeaActMngClassTeacherListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_sa_teacher_activity_assign_to_class, parent, false);
        return new SATeaActMngClassTeacherListAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SATeaActMngClassTeacherListAdapter.MyViewHolder holder, final int position) {
        // A null entry skips every text field, but both icon listeners below are still set and
        // would pass null.
        final SATeacherActMngClassTeacAllResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            // An exception in any step is printed and ends the filling there. Views not yet
            // reached keep whatever text they showed before.
            try {

                // An empty value clears its field, so a reused row shows none of the previous
                // row's text.
                if (!TextUtils.isEmpty(singleObj.getSchoolName())) {
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                } else {
                    holder.txtSchoolName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSessionYearName())) {
                    holder.txtSession.setText(singleObj.getSessionYearName());
                } else {
                    holder.txtSession.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtTeacher.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtTeacher.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClass.setText(singleObj.getClassName());
                } else {
                    holder.txtClass.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSectionName())) {
                    holder.txtSection.setText(singleObj.getSectionName());
                } else {
                    holder.txtSection.setText("");
                }
                // Status 1 shows ACTIVE in green and 2 shows IN-ACTIVE in red. Every other value,
                // 0 included, blanks the text and sets it black, so status 0 gives an empty black
                // label here.
                int status = singleObj.getStatus();
                switch (status) {
                    case 1:
                        holder.txtStatus.setText("ACTIVE");
                        holder.txtStatus.setTextColor(Color.GREEN);
                        break;
                    case 2:
                        holder.txtStatus.setText("IN-ACTIVE");
                        holder.txtStatus.setTextColor(Color.RED);
                        break;
                    default:
                        holder.txtStatus.setText("");
                        holder.txtStatus.setTextColor(Color.BLACK);
                        break;
                }
                // Last step in the try block, so an exception in any earlier step leaves this date
                // showing its text from the previous binding.
                if (!TextUtils.isEmpty(singleObj.getCreated())) {
                    holder.txtDate.setText(singleObj.getCreated());
                } else {
                    holder.txtDate.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both listeners are replaced on every bind, so a reused row reports the item now at its
        // position.
        holder.imgHandPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersHandPress.callBack(singleObj);
            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSchoolName, txtSession, txtTeacher, txtClass, txtSection, txtStatus, txtDate;
        AppCompatImageView imgHandPress, imgEdit;
        CardView cardView;

        /**
         * Looks up each child view once per inflated row, and binding reuses these references.
         */
        MyViewHolder(View view) {
            super(view);
            txtSchoolName = view.findViewById(R.id.txtSchoolName);
            txtSession = view.findViewById(R.id.txtSession);
            txtTeacher = view.findViewById(R.id.txtTeacher);
            txtClass = view.findViewById(R.id.txtClass);
            txtSection = view.findViewById(R.id.txtSection);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtDate = view.findViewById(R.id.txtDate);
            imgHandPress = view.findViewById(R.id.imgHandPress);
            imgEdit = view.findViewById(R.id.imgEdit);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
