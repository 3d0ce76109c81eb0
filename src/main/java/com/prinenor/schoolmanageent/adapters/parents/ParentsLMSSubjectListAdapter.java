/*
 * Lists LMS content entries for a student's subjects, with one row per
 * ParentsStudentLMSContentListResponse.Datum, using row_layout_student_lms_subject_list.
 * onBindViewHolder writes the subject name, a medium label and the package name into views that
 * MyViewHolder found once. The row's view button passes the bound item to the
 * GenericEventListeners given to the constructor.
 */
package com.prinenor.schoolmanageent.adapters.parents;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsStudentLMSContentListResponse;

import java.util.List;

public class ParentsLMSSubjectListAdapter extends RecyclerView.Adapter<ParentsLMSSubjectListAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference; the row count is its current size.
     */
    private List<ParentsStudentLMSContentListResponse.Datum> dataList;
    /**
     * Receives the item whose view button was tapped.
     */
    private GenericEventListeners genericEventListeners;

    public ParentsLMSSubjectListAdapter(Context context, List<ParentsStudentLMSContentListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_student_lms_subject_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final ParentsStudentLMSContentListResponse.Datum singleObj = dataList.get(position);
        if (singleObj != null) {
            try {
                // Subject name and package name are written only when non-empty and are never
                // cleared, so a reused row can keep an earlier item's text; a subject "Maths"
                // shows as "Subject Name : Maths".
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText("Subject Name : " + singleObj.getSubjectName());
                }
                // Medium id 1 shows HINDI and 2 shows ENGLISH; any other id blanks the field so no
                // earlier label remains.
                switch (singleObj.getMediumId()){
                    case 1:
                        holder.txtMedium.setText("HINDI");
                        break;
                    case 2:
                        holder.txtMedium.setText("ENGLISH");
                        break;
                    default:
                        holder.txtMedium.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getPackageName())) {
                    holder.txtContentName.setText(singleObj.getPackageName());
                }
            } catch (Exception e) {
                // The exception is printed and the fields after the failing step are skipped for
                // this row.
                e.printStackTrace();
            }
        }

        // Attached on every bind and outside the null check, so a reused button reports the item
        // now at this position.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Caches the row's views so each bind skips findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSubjectName;
        AppCompatTextView txtMedium;
        AppCompatTextView txtContentName;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtMedium = view.findViewById(R.id.txtMedium);
            txtContentName = view.findViewById(R.id.txtContentName);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);
        }
    }
}
