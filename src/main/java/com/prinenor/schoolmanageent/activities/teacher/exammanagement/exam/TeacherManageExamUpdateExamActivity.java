/*
 * Lets a teacher edit an existing exam. An exam record passed in the launching intent prefills
 * session, class, section, subject, name, marks and start and end date-time, and the edited values
 * are posted back to the server as an update. On creation the form is filled first, then four
 * Retrofit requests fetch the session, class, section and subject lists, using the prefilled ids
 * as parameters so the lists match the exam's current selection. The four dropdowns form a cascade
 * held in shared fields: picking a session, class or section clears every level beneath it and
 * refetches the next list down. Date and time pickers write plain strings that submit() validates
 * and joins into the update request, and the screen closes when the server reports success.
 */
package com.prinenor.schoolmanageent.activities.teacher.exammanagement.exam;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManageListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManageUpdateExamResponse;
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
 * Acts as its own click listener, so every tappable view is routed through onClick by its view id.
 */
public class TeacherManageExamUpdateExamActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Intent extra key under which the caller must put a Serializable
     * TeacherExamManageListResponse.Datum. initViews reads it with getSerializableExtra, and the
     * whole prefill depends on it.
     */
    public static final String PREVIOUS_EXAM_OBJECT = "PREVIOUS_EXAM_OBJECT";
    /**
     * The exam being edited. Besides prefilling the form, only its exam id is read again later, in
     * submit, so the update targets this record.
     */
    private TeacherExamManageListResponse.Datum previousSingleObject;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    private AppCompatTextView txtSelectSubject;
    private AppCompatTextView txtSelectStartDate;
    private AppCompatTextView txtSelectEndDate;
    private AppCompatTextView txtSelectStartTime;
    private AppCompatTextView txtSelectEndTime;
    private AppCompatEditText edtExamName;
    private AppCompatEditText edtExamMarks;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    /**
     * Current selection for each dropdown. Ids are sent in requests and checked by submit, while
     * names only drive the labels. A null id means that level was cleared by a pick at a higher
     * level and must be chosen again.
     */
    private String sessionId, sessionName, classId, className, sectionId, sectionName, subjectId, subjectName;
    /**
     * Dates are held as "yyyy-MM-dd" and times as 24-hour "HH:mm", both from the prefill and from
     * the pickers. submit joins each pair with a space.
     */
    private String startDate, startTime, endDate, endTime;
    /**
     * Seed the time pickers with the clock time at start, not the exam's stored times. They then
     * hold the last picked values, so reopening a picker shows the previous choice.
     */
    private int mHourStart, mMinuteStart, mHourEnd, mMinuteEnd;
    /**
     * Both calendars start at the current moment, not at the exam's stored dates, so the date
     * pickers open on today until a date is picked. The listeners mutate them in place, which is
     * why they can be final.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();
    /**
     * Dropdown data filled asynchronously by the fetch methods. Each stays null until its response
     * arrives with at least one item, and the dialog methods treat null or empty as "No data
     * Found".
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> subjectDataList;

    /**
     * Runs when the end date picker is confirmed. Only the date fields of the calendar change, so
     * its time of day is ignored. updateEndDateLabel then turns the result into endDate.
     */
    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarEndDate.set(Calendar.YEAR, year);
            // The picker's month is zero-based like Calendar.MONTH, so it is stored without
            // adjustment.
            myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDateLabel();
        }
    };

    /**
     * Mirror of endDatePicker for the start calendar, feeding startDate through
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
        setContentView(R.layout.activity_teacher_exam_management_add_exam);
        // Must run before the fetches because they read sessionId, classId and sectionId from the
        // prefilled exam. Without it those values would be null, and JSONObject.put drops a key
        // whose value is null.
        initViews();
        addEventListeners();
        // The four requests start together rather than chained. Each shows its own blocking
        // progress dialog and fills its own list in whatever order the responses arrive.
        callWebServiceForGetSession();
        callWebServiceForGetClassList();
        callWebServiceForGetSectionList();
        callWebServiceForGetSubjectList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds the views, seeds the time pickers, then copies the passed exam into fields and
     * widgets. The whole prefill sits in one try block, so a failure such as a missing extra or an
     * unparsable date stops it at that point. Fields set before the failure keep their values,
     * later ones stay null, and submit will ask the user for them.
     */
    private void initViews() {
        mContext = TeacherManageExamUpdateExamActivity.this;
        previousSingleObject = (TeacherExamManageListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_EXAM_OBJECT);
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        txtSelectStartDate = findViewById(R.id.txtSelectStartDate);
        txtSelectEndDate = findViewById(R.id.txtSelectEndDate);
        txtSelectStartTime = findViewById(R.id.txtSelectStartTime);
        txtSelectEndTime = findViewById(R.id.txtSelectEndTime);
        edtExamName = findViewById(R.id.edtExamName);
        edtExamMarks = findViewById(R.id.edtExamMarks);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        // Start and end pickers both begin at the current hour and minute, read from separate
        // Calendar instances.
        mHourStart = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        mMinuteStart = Calendar.getInstance().get(Calendar.MINUTE);
        mHourEnd = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        mMinuteEnd = Calendar.getInstance().get(Calendar.MINUTE);

        try{
            // The add-exam layout is reused, so the title and button text are switched to update
            // wording here. btnAdd still routes to submit, which sends the update call.
            txtToolbarTitle.setText("Update Exam");
            btnAdd.setText("UPDATE");
            // Ids and names are kept as strings, the same form the dialog callbacks store, so
            // submit and the fetches treat prefilled and picked values alike.
            sessionId = String.valueOf(previousSingleObject.getSessionId());
            sessionName = String.valueOf(previousSingleObject.getSessionYearName());
            classId = String.valueOf(previousSingleObject.getClassId());
            className = String.valueOf(previousSingleObject.getClassName());
            sectionId = String.valueOf(previousSingleObject.getSectionId());
            sectionName = String.valueOf(previousSingleObject.getSectionName());
            subjectId = String.valueOf(previousSingleObject.getSubjectId());
            subjectName = String.valueOf(previousSingleObject.getSubjectName());

            // The server's date strings are parsed with a 12-hour pattern whose AM/PM marker
            // follows a colon, and rewritten in the 24-hour forms the pickers produce. For
            // example, a stored time of 02:30 with PM becomes startTime "14:30". Locale.ENGLISH
            // keeps the month abbreviation and AM/PM marker parseable whatever the device
            // language.
            SimpleDateFormat parseFormat=new SimpleDateFormat("dd MMM yyyy hh:mm:a", Locale.ENGLISH);
            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm", Locale.US);

            // A parse failure throws here and skips all remaining prefill, including the labels,
            // marks and name below.
            Date startDateObj=parseFormat.parse(previousSingleObject.getStartDate());
            Date endDateObj=parseFormat.parse(previousSingleObject.getEndDate());

            // One parsed Date yields both the date and the time string, so the two parts always
            // come from the same stored moment.
            startDate=dateFormat.format(startDateObj);
            startTime=timeFormat.format(startDateObj);
            endDate=dateFormat.format(endDateObj);
            endTime=timeFormat.format(endDateObj);

            txtSelectAcademicSession.setText(sessionName);
            txtSelectClass.setText(className);
            txtSelectSection.setText(sectionName);
            txtSelectSubject.setText(subjectName);
            txtSelectStartDate.setText(startDate);
            txtSelectStartTime.setText(startTime);
            txtSelectEndDate.setText(endDate);
            txtSelectEndTime.setText(endTime);
            // String.valueOf turns the stored marks into text, since setText on a number would be
            // read as a resource id.
            edtExamMarks.setText(String.valueOf(previousSingleObject.getExammarks()));
            edtExamName.setText(previousSingleObject.getExamname());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every selectable label and both buttons share the activity as listener. onClick tells them
     * apart by id.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        txtSelectStartDate.setOnClickListener(this);
        txtSelectEndDate.setOnClickListener(this);
        txtSelectStartTime.setOnClickListener(this);
        txtSelectEndTime.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // imgBack and btnCancel both finish without saving. btnAdd is the only path to submit, and
        // each label opens its own dialog or picker.
        switch (view.getId()) {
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
            case R.id.txtSelectEndDate:
                showEndDatePicker();
                break;
            case R.id.txtSelectStartTime:
                showTimePickerStart();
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
     * Checks the fields in a fixed order and stops at the first missing one with a toast, so one
     * tap shows at most one message. TextUtils.isEmpty treats null as empty, so ids cleared by the
     * cascade fail here. Name and marks are trimmed first, so text made only of whitespace counts
     * as missing. Marks are sent as the trimmed text, checked only for presence.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }

        if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }

        if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }

        if (TextUtils.isEmpty(subjectId)) {
            CommonUtils.showToast(mContext, "Please select subject");
            return;
        }
        String examName=edtExamName.getText().toString().trim();
        if (TextUtils.isEmpty(examName)) {
            CommonUtils.showToast(mContext, "Please enter exam name");
            return;
        }
        String examMarks=edtExamMarks.getText().toString().trim();
        if (TextUtils.isEmpty(examMarks)) {
            CommonUtils.showToast(mContext, "Please enter exam marks");
            return;
        }
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select start date");
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            CommonUtils.showToast(mContext, "Please select start time");
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select end date");
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            CommonUtils.showToast(mContext, "Please select end time");
            return;
        }
        // Connectivity is checked only after all field checks pass, so field messages still appear
        // while offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try{
            // Builds the form fields for the update. ConvertJsonToMap later turns this object into
            // the request map. FunctionName selects the server operation, exam_id from the passed
            // exam ties the change to that record, and user_id and school_id come from stored
            // preferences rather than the form.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "UpdateQuestionExamInSchoolAdmin");
            jsonObject.put("exam_id", previousSingleObject.getExamId());
            jsonObject.put("user_id", SchoolManagementPreferences.getUserId(mContext));
            // Sent as "yyyy-MM-dd HH:mm": the date string, one space, then the time, for example
            // the picked date followed by " 14:30".
            jsonObject.put("start_date", startDate+" "+startTime);
            jsonObject.put("end_date", endDate+" "+endTime);
            jsonObject.put("device_platform", "App");
            jsonObject.put("exammarks", examMarks);
            jsonObject.put("examname", examName);
            jsonObject.put("subject_id", subjectId);
            jsonObject.put("section_id", sectionId);
            jsonObject.put("class_id", classId);
            jsonObject.put("session_id", sessionId);
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            callWebServiceForUpdateExam(jsonObject);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the update and reacts to the reply. The four-argument ProgressDialog.show leaves the
     * dialog non-cancelable, so the form stays blocked until a callback dismisses it.
     */
    private void callWebServiceForUpdateExam(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The Retrofit instance comes from the application object. create builds a fresh
            // endpoint proxy on each call.
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherExamManageUpdateExamResponse> teacherExamManageUpdateExamRequestCall = schoolManagementAPIEndPoint.teacherExamManageUpdateExamRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // enqueue runs the request off the main thread. Retrofit on Android delivers both
            // callbacks on the main thread, so they may touch views and call finish.
            teacherExamManageUpdateExamRequestCall.enqueue(new Callback<TeacherExamManageUpdateExamResponse>() {
                @Override
                public void onResponse(Call<TeacherExamManageUpdateExamResponse> call, Response<TeacherExamManageUpdateExamResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Success needs HTTP 200, a body, and data text equal, ignoring case, to the
                    // server's fixed success message. Any other text is shown as a toast and the
                    // screen stays open so the user can retry. A non-200 reply only dismisses the
                    // dialog, with no message.
                    if (response.code() == 200 && response.body() != null) {
                        final TeacherExamManageUpdateExamResponse responseBody = response.body();
                        if (responseBody != null) {
                            if (responseBody.getData().equalsIgnoreCase("Exam Question Updated Successfully")) {
                                CommonUtils.showToast(mContext, "Exam Updated Successfully");
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseBody.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherExamManageUpdateExamResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A transport or conversion failure also keeps the screen open, with the form
                    // intact for another attempt.
                    CommonUtils.showToast(mContext, "Unable to update exam. Please try again.");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a 24-hour picker at the last chosen end time. Confirming stores the pair for the next
     * opening and rewrites endTime and its label together.
     */
    private void showTimePickerEnd() {
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                mHourEnd = selectedHour;
                mMinuteEnd = selectedMinute;
                // The 24-hour picker values are zero-padded to match the "HH:mm" prefill. For
                // example, hour 9 and minute 5 give "09:05".
                endTime = String.format(Locale.US, "%02d:%02d", mHourEnd, mMinuteEnd);
                txtSelectEndTime.setText(endTime);
            }
        }, mHourEnd, mMinuteEnd, true);// 24 hour time
        mTimePicker.show();
    }

    /**
     * Same as the end picker, for the start time. For example, picking hour 14 and minute 0 gives
     * startTime "14:00".
     */
    private void showTimePickerStart() {
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                mHourStart = selectedHour;
                mMinuteStart = selectedMinute;
                startTime = String.format(Locale.US, "%02d:%02d", mHourStart, mMinuteStart);
                txtSelectStartTime.setText(startTime);
            }
        }, mHourStart, mMinuteStart, true);
        mTimePicker.show();
    }

    /**
     * Opens on myCalendarStartDate, which is today until a date is picked. Only today or later can
     * be chosen here, so a newly picked date always falls on or after the day the picker opens.
     */
    private void showStartDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);//Dont allow past dates
        datePickerDialog.show();
    }

    /**
     * End-date counterpart of showStartDatePicker, reading and writing myCalendarEndDate. The
     * start and end pickers hold no bound on each other.
     */
    private void showEndDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);//Dont allow past dates
        datePickerDialog.show();
    }

    /**
     * Formats the calendar with the same "yyyy-MM-dd" pattern as the prefill, and writes the same
     * text to the label and to startDate, so what is shown is what submit sends.
     */
    private void updateStartDateLabel() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        txtSelectStartDate.setText(simpleDateFormat.format(myCalendarStartDate
                .getTime()));
        startDate = simpleDateFormat.format(myCalendarStartDate
                .getTime());
    }

    /**
     * End-date counterpart of updateStartDateLabel, keeping txtSelectEndDate and endDate in step.
     */
    private void updateEndDateLabel() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        txtSelectEndDate.setText(simpleDateFormat.format(myCalendarEndDate
                .getTime()));
        endDate = simpleDateFormat.format(myCalendarEndDate
                .getTime());
    }

    /**
     * Shows subjectDataList in a title-less, centered, dimmed list dialog. A tap in the adapter
     * arrives through GenericEventListeners.callBack with the tapped Datum, which closes the
     * dialog and records the id and name. Subject is the lowest level, so nothing else is cleared
     * or refetched.
     */
    private void showSubjectDialog() {
        if (subjectDataList != null && subjectDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the layout draw its own shape, and the 0.7 dim
            // amount, with FLAG_DIM_BEHIND, darkens the screen behind the dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            // The views are looked up after show(). setContentView has already inflated them into
            // the dialog.
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_subject));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherExamManagementAddQuestionSubjectListDropDownAdapter adapter = new TeacherExamManagementAddQuestionSubjectListDropDownAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum singleItem = (TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum) object;
                    dialogCourse.dismiss();
                    subjectId = String.valueOf(singleItem.getId());
                    subjectName = singleItem.getSubjectName();
                    txtSelectSubject.setText(subjectName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Same dialog pattern over sectionDataList. A new section invalidates the subject, so the
     * subject list is refetched with the new section id.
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
            TeacherComplaintsSectionAdapter adapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSectionResponse.Datum singleItem = (TeacherComplaintsSectionResponse.Datum) object;
                    dialogCourse.dismiss();
                    sectionId = String.valueOf(singleItem.getId());
                    sectionName = singleItem.getSectionName();
                    txtSelectSection.setText(sectionName);
                    // Clearing the subject makes submit ask for it again. With subjectDataList
                    // null, the subject dialog shows "No data Found" until the new fetch returns
                    // items.
                    subjectId = null;
                    subjectName = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    // Runs after sectionId is set, so the request carries the newly picked section
                    // together with the current class and session.
                    callWebServiceForGetSubjectList();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }


    /**
     * Same dialog pattern over classDataList. A new class resets both section and subject but
     * refetches only the section list. The subject list is fetched again once a section is picked.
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
            TeacherComplaintsClassAdapter adapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsClassResponse.Datum singleItem = (TeacherComplaintsClassResponse.Datum) object;
                    dialogCourse.dismiss();
                    classId = String.valueOf(singleItem.getId());
                    className = String.valueOf(singleItem.getClassName());
                    txtSelectClass.setText(className);
                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    subjectId = null;
                    subjectName = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    // Called after classId is updated, because the section request reads that
                    // field.
                    callWebServiceForGetSectionList();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Same dialog pattern over sessionDataList. A new session resets class, section and subject
     * and refetches only the class list. For example, after changing the session the class dialog
     * waits for that fetch, and the section and subject dialogs show "No data Found" until a class
     * and then a section are picked.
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
            TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum singleItem = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    sessionId = String.valueOf(singleItem.getId());
                    sessionName = String.valueOf(singleItem.getSessionYearName());
                    txtSelectAcademicSession.setText(sessionName);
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
                    // Only the next level down is requested; each lower level is loaded by the
                    // pick above it.
                    callWebServiceForGetClassList();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Asks for subjects matching the current section, class and session ids. The list is replaced
     * only when the reply holds at least one item. An empty reply leaves the field as it was,
     * which after a section pick is null.
     */
    private void callWebServiceForGetSubjectList() {
        try {
            JSONObject teacherComplaintsClassRequestJsonObject = new JSONObject();
            teacherComplaintsClassRequestJsonObject.put("FunctionName", "GetAddQuestionExamSubjectList");
            teacherComplaintsClassRequestJsonObject.put("section_id", sectionId);
            teacherComplaintsClassRequestJsonObject.put("class_id", classId);
            teacherComplaintsClassRequestJsonObject.put("session_id", sessionId);
            teacherComplaintsClassRequestJsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Each fetch opens its own non-cancelable progress dialog, so the four fetches at
            // startup can show four of them at once.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> teacherActivityExamManagementAddQuestionSubjectListDropDownRequestCall = schoolManagementAPIEndPoint.teacherActivityExamManagementAddQuestionSubjectListDropDownRequest(new ConvertJsonToMap().jsonToMap(teacherComplaintsClassRequestJsonObject));
            teacherActivityExamManagementAddQuestionSubjectListDropDownRequestCall.enqueue(new Callback<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Response<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityManageExamAddQuestionSubjectListDropDownResponse body = response.body();
                        if (body != null && body.getData() != null && body.getData().size() > 0) {
                            // The response list is kept by reference and handed to the dropdown
                            // adapter on the next dialog open.
                            subjectDataList = body.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed fetch is only logged: the list keeps its previous value and the
                    // dialog shows "No data Found" if that is null.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the sections of classId alone. Unlike the subject request, this one sends no session
     * or school id.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject teacherComplaintsSectionRequestJsonObject = new JSONObject();
            teacherComplaintsSectionRequestJsonObject.put("FunctionName", "GetSecionListByClassID");
            teacherComplaintsSectionRequestJsonObject.put("class_id", classId);
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSectionResponse> teacherComplaintsSectionRequestCall = schoolManagementAPIEndPoint.teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(teacherComplaintsSectionRequestJsonObject));
            teacherComplaintsSectionRequestCall.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse body = response.body();
                        if (body != null && body.getData() != null && body.getData().size() > 0) {
                            // Replaced only on a non-empty reply, the same rule as the other
                            // fetches.
                            sectionDataList = body.getData();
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
     * Fetches the classes for the current session and school. The keys here use the fld_ prefix,
     * unlike the plain names in the section and subject requests, so each request builds its own
     * key names.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject teacherComplaintsClassRequestJsonObject = new JSONObject();
            teacherComplaintsClassRequestJsonObject.put("FunctionName", "GetClassListBySessionID");
            teacherComplaintsClassRequestJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            teacherComplaintsClassRequestJsonObject.put("fld_session_id", sessionId);
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsClassResponse> teacherComplaintsClassRequestCall = schoolManagementAPIEndPoint.teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(teacherComplaintsClassRequestJsonObject));
            teacherComplaintsClassRequestCall.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse body = response.body();
                        if (body != null && body.getData() != null && body.getData().size() > 0) {
                            classDataList = body.getData();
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
     * Fetches sessions by school id only. This is the one list no other selection depends on, so
     * it is loaded once in onCreate and never cleared by the cascade.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject teacherComplaintsSessionRequestJsonObject = new JSONObject();
            teacherComplaintsSessionRequestJsonObject.put("FunctionName", "GetSessionList");
            teacherComplaintsSessionRequestJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> teacherComplaintsSessionRequestCall = schoolManagementAPIEndPoint.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(teacherComplaintsSessionRequestJsonObject));
            teacherComplaintsSessionRequestCall.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse body = response.body();
                        if (body != null && body.getData() != null && body.getData().size() > 0) {
                            // Kept for the whole screen, since no dialog callback resets
                            // sessionDataList.
                            sessionDataList = body.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On failure the session list stays null, and the session dialog shows "No
                    // data Found" for the rest of the screen's life, because nothing fetches it
                    // again.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
