/*
 * Screen that creates a new staff salary record or edits an existing one, chosen by the boolean
 * "isEdit" intent extra. During onCreate it requests the status list and the school's staff list,
 * and stores them in fields that back two picker dialogs. In edit mode it also fetches the saved
 * record by its salary ID and fills the form. The pickers set staffId and statusId, which submit()
 * requires along with all ten amount fields before it builds an insert or update body. Every
 * request goes through the application's shared Retrofit endpoint behind a progress dialog, and
 * the screen closes after a save only when the server's success message matches the expected text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_attendance.SAPayRollStaffAttendanceStaffListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenStaffListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleSingleViewResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One click handler serves all five clickable views and dispatches on the view ID in onClick.
 */
public class SAPayRollStaffPayScaleAddActivity extends AppCompatActivity implements View.OnClickListener {
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectEmployeeName;
    private AppCompatEditText edtEnterBasicSalary;
    private AppCompatEditText edtEnterHRA;
    private AppCompatEditText edtEnterDearnessAllowance;
    private AppCompatEditText edtEnterTransportationAllowances;
    private AppCompatEditText edtEnterMedicalAllowance;
    private AppCompatEditText edtEnterPhoneAllowances;
    private AppCompatEditText edtEnterDailyAllowance;
    private AppCompatEditText edtEnterExGratia;
    private AppCompatEditText edtEnterOtherAllowance;
    private AppCompatEditText edtEnterTotalSalary;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * Intent extra key under which the caller passes the serialized list row being edited;
     * initView reads it together with "isEdit".
     */
    public static final String PREVIOUS_PAYSCALE_OBJECT = "PREVIOUS_PAYSCALE_OBJECT";

    private Context mContext;
    /**
     * Taken from the "isEdit" extra and false when that extra is absent. It sets the title and
     * button label, whether the saved record is fetched, and whether submit() sends an update or
     * an insert.
     */
    private boolean isEdit;
    /**
     * Row passed in by the caller. In edit mode it supplies the salary ID for the fetch and update
     * bodies, and also the staff name and status that showDataIntoUI displays.
     */
    private SAPayRollStaffPayScaleAllResponse.Datum previousSingleObject;

    /**
     * Assigned only by a successful staff list response that holds at least one item. Otherwise it
     * stays null, and the employee picker then shows a "No data Found" toast instead of opening.
     */
    private List<SAPayrollStaffAttenStaffListResponse.Datum> staffDataList;
    /**
     * staffId is the text sent as "staff_id". It is set either by a tap in the employee picker or
     * by the edit-mode fetch, and submit() stops while it is empty.
     */
    private String staffId, staffName;

