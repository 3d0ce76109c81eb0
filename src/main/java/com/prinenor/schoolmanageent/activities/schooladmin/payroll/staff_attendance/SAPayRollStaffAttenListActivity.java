/*
 * Shows one employee's attendance for the chosen year and month. It takes the request JSON and the
 * employee name from the intent sent by the selection screen, posts the JSON as a map, and keeps
 * the response's data object. showDataIntoUI gives the day-wise list to the RecyclerView adapter
 * along with the summary object and the name. It then opens a dialog with the name, total days and
 * working days whenever the summary object is present. showAndHideViews switches between the list
 * and the no-record view.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_attendance;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_attendance.SAPayRollStaffAttendanceAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenViewStaffAttenListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAPayRollStaffAttenListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This intent extra key is shared with SAPayRollStaffAttenActivity, which stores the request
     * JSON under it.
     */
    public static final String PREVIOUS_JSON_STRING = "PREVIOUS_JSON_STRING";
    private Context mContext;
    private String jsonString, employeeName;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Holds the response's data object. It is set in onResponse just before showDataIntoUI reads
     * it.
     */
    private SAPayrollStaffAttenViewStaffAttenListResponse.Data attenDataList;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    private void initViews() {
        mContext = SAPayRollStaffAttenListActivity.this;
        // Both extras are put by the selection screen's submit. The JSON already holds the
        // employee, year, month and school code.
        jsonString = getIntent().getStringExtra(PREVIOUS_JSON_STRING);
        employeeName = getIntent().getStringExtra("EMPNAME");

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Attendance Summary");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            // The JSON string is parsed back and flattened to a map, so its keys become the
            // request parameters. A parse error is caught below, and then no request or dialog is
            // started.
            JSONObject jsonObject = new JSONObject(jsonString);
            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAPayrollStaffAttenViewStaffAttenListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminPayrollStaffAttenStaffAttenListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            call.enqueue(new Callback<SAPayrollStaffAttenViewStaffAttenListResponse>() {
                @Override
                public void onResponse(Call<SAPayrollStaffAttenViewStaffAttenListResponse> call, Response<SAPayrollStaffAttenViewStaffAttenListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    int responseCode = response.code();
                    // A non-200 reply or a null body leaves both views unchanged. A reply with
                    // null data switches to the no-record view.
                    if (responseCode == 200) {
                        if (response.body() != null) {
                            SAPayrollStaffAttenViewStaffAttenListResponse staffAttendanceResponse = response.body();
                            if (staffAttendanceResponse != null) {
                                if (staffAttendanceResponse.getData() != null) {
                                    // The list view is made visible before the adapter is set, and
                                    // attenDataList is stored before showDataIntoUI reads it.
                                    showAndHideViews(false);
                                    attenDataList = staffAttendanceResponse.getData();
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayrollStaffAttenViewStaffAttenListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        try {
            // Two similarly named getters are read here: one returns the single summary object,
            // the other the per-day list. The adapter gets both, so if the summary is missing or
            // the list is empty, a toast is shown and the RecyclerView gets no adapter.
            SAPayrollStaffAttenViewStaffAttenListResponse.Data.AttendacneDetail attendacneDetail = this.attenDataList.getAttendacneDetail();
            List<SAPayrollStaffAttenViewStaffAttenListResponse.Data.Attendancedetail> attendancedetail = this.attenDataList.getAttendancedetail();

            if (attendacneDetail != null && attendancedetail != null && attendancedetail.size() > 0) {
                SAPayRollStaffAttendanceAdapter adapter = new SAPayRollStaffAttendanceAdapter(mContext, attendacneDetail, attendancedetail, employeeName);
                recyclerView.setAdapter(adapter);
            } else {
                CommonUtils.showToast(mContext, "No Data Found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(mContext, "No Data Found");
        } finally {
            // The summary dialog needs the attendance totals
            if (this.attenDataList.getAttendacneDetail() != null) {
                showDialog(this.attenDataList.getAttendacneDetail());
            }
        }
    }

    private void showDialog(SAPayrollStaffAttenViewStaffAttenListResponse.Data.AttendacneDetail attendacneDetail) {
        // The dialog uses the same window styling as the pickers on the selection screen but a
        // separate layout with fields for the day counts.
        Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_sa_atten_details);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        AppCompatTextView txtEmployeeName = dialogCourse.findViewById(R.id.txtEmployeeName);
        AppCompatTextView txtTotalDays = dialogCourse.findViewById(R.id.txtTotalDays);
        AppCompatTextView txtWorkingDays = dialogCourse.findViewById(R.id.txtWorkingDays);
        AppCompatTextView txtPresentDays = dialogCourse.findViewById(R.id.txtPresentDays);
        AppCompatTextView txtLeaveDays = dialogCourse.findViewById(R.id.txtLeaveDays);

        txtEmployeeName.setText(String.valueOf(employeeName));
        // Total and working days come from the summary object through String.valueOf, so numbers
        // show as plain text; the present and leave fields are filled with empty text.
        txtTotalDays.setText(String.valueOf(attendacneDetail.getTotalDays()));
        txtWorkingDays.setText(String.valueOf(attendacneDetail.getWokringDays()));
        txtPresentDays.setText(String.valueOf(""));
        txtLeaveDays.setText(String.valueOf(""));
    }

    private void showAndHideViews(boolean isNoDataFound) {
        // Passing true hides the list and shows the no-record layout, and passing false does the
        // reverse, so exactly one of the two is visible after each call.
        if (isNoDataFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
