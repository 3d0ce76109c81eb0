/*
 * Shows a student's study topics as a scrolling list of cards, one card per entry of the supplied
 * list. Each card shows the topic title and an icon chosen from the entry's file type, or no icon
 * when the type is not recognised. Tapping a card hands that entry to the listener given at
 * construction. The list is held by reference, so the count and the bound rows follow whatever
 * that list holds when the RecyclerView asks.
 */
package com.prinenor.schoolmanageent.adapters.student;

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
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudyTopicListResponse;

import java.util.List;

public class StudentTopicAdapter extends RecyclerView.Adapter<StudentTopicAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read by position in both getItemCount and onBindViewHolder, so it must not be null.
     */
    private List<StudentStudyTopicListResponse.Datum> dataList;
    private GenericEventListeners genericEventListeners;

    public StudentTopicAdapter(Context context,
                               List<StudentStudyTopicListResponse.Datum> dataList, GenericEventListeners genericEventListeners) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListeners = genericEventListeners;
    }

    @NonNull
    @Override
    public StudentTopicAdapter.MyViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout parameters from the
        // RecyclerView without adding it, since the RecyclerView adds rows itself.
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_student_study_topic_list,
                        parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentTopicAdapter.MyViewHolder holder, int position) {
        // assign values if the object is not null
        final StudentStudyTopicListResponse.Datum singleObj = dataList.get(position);
        // A null entry skips all filling, so its row keeps whatever a reused holder showed. It
        // still gets the click listener below, and a tap then passes null.
        if (singleObj != null) {
            // A null file type makes the string switch throw a NullPointerException. It is caught
            // here, leaving the icon's image as it was.
            try {
                //-----------------File Name-------------------
                if (!TextUtils.isEmpty(singleObj.getFldTopicTitle())) {
                    holder.txtContentFileName.setText(singleObj.getFldTopicTitle());
                } else {
                    // The title is cleared rather than skipped so a reused holder does not keep an
                    // earlier topic's title.
                    holder.txtContentFileName.setText("");
                }

                //--------------------File Category---------------------

                holder.imgIconFile.setVisibility(View.VISIBLE);
                // The icon is made visible just above because the default branch hides it and
                // holders are reused. Matching is exact: "pdf" shows the PDF icon, and "png",
                // "jpg" and "jpeg" share the picture icon. "PDF" or "docx" fall to default and
                // hide the icon.
                switch (singleObj.getFileType()) {
                    case "mp4":
                        holder.imgIconFile.setImageResource(R.drawable.ic_movie);

                        break;
                    case "pdf":
                        holder.imgIconFile.setImageResource(R.drawable.ic_pdf);

                        break;
                    case "png":
                        holder.imgIconFile.setImageResource(R.drawable.ic_picture);

                        break;
                    case "jpg":
                        holder.imgIconFile.setImageResource(R.drawable.ic_picture);

                        break;
                    case "jpeg":
                        holder.imgIconFile.setImageResource(R.drawable.ic_picture);

                        break;

                    case "youtube":
                        holder.imgIconFile.setImageResource(R.drawable.ic_youtube);
                        break;

                    default:
                        holder.imgIconFile.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener is set on every bind and replaces the previous one, so a tap reports the
        // entry bound last rather than one from an earlier position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genericEventListeners.callBack(singleObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        AppCompatTextView txtContentFileName;
        AppCompatImageView imgIconFile;
        CardView cardView;

        /**
         * The views are looked up once per holder so that each bind only sets values.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            txtContentFileName = itemView.findViewById(R.id.txtContentFileName);
            imgIconFile = itemView.findViewById(R.id.imgIconFile);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

}
