/*
 * Drives a form for creating or updating one exam: the user picks an academic session, class,
 * section and subject from server-loaded lists, types a name and marks, and picks start and end
 * dates and times, then the form is sent to the server. The four pick-lists form a cascade, so
 * choosing a level clears every level below it and requests the next list using the ids chosen so
 * far. In edit mode the exam's details are fetched first, copied into the fields, and the
 * dependent lists are reloaded from the restored ids. Every request runs asynchronously through
 * Retrofit and shows its own progress dialog until its callback arrives.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.exam_management.exam;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question.TeacherExamManagementAddQuestionSubjectListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageAddExamResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageAllExamResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageExamDetailResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageUpdateExamResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityManageExamAddQuestionSubjectListDropDownResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all form state in fields: each pick-list keeps a selected id, a display name and the
 * loaded list, and the date and time pickers write formatted strings that submit later joins into
 * the request timestamps.
 */
public class SAExamManagementAddExamActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the list item of the exam to edit; its exam
     * id and display names are read only in edit mode.
     */
    public static final String PREVIOUS_EXAM_OBJECT = "PREVIOUS_EXAM_OBJECT";
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    private AppCompatTextView txtSelectSubject;
    private AppCompatEditText edtExamName;
    private AppCompatEditText edtExamMarks;
    private AppCompatTextView txtSelectStartDate;
    private AppCompatTextView txtSelectStartTime;
    private AppCompatTextView txtSelectEndDate;
    private AppCompatTextView txtSelectEndTime;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    /**
     * List item passed in from the caller; in edit mode it supplies the exam id for both the
     * detail and update requests and the session, class, section and subject names shown in the
     * form.
     */
    private SAExamManageAllExamResponse.Datum previousSingleObj;
    /**
     * Read from the "isEdit" extra; it picks the title, the button text, whether details are
     * preloaded and which request submit sends.
     */
    private boolean isEdit;
    private Context mContext;
    /**
     * Selected ids are the values sent to the server; submit refuses to continue while any of the
     * four is empty, and a change higher in the cascade resets the lower ones to null.
     */
    private String sessionId;
    private String sessionName;
    /**
     * Loaded by callWebServiceForGetAllSession; it stays null when the server returns no rows, in
     * which case the session dialog shows "No data Found".
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private String classId;
    private String className;
    /**
     * Cleared to null whenever a new session is picked and refilled only by a non-empty class list
     * response.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private String sectionId;
    private String sectionName;
    /**
     * Cleared to null when the session or class changes and refilled only by a non-empty section
     * list response.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private String subjectId;
    private String subjectName;
    /**
     * Cleared to null when the session, class or section changes and refilled only by a non-empty
     * subject list response.
     */
    private List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> subjectDataList;
    /**
     * Detail rows for the exam being edited; only the first row is read, and it is set only when
     * the response holds at least one row.
     */
    private List<SAExamManageExamDetailResponse.Datum> examDetailsData;
    /**
     * Last picked hours and minutes; they seed the time pickers, so a picker opens at 00:00 until
     * a time has been chosen here, since int fields start at zero and showDataIntoUI does not set
     * them.
     */
    private int mHourStart;
    private int mMinuteStart;
    private int mHourEnd;
    private int mMinuteEnd;
    /**
     * Start at the current date and keep the last picked day, so each date picker reopens on its
     * previous choice; the loaded dates in edit mode are not written back into them.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();
    /**
     * Dates as yyyy-MM-dd and times as HH:mm; submit joins a date, a space, a time and ":00", so a
     * start time of 09:05 becomes "<startDate> 09:05:00".
     */
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews reads the intent and, in edit mode, starts the detail request;
        // listeners are attached next; the session list request is started last, so in edit mode
        // two requests and two progress dialogs run at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_exam_management_add_exam);
        initViews();
        addEventListeners();
        callWebServiceForGetAllSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's interceptors can act on the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Kept as the context for toasts, dialogs, progress dialogs and preference reads in every
        // later callback.
        mContext = SAExamManagementAddExamActivity.this;
        // A failure while reading the extras is only logged; isEdit then keeps its default of
        // false and previousSingleObj stays null.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAExamManageAllExamResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_EXAM_OBJECT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = (AppCompatTextView) findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = (AppCompatTextView) findViewById(R.id.txtSelectClass);
        txtSelectSection = (AppCompatTextView) findViewById(R.id.txtSelectSection);
        txtSelectSubject = (AppCompatTextView) findViewById(R.id.txtSelectSubject);
        edtExamName = (AppCompatEditText) findViewById(R.id.edtExamName);
        edtExamMarks = (AppCompatEditText) findViewById(R.id.edtExamMarks);
        txtSelectStartDate = (AppCompatTextView) findViewById(R.id.txtSelectStartDate);
        txtSelectStartTime = (AppCompatTextView) findViewById(R.id.txtSelectStartTime);
        txtSelectEndDate = (AppCompatTextView) findViewById(R.id.txtSelectEndDate);
        txtSelectEndTime = (AppCompatTextView) findViewById(R.id.txtSelectEndTime);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);


        // The title and button text are set here from the flag, and showDataIntoUI sets the same
        // edit values again once details arrive.
        if (isEdit) {
            txtToolbarTitle.setText("Update Exam");
            btnAdd.setText("UPDATE");
            // Fills the form asynchronously; until the response arrives the fields stay empty and
            // submit would reject them.
            callWebServiceForGetExamDetails();
        } else {
            txtToolbarTitle.setText("Add Exam");
            btnAdd.setText("ADD");
        }


    }

    private void addEventListeners() {
        // One listener, this activity, serves every clickable view; onClick routes by view id.
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        txtSelectStartDate.setOnClickListener(this);
        txtSelectStartTime.setOnClickListener(this);
        txtSelectEndDate.setOnClickListener(this);
        txtSelectEndTime.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back image and the cancel button close the screen without sending anything.
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectAcademicSession:
                showSessionDialog();
                break;
            case R.id.txtSelectClass:
                showClassDialog();
                break;
            case R.id.txtSelectSection:
                showSectionDialog();
                break;
            case R.id.txtSelectSubject:
                showSubjectDialog();
                break;
            case R.id.txtSelectStartDate:
                showStartDatePicker();
                break;
            case R.id.txtSelectStartTime:
                showTimePickerStart();
                break;
            case R.id.txtSelectEndDate:
                showEndDatePicker();
                break;
            case R.id.txtSelectEndTime:
                showTimePickerEnd();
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
     * Validates in a fixed order and stops at the first missing value with a toast: session,
     * class, section, subject, exam name, marks, start date, start time, end date, end time, then
     * network availability. Only when all pass is a JSON payload built and sent, as an update in
     * edit mode and as a new exam otherwise. Marks are only checked for being non-empty; their
     * text is sent as typed after trimming.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
        } else if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
        } else if (TextUtils.isEmpty(subjectId)) {
            CommonUtils.showToast(mContext, "Please select subject");
        } else {
            // Trimmed, so a name made only of spaces counts as empty and is rejected.
            String examName = edtExamName.getText().toString().trim();
            if (TextUtils.isEmpty(examName)) {
                CommonUtils.showToast(mContext, "Please enter exam name");
            } else {
                String examMarks = edtExamMarks.getText().toString().trim();
                if (TextUtils.isEmpty(examMarks)) {
                    CommonUtils.showToast(mContext, "Please enter exam marks");
                } else {
                    if (TextUtils.isEmpty(startDate)) {
                        CommonUtils.showToast(mContext, "Please select start date");
                    } else {
                        if (TextUtils.isEmpty(startTime)) {
                            CommonUtils.showToast(mContext, "Please select start time");
                        } else {
                            if (TextUtils.isEmpty(endDate)) {
                                CommonUtils.showToast(mContext, "Please select end date");
                            } else {
                                if (TextUtils.isEmpty(endTime)) {
                                    CommonUtils.showToast(mContext, "Please select end time");
                                } else {
                                    if (!CommonUtils.isNetworkAvailable(mContext)) {
                                        CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                                    } else {
                                        // The update payload adds exam_id from the passed list
                                        // item and sends the user under "user_id", while the
                                        // insert payload sends it under "user_code"; both carry
                                        // the school code from preferences.
                                        if (isEdit) {
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("FunctionName", "Update_Admin_Exam_List_By_ID");
                                                jsonObject.put("session_id", sessionId);
                                                jsonObject.put("class_id", classId);
                                                jsonObject.put("section_id", sectionId);
                                                jsonObject.put("subject_id", subjectId);
                                                jsonObject.put("exam_name", examName);
                                                jsonObject.put("exam_marks", examMarks);
                                                // Seconds are always ":00" since the pickers only
                                                // choose hours and minutes; with a start time of
                                                // 14:30 the value ends in " 14:30:00".
                                                jsonObject.put("start_date", startDate + " " + startTime + ":00");
                                                jsonObject.put("end_date", endDate + " " + endTime + ":00");
                                                jsonObject.put("exam_id", previousSingleObj.getExamId());
                                                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                                                jsonObject.put("user_id", SchoolManagementPreferences.getUserId(mContext));
                                                jsonObject.put("device_platform", "App");
                                                callWebServiceForUpdateExam(jsonObject);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("FunctionName", "InsertSchoolAdminExam");
                                                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                                                jsonObject.put("session_id", sessionId);
                                                jsonObject.put("class_id", classId);
                                                jsonObject.put("section_id", sectionId);
                                                jsonObject.put("subject_id", subjectId);
                                                jsonObject.put("exam_name", examName);
                                                jsonObject.put("exam_marks", examMarks);
                                                jsonObject.put("start_date", startDate + " " + startTime + ":00");
                                                jsonObject.put("end_date", endDate + " " + endTime + ":00");
                                                jsonObject.put("user_code", SchoolManagementPreferences.getUserId(mContext));
                                                jsonObject.put("device_platform", "App");
                                                callWebServiceForAddExam(jsonObject);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the insert payload, converted to a map by ConvertJsonToMap, and closes the screen only
     * when the server reply text matches the expected success phrase.
     */
    private void callWebServiceForAddExam(JSONObject jsonObject) {
        try {
            // The progress dialog is created before the call and is final so both callbacks can
            // dismiss it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            Call<SAExamManageAddExamResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminExamManageExamAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAExamManageAddExamResponse>() {
                @Override
                public void onResponse(Call<SAExamManageAddExamResponse> call, Response<SAExamManageAddExamResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 status or an empty body dismisses the dialog and shows nothing to
                    // the user.
                    if (response.code() == 200 && response.body() != null) {
                        SAExamManageAddExamResponse mResponseModel = response.body();

                        if (mResponseModel != null) {
                            // Success is detected by comparing the reply text, ignoring case, with
                            // the exact phrase; any other text, such as a server-side validation
                            // message, is shown as a toast and the screen stays open for
                            // correction.
                            if (mResponseModel.getData().equalsIgnoreCase("Exam created Successfully.")) {
                                CommonUtils.showToast(mContext, "Exam created Successfully");
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mResponseModel.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAExamManageAddExamResponse> call, Throwable t) {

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
     * Works like callWebServiceForAddExam but calls the update endpoint and treats only the reply
     * text "Updated Successfully", ignoring case, as success.
     */
    private void callWebServiceForUpdateExam(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            Call<SAExamManageUpdateExamResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminExamManageExamUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAExamManageUpdateExamResponse>() {
                @Override
                public void onResponse(Call<SAExamManageUpdateExamResponse> call, Response<SAExamManageUpdateExamResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAExamManageUpdateExamResponse mResponseModel = response.body();

                        if (mResponseModel != null) {
                            // The expected phrase differs from the add flow's, so each callback
                            // checks its own text; a reply that matches neither keeps the screen
                            // open and shows the server's text.
                            if (mResponseModel.getData().equalsIgnoreCase("Updated Successfully")) {
                                CommonUtils.showToast(mContext, "Exam Updated Successfully");
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mResponseModel.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAExamManageUpdateExamResponse> call, Throwable t) {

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
     * Opens a 24-hour time picker seeded with the last end time; on confirm the hour and minute
     * are stored and formatted zero-padded, so 7 and 5 become "07:05".
     */
    private void showTimePickerEnd() {
        TimePickerDialog mTimePickerDialogEnd = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minuteOfHour) {
                mHourEnd = hourOfDay;
                mMinuteEnd = minuteOfHour;
                // Locale.US keeps the digits ASCII whatever the device locale, since the string is
                // sent to the server as part of the timestamp.
                endTime = String.format(Locale.US, "%02d:%02d", mHourEnd, mMinuteEnd);
                txtSelectEndTime.setText(endTime);

            }
        }, mHourEnd, mMinuteEnd, true);
        mTimePickerDialogEnd.show();

    }

    /**
     * Same as the end picker but writes the start fields; start and end times are independent and
     * are not compared with each other.
     */
    private void showTimePickerStart() {

        TimePickerDialog mTimePickerDialogStart = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minuteOfHour) {
                mHourStart = hourOfDay;
                mMinuteStart = minuteOfHour;
                startTime = String.format(Locale.US, "%02d:%02d", mHourStart, mMinuteStart);
                txtSelectStartTime.setText(startTime);
            }
        }, mHourStart, mMinuteStart, true);
        mTimePickerDialogStart.show();
    }


    /**
     * Shows a date picker opened on the last chosen start day; the chosen date goes to
     * startDatePicker.
     */
    private void showStartDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        // The minimum is set one second before now so today stays selectable while every earlier
        // day is disabled.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Same as the start picker, including the no-past-days limit, but reads and writes the end
     * calendar.
     */
    private void showEndDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Copies the picked year, month and day into the end calendar and refreshes the end date
     * string and label; the month is zero-based as in Calendar, so index 0 is January.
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
     * Copies the picked day into the start calendar and refreshes the start date string and label;
     * only the date fields are changed, so the calendar's time of day is not used.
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
     * Formats the start calendar as yyyy-MM-dd with Locale.US and writes the same text to the
     * label and to startDate, which submit checks and sends.
     */
    private void updateStartDateLabel() {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Mirror of updateStartDateLabel for the end date.
     */
    private void updateEndDateLabel() {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());

    }

    /**
     * Shows the loaded subjects in a dimmed, centred, cancelable list dialog; if the list is null
     * or empty, because no section is chosen yet or the server returned nothing, only a toast is
     * shown.
     */
    private void showSubjectDialog() {
        if (subjectDataList != null && subjectDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the activity behind the dialog to 70 percent; the dim amount only takes effect
            // together with the FLAG_DIM_BEHIND flag added next.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_subject));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter reports the tapped row through GenericEventListeners as a plain Object,
            // so the callback casts it back to the subject row type.
            recyclerView.setAdapter(new TeacherExamManagementAddQuestionSubjectListDropDownAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {

                    TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum model = (TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum) object;
                    dialogCourse.dismiss();
                    // Subject is the last cascade level, so choosing it clears nothing and starts
                    // no request.
                    subjectId = String.valueOf(model.getId());
                    subjectName = model.getSubjectName();
                    txtSelectSubject.setText(subjectName);

                }
            }));

        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }

    }

    /**
     * Lists sections for the chosen class; picking one resets the subject choice and requests the
     * subject list for the new combination.
     */
    private void showSectionDialog() {
        if (sectionDataList != null && sectionDataList.size() != 0) {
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
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {

                    TeacherComplaintsSectionResponse.Datum model = (TeacherComplaintsSectionResponse.Datum) object;
                    dialogCourse.dismiss();
                    sectionId = String.valueOf(model.getId());
                    sectionName = model.getSectionName();
                    txtSelectSection.setText(sectionName);

                    // The subject list depends on the section, so the old choice and list are
                    // dropped before the new request; until it returns, the subject dialog reports
                    // "No data Found".
                    subjectId = null;
                    subjectName = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    // Uses the section, class and session ids set just above and earlier, so those
                    // assignments must come first.
                    callWebServiceForGetSubjectList();


                }
            }));

        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }

    }

    /**
     * Lists classes for the chosen session; picking one resets section and subject and requests
     * sections for the new class.
     */
    private void showClassDialog() {
        if (classDataList != null && classDataList.size() != 0) {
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
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {

                    TeacherComplaintsClassResponse.Datum model = (TeacherComplaintsClassResponse.Datum) object;
                    dialogCourse.dismiss();
                    classId = String.valueOf(model.getId());
                    // Wrapped in String.valueOf, so a null class name would be shown as the text
                    // "null".
                    className = String.valueOf(model.getClassName());
                    txtSelectClass.setText(className);

                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    subjectId = null;
                    subjectName = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    // The section request sends only class_id; the subject request waits until a
                    // section is picked.
                    callWebServiceForGetSectionList();


                }
            }));

        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }

    }

    /**
     * Lists the loaded sessions, the top of the cascade; picking one resets class, section and
     * subject and requests classes for the new session.
     */
    private void showSessionDialog() {

        if (sessionDataList != null && sessionDataList.size() != 0) {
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
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {

                    TeacherComplaintsSessionResponse.Datum model = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    sessionId = String.valueOf(model.getId());
                    // Wrapped in String.valueOf, so a null session name would be shown as the text
                    // "null".
                    sessionName = String.valueOf(model.getSessionYearName());
                    txtSelectAcademicSession.setText(sessionName);

                    // Every lower level is cleared, both id and list, so a stale class, section or
                    // subject from another session can never be submitted.
                    classId = null;
                    className = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");

                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    subjectId = null;
                    subjectName = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    // Sends the new session id with the school code; the class dialog stays empty
                    // until this reply holds rows.
                    callWebServiceForGetClassList();


                }
            }));

        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }

    }

    /**
     * Requests the stored details of the exam being edited by exam id and, when at least one row
     * comes back, keeps the rows and fills the form through showDataIntoUI.
     */
    private void callWebServiceForGetExamDetails() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "Fill_SchoolAdmin_Exam_List_By_ID");
            // previousSingleObj comes from the intent; any exception here, including one from
            // reading it, is caught below and only logged, and then no request is sent.
            jsonObject.put("exam_id", previousSingleObj.getExamId());


            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            Call<SAExamManageExamDetailResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminExamManageExamDetailsRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAExamManageExamDetailResponse>() {
                @Override
                public void onResponse(Call<SAExamManageExamDetailResponse> call, Response<SAExamManageExamDetailResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAExamManageExamDetailResponse mResponseModel = response.body();

                        // An empty detail list leaves the form blank in edit mode without a
                        // message.
                        if (mResponseModel != null && mResponseModel.getData() != null && mResponseModel.getData().size() > 0) {
                            examDetailsData = mResponseModel.getData();
                            showDataIntoUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAExamManageExamDetailResponse> call, Throwable t) {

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
     * Fills the form from the first detail row, taking ids from the server row and display names
     * from the passed list item, then reloads the class, section and subject lists for the
     * restored ids so their dialogs can be reopened.
     */
    private void showDataIntoUI() {
        try {

            txtToolbarTitle.setText("Update Exam");
            btnAdd.setText("UPDATE");


            // The ids are turned into strings so they match the String fields set by the pick
            // dialogs and sent by submit.
            sessionId = String.valueOf(examDetailsData.get(0).getSessionId());
            sessionName = previousSingleObj.getSessionYearName();

            classId = String.valueOf(examDetailsData.get(0).getClassId());
            className = previousSingleObj.getClassName();

            sectionId = String.valueOf(examDetailsData.get(0).getSectionId());
            sectionName = previousSingleObj.getSectionName();

            subjectId = String.valueOf(examDetailsData.get(0).getSubjectId());
            subjectName = previousSingleObj.getSubjectName();

            // Input pattern kk gives hours 1 to 24, while the HH output gives 0 to 23; a stored
            // "... 09:30:00" becomes date "yyyy-MM-dd" text plus time "09:30". The input parser
            // uses the default locale.
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            SimpleDateFormat sdfDateOutput = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat sdfTimeOutput = new SimpleDateFormat("HH:mm", Locale.US);
            // A start or end value that does not match the pattern throws here; the catch below
            // only logs, so fields set before this point keep their new values and later ones,
            // including the labels, stay unset.
            Date startDateObj = sdfInput.parse(examDetailsData.get(0).getStartDate());
            Date endDateObj = sdfInput.parse(examDetailsData.get(0).getEndDate());

            startDate = sdfDateOutput.format(startDateObj);
            startTime = sdfTimeOutput.format(startDateObj);
            endDate = sdfDateOutput.format(endDateObj);
            endTime = sdfTimeOutput.format(endDateObj);

            txtSelectAcademicSession.setText(sessionName);
            txtSelectClass.setText(className);
            txtSelectSection.setText(sectionName);
            txtSelectSubject.setText(subjectName);
            txtSelectStartDate.setText(startDate);
            txtSelectStartTime.setText(startTime);
            txtSelectEndDate.setText(endDate);
            txtSelectEndTime.setText(endTime);
            // String.valueOf turns the marks value into text whatever its type, for the EditText.
            edtExamMarks.setText(String.valueOf(examDetailsData.get(0).getExammarks()));
            edtExamName.setText(examDetailsData.get(0).getExamname());

            // The three list requests start together and each shows its own progress dialog; they
            // use the ids restored above, so they must run after those assignments.
            callWebServiceForGetClassList();
            callWebServiceForGetSectionList();
            callWebServiceForGetSubjectList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the subjects for the chosen section, class and session within the school; the list
     * is replaced only by a non-empty reply, so an empty reply leaves the previous value, null
     * after a cascade reset.
     */
    private void callWebServiceForGetSubjectList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // A progress dialog is shown before sending; it is dismissed in both callbacks, but an
            // exception thrown after it is shown only reaches the outer catch.
            jsonObject.put("FunctionName", "GetAddQuestionExamSubjectList");
            jsonObject.put("section_id", sectionId);
            jsonObject.put("class_id", classId);
            jsonObject.put("session_id", sessionId);
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));


            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherActivityExamManagementAddQuestionSubjectListDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Response<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityManageExamAddQuestionSubjectListDropDownResponse mResponseModel = response.body();

                        if (mResponseModel != null && mResponseModel.getData() != null && mResponseModel.getData().size() > 0) {
                            subjectDataList = mResponseModel.getData();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Throwable t) {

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
     * Requests the sections of the chosen class; only class_id is sent, with no session or school
     * id.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classId);
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            Call<TeacherComplaintsSectionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse mResponseModel = response.body();

                        // On an empty or failed reply sectionDataList keeps its earlier value,
                        // which the cascade has already reset to null, so the section dialog
                        // reports "No data Found".
                        if (mResponseModel != null && mResponseModel.getData() != null && mResponseModel.getData().size() > 0) {
                            sectionDataList = mResponseModel.getData();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {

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
     * Requests the classes of the chosen session for the school from preferences; the keys carry
     * an "fld_" prefix, unlike the subject and section requests.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);


            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            Call<TeacherComplaintsClassResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse mResponseModel = response.body();

                        // A non-empty reply replaces the class list; otherwise it keeps its
                        // earlier value.
                        if (mResponseModel != null && mResponseModel.getData() != null && mResponseModel.getData().size() > 0) {
                            classDataList = mResponseModel.getData();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {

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
     * Loads the session list once from onCreate; it is the only list that is not reloaded by a
     * selection, so a failed load leaves the session dialog, and so the whole cascade, unusable
     * until the screen is reopened.
     */
    private void callWebServiceForGetAllSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));


            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            Call<TeacherComplaintsSessionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse mResponseModel = response.body();

                        // Only a non-empty reply sets the list; failures and empty replies just
                        // dismiss the progress dialog, and failures are also logged.
                        if (mResponseModel != null && mResponseModel.getData() != null && mResponseModel.getData().size() > 0) {
                            sessionDataList = mResponseModel.getData();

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
