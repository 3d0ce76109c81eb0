/*
 * Binds complaint records into card rows for a RecyclerView. Each row shows the teacher, subject,
 * student, class with section, the complaint and reply texts with their times, who replied, and an
 * open or closed status. The caller passes one GenericEventListener, which receives a row's record
 * when its view button is tapped, so the owning screen handles opening the complaint. Each bind
 * rewrites most of the recycled holder's views, and it turns numeric role codes and status flags
 * into labels and colors.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.manage_complaint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_complaint.SAManageComplaintListResponse;

import java.util.List;

public class SAMngComplaintListAdapter extends RecyclerView.Adapter<SAMngComplaintListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, so edits the caller makes show on the next bind once RecyclerView is
     * notified.
     */
    private List<SAManageComplaintListResponse.Datum> dataList;
    private GenericEventListeners genericEventListenersView;


    public SAMngComplaintListAdapter(Context context, List<SAManageComplaintListResponse.Datum> dataList, GenericEventListeners genericEventListenersView) {
        this.context = context;
        this.dataList = dataList;
        this.genericEventListenersView = genericEventListenersView;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // The parent is passed for layout params, with attachToRoot false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sa_mng_complaint_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final SAManageComplaintListResponse.Datum singleObj = dataList.get(position);

        if (singleObj != null) {
            // An exception is printed, and the row's remaining views are left as the recycled
            // holder had them.
            try {

                // Each field is written when non-empty. Otherwise the teacher, subject, student
                // and class fields are cleared.
                if (!TextUtils.isEmpty(singleObj.getFldStaffName())) {
                    holder.txtTeacherName.setText(singleObj.getFldStaffName());
                } else {
                    holder.txtTeacherName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getSubjectName())) {
                    holder.txtSubjectName.setText(singleObj.getSubjectName());
                } else {
                    holder.txtSubjectName.setText("");
                }
                if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                    holder.txtStudentName.setText(singleObj.getFldStudentName());
                } else {
                    holder.txtStudentName.setText("");
                }
                // Class and section are joined only when a class name exists; for example, class
                // "8" with section "B" shows "8 (B)".
                if (!TextUtils.isEmpty(singleObj.getClassName())) {
                    holder.txtClassSection.setText(singleObj.getClassName() + " (" + singleObj.getSectionName() + ")");
                } else {
                    holder.txtClassSection.setText("");
                }

                // The complaint text and its time render together, for example "Broken bench
                // (10:15)".
                if (!TextUtils.isEmpty(singleObj.getComplaintindetail())) {
                    holder.txtComplaintAndDate.setText(singleObj.getComplaintindetail()+" (" + singleObj.getComplaintTime() + ")");
                }

                // An empty reply still writes the answer time in brackets, with a leading space,
                // as " (10:40)"; a reply of "Done" gives "Done (10:40)".
                if (TextUtils.isEmpty(singleObj.getComplaintreplyindetail())) {
                    holder.txtComplaintReplyAndDate.setText(" (" + singleObj.getComplaintAnswerTime() + ")");
                }
                else
                {
                    holder.txtComplaintReplyAndDate.setText(singleObj.getComplaintreplyindetail()+" (" + singleObj.getComplaintAnswerTime() + ")");
                }



                // Role id of whoever replied to the complaint
                if (singleObj.getComplaintreplybyRoll() == null || TextUtils.isEmpty(singleObj.getComplaintreplybyRoll().toString())) {
                    holder.txtComplaintReplyBy.setText("");

                } else {
                    // Switching on the Integer unboxes it. Codes 1 to 6 map to role labels, while
                    // 0 and any other code show blank. A null role shows blank via the check
                    // above.
                    switch (singleObj.getComplaintreplybyRoll()) {
                        case 0:
                            holder.txtComplaintReplyBy.setText("");
                            break;

                        case 1:
                            holder.txtComplaintReplyBy.setText("SUPER ADMIN");
                            break;

                        case 2:
                            holder.txtComplaintReplyBy.setText("SCHOOL ADMIN");
                            break;

                        case 3:
                            holder.txtComplaintReplyBy.setText("SCHOOL OWNER");
                            break;

                        case 4:
                            holder.txtComplaintReplyBy.setText("STUDENT");
                            break;

                        case 5:
                            holder.txtComplaintReplyBy.setText("PARENT");
                            break;

                        case 6:
                            holder.txtComplaintReplyBy.setText("STAFF ROLE");
                            break;

                        default:
                            holder.txtComplaintReplyBy.setText("");
                            break;
                    }

                }
                // The flag is shown as it is, and then the switch picks its color: "Open" is red
                // and "Close" is green. Any other non-empty flag, such as "Closed", is blanked
                // again and turned black, so only those two exact values ever appear.
                if (!TextUtils.isEmpty(singleObj.getComplaintflag())) {
                    holder.txtStatus.setText(singleObj.getComplaintflag());
                    switch (singleObj.getComplaintflag()) {
                        case "Open":
                            holder.txtStatus.setTextColor(Color.RED);
                            break;

                        case "Close":
                            holder.txtStatus.setTextColor(Color.GREEN);
                            break;

                        default:
                            holder.txtStatus.setText("");
                            holder.txtStatus.setTextColor(Color.BLACK);
                            break;
                    }
                }
                else
                {
                    // The color is reset along with the text so a recycled holder doesn't keep an
                    // earlier red or green.
                    holder.txtStatus.setText("");
                    holder.txtStatus.setTextColor(Color.BLACK);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The listener is set outside the null check and captures this bind's record, so a tap on
        // a null entry passes null to the callback.
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                genericEventListenersView.callBack(singleObj);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the caller's list.
        return dataList.size();
    }

    /**
     * Holds the row's views, found once per inflated layout; btnView is the row's only tap target.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtTeacherName, txtSubjectName, txtStudentName, txtClassSection, txtComplaintAndDate, txtComplaintReplyAndDate, txtComplaintReplyBy, txtStatus;
        CardView cardView;
        AppCompatButton btnView;

        MyViewHolder(View view) {
            super(view);

            txtTeacherName = view.findViewById(R.id.txtTeacherName);
            txtSubjectName = view.findViewById(R.id.txtSubjectName);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtClassSection = view.findViewById(R.id.txtClassSection);
            txtComplaintAndDate = view.findViewById(R.id.txtComplaintAndDate);
            txtComplaintReplyAndDate = view.findViewById(R.id.txtComplaintReplyAndDate);
            txtComplaintReplyBy = view.findViewById(R.id.txtComplaintReplyBy);
            txtStatus = view.findViewById(R.id.txtStatus);
            btnView = view.findViewById(R.id.btnView);
            cardView = view.findViewById(R.id.cardView);


        }
    }
}
