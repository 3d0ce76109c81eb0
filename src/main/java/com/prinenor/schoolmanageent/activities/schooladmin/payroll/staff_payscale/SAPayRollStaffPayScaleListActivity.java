/*
 * Shows a salary summary for one staff member. The caller passes a ready-made request as a JSON
 * string and a display name. onCreate binds the views and the back button, then sends that JSON as
 * form fields to the pay-scale summary endpoint. The reply's Data object is kept in salDataList
 * and copied field by field into the text views by showDataIntoUI, which runs only from the
 * successful-response callback. Until that callback arrives nothing is filled in, and a failed or
 * non-200 reply leaves the layout's default text in place.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleSummaryResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class SAPayRollStaffPayScaleListActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    /**
     * Intent extra key under which the caller must put the whole request body as a JSON string; it
     * is sent without changes, so it must already hold every field the summary endpoint expects.
     */
    public static final String PREVIOUS_JSON_STRING = "PREVIOUS_JSON_STRING";
    private String jsonString, employeeName;

    private AppCompatTextView txtToolbarTitle, txtEmployeeName, txtTotalDays, txtWorkingDays, txtPresentDays, txtLeaveDays, txtPaidSalary, txtSchoolName, txtStaffName, txtStaffCode, txtDepartmentName, txtStaffTypeName
            , txtBasicSalary, txtHRA, txtDearnessAllowance, txtTransportationAllowances, txtMedicalAllowance, txtPhoneAllowances, txtOtherAllowance, txtExGratia, txtDailyAllowance, txtTotalSalary;
    private AppCompatImageView imgBack;

    /**
     * Set only in onResponse, just before showDataIntoUI reads it; it stays null until a
     * successful reply with data arrives.
     */
    private SAPayRollStaffPayScaleSummaryResponse.Data salDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_payroll_staff_payscale_sumarry);

        // Order matters: initViews reads the intent extras and binds the views that callWebService
        // and, later, showDataIntoUI depend on.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate, makes the layout inflated by
        // setContentView go through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        // Null if the caller did not add this extra, in which case callWebService fails to parse
        // it and sends nothing.
        jsonString = this.getIntent().getStringExtra(PREVIOUS_JSON_STRING);

        // Shown exactly as passed; a missing extra gives null, which the TextView displays as
        // empty.
        employeeName = this.getIntent().getStringExtra("EMPNAME");
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        txtEmployeeName = findViewById(R.id.txtEmployeeName);
        txtTotalDays = findViewById(R.id.txtTotalDays);
        txtWorkingDays = findViewById(R.id.txtWorkingDays);
        txtPresentDays = findViewById(R.id.txtPresentDays);
        txtLeaveDays = findViewById(R.id.txtLeaveDays);
        txtPaidSalary = findViewById(R.id.txtPaidSalary);
        txtSchoolName = findViewById(R.id.txtSchoolName);
        txtStaffName = findViewById(R.id.txtStaffName);
        txtStaffCode = findViewById(R.id.txtStaffCode);
        txtDepartmentName = findViewById(R.id.txtDepartmentName);
        txtStaffTypeName = findViewById(R.id.txtStaffTypeName);
        txtBasicSalary = findViewById(R.id.txtBasicSalary);
        txtHRA = findViewById(R.id.txtHRA);
        txtDearnessAllowance = findViewById(R.id.txtDearnessAllowance);
        txtTransportationAllowances = findViewById(R.id.txtTransportationAllowances);
        txtMedicalAllowance = findViewById(R.id.txtMedicalAllowance);
        txtPhoneAllowances = findViewById(R.id.txtPhoneAllowances);
        txtOtherAllowance = findViewById(R.id.txtOtherAllowance);
        txtExGratia = findViewById(R.id.txtExGratia);
        txtDailyAllowance = findViewById(R.id.txtDailyAllowance);
        txtTotalSalary = findViewById(R.id.txtTotalSalary);

        // The title is fixed text and does not come from the response.
        txtToolbarTitle.setText("Salary Summary");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so no other id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            // Parsing happens before the dialog is created, so a missing or malformed JSON string
            // throws here and is caught below, and neither a dialog nor a request appears.
            JSONObject reqObj = new JSONObject(jsonString);
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // ConvertJsonToMap flattens the parsed JSON into the map that the endpoint method
            // takes as its form fields.
            schoolManagementAPIEndPoint.schoolAdminPayRollStaffPayScaleSummaryRequest(new ConvertJsonToMap().jsonToMap(reqObj)).enqueue(new Callback<SAPayRollStaffPayScaleSummaryResponse>() {
                @Override
                public void onResponse(Call<SAPayRollStaffPayScaleSummaryResponse> call, Response<SAPayRollStaffPayScaleSummaryResponse> response) {
                    // Dismissing first closes the dialog on every reply, including non-200 ones
                    // that show nothing else.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Any other status, an empty body or a body without data leaves the screen
                    // unfilled, with no message to the user.
                    if (response.code() == 200 && response.body() != null) {
                        SAPayRollStaffPayScaleSummaryResponse resObj = response.body();
                        if (resObj != null && resObj.getData() != null) {
                            salDataList = resObj.getData();
                            showDataIntoUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollStaffPayScaleSummaryResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Network errors are only logged, and the screen keeps its layout defaults.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        try {
            txtEmployeeName.setText(employeeName);

            txtTotalDays.setText(String.valueOf(salDataList.getTotaldays()));
            txtWorkingDays.setText(String.valueOf(salDataList.getWorkingdays()));
            txtPresentDays.setText(String.valueOf(salDataList.getPresentdays()));
            txtLeaveDays.setText(String.valueOf(salDataList.getLeavedays()));
            txtPaidSalary.setText(String.valueOf(salDataList.getPaidsalary()));

            // If the reply has no EmpDetails, the next line throws and the catch below logs it,
            // leaving the day counts and paid salary filled but every staff and salary field
            // unset.
            SAPayRollStaffPayScaleSummaryResponse.Data.EmpDetails empDetails = salDataList.getEmpDetails();

            // If a getter returns a null object, String.valueOf shows it as the text "null" rather
            // than throwing.
            txtSchoolName.setText(String.valueOf(empDetails.getSchoolName()));
            txtStaffName.setText(String.valueOf(empDetails.getFldStaffName()));
            txtStaffCode.setText(String.valueOf(empDetails.getFldStaffCode()));
            txtDepartmentName.setText(String.valueOf(empDetails.getDepartmentName()));
            txtStaffTypeName.setText(String.valueOf(empDetails.getStaffTypeName()));
            txtBasicSalary.setText(String.valueOf(empDetails.getSalBasic()));
            txtHRA.setText(String.valueOf(empDetails.getSalHRA()));
            txtDearnessAllowance.setText(String.valueOf(empDetails.getSalDearAllowance()));
            txtTransportationAllowances.setText(String.valueOf(empDetails.getSalTransAllowances()));
            txtMedicalAllowance.setText(String.valueOf(empDetails.getSalMediAllowances()));
            txtPhoneAllowances.setText(String.valueOf(empDetails.getSalPhoneAllowances()));
            txtOtherAllowance.setText(String.valueOf(empDetails.getSalOtherAllowances()));
            txtExGratia.setText(String.valueOf(empDetails.getSalExGratia()));
            txtDailyAllowance.setText(String.valueOf(empDetails.getSalDailyAllowance()));
            txtTotalSalary.setText(String.valueOf(empDetails.getSalTotal()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