    /**
     * Follows the same loading rule as the staff list, but is filled by the status request; it
     * backs the status picker.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * statusId holds the chosen status code as text and is sent as "Sal_Status"; statusName is
     * only shown in the status field.
     */
    private String statusId, statusName;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation for this screen passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_payroll_staff_payscale_add);
        // initView must run before the listeners and the requests, because it assigns mContext and
        // every view field that they use.
        initView();
        addEventListeners();
        // Both list requests are enqueued without waiting on each other, so their responses can
        // arrive in either order; each callback only replaces its own list.
        callWebServiceForGetStatusList();
        callWebServiceForGetStaffList();
    }

    private void initView() {
        // Kept so the anonymous callbacks and dialogs below can use the activity as their Context.
        mContext = SAPayRollStaffPayScaleAddActivity.this;

        // Reading the extras inside try means a failed cast or missing extra is only logged,
        // leaving isEdit false or previousSingleObject null rather than stopping the screen.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObject = (SAPayRollStaffPayScaleAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_PAYSCALE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectEmployeeName = findViewById(R.id.txtSelectEmployeeName);
        edtEnterBasicSalary = findViewById(R.id.edtEnterBasicSalary);
        edtEnterHRA = findViewById(R.id.edtEnterHRA);
        edtEnterDearnessAllowance = findViewById(R.id.edtEnterDearnessAllowance);
        edtEnterTransportationAllowances = findViewById(R.id.edtEnterTransportationAllowances);
        edtEnterMedicalAllowance = findViewById(R.id.edtEnterMedicalAllowance);
        edtEnterPhoneAllowances = findViewById(R.id.edtEnterPhoneAllowances);
        edtEnterDailyAllowance = findViewById(R.id.edtEnterDailyAllowance);
        edtEnterExGratia = findViewById(R.id.edtEnterExGratia);
        edtEnterOtherAllowance = findViewById(R.id.edtEnterOtherAllowance);
        edtEnterTotalSalary = findViewById(R.id.edtEnterTotalSalary);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode relabels the screen and immediately requests the saved record. The form stays
        // empty until that response arrives and showDataIntoUI fills it.
        if (isEdit) {
            txtToolbarTitle.setText("Update Employee Salary");
            btnAdd.setText("UPDATE");

            try {
                JSONObject jsonObject = new JSONObject();
                // The FunctionName value selects the server-side operation; here it asks for one
                // pay scale identified by its salary ID.
                jsonObject.put("FunctionName", "GEtStaffPayScaleByIdSchoolAdmin");
                jsonObject.put("staff_Salary_ID", previousSingleObject.getStaffSalaryID());
                callWebServiceForSingleView(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            txtToolbarTitle.setText("Add Employee Salary");
            btnAdd.setText("ADD");
        }
    }

    /**
     * Every listener is this activity, so all taps end up in onClick.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectEmployeeName.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back and Cancel both finish the activity without saving anything; only Add runs
        // validation and the save request.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectStatus:
                showStatusDialog();
                break;

            case R.id.txtSelectEmployeeName:
                showStaffDialog();
                break;

            case R.id.btnAdd:
                submit();
                break;

            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * Reads every amount field as trimmed text, validates them in on-screen order, then builds a
     * JSON body for either update or insert. Amounts are sent as the raw strings typed. Nothing
     * here parses them as numbers or compares the total with the sum of the parts.
     */
    private void submit() {
        String basicAmount = edtEnterBasicSalary.getText().toString().trim();
        String hra = edtEnterHRA.getText().toString().trim();
        String dearnessAllowance = edtEnterDearnessAllowance.getText().toString().trim();
        String transportationAllowance = edtEnterTransportationAllowances.getText().toString().trim();
        String medicalAllowance = edtEnterMedicalAllowance.getText().toString().trim();
        String phoneAllowance = edtEnterPhoneAllowances.getText().toString().trim();
        String dailyAllowances = edtEnterDailyAllowance.getText().toString().trim();
        String exGratia = edtEnterExGratia.getText().toString().trim();
        String otherAllowance = edtEnterOtherAllowance.getText().toString().trim();
        String totalSalary = edtEnterTotalSalary.getText().toString().trim();

        // Checks stop at the first failure and show a single toast, so the user fixes one field at
        // a time. For example, with no employee picked and every amount blank, only "Please select
        // Employee Name" appears.
        if (TextUtils.isEmpty(staffId)) {
            CommonUtils.showToast(mContext, "Please select Employee Name");
            return;
        }

        // A field that holds only spaces counts as empty because of the trim applied above.
        if (TextUtils.isEmpty(basicAmount)) {
            CommonUtils.showToast(mContext, "Please Enter Basic Salary");
            return;
        }

        if (TextUtils.isEmpty(hra)) {
            CommonUtils.showToast(mContext, "Please Enter HRA");
            return;
        }

        if (TextUtils.isEmpty(dearnessAllowance)) {
            CommonUtils.showToast(mContext, "Please Enter Dearness Allowance");
            return;
        }

        if (TextUtils.isEmpty(transportationAllowance)) {
            CommonUtils.showToast(mContext, "Please Enter Transportation Allowance");
            return;
        }

        if (TextUtils.isEmpty(medicalAllowance)) {
            CommonUtils.showToast(mContext, "Please Enter Medical Allowance");
            return;
        }

        if (TextUtils.isEmpty(phoneAllowance)) {
            CommonUtils.showToast(mContext, "Please Enter Phone Allowance");
            return;
        }

        if (TextUtils.isEmpty(dailyAllowances)) {
            CommonUtils.showToast(mContext, "Please Enter Daily Allowance");
            return;
        }

        if (TextUtils.isEmpty(exGratia)) {
            CommonUtils.showToast(mContext, "Please Enter Ex Gratia");
            return;
        }

        if (TextUtils.isEmpty(otherAllowance)) {
            CommonUtils.showToast(mContext, "Please Enter Other Allowance");
            return;
        }

        if (TextUtils.isEmpty(totalSalary)) {
            CommonUtils.showToast(mContext, "Please Enter Total Salary");
            return;
        }

        // Status is checked last, after all amounts. Like staffId, it can only be filled through
        // its picker or by the edit-mode fetch.
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // Connectivity is checked only after validation passes, so input errors are still reported
        // while offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
            return;
        }

        // Both bodies carry the same salary keys. The update body adds "staff_Salary_ID" from the
        // passed-in row and uses a different FunctionName.
        if (isEdit) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "StaffPayScaleupdateSchoolAdmin");
                jsonObject.put("staff_Salary_ID", previousSingleObject.getStaffSalaryID());
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("staff_id", staffId);
                jsonObject.put("Sal_Basic", basicAmount);
                jsonObject.put("Sal_HRA", hra);
                jsonObject.put("Sal_Dear_Allowance", dearnessAllowance);
                jsonObject.put("Sal_Trans_Allowances", transportationAllowance);
                jsonObject.put("Sal_Medi_Allowances", medicalAllowance);
                jsonObject.put("Sal_Phone_Allowances", phoneAllowance);
                jsonObject.put("Sal_Other_Allowances", otherAllowance);
                jsonObject.put("Sal_Ex_Gratia", exGratia);
                jsonObject.put("Sal_Daily_Allowance", dailyAllowances);
                jsonObject.put("Sal_Total", totalSalary);
                jsonObject.put("Sal_Status", statusId);
                // Every key is sent verbatim as written here, so renaming one changes what the
                // server receives.
                jsonObject.put("device_plateform", "App");
                callWebServiceForUpdateStaffPayScale(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "StaffPayScaleInsertSchoolAdmin");
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("staff_id", staffId);
                jsonObject.put("Sal_Basic", basicAmount);
                jsonObject.put("Sal_HRA", hra);
                jsonObject.put("Sal_Dear_Allowance", dearnessAllowance);
                jsonObject.put("Sal_Trans_Allowances", transportationAllowance);
                jsonObject.put("Sal_Medi_Allowances", medicalAllowance);
                jsonObject.put("Sal_Phone_Allowances", phoneAllowance);
                jsonObject.put("Sal_Other_Allowances", otherAllowance);
                jsonObject.put("Sal_Ex_Gratia", exGratia);
                jsonObject.put("Sal_Daily_Allowance", dailyAllowances);
                jsonObject.put("Sal_Total", totalSalary);
                jsonObject.put("Sal_Status", statusId);
                jsonObject.put("device_plateform", "App");
                callWebServiceForAddStaffPayScale(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the insert body, converted from JSON to a map by ConvertJsonToMap, and shows a
     * progress dialog until the call returns.
     */
    private void callWebServiceForAddStaffPayScale(JSONObject obj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(
                    mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mAPIService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            mAPIService.schoolAdminPayRollStaffPayScaleAddRequest(new ConvertJsonToMap().jsonToMap(obj)).enqueue(new Callback<SAPayRollStaffPayScaleAddResponse>() {
                @Override
                public void onResponse(Call<SAPayRollStaffPayScaleAddResponse> call, Response<SAPayRollStaffPayScaleAddResponse> response) {
                    // The dialog is dismissed before the response is inspected, so it closes on
                    // every outcome, including non-200 codes.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code or an empty body shows nothing further. The dialog closes and
                    // the user stays on the form with the input intact.
                    if (response.code() == 200 && response.body() != null) {
                        SAPayRollStaffPayScaleAddResponse jsonResponse = response.body();
                        if (jsonResponse != null) {
                            // Success is recognized only by this exact message text, with case
                            // ignored. Any other text falls to the error toast and keeps the
                            // screen open for another attempt.
                            if (jsonResponse.getSuccessMessage().equalsIgnoreCase("Staff Salary Inserted Successfully")) {
                                CommonUtils.showToast(mContext, jsonResponse.getSuccessMessage());
                                // Closing the screen returns the user to whatever screen started
                                // this one.
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, jsonResponse.getErrorMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollStaffPayScaleAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Network failures are logged and a toast tells the user the salary was not
                    // saved. The dialog is gone, so pressing the button again resends the request.
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Employee salary could not be saved. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the insert call for the update body. It differs only in the endpoint method, the
     * response type and the success text it expects.
     */
    private void callWebServiceForUpdateStaffPayScale(JSONObject obj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(
                    mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mAPIService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            mAPIService.schoolAdminPayRollStaffPayScaleUpdateRequest(new ConvertJsonToMap().jsonToMap(obj)).enqueue(new Callback<SAPayRollStaffPayScaleUpdateResponse>() {
                @Override
                public void onResponse(Call<SAPayRollStaffPayScaleUpdateResponse> call, Response<SAPayRollStaffPayScaleUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAPayRollStaffPayScaleUpdateResponse jsonResponse = response.body();
                        if (jsonResponse != null) {
                            // The update success check uses its own wording, so changing the
                            // server's message text would route a successful update to the error
                            // toast.
                            if (jsonResponse.getSuccessMessage().equalsIgnoreCase("Staff Salary Updated Successfully")) {
                                CommonUtils.showToast(mContext, jsonResponse.getSuccessMessage());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, jsonResponse.getErrorMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollStaffPayScaleUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // As with insert, a failed call leaves the form filled, so pressing UPDATE
                    // again resends the same values.
                    CommonUtils.showToast(mContext, "Employee salary could not be saved. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the employee picker built from staffDataList. If the list has not loaded or came back
     * empty, only a toast is shown.
     */
    private void showStaffDialog() {
        if (staffDataList == null || staffDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0.7 darkens the activity behind the dialog; it only takes effect
        // together with the FLAG_DIM_BEHIND flag added next.
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        // The dialog is shown first. Its RecyclerView and title are then looked up inside the
        // dialog's own content view, not the activity's layout.
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_employee_name));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports the tapped row through the callback, which closes the dialog and
        // stores that row's ID and name.
        recyclerView.setAdapter(new SAPayRollStaffAttendanceStaffListDropDownAdapter(mContext, staffDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAPayrollStaffAttenStaffListResponse.Datum selectedObject = (SAPayrollStaffAttenStaffListResponse.Datum) object;
                dialogCourse.dismiss();
                // String.valueOf turns the ID into the text later sent as "staff_id"; for example,
                // ID 42 becomes "42".
                staffId = String.valueOf(selectedObject.getFldStaffId());
                staffName = String.valueOf(selectedObject.getFldStaffName());
                txtSelectEmployeeName.setText(staffName);
            }
        }));
    }

    /**
     * Same dialog setup as the employee picker, but backed by statusDataList and the status
     * adapter.
     */
    private void showStatusDialog() {
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherLMSStatusResponse.Datum selectedObject = (TeacherLMSStatusResponse.Datum) object;
                dialogCourse.dismiss();
                // The status code becomes the text sent as "Sal_Status"; for example, code 1
                // becomes "1". The name goes into the status field.
                statusId = String.valueOf(selectedObject.getStatusCode());
                statusName = selectedObject.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        }));
    }

    /**
     * Loads the status options for the picker. The request body carries only the FunctionName.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            // Each request shows its own progress dialog, so in edit mode three dialogs are opened
            // during onCreate, each dismissed by its own callback.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mAPIService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            mAPIService.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse jsonResponse = response.body();
                        // The list is replaced only when the data has at least one item, so an
                        // empty response keeps the previous value, which is null on first load.
                        if (jsonResponse != null && jsonResponse.getData() != null && jsonResponse.getData().size() > 0) {
                            statusDataList = jsonResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure is only logged; tapping the status field later reports "No data
                    // Found".
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the staff for the employee picker, scoped by the school code stored in preferences.
     */
    private void callWebServiceForGetStaffList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "STAFF_LIST_BY_SCHOOID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mAPIService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            mAPIService.schoolAdminPayrollStaffAttenStaffListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAPayrollStaffAttenStaffListResponse>() {
                        @Override
                        public void onResponse(Call<SAPayrollStaffAttenStaffListResponse> call, Response<SAPayrollStaffAttenStaffListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                SAPayrollStaffAttenStaffListResponse jsonResponse = response.body();
                                if (jsonResponse != null && jsonResponse.getData() != null && jsonResponse.getData().size() > 0) {
                                    // The same rule as the status list applies here: an empty or
                                    // missing data list leaves staffDataList untouched.
                                    staffDataList = jsonResponse.getData();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAPayrollStaffAttenStaffListResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Without this list, staffId can still be set in edit mode by
                            // showDataIntoUI, but a new record cannot be started.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the saved pay scale for edit mode. On success it hands the data object to
     * showDataIntoUI; on failure it only logs, leaving the form blank.
     */
    private void callWebServiceForSingleView(JSONObject obj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(
                    mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mAPIService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            mAPIService.schoolAdminPayRollStaffPayScaleSingleViewRequest(new ConvertJsonToMap().jsonToMap(obj)).enqueue(new Callback<SAPayRollStaffPayScaleSingleViewResponse>() {
                @Override
                public void onResponse(Call<SAPayRollStaffPayScaleSingleViewResponse> call, Response<SAPayRollStaffPayScaleSingleViewResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAPayRollStaffPayScaleSingleViewResponse jsonResponse = response.body();
                        // Only a present data object is shown; otherwise the form keeps its empty
                        // fields and titles from initView.
                        if (jsonResponse != null && jsonResponse.getData() != null) {
                            showDataIntoUI(jsonResponse.getData());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollStaffPayScaleSingleViewResponse> call, Throwable t) {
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

    /**
     * Fills every amount field from the fetched record and sets staffId and statusId, so submit()
     * passes its picker checks without the user reopening either dialog. The fetched data supplies
     * the staff ID and amounts. The name and status come from the row passed in.
     */
    private void showDataIntoUI(SAPayRollStaffPayScaleSingleViewResponse.Data data) {
        try {
            staffId = String.valueOf(data.getStaffID());
            // The display name is taken from the passed-in row, while the ID beside it comes from
            // the fetched data.
            staffName = previousSingleObject.getFldStaffName();
            txtSelectEmployeeName.setText(staffName);
            // Each getter's value is turned into text with String.valueOf. That text is sent back
            // unchanged on update unless the user edits it.
            edtEnterBasicSalary.setText(String.valueOf(data.getSalBasic()));
            edtEnterHRA.setText(String.valueOf(data.getSalHRA()));
            edtEnterDearnessAllowance.setText(String.valueOf(data.getSalDearAllowance()));
            edtEnterTransportationAllowances.setText(String.valueOf(data.getSalTransAllowances()));
            edtEnterMedicalAllowance.setText(String.valueOf(data.getSalMediAllowances()));
            edtEnterPhoneAllowances.setText(String.valueOf(data.getSalPhoneAllowances()));
            edtEnterDailyAllowance.setText(String.valueOf(data.getSalDailyAllowance()));
            edtEnterExGratia.setText(String.valueOf(data.getSalExGratia()));
            edtEnterOtherAllowance.setText(String.valueOf(data.getSalOtherAllowances()));
            edtEnterTotalSalary.setText(String.valueOf(data.getSalTotal()));
            // Status is read from the passed-in row. A value of 1 gives statusId "1" shown as
            // "ACTIVE", and any other value, for example 0, gives "0" shown as "IN-ACTIVE".
            statusId = String.valueOf(previousSingleObject.getSalStatus());
            statusName = previousSingleObject.getSalStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);
        } catch (Exception e) {
            // An exception part way through leaves the earlier fields filled and the later ones as
            // they were; it is only logged.
            e.printStackTrace();
        }
    }

}
