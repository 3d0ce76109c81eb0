/*
 * Holds a form that either adds a new payroll holiday or updates an existing one, chosen by the
 * intent's "isEdit" flag and a serialized holiday record passed under PREVIOUS_HOLIDAY_SA_OBJ. On
 * creation it fills the form (prefilled in edit mode) and starts two asynchronous requests that
 * load the academic session list and the status list into fields. The pick-list dialogs read those
 * fields. The date picker and both dialogs write the chosen ids and date back into shared fields.
 * submit() checks these fields, builds a JSON request whose FunctionName depends on the mode, and
 * sends it through the matching web-service method, which finishes the activity only when the
 * server returns its exact success text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll.holiday;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.holiday.SAPayRollHolidayAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.holiday.SAPayRollHolidayListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.holiday.SAPayRollHolidayUpdateResponse;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for every control itself, so addEventListeners registers this activity as the one
 * listener and onClick dispatches on view id.
 */
public class SAPayRollHolidayAddActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Intent extra key for the holiday being edited; callers that set "isEdit" to true are
     * expected to put the record under this key.
     */
    public static final String PREVIOUS_HOLIDAY_SA_OBJ = "PREVIOUS_HOLIDAY_SA_OBJ";
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatEditText edtClassName;
    private AppCompatTextView txtHolidayDate;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * True when the screen updates an existing holiday; it picks the toolbar text, the button
     * label and which request submit() sends.
     */
    private boolean isEdit;
    /**
     * Current form selections as strings sent to the server; submit() treats an empty or null
     * value as "not chosen yet".
     */
    private String sessionId,sessionName,statusId,statusName,holidayDateString;

    /**
     * The holiday record passed in for editing; it is only read when isEdit is true, for
     * prefilling and for the holiday_id of the update request.
     */
    private SAPayRollHolidayListResponse.Datum previousSingleObject;
    /**
     * Status choices from the server; stays null until the status request returns a non-empty
     * list, and showStatusDialog refuses to open while it is null or empty.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * Session choices from the server; filled the same way as statusDataList, and
     * showSessionDialog depends on it in the same way.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;

    /**
     * Set at the start of initView and used by every toast, dialog and request, so initView has to
     * run before any of those.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_payroll_holiday_add);
        initView();
        addEventListeners();
        // Both requests run at once, each with its own progress dialog. Their lists arrive later,
        // so a dialog opened before its response comes back shows "No data Found".
        callWebServiceForGetSession();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView(){
        mContext = this;
        try {
            // A missing flag defaults to false, which gives add mode. Exceptions from reading the
            // extras are only printed, which leaves the fields at their defaults.
            isEdit = getIntent().getBooleanExtra("isEdit",false);
            previousSingleObject = (SAPayRollHolidayListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_HOLIDAY_SA_OBJ);
        }catch (Exception e){
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        edtClassName = findViewById(R.id.edtClassName);
        txtHolidayDate = findViewById(R.id.txtHolidayDate);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd= findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // In edit mode the form and the submit fields are prefilled from previousSingleObject. In
        // add mode everything stays empty until the user picks values.
        if (isEdit) {
            txtToolbarTitle.setText("Update Holiday");
            btnAdd.setText("UPDATE");
            // The numeric status becomes the string sent later as ddlStatus.
            statusId = previousSingleObject.getStatus().toString();
            // A status of 1 is shown as ACTIVE, and every other value as IN-ACTIVE.
            statusName = previousSingleObject.getStatus()==1?"ACTIVE":"IN-ACTIVE";
            // The record carries only the session name, not its id. sessionId therefore starts
            // empty, and submit() stops at the session check until a session is chosen from the
            // dialog.
            sessionId = "";
            sessionName = previousSingleObject.getSessionYearName();
            txtSelectAcademicSession.setText(previousSingleObject.getSessionYearName());
            txtHolidayDate.setText(previousSingleObject.getHolidayDate());
            edtClassName.setText(previousSingleObject.getHolidayReason());
            // Keeps the server's date string as it is. The picker is not seeded from it, so it
            // still opens on today's date unless a date was picked earlier in this screen.
            holidayDateString = previousSingleObject.getHolidayDate();
            txtSelectStatus.setText(statusName);
        } else {
            txtToolbarTitle.setText("Add Holiday");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners(){
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtHolidayDate.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back and Cancel both just finish the activity, with nothing saved. The three text views
        // open pickers, and Add/Update runs submit().
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectAcademicSession:
                showSessionDialog();
                break;
            case R.id.txtHolidayDate:
                showStartDatePicker();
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

    private void submit() {
        // The checks run in form order (session, reason, date, status, network), and the first
        // failure shows a toast and returns. Nothing is sent until all pass.
        if (TextUtils.isEmpty(sessionId)){
            CommonUtils.showToast(mContext,"Please select session");
            return;
        }
        String holidayReason = edtClassName.getText().toString().trim();
        if (TextUtils.isEmpty(holidayReason)){
            CommonUtils.showToast(mContext,"Please enter Holiday Name / Reason");
            return;
        }
        if (TextUtils.isEmpty(holidayDateString)){
            CommonUtils.showToast(mContext,"Please select Holiday Date");
            return;
        }
        if (TextUtils.isEmpty(statusId)){
            CommonUtils.showToast(mContext,"Please select status");
            return;
        }

        // The network check comes after field validation, so an offline user still sees field
        // errors first.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            // The two modes build the same payload, except the update carries holiday_id and a
            // different FunctionName. A JSONException skips the request and is only printed.
            if (isEdit){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "UpdateHolidayInSchoolAdmin");
                    jsonObject.put("User_Plateform", "App");
                    // Identifies which stored holiday the server should change. This is the one
                    // field taken from the original record, not the form.
                    jsonObject.put("holiday_id", previousSingleObject.getHolidayId());
                    jsonObject.put("session_id", sessionId);
                    jsonObject.put("User_Code", SchoolManagementPreferences.getUserId(mContext));
                    jsonObject.put("ddlStatus", statusId);
                    jsonObject.put("Holiday_Date",holidayDateString);
                    jsonObject.put("Holiday_Reason", holidayReason);
                    jsonObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForUpdateHoliday(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                // The add payload has no holiday_id. User_Code and fld_school_id come from stored
                // preferences, not the form.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "AddHolidayInSchoolAdmin");
                    jsonObject.put("User_Plateform", "App");
                    jsonObject.put("session_id", sessionId);
                    jsonObject.put("User_Code", SchoolManagementPreferences.getUserId(mContext));
                    jsonObject.put("ddlStatus", statusId);
                    jsonObject.put("Holiday_Date",holidayDateString);
                    jsonObject.put("Holiday_Reason", holidayReason);
                    jsonObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForAddHoliday(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showStartDatePicker() {
        // Opens the picker on myCalendarStartDate. That is today's date on first open and the last
        // chosen date afterwards, since the listener writes back into the same Calendar.
        new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Created with the current date when the activity is built. It keeps the user's last picked
     * date between openings of the picker.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    /**
     * Runs when the user confirms a date. monthOfYear is zero-based just like Calendar.MONTH, so
     * it is stored without adjustment.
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
     * Formats the chosen date as year-month-day with a four-digit year and two-digit month and
     * day. The same text goes to the label and to holidayDateString.
     */
    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits and format unchanged whatever the device locale is, so the
        // string sent to the server stays stable.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtHolidayDate.setText(sdf.format(myCalendarStartDate.getTime()));
        holidayDateString = sdf.format(myCalendarStartDate.getTime());
    }

    private void callWebServiceForUpdateHoliday(JSONObject jsonObject) {
        try {
            // Uses a non-cancelable indeterminate progress dialog. Both onResponse and onFailure
            // dismiss it, so it never stays on screen after the call completes.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON payload is turned into a map by ConvertJsonToMap before it is handed to the
            // Retrofit endpoint. Any exception while building the call is caught and only printed,
            // with no toast.
            Call<SAPayRollHolidayUpdateResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminPayScaleHolidayUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            call.enqueue(new Callback<SAPayRollHolidayUpdateResponse>() {
                @Override
                public void onResponse(Call<SAPayRollHolidayUpdateResponse> call, Response<SAPayRollHolidayUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only an HTTP 200 with a body is processed. Any other code dismisses the
                    // progress dialog with no message to the user.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAPayRollHolidayUpdateResponse jsonResponse = response.body();
                            if (jsonResponse != null) {
                                // Success is recognised only by the server's exact text "Updated
                                // Successfully." (ignoring case). Then the screen closes. Any
                                // other text is shown as a toast and the form stays open for
                                // another try.
                                if (jsonResponse.getData().equalsIgnoreCase("Updated Successfully.")){
                                    CommonUtils.showToast(mContext,jsonResponse.getData());
                                    finish();
                                }else {
                                    CommonUtils.showToast(mContext,jsonResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollHolidayUpdateResponse> call, Throwable t) {
                    // A network failure only dismisses the dialog and prints the error. The user
                    // sees no message and the form stays as it was.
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
     * Works the same way as callWebServiceForUpdateHoliday, but calls the add endpoint and checks
     * a different success text.
     */
    private void callWebServiceForAddHoliday(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAPayRollHolidayAddResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminPayScaleHolidayAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            call.enqueue(new Callback<SAPayRollHolidayAddResponse>() {
                @Override
                public void onResponse(Call<SAPayRollHolidayAddResponse> call, Response<SAPayRollHolidayAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAPayRollHolidayAddResponse jsonResponse = response.body();
                            if (jsonResponse != null) {
                                // The screen closes only when the text equals "Added
                                // Successfully." ignoring case. Other server text is shown as a
                                // toast and the activity stays open.
                                if (jsonResponse.getData().equalsIgnoreCase("Added Successfully.")){
                                    CommonUtils.showToast(mContext,jsonResponse.getData());
                                    finish();
                                }else {
                                    CommonUtils.showToast(mContext,jsonResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollHolidayAddResponse> call, Throwable t) {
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
     * Loads the status choices with only a FunctionName, without school id or user. The result is
     * stored in statusDataList for showStatusDialog.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherLMSStatusResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse jsonResponse = response.body();
                            if (jsonResponse != null) {
                                // A null or empty list leaves statusDataList unchanged, so the
                                // status dialog keeps showing "No data Found".
                                if (jsonResponse.getData()!=null && jsonResponse.getData().size()>0) {
                                    statusDataList = jsonResponse.getData();
                                }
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

    private void showStatusDialog(){
        // Guards against opening the list before the status request has delivered data, or when it
        // delivered nothing.
        if (statusDataList == null || statusDataList.size()==0){
            CommonUtils.showToast(mContext,"No data Found");
        } else {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_common_listing);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the activity behind the dialog to 70 percent. FLAG_DIM_BEHIND on the next line
            // is what makes the dim amount take effect.
            dialog.getWindow().getAttributes().dimAmount = 0.7f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            // The dialog is shown before its views are looked up and filled. The adapter is
            // attached last, and its callback closes the dialog.
            dialog.show();
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    TeacherLMSStatusResponse.Datum singleStatusObj = (TeacherLMSStatusResponse.Datum) obj;
                    dialog.dismiss();
                    // The adapter passes back the tapped status item. Its numeric code becomes the
                    // statusId string that submit() sends as ddlStatus.
                    statusId = String.valueOf(singleStatusObj.getStatusCode());
                    statusName = singleStatusObj.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            }));
        }
    }

    private void showSessionDialog(){
        // Same guard as the status dialog. It toasts when sessions have not loaded or the server
        // returned none.
        if (sessionDataList == null || sessionDataList.size()==0){
            CommonUtils.showToast(mContext,"No data Found");
        } else {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_common_listing);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().dimAmount = 0.7f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.show();
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialog.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    TeacherComplaintsSessionResponse.Datum singleSessionObj = (TeacherComplaintsSessionResponse.Datum) obj;
                    dialog.dismiss();
                    // Choosing a session is the only place sessionId gets a value, in both add and
                    // edit mode. submit() needs it.
                    sessionId = String.valueOf(singleSessionObj.getId());
                    sessionName = singleSessionObj.getSessionYearName();
                    txtSelectAcademicSession.setText(sessionName);
                }
            }));
        }
    }

    /**
     * Requests the session list for the school code stored in preferences. A non-empty result is
     * stored in sessionDataList, which the session dialog reads.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSessionResponse jsonResponse = response.body();
                            if (jsonResponse != null) {
                                // Keeps any earlier list when the response has no sessions. It
                                // never replaces a list with an empty one.
                                if (jsonResponse.getData() != null && jsonResponse.getData().size()>0){
                                    sessionDataList = jsonResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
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
