/*
 * Lets a school administrator create a new academic-year record or edit an existing one, chosen by
 * an "isEdit" boolean extra on the launching intent. On creation it reads the intent, wires the
 * views and starts two background requests that fill the session list and the status list used by
 * the picker dialogs. Taps on the text fields open those list dialogs or date pickers, whose
 * callbacks write the chosen ids, names and yyyy-MM-dd dates into fields that submit() reads
 * later. submit() checks those fields in a fixed order and builds a flat JSON request that differs
 * between add and update only in its function name and endpoint. The activity closes itself once
 * the server replies with the exact success text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.academic_year;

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
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year.SAMCAcademicYearAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year.SAMCAcademicYearListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year.SAMCAcademicYearUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the one click listener for all of its interactive views, and onClick tells them apart by
 * view id.
 */
public class SAManageAcademicYearAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Hold the day chosen in each date picker. Both start at the moment the activity is created,
     * so a picker opened for the first time shows today and later openings reopen at the last
     * chosen day. In edit mode they are not set from the stored dates, so they still start at
     * today.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();
    /**
     * Copies the picked year, month and day into myCalendarEndDate and refreshes both the end
     * label and endDate. The calendar's time-of-day fields keep their creation values but are
     * dropped by the date-only format.
     */
    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarEndDate.set(Calendar.YEAR, year);
            myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDateLabel();
        }
    };
    /**
     * Works like endDatePicker, but for the start calendar, the start label and startDate.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarStartDate.set(Calendar.YEAR, year);
            myCalendarStartDate.set(Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDateLabel();
        }
    };
    /**
     * Intent extra key for the serialized list item being edited. It is read together with the
     * "isEdit" boolean extra.
     */
    public static final String PREVIOUS_YEAR_OBJECT = "PREVIOUS_YEAR_OBJECT";
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtDisplayOrder;
    private AppCompatTextView txtSelectAcademicYear;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    private Context mContext;
    /**
     * Set by callWebServiceForGetSession only when the server returns a non-empty list. It stays
     * null otherwise, and showYearDialog treats null as no data.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * Sent as session_id and session_name. They are set by the session picker or, in edit mode,
     * from the edited item, and submit() rejects an empty yearId.
     */
    private String yearId;
    private String yearName;
    /**
     * statusId is sent as status; statusName only feeds the label and is never sent.
     */
    private String statusId;
    private String statusName;
    /**
     * Filled by callWebServiceForGetStatusList under the same non-empty rule as sessionDataList.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * Selects the update branch in submit() and the prefilled form in initViews.
     */
    private boolean isEdit;
    private SAMCAcademicYearListResponse.Datum previousSingleObj;
    /**
     * Dates held as yyyy-MM-dd text with no time part; submit() appends " 00:00:00" before
     * sending. They stay null in add mode until a date is picked.
     */
    private String startDate;
    private String endDate;
    private AppCompatTextView txtSelectStartDate;
    private AppCompatTextView txtSelectEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_ms_mas_add);

        // initViews must run first, because addEventListeners uses the view fields that it
        // assigns.
        initViews();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so view inflation for this activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAManageAcademicYearAddActivity.this;

        // If the serializable extra has the wrong type, the cast throws and the exception is
        // caught here. A missing extra simply leaves previousSingleObj null, and a missing boolean
        // leaves isEdit false.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMCAcademicYearListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_YEAR_OBJECT);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicYear = findViewById(R.id.txtSelectAcademicYear);
        txtSelectStartDate = findViewById(R.id.txtSelectStartDate);
        txtSelectEndDate = findViewById(R.id.txtSelectEndDate);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        edtDisplayOrder = findViewById(R.id.edtDisplayOrder);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // In edit mode the labels, yearId, yearName, statusId, startDate and endDate are filled in
        // from the stored values, so the dates can be kept without picking them again.
        if ( isEdit ) {
            // Every step here shares one try. If a step throws, for example on a null
            // previousSingleObj or a stored date shorter than ten characters, the remaining fields
            // stay unset and neither list request is sent, so both pickers then report no data.
            try {
                txtToolbarTitle.setText("Update School Academic Year");
                btnAdd.setText("UPDATE");

                txtSelectAcademicYear.setText(previousSingleObj.getSessionYearName());
                // The labels show the full stored text, while startDate and endDate keep only the
                // part the request and the date comparison use.
                txtSelectStartDate.setText(previousSingleObj.getFldStartDate());
                txtSelectEndDate.setText(previousSingleObj.getFldEndDate());
                // Keeps the first ten characters. For a stored value that begins with a yyyy-MM-dd
                // date, this gives the same form the pickers produce, which the string comparison
                // in submit() relies on.
                startDate = previousSingleObj.getFldStartDate().substring(0, 10);
                endDate = previousSingleObj.getFldEndDate().substring(0, 10);
                txtSelectStatus.setText(previousSingleObj.getStatus());
                edtDisplayOrder.setText(previousSingleObj.getDisplayOrder().toString());

                // This path takes getSessionId(), while the picker path takes the list item's
                // getId(); submit() sends either one as session_id.
                yearId = String.valueOf(previousSingleObj.getSessionId());
                yearName = previousSingleObj.getSessionYearName();
                // Maps the stored status text back to a code: "Active" in any letter case gives
                // "1" and any other text, such as "Inactive", gives "2".
                statusId = previousSingleObj.getStatus().equalsIgnoreCase("Active") ? "1" : "2";
                statusName = previousSingleObj.getStatus().equalsIgnoreCase("Active") ? "ACTIVE" : "IN-ACTIVE";

                // Lists are loaded in edit mode too, so the admin can still change the year or
                // status of the item.
                callWebServiceForGetSession();
                callWebServiceForGetStatusList();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            txtToolbarTitle.setText("Add School Academic Year");
            btnAdd.setText("ADD");

            // The two requests run at the same time, each with its own progress dialog. A picker
            // opened before its list arrives reports no data.
            callWebServiceForGetSession();
            callWebServiceForGetStatusList();
        }

    }

    private void addEventListeners() {
        // There are seven views in total; all share this activity as listener, and onClick
        // dispatches on their ids.
        imgBack.setOnClickListener(this);
        txtSelectAcademicYear.setOnClickListener(this);
        txtSelectStartDate.setOnClickListener(this);
        txtSelectEndDate.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch ( view.getId() ) {
            case R.id.imgBack:
                // Back and Cancel both close the screen without sending anything, so unsaved
                // choices are lost.
                finish();
                break;
            case R.id.txtSelectAcademicYear:
                showYearDialog();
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
     * Checks the form in a fixed order and stops at the first problem with a toast: year, display
     * order, start date, end date, date order, status, then network. Only when every check passes
     * does it build the request for the add or update call. The display order is sent as trimmed
     * text, with no numeric check here.
     */
    private void submit() {
        if( TextUtils.isEmpty(yearId) ) {
            CommonUtils.showToast(mContext, "Please select academic year");
        }
        else if ( TextUtils.isEmpty(edtDisplayOrder.getText().toString().trim()) ) {
            CommonUtils.showToast(mContext, "Please enter display order");
        }
        else if ( TextUtils.isEmpty(startDate) ){
            CommonUtils.showToast(mContext, "Please Enter Start Session Date");
        }
        else if ( TextUtils.isEmpty(endDate) ){
            CommonUtils.showToast(mContext, "Please Enter End Session Date");
        }
        else if ( endDate.compareTo(startDate) < 0 ){
            CommonUtils.showToast(mContext, "End Session Date cannot be before Start Session Date");
        }
        else if( TextUtils.isEmpty(statusId) ) {
            CommonUtils.showToast(mContext, "Please select status");
        }
        else if ( !CommonUtils.isNetworkAvailable(mContext) ) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
        }
        else {
            // Both branches put the same keys with the same values. They differ only in
            // FunctionName and in which endpoint receives the map.
            if( isEdit ) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("FunctionName", "UpdateSession");
                    object.put("User_Plateform", "App");
                    object.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    object.put("session_name", yearName);
                    object.put("display_order", edtDisplayOrder.getText().toString().trim());
                    object.put("session_id", yearId);
                    object.put("status", statusId);
                    // Midnight is appended because the form only picks whole days, while the
                    // request carries a date and time.
                    object.put("start_date", startDate +" 00:00:00");
                    object.put("end_date", endDate +" 00:00:00");

                    // Returns as soon as the request is queued. The activity stays open until the
                    // response handler decides whether to close it.
                    callWebServiceForUpdateSession(object);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    JSONObject object = new JSONObject();
                    object.put("FunctionName", "AddSession");
                    object.put("User_Plateform", "App");
                    object.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    object.put("session_name", yearName);
                    object.put("display_order", edtDisplayOrder.getText().toString().trim());
                    object.put("session_id", yearId);
                    object.put("status", statusId);
                    object.put("start_date", startDate +" 00:00:00");
                    object.put("end_date", endDate +" 00:00:00");

                    callWebServiceForAddSession(object);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a progress dialog, turns the JSON object into a map with ConvertJsonToMap, and queues
     * the update request. The response handler either closes the screen or leaves the form open
     * for another try.
     */
    private void callWebServiceForUpdateSession(JSONObject object) {
        try {
            // Indeterminate dialog that both callbacks dismiss. The null and isShowing checks skip
            // a dialog that is already gone.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMSMSUpdateSessionRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<SAMCAcademicYearUpdateResponse>() {
                        @Override
                        public void onResponse(Call<SAMCAcademicYearUpdateResponse> call, Response<SAMCAcademicYearUpdateResponse> response) {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // A non-200 code or an empty body only dismisses the dialog, and the
                            // user gets no message.
                            if (response.code() == 200 && response.body() != null) {
                                SAMCAcademicYearUpdateResponse updateResponse = response.body();
                                if (updateResponse != null) {
                                    // Success is recognised only by this exact reply text,
                                    // ignoring letter case. Any other text is shown as a toast,
                                    // and the form stays open.
                                    if ( updateResponse.getData().equalsIgnoreCase("Updated Successfully.") ) {
                                        CommonUtils.showToast(mContext, updateResponse.getData());
                                        finish();
                                    }
                                    else {
                                        CommonUtils.showToast(mContext, updateResponse.getData());
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<SAMCAcademicYearUpdateResponse> call, Throwable t) {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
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
     * Follows the same flow as callWebServiceForUpdateSession, but calls the add endpoint and
     * expects "Added Successfully." as the success text.
     */
    private void callWebServiceForAddSession(JSONObject object) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMSMSAddSessionRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<SAMCAcademicYearAddResponse>() {
                        @Override
                        public void onResponse(Call<SAMCAcademicYearAddResponse> call, Response<SAMCAcademicYearAddResponse> response) {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // As in the update call, a non-200 code or an empty body closes the
                            // dialog silently.
                            if (response.code() == 200 && response.body() != null) {
                                SAMCAcademicYearAddResponse addResponse = response.body();
                                if (addResponse != null) {
                                    if ( addResponse.getData().equalsIgnoreCase("Added Successfully.") ) {
                                        CommonUtils.showToast(mContext, addResponse.getData());
                                        finish();
                                    }
                                    else {
                                        CommonUtils.showToast(mContext, addResponse.getData());
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<SAMCAcademicYearAddResponse> call, Throwable t) {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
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
     * Opens a list dialog of the loaded statuses. If the status request has not returned yet,
     * failed or came back empty, it shows "No data Found" instead.
     */
    private void showStatusDialog() {
        if (null != statusDataList && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            // The transparent window background lets the layout's own shape show, and the window
            // behind is dimmed with a 0.7 dim amount. The dialog closes on back or on an outside
            // tap without changing the selection.
            Objects.requireNonNull(dialogCourse.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
            // The adapter calls back with the tapped item as an Object. It is cast to the status
            // row type, the dialog is closed, and the item's code and name replace any earlier or
            // prefilled status.
            TeacherLMSStatusAdapter teacherLMSStatusAdapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    TeacherLMSStatusResponse.Datum singleItem = (TeacherLMSStatusResponse.Datum)data;
                    dialogCourse.dismiss();

                    // The numeric status code is stored as text, because submit() puts it in the
                    // request as a string.
                    statusId = String.valueOf(singleItem.getStatusCode());
                    statusName =singleItem.getStatusName();

                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(teacherLMSStatusAdapter);
        }
        else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Builds the same kind of dialog as showStatusDialog, but fills it with the loaded sessions
     * and sets yearId and yearName.
     */
    private void showYearDialog() {
        if ( null != sessionDataList && sessionDataList.size() != 0 ) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            Objects.requireNonNull(dialogCourse.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherComplaintsSessionAdapter teacherComplaintsSessionAdapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // Replaces any prefilled year from edit mode, so the request then carries the
                    // list item's id.
                    TeacherComplaintsSessionResponse.Datum singleItem = (TeacherComplaintsSessionResponse.Datum)data;
                    dialogCourse.dismiss();

                    yearId = String.valueOf(singleItem.getId());
                    yearName = singleItem.getSessionYearName();

                    txtSelectAcademicYear.setText(yearName);
                }
            });
            recyclerView.setAdapter(teacherComplaintsSessionAdapter);
        }
        else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens on the day last chosen, which is today before any pick.
     */
    private void showStartDatePicker() {
        DatePickerDialog startDateDialog = new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH));

        // Days before today are disabled. The minimum sits one second below the current time,
        // which still leaves today selectable.
        startDateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        startDateDialog.show();
    }

    private void showEndDatePicker() {
        DatePickerDialog endDateDialog = new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        // The end picker has the same minimum as the start picker, not the chosen start date, so
        // the order of the two dates is enforced only in submit().
        endDateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        endDateDialog.show();
    }

    /**
     * Formats the start calendar as yyyy-MM-dd for both the label and startDate.
     */
    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        // Uses a fixed locale, so digits are always Latin and the field order stays
        // year-month-day.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        // In add mode startDate stays empty until the user picks a start date.
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Does the same as updateStartDateLabel, but for the end calendar, label and field.
     */
    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }

    /**
     * Loads the status choices. Unlike the session request, this request carries only a
     * FunctionName and no school id.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "FILL_STATUS_ALL");

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherLMSStatusResponse>() {
                        @Override
                        public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {
                                TeacherLMSStatusResponse statusListResponse = response.body();
                                if (statusListResponse != null) {
                                    // A null or empty list leaves statusDataList as it was, which
                                    // is null on the first load, so showStatusDialog then reports
                                    // no data.
                                    if (statusListResponse.getData() != null && statusListResponse.getData().size() > 0) {
                                        statusDataList = statusListResponse.getData();
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // On failure the list stays unset and the error is only logged.
                            t.printStackTrace();
                        }
                    });

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sessions for the school code stored in preferences. The key here is fld_school_id,
     * while submit() sends the same code under school_id.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "GetSessionList");
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // This dialog is shown before the status request starts, so two progress dialogs can
            // be on screen at the same time.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsSessionResponse sessionListResponse = response.body();
                                if (sessionListResponse != null) {
                                    // Only a non-empty result replaces sessionDataList. Otherwise
                                    // it stays null, and showYearDialog reports no data.
                                    if (sessionListResponse.getData() != null && sessionListResponse.getData().size() > 0) {
                                        sessionDataList = sessionListResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // The failure leaves sessionDataList unchanged and is only logged.
                            t.printStackTrace();
                        }
                    });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
