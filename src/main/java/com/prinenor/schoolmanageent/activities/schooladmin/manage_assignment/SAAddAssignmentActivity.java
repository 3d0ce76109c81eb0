/*
 * A form screen that lets a school admin create an assignment for a chosen staff member and send
 * it to the server. The user picks values in a fixed chain: academic session, then teacher, then
 * class, then section, then subject. Each pick clears every later pick and its loaded list, then
 * requests the list for the next step. Dialogs work only from lists already loaded, so a step
 * shows "No data Found" until the step before it is chosen and its request has returned rows.
 * Title, description, a start and end date, and a status complete the form; submit checks
 * everything in order and posts one request.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assignment;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_assignment.SAStaffListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question.TeacherExamManagementAddQuestionSubjectListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentSessionListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenStaffListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.TeacherAssignmentSessionListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityManageExamAddQuestionSubjectListDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAddAssignmentResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for every control itself through onClick, and keeps all form state in fields that
 * the dialogs, the date listeners and the Retrofit callbacks share.
 */
public class SAAddAssignmentActivity extends AppCompatActivity implements View.OnClickListener {
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectAcademicSession, txtSelectTeacher, txtSelectClass, txtSelectSection, txtSelectSubject, txtSelectStartDate, txtSelectEndDate, txtSelectStatus;
    private AppCompatEditText edtAssignmentTitle, edtAssignmentDescription;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Set in initView and used for toasts, preferences and progress dialogs, so initView must run
     * before any request or dialog.
     */
    private Context mContext;

    /**
     * Either "ACTIVE" or "DEACTIVE" once picked from the status dialog; null until then, which
     * submit rejects.
     */
    private String statusString;
    /**
     * The picked item at each step of the chain. A null means not yet picked, or cleared because
     * an earlier step changed. submit requires all five to be non-null.
     */
    private SAPayrollStaffAttenStaffListResponse.Datum teacherObject;
    private TeacherComplaintsClassResponse.Datum classObject;
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    private TeacherAssignmentSessionListResponse.Datum sessionObject;
    private TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum subjectObject;

    /**
     * Rows returned by the matching list request. A null means not yet loaded, cleared by an
     * earlier pick, or the server returned no rows, because the callbacks assign a list only when
     * it is non-empty. The matching dialog refuses to open while the list is null or empty.
     */
    private List<SAPayrollStaffAttenStaffListResponse.Datum> teacherDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<TeacherAssignmentSessionListResponse.Datum> sessionDataList;
    private List<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum> subjectDataList;


