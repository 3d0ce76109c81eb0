/*
 * Lists study subjects, one row per entry. Each row shows the subject name, the medium and the
 * package name, with a View button that passes the row's entry to the listener given at
 * construction. The texts are filled in onBindViewHolder, and the medium is derived from a numeric
 * id.
 */
package com.prinenor.schoolmanageent.adapters.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudySubjectListResponse;

import java.util.List;

public class StudentLMSSubjectListAdapter extends RecyclerView.Adapter<StudentLMSSubjectListAdapter.MyViewHolder> {

    private Context context;
    private List<StudentStudySubjectListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentLMSSubjectListAdapter(Context context, List<StudentStudySubjectListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners= genericEventListeners;
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null. It is read directly on every count and bind.
        return dataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_student_lms_subject_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final StudentStudySubjectListResponse.Datum singleObj = dataList.get(position);

        // A null entry leaves the texts as they were, but the button is still wired, and its click
        // passes null.
        if (singleObj != null) {
            try {

                // Name and package are set only when non-empty, and nothing is cleared first. An
                // empty value therefore leaves whatever text the reused row already holds. A name
                // "Physics" shows "Subject Name : Physics".
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText("Subject Name : "+singleObj.getSubjectName());
                }

                // The medium text is always overwritten: id 1 shows "HINDI", id 2 shows "ENGLISH",
                // and any other id shows blank.
                switch (singleObj.getMediumId()){
                    case 1:
                        holder.txtMedium.setText("HINDI");
                        break;
                    case 2:
                        holder.txtMedium.setText("ENGLISH");
                        break;
                    default:
                        holder.txtMedium.setText("");
                        break;
                }

                if (!TextUtils.isEmpty(singleObj.getPackageName())) {
                    holder.txtContentName.setText(singleObj.getPackageName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reattached on each bind so that the click carries this position's entry and not one from
        // the holder's earlier use.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtSubjectName, txtMedium, txtContentName;
        AppCompatButton btnView;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtMedium = view.findViewById(R.id.txtMedium);
            txtContentName = view.findViewById(R.id.txtContentName);
            btnView = view.findViewById(R.id.btnView);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

}
