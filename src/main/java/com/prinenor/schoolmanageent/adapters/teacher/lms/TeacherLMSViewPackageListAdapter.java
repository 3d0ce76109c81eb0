/*
 * Binds learning-package records to rows showing school, academic session, class, subject, package
 * name, creation date and status. Each row has edit, delete and a third icon, and each icon passes
 * the row's item to its own caller-supplied listener. Every field except the teacher name is
 * written only when non-empty, so an empty value leaves a reused row's old text in place. The
 * teacher name is always cleared to an empty string.
 */
package com.prinenor.schoolmanageent.adapters.teacher.lms;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSViewPackageListResponse;

import java.util.List;

public class TeacherLMSViewPackageListAdapter extends RecyclerView.Adapter<TeacherLMSViewPackageListAdapter.MyViewHolder> {

    private List<TeacherLMSViewPackageListResponse.Datum> dataList;
    private Context context;
    /**
     * Receives the item whose edit icon was tapped.
     */
    private GenericEventListeners genericEventListenersEdit;
    /**
     * Receives the item whose delete icon was tapped; any removal from the list is up to the
     * caller.
     */
    private GenericEventListeners genericEventListenersDelete;
    /**
     * Receives the item whose imgLMS icon was tapped.
     */
    private GenericEventListeners genericEventListenersLMS;

    public TeacherLMSViewPackageListAdapter(Context context, List<TeacherLMSViewPackageListResponse.Datum> dataList, GenericEventListeners genericEventListenersEdit, GenericEventListeners genericEventListenersDelete, GenericEventListeners genericEventListenersLMS)
    {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersEdit = genericEventListenersEdit;
        this.genericEventListenersDelete = genericEventListenersDelete;
        this.genericEventListenersLMS = genericEventListenersLMS;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_teacher_lms_view_package_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The item is read for this position. If it is null, the text binding is skipped, yet all
        // three listeners are still attached and would pass null.
        final TeacherLMSViewPackageListResponse.Datum singleObj = dataList.get(position);
        if(singleObj != null) {
            try {
                //School Name
                if(!TextUtils.isEmpty(singleObj.getSchoolName()))
                {
                    // Like each field below except the teacher name, this has no else branch, so
                    // an empty or null value keeps the reused view's previous text.
                    holder.txtSchoolName.setText(singleObj.getSchoolName());
                }

                //Session Year Name
                if(!TextUtils.isEmpty(singleObj.getSessionYearName()))
                {
                    holder.txtAcademicSession.setText(singleObj.getSessionYearName());
                }

                //Class Name
                if(!TextUtils.isEmpty(singleObj.getClassName()))
                {
                    holder.txtClass.setText(singleObj.getClassName());
                }

                //Subject Name
                if(!TextUtils.isEmpty(singleObj.getSubjectName()))
                {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                }

                //Teacher Name
                holder.txtTeacherName.setText("");

                //Package Name
                if(!TextUtils.isEmpty(singleObj.getPackageName()))
                {
                    holder.txtContentName.setText(singleObj.getPackageName());
                }

                //Date
                if(!TextUtils.isEmpty(singleObj.getCreated()))
                {
                    // The creation value is shown exactly as the response holds it, with no date
                    // parsing or formatting.
                    holder.txtDate.setText(singleObj.getCreated());
                }

                //Ddl Status
                if(!TextUtils.isEmpty(singleObj.getDdlStatus()))
                {
                    // The status string is displayed raw, with no mapping to other text or
                    // colours.
                    holder.txtStatus.setText(singleObj.getDdlStatus());
                }

            }
            catch (Exception e)
            {
                // An exception is printed and leaves the remaining fields of this row as they
                // were, but the icon listeners are still set.
                e.printStackTrace();
            }
        }

        // Each of the three listeners is replaced on every bind, so a reused row reports the item
        // it currently shows.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersEdit.callBack(singleObj);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersDelete.callBack(singleObj);
            }
        });

        holder.imgLMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListenersLMS.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list's current size.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView txtSchoolName, txtAcademicSession, txtClass, txtSubjectName, txtTeacherName, txtContentName, txtDate, txtStatus;
        AppCompatImageView imgEdit, imgDelete, imgLMS;
        CardView cardView;

        /**
         * All view lookups happen once per inflated row, so binding does no findViewById calls.
         */
        MyViewHolder(@NonNull final View itemView) {
            super(itemView);
            txtSchoolName = (AppCompatTextView) itemView.findViewById(R.id.txtSchoolName);
            txtAcademicSession = (AppCompatTextView) itemView.findViewById(R.id.txtAcademicSession);
            txtClass = (AppCompatTextView) itemView.findViewById(R.id.txtClass);
            txtSubjectName = (AppCompatTextView) itemView.findViewById(R.id.txtSubjectName);
            txtTeacherName = (AppCompatTextView) itemView.findViewById(R.id.txtTeacherName);
            txtContentName = (AppCompatTextView) itemView.findViewById(R.id.txtContentName);
            txtDate = (AppCompatTextView) itemView.findViewById(R.id.txtDate);
            txtStatus = (AppCompatTextView) itemView.findViewById(R.id.txtStatus);
            imgEdit = (AppCompatImageView) itemView.findViewById(R.id.imgEdit);
            imgDelete = (AppCompatImageView) itemView.findViewById(R.id.imgDelete);
            imgLMS = (AppCompatImageView) itemView.findViewById(R.id.imgLMS);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

        }
    }
}
