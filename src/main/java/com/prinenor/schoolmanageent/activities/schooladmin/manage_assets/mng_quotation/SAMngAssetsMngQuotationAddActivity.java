/*
 * Lets a school admin create a new quotation or edit an existing one, then sends it to the server
 * and closes the screen when the server confirms. onCreate reads the intent extras and pre-fills
 * the form in edit mode, wires every clickable view to onClick, and starts loading the status list
 * in the background. The date pickers and the status dialog write into the shared fields
 * startDate, endDate and statusId, which submit reads instead of the text views. submit validates
 * the form and builds a JSON body whose FunctionName selects add or update, and the matching web
 * service method sends it as a map through Retrofit.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_quotation;

import android.annotation.SuppressLint;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single activity that acts as its own click listener; the edit or add mode is fixed once in
 * initView and decides the titles, the pre-filled values and which request submit sends.
 */
public class SAMngAssetsMngQuotationAddActivity extends AppCompatActivity implements View.OnClickListener {
    //region Initialization of Parameter
    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtQuotationNo;
    private AppCompatTextView txtSelectQuotationStartDate, txtSelectQuotationEndDate;
    /**
     * Hold the dates that are actually sent; set either from the pickers as yyyy-MM-dd text or, in
     * edit mode, from the server strings exactly as received.
     */
    private String startDate, endDate;
    private AppCompatEditText edtQuotationSubject;
    private AppCompatEditText edtQuotationDetails;
    private AppCompatEditText edtContactPersonName;
    private AppCompatEditText edtQuotationContact;
    private AppCompatEditText edtContactContactEmail;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * Stays null until the status request returns a non-empty list, and showStatusDialog refuses
     * to open while it is null or empty.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * statusId is the value posted as "status"; in add mode it stays null until the user picks a
     * status, which makes submit stop with a toast.
     */
    private String statusId, statusName;

