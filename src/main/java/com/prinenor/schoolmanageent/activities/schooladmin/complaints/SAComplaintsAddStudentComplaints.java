/*
 * Runs a form that files a complaint about a student. The user picks an academic session, class,
 * section, student and subject from lists fetched from the server, types the details and submits
 * them. Loading starts with the session list in onCreate. Each pick in a selection dialog stores
 * its id, clears every later pick and requests the list for the next level, so picks are made in
 * that order. Each fetched list is kept in a field that its dialog reads, and a null or empty
 * field makes the dialog show "No data Found" instead. Submitting checks the five ids and the
 * text, posts them with the user id and school code from preferences, and closes the screen only
 * when the server's reply is the success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.complaints;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.complaints.SAMasterSubjectDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentDropDownListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.complaints.SAComplaintsAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.complaints.SAMasterSubjectDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentListDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for every control itself through onClick, so each view registered in
 * addEventListeners needs a matching case in that switch.
 */
public class SAComplaintsAddStudentComplaints extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the context for toasts, dialogs, progress spinners and
     * preference reads.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectStudent,txtSelectSubject;
    private AppCompatEditText edtComplaintDetails;
    private AppCompatButton btnAdd,btnCancel;

    /**
     * Lists behind the five selection dialogs. Each stays null until its request returns a
     * non-empty list, and is set back to null whenever a pick at an earlier level changes, so a
     * dialog opened before its data arrives reports no data rather than stale entries.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum> studentDataList;
    private List<SAMasterSubjectDropDownResponse.Datum> subjectDataList;

    /**
     * Current picks, kept as strings. A null id means that level is not chosen; submit checks the
     * ids with TextUtils.isEmpty, which treats null and "" alike. The names are only written to
     * the labels and are never sent.
     */
    private String studentId;
    private String studentName;
    private String sessionId;
    private String sessionName;
    private String classId;
    private String className;
    private String sectionId;
    private String sectionName;
    private String subjectId;
    private String subjectName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initView, because the activity's findViewById finds
        // nothing until a content view exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_complaints_add_student_complaints);
        initView();
        addEventListeners();

        // Only the first level is loaded up front; classes, sections, students and subjects are
        // each requested later, after the pick at the level above.
        callWebServiceForGetAllSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors act on the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAComplaintsAddStudentComplaints.this;

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);

        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);

        edtComplaintDetails = findViewById(R.id.edtComplaintDetails);


        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);


    }

    private void addEventListeners() {
        // The five select labels act as buttons that open their dialogs; back and cancel share the
        // close path in onClick.
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Back and cancel both just finish the activity,
        // discarding any picks and text, and an id with no case does nothing.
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
            case R.id.txtSelectStudent:
                showStudentDialog();
                break;
            case R.id.txtSelectSubject:
                showSubjectDialog();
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
     * Validates in chain order and stops at the first gap with a single toast: with session and
     * class chosen but no section, the user sees only "Please select section" even though student
     * and subject are also missing.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
        } else if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
        } else if (TextUtils.isEmpty(studentId)) {
            CommonUtils.showToast(mContext, "Please select student");
        } else if (TextUtils.isEmpty(subjectId)) {
            CommonUtils.showToast(mContext, "Please select subject");
        } else {
            // Trimmed before the empty check, so input of only spaces or newlines is rejected, and
            // the trimmed text is what gets sent.
            String complaintDetails = edtComplaintDetails.getText().toString().trim();
            if (TextUtils.isEmpty(complaintDetails)) {
                CommonUtils.showToast(mContext, "Please enter complaint details");
            } else {
                // The network check comes before the body is built, so nothing is sent and no
                // spinner appears when offline.
                if (CommonUtils.isNetworkAvailable(mContext)) {
                    try {
                        // Body for the add request: the five picked ids, the logged-in user's id
                        // under teacher_id and the school code from preferences, next to fixed
                        // FunctionName and User_Plateform values. These keys are lower case,
                        // unlike the capitalised keys of some lookup requests below.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FunctionName", "AddComplaintByTeacher");
                        jsonObject.put("User_Plateform", "App");
                        jsonObject.put("session_id", sessionId);
                        jsonObject.put("class_id", classId);
                        jsonObject.put("section_id", sectionId);
                        jsonObject.put("student_id", studentId);
                        jsonObject.put("subject_id", subjectId);
                        jsonObject.put("teacher_id", SchoolManagementPreferences.getUserId(mContext));
                        jsonObject.put("complaintindetail", complaintDetails);
                        jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        callWebServiceForAddComplaint(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                }
            }
        }
    }

    /**
     * Posts the complaint asynchronously. The indeterminate spinner is shown before the call is
     * enqueued and dismissed in whichever callback runs; the JSON body is turned into a map by
     * ConvertJsonToMap before it reaches the endpoint method.
     */
    private void callWebServiceForAddComplaint(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAComplaintsAddResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminComplaintsAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<SAComplaintsAddResponse>() {
                @Override
                public void onResponse(Call<SAComplaintsAddResponse> call, Response<SAComplaintsAddResponse> response) {
                    // Dismissal comes first so the spinner closes for every reply, including a
                    // non-200 code or empty body, which otherwise changes nothing on screen.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAComplaintsAddResponse addComplaintResponse = response.body();
                        if (addComplaintResponse != null) {
                            // Success is recognised only by this exact message, compared ignoring
                            // case; then the message is shown and the activity finishes. Any other
                            // text is shown as a toast and the form stays filled in for another
                            // try.
                            if (addComplaintResponse.getData().equalsIgnoreCase("Complaint Added Successfully.")) {
                                CommonUtils.showToast(mContext, addComplaintResponse.getData());
                                finish();
                            } else
                                CommonUtils.showToast(mContext, addComplaintResponse.getData());

                        }

                    }
                }

                @Override
                public void onFailure(Call<SAComplaintsAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A transport failure is logged and reported with a toast. The form keeps
                    // its values.
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Complaint could not be added. Please try again.");


                }
            });
        } catch (Exception e) {
            // Errors raised while building or enqueuing the call are logged here and the form is
            // left as it is.
            e.printStackTrace();
        }

    }

    /**
     * Opens only when the subject list has entries. That list is fetched after a student is
     * picked, so a tap before then, or before the reply arrives, gives the "No data Found" toast.
     */
    private void showSubjectDialog() {
        if (subjectDataList != null && subjectDataList.size() != 0) {
            // The five pickers share this setup: no title bar, a transparent window background so
            // only the layout's own content is drawn, the screen behind dimmed to 0.7, centred,
            // and closable by back or an outside tap, which leaves the current pick unchanged.
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // The views are looked up in the dialog, which uses the dialog_common_listing layout
            // like the other pickers; only the title text and the adapter differ.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_subject));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter hands back the tapped item as an Object, cast here to the subject Datum
            // type. Subject is the last level, so picking one clears nothing and starts no
            // request.
            recyclerView.setAdapter(new SAMasterSubjectDropDownAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    SAMasterSubjectDropDownResponse.Datum data = (SAMasterSubjectDropDownResponse.Datum) object;
                    dialogCourse.dismiss();

                    // The id is stored with String.valueOf, the form in which submit sends it.
                    subjectId = String.valueOf(data.getId());
                    subjectName = data.getSubjectName();
                    txtSelectSubject.setText(subjectName);
                }
            }));


        } else
            CommonUtils.showToast(mContext, "No data Found");


    }

    /**
     * Needs the student list, which exists only after a section is picked and its request returned
     * at least one student.
     */
    private void showStudentDialog() {
        if (studentDataList != null && studentDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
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
                public void callBack(Object object) {
                    SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum data = (SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum) object;
                    dialogCourse.dismiss();

                    // The id is kept as a string, as submit and the subject request expect.
                    studentId = String.valueOf(data.getFldStudentId());
                    studentName = data.getFldStudentName();
                    txtSelectStudent.setText(studentName);
                    // A new student invalidates the subject pick: its id, name and list are
                    // cleared and the label reset before the subject list is requested again, so
                    // an older subject is never submitted with this student.
                    subjectId =null;
                    subjectName =null;
                    subjectDataList=null;
                    txtSelectSubject.setText("Select Subject");
                    // The subject request carries session, class, section and school but no
                    // student id.
                    callWebServiceForGetAllSubject();
                }
            }));


        } else
            CommonUtils.showToast(mContext, "No data Found");
    }

    /**
     * Needs the section list, loaded after a class pick; until that reply holds at least one
     * section this shows "No data Found".
     */
    private void showSectionDialog() {
        if (sectionDataList != null && sectionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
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
                public void callBack(Object object) {
                    // Cast to the section Datum type, the item type
                    // TeacherComplaintsSectionAdapter is given.
                    TeacherComplaintsSectionResponse.Datum data = (TeacherComplaintsSectionResponse.Datum) object;
                    dialogCourse.dismiss();

                    sectionId = String.valueOf(data.getId());
                    sectionName = data.getSectionName();
                    txtSelectSection.setText(sectionName);
                    // Picking a section clears the student and subject levels below it, ids,
                    // names, lists and labels, then requests the students of this section.
                    studentId = null;
                    studentName = null;
                    studentDataList = null;
                    txtSelectStudent.setText("Select Student");
                    subjectId =null;
                    subjectName =null;
                    subjectDataList=null;
                    txtSelectSubject.setText("Select Subject");
                    callWebServiceForGetStudentList();
                }
            }));


        } else
            CommonUtils.showToast(mContext, "No data Found");
    }

    /**
     * Needs the class list, loaded after a session pick and reset whenever the session changes.
     */
    private void showClassDialog() {
        if (classDataList != null && classDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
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
                public void callBack(Object object) {
                    TeacherComplaintsClassResponse.Datum data = (TeacherComplaintsClassResponse.Datum) object;
                    dialogCourse.dismiss();

                    classId = String.valueOf(data.getId());
                    // String.valueOf is applied to the class name as well as the id before it goes
                    // to the label.
                    className = String.valueOf(data.getClassName());
                    txtSelectClass.setText(className);
                    // A class pick resets the section, student and subject levels, then fetches
                    // the sections for this class.
                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    studentId = null;
                    studentName = null;
                    studentDataList = null;
                    txtSelectStudent.setText("Select Student");
                    subjectId =null;
                    subjectName =null;
                    subjectDataList=null;
                    txtSelectSubject.setText("Select Subject");
                    callWebServiceForGetSectionList();
                }
            }));


        } else
            CommonUtils.showToast(mContext, "No data Found");
    }

    /**
     * Needs the session list, which is loaded once from onCreate; until that reply arrives, or if
     * it held no sessions, this shows "No data Found".
     */
    private void showSessionDialog() {
        if (sessionDataList != null && sessionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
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
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum data = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    sessionId = String.valueOf(data.getId());
                    sessionName = String.valueOf(data.getSessionYearName());
                    txtSelectAcademicSession.setText(sessionName);

                    // A session pick resets all four later levels, including their lists, since
                    // every later list was fetched for the previous session; the class list is
                    // then requested for the new one.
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
                    subjectId =null;
                    subjectName =null;
                    subjectDataList=null;
                    txtSelectSubject.setText("Select Subject");

                    callWebServiceForGetClassList();
                }
            }));


        } else
            CommonUtils.showToast(mContext, "No data Found");
    }

    /**
     * Fetches subjects for the current session, class and section. A non-empty reply replaces
     * subjectDataList; an empty list, a non-200 code or a failure leaves it null, as
     * showStudentDialog cleared it before calling.
     */
    private void callWebServiceForGetAllSubject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "MasterLoadSubjectClassidSchooladmin");
            // The lookup requests differ in key casing and prefixes, such as Session_id here,
            // fld_session_id for classes and session_id in the add request, so each body's keys
            // belong to its own request.
            jsonObject.put("Session_id", sessionId);
            jsonObject.put("Class_id", classId);
            jsonObject.put("Section_id", sectionId);
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Shown before enqueue and dismissed in both callbacks; the null and isShowing checks
            // keep dismiss from running on a spinner that is already closed.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMasterSubjectDropDownResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMasterSubjectDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<SAMasterSubjectDropDownResponse>() {
                @Override
                public void onResponse(Call<SAMasterSubjectDropDownResponse> call, Response<SAMasterSubjectDropDownResponse> response) {
                    // Retrofit on Android delivers these callbacks on the main thread, so the list
                    // field is assigned on the same thread that later reads it in the dialog.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMasterSubjectDropDownResponse subjectListResponse = response.body();
                        // Only a non-empty list is stored; an empty one leaves the field null so
                        // the dialog reports no data instead of opening an empty list.
                        if (subjectListResponse != null && subjectListResponse.getData() != null && subjectListResponse.getData().size() > 0) {
                            subjectDataList = subjectListResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMasterSubjectDropDownResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failure is only logged; the list stays null until another student pick
                    // repeats the request.
                    t.printStackTrace();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the students for the picked session, class and section within this school, storing
     * them only when the reply holds at least one.
     */
    private void callWebServiceForGetStudentList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FillStudentLIStMastertSchooladmin");
            jsonObject.put("Session_id", sessionId);
            jsonObject.put("Class_id", classId);
            jsonObject.put("Section_id", sectionId);
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The reply type is SAFeeMngMngFeeConcessionStudentListDropDownResponse, whose Datum
            // supplies the id and name that showStudentDialog reads.
            Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminFeeMngMngFeeConcessionStudentDropDownListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<SAFeeMngMngFeeConcessionStudentListDropDownResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Response<SAFeeMngMngFeeConcessionStudentListDropDownResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeMngMngFeeConcessionStudentListDropDownResponse studentListResponse = response.body();
                        if (studentListResponse != null && studentListResponse.getData() != null && studentListResponse.getData().size() > 0) {
                            // Assigned only when the reply lists students; otherwise the field
                            // stays null as the section pick left it.
                            studentDataList = studentListResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // On failure studentDataList stays null; only picking a section again repeats
                    // this request.
                    t.printStackTrace();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sections are requested by class id alone; this body carries no session or school id.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSectionResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse sectionListResponse = response.body();
                        if (sectionListResponse != null && sectionListResponse.getData() != null && sectionListResponse.getData().size() > 0) {
                            // Stored only when the class has at least one section, so a class with
                            // none leaves the section dialog reporting no data.
                            sectionDataList = sectionListResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // On failure sectionDataList stays null until the class is picked again.
                    t.printStackTrace();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the classes for this school and the picked session, using fld_-prefixed keys.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsClassResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse classListResponse = response.body();
                        if (classListResponse != null && classListResponse.getData() != null && classListResponse.getData().size() > 0) {
                            // Stored only when at least one class comes back; otherwise
                            // classDataList stays null as the session pick left it.
                            classDataList = classListResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // On failure the class list stays null; picking the session again repeats the
                    // request.
                    t.printStackTrace();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first request in the chain, keyed by school code alone since no pick comes before it.
     */
    private void callWebServiceForGetAllSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse sessionListResponse = response.body();
                        if (sessionListResponse != null && sessionListResponse.getData() != null && sessionListResponse.getData().size() > 0) {
                            // Assigned only here and never cleared, so once loaded the session
                            // list stays for the life of the activity while later lists are
                            // rebuilt on each pick.
                            sessionDataList = sessionListResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Only onCreate calls this method, so after a failure the session list is
                    // requested again only when the activity is created anew.
                    t.printStackTrace();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
