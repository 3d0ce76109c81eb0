/*
 * Lets a school administrator issue a library book to a student. The screen collects an academic
 * session, class, section, student, book and return date, then posts them in one request. onCreate
 * loads the session and book lists. Each lower list is fetched only after its parent is picked: a
 * session loads classes, a class loads sections and a section loads students. Every pick resets
 * the levels below it, so the stored ids match the labels on screen. The picker dialogs read only
 * the cached lists, and submit reads only the id fields and startDate, all of which are instance
 * fields written by asynchronous Retrofit callbacks.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_issue_book;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentDropDownListAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_issue_book.SAMngLibMngIssueBookBookDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentListDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_issue_book.SAMngIssueBookAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_issue_book.SAMngIssueBookBookListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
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
 * Acts as its own click listener for every tappable view, and onClick routes each tap by view id.
 */
public class SAMngLibMngIssueBookAddActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    private AppCompatTextView txtSelectStudent;
    private AppCompatTextView txtSelectBookName;
    private AppCompatTextView txtSelectReturnDate;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    /**
     * Dropdown sources, each null until its request returns a non-empty list. The class, section
     * and student lists are set back to null whenever a level above them changes. Until the new
     * request returns, the matching dialog shows a toast instead of an old list.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum> studentDataList;
    /**
     * Assigned in initView. The web-service methods, toasts and dialogs all use it, so initView
     * has to run before any of them.
     */
    private Context mContext;
    /**
     * Selected ids are stored as strings through String.valueOf so they can go straight into the
     * request body. The matching names are used only for the on-screen labels. A null or empty id
     * stops submit at that field.
     */
    private String sessionId;
    private String sessionName;
    private String classId;
    private String className;
    private String sectionId;
    private String sectionName;
    private String studentId;
    private String studentName;
    private String bookId;
    private String bookName;
    /**
     * Return date as yyyy-MM-dd text. It stays null until the picker sets it, and submit sends it
     * as txtbookDueDate.
     */
    private String startDate;
    private List<SAMngIssueBookBookListResponse.Datum> booksDataList;
    /**
     * Starts at the current time and keeps the last picked day, so reopening the picker shows the
     * previous choice instead of today.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    /**
     * Copies the picked day into myCalendarStartDate, then refreshes the label and startDate.
     * monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored unchanged. The
     * time-of-day fields keep their earlier values, but only the date part is formatted later.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {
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
        setContentView(R.layout.activity_sa_mng_lib_mng_issue_book_add);
        // initView has to come first because it assigns mContext and the views that
        // addEventListeners and both requests use.
        initView();
        addEventListeners();
        // The session and book lists depend on no selection, so both requests start together. Each
        // request shows its own progress dialog and dismisses only that one in its callbacks.
        callWebServiceForGetAllSession();
        callWebServiceForGetAllBooks();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its view-inflation interceptors apply to the
        // views inflated for this activity's layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAMngLibMngIssueBookAddActivity.this;
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        txtSelectBookName = findViewById(R.id.txtSelectBookName);
        txtSelectReturnDate = findViewById(R.id.txtSelectReturnDate);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
    }

    /**
     * Registers this activity as the click handler for all nine interactive views. A view left out
     * here would not respond, because onClick is the only handler.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        txtSelectBookName.setOnClickListener(this);
        txtSelectReturnDate.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and Cancel both finish the activity without sending anything. Each selector label
        // opens its dialog, and Add runs validation before submitting.
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
            case R.id.txtSelectAcademicSession: {
                showSessionDialog();
                break;
            }
            case R.id.txtSelectClass: {
                showClassDialog();
                break;
            }
            case R.id.txtSelectSection: {
                showSectionDialog();
                break;
            }
            case R.id.txtSelectStudent: {
                showStudentDialog();
                break;
            }
            case R.id.txtSelectReturnDate: {
                showStartDatePicker();
                break;
            }
            case R.id.txtSelectBookName: {
                showBookDialog();
                break;
            }
            case R.id.btnAdd: {
                submit();
                break;
            }
            case R.id.btnCancel: {
                finish();
                break;
            }
        }
    }

    /**
     * Checks the fields in form order and stops at the first missing one, so the user sees one
     * toast at a time. Network availability is checked last, only once every field is filled. When
     * any check fails, no request object is built.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        } else if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        } else if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        } else if (TextUtils.isEmpty(studentId)) {
            CommonUtils.showToast(mContext, "Please select student");
            return;
        } else if (TextUtils.isEmpty(bookId)) {
            CommonUtils.showToast(mContext, "Please select Book Name");
            return;
        } else if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select book return date");
            return;
        } else if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            // FunctionName names the server operation. Each selection is sent by id, not by
            // display name. For example, the book goes as txtbookname holding bookId, and the
            // student goes as txtStudentname holding studentId.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "IssueBookInSchoolAdmin");
            jsonObject.put("User_Plateform", "App");
            jsonObject.put("txtbookDueDate", startDate);
            jsonObject.put("txtbookname", bookId);
            jsonObject.put("txtStudentname", studentId);
            jsonObject.put("fld_section_id", sectionId);
            jsonObject.put("fld_class_id", classId);
            jsonObject.put("fld_session_id", sessionId);
            // The school code comes from stored preferences rather than from any selection on this
            // screen.
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            callWebServiceForAddIssueBook(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the issue request and decides the outcome from the text in the response's data field.
     */
    private void callWebServiceForAddIssueBook(JSONObject jsonObject) {
        try {
            // Shows an indeterminate progress dialog over the screen. Both callbacks capture this
            // local and dismiss it only if it is still showing.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // The JSON object is flattened into a map by ConvertJsonToMap before it is passed to
            // the endpoint method.
            Call<SAMngIssueBookAddResponse> call = schoolManagementAPIEndPoint.schoolAdminMngLibIssueBookAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngIssueBookAddResponse>() {
                @Override
                public void onResponse(Call<SAMngIssueBookAddResponse> call, Response<SAMngIssueBookAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 code or an empty body leaves the screen as it is after the dialog
                    // closes, with no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngIssueBookAddResponse generalModelResponse = response.body();
                        if (generalModelResponse != null) {
                            // Success is recognized only by this exact message, compared without
                            // regard to case, and it closes the screen. Any other text is shown as
                            // a toast and the form stays open, so the user can change the choices
                            // and press Add again.
                            if(generalModelResponse.getData().equalsIgnoreCase("Successfully issued.")) {
                                CommonUtils.showToast(mContext, generalModelResponse.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, generalModelResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngIssueBookAddResponse> call, Throwable t) {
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
        // The dialog opens on myCalendarStartDate's day, which is today on the first open and the
        // last pick after that.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                mContext,
                startDatePicker,
                myCalendarStartDate.get(Calendar.YEAR),
                myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)
        );
        // Sets the minimum to one second before the current moment. Earlier days are disabled,
        // while today can still be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Locale.US keeps the output digits ASCII on any device locale. MM is one-based and
     * zero-padded, so a picked month index of 0 is written as 01. The label and startDate receive
     * the same text.
     */
    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectReturnDate.setText(sdf.format(myCalendarStartDate.getTime()));
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Lists the cached books in the shared dialog_common_listing layout. If booksDataList is null
     * or empty, only a "No data Found" toast appears. That happens when the request has not
     * returned yet or returned no books.
     */
    private void showBookDialog() {
        if (booksDataList != null && booksDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // When FLAG_DIM_BEHIND is added, a dimAmount of 0.7 darkens the activity behind the
            // dialog by seventy percent.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);

            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_book_name));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter passes the tapped item back as an Object, which is cast to the book row
            // type. The dialog is dismissed before the fields are updated.
            recyclerView.setAdapter(new SAMngLibMngIssueBookBookDropDownAdapter(mContext, booksDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object Object) {
                    SAMngIssueBookBookListResponse.Datum book = (SAMngIssueBookBookListResponse.Datum) Object;
                    dialogCourse.dismiss();

                    // No other selection depends on the book, so nothing else is reset here.
                    bookId = String.valueOf(book.getBookId());
                    bookName = book.getBookName();

                    txtSelectBookName.setText(bookName);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Student is the last level of the session, class, section chain. Its list exists only after a
     * section has been picked and the student request has returned data.
     */
    private void showStudentDialog() {
        if (studentDataList != null && studentDataList.size() != 0) {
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
            txtDialogTitle.setText(getString(R.string.select_student));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new SAFeeMngMngFeeConcessionStudentDropDownListAdapter(mContext, studentDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object Object) {
                    SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum student = (SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum) Object;
                    dialogCourse.dismiss();

                    // Picking a student sets only its id, name and label. No other field or list
                    // changes.
                    studentId = String.valueOf(student.getFldStudentId());
                    studentName = student.getFldStudentName();

                    txtSelectStudent.setText(studentName);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Sections exist only after a class pick and a successful section request. Until then the
     * toast branch runs.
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

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);

            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object Object) {
                    TeacherComplaintsSectionResponse.Datum section = (TeacherComplaintsSectionResponse.Datum) Object;
                    dialogCourse.dismiss();

                    sectionId = String.valueOf(section.getId());
                    sectionName = section.getSectionName();

                    txtSelectSection.setText(sectionName);

                    // A new section makes the old student choice invalid. The student id, name,
                    // list and label are reset before the students for the new combination are
                    // requested. Until that reply arrives, tapping Select Student shows the
                    // no-data toast.
                    studentId = null;
                    studentName = null;
                    studentDataList = null;
                    txtSelectStudent.setText("Select Student");
                    callWebServiceForGetStudentList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Classes are available only after a session pick and a successful class request for that
     * session.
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

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);

            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object Object) {
                    TeacherComplaintsClassResponse.Datum classOfSession = (TeacherComplaintsClassResponse.Datum) Object;
                    dialogCourse.dismiss();

                    classId = String.valueOf(classOfSession.getId());
                    // String.valueOf turns a null class name into the text "null" instead of
                    // throwing.
                    className = String.valueOf(classOfSession.getClassName());

                    txtSelectClass.setText(className);

                    // A new class makes both lower levels invalid. Section and student are cleared
                    // together, so a student from the old class cannot be submitted with the new
                    // class id.
                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    studentId = null;
                    studentName = null;
                    studentDataList = null;
                    txtSelectStudent.setText("Select Student");
                    callWebServiceForGetSectionList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Sessions are loaded once in onCreate and are not cleared by any pick, so this dialog only
     * depends on that first request.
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

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);

            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object Object) {
                    TeacherComplaintsSessionResponse.Datum session = (TeacherComplaintsSessionResponse.Datum) Object;
                    dialogCourse.dismiss();

                    sessionId = String.valueOf(session.getId());
                    sessionName = String.valueOf(session.getSessionYearName());

                    txtSelectAcademicSession.setText(sessionName);

                    // Changing the session resets all three dependent levels, class, section and
                    // student, with their ids, names, lists and labels. It then requests classes
                    // for the new session. Without this reset, submit could send a class or
                    // section id that belongs to another session.
                    classId = null;
                    className = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");
                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    studentId = null;
                    studentName = null;
                    studentDataList = null;
                    txtSelectStudent.setText("Select Student");
                    callWebServiceForGetClassList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Sends all three ids. It is called only from the section pick, which the chain reaches only
     * after a session and a class have been chosen, so none of the ids is null at that point.
     */
    private void callWebServiceForGetStudentList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FillStudentLIStMastertSchooladmin");
            jsonObject.put("Session_id", sessionId);
            jsonObject.put("Class_id", classId);
            jsonObject.put("Section_id", sectionId);
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // Uses the fee-concession student endpoint and response type. Its Datum type is the
            // one the student adapter and showStudentDialog cast to.
            Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call = schoolManagementAPIEndPoint.schoolAdminFeeMngMngFeeConcessionStudentDropDownListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAFeeMngMngFeeConcessionStudentListDropDownResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Response<SAFeeMngMngFeeConcessionStudentListDropDownResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAFeeMngMngFeeConcessionStudentListDropDownResponse studentListDropDownResponse = response.body();
                        // A missing or empty list leaves studentDataList null, as the section pick
                        // set it. The dialog then treats it as no data.
                        if (studentListDropDownResponse != null && studentListDropDownResponse.getData() != null && studentListDropDownResponse.getData().size() > 0) {
                            studentDataList = studentListDropDownResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Throwable t) {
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
     * This request carries only class_id and the function name, with no school or session id.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSectionResponse> call = schoolManagementAPIEndPoint.teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse sectionListResponse = response.body();
                        // On an empty or failed reply, sectionDataList stays null after the reset
                        // in the class pick.
                        if (sectionListResponse != null && sectionListResponse.getData() != null && sectionListResponse.getData().size() > 0) {
                            sectionDataList = sectionListResponse.getData();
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
     * Requests the classes of the chosen session for this school. It is called only from the
     * session pick, after sessionId has been set.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsClassResponse> call = schoolManagementAPIEndPoint.teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse classListResponse = response.body();
                        // On an empty or failed reply, classDataList stays null after the reset in
                        // the session pick.
                        if (classListResponse != null && classListResponse.getData() != null && classListResponse.getData().size() > 0) {
                            classDataList = classListResponse.getData();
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
     * The book list depends only on the school code. It is requested once in onCreate and kept for
     * the life of the screen, whatever else is picked.
     */
    private void callWebServiceForGetAllBooks() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetBookListInIssueBookInSchoolAdmin");
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngIssueBookBookListResponse> call = schoolManagementAPIEndPoint.schoolAdminMngLibIssueBookListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngIssueBookBookListResponse>() {
                @Override
                public void onResponse(Call<SAMngIssueBookBookListResponse> call, Response<SAMngIssueBookBookListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAMngIssueBookBookListResponse bookListResponse = response.body();
                        // Any book list received is stored whole, and the book dialog shows it as
                        // is.
                        if (bookListResponse != null && bookListResponse.getData() != null && bookListResponse.getData().size() > 0) {
                            booksDataList = bookListResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngIssueBookBookListResponse> call, Throwable t) {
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
     * Requests the school's sessions, the root of the selection chain. Nothing else on the screen
     * can be picked in order until this list arrives.
     */
    private void callWebServiceForGetAllSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> call = schoolManagementAPIEndPoint.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse sessionListResponse = response.body();
                        if (sessionListResponse != null && sessionListResponse.getData() != null && sessionListResponse.getData().size() > 0) {
                            // If this request fails or returns no sessions, sessionDataList stays
                            // null. The session dialog then shows only the toast, and the rest of
                            // the chain cannot start.
                            sessionDataList = sessionListResponse.getData();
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