    /**
     * Read from the boolean extra "isEdit", defaulting to false, so a plain launch opens the add
     * form.
     */
    private boolean isEdit;
    /**
     * Intent extra key under which the caller passes the Serializable quotation to edit.
     */
    public static final String PREVIOUS_QUOTATION_OBJECT = "PREVIOUS_QUOTATION_OBJECT";
    /**
     * In edit mode this supplies the pre-filled values and the quotation id sent with the update
     * request.
     */
    private SAMngAssetsMngQuotationAllResponse.Datum previousSingleObj;
    //endregion

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_assets_mng_quotation_add);

        // initView must run before addEventListeners because the listeners are attached to the
        // views it looks up.
        initView();
        addEventListeners();

        // Started immediately so the status choices are normally loaded before the user opens the
        // status dialog; a loading dialog covers the screen meanwhile.
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to views in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    //endregion

    //region Normal Methods
    private void initView() {
        mContext = this;

        // Any exception while reading or casting the extras is only printed, and the screen
        // continues with whatever values were set before it.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngAssetsMngQuotationAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_QUOTATION_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);

        edtQuotationNo = findViewById(R.id.edtQuotationNo);

        txtSelectQuotationStartDate = findViewById(R.id.txtSelectQuotationStartDate);
        txtSelectQuotationEndDate = findViewById(R.id.txtSelectQuotationEndDate);

        edtQuotationSubject = findViewById(R.id.edtQuotationSubject);

        edtQuotationDetails = findViewById(R.id.edtQuotationDetails);

        edtContactPersonName = findViewById(R.id.edtContactPersonName);

        edtQuotationContact = findViewById(R.id.edtQuotationContact);

        edtContactContactEmail = findViewById(R.id.edtContactContactEmail);

        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode changes the title and button text and copies the existing quotation into the
        // form and the shared fields.
        if (isEdit) {
            txtToolbarTitle.setText("Update Quotation");
            btnAdd.setText("UPDATE");

            edtQuotationNo.setText(previousSingleObj.getQuotNo());
            // Dates are copied as the server sent them, while the Calendar fields stay at the
            // current date, so the pickers open on today rather than on these dates.
            startDate = previousSingleObj.getQuotStartDate();
            endDate = previousSingleObj.getQuotEndDate();
            txtSelectQuotationStartDate.setText(startDate);
            txtSelectQuotationEndDate.setText(endDate);
            // In edit mode subject, details, contact name, number and email start from the
            // existing quotation.
            edtQuotationSubject.setText(previousSingleObj.getQuotSubject());
            edtQuotationDetails.setText(previousSingleObj.getQuotDetail());
            edtContactPersonName.setText(previousSingleObj.getQuotContactPersonName());
            edtQuotationContact.setText(previousSingleObj.getQuotContactPersonMobile());
            edtContactContactEmail.setText(previousSingleObj.getQuotContactPersonEmail());
            // The numeric status becomes the string sent back; a status of 1 is labelled ACTIVE
            // and any other value IN-ACTIVE, so status 0 gives statusId "0" and the label
            // IN-ACTIVE.
            statusId = String.valueOf(previousSingleObj.getStatus());
            statusName = (previousSingleObj.getStatus() == 1) ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);

        } else {
            txtToolbarTitle.setText("Add New Quotation");
            btnAdd.setText("ADD");
        }
    }

    /**
     * All six clickable views share this activity as their listener, so any new button must also
     * get a case in onClick.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectQuotationStartDate.setOnClickListener(this);
        txtSelectQuotationEndDate.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; the back arrow and Cancel both close the screen
        // without sending anything.
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
            }
            break;
            case R.id.btnAdd: {
                submit();
            }
            break;
            case R.id.btnCancel: {
                finish();
            }
            break;
            case R.id.txtSelectQuotationStartDate: {
                showStartDatePicker();
            }
            break;
            case R.id.txtSelectQuotationEndDate: {
                showEndDatePicker();
            }
            break;
            case R.id.txtSelectStatus: {
                showStatusDialog();
            }
            break;
        }
    }

    /**
     * Reads every field trimmed, so input made only of spaces counts as empty.
     */
    private void submit() {
        final String quotNo = edtQuotationNo.getText().toString().trim();
        txtSelectQuotationStartDate = findViewById(R.id.txtSelectQuotationStartDate);
        txtSelectQuotationEndDate = findViewById(R.id.txtSelectQuotationEndDate);
        final String subject = edtQuotationSubject.getText().toString().trim();
        final String details = edtQuotationDetails.getText().toString().trim();
        final String contactName = edtContactPersonName.getText().toString().trim();
        final String contactNumber = edtQuotationContact.getText().toString().trim();
        final String contactEmail = edtContactContactEmail.getText().toString().trim();
        txtSelectStatus = findViewById(R.id.txtSelectStatus);

        // Checks run in form order and each failure shows one toast and returns, so the user sees
        // only the first missing field.
        if (TextUtils.isEmpty(quotNo)) {
            CommonUtils.showToast(mContext, "Please enter Quotation Number");
            return;
        }

        // Dates are checked through the startDate and endDate fields rather than the labels, so a
        // date counts as filled only after a picker selection or an edit-mode pre-fill.
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select Quotation start date");
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select Quotation end date");
            return;
        }

        if (TextUtils.isEmpty(subject)) {
            CommonUtils.showToast(mContext, "Please enter Quotation Subject Name");
            return;
        }

        if (TextUtils.isEmpty(details)) {
            CommonUtils.showToast(mContext, "Please enter Quotation Details");
            return;
        }

        if (TextUtils.isEmpty(contactName)) {
            CommonUtils.showToast(mContext, "Please enter Quotation Contact Person Name");
            return;
        }

        if (TextUtils.isEmpty(contactNumber)) {
            CommonUtils.showToast(mContext, "Please enter Quotation Contact Person Number");
            return;
        }

        if (TextUtils.isEmpty(contactEmail)) {
            CommonUtils.showToast(mContext, "Please enter Quotation Contact Person Email Address");
            return;
        }

        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // The network check comes after validation, so an offline user is first told about missing
        // fields and no request is built.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
            return;
        }

        // The update payload carries the same keys as the add payload, plus "id" taken from the
        // quotation being edited and a different FunctionName.
        if (isEdit) {
            try {
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("FunctionName", "UpdateQuotationInSchoolAdmin");
                mJsonObject.put("status", statusId);
                mJsonObject.put("id", previousSingleObj.getQuotId());
                mJsonObject.put("quot_contact_person_email", contactEmail);
                mJsonObject.put("quot_contact_person_mobile", contactNumber);
                mJsonObject.put("quot_contact_person_name", contactName);
                mJsonObject.put("quot_detail", details);
                mJsonObject.put("quot_subject", subject);
                mJsonObject.put("quot_end_date", endDate);
                mJsonObject.put("quot_start_date", startDate);
                mJsonObject.put("quot_no", quotNo);
                // The school code comes from stored preferences, not from the form.
                mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForUpdateQuotation(mJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("FunctionName", "AddQuotationInSchoolAdmin");
                mJsonObject.put("status", statusId);
                mJsonObject.put("quot_contact_person_email", contactEmail);
                mJsonObject.put("quot_contact_person_mobile", contactNumber);
                mJsonObject.put("quot_contact_person_name", contactName);
                mJsonObject.put("quot_detail", details);
                mJsonObject.put("quot_subject", subject);
                mJsonObject.put("quot_end_date", endDate);
                mJsonObject.put("quot_start_date", startDate);
                mJsonObject.put("quot_no", quotNo);
                mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForAddQuotation(mJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion

    //region Web Service Methods
    private void callWebServiceForAddQuotation(JSONObject mJsonObject) {
        try {
            // Shows an indeterminate loading dialog; both callbacks dismiss it first, so it never
            // stays open after the call ends.
            @SuppressLint("StaticFieldLeak") final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // A Retrofit service is created on each call from the request queue held by the
            // application instance.
            SchoolManagementAPIEndPoint mSchoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            // The endpoint takes a parameter map, so the JSON body is converted into a Map before
            // the call is built.
            Map<String, Object> mParams = new ConvertJsonToMap().jsonToMap(mJsonObject);
            Call<SAMngAssetsMngQuotationAddResponse> mCall = mSchoolManagementAPIEndPoint.schoolAdminMngQuotationAddRequest(mParams);
            mCall.enqueue(new Callback<SAMngAssetsMngQuotationAddResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngQuotationAddResponse> call, Response<SAMngAssetsMngQuotationAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only an HTTP 200 with a body is handled; any other code just closes the
                    // loading dialog with no message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngAssetsMngQuotationAddResponse mSAMngAssetsMngQuotationAddResponse = response.body();
                            if (mSAMngAssetsMngQuotationAddResponse != null) {
                                // Success is recognised only when the data text equals this exact
                                // message, ignoring case; then it is shown and the screen closes,
                                // otherwise the server text is shown and the form stays open for
                                // correction.
                                if (mSAMngAssetsMngQuotationAddResponse.getData().equalsIgnoreCase("QUOTATION Added Successfully")) {
                                    CommonUtils.showToast(mContext, mSAMngAssetsMngQuotationAddResponse.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, mSAMngAssetsMngQuotationAddResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngQuotationAddResponse> call, Throwable t) {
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
     * Same flow as the add request, differing only in endpoint, response type and the success
     * message it compares against.
     */
    private void callWebServiceForUpdateQuotation(JSONObject mJsonObject) {
        try {
            @SuppressLint("StaticFieldLeak") final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint mSchoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            Map<String, Object> mParams = new ConvertJsonToMap().jsonToMap(mJsonObject);
            Call<SAMngAssetsMngQuotationUpdateResponse> mCall = mSchoolManagementAPIEndPoint.schoolAdminMngQuotationUpdateRequest(mParams);
            mCall.enqueue(new Callback<SAMngAssetsMngQuotationUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngQuotationUpdateResponse> call, Response<SAMngAssetsMngQuotationUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngAssetsMngQuotationUpdateResponse mSAMngAssetsMngQuotationUpdateResponse = response.body();
                            if (mSAMngAssetsMngQuotationUpdateResponse != null) {
                                // Only this exact update message, ignoring case, closes the
                                // screen; any other text leaves the form open.
                                if (mSAMngAssetsMngQuotationUpdateResponse.getData().equalsIgnoreCase("QUOTATION Updated Successfully")) {
                                    CommonUtils.showToast(mContext, mSAMngAssetsMngQuotationUpdateResponse.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, mSAMngAssetsMngQuotationUpdateResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngQuotationUpdateResponse> call, Throwable t) {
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
     * Opens a list dialog of statuses loaded at start-up, or shows a toast when none have arrived
     * yet.
     */
    private void showStatusDialog() {
        if ((statusDataList == null) || (statusDataList.size() == 0)) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        // A transparent window background lets the layout's own shape show, and a 0.7 dim with
        // FLAG_DIM_BEHIND darkens the form behind the centred dialog.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        // Back press or a tap outside closes the dialog without changing the current status.
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        // Views are looked up after setContentView, from the dialog rather than the activity,
        // because the list lives in the dialog layout.
        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The picked item closes the dialog and replaces statusId with its code as a string, so
        // code 1 becomes "1", and updates the label with its name.
        TeacherLMSStatusAdapter teacherLMSStatusAdapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object model) {
                TeacherLMSStatusResponse.Datum datum = (TeacherLMSStatusResponse.Datum) model;
                dialogCourse.dismiss();

                statusId = String.valueOf(datum.getStatusCode());
                statusName = datum.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        });
        recyclerView.setAdapter(teacherLMSStatusAdapter);
    }

    private void callWebServiceForGetStatusList() {
        try {
            JSONObject mJsonObject = new JSONObject();
            // The status list request sends only a FunctionName and no school id.
            mJsonObject.put("FunctionName", "FILL_STATUS_ALL");

            @SuppressLint("StaticFieldLeak") final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint mSchoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            Map<String, Object> mParams = new ConvertJsonToMap().jsonToMap(mJsonObject);
            Call<TeacherLMSStatusResponse> mCall = mSchoolManagementAPIEndPoint.teacherLMSStatusListRequest(mParams);
            mCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse mTeacherLMSStatusResponse = response.body();
                            // The list is kept only when it has at least one entry, so an empty
                            // reply leaves statusDataList null and the dialog keeps refusing to
                            // open.
                            if (mTeacherLMSStatusResponse != null && mTeacherLMSStatusResponse.getData() != null && mTeacherLMSStatusResponse.getData().size() > 0) {
                                statusDataList = mTeacherLMSStatusResponse.getData();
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
    //endregion

    //region Other Listeners and Methods
    final Calendar myCalendarStartDate = Calendar.getInstance();
    /**
     * Each Calendar starts at the current date and keeps the last picked date, so reopening a
     * picker shows the previous choice.
     */
    final Calendar myCalendarEndDate = Calendar.getInstance();

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so the picked values are stored
     * without any adjustment.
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
     * Mirrors the end-date listener but writes to the start Calendar and label.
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

    private void showStartDatePicker() {
        // The picker opens on the year, month and day held in the start Calendar.
        new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate.get(Calendar.YEAR),
                myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showEndDatePicker() {
        // The picker opens on the year, month and day held in the end Calendar.
        new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate.get(Calendar.YEAR),
                myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Formats the picked date as yyyy-MM-dd, so month index 2 with day 5 becomes "-03-05", and
     * writes the same text to the label and to startDate so the shown value is the one sent.
     */
    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps ASCII digits in the sent date whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectQuotationStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Same formatting for the end date, writing both the label and endDate.
     */
    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectQuotationEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }
    //endregion
}
