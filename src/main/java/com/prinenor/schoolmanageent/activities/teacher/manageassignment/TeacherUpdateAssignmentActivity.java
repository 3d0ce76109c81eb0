/*
 * Edits an existing assignment. The screen opens with the assignment passed in the intent, fills
 * every label and both text fields from it, and keeps the ids the update request needs in string
 * fields. Session, teacher, class, section and subject are chained pickers: onCreate loads only
 * the session list, and picking a level clears every level below it and fetches the next level's
 * list from the server, so a lower picker has options only after its parent was picked on this
 * screen. Dates come from two date pickers that store yyyy-MM-dd text, and status comes from a
 * fixed two-item list. The add button runs submit, which checks the fields in order, sends an
 * UPDATE_ASSIGNMENT_STAFF request and closes the screen once the server reports success.
 */
package com.prinenor.schoolmanageent.activities.teacher.manageassignment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentClassListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentSectionListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentSessionListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentSubjectListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentTeacherListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentClassListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentSectionListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentSessionListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentTeacherListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentStaffAssignmentListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentSubjectListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherUpdateAssignmentResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener: every tappable view is registered in addEventListeners
 * and routed by view id in onClick. Picker dialogs and network callbacks all write into the
 * selection fields below, and submit reads them.
 */
public class TeacherUpdateAssignmentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the caller puts the assignment. initView reads it with
     * getSerializableExtra and casts it to the staff-assignment Datum type, so the caller must
     * store an object of that type under this key.
     */
    public static final String ASSIGNMENT_OBJECT = "ASSIGNMENT_OBJECT";
    /**
     * Set to this activity in initView and used for toasts, dialogs, progress dialogs and
     * preference reads. It stays null until initView runs, which is why onCreate calls initView
     * before starting any request.
     */
    private Context mContext;

    private AppCompatImageView imgBack;
    /**
     * Label views that also act as tap targets. Each opens its picker, shows the chosen name
     * afterwards, and is set back to a "Select ..." placeholder whenever a higher level is picked
     * again.
     */
    private AppCompatTextView
            txtSelectAcademicSession, txtSelectTeacher, txtSelectClass, txtSelectSection, txtSelectSubject,
            txtSelectStartDate, txtSelectEndDate, txtSelectStatus;
    private AppCompatEditText
            edtAssignmentTitle, edtAssignmentDescription;
    private AppCompatButton
            btnAdd, btnCancel;

    /**
     * Session options for the session picker. Only the session fetch started in onCreate fills
     * this list, and only with a non-empty result; while it is null the picker shows "No data
     * Found" instead of a dialog.
     */
    private List<TeacherAssignmentSessionListResponse.Datum> sessionDataList;
    /**
     * The teacher, class, section and subject lists are set to null each time a higher level is
     * picked again, and only the matching fetch refills them. The fetch keeps a server result only
     * when it is non-empty, so an empty answer leaves the list null and its picker shows "No data
     * Found".
     */
    private List<TeacherAssignmentTeacherListResponse.Datum> teacherDataList;
    private List<TeacherAssignmentClassListResponse.Datum> classDataList;
    private List<TeacherAssignmentSectionListResponse.Datum> sectionDataList;
    private List<TeacherAssignmentSubjectListResponse.Datum> subjectDataList;
    /**
     * Current selections. The ids are what submit sends; the names only mirror the labels.
     * statusString holds either the assignment's own status text or the picked
     * "ACTIVE"/"DEACTIVE". startDate and endDate hold yyyy-MM-dd text. A null or empty value means
     * nothing is chosen, and submit rejects it.
     */
    private String
            sessionName, sessionId,
            teacherName, teacherId,
            className, classId,
            sectionId, sectionName,
            subjectId, subjectName,
            statusString,
            startDate, endDate;
    /**
     * The assignment being edited, read once in initView. Its getId() is sent as assignment_id, so
     * every update targets this record whatever else changes.
     */
    private TeacherAssignmentStaffAssignmentListResponse.Datum singleObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_update_assignemnt);
        // initView has to run first: addEventListeners needs the views it finds, and the session
        // fetch needs mContext, which initView sets.
        initView();
        addEventListeners();
        callWebServiceForGetSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its inflation interceptors apply to every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = TeacherUpdateAssignmentActivity.this;
        // If the extra is absent, singleObj is null. The first call inside the try block below
        // then throws, and every label and selection keeps its layout default or stays null.
        singleObj = (TeacherAssignmentStaffAssignmentListResponse.Datum)
                getIntent().getSerializableExtra(ASSIGNMENT_OBJECT);
        imgBack = findViewById(R.id.imgBack);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectTeacher = findViewById(R.id.txtSelectTeacher);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        edtAssignmentTitle = findViewById(R.id.edtAssignmentTitle);
        edtAssignmentDescription = findViewById(R.id.edtAssignmentDescription);
        txtSelectStartDate = findViewById(R.id.txtSelectStartDate);
        txtSelectEndDate = findViewById(R.id.txtSelectEndDate);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // All the reads sit in one try block. If any step throws, for example toString on a null
        // id, the steps after it are skipped. The fields they would have set stay null, and submit
        // will ask the user to pick them.
        try {
            txtSelectAcademicSession.setText(singleObj.getSessionYearName());
            txtSelectTeacher.setText(singleObj.getFldStaffName());
            txtSelectClass.setText(singleObj.getClassName());
            txtSelectSection.setText(singleObj.getSectionName());
            txtSelectSubject.setText(singleObj.getSubjectName());
            edtAssignmentTitle.setText(singleObj.getFldAssignmentTitle());
            edtAssignmentDescription.setText(singleObj.getFldAssignmentDescription());
            // The date labels show the server's date text as received. The request values,
            // however, are the yyyy-MM-dd forms built into startDate and endDate below.
            txtSelectStartDate.setText(singleObj.getFldStartDate());
            txtSelectEndDate.setText(singleObj.getFldEndDate());
            txtSelectStatus.setText(singleObj.getStatus());

            // The ids are kept as strings because the request puts them into the JSON body as
            // text. Each one is paired with the name shown on the matching label.
            sessionId = String.valueOf(singleObj.getFldSessionId());
            sessionName = String.valueOf(singleObj.getSessionYearName());
            teacherName = singleObj.getFldStaffName();
            teacherId = singleObj.getFldStaffId().toString();
            className = singleObj.getClassName();
            classId = singleObj.getFldClassId().toString();
            sectionName = singleObj.getSectionName();
            sectionId = singleObj.getFldSectionId().toString();
            subjectName = singleObj.getSubjectName();
            subjectId = singleObj.getFldSubjectId().toString();
            statusString = singleObj.getStatus();
            // The incoming pattern is day of month, English month abbreviation, four-digit year,
            // then 12-hour time with a colon before the AM/PM marker. Only year-month-day is kept,
            // which is the same form the date pickers write, so submit compares and sends both
            // dates in one format.
            startDate = changeDateOneFormatToAnotherFormat(singleObj.getFldStartDate(), "dd MMM yyyy hh:mm:aaa", "yyyy-MM-dd");
            endDate = changeDateOneFormatToAnotherFormat(singleObj.getFldEndDate(), "dd MMM yyyy hh:mm:aaa", "yyyy-MM-dd");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    private void addEventListeners(){
        // Every tappable view goes to the same onClick. A view left out here would never react to
        // taps.
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectTeacher.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        txtSelectStartDate.setOnClickListener(this);
        txtSelectEndDate.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Back and cancel both just finish the activity. Nothing is
        // written to the server before submit, so leaving this way drops all edits.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectAcademicSession:
                showSessionDialog();
                break;

            case R.id.txtSelectTeacher:
                showTeacherDialog();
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
     * Validates in field order and shows a toast only for the first failing check, then stops. A
     * request is built only when every check passes and the network is available. Ids cleared by a
     * picker reset are null, and TextUtils.isEmpty treats null like an empty string, so a level
     * left unpicked after a reset is caught here.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(teacherId)) {
            CommonUtils.showToast(mContext, "Please select teacher");
        } else if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
        } else if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
        } else if (TextUtils.isEmpty(subjectId)) {
            CommonUtils.showToast(mContext, "Please select subject");
        } else if (TextUtils.isEmpty(edtAssignmentTitle.getText().toString().trim())) {
            CommonUtils.showToast(mContext, "Please enter assignment title");
        } else if (TextUtils.isEmpty(edtAssignmentDescription.getText().toString().trim())) {
            CommonUtils.showToast(mContext, "Please enter assignment description");
        } else if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select start date");
        } else if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select end date");
        } else if (endDate.compareTo(startDate) < 0) {
            CommonUtils.showToast(mContext, "End date cannot be before start date");
        } else if (TextUtils.isEmpty(statusString)) {
            CommonUtils.showToast(mContext, "Please select status");
        } else {
            // When offline, the no_internet_connection toast is shown and nothing is sent. The
            // screen stays open with the edits intact.
            if (CommonUtils.isNetworkAvailable(mContext)) {
                try {
                    JSONObject headerObject = new JSONObject();
                    // FunctionName picks the server operation. staff_id is the logged-in user read
                    // from preferences, while fld_staff_id is the teacher chosen on this screen;
                    // the two can differ.
                    headerObject.put("FunctionName", "UPDATE_ASSIGNMENT_STAFF");
                    headerObject.put("assignment_id", singleObj.getId());
                    headerObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
                    headerObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    headerObject.put("fld_staff_id", teacherId);
                    headerObject.put("fld_session_id", sessionId);
                    headerObject.put("fld_class_id", classId);
                    headerObject.put("fld_section_id", sectionId);
                    headerObject.put("fld_subject_id", subjectId);
                    headerObject.put("fld_assignment_title", edtAssignmentTitle.getText().toString().trim());
                    headerObject.put("fld_assignment_description", edtAssignmentDescription.getText().toString().trim());
                    headerObject.put("fld_start_date", startDate);
                    headerObject.put("fld_end_date", endDate);
                    // Any status other than "ACTIVE", compared ignoring case, is sent as 2. For
                    // example, "DEACTIVE" maps to 2 and "active" maps to 1.
                    headerObject.put("status", statusString.equalsIgnoreCase("ACTIVE") ? 1 : 2);
                    headerObject.put("device_platform", "App");
                    callWebServiceForUpdateAssignment(headerObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            }
        }
    }

    private void callWebServiceForUpdateAssignment(JSONObject headerObject) {
        try {
            // The progress dialog is shown before the call is queued, and each callback dismisses
            // it only if it is still showing. This keeps the screen blocked while the update is in
            // flight.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON body is passed through ConvertJsonToMap.jsonToMap to the update endpoint.
            // enqueue returns at once, and the result arrives in one of the two callbacks below.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherUpdateAssignmentRequest(new ConvertJsonToMap().jsonToMap(headerObject)).enqueue(new Callback<TeacherUpdateAssignmentResponse>() {
                @Override
                public void onResponse(Call<TeacherUpdateAssignmentResponse> call, Response<TeacherUpdateAssignmentResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 with a body is handled. Any other code just closes the
                    // progress dialog, with no message, and the screen stays open.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherUpdateAssignmentResponse pojoObject = response.body();
                            if (pojoObject != null) {
                                // Success is recognised only by this exact text, compared ignoring
                                // case; only then does the screen close. Any other text from the
                                // server is shown as a toast and the screen stays open, so the
                                // user can change fields and submit again.
                                if (pojoObject.getData().equalsIgnoreCase("Assignment Updated Successfully.")) {
                                    CommonUtils.showToast(mContext, "Assignment Updated Successfully ");
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, pojoObject.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherUpdateAssignmentResponse> call, Throwable t) {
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

    private void showStartDatePicker() {
        // Opens on the date last held by myCalendarStartDate. Before any pick, that is the current
        // date, not the assignment's stored start date.
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, startDatePicker,
                myCalendarStartDate.get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        // The earliest pickable day is one second before the current time, so days before today
        // cannot be chosen and today can.
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePickerDialog.show();
    }

    private void showEndDatePicker() {
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, endDatePicker,
                myCalendarEndDate.get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));

        // Same lower limit as the start picker. The end picker is not tied to the chosen start
        // date; submit is what rejects an end date before the start date.
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePickerDialog.show();
    }

    /**
     * Both calendars are created with the activity, so they start at the current date and time.
     * The pickers change only year, month and day, so the time of day from creation stays but
     * never reaches the stored text.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();

    /**
     * Receives the picked date, with a zero-based month as Calendar uses, writes it into
     * myCalendarStartDate and refreshes both the label and startDate. Reopening the picker then
     * starts from this date.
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
     * Same as the start listener but for the end date. It writes into myCalendarEndDate and
     * refreshes the end label and endDate.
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
     * Offers exactly "ACTIVE" and "DEACTIVE". Picking one replaces any status text taken from the
     * assignment in initView, and submit maps these two to 1 and 2.
     */
    private void showStatusDialog() {
        List<String> statusList = new ArrayList<>();
        statusList.add("ACTIVE");
        statusList.add("DEACTIVE");
        if (statusList.size() != 0) {
            // Every picker dialog in this file uses the same setup: no title, a transparent window
            // background, 0.7 dimming behind it, centred, and closable with back or an outside
            // tap. A dialog closed without a pick changes no selection.
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

            // Reuses TeacherManageSubjectAdapter for the plain status strings. The callback
            // receives the chosen String, stores it and closes the dialog.
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, statusList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object object) {
                            statusString = (String) object;
                            txtSelectStatus.setText(statusString);
                            dialogCourse.dismiss();
                        }
                    });
            recyclerView.setAdapter(adapter);
        }
    }

    private void showSubjectDialog() {
        // Needs a non-empty subject list, which exists only after a section was picked and its
        // fetch returned data; otherwise only a toast is shown. Subject is the last level, so
        // picking one clears nothing.
        if (subjectDataList != null && subjectDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_subject));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherAssignmentSubjectListAdapter adapter = new TeacherAssignmentSubjectListAdapter(mContext, subjectDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object object) {
                            TeacherAssignmentSubjectListResponse.Datum dataObj = (TeacherAssignmentSubjectListResponse.Datum) object;
                            dialogCourse.dismiss();
                            subjectName = dataObj.getSubjectName();
                            // The subject id comes from getId() of the chosen item and the label
                            // shows its subject name.
                            subjectId = dataObj.getId().toString();
                            txtSelectSubject.setText(subjectName);
                        }
                    });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showSectionDialog() {
        // Picking a section clears the subject level and then fetches subjects for the current
        // session, class and new section.
        if (sectionDataList != null && sectionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_section));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherAssignmentSectionListAdapter adapter = new TeacherAssignmentSectionListAdapter(mContext, sectionDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object object) {
                            TeacherAssignmentSectionListResponse.Datum dataObj = (TeacherAssignmentSectionListResponse.Datum) object;
                            dialogCourse.dismiss();
                            // Here the section id comes from getFldSectionId(), not from getId()
                            // as in the subject and class pickers.
                            sectionId = dataObj.getFldSectionId().toString();
                            sectionName = dataObj.getSectionName();
                            txtSelectSection.setText(sectionName);
                            //RESET SUBJECT DATA
                            subjectId = null;
                            subjectName = null;
                            // The old subject list is dropped before the fetch, so until the new
                            // response arrives, or if it is empty, the subject picker shows "No
                            // data Found" rather than options for the previous section.
                            subjectDataList = null;
                            txtSelectSubject.setText("Select Subject");
                            callWebServiceForGetSubjectList();
                        }
                    });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showClassDialog() {
        // Picking a class clears the section and subject levels, then fetches sections for the
        // current session and the new class.
        if (classDataList != null && classDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_class));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherAssignmentClassListAdapter adapter = new TeacherAssignmentClassListAdapter(mContext, classDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object object) {
                            TeacherAssignmentClassListResponse.Datum dataObj = (TeacherAssignmentClassListResponse.Datum) object;
                            dialogCourse.dismiss();
                            classId = dataObj.getId().toString();
                            className = dataObj.getClassName();
                            txtSelectClass.setText(className);
                            //RESET SECTION DATA
                            sectionId = null;
                            sectionName = null;
                            sectionDataList = null;
                            txtSelectSection.setText("Select Section");
                            //RESET SUBJECT DATA
                            subjectId = null;
                            subjectName = null;
                            subjectDataList = null;
                            txtSelectSubject.setText("Select Subject");
                            callWebServiceForGetSectionList();
                        }
                    });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Picking a teacher clears class, section and subject, then fetches classes. The class fetch
     * sends only the session and the logged-in user, not this teacher.
     */
    private void showTeacherDialog() {
        if (teacherDataList != null && teacherDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_teacher));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherAssignmentTeacherListAdapter adapter = new TeacherAssignmentTeacherListAdapter(mContext, teacherDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object object) {
                            TeacherAssignmentTeacherListResponse.Datum dataObj = (TeacherAssignmentTeacherListResponse.Datum) object;
                            dialogCourse.dismiss();
                            // teacherId is read from getSubjectTeacher() of the chosen item, not
                            // from an id getter, and this value is sent as fld_staff_id on submit.
                            teacherId = dataObj.getSubjectTeacher().toString();
                            teacherName = dataObj.getFldStaffName();
                            txtSelectTeacher.setText(teacherName);
                            //RESET CLASS DATA
                            classId = null;
                            className = null;
                            classDataList = null;
                            txtSelectClass.setText("Select Class");
                            //RESET SECTION DATA
                            sectionId = null;
                            sectionName = null;
                            sectionDataList = null;
                            txtSelectSection.setText("Select Section");
                            //RESET SUBJECT DATA
                            subjectId = null;
                            subjectName = null;
                            subjectDataList = null;
                            txtSelectSubject.setText("Select Subject");
                            callWebServiceForGetClassList();
                        }
                    });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Picking a session clears all four lower levels and their lists, then fetches teachers for
     * the new session. After this the user must walk the whole chain again before submit passes.
     */
    private void showSessionDialog() {
        if (sessionDataList != null && sessionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

            TeacherAssignmentSessionListAdapter adapter = new TeacherAssignmentSessionListAdapter(mContext, sessionDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object object) {
                            TeacherAssignmentSessionListResponse.Datum dataObj = (TeacherAssignmentSessionListResponse.Datum) object;
                            dialogCourse.dismiss();
                            sessionId = dataObj.getId().toString();
                            sessionName = dataObj.getSessionYearName();
                            txtSelectAcademicSession.setText(sessionName);
                            //RESET TEACHER DATA
                            teacherId = null;
                            teacherName = null;
                            teacherDataList = null;
                            txtSelectTeacher.setText("Select Teacher");
                            //RESET CLASS DATA
                            classId = null;
                            className = null;
                            classDataList = null;
                            txtSelectClass.setText("Select Class");
                            //RESET SECTION DATA
                            sectionId = null;
                            sectionName = null;
                            sectionDataList = null;
                            txtSelectSection.setText("Select Section");
                            //RESET SUBJECT DATA
                            subjectId = null;
                            subjectName = null;
                            subjectDataList = null;
                            txtSelectSubject.setText("Select Subject");
                            // Only the teacher fetch starts here. Each lower list is fetched only
                            // when its parent is picked, so the chain always runs top-down.
                            callWebServiceForGetTeacherList();
                        }
                    });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Fetches subjects for the chosen session, class and section. The school code and the
     * logged-in user's id go in as school_id and teacher_id, so the chosen teacherId is not part
     * of this request.
     */
    private void callWebServiceForGetSubjectList() {
        try {
            JSONObject headerObject = new JSONObject();
            headerObject.put("FunctionName", "GetStudentSubjectList");
            headerObject.put("section_id", sectionId);
            headerObject.put("class_id", classId);
            headerObject.put("session_id", sessionId);
            headerObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            headerObject.put("teacher_id", SchoolManagementPreferences.getUserId(mContext));
            // The progress dialog is created only after the JSON is built, so a JSONException
            // skips both the dialog and the request.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherAssignmentSubjectListRequest(new ConvertJsonToMap().jsonToMap(headerObject))
                    .enqueue(new Callback<TeacherAssignmentSubjectListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherAssignmentSubjectListResponse> call, Response<TeacherAssignmentSubjectListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherAssignmentSubjectListResponse pojoObject = response.body();
                                    // Stores the list only when it is non-empty. Otherwise the
                                    // field keeps what the caller left, which is null after a
                                    // section pick.
                                    if (pojoObject != null && pojoObject.getData() != null && pojoObject.getData().size() > 0) {
                                        subjectDataList = pojoObject.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherAssignmentSubjectListResponse> call, Throwable t) {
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
     * Fetches sections by session and class, together with the school code and the logged-in
     * user's id as staff_id. Like the other list fetches, it changes nothing on HTTP errors or
     * failures apart from closing the progress dialog.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject headerObject = new JSONObject();
            headerObject.put("FunctionName", "FILL_SECTION_STAFF_ASSIGNMENT");
            headerObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            headerObject.put("session_id", sessionId);
            headerObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            headerObject.put("class_id", classId);
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherAssignmentSectionListRequest(new ConvertJsonToMap().jsonToMap(headerObject))
                    .enqueue(new Callback<TeacherAssignmentSectionListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherAssignmentSectionListResponse> call, Response<TeacherAssignmentSectionListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherAssignmentSectionListResponse pojoObject = response.body();
                                    if (pojoObject != null && pojoObject.getData() != null && pojoObject.getData().size() > 0) {
                                        sectionDataList = pojoObject.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherAssignmentSectionListResponse> call, Throwable t) {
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
     * Fetches classes by session, together with the school code and the logged-in user's id as
     * staff_id. The result fills classDataList only when non-empty.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject headerObject = new JSONObject();
            headerObject.put("FunctionName", "FILL_CLASS_STAFF_ASSIGNMENT");
            headerObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            headerObject.put("session_id", sessionId);
            headerObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherAssignmentClassListRequest(new ConvertJsonToMap().jsonToMap(headerObject))
                    .enqueue(new Callback<TeacherAssignmentClassListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherAssignmentClassListResponse> call, Response<TeacherAssignmentClassListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherAssignmentClassListResponse pojoObject = response.body();
                                    if (pojoObject != null && pojoObject.getData() != null && pojoObject.getData().size() > 0) {
                                        classDataList = pojoObject.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherAssignmentClassListResponse> call, Throwable t) {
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
     * Fetches the teacher options for the chosen session, with the school code and the logged-in
     * user's id as staff_id. The result fills teacherDataList only when non-empty.
     */
    private void callWebServiceForGetTeacherList() {
        try {
            JSONObject headerObject = new JSONObject();
            headerObject.put("FunctionName", "FILL_STAFF_ASSIGNMENT");
            headerObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            headerObject.put("session_id", sessionId);
            headerObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherAssignmentTeacherListRequest(new ConvertJsonToMap().jsonToMap(headerObject))
                    .enqueue(new Callback<TeacherAssignmentTeacherListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherAssignmentTeacherListResponse> call, Response<TeacherAssignmentTeacherListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherAssignmentTeacherListResponse pojoObject = response.body();
                                    if (pojoObject != null && pojoObject.getData() != null && pojoObject.getData().size() > 0) {
                                        teacherDataList = pojoObject.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherAssignmentTeacherListResponse> call, Throwable t) {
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
     * Loads the session options once, from onCreate, sending only the school code. No other code
     * fills sessionDataList, so if this call fails or returns nothing, the session picker shows
     * "No data Found" for the life of the screen.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject headerObject = new JSONObject();
            headerObject.put("FunctionName", "FILL_SESSION_FOR_STAFF_ASSIGNMENT");
            headerObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherAssignmentSessionListRequest(new ConvertJsonToMap().jsonToMap(headerObject))
                    .enqueue(new Callback<TeacherAssignmentSessionListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherAssignmentSessionListResponse> call, Response<TeacherAssignmentSessionListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherAssignmentSessionListResponse pojoObject = response.body();
                                    if (pojoObject != null && pojoObject.getData() != null && pojoObject.getData().size() > 0) {
                                        sessionDataList = pojoObject.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherAssignmentSessionListResponse> call, Throwable t) {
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
     * Formats with Locale.US so the digits stay ASCII whatever the device locale is. For example,
     * month index 2 and day 5 give text ending in -03-05. Label and startDate receive the same
     * text, so after a pick the label no longer shows the server's date format.
     */
    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Mirrors updateStartDateLabel for the end date, keeping txtSelectEndDate and endDate in the
     * same yyyy-MM-dd form that submit compares.
     */
    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }

    /**
     * Converts date text between two SimpleDateFormat patterns, both with English names and digits.
     * The time of day is dropped when the target pattern has none.
     */
    private String changeDateOneFormatToAnotherFormat(String inputString, String oneFormat, String anotherFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(oneFormat, Locale.ENGLISH);
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. For example, day 32 in a 31-day month parses as the first day of the
            // following month.
            date = formatter.parse(inputString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat newFormat = new SimpleDateFormat(anotherFormat, Locale.ENGLISH);
        String finalString = newFormat.format(date);
        return finalString;
    }
}
