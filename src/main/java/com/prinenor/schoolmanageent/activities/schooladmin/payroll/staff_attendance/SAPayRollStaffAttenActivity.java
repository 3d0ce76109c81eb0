/*
 * Lets a school admin choose an employee, a year and a month, then opens the attendance summary
 * screen for that choice. onCreate builds a fixed twelve-month list locally and starts two
 * asynchronous requests; a successful, non-empty result fills the staff list or the year list.
 * Each picker dialog reads its list, and a tap writes the chosen id or name into a field and into
 * the matching label. submit checks those fields in a fixed order, then packs them with the school
 * code into a JSON string and hands it to SAPayRollStaffAttenListActivity, which sends the
 * request. Until a list request has returned data, its picker only shows "No data Found".
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_attendance;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_attendance.SAPayRollStaffAttendanceMonthListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_attendance.SAPayRollStaffAttendanceStaffListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_attendance.SAPayRollStaffAttendanceYearListDropDownAdapter;
import com.prinenor.schoolmanageent.beans.schooladmin.MonthBeans;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenStaffListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenYearListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAPayRollStaffAttenActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectEmployeeName, txtSelectYear, txtSelectMonth;
    private AppCompatButton btnSubmit;

    /**
     * The selection state starts null, so submit rejects the form until each picker has been used.
     * staffId, yearName and monthId are what get sent. staffName is passed on for display, and
     * monthName is only shown on the label.
     */
    private String staffId, staffName, yearName, monthId, monthName;

    /**
     * monthDataList is filled locally in initView. yearDataList and staffDataList stay null until
     * their request returns 200 with a non-empty list.
     */
    private List<MonthBeans> monthDataList;
    private List<Integer> yearDataList;
    private List<SAPayrollStaffAttenStaffListResponse.Datum> staffDataList;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets the ViewPump library intercept view inflation for this
        // screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_payroll_staff_attendance_list);
        // initView must run first because it resolves the views and mContext. The listeners and
        // both requests depend on them, and mContext is also used for the progress dialogs and the
        // school code.
        initView();
        addEventListeners();
        // Both requests are enqueued back to back and run concurrently, each with its own loading
        // dialog.
        callWebServiceForGetStaffList();
        callWebServiceForGetYearList();
    }

    private void initView() {
        mContext = SAPayRollStaffAttenActivity.this;
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectEmployeeName = findViewById(R.id.txtSelectEmployeeName);
        txtSelectYear = findViewById(R.id.txtSelectYear);
        txtSelectMonth = findViewById(R.id.txtSelectMonth);
        btnSubmit = findViewById(R.id.btnSubmit);

        txtToolbarTitle.setText("Staff Attendance Detail");

        // Each MonthBeans pairs a display name with its 1-based month number held as a string. The
        // number is what is sent as "months", so picking the ninth entry sends "9".
        try {
            monthDataList = new ArrayList<>();
            monthDataList.add(new MonthBeans("January", "1"));
            monthDataList.add(new MonthBeans("February", "2"));
            monthDataList.add(new MonthBeans("March", "3"));
            monthDataList.add(new MonthBeans("April", "4"));
            monthDataList.add(new MonthBeans("May", "5"));
            monthDataList.add(new MonthBeans("Jun", "6"));
            monthDataList.add(new MonthBeans("July", "7"));
            monthDataList.add(new MonthBeans("August", "8"));
            monthDataList.add(new MonthBeans("September", "9"));
            monthDataList.add(new MonthBeans("October", "10"));
            monthDataList.add(new MonthBeans("November", "11"));
            monthDataList.add(new MonthBeans("December", "12"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectEmployeeName.setOnClickListener(this);
        txtSelectYear.setOnClickListener(this);
        txtSelectMonth.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are dispatched by id, and a click from any id not listed here is ignored.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectEmployeeName:
                showStaffDialog();
                break;
            case R.id.txtSelectYear:
                showYearDialog();
                break;
            case R.id.txtSelectMonth:
                showMonthDialog();
                break;
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        // The checks stop at the first failure, so only one toast appears. For example, with an
        // employee and a month chosen but no year, only the year prompt is shown.
        // TextUtils.isEmpty counts both null and "" as missing.
        if (TextUtils.isEmpty(staffId))
            CommonUtils.showToast(mContext, "Please select Employee Name.");
        else if (TextUtils.isEmpty(yearName))
            CommonUtils.showToast(mContext, "Please select Year.");
        else if (TextUtils.isEmpty(monthId))
            CommonUtils.showToast(mContext, "Please select Month.");
        else if (!CommonUtils.isNetworkAvailable(mContext))
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        else {
            try {
                // The JSON is built here but sent by the next screen, which turns this string back
                // into a map. The key names here therefore become the request's parameters.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "ViewStaffAttendanceInSchoolAdmin");
                jsonObject.put("User_Plateform", "App");
                jsonObject.put("years", yearName);
                jsonObject.put("months", monthId);
                jsonObject.put("staff_id", staffId);
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                Intent intent = new Intent(mContext, SAPayRollStaffAttenListActivity.class);
                intent.putExtra(SAPayRollStaffAttenListActivity.PREVIOUS_JSON_STRING, jsonObject.toString());
                // The "EMPNAME" key must match the key the list screen reads; the name is used
                // there only for display.
                intent.putExtra("EMPNAME", staffName);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showMonthDialog() {
        // The guard covers a list that was never built or is empty, so the dialog is not opened
        // with nothing to show.
        if (monthDataList != null && monthDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent background lets the layout's own shape show. dimAmount 0.7 darkens
            // the screen behind the dialog, and FLAG_DIM_BEHIND is what makes that dim apply.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // All three pickers inflate dialog_common_listing, so they look up the same
            // recyclerView and txtDialogTitle ids and differ only in title, list and adapter.
            RecyclerView recyclerViewDialog = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_month));

            recyclerViewDialog.setHasFixedSize(true);
            recyclerViewDialog.setItemAnimator(new DefaultItemAnimator());

            // The adapter passes back the tapped MonthBeans. The callback closes the dialog and
            // overwrites any earlier month choice with this one's id and name.
            SAPayRollStaffAttendanceMonthListDropDownAdapter adapter = new SAPayRollStaffAttendanceMonthListDropDownAdapter(mContext, monthDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    MonthBeans monthBeans = (MonthBeans) object;
                    dialogCourse.dismiss();
                    monthId = String.valueOf(monthBeans.getMonthId());
                    monthName = String.valueOf(monthBeans.getMonthName());
                    txtSelectMonth.setText(monthName);
                }
            });
            recyclerViewDialog.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showYearDialog() {
        if (yearDataList != null && yearDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerViewDialog = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_year));

            recyclerViewDialog.setHasFixedSize(true);
            recyclerViewDialog.setItemAnimator(new DefaultItemAnimator());

            SAPayRollStaffAttendanceYearListDropDownAdapter adapter = new SAPayRollStaffAttendanceYearListDropDownAdapter(mContext, yearDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The year adapter hands back an Integer. It is turned into text, so 2023
                    // becomes "2023", which is both the label and the "years" value sent.
                    Integer yearName_ = (Integer) object;
                    dialogCourse.dismiss();
                    yearName = String.valueOf(yearName_.toString());
                    txtSelectYear.setText(yearName);
                }
            });
            recyclerViewDialog.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showStaffDialog() {
        if (staffDataList != null && staffDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerViewDialog = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_employee_name));

            recyclerViewDialog.setHasFixedSize(true);
            recyclerViewDialog.setItemAnimator(new DefaultItemAnimator());

            SAPayRollStaffAttendanceStaffListDropDownAdapter adapter = new SAPayRollStaffAttendanceStaffListDropDownAdapter(mContext, staffDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The staff id is stored as a string for the request. The name is kept so the
                    // next screen can show it.
                    SAPayrollStaffAttenStaffListResponse.Datum datum = (SAPayrollStaffAttenStaffListResponse.Datum) object;
                    dialogCourse.dismiss();
                    staffId = String.valueOf(datum.getFldStaffId());
                    staffName = String.valueOf(datum.getFldStaffName());
                    txtSelectEmployeeName.setText(staffName);
                }
            });
            recyclerViewDialog.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void callWebServiceForGetYearList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The year request carries only the function name and, unlike the staff request, no
            // school id.
            jsonObject.put("FunctionName", "getYearForSchool");

            // ProgressDialog.show with a true indeterminate flag shows a spinner. Only this call's
            // onResponse or onFailure dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAPayrollStaffAttenYearListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminPayrollStaffAttenYearListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            call.enqueue(new Callback<SAPayrollStaffAttenYearListResponse>() {
                @Override
                public void onResponse(Call<SAPayrollStaffAttenYearListResponse> call, Response<SAPayrollStaffAttenYearListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    int responseCode = response.code();
                    // Only a 200 reply with a body and non-empty data replaces yearDataList. Any
                    // other outcome keeps the previous value, which is null on first load, and
                    // shows no message.
                    if (responseCode == 200) {
                        if (response.body() != null) {
                            SAPayrollStaffAttenYearListResponse SAPayrollStaffAttenYearListResponse = response.body();
                            if (SAPayrollStaffAttenYearListResponse != null) {
                                if (SAPayrollStaffAttenYearListResponse.getData() != null && SAPayrollStaffAttenYearListResponse.getData().size() > 0) {
                                    yearDataList = SAPayrollStaffAttenYearListResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayrollStaffAttenYearListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure is only logged, so the year picker keeps reporting no data.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callWebServiceForGetStaffList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The staff list is scoped by the school code from preferences, the same value submit
            // later sends as fld_school_id.
            jsonObject.put("FunctionName", "STAFF_LIST_BY_SCHOOID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAPayrollStaffAttenStaffListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminPayrollStaffAttenStaffListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            call.enqueue(new Callback<SAPayrollStaffAttenStaffListResponse>() {
                @Override
                public void onResponse(Call<SAPayrollStaffAttenStaffListResponse> call, Response<SAPayrollStaffAttenStaffListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        if (response.body() != null) {
                            SAPayrollStaffAttenStaffListResponse SAPayrollStaffAttenStaffListResponse = response.body();
                            if (SAPayrollStaffAttenStaffListResponse != null) {
                                // As with the years, only a non-empty list replaces staffDataList;
                                // an empty or failed reply leaves the picker without data.
                                if (SAPayrollStaffAttenStaffListResponse.getData() != null && SAPayrollStaffAttenStaffListResponse.getData().size() > 0) {
                                    staffDataList = SAPayrollStaffAttenStaffListResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayrollStaffAttenStaffListResponse> call, Throwable t) {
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

}
