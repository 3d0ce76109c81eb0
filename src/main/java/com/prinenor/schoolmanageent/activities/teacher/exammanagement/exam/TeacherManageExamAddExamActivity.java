/*
 * Collects the details of a new exam and sends them to the server as an ADD_EXAM_STAFF request.
 * The session list loads in onCreate. Picking a session clears class, section and subject and
 * fetches classes. Picking a class clears section and subject and fetches sections, and picking a
 * section clears subject and fetches subjects, so each pick list is filled by the fetch that its
 * parent choice started. The lists and chosen items are activity fields shared by the network
 * callbacks, the dialog builders and submit. A dialog opens only once its list has arrived. submit
 * checks every field in a fixed order, builds a JSON body from the chosen ids, the entered text
 * and the picked date and time strings, and closes the screen when the server's reply text matches
 * a success message.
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
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherActivityExamManagementAddExamResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityManageExamAddQuestionSubjectListDropDownResponse;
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
 * Implements View.OnClickListener so that one onClick method handles every tappable view, told
 * apart by view id.
 */
public class TeacherManageExamAddExamActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    /**
     * These text views also show the current choice. The session, class and section handlers put
     * their placeholder text back whenever a parent choice changes.
     */
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectSubject, txtSelectStartDate, txtSelectEndDate, txtSelectEndTime, txtSelectStartTime;
    private AppCompatEditText edtExamName, edtExamMarks;
    private AppCompatButton btnAdd, btnCancel;
    /**
     * Set to the activity itself in initViews. Every toast, dialog, progress spinner and
     * preference read depends on it, so initViews must run before any of them.
     */
    private Context mContext;

    /**
     * Stays null until GetSessionList returns at least one entry. showSessionDialog treats null or
     * empty as "No data Found".
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * The chosen session. Its id is sent with the class list, subject list and add-exam requests,
     * so those calls rely on it being non-null.
     */
    private TeacherComplaintsSessionResponse.Datum sessionObject;

    /**
     * Set back to null whenever the session changes, so classes loaded for an earlier session
     * can't be picked again.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private TeacherComplaintsClassResponse.Datum classObject;

    /**
     * Set back to null whenever the session or class changes, then refilled by
     * callWebServiceForGetSectionList.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private TeacherComplaintsSectionResponse.Datum sectionObject;

    /**
     * Set back to null whenever the session, class or section changes, then refilled by
     * callWebServiceForGetSubjectList.
     */
    private List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> subjectDataList;
    private TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum subjectObject;

    /**
     * Remain null until their picker is used. submit uses TextUtils.isEmpty, which treats null as
     * empty, so an unpicked value blocks sending. Dates hold "yyyy-MM-dd" and times hold "HH:mm".
     */
    private String startDate, endDate, startTime, endTime;

    /**
     * Seed the time pickers so each one reopens at its last chosen time instead of the current
     * time.
     */
    private int mHourStart, mHourEnd;
    private int mMinuteStart, mMinuteEnd;

    /**
     * The order matters: initViews must find the views before addEventListeners attaches to them,
     * and the session fetch needs mContext for its spinner and preference read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_exam_management_add_exam);
        initViews();
        addEventListeners();
        callWebServiceForGetSession();
    }

    /**
     * Wraps the base context with ViewPump so its interceptors apply to every view inflated by
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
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

        // Before the user picks anything, both time pickers open at the current hour and minute.
        mHourStart = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        mMinuteStart = Calendar.getInstance().get(Calendar.MINUTE);
        mHourEnd = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        mMinuteEnd = Calendar.getInstance().get(Calendar.MINUTE);
    }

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


    /**
     * Unknown ids fall through the switch and are ignored. Cancel and back share one case and
     * finish without saving any entered data.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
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
        }
    }

    /**
     * Each check shows a toast and returns on its first failure, so one tap reports only one
     * problem. The order is: the four pick lists, then name and marks, then start date, start
     * time, end date, end time, and last the network.
     */
    private void submit() {

        if (sessionObject == null) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }
        if (classObject == null) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }
        if (sectionObject == null) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }
        if (subjectObject == null) {
            CommonUtils.showToast(mContext, "Please select subject");
            return;
        }
        // Trimmed before checking, so a name of only spaces counts as empty and leading or
        // trailing spaces are never sent.
        String qName = edtExamName.getText().toString().trim();
        if (TextUtils.isEmpty(qName)) {
            CommonUtils.showToast(mContext, "Please enter exam name");
            return;
        }
        // Marks are checked only for non-emptiness and are sent as the trimmed text, not parsed as
        // a number here.
        String qMarks = edtExamMarks.getText().toString().trim();
        if (TextUtils.isEmpty(qMarks)) {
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
        // Connectivity is checked after the form checks, so an offline user still sees form errors
        // first.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // JSONObject.put can throw JSONException. Any exception here is only printed, so nothing
        // is sent and no message is shown.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ADD_EXAM_STAFF");
            jsonObject.put("device_platform", "App");
            // Date and time are joined with one space. For example, a start time of hour 9 and
            // minute 5 gives "09:05" after the start date text.
            jsonObject.put("exam_start_date_time", startDate + " " + startTime);
            jsonObject.put("exam_end_date_time", endDate + " " + endTime);
            jsonObject.put("exam_mark", qMarks);
            jsonObject.put("exam_name", qName);
            jsonObject.put("subject_id", subjectObject.getId());
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            // The staff id and school code come from stored preferences, not from this screen.
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            callWebServiceForAddExam(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an indeterminate loading spinner, converts the JSON body to a map with
     * ConvertJsonToMap, and enqueues the call. Retrofit runs the callbacks later, so the spinner
     * must be dismissed in both onResponse and onFailure.
     */
    private void callWebServiceForAddExam(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherActivityExamManagementAddExamResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherActivityExamManagementAddExamRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherActivityExamManagementAddExamResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityExamManagementAddExamResponse> call, Response<TeacherActivityExamManagementAddExamResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 is handled. Any other code just dismisses the spinner and
                    // leaves the form as it was.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherActivityExamManagementAddExamResponse mResponse = response.body();
                            if (mResponse != null) {
                                // Success is found by comparing the reply text, ignoring case,
                                // with a fixed message. Any other text is shown as a toast and the
                                // activity stays open so the user can change fields and retry.
                                if (mResponse.getData().equalsIgnoreCase("Exam created Successfully.")) {
                                    CommonUtils.showToast(mContext, "Exam Created Successfully");
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, mResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityExamManagementAddExamResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Covers transport or parsing failures that never produced an HTTP response.
                    CommonUtils.showToast(mContext, "Exam could not be created. Please try again.");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a 24-hour picker (the last argument is true) at the last chosen end time. A pick
     * updates the seed fields, the endTime string and the label together.
     */
    private void showTimePickerEnd() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mHourEnd = hourOfDay;
                mMinuteEnd = minute;
                // %02d with Locale.US pads to two ASCII digits. For example, hour 14 and minute 3
                // give "14:03", whatever the device locale.
                endTime = String.format(Locale.US, "%02d:%02d", mHourEnd, mMinuteEnd);
                txtSelectEndTime.setText(endTime);
            }
        }, mHourEnd, mMinuteEnd, true);
        timePickerDialog.show();
    }

    /**
     * Works like showTimePickerEnd but for the start fields. The two pickers share no state.
     */
    private void showTimePickerStart() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mHourStart = hourOfDay;
                mMinuteStart = minute;
                // Same "HH:mm" formatting as the end time, so submit can join both ends the same
                // way.
                startTime = String.format(Locale.US, "%02d:%02d", mHourStart, mMinuteStart);
                txtSelectStartTime.setText(startTime);
            }
        }, mHourStart, mMinuteStart, true);
        timePickerDialog.show();
    }

    /**
     * Created with the activity and set to the current moment. They hold the last picked day so
     * the date pickers reopen on it. Only year, month and day are changed, and only the date part
     * is ever formatted.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();

    /**
     * Writes the picked day into myCalendarEndDate and then refreshes the label and endDate
     * string. The month arrives zero-based, which matches Calendar.MONTH.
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
     * Same as endDatePicker but for the start calendar and label.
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
     * Opens on the last picked start day. The minimum date is set to one second before the current
     * time, which blocks every day before today.
     */
    private void showStartDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Opens on the last picked end day, with the same lower bound of one second before now.
     */
    private void showEndDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Formats the start calendar as "yyyy-MM-dd" with Locale.US, so the label and the startDate
     * sent in the request hold the same text.
     */
    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Same as updateStartDateLabel for the end calendar. endDate is joined with endTime in submit.
     */
    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }

    /**
     * Opens only once a subject list has loaded, which needs a section to be chosen first.
     * Otherwise it shows "No data Found".
     */
    private void showSubjectDialog() {
        if (subjectDataList != null && subjectDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the dialog layout's own shape show. The 0.7
            // dim and FLAG_DIM_BEHIND darken the screen behind it.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView mRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_subject));

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter passes the tapped item to callBack as an Object, so the cast must match
            // the item type of subjectDataList. Subject is the last level of the chain, so nothing
            // further down needs clearing.
            mRecyclerView.setAdapter(new TeacherExamManagementAddQuestionSubjectListDropDownAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    subjectObject = (TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectSubject.setText(subjectObject.getSubjectName());
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens only when sections for the chosen class have loaded. Otherwise it shows "No data
     * Found".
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

            RecyclerView mRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // On a pick, the section is stored and the subject choice is cleared before new
            // subjects are requested.
            mRecyclerView.setAdapter(new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    sectionObject = (TeacherComplaintsSectionResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectSection.setText(sectionObject.getSectionName());

                    // Clearing subjectObject stops submit from sending a subject chosen for
                    // another section. Clearing the list makes the subject dialog report "No data
                    // Found" until the new list arrives.
                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    // Safe to call here because session, class and section are all set by the time
                    // a section can be picked, and the subject request reads all three ids.
                    callWebServiceForGetSubjectList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens only when classes for the chosen session have loaded. Otherwise it shows "No data
     * Found".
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

            RecyclerView mRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Picking a class clears both section and subject, because both depend on the class,
            // and then fetches the sections for the new class.
            mRecyclerView.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    classObject = (TeacherComplaintsClassResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectClass.setText(classObject.getClassName());


                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    callWebServiceForGetSectionList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens only after the session list from onCreate has arrived. Otherwise it shows "No data
     * Found".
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

            RecyclerView mRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Picking a session clears class, section and subject, the whole chain below it, and
            // then fetches classes for the new session.
            mRecyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    sessionObject = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectAcademicSession.setText(sessionObject.getSessionYearName());


                    classObject = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");

                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    callWebServiceForGetClassList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Sends the section, class and session ids plus the school code under the "school_id" key. It
     * is called only from the section pick handler, where all three choices are non-null.
     */
    private void callWebServiceForGetSubjectList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetAddQuestionExamSubjectList");
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityExamManagementAddQuestionSubjectListDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Response<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherActivityManageExamAddQuestionSubjectListDropDownResponse mResponse = response.body();
                            if (mResponse != null) {
                                // The list is replaced only when data is non-empty. An empty
                                // reply, a non-200 code or a failure leaves it null from the
                                // earlier reset, so the subject dialog reports "No data Found".
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    subjectDataList = mResponse.getData();
                                }
                            }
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
     * Filters sections by class id alone. The request carries no session or school code.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classObject.getId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSectionResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSectionResponse mResponse = response.body();
                            if (mResponse != null) {
                                // As with subjects, only a non-empty reply fills sectionDataList,
                                // otherwise it stays null from the reset in the class handler.
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    sectionDataList = mResponse.getData();
                                }
                            }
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
     * This endpoint takes the school code and session id under "fld_"-prefixed keys, unlike the
     * subject request's "school_id".
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionObject.getId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsClassResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsClassResponse mResponse = response.body();
                            if (mResponse != null) {
                                // Only a non-empty reply fills classDataList, otherwise it stays
                                // null from the reset in the session handler.
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    classDataList = mResponse.getData();
                                }
                            }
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
     * The only call site in this class is onCreate. If this load fails or returns nothing, the
     * session dialog keeps showing "No data Found" and no later choice can be made.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSessionResponse mResponse = response.body();
                            if (mResponse != null) {
                                // The session list is never cleared elsewhere, so once loaded it
                                // stays for the life of the activity.
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    sessionDataList = mResponse.getData();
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
