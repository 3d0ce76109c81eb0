/*
 * Collects the fields of a new assignment on one screen and posts them to the school API. The
 * pickers form a cascade. The session list is fetched at start; choosing a session fetches
 * teachers, a teacher fetches classes, a class fetches sections and a section fetches subjects.
 * Each choice clears every selection and list below it, so the ids sent on submit belong together.
 * The option lists and current choices are fields shared by the dialog callbacks and the
 * asynchronous Retrofit callbacks. Dates come from two pickers as yyyy-MM-dd strings and status
 * from a fixed two-entry list; submit validates everything in a fixed order before sending the add
 * request.
 */
package com.prinenor.schoolmanageent.activities.teacher.manageassignment;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAddAssignmentResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentSubjectListResponse;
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
 * Implements View.OnClickListener itself, so the single onClick method routes taps from all eleven
 * registered views by their ids.
 */
public class TeacherAddAssignmentActivity extends AppCompatActivity implements View.OnClickListener {

    //region Global Variables
    private AppCompatImageView imgBack;
    /**
     * Picker labels that show the current choice or a placeholder text. None of them is read back;
     * the values used on submit live in the selection, date and status fields below.
     */
    private AppCompatTextView txtSelectAcademicSession, txtSelectTeacher, txtSelectClass, txtSelectSection, txtSelectSubject, txtSelectStartDate, txtSelectEndDate, txtSelectStatus;
    /**
     * The only free-text inputs; their text is trimmed and read once, in submit.
     */
    private AppCompatEditText edtAssignmentTitle, edtAssignmentDescription;
    private AppCompatButton btnAdd, btnCancel;
    /**
     * Set to the activity itself in initView and used for dialogs, toasts, preference reads and
     * string lookups, so initView must run before any of those.
     */
    private Context mContext;
    /**
     * Option lists, one per cascade level, each filled by its matching web-service callback. A
     * null or empty list makes the picker show a toast instead of a dialog. That happens while a
     * fetch is still running, after it failed or returned nothing, or after an upstream choice
     * cleared the list.
     */
    private List<TeacherAssignmentSessionListResponse.Datum> sessionDataList;
    private List<TeacherAssignmentTeacherListResponse.Datum> teacherDataList;
    private List<TeacherAssignmentClassListResponse.Datum> classDataList;
    private List<TeacherAssignmentSectionListResponse.Datum> sectionDataList;
    private List<TeacherAssignmentSubjectListResponse.Datum> subjectDataList;
    /**
     * Current choices, one per cascade level. Null means not chosen. Submit refuses to send until
     * all five are set, and picking at any upper level resets every level beneath it to null.
     */
    private TeacherAssignmentSessionListResponse.Datum sessionObject;
    private TeacherAssignmentTeacherListResponse.Datum teacherObject;
    private TeacherAssignmentClassListResponse.Datum classObject;
    private TeacherAssignmentSectionListResponse.Datum sectionObject;
    private TeacherAssignmentSubjectListResponse.Datum subjectObject;
    /**
     * statusString holds the picked status text; startDate and endDate hold the formatted
     * yyyy-MM-dd strings. All three stay null until their pickers deliver a value, which submit
     * checks with TextUtils.isEmpty.
     */
    private String statusString, startDate, endDate;
    /**
     * Backing calendars for the two date pickers. They start at the current time and keep the last
     * picked day, so reopening a picker shows the previous choice.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();
    /**
     * Receives a confirmed start date. The picker's month is zero-based, like Calendar.MONTH, so
     * it is stored unchanged before the label and the startDate string are refreshed from the
     * calendar.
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

    /**
     * Same as the start listener but for the end calendar. The end date is not compared with the
     * start date here; that check happens only in submit.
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
    //endregion

    //region Activity Life Cycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_assignemnt);

        // Views must be looked up before listeners are attached to them. mContext must be set
        // before the session request, which uses it for preferences and the progress dialog.
        initView();
        addEventListeners();
        // Only the session list is loaded up front, because every later list needs a choice from
        // the level above it.
        callWebServiceForGetSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    //endregion

    //region defined Methods
    private void initView() {
        mContext = this;

        // Each id must exist in activity_teacher_add_assignemnt; otherwise findViewById returns
        // null and addEventListeners fails on the first call that uses that view.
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

    /**
     * Registers this activity as the click handler of each tappable view. A view left out here
     * would never reach onClick.
     */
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
    public void onClick(View v) {
        // Back and Cancel both just finish without saving. Each select label opens its picker, and
        // Add runs validation and then the request.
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
            default:
                break;
        }
    }

    /**
     * Opens the picker on the date stored in myCalendarStartDate, which is today until one is
     * chosen; the choice arrives in startDatePicker.
     */
    private void showStartDatePicker() {
        DatePickerDialog datePicker = new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        // The minimum sits one second in the past, which keeps today in range while earlier days
        // are disabled. The end picker uses the same floor, so it alone does not stop an end date
        // before the chosen start.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePicker.show();
    }

    /**
     * Opens on the last chosen end date, or today, and delivers the result to endDatePicker.
     */
    private void showEndDatePicker() {
        DatePickerDialog datePicker = new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePicker.show();
    }

    /**
     * Lists the two fixed status strings in the shared listing layout. The tapped string becomes
     * statusString, which submit turns into a number.
     */
    private void showStatusDialog() {
        List<String> statusList = new ArrayList<>();
        statusList.add("ACTIVE");
        statusList.add("DEACTIVE");

        // The list is built just above with two entries, so this branch always runs and no
        // empty-list toast exists for status.
        if(statusList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            // requestWindowFeature has to come before setContentView, because Android rejects
            // window features once content has been added.
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the layout's own shape show. FLAG_DIM_BEHIND
            // with dimAmount 0.7 darkens the activity behind the dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Back and outside taps both close the dialog and leave the current choice unchanged.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // These views come from dialog_common_listing, which the status dialog and the five
            // cascade dialogs share; only the title and the adapter differ.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(mContext.getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the raw strings, and the callback casts what it emits back to
            // String, so the adapter must emit the list items themselves.
            recyclerView.setAdapter(new TeacherManageSubjectAdapter(mContext, statusList, new GenericEventListeners() {
                @Override
                public void callBack(Object emittedObject) {
                    statusString = (String)emittedObject;
                    txtSelectStatus.setText(statusString);
                    dialogCourse.dismiss();
                }
            }));
        }
    }

    private void showSubjectDialog() {
        // Subjects are the last cascade level, so picking one only records it. The null-or-empty
        // check covers a pending or failed fetch as well as a list cleared by a section change.
        if(subjectDataList != null && subjectDataList.size() != 0) {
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
            txtDialogTitle.setText(mContext.getString(R.string.select_subject));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherAssignmentSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object emittedObject) {
                    // The cast relies on the adapter emitting items of subjectDataList. The
                    // subject name shown on the label is display only; submit sends getId.
                    subjectObject = (TeacherAssignmentSubjectListResponse.Datum)emittedObject;
                    dialogCourse.dismiss();
                    txtSelectSubject.setText(subjectObject.getSubjectName());
                }
            }));
        }
        else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens only once the section list for the current class has arrived.
     */
    private void showSectionDialog() {
        if(sectionDataList != null && sectionDataList.size() != 0) {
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
            txtDialogTitle.setText(mContext.getString(R.string.select_section));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherAssignmentSectionListAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object emittedObject) {
                    // Choosing a section invalidates only the subject level. The subject is
                    // cleared, its label reset, and the subject list refetched for the new class
                    // and section pair.
                    sectionObject = (TeacherAssignmentSectionListResponse.Datum)emittedObject;
                    dialogCourse.dismiss();
                    txtSelectSection.setText(sectionObject.getSectionName());
                    // Clearing subjectDataList before the fetch makes the subject picker report no
                    // data until the new response arrives, instead of offering subjects for the
                    // previous section.
                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    // The request reads sectionObject, classObject and sessionObject. All three
                    // are set here, because reaching the section picker requires a class, and a
                    // class requires a session.
                    callWebServiceForGetSubjectList();
                }
            }));
        }
        else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showClassDialog() {
        if(classDataList != null && classDataList.size() !=0) {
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
            txtDialogTitle.setText(mContext.getString(R.string.select_class));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherAssignmentClassListAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object emittedObject) {
                    // A new class makes both the section and the subject choices stale. Both
                    // levels are nulled and relabelled before the section list for this class is
                    // requested.
                    classObject = (TeacherAssignmentClassListResponse.Datum)emittedObject;
                    dialogCourse.dismiss();
                    txtSelectClass.setText(classObject.getClassName());
                    subjectObject = null;
                    sectionObject = null;
                    subjectDataList = null;
                    sectionDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    txtSelectSection.setText("Select Section");
                    callWebServiceForGetSectionList();
                }
            }));
        }
        else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showTeacherDialog() {
        if(teacherDataList != null && teacherDataList.size() != 0) {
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
            txtDialogTitle.setText(mContext.getString(R.string.select_teacher));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherAssignmentTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object emittedObject) {
                    // A new teacher clears class, section and subject along with their lists, then
                    // reloads the class list. That request sends the session id and the logged-in
                    // user id from preferences; the picked teacher reaches the server only in
                    // submit.
                    teacherObject = (TeacherAssignmentTeacherListResponse.Datum)emittedObject;
                    dialogCourse.dismiss();
                    txtSelectTeacher.setText(teacherObject.getFldStaffName());
                    subjectObject = null;
                    sectionObject = null;
                    classObject = null;
                    subjectDataList = null;
                    sectionDataList = null;
                    classDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    txtSelectSection.setText("Select Section");
                    txtSelectClass.setText("Select Class");
                    callWebServiceForGetClassList();
                }
            }));
        }
        else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showSessionDialog() {
        if(sessionDataList != null && sessionDataList.size() != 0) {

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
            txtDialogTitle.setText(mContext.getString(R.string.select_session));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherAssignmentSessionListAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object emittedObject) {
                    // The session is the root of the cascade. Every lower choice and list is
                    // cleared, all four lower labels return to placeholder text, and the teacher
                    // list is fetched for the new session id.
                    sessionObject = (TeacherAssignmentSessionListResponse.Datum)emittedObject;
                    dialogCourse.dismiss();
                    txtSelectAcademicSession.setText(sessionObject.getSessionYearName());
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
                    callWebServiceForGetTeacherList();
                }
            }));
        }
        else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: the five selections
     * from top to bottom, the trimmed title and description, both dates, the date order, the
     * status, then connectivity. The request body is built only when every check passes.
     */
    private void submit() {
        if(sessionObject == null) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }
        else if(teacherObject == null) {
            CommonUtils.showToast(mContext, "Please select teacher");
            return;
        }
        else if(classObject == null) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }
        else if(sectionObject == null) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }
        else if(subjectObject == null) {
            CommonUtils.showToast(mContext, "Please select subject");
            return;
        }
        // Because of the trim, a title made only of spaces counts as empty; the same holds for the
        // description.
        String strAssignmentTitle = edtAssignmentTitle.getText().toString().trim();
        if(TextUtils.isEmpty(strAssignmentTitle)) {
            CommonUtils.showToast(mContext, "Please enter assignment title");
            return;
        }
        String strAssignmentDescription = edtAssignmentDescription.getText().toString().trim();
        if(TextUtils.isEmpty(strAssignmentDescription)) {
            CommonUtils.showToast(mContext, "Please enter assignment description");
            return;
        }

        else if(TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select start date");
            return;
        }
        else if(TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select end date");
            return;
        }
        else if(endDate.compareTo(startDate) < 0) {
            CommonUtils.showToast(mContext, "End date cannot be before start date");
            return;
        }
        else if(TextUtils.isEmpty(statusString)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // Connectivity is checked only here and only after validation, so an offline user still
        // sees field errors first. The list fetches make no such check.
        if(!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, mContext.getString(R.string.no_internet_connection));
            return;
        }
        try {
            // The keys are the server's field names, and FunctionName selects the server
            // operation. A JSONException from put lands in the catch below, which only prints the
            // trace, so nothing is sent and no toast appears.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ADD_ASSIGNMENT_STAFF");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // staff_id comes from the chosen teacher's getSubjectTeacher value. The section id
            // comes from getFldSectionId, and the session, class and subject ids come from getId.
            jsonObject.put("staff_id", teacherObject.getSubjectTeacher());
            jsonObject.put("fld_session_id", sessionObject.getId());
            jsonObject.put("fld_class_id", classObject.getId());
            jsonObject.put("fld_section_id", sectionObject.getFldSectionId());
            jsonObject.put("fld_subject_id", subjectObject.getId());
            jsonObject.put("fld_assignment_title", strAssignmentTitle);
            jsonObject.put("fld_assignment_description", strAssignmentDescription);
            jsonObject.put("fld_start_date", startDate);
            jsonObject.put("fld_end_date", endDate);
            // Status is sent as a number: ACTIVE in any letter case gives 1, and DEACTIVE, the
            // only other choice offered, gives 2.
            jsonObject.put("status", statusString.equalsIgnoreCase("ACTIVE") ? 1 : 2);
            jsonObject.put("device_platform", "App");

            // Reached only when every check passed and the body was built without error.
            callWebServiceForAddAssignment(jsonObject);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking progress dialog, sends the body through the endpoint interface that the
     * application's shared client creates, and handles the reply in the Retrofit callbacks.
     */
    private void callWebServiceForAddAssignment(JSONObject jsonObject) {
        try {
            // An indeterminate, non-cancelable-by-title progress dialog. Both callbacks dismiss it
            // first, so it closes whether the call succeeds or fails.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint requestInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // ConvertJsonToMap turns the JSON body into the argument that the endpoint method
            // takes.
            Call<TeacherAddAssignmentResponse> responseCall = requestInterface.teacherAddAssignmentRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherAddAssignmentResponse>() {
                @Override
                public void onResponse(Call<TeacherAddAssignmentResponse> call, Response<TeacherAddAssignmentResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body is handled. Any other status code just closes the
                    // progress dialog without a message.
                    if (response.code() == 200 && response.body() != null) {
                       TeacherAddAssignmentResponse addAssignmentResponse = response.body();
                        if (addAssignmentResponse != null) {
                           // Success is recognised only by this exact server text, compared
                           // without regard to case. Any other data string is shown to the user as
                           // is, and the screen stays open so the form can be changed and sent
                           // again.
                           if (addAssignmentResponse.getData().equalsIgnoreCase("Assignment created Successfully.")) {
                               CommonUtils.showToast(mContext, "Assignment Created Successfully ");
                               // Closing the activity returns to the previous screen; no result is
                               // set for it.
                               finish();
                           } else {
                                CommonUtils.showToast(mContext,addAssignmentResponse.getData());
                            }
                        }
                        else {
                           CommonUtils.showToast(mContext, "Already Exist");
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherAddAssignmentResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Network errors and responses that cannot be converted end here. The progress
                    // dialog is closed and a fixed toast text is shown.
                    CommonUtils.showToast(mContext, "Already Exist");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(mContext, "Already Exist");
        }
    }

    /**
     * Fetches subjects for the chosen session, class and section, sending the logged-in user id
     * from preferences as teacher_id. A non-empty result replaces subjectDataList. Otherwise the
     * list keeps the null set by the section callback, so the picker reports no data.
     */
    private void callWebServiceForGetSubjectList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetStudentSubjectList");
            jsonObject.put("section_id", sectionObject.getFldSectionId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("teacher_id", SchoolManagementPreferences.getUserId(mContext));

            // The progress dialog is shown only after the body is built, so a JSON error skips
            // both the dialog and the request.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint requestInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherAssignmentSubjectListResponse> responseCall = requestInterface.teacherAssignmentSubjectListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherAssignmentSubjectListResponse>() {
                @Override
                public void onResponse(Call<TeacherAssignmentSubjectListResponse> call, Response<TeacherAssignmentSubjectListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAssignmentSubjectListResponse subjectListResponse = response.body();
                        // The list is replaced only by a non-empty response. An empty one leaves
                        // the earlier reset null in place, and nothing tells the user until the
                        // picker is opened.
                        if (subjectListResponse != null && subjectListResponse.getData() != null && subjectListResponse.getData().size() > 0) {
                        	subjectDataList = subjectListResponse.getData();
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
     * Loads sections for the chosen session and class, sending the logged-in user id as staff_id.
     * Like the other list fetches, it stores only a non-empty result and reports failures only to
     * the log.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_SECTION_STAFF_ASSIGNMENT");
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("class_id", classObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint requestInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherAssignmentSectionListResponse> responseCall = requestInterface.teacherAssignmentSectionListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherAssignmentSectionListResponse>() {
                @Override
                public void onResponse(Call<TeacherAssignmentSectionListResponse> call, Response<TeacherAssignmentSectionListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAssignmentSectionListResponse sectionListResponse = response.body();
                        if (sectionListResponse != null && sectionListResponse.getData() != null && sectionListResponse.getData().size() > 0) {
                        	sectionDataList = sectionListResponse.getData();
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
     * Loads classes for the chosen session. It runs after a teacher is picked, but the body
     * carries the logged-in user id as staff_id rather than the picked teacher.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_CLASS_STAFF_ASSIGNMENT");
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint requestInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherAssignmentClassListResponse> responseCall = requestInterface.teacherAssignmentClassListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherAssignmentClassListResponse>() {
                @Override
                public void onResponse(Call<TeacherAssignmentClassListResponse> call, Response<TeacherAssignmentClassListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAssignmentClassListResponse classListResponse = response.body();
                        if (classListResponse != null && classListResponse.getData() != null && classListResponse.getData().size() > 0) {
                            classDataList = classListResponse.getData();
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
     * Loads the teacher options for the chosen session id, sending the school code and the
     * logged-in user id as staff_id.
     */
    private void callWebServiceForGetTeacherList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STAFF_ASSIGNMENT");
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint requestInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherAssignmentTeacherListResponse> responseCall = requestInterface.teacherAssignmentTeacherListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherAssignmentTeacherListResponse>() {
                @Override
                public void onResponse(Call<TeacherAssignmentTeacherListResponse> call, Response<TeacherAssignmentTeacherListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAssignmentTeacherListResponse teacherListResponse = response.body();
                        if (teacherListResponse != null && teacherListResponse.getData() != null && teacherListResponse.getData().size() > 0) {
                            teacherDataList = teacherListResponse.getData();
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
     * Runs once, from onCreate, and is the only request that needs no prior choice; it sends just
     * the school code. If it fails or returns no sessions, every picker in the cascade stays
     * empty, and no code here repeats the request.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_SESSION_FOR_STAFF_ASSIGNMENT");
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint requestInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherAssignmentSessionListResponse> responseCall = requestInterface.teacherAssignmentSessionListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherAssignmentSessionListResponse>() {
                @Override
                public void onResponse(Call<TeacherAssignmentSessionListResponse> call, Response<TeacherAssignmentSessionListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAssignmentSessionListResponse sessionListResponse = response.body();
                        if (sessionListResponse != null && sessionListResponse.getData() != null && sessionListResponse.getData().size() > 0) {
                            sessionDataList = sessionListResponse.getData();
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
     * Formats the start calendar as yyyy-MM-dd with Locale.US, so the digits stay ASCII under any
     * device locale and the string comparison in submit holds. The label and startDate always
     * receive the same text.
     */
    private void updateStartDateLabel(){
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Does the same as updateStartDateLabel for the end calendar, keeping the end label and
     * endDate identical.
     */
    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }
    //endregion
}
