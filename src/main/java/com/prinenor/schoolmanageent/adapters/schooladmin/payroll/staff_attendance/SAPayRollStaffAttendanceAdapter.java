/*
 * Shows one staff member's attendance as a list. The first row is a summary header and each later
 * row is one attendance day. getItemViewType marks position 0 as the header, onCreateViewHolder
 * inflates a different layout for each type, and onBindViewHolder fills either the header from
 * employeeName and headerData or a day row from attendanceList. getItemCount adds one slot for the
 * header, and the day rows read index position minus one, so all these methods must keep that same
 * offset of one.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_attendance;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenViewStaffAttenListResponse;

import java.util.List;

public class SAPayRollStaffAttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * attendanceList feeds the day rows and headerData feeds the header's totals; both are kept as
     * passed, without copying.
     */
    private List<SAPayrollStaffAttenViewStaffAttenListResponse.Data.Attendancedetail> attendanceList;
    private SAPayrollStaffAttenViewStaffAttenListResponse.Data.AttendacneDetail headerData;
    private String employeeName;
    /**
     * getItemViewType returns only these two values, and onCreateViewHolder chooses a layout by
     * them.
     */
    private static final int TYPE_HEADER = 0; // Header item
    private static final int TYPE_ITEM = 1; // ListView item

    public SAPayRollStaffAttendanceAdapter(Context context,
                                           SAPayrollStaffAttenViewStaffAttenListResponse.Data.AttendacneDetail headerData,
                                           List<SAPayrollStaffAttenViewStaffAttenListResponse.Data.Attendancedetail> attendanceList,
                                           String employeeName
    ) {
        this.context = context;
        this.headerData = headerData;
        this.attendanceList = attendanceList;
        this.employeeName = employeeName;
    }


    @Override
    public int getItemCount() {
        // For example, 5 attendance entries give 6 positions: 0 for the header and 1 to 5 for
        // entries 0 to 4. An empty list still shows the header alone.
        return attendanceList.size() + 1; //+1 because one item needed in list for header
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_sa_payroll_staff_attendance_list, viewGroup, false); //attendance row
            return new ViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_sa_payroll_staff_attendance_header, viewGroup, false); //showing header
            return new HeaderViewHolder(view);
        }
        // getItemViewType yields only TYPE_HEADER or TYPE_ITEM, so this adapter's own types never
        // reach this return.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        // The branch follows the holder's class rather than the position. This agrees because only
        // position 0 gets a HeaderViewHolder.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            try {
                if (!TextUtils.isEmpty(employeeName))
                    headerHolder.txtEmployeeName.setText(employeeName);
                // A null headerData or a null total throws here. The catch logs it, and text
                // already set, such as the employee name, stays.
                if (!TextUtils.isEmpty(headerData.getTotalDays().toString()))
                    headerHolder.txtTotalDays.setText(headerData.getTotalDays().toString());
                if (!TextUtils.isEmpty(headerData.getWokringDays().toString()))
                    headerHolder.txtWorkingDays.setText(headerData.getWokringDays().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof ViewHolder) {
            // Position 2, for instance, reads attendanceList.get(1).
            final SAPayrollStaffAttenViewStaffAttenListResponse.Data.Attendancedetail singleObj = attendanceList.get(i - 1); //-1 because first item reserved for header
            ViewHolder viewHolder = (ViewHolder) holder;
            // Marking the holder not recyclable makes RecyclerView create new day rows rather than
            // rebind old ones. So the name and date fields, which are only set when non-empty,
            // cannot show another day's text.
            viewHolder.setIsRecyclable(false);
            try {
                if (!TextUtils.isEmpty(singleObj.getFldStaffName()))
                    viewHolder.txtEmployeeName.setText(singleObj.getFldStaffName());
                if (!TextUtils.isEmpty(singleObj.getAttendanceDay()))
                    viewHolder.txtDate.setText(singleObj.getAttendanceDay());
                // Matching is exact and case-sensitive: "Present" shows green, "Medical" yellow
                // and "Absent" red. Any other non-empty value, such as "present", shows "No Data
                // Found" in black, and a null or empty value clears the text.
                if (TextUtils.isEmpty(singleObj.getPresent())) {
                    viewHolder.txtPresentAbsentMedical.setText("");
                    viewHolder.txtPresentAbsentMedical.setTextColor(Color.BLACK);
                } else {
                    switch (singleObj.getPresent()) {
                        case "Present":
                            viewHolder.txtPresentAbsentMedical.setText("Present");
                            viewHolder.txtPresentAbsentMedical.setTextColor(Color.GREEN);
                            break;
                        case "Medical":
                            viewHolder.txtPresentAbsentMedical.setText("Medical");
                            viewHolder.txtPresentAbsentMedical.setTextColor(Color.YELLOW);
                            break;
                        case "Absent":
                            viewHolder.txtPresentAbsentMedical.setText("Absent");
                            viewHolder.txtPresentAbsentMedical.setTextColor(Color.RED);
                            break;
                        default:
                            viewHolder.txtPresentAbsentMedical.setText("No Data Found");
                            viewHolder.txtPresentAbsentMedical.setTextColor(Color.BLACK);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so the header has id 0 and attendance entry k has id k + 1.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) //0 because first item will be header
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Static, so the holder keeps no reference to the adapter. It looks up the header's summary
     * views once, when the header is inflated.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtEmployeeName, txtTotalDays, txtWorkingDays, txtPresentDays, txtLeaveDays;

        HeaderViewHolder(View view) {
            super(view);
            txtEmployeeName = view.findViewById(R.id.txtEmployeeName);
            txtTotalDays = view.findViewById(R.id.txtTotalDays);
            txtWorkingDays = view.findViewById(R.id.txtWorkingDays);
            txtPresentDays = view.findViewById(R.id.txtPresentDays);
            txtLeaveDays = view.findViewById(R.id.txtLeaveDays);
        }
    }

    /**
     * Caches a day row's three text views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtEmployeeName, txtDate, txtPresentAbsentMedical;

        ViewHolder(View view) {
            super(view);
            txtEmployeeName = view.findViewById(R.id.txtEmployeeName);
            txtDate = view.findViewById(R.id.txtDate);
            txtPresentAbsentMedical = view.findViewById(R.id.txtPresentAbsentMedical);
        }
    }

}
