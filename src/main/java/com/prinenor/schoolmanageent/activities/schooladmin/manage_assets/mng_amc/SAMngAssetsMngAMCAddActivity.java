/*
 * Form screen that creates a new annual maintenance contract (AMC) record or updates an existing
 * one through the school admin web service. onCreate wires the views, fills them from the intent's
 * record when the isEdit extra is true, and starts fetching the status options in the background.
 * Date pickers and the status dialog write the chosen values into startDate, endDate and statusId,
 * which submit reads together with the text fields. submit checks every field in a fixed order,
 * then builds a JSON request whose FunctionName picks add or update. The screen closes only when
 * the server returns its exact success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_amc;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngAssetsMngAMCAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key for the Serializable record to edit; read together with the boolean
     * "isEdit" extra, and needed whenever that flag is true.
     */
    public static final String PREVIOUS_AMC_OBJECT = "PREVIOUS_AMC_OBJECT";

    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtAMCNo;
    private AppCompatEditText edtAMCName;
    private AppCompatEditText edtAMCShortDescription;
    private AppCompatTextView txtSelectStartDate;
    private AppCompatTextView txtSelectEndDate;
    private AppCompatEditText edtAMCValue;
    private AppCompatEditText edtSupplierName;
    private AppCompatEditText edtSupplierContact;
    private AppCompatEditText edtSupplierEmail;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * Chooses the flow: true fills the form from previousSingleObj and sends an update request
     * with its id; false starts with an empty form and sends an add request.
     */
    private boolean isEdit;

    /**
     * Record being edited; only read when isEdit is true, to prefill the form and to supply the id
     * of the update request.
     */
    private SAMngAssetsMngAMCAllResponse.Datum previousSingleObj;
    /**
     * Status options from the server; stays null until the request made in onCreate succeeds, and
     * showStatusDialog refuses to open while it is null or empty.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * Value sent as amc_status; set either from the edited record or from the status dialog, and
     * submit refuses to send while it is empty.
     */
    private String statusId;
    private String statusName;
    /**
     * Dates in yyyy-MM-dd form as sent to the server; they come from the edited record or from the
     * date pickers, and submit checks these fields, not the label text.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_assets_mng_amc_add);
        initView();
        addEventListeners();
        // Runs after initView so mContext is set before the loading dialog is shown; the list
        // arrives asynchronously, so the status picker has no entries until the response returns.
        callWebServiceForGetStatusList();
    }

    /**
     * ViewPump
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Initialize Layout
     */
    private void initView() {
        mContext = this;

        // Extras are read before the views are populated because the isEdit branch below depends
        // on both values; an exception here leaves isEdit false and the form opens in add mode.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngAssetsMngAMCAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_AMC_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        edtAMCNo = findViewById(R.id.edtAMCNo);
        edtAMCName = findViewById(R.id.edtAMCName);
        edtAMCShortDescription = findViewById(R.id.edtAMCShortDescription);
        txtSelectStartDate = findViewById(R.id.txtSelectStartDate);
        txtSelectEndDate = findViewById(R.id.txtSelectEndDate);
        edtAMCValue = findViewById(R.id.edtAMCValue);
        edtSupplierName = findViewById(R.id.edtSupplierName);
        edtSupplierContact = findViewById(R.id.edtSupplierContact);
        edtSupplierEmail = findViewById(R.id.edtSupplierEmail);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode expects previousSingleObj to be present, since the branch below dereferences
        // it without a null check.
        if (isEdit) {
            txtToolbarTitle.setText("Update AMC");
            btnAdd.setText("UPDATE");

            edtAMCNo.setText(previousSingleObj.getAmcNo());
            edtAMCName.setText(previousSingleObj.getAmcName());
            // Description, value and supplier fields start empty even in edit mode, so the user
            // has to fill them again before submit will accept the form.
            edtAMCShortDescription.setText("");
            startDate = previousSingleObj.getAmcStartDate();
            endDate = previousSingleObj.getAmcEndDate();
            txtSelectStartDate.setText(startDate);
            txtSelectEndDate.setText(endDate);
            edtAMCValue.setText("");
            edtSupplierName.setText("");
            edtSupplierContact.setText("");
            edtSupplierEmail.setText("");

            // The numeric status becomes the string statusId that is sent back unchanged; for
            // example a stored status of 0 gives statusId "0" and the label "IN-ACTIVE", while
            // only 1 shows "ACTIVE".
            statusId = String.valueOf(previousSingleObj.getAmcStatus());
            statusName = previousSingleObj.getAmcStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);
        } else {
            txtToolbarTitle.setText("Add New AMC");
            btnAdd.setText("ADD");
        }
    }

    /**
     * Add Event Listener
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStartDate.setOnClickListener(this);
        txtSelectEndDate.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in addEventListeners; the back arrow and Cancel both close
        // the screen without saving anything.
        switch (v.getId()) {

            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectStartDate:
                showStartDatePicker();
                break;

            case R.id.txtSelectEndDate:
                showEndDatePicker();
                break;

            case R.id.txtSelectStatus:
                showStatusDialog();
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
     * Reads and trims the text fields, validates them one at a time, and stops at the first empty
     * one with a toast naming it. Only when all ten checks pass and the network is up does it
     * build the request and hand it to the add or update call.
     */
    private void submit() {

        String amcNo = edtAMCNo.getText().toString().trim();
        String amcName = edtAMCName.getText().toString().trim();
        String amcDescription = edtAMCShortDescription.getText().toString().trim();
        String amcValue = edtAMCValue.getText().toString().trim();
        String supplierName = edtSupplierName.getText().toString().trim();
        String supplierContact = edtSupplierContact.getText().toString().trim();
        String supplierEmail = edtSupplierEmail.getText().toString().trim();

        // Values are trimmed first, so a field holding only spaces counts as empty and fails its
        // check.
        if (TextUtils.isEmpty(amcNo)) {
            CommonUtils.showToast(mContext, "Please enter AMC Number");
            return;
        }

        if (TextUtils.isEmpty(amcName)) {
            CommonUtils.showToast(mContext, "Please enter AMC Name");
            return;
        }

        if (TextUtils.isEmpty(amcDescription)) {
            CommonUtils.showToast(mContext, "Please enter AMC Description");
            return;
        }

        // The dates and status are checked through their fields rather than through the visible
        // labels, because the labels are only display copies of what the pickers stored.
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select start date");
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select end date");
            return;
        }

        if (TextUtils.isEmpty(amcValue)) {
            CommonUtils.showToast(mContext, "Please enter AMC Value in INR");
            return;
        }

        if (TextUtils.isEmpty(supplierName)) {
            CommonUtils.showToast(mContext, "Please enter Supplier Name");
            return;
        }

        if (TextUtils.isEmpty(supplierContact)) {
            CommonUtils.showToast(mContext, "Please enter Supplier Contact");
            return;
        }

        if (TextUtils.isEmpty(supplierEmail)) {
            CommonUtils.showToast(mContext, "Please enter Supplier Email");
            return;
        }

        // statusId remains null in add mode until the user picks an entry in the status dialog, so
        // this check also catches a status list that never loaded.
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // The connectivity check happens after validation, so input errors are reported even while
        // the device is offline.
        if (CommonUtils.isNetworkAvailable(mContext)) {

            if (isEdit) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "UpdateAMCInSchoolAdmin");
                    jsonObject.put("amc_status", statusId);
                    // Only the update request includes the record id; apart from that and
                    // FunctionName, the two payloads carry the same keys.
                    jsonObject.put("id", previousSingleObj.getAmcId());
                    jsonObject.put("amc_supplier_email", supplierEmail);
                    jsonObject.put("amc_supplier_mobile", supplierContact);
                    jsonObject.put("amc_supplier", supplierName);
                    jsonObject.put("amc_value", amcValue);
                    jsonObject.put("amc_end_date", endDate);
                    jsonObject.put("amc_start_date", startDate);
                    jsonObject.put("amc_desc", amcDescription);
                    jsonObject.put("amc_name", amcName);
                    jsonObject.put("amc_no", amcNo);
                    // The school code is read from saved preferences at send time and tells the
                    // server which school the record belongs to.
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForUpdateAMC(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // Add payload; the server assigns the new record's identity, so no id key is sent.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "AddAMCInSchoolAdmin");
                    jsonObject.put("amc_status", statusId);
                    jsonObject.put("amc_supplier_email", supplierEmail);
                    jsonObject.put("amc_supplier_mobile", supplierContact);
                    jsonObject.put("amc_supplier", supplierName);
                    jsonObject.put("amc_value", amcValue);
                    jsonObject.put("amc_end_date", endDate);
                    jsonObject.put("amc_start_date", startDate);
                    jsonObject.put("amc_desc", amcDescription);
                    jsonObject.put("amc_name", amcName);
                    jsonObject.put("amc_no", amcNo);
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForAddAMC(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
        }
    }

    /**
     * Sends the add request asynchronously and shows a blocking loading dialog until Retrofit
     * calls back on either path.
     */
    private void callWebServiceForAddAMC(JSONObject jsonObject) {
        try {

            // The dialog is final so both callbacks can dismiss it; each callback checks isShowing
            // before dismissing.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is turned into a map before being passed to the endpoint method, so
            // every key put in submit becomes one request field.
            Call<SAMngAssetsMngAMCAddResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngAMCAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            mCall.enqueue(new Callback<SAMngAssetsMngAMCAddResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngAMCAddResponse> call, Response<SAMngAssetsMngAMCAddResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 status or an empty body just dismisses the dialog and shows
                    // nothing, leaving the form open for another try.
                    if (response.code() == 200 && response.body() != null) {

                        SAMngAssetsMngAMCAddResponse res = response.body();
                        if (res != null) {

                            // Success is recognised only by this exact message text, compared
                            // without regard to case; any other message is shown as a toast and
                            // the form stays open so the user can correct it.
                            if (res.getData().equalsIgnoreCase("AMC Added Successfully")) {
                                CommonUtils.showToast(mContext, res.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, res.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngAMCAddResponse> call, Throwable t) {
                    // On a transport failure the error is logged and the user is told the AMC was not saved.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to add AMC, please try again");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request and response flow as callWebServiceForAddAMC, but it calls the update endpoint
     * and waits for its own success text.
     */
    private void callWebServiceForUpdateAMC(JSONObject jsonObject) {
        try {

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngAssetsMngAMCUpdateResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngAMCUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            mCall.enqueue(new Callback<SAMngAssetsMngAMCUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngAMCUpdateResponse> call, Response<SAMngAssetsMngAMCUpdateResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // As on the add path, an unexpected status code or missing body leaves the
                    // screen open with no message.
                    if (response.code() == 200 && response.body() != null) {

                        SAMngAssetsMngAMCUpdateResponse res = response.body();
                        if (res != null) {

                            // Matching this text is the only way the update path closes the
                            // screen; any other server text is shown and the edit can be retried.
                            if (res.getData().equalsIgnoreCase("AMC Updated Successfully")) {
                                CommonUtils.showToast(mContext, res.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, res.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngAMCUpdateResponse> call, Throwable t) {
                    // On a transport failure the dialog is dismissed first, so the error toast
                    // stays visible and the form can be submitted again.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to update AMC, please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dismissable list dialog over the loaded status options; tapping an entry stores its
     * code and name and closes the dialog.
     */
    private void showStatusDialog() {

        // Covers both the list not loaded yet (null) and a server that returned none, since the
        // load callback only stores non-empty lists.
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the activity behind the dialog to 70% so the list stands out; the flag on the next
        // line turns that dim on.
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

        // The adapter hands the tapped item back through the callback, which is where the choice
        // becomes the form's status.
        TeacherLMSStatusAdapter mAdapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {

                TeacherLMSStatusResponse.Datum model = (TeacherLMSStatusResponse.Datum) obj;
                dialogCourse.dismiss();

                // The numeric status code is stored as a string so submit can check it with
                // TextUtils.isEmpty and send it as is.
                statusId = String.valueOf(model.getStatusCode());
                statusName = model.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Asks the server for every status option with FunctionName FILL_STATUS_ALL; it has no input
     * fields, so it runs once when the screen opens.
     */
    private void callWebServiceForGetStatusList() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherLMSStatusResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A failed or empty reply leaves statusDataList as it was, so a later tap on
                    // the status field shows "No data Found" instead of an empty dialog.
                    if (response.code() == 200 && response.body() != null) {

                        TeacherLMSStatusResponse res = response.body();
                        if (res != null) {

                            // Only a non-empty list is stored, which keeps the null-or-empty check
                            // in showStatusDialog in step with this response.
                            if (res.getData() != null && res.getData().size() > 0) {
                                statusDataList = res.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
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
     * Holds the last picked start date; it starts at the current date and is not seeded from the
     * edited record, so in edit mode the picker opens on today.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();

    private void showStartDatePicker() {
        new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Same role for the end date; the two calendars are separate so picking one date never moves
     * the other.
     */
    final Calendar myCalendarEndDate = Calendar.getInstance();

    private void showEndDatePicker() {
        new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Declared as a field initializer and so created with the activity, before any picker can be
     * shown; it copies the picked day into the end calendar, then reformats the label.
     */
    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendarEndDate.set(Calendar.YEAR, year);
            myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDateLabel();
        }
    };

    /**
     * Mirror of endDatePicker for the start date; it writes only into myCalendarStartDate.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendarStartDate.set(Calendar.YEAR, year);
            myCalendarStartDate.set(Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDateLabel();
        }
    };

    /**
     * Formats the start calendar as yyyy-MM-dd with Locale.US so the digits stay ASCII whatever
     * the device locale is. The picker's month is zero-based, so picking the third month stores 2
     * in MONTH and prints as 03.
     */
    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        // The stored value and the label use the same pattern, so the server receives exactly what
        // the user sees.
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Same formatting as updateStartDateLabel, applied to the end calendar and the endDate field.
     */
    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }
}
