/*
 * Lets the user pick an employee, a year and a month from three list dialogs, then opens
 * SAPayRollStaffPayScaleListActivity with a request built from those picks. onCreate starts two
 * asynchronous requests: one loads the staff list for the current school, the other loads the year
 * list, while the month list is built locally. Each dialog writes the tapped item into shared
 * fields (staffId/staffName, yearName, monthId/monthName) and into the label that opened it.
 * submit reads those fields and passes the JSON request on as a string extra without sending it
 * itself. A dialog only opens once its list holds data, so years and employees cannot be picked
 * until their requests have succeeded.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale;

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

/**
 * Screen that gathers the three selections. The fields below are written by dialog callbacks and
 * network callbacks, and read by submit.
 */
public class SAPayRollStaffPayScaleActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle,txtSelectEmployeeName,txtSelectYear,txtSelectMonth;
    private AppCompatImageView imgBack;
    private AppCompatButton btnSubmit;
    /**
     * Stays null until the staff request returns a non-empty list, because empty or failed replies
     * never assign it. showStaffDialog relies on that null to decide when to fetch again.
     */
    private List<SAPayrollStaffAttenStaffListResponse.Datum> staffDataList;
    /**
     * Only the year request's success callback assigns this, and that request is started only from
     * onCreate. After a failed load the year dialog keeps showing "No data Found" for as long as
     * the screen is open.
     */
    private List<Integer> yearDataList;
    private List<MonthBeans> monthDataList;
    /**
     * Null until the matching dialog item is tapped. submit checks each with TextUtils.isEmpty,
     * which treats null and "" alike. monthId holds the month number as text, "1" through "12".
     */
    private String staffId, yearName, monthId;
    /**
     * Display names. staffName is also forwarded as the EMPNAME extra, and monthName is only shown
     * in the label.
     */
    private String staffName, monthName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_payroll_staff_attendance_list);
        // initView must run first: it sets mContext and builds monthDataList, which the listeners,
        // dialogs and requests below depend on.
        initView();
        addEventListeners();
        // Both requests start back to back, each with its own progress dialog. Their replies can
        // arrive in either order, and each fills only its own list.
        callWebServiceForGetStaffList();
        callWebServiceForGetYearList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectEmployeeName = findViewById(R.id.txtSelectEmployeeName);
        txtSelectYear = findViewById(R.id.txtSelectYear);
        txtSelectMonth = findViewById(R.id.txtSelectMonth);
        btnSubmit = findViewById(R.id.btnSubmit);

        txtToolbarTitle.setText("Show Staff Salary");

        try {
            // Each entry pairs a display name with its number as a string. Picking "March" in
            // showMonthDialog sets monthId to "3", which submit sends as "months".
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
        }catch (Exception e){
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
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Any view not listed here does nothing, although
        // only these five are registered in addEventListeners.
        switch (v.getId()) {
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
        // The checks run in the order employee, year, month, then network. The first one that
        // fails shows a single toast and stops, so one tap never produces more than one message.
        if (TextUtils.isEmpty(staffId)) {
            CommonUtils.showToast(mContext, "Please select Employee Name.");
            return;
        }
        if (TextUtils.isEmpty(yearName)) {
            CommonUtils.showToast(mContext, "Please select Year.");
            return;
        }
        if (TextUtils.isEmpty(monthId)) {
            CommonUtils.showToast(mContext, "Please select Month.");
            return;
        }
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        try {

            // The body is built here but not posted. SAPayRollStaffPayScaleListActivity receives
            // it as text under PREVIOUS_JSON_STRING, so the key names must match what that screen
            // and the server read.
            JSONObject jsonString=new JSONObject();
            jsonString.put("FunctionName", "GetStaffSalarySchoolAdmin");
            jsonString.put("User_Plateform", "App");
            jsonString.put("years", yearName);
            jsonString.put("months", monthId);
            jsonString.put("staff_id", staffId);
            // The school code is read from preferences at submit time rather than being cached on
            // this screen.
            jsonString.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            Intent intent = new Intent(mContext, SAPayRollStaffPayScaleListActivity.class);
            intent.putExtra("PREVIOUS_JSON_STRING", jsonString.toString());
            intent.putExtra("EMPNAME",staffName);
            startActivity(intent);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void showMonthDialog() {
        // monthDataList is filled in initView, so this guard only trips if building that list
        // threw.
        if (monthDataList == null || monthDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        // The dialog has no title, a transparent background so the layout's own shape shows, a 0.7
        // dim behind it, and is centred. Back or an outside touch closes it, leaving the previous
        // choice unchanged.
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
        RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_month));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter calls back with the tapped MonthBeans. The cast below has to match the
        // element type of the list handed to the adapter.
        recyclerView.setAdapter(new SAPayRollStaffAttendanceMonthListDropDownAdapter(mContext, monthDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                MonthBeans result = (MonthBeans) data;
                dialogCourse.dismiss();
                // Both the id and the name are overwritten on each pick. The label then shows the
                // name while submit sends the id.
                monthId = String.valueOf(result.getMonthId());
                monthName = String.valueOf(result.getMonthName());
                txtSelectMonth.setText(monthName);
            }
        }));

    }

    private void showYearDialog() {
        if (yearDataList == null || yearDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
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
        RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_year));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new SAPayRollStaffAttendanceYearListDropDownAdapter(mContext, yearDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                // The year adapter passes back an Integer. toString gives its plain digits, which
                // become both the label text and the "years" value in submit.
                Integer result = (Integer) data;
                dialogCourse.dismiss();
                yearName = result.toString();
                txtSelectYear.setText(yearName);
            }
        }));

    }

    private void showStaffDialog() {
        // Because staffDataList is only ever assigned a non-empty list, reaching here means it is
        // still null. Each tap then shows the toast and also starts a fresh request, which is the
        // retry path that the failure toast points to.
        if (staffDataList == null || staffDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            if (staffDataList == null) {
                callWebServiceForGetStaffList();
            }
            return;
        }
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
        RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_employee_name));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The callback receives the tapped Datum and closes the dialog before storing its id and
        // name.
        recyclerView.setAdapter(new SAPayRollStaffAttendanceStaffListDropDownAdapter(mContext, staffDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                SAPayrollStaffAttenStaffListResponse.Datum result = (SAPayrollStaffAttenStaffListResponse.Datum) data;
                dialogCourse.dismiss();
                staffId = String.valueOf(result.getFldStaffId());
                staffName = String.valueOf(result.getFldStaffName());
                txtSelectEmployeeName.setText(staffName);
            }
        }));
    }

    //getYearForSchool
    private void callWebServiceForGetYearList() {
        try {
            // This request sends only the function name, with no school code, unlike the staff
            // request.
            JSONObject jsonString = new JSONObject();
            jsonString.put("FunctionName", "getYearForSchool");
            // This four-argument ProgressDialog.show creates an indeterminate dialog that cannot
            // be cancelled. Both callbacks capture it and dismiss it, whether the call succeeds or
            // fails.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // A service is created from the shared Retrofit instance, and the JSON is flattened
            // into a map for the call. enqueue returns at once, and Retrofit on Android delivers
            // the callbacks on the main thread.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminPayrollStaffAttenYearListRequest(new ConvertJsonToMap().jsonToMap(jsonString)).enqueue(new Callback<SAPayrollStaffAttenYearListResponse>() {
                @Override
                public void onResponse(Call<SAPayrollStaffAttenYearListResponse> call, Response<SAPayrollStaffAttenYearListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only a 200 reply with a body and at least one year replaces yearDataList.
                    // Any other reply leaves it as it was, without telling the user.
                    if (response.code() == 200 && response.body() != null) {
                        SAPayrollStaffAttenYearListResponse result = response.body();
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            yearDataList = result.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayrollStaffAttenYearListResponse> call, Throwable throwable) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure only logs. The year dialog will keep reporting no data.
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void callWebServiceForGetStaffList() {
        try {

            JSONObject jsonString = new JSONObject();
            jsonString.put("FunctionName", "STAFF_LIST_BY_SCHOOID");
            // The staff list is scoped to the school code stored in preferences.
            jsonString.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminPayrollStaffAttenStaffListRequest(new ConvertJsonToMap().jsonToMap(jsonString)).enqueue(new Callback<SAPayrollStaffAttenStaffListResponse>() {
                @Override
                public void onResponse(Call<SAPayrollStaffAttenStaffListResponse> call, Response<SAPayrollStaffAttenStaffListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Same acceptance rule as the year request: a 200 reply with a non-empty data
                    // list, or nothing changes.
                    if (response.code() == 200 && response.body() != null) {
                        SAPayrollStaffAttenStaffListResponse result = response.body();
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            staffDataList = result.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayrollStaffAttenStaffListResponse> call, Throwable throwable) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    throwable.printStackTrace();
                    // Because staffDataList stays null after a failure, tapping the employee label
                    // calls this method again, as the message says.
                    CommonUtils.showToast(mContext, "Unable to load employee list. Tap Employee Name to try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
