/*
 * Collects a leave application (subject, reason, start and end dates, and a full- or half-day type
 * for each end) for one leave category passed in by the caller, and posts it to the school
 * management API. Clicks on the date labels open date pickers whose listeners write into the two
 * calendars and the formatted date strings. Clicks on the day-type labels open list dialogs that
 * set the day-type strings. Apply runs submit, which checks those fields, builds a JSON payload,
 * and hands it to callWebServiceForApplyLeave for an async Retrofit call. A successful reply
 * clears the form through resetAllFileds.
 */
package com.prinenor.schoolmanageent.activities.student;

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
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentApplyLeaveResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentManageMyLeavesResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentApplyLeaveActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the caller passes the serializable leave record that this
     * screen applies against.
     */
    public static final String PREVIOUS_DATA = "PREVIOUS_DATA";
    private Context mContext;
    private AppCompatImageView imgBack;
    /**
     * Leave record from the intent; submit reads its map id, category id and category name into
     * the payload, so it must be supplied for a request to be built.
     */
    private StudentManageMyLeavesResponse.Datum singleObj;
    private AppCompatTextView txtLeaveName;
    private AppCompatEditText edtLeaveSubject;
    private AppCompatEditText edtLeaveReason;
    private AppCompatTextView txtSelectStartDate;
    private AppCompatTextView txtSelectStartDateDayType;
    private AppCompatTextView txtSelectEndDate;
    private AppCompatTextView txtSelectEndDateDayType;
    private AppCompatButton btnApply;
    private AppCompatButton btnCancel;

    /**
     * Both calendars start at the current device date, so each picker first opens on today and
     * afterwards reopens on the last date chosen. resetAllFileds does not reset them.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();

    /**
     * Dates as "yyyy-MM-dd" strings, null until a date is picked and "" after a reset; submit
     * treats both null and "" as not selected.
     */
    private String startDate;
    private String endDate;
    /**
     * Holds the label picked in the day-type dialog ("Full Day" or "Half Day"); submit turns it
     * into a numeric type id.
     */
    private String startDayTypeAction;
    private String endDayTypeAction;


    /**
     * Listener for the end-date picker; it copies the picked day into myCalendarEndDate and then
     * refreshes the end label and string.
     */
    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
            // unchanged; a picked monthOfYear of 2 is later formatted as "03".
            myCalendarEndDate.set(Calendar.YEAR, year);
            myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDateLabel();
        }


    };


    /**
     * Mirror of endDatePicker for the start date, writing into myCalendarStartDate and
     * updateStartDateLabel.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_apply_leave);
        initView();
        addEventListeners();
    }

    /**
     * Wraps the base context with ViewPump so views inflated by this activity go through
     * ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // getSerializableExtra returns null when the extra is absent, and singleObj then stays
        // null.
        singleObj = (StudentManageMyLeavesResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_DATA);
        imgBack = findViewById(R.id.imgBack);

        txtLeaveName = findViewById(R.id.txtLeaveName);
        edtLeaveSubject = findViewById(R.id.edtLeaveSubject);
        edtLeaveReason = findViewById(R.id.edtLeaveReason);

        txtSelectStartDate = findViewById(R.id.txtSelectStartDate);
        txtSelectStartDateDayType = findViewById(R.id.txtSelectStartDateDayType);
        txtSelectEndDate = findViewById(R.id.txtSelectEndDate);
        txtSelectEndDateDayType = findViewById(R.id.txtSelectEndDateDayType);

        btnApply = findViewById(R.id.btnApply);
        btnCancel = findViewById(R.id.btnCancel);

        // Guarded so that a null singleObj, or a failing getter, only logs a stack trace instead
        // of stopping the screen from opening.
        try {
            txtLeaveName.setText(singleObj.getLeaveCategoryName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStartDate.setOnClickListener(this);
        txtSelectStartDateDayType.setOnClickListener(this);
        txtSelectEndDate.setOnClickListener(this);
        txtSelectEndDateDayType.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, and the branch is picked by view id; Cancel
        // and the back image both just close the activity.
        switch (v.getId()) {
            case R.id.btnApply:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectEndDate:
                showEndDatePicker();
                break;
            case R.id.txtSelectEndDateDayType:
                showEndDayTypeDialog();
                break;
            case R.id.txtSelectStartDate:
                showStartDatePicker();
                break;
            case R.id.txtSelectStartDateDayType:
                showStartDayTypeDialog();
                break;

        }
    }

    /**
     * Opens on the date held in myCalendarStartDate; the result arrives through startDatePicker,
     * not as a return value.
     */
    private void showStartDatePicker() {
        new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showEndDatePicker() {
        new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Validates the fields in a fixed order and stops at the first problem with a toast. The order
     * is subject, reason, start date, start day type, end date, end day type, then network.
     */
    private void submit() {
        // Trimming means input made only of spaces counts as empty and is rejected.
        String strEdtLeaveSubject = edtLeaveSubject.getText().toString().trim();
        if (TextUtils.isEmpty(strEdtLeaveSubject)) {
            CommonUtils.showToast(mContext, "Please Enter Leave Subject");
            return;
        }
        String strEdtLeaveReason = edtLeaveReason.getText().toString().trim();
        if (TextUtils.isEmpty(strEdtLeaveReason)) {
            CommonUtils.showToast(mContext, "Please Enter Leave Reason Subject");
            return;
        }
        // TextUtils.isEmpty is true for both null (never picked) and "" (cleared by
        // resetAllFileds), so either state blocks submission.
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please Select Start Date");
            return;
        }
        if (TextUtils.isEmpty(startDayTypeAction)) {
            CommonUtils.showToast(mContext, "Please Select Start Day Type");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please Select End Date");
            return;
        }
        if (TextUtils.isEmpty(endDayTypeAction)) {
            CommonUtils.showToast(mContext, "Please Select End Day Type");
            return;
        }
        // The network check comes after field validation, so an offline user first sees any field
        // errors.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // Any exception while building the payload, for example a null singleObj, is caught and
        // only logged, and no request is sent.
        try {
            JSONObject _js = new JSONObject();
            _js.put("FunctionName", "ApplyEmployeeLeave");
            _js.put("Employee_ID", SchoolManagementPreferences.getUserId(mContext));
            _js.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Year comes from the device clock at submit time, not from the selected leave dates.
            _js.put("cuuryear", Calendar.getInstance().get(Calendar.YEAR));
            // Map id, name and category id all come from the leave record passed in through the
            // intent.
            _js.put("Emp_Leave_Map_ID", singleObj.getEmpLeaveMapID());
            _js.put("Leave_Name", singleObj.getLeaveCategoryName());
            _js.put("Leave_Subject", strEdtLeaveSubject);
            _js.put("Leave_Reason", strEdtLeaveReason);
            _js.put("Leave_Cat_ID", singleObj.getLeaveCatID());
            // Day type ids: 2 = full day, 1 = half day
            _js.put("Leave_Type_ID_1", startDayTypeAction.equalsIgnoreCase("Full Day") ? 2 : 1);
            _js.put("Leave_StartDate", startDate);
            _js.put("Leave_EndDate", endDate);
            _js.put("User_UserRoll", SchoolManagementPreferences.getUserRoll(mContext));

            // End day type uses the same case-insensitive mapping as the start: "Full Day" gives
            // 2, and any other label gives 1.
            _js.put("Leave_Type_ID_2", endDayTypeAction.equalsIgnoreCase("Full Day") ? 2 : 1);
            callWebServiceForApplyLeave(_js);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a blocking progress dialog, converts the JSON to a map for the Retrofit endpoint, and
     * enqueues the call. Both callbacks run later and dismiss the dialog before doing anything
     * else.
     */
    private void callWebServiceForApplyLeave(JSONObject _js) {
        try {
            final ProgressDialog mProgressDialog;
            // Indeterminate dialog with an empty title; the true argument makes it indeterminate.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The endpoint takes a Map, so the JSON object built in submit is flattened through
            // ConvertJsonToMap before sending.
            Map<String, Object> _map = new ConvertJsonToMap().jsonToMap(_js);
            // Builds the API interface from the shared Retrofit instance held by the application
            // singleton.
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            apiService.studentApplyLeaveRequest(_map).enqueue(new Callback<StudentApplyLeaveResponse>() {
                @Override
                public void onResponse(Call<StudentApplyLeaveResponse> call, Response<StudentApplyLeaveResponse> response) {
                    if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body is examined; any other status just dismisses the
                    // dialog without a message.
                    if (response.code() == 200 && response.body() != null) {
                        StudentApplyLeaveResponse _r = response.body();
                        if (_r != null) {
                            // The body's error flag is false on success: the user gets a toast and
                            // the form is cleared so the same leave is not resent by a second tap.
                            if (!_r.getError()) {
                                CommonUtils.showToast(mContext, "Leave Applied Successfully");
                                resetAllFileds();
                            } else {
                                // On an error flag, the server's data field is shown directly as
                                // the toast message.
                                CommonUtils.showToast(mContext, _r.getData());
                            }
                        }

                    }


                }

                @Override
                public void onFailure(Call<StudentApplyLeaveResponse> call, Throwable t) {
                    if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is logged and reported, and the form keeps its values so
                    // the user can press Apply again.
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Leave could not be applied, please try again");


                }
            });
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    /**
     * Clears the stored selections and restores the placeholder labels and empty inputs after a
     * successful apply. The calendars are left as they were.
     */
    private void resetAllFileds() {
        // Clearing to "" is what forces every field to be chosen again, since submit's isEmpty
        // checks reject it.
        startDayTypeAction = "";
        endDayTypeAction = "";
        startDate = "";
        endDate = "";
        txtSelectEndDate.setText(getString(R.string.select_end_date));
        txtSelectStartDate.setText(getString(R.string.select_start_date));
        txtSelectStartDateDayType.setText("Start Day Type");
        txtSelectEndDateDayType.setText("End Day Type");
        edtLeaveSubject.setText("");
        edtLeaveReason.setText("");
    }

    /**
     * Formats the start calendar with a fixed US locale so digits and separators stay ASCII
     * whatever the device locale. The same value goes to the label and to startDate.
     */
    private void updateStartDateLabel() {
        String fORMAT = "yyyy-MM-dd";
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat sdf = new SimpleDateFormat(fORMAT, Locale.US);
        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    private void updateEndDateLabel() {
        String fORMAT = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(fORMAT, Locale.US);
        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }

    /**
     * Shows a list dialog with the two fixed day-type labels; the chosen label becomes
     * startDayTypeAction and the label text.
     */
    private void showStartDayTypeDialog() {
        final List<String> parsGetterSettersList = new ArrayList<>();
        parsGetterSettersList.add("Full Day");
        parsGetterSettersList.add("Half Day");

        if (parsGetterSettersList.size() == 0) {

        } else {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the dialog layout's own background and shape
            // show. The 0.7 dimAmount together with FLAG_DIM_BEHIND darkens the screen behind the
            // dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Back or an outside tap closes the dialog without calling the callback, so the
            // previous selection stays.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_day_type));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter hands the tapped item to callBack; it is cast to String, so the list
            // must hold only strings.
            TeacherManageSubjectAdapter _adapter = new TeacherManageSubjectAdapter(mContext, parsGetterSettersList, new GenericEventListeners() {
                @Override
                public void callBack(Object parm) {
                    startDayTypeAction = (String) parm;
                    txtSelectStartDateDayType.setText(startDayTypeAction);
                    dialogCourse.dismiss();
                }
            });
            recyclerView.setAdapter(_adapter);
        }
    }

    /**
     * Same dialog as showStartDayTypeDialog but titled with end_day_type; the selection goes to
     * endDayTypeAction and the end label.
     */
    private void showEndDayTypeDialog() {
        final List<String> parsGetterSettersList = new ArrayList<>();
        parsGetterSettersList.add("Full Day");
        parsGetterSettersList.add("Half Day");

        if (parsGetterSettersList.size() == 0) {

        } else {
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
            txtDialogTitle.setText(getString(R.string.end_day_type));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherManageSubjectAdapter _adapter = new TeacherManageSubjectAdapter(mContext, parsGetterSettersList, new GenericEventListeners() {
                @Override
                public void callBack(Object parm) {
                    // The stored label is what submit later maps to Leave_Type_ID_2.
                    endDayTypeAction = (String) parm;
                    txtSelectEndDateDayType.setText(endDayTypeAction);
                    dialogCourse.dismiss();
                }
            });
            recyclerView.setAdapter(_adapter);
        }
    }
}
