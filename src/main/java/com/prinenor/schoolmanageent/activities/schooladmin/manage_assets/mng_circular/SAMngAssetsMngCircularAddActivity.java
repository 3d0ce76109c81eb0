/*
 * A form screen that either creates a new circular or edits an existing one, chosen by an intent
 * flag, and sends it to the school-management backend. onCreate builds the views, routes clicks to
 * onClick, then starts a background fetch of the status list that the status picker later shows.
 * The date picker and the status picker write into the startDate and statusId fields, which submit
 * reads along with the text boxes. submit validates in a fixed order, builds a JSON body, and
 * hands it to either the add request or the update request. Each request shows a blocking progress
 * dialog and closes the screen only when the server's reply text matches an expected success
 * message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_circular;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularUpdateResponse;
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

/**
 * Handles every click itself through onClick, so each clickable view must be registered in
 * addEventListeners and have a matching case there.
 */
public class SAMngAssetsMngCircularAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in initView and used as the context for toasts, dialogs, preferences and the
     * date picker.
     */
    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtCircularNo, edtCircularByName, edtCircularSubject, edtCircularDetail;
    private AppCompatEditText edtCircularByEmail, edtCircularByContact;
    private AppCompatTextView txtSelectCircularDate, txtSelectCircularPDFFile, txtSelectStatus;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Stays null until the status request returns a non-empty list; showStatusDialog refuses to
     * open while it is null or empty.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * Starts at the current date and is updated by each pick, so the picker reopens at the last
     * chosen date. In edit mode it is not set from the stored date, so the picker still opens at
     * today.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    /**
     * The yyyy-MM-dd text sent as circular_date; filled only by the picker or from the previous
     * record, and submit stops while it is null or empty.
     */
    private String startDate;
    /**
     * statusId is the status code as a string and is what gets sent; statusName only feeds the
     * label.
     */
    private String statusId, statusName;
    /**
     * Read from the "isEdit" extra; true switches the titles, prefills the form and makes submit
     * send an update instead of an add.
     */
    private boolean isEdit;
    private SAMngAssetsMngCircularAllResponse.Datum previousSingleObj;
    /**
     * Extra key under which the caller must put the serialized record to edit whenever isEdit is
     * true.
     */
    public static final String PREVIOUS_CIRCULAR_OBJECT = "PREVIOUS_CIRCULAR_OBJECT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_assets_mng_circular_add);
        // Views must be found before addEventListeners registers clicks on them.
        initView();
        addEventListeners();
        // Fired immediately so the list is usually ready before the user taps the status field;
        // until it returns, tapping shows "No data Found".
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;

        // Extra reading is guarded so a malformed intent is only logged and the screen still opens
        // with whatever was read before the exception.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngAssetsMngCircularAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CIRCULAR_OBJECT);
        }catch (Exception e){
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        edtCircularNo = findViewById(R.id.edtCircularNo);
        edtCircularByName = findViewById(R.id.edtCircularByName);
        txtSelectCircularDate = findViewById(R.id.txtSelectCircularDate);
        edtCircularSubject = findViewById(R.id.edtCircularSubject);
        edtCircularDetail = findViewById(R.id.edtCircularDetail);
        txtSelectCircularPDFFile = findViewById(R.id.txtSelectCircularPDFFile);
        edtCircularByEmail = findViewById(R.id.edtCircularByEmail);
        edtCircularByContact = findViewById(R.id.edtCircularByContact);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode copies every field of the previous record into the form, leaving the PDF label
        // blank.
        if (isEdit){
            txtToolbarTitle.setText("Update Circular");
            btnAdd.setText("UPDATE");

            edtCircularNo.setText(previousSingleObj.getCircularNo());
            edtCircularByName.setText(previousSingleObj.getCircularContactPersonName());
            // Taking the stored date directly lets submit pass the date check without the user
            // opening the picker.
            startDate = previousSingleObj.getCircularDate();
            txtSelectCircularDate.setText(startDate);
            edtCircularSubject.setText(previousSingleObj.getCircularSubject());
            edtCircularDetail.setText(previousSingleObj.getCircularDetail());
            txtSelectCircularPDFFile.setText("");
            edtCircularByEmail.setText(previousSingleObj.getCircularContactPersonEmail());
            edtCircularByContact.setText(previousSingleObj.getCircularContactPersonMobile());

            // Prefilling statusId means submit's status check passes without the picker; status 1
            // gives statusId "1" and label ACTIVE, while any other value, such as 0, gives its own
            // number and the label IN-ACTIVE.
            statusId = String.valueOf(previousSingleObj.getStatus());
            statusName = (previousSingleObj.getStatus().intValue() == 1) ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);
        }else {
            txtToolbarTitle.setText("Add New Circular");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectCircularDate.setOnClickListener(this);
        txtSelectCircularPDFFile.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The case labels compare resource ids, so each case relies on the id of the view
        // registered in addEventListeners.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // The same button drives both modes; only its label and submit's branch differ.
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.txtSelectCircularDate:
                showStartDatePicker();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
        }
    }

    /**
     * Reads the form, stops at the first missing value with a toast, then builds the request body
     * and dispatches to the add or update call depending on isEdit.
     */
    private void submit() {
        // validate
        String strCircularNo = edtCircularNo.getText().toString().trim();
        String strCircularByName = edtCircularByName.getText().toString().trim();
        String strCircularSubject = edtCircularSubject.getText().toString().trim();
        String strCircularDetail = edtCircularDetail.getText().toString().trim();
        String strCircularByEmail = edtCircularByEmail.getText().toString().trim();
        String strCircularByContact = edtCircularByContact.getText().toString().trim();

        // Checks follow the form's order and return at the first failure, so only one toast
        // appears at a time; with both number and subject empty, only the number message shows.
        if (TextUtils.isEmpty(strCircularNo)) {
            CommonUtils.showToast(mContext, "Please enter Circular Number");
            return;
        }

        if (TextUtils.isEmpty(strCircularByName)) {
            CommonUtils.showToast(mContext, "Please enter Circular Name");
            return;
        }

        // Date and status are validated from the stored fields rather than the labels, since the
        // labels are display only.
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select Circular date");
            return;
        }

        if (TextUtils.isEmpty(strCircularSubject)) {
            CommonUtils.showToast(mContext, "Please enter Circular Subject");
            return;
        }

        if (TextUtils.isEmpty(strCircularDetail)) {
            CommonUtils.showToast(mContext, "Please enter Circular Details");
            return;
        }

        if (TextUtils.isEmpty(strCircularByEmail)) {
            CommonUtils.showToast(mContext, "Please enter Circular By Email Address");
            return;
        }

        if (TextUtils.isEmpty(strCircularByContact)) {
            CommonUtils.showToast(mContext, "Please enter Circular By Contact Number");
            return;
        }

        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // api call
        if (CommonUtils.isNetworkAvailable(mContext)) {
            if (isEdit){
                try {
                    // The update body matches the add body except for the FunctionName value and
                    // the extra id of the circular being edited.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "UpdateCircularInSchoolAdmin");
                    jsonObject.put("status", statusId);
                    jsonObject.put("id", previousSingleObj.getCircularId());
                    jsonObject.put("circular_contact_person_email", strCircularByEmail);
                    jsonObject.put("circular_contact_person_mobile", strCircularByContact);
                    jsonObject.put("circular_contact_person_name", strCircularByName);
                    jsonObject.put("circular_detail", strCircularDetail);
                    jsonObject.put("circular_subject", strCircularSubject);
                    jsonObject.put("circular_date", startDate);
                    jsonObject.put("circular_no", strCircularNo);
                    // The school id comes from stored preferences, so the same form posts to
                    // whichever school is currently saved.
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForUpdateCircular(jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "AddCircularInSchoolAdmin");
                    jsonObject.put("status", statusId);
                    jsonObject.put("circular_contact_person_email", strCircularByEmail);
                    jsonObject.put("circular_contact_person_mobile", strCircularByContact);
                    jsonObject.put("circular_contact_person_name", strCircularByName);
                    jsonObject.put("circular_detail", strCircularDetail);
                    jsonObject.put("circular_subject", strCircularSubject);
                    jsonObject.put("circular_date", startDate);
                    jsonObject.put("circular_no", strCircularNo);
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForAddCircular(jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
        }
    }

    /**
     * Converts the JSON to a map with ConvertJsonToMap, builds the endpoint from the
     * application-wide request object and enqueues the call, so the result arrives later in the
     * callbacks.
     */
    private void callWebServiceForAddCircular(JSONObject jsonObject) {
        try {
            // The indeterminate dialog blocks input while the call runs; both callbacks dismiss
            // it, and the isDestroyed check avoids dismissing it after the activity is gone.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            schoolManagementAPIEndPoint.schoolAdminMngCircularAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMngAssetsMngCircularAddResponse>() {
                        @Override
                        public void onResponse(Call<SAMngAssetsMngCircularAddResponse> call,
                                               Response<SAMngAssetsMngCircularAddResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                                mProgressDialog.dismiss();
                            // Only a 200 reply with a body is acted on; any other code just
                            // dismisses the dialog with no message.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngAssetsMngCircularAddResponse jsonResponse = response.body();
                                    if (jsonResponse != null) {
                                        // Success is recognised only by a case-insensitive match
                                        // of the reply text; any other text is shown as a toast
                                        // and the form stays open for correction.
                                        if (jsonResponse.getData().equalsIgnoreCase("CIRCULAR Added Successfully")) {
                                            CommonUtils.showToast(mContext, jsonResponse.getData());
                                            finish();
                                        } else {
                                            CommonUtils.showToast(mContext, jsonResponse.getData());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngAssetsMngCircularAddResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                                mProgressDialog.dismiss();
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the add call but uses the update endpoint and its response type.
     */
    private void callWebServiceForUpdateCircular(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            schoolManagementAPIEndPoint.schoolAdminMngCircularUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMngAssetsMngCircularUpdateResponse>() {
                        @Override
                        public void onResponse(Call<SAMngAssetsMngCircularUpdateResponse> call,
                                               Response<SAMngAssetsMngCircularUpdateResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                                mProgressDialog.dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngAssetsMngCircularUpdateResponse jsonResponse = response.body();
                                    if (jsonResponse != null) {
                                        // Only this exact reply text, ignoring case, counts as
                                        // success and closes the screen.
                                        if (jsonResponse.getData().equalsIgnoreCase("CIRCULAR Updated Successfully")) {
                                            CommonUtils.showToast(mContext, jsonResponse.getData());
                                            finish();
                                        } else {
                                            CommonUtils.showToast(mContext, jsonResponse.getData());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngAssetsMngCircularUpdateResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                                mProgressDialog.dismiss();
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-off list dialog from statusDataList; picking a row stores the chosen status and
     * closes the dialog.
     */
    private void showStatusDialog() {
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        // The transparent window background lets the layout's own background show, while
        // FLAG_DIM_BEHIND with dimAmount 0.7 darkens the screen behind.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        // Back or a tap outside closes the dialog without changing the current status.
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText(getString(R.string.select_status));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter reports a tapped row through callBack, which casts it back to the status
        // item type it was given.
        TeacherLMSStatusAdapter teacherLMSStatusAdapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherLMSStatusResponse.Datum obj = (TeacherLMSStatusResponse.Datum) object;
                dialogCourse.dismiss();
                // The code is stored as a string to match how submit checks and sends it; a code
                // of 1 becomes "1".
                statusId = String.valueOf(obj.getStatusCode());
                statusName = obj.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        });
        recyclerView.setAdapter(teacherLMSStatusAdapter);
    }

    /**
     * Requests the list of selectable statuses and keeps it in statusDataList for
     * showStatusDialog.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body carries only the FunctionName for this request.
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            schoolManagementAPIEndPoint.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherLMSStatusResponse>() {
                        @Override
                        public void onResponse(Call<TeacherLMSStatusResponse> call,
                                               Response<TeacherLMSStatusResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                                mProgressDialog.dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherLMSStatusResponse jsonResponse = response.body();
                                    if (jsonResponse != null) {
                                        // The list is replaced only by a non-empty reply, so an
                                        // empty or null list leaves it null and the picker keeps
                                        // showing "No data Found".
                                        if (jsonResponse.getData() != null && jsonResponse.getData().size() > 0) {
                                            statusDataList = jsonResponse.getData();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                            // A failure leaves statusDataList null; there is no retry, so the
                            // picker stays unavailable until the screen is reopened.
                            if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                                mProgressDialog.dismiss();
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the picker from the calendar's year, zero-based month and day, the same month
     * numbering DatePickerDialog uses.
     */
    private void showStartDatePicker() {
        new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Shared listener kept as a field so each picker opened by showStartDatePicker writes into the
     * same calendar.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored without any offset.
            myCalendarStartDate.set(Calendar.YEAR, year);
            myCalendarStartDate.set(Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The label and startDate are refreshed only after all three calendar fields are set.
            updateStartDateLabel();
        }

    };

    private void updateStartDateLabel() {
        // Uses Locale.US so the digits stay ASCII whatever the device locale; monthOfYear 2 with
        // day 5 formats to text ending in -03-05.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectCircularDate.setText(sdf.format(myCalendarStartDate.getTime()));
        // startDate is formatted the same way as the label, so what the user sees is exactly what
        // gets sent.
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

}