    /**
     * yyyy-MM-dd strings written only by the date listeners through the update*Label methods; null
     * until a date is picked.
     */
    private String startDate;
    private String endDate;
    /**
     * Hold the last picked dates so each picker reopens on it. Both start at the moment the
     * activity is created, so a first open shows today.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();

    /**
     * Views must be bound before listeners attach, and both must happen before the first request,
     * whose callback and progress dialog use mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_assignemnt);
        initView();
        addEventListeners();

        // Only the session list loads up front. Every later list loads from a pick callback,
        // because each request needs ids from earlier picks.
        callWebServiceForGetSession();
    }

    /**
     * Wraps the base context with ViewPump so that library's inflation interceptors apply to every
     * view this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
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
    }

    private void addEventListeners() {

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
    public void onClick(View view) {
        // Routes each click by view id. The back image and the cancel button both just close the
        // screen without saving.
        switch (view.getId()) {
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

    private void showStartDatePicker() {
        // Opens the picker on the date last stored in myCalendarStartDate. The selected date comes
        // back through the startDatePicker listener, not through this method.
        DatePickerDialog preDatePickerDialog = new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate.get(Calendar.YEAR),
                myCalendarStartDate.get(Calendar.MONTH), myCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        // The minimum is set to one second before now, so days before today can't be chosen while
        // today itself stays selectable.
        preDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        preDatePickerDialog.show();
    }

    private void showEndDatePicker() {
        // Same as the start picker but seeded from, and reporting to, the end-date calendar and
        // listener. The end date is only ordered against the start date later, in submit.
        DatePickerDialog preDatePickerDialog = new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate.get(Calendar.YEAR),
                myCalendarEndDate.get(Calendar.MONTH), myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        preDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        preDatePickerDialog.show();
    }

    private void showStatusDialog() {
        // The two status values are fixed here. Whichever is picked is stored as text, and submit
        // turns it into the numeric code.
        List<String> list = new ArrayList<>();
        list.add("ACTIVE");
        list.add("DEACTIVE");

        if (list.size() != 0) {

            // Builds the shared list dialog: a dialog_common_listing layout on a transparent
            // window so the layout's own background shows, dimmed at 0.7 behind, centred, and
            // dismissible by back or an outside tap.
            final Dialog dialogCourse = new Dialog(SAAddAssignmentActivity.this);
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
            txtDialogTitle.setText(getString(R.string.select_status));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter calls back with the tapped string. The callback stores it, shows it in
            // the field and closes the dialog. Status is outside the chain, so nothing else is
            // cleared.
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(SAAddAssignmentActivity.this, list, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    statusString = (String) object;
                    txtSelectStatus.setText(statusString);
                    dialogCourse.dismiss();
                }
            }));
        }
    }

    private void showSubjectDialog() {

        // The subject list exists only after a section was picked and the subject request returned
        // rows. Otherwise only a toast is shown.
        if (subjectDataList != null && subjectDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(SAAddAssignmentActivity.this);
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
            txtDialogTitle.setText(getString(R.string.select_subject));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherExamManagementAddQuestionSubjectListDropDownAdapter(SAAddAssignmentActivity.this, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Subject is the last step in the chain, so picking it clears nothing further
                    // and starts no request.
                    subjectObject = (TeacherActivityManageExamAddQuestionSubjectListDropDownResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectSubject.setText(subjectObject.getSubjectName());
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showSectionDialog() {
        // Opens only once the section request for the current class has returned rows.
        if (sectionDataList != null && sectionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(SAAddAssignmentActivity.this);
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
            recyclerView.setAdapter(new TeacherComplaintsSectionAdapter(SAAddAssignmentActivity.this, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The adapter hands back the tapped row as a plain Object, so the cast must
                    // match the list's element type.
                    sectionObject = (TeacherComplaintsSectionResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectSection.setText(sectionObject.getSectionName());

                    // A new section makes the old subject invalid. Clearing the selection, the
                    // list and the label stops submit from sending a subject loaded for another
                    // section.
                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    // Reads sectionObject, classObject and sessionObject, all set by this point
                    // because the section list could only load after a class, and the class after
                    // a session.
                    callWebServiceForGetSubjectList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showClassDialog() {
        // Empty until a teacher was picked and the class request for the chosen session returned
        // rows.
        if (classDataList != null && classDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(SAAddAssignmentActivity.this);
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
            recyclerView.setAdapter(new TeacherComplaintsClassAdapter(SAAddAssignmentActivity.this, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    classObject = (TeacherComplaintsClassResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectClass.setText(classObject.getClassName());

                    // Clears the two later steps. The section and subject dialogs then report "No
                    // data Found" until the new section list arrives.
                    subjectObject = null;
                    sectionObject = null;
                    subjectDataList = null;
                    sectionDataList = null;

                    txtSelectSubject.setText("Select Subject");
                    txtSelectSection.setText("Select Section");

                    // The section request sends only the class id, not the session or teacher.
                    callWebServiceForGetSectionList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }


    private void showTeacherDialog() {
        // The teacher list loads only after a session pick, so this dialog can't open before a
        // session is chosen.
        if (teacherDataList != null && teacherDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(SAAddAssignmentActivity.this);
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
            txtDialogTitle.setText(getString(R.string.select_teacher));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new SAStaffListDropDownAdapter(SAAddAssignmentActivity.this, teacherDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Teacher rows come from the staff-list response type. Their name is shown
                    // here and their staff id is sent in submit.
                    teacherObject = (SAPayrollStaffAttenStaffListResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectTeacher.setText(teacherObject.getFldStaffName());

                    // Clears the class, section and subject selections, their lists and labels, so
                    // no list loaded for an earlier teacher or session can be reused.
                    subjectObject = null;
                    sectionObject = null;
                    classObject = null;
                    subjectDataList = null;
                    sectionDataList = null;
                    classDataList = null;

                    txtSelectSubject.setText("Select Subject");
                    txtSelectSection.setText("Select Section");
                    txtSelectClass.setText("Select Class");

                    // The class request uses sessionObject, which is non-null here because the
                    // teacher list that produced this pick was only fetched after a session pick.
                    callWebServiceForGetClassList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showSessionDialog() {
        // Filled by the request started in onCreate. Tapping before that response arrives, or
        // after it returned no rows, gives the toast.
        if (sessionDataList != null && sessionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(SAAddAssignmentActivity.this);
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
            recyclerView.setAdapter(new TeacherAssignmentSessionListAdapter(SAAddAssignmentActivity.this, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Session is the head of the chain, so every later selection, list and label
                    // is reset below.
                    sessionObject = (TeacherAssignmentSessionListResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectAcademicSession.setText(sessionObject.getSessionYearName());

                    // Resets all four later steps so every dependent list is fetched again for the
                    // new session.
                    subjectObject = null;
                    sectionObject = null;
                    classObject = null;
                    teacherObject = null;
                    subjectDataList = null;
                    sectionDataList = null;
                    classDataList = null;
                    teacherDataList = null;

                    txtSelectSubject.setText("Select Subject");
                    txtSelectSection.setText("Select Section");
                    txtSelectClass.setText("Select Class");
                    txtSelectTeacher.setText("Select Teacher");

                    // The staff request sends only the school code, so it returns the same staff
                    // for any session. It runs on each session pick because the teacher list was
                    // just cleared.
                    callWebServiceForGetTeacherList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void submit() {
        // The checks run in form order and stop at the first failure with a toast, so the user
        // fixes one field at a time and no request is sent until all pass.
        if (sessionObject == null) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }

        if (teacherObject == null) {
            CommonUtils.showToast(mContext, "Please select teacher");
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

        // Text is trimmed before the empty check, so input made only of spaces counts as missing,
        // and the trimmed value is what gets sent.
        String title = edtAssignmentTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            CommonUtils.showToast(mContext, "Please enter assignment title");
            return;
        }

        String description = edtAssignmentDescription.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            CommonUtils.showToast(mContext, "Please enter assignment description");
            return;
        }

        // Each date string is set only by picking in its dialog. Typing can't produce one, and a
        // null fails TextUtils.isEmpty.
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select start date");
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select end date");
            return;
        }

        // Plain string comparison works as date order because both strings are zero-padded
        // yyyy-MM-dd with ASCII digits: year, then month, then day compare in that order. For
        // example, month 09 sorts before month 10. Equal dates compare as 0 and pass, so a one-day
        // assignment is allowed.
        if (endDate.compareTo(startDate) < 0) {
            CommonUtils.showToast(mContext, "End date cannot be before start date");
            return;
        }

        // Status is checked after the dates, so a form missing both reports the date first.
        if (TextUtils.isEmpty(statusString)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // Checked last, so every field message shows even when offline, and the request is built
        // only when a connection is reported.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            // Builds the request body as JSON. The server function is selected by the FunctionName
            // key.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ADD_ASSIGNMENT_STAFF");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The assignment is filed under the chosen teacher's staff id, not under the signed-in
            // admin.
            jsonObject.put("staff_id", teacherObject.getFldStaffId());
            jsonObject.put("fld_session_id", sessionObject.getId());
            jsonObject.put("fld_class_id", classObject.getId());
            jsonObject.put("fld_section_id", sectionObject.getId());
            jsonObject.put("fld_subject_id", subjectObject.getId());
            jsonObject.put("fld_assignment_title", title);
            jsonObject.put("fld_assignment_description", description);
            jsonObject.put("fld_start_date", startDate);
            jsonObject.put("fld_end_date", endDate);
            // Maps the status text to a numeric code: "ACTIVE" in any letter case gives 1,
            // anything else gives 2.
            jsonObject.put("status", (statusString.equalsIgnoreCase("ACTIVE") ? 1 : 2));
            jsonObject.put("device_platform", "App");
            // Called only after every check above passed, so all five selections and both dates
            // are non-null inside the request.
            callWebServiceForAddAssignment(jsonObject);
        } catch (Exception e) {
            // JSONObject.put declares JSONException. If building fails, it is logged and no
            // request is sent; the form stays as it was.
            e.printStackTrace();
        }
    }

    private void callWebServiceForAddAssignment(JSONObject jsonObject) {
        try {
            // Shows an indeterminate progress dialog. Both callbacks dismiss it, and the callbacks
            // capture the local because it is effectively final.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // The JSON body becomes a map through ConvertJsonToMap and is sent with Retrofit's
            // enqueue. Retrofit delivers the callbacks on the Android main thread, so they can
            // touch views and show toasts directly.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherAddAssignmentRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<TeacherAddAssignmentResponse>() {
                @Override
                public void onResponse(Call<TeacherAddAssignmentResponse> call, Response<TeacherAddAssignmentResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 code or a null body only dismisses the progress dialog. No toast
                    // is shown and the form stays open.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAddAssignmentResponse responseBody = response.body();
                        if (responseBody != null) {
                            // Success is recognised only by this exact message text, compared
                            // ignoring case. On a match the screen closes; any other text is shown
                            // to the user and the form stays filled in.
                            if (responseBody.getData().equalsIgnoreCase("Assignment created Successfully.")) {
                                CommonUtils.showToast(mContext, "Assignment Created Successfully ");
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseBody.getData());
                            }
                        } else {
                            CommonUtils.showToast(mContext, "Already Exist");
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherAddAssignmentResponse> call, Throwable t) {
                    // On a transport failure the progress dialog closes, a toast is shown and the
                    // throwable is logged. The form stays open, so the user can submit again.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    CommonUtils.showToast(mContext, "Already Exist");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the call, logs them and shows
            // a toast. No callback fires in that case.
            e.printStackTrace();
            CommonUtils.showToast(mContext, "Already Exist");
        }
    }

    private void callWebServiceForGetSubjectList() {
        try {
            // Requests the subjects for the current section, class and session. Only a non-empty
            // result fills subjectDataList, which was cleared before this call.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetAddQuestionExamSubjectList");
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Each list loader shows its own progress dialog, so a pick that starts a request
            // covers the screen until that request finishes or fails.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherActivityExamManagementAddQuestionSubjectListDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse>() {
                        @Override
                        public void onResponse(Call<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> call, Response<TeacherActivityManageExamAddQuestionSubjectListDropDownResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {
                                TeacherActivityManageExamAddQuestionSubjectListDropDownResponse responseBody = response.body();

                                // An empty or missing data array leaves the list null, so the
                                // subject dialog keeps reporting "No data Found".
                                if (responseBody != null && responseBody.getData() != null && responseBody.getData().size() > 0) {
                                    subjectDataList = responseBody.getData();
                                }
                            }
                        }

                        // On failure the list stays null. The user must pick the section again to
                        // retry.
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
     * Loads the sections for the picked class into sectionDataList, using the same request,
     * progress and callback pattern as the subject loader.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            // Only the class id is sent, so sections depend on the class alone.
            jsonObject.put("class_id", classObject.getId());

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsSectionResponse responseBody = response.body();

                                // Leaves sectionDataList null when no rows come back. It was
                                // already nulled by the class pick, so no older sections remain.
                                if (responseBody != null && responseBody.getData() != null && responseBody.getData().size() > 0) {
                                    sectionDataList = responseBody.getData();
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
     * Loads the classes for the picked session into classDataList. It runs after each teacher
     * pick, though the request carries no teacher id.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // sessionObject must be non-null here, which the chain guarantees because this runs
            // only from the teacher callback.
            jsonObject.put("fld_session_id", sessionObject.getId());

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<TeacherComplaintsClassResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsClassResponse responseBody = response.body();

                                // An empty result leaves classDataList null, so the class dialog
                                // shows "No data Found" rather than an empty list.
                                if (responseBody != null && responseBody.getData() != null && responseBody.getData().size() > 0) {
                                    classDataList = responseBody.getData();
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
     * Loads the whole staff list for the school. It is the only loader that needs no earlier pick
     * besides the session that triggers it.
     */
    private void callWebServiceForGetTeacherList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "STAFF_LIST_BY_SCHOOID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminPayrollStaffAttenStaffListRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<SAPayrollStaffAttenStaffListResponse>() {
                        @Override
                        public void onResponse(Call<SAPayrollStaffAttenStaffListResponse> call, Response<SAPayrollStaffAttenStaffListResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {
                                SAPayrollStaffAttenStaffListResponse responseBody = response.body();

                                // Only a non-empty staff list is stored. Otherwise the teacher
                                // dialog stays blocked until another session pick retries the
                                // request.
                                if (responseBody != null && responseBody.getData() != null && responseBody.getData().size() > 0) {
                                    teacherDataList = responseBody.getData();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAPayrollStaffAttenStaffListResponse> call, Throwable t) {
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
     * The first request, started from onCreate. It fills sessionDataList, which unlocks the head
     * of the chain.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_SESSION_FOR_STAFF_ASSIGNMENT");
            // Uses the key school_code, where the other loaders send fld_school_id or school_id,
            // each with the same stored school code as its value.
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherAssignmentSessionListRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<TeacherAssignmentSessionListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherAssignmentSessionListResponse> call, Response<TeacherAssignmentSessionListResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {
                                TeacherAssignmentSessionListResponse responseBody = response.body();
                                // If this request fails or returns no rows, sessionDataList stays
                                // null. Because this loader runs only from onCreate, the whole
                                // chain stays blocked until the screen is opened again.
                                if (responseBody != null && responseBody.getData() != null && responseBody.getData().size() > 0) {
                                    sessionDataList = responseBody.getData();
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
     * Created as an instance field so showStartDatePicker can pass it to each new dialog. It
     * writes the picked day into myCalendarStartDate, so the next open starts there.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored without
            // adjustment.
            myCalendarStartDate.set(Calendar.YEAR, year);
            myCalendarStartDate.set(Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDateLabel();
        }
    };

    /**
     * Mirror of the start listener for the end date. It updates myCalendarEndDate and then the end
     * label and string.
     */
    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            myCalendarEndDate.set(Calendar.YEAR, year);
            myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDateLabel();
        }
    };

    /**
     * Formats the start calendar as yyyy-MM-dd, showing it in the field and keeping the same text
     * in startDate for validation and the request body.
     */
    private void updateStartDateLabel() {
        String dateFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits ASCII on any device language. That keeps the text sent to the
        // server the same and keeps the string comparison in submit working as date order.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);

        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        // The label and the stored value come from the same format call on the same calendar, so
        // the screen and the request show the same date.
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Same as updateStartDateLabel but for the end date, feeding endDate for the order check in
     * submit and for fld_end_date.
     */
    private void updateEndDateLabel() {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);

        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }
}
