/*
 * Lets a teacher file a complaint about one student for one subject by choosing, in strict order,
 * an academic session, class, section, student and subject from server-supplied lists, then typing
 * the complaint text. onCreate fetches the sessions. Each pick made in a list dialog stores the
 * chosen item, clears every level below it and requests the next level's list, so the list fields
 * are filled asynchronously by Retrofit callbacks and read later by the dialogs. Every request is
 * a JSONObject with a FunctionName key, converted to a map and sent through the shared endpoint
 * interface. submit checks all five picks and the text, posts the complaint and closes the screen
 * once the server answers 200 with a body.
 */
package com.prinenor.schoolmanageent.activities.teacher.complaints;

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
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsStudentListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSubjectListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsAddResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsStudentListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsStudentSubjectListResponse;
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
 * Holds two pieces of shared state per level: a list of choices that only that level's network
 * callback fills, and a chosen item that only that level's dialog sets. A pick at a higher level
 * sets both back to null.
 */
public class TeacherAddComplaintActivity extends AppCompatActivity implements View.OnClickListener {


    private AppCompatImageView imgBack;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    /**
     * These labels act as the pickers: tapping one opens the matching list dialog, and each shows
     * either the chosen item's name or a reset prompt written by the code.
     */
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectStudent;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    /**
     * Free text of the complaint; submit trims it and rejects it if nothing is left.
     */
    private AppCompatEditText edtComplaintDetails;

    /**
     * Sessions from GetSessionList. This list is null until that call returns a non-empty list and
     * is never cleared afterwards, so the session picker stays usable for the life of the screen.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * The chosen session; its id is sent with the class, student, subject and complaint requests.
     */
    private TeacherComplaintsSessionResponse.Datum sessionObject;
    /**
     * Classes for the chosen session. The list is null before a session is picked, after a new
     * session pick until the reply arrives, and when the reply is empty.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private TeacherComplaintsClassResponse.Datum classObject;
    /**
     * Sections of the chosen class, fetched with only the class id.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    /**
     * Students of the chosen section; the chosen one's getFldID value becomes student_id in the
     * complaint.
     */
    private List<TeacherComplaintsStudentListResponse.Datum> studentDataList;
    private TeacherComplaintsStudentListResponse.Datum studentObject;
    /**
     * Subjects loaded after a student is picked. The request sends the section, class, session,
     * school and teacher ids but no student id.
     */
    private List<TeacherComplaintsStudentSubjectListResponse.Datum> subjectDataList;
    private TeacherComplaintsStudentSubjectListResponse.Datum subjectObject;

    /**
     * The activity itself, set first in initView. Dialogs, toasts, preferences and progress
     * dialogs all use it, so nothing that needs it may run before initView.
     */
    private Context mContext;
    private AppCompatTextView txtSelectSubject;

    /**
     * Wraps the base context with ViewPump so that every view this activity inflates passes
     * through ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * initView must run before addEventListeners, which dereferences the views initView finds, and
     * before callWebServiceForGetSession, which reads mContext. Only the session list is fetched
     * here because every other list depends on an earlier pick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_complaints);
        initView();
        addEventListeners();

        callWebServiceForGetSession();
    }

    private void initView() {
        mContext = TeacherAddComplaintActivity.this;

        imgBack = findViewById(R.id.imgBack);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        edtComplaintDetails = findViewById(R.id.edtComplaintDetails);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
    }

    /**
     * Registers this activity as the single click handler for all eight clickable views; onClick
     * tells them apart by id.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * The back arrow and Cancel both just finish, discarding any picks and text. Each of the five
     * picker labels opens its dialog, which first checks that its list has been loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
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
        }
    }

    /**
     * Opens the subject list, or shows only a No data Found toast when no subject list is held. No
     * list is held until a student has been picked and the subject reply has come back with at
     * least one entry.
     */
    private void showSubjectDialog() {

        if (subjectDataList == null || subjectDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        // The same dialog setup is repeated in all five pickers: no title bar, a transparent
        // window background so only the layout's own content is drawn, the screen behind dimmed by
        // 0.7, and centred. Back or a touch outside dismisses the dialog and leaves the current
        // selection unchanged.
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

        // The views are looked up in the dialog's own layout, not the activity's, because
        // dialog_common_listing supplies both the title and the list.
        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText(getString(R.string.select_subject));

        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, so
        // it can skip relaying out the list container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TeacherComplaintsSubjectListAdapter subjectAdapter;
        // The adapter hands back the tapped item as a plain Object through GenericEventListeners,
        // so the cast inside must match the list type passed in.
        subjectAdapter = new TeacherComplaintsSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                // Subject is the last level, so picking it resets nothing and starts no request.
                subjectObject = (TeacherComplaintsStudentSubjectListResponse.Datum) object;
                dialogCourse.dismiss();

                txtSelectSubject.setText(subjectObject.getSubjectName());
            }
        });
        recyclerView.setAdapter(subjectAdapter);

    }

    /**
     * Works like the subject picker but for students. It is usable once a section has been picked
     * and its student reply was non-empty.
     */
    private void showStudentDialog() {

        if (studentDataList == null || studentDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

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

        TeacherComplaintsStudentListAdapter studentAdapter;
        studentAdapter = new TeacherComplaintsStudentListAdapter(mContext, studentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                // A new student invalidates the subject choice, so the subject state and label are
                // reset before the subject list is fetched again.
                studentObject = (TeacherComplaintsStudentListResponse.Datum) object;
                dialogCourse.dismiss();

                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");

                txtSelectStudent.setText(studentObject.getFldStudentName());

                // Until this reply arrives subjectDataList is null, so tapping the subject label
                // in the meantime shows No data Found.
                callWebServiceForGetSubjectList();

            }
        });
        recyclerView.setAdapter(studentAdapter);
    }

    /**
     * The section picker; it has data only after a class pick whose section reply was non-empty.
     */
    private void showSectionDialog() {

        if (sectionDataList == null || sectionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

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

        TeacherComplaintsSectionAdapter sectionAdapter;
        sectionAdapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                sectionObject = (TeacherComplaintsSectionResponse.Datum) object;
                dialogCourse.dismiss();

                txtSelectSection.setText(sectionObject.getSectionName());

                // Picking a section clears the two levels below it, student and subject, then
                // loads students for the new section. The class and session are kept.
                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");

                studentObject = null;
                studentDataList = null;
                txtSelectStudent.setText("Select Student");

                callWebServiceForGetStudentList();

            }
        });
        recyclerView.setAdapter(sectionAdapter);
    }

    /**
     * The class picker; it has data only after a session pick whose class reply was non-empty.
     */
    private void showClassDialog() {

        if (classDataList == null || classDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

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

        TeacherComplaintsClassAdapter classAdapter;
        classAdapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                classObject = (TeacherComplaintsClassResponse.Datum) object;
                dialogCourse.dismiss();

                txtSelectClass.setText(classObject.getClassName());

                // Example: with all five chosen, picking another class clears subject, student and
                // section and resets their labels, keeps the session, and requests sections for
                // the new class id. The student and subject pickers then show No data Found until
                // the chain is walked again.
                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");

                studentObject = null;
                studentDataList = null;
                txtSelectStudent.setText("Select Student");

                sectionObject = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");

                callWebServiceForGetSectionList();

            }
        });
        recyclerView.setAdapter(classAdapter);
    }

    /**
     * The session list is never cleared, so this dialog works whenever the first fetch succeeded.
     */
    private void showSessionDialog() {

        if (sessionDataList == null || sessionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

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

        TeacherComplaintsSessionAdapter sessionAdapter;
        sessionAdapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                sessionObject = (TeacherComplaintsSessionResponse.Datum) object;
                dialogCourse.dismiss();

                txtSelectAcademicSession.setText(sessionObject.getSessionYearName());

                // A new session clears all four lower levels, the widest reset in the chain, and
                // then fetches classes for that session.
                subjectObject = null;
                subjectDataList = null;
                txtSelectSubject.setText("Select Subject");


                studentObject = null;
                studentDataList = null;
                txtSelectStudent.setText("Select Student");

                sectionObject = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");

                classObject = null;
                classDataList = null;
                txtSelectClass.setText("Select Class");

                callWebServiceForGetClassList();
            }
        });
        recyclerView.setAdapter(sessionAdapter);
    }

    /**
     * Checks run top-down and stop at the first gap. For example, with a session and class picked
     * but no section, the user sees only Please select section. Connectivity is checked only after
     * all picks and the text pass.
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

        if (studentObject == null) {
            CommonUtils.showToast(mContext, "Please select student");
            return;
        }

        if (subjectObject == null) {
            CommonUtils.showToast(mContext, "Please select subject");
            return;
        }

        // Trimming means text made only of spaces or newlines counts as empty and is rejected.
        String strComplaintDescription = edtComplaintDetails.getText().toString().trim();

        if (TextUtils.isEmpty(strComplaintDescription)) {
            CommonUtils.showToast(mContext, "Please enter complaint description");
            return;
        }

        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // The complaint carries the session, student and subject ids plus the school and teacher
        // ids from preferences; class and section are not sent, they only narrowed the lists. An
        // exception while building the object is only printed, with no message to the user.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "AddComplaintByTeacher");
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("student_id", studentObject.getFldID());
            jsonObject.put("subject_id", subjectObject.getId());
            jsonObject.put("teacher_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("complaintindetail", strComplaintDescription);

            callWebServiceForAddComplaints(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the complaint while an indeterminate progress dialog is shown. Both callbacks dismiss
     * that dialog first, so it does not stay up after the call ends.
     */
    private void callWebServiceForAddComplaints(JSONObject jsonObject) {

        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // Retrofit on Android runs enqueue callbacks on the main thread, which is why the
            // callbacks below can touch dialogs, toasts and fields directly.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsAddResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsAddResponse> call, Response<TeacherComplaintsAddResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // Only a 200 with a body counts as success: the server's getData text
                            // is shown and the screen closes. Any other status dismisses the
                            // progress dialog but shows nothing and keeps the screen and its input
                            // open.
                            if (response.code() == 200 && response.body() != null) {

                                TeacherComplaintsAddResponse responseModel = response.body();

                                if (responseModel != null) {
                                    CommonUtils.showToast(mContext, responseModel.getData());
                                    finish();
                                }
                            }
                        }

                        // A transport failure, such as no connection or an unparsable reply, keeps
                        // the screen and its input open so the user can tap Add again.
                        @Override
                        public void onFailure(Call<TeacherComplaintsAddResponse> call, Throwable t) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                            CommonUtils.showToast(mContext, "Complaint could not be added. Please try again.");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads subjects for the chosen section, class and session, so all three must be set. That
     * holds on the path through the pickers, because this is called only from the student picker,
     * which has data only after a section pick.
     */
    private void callWebServiceForGetSubjectList() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetStudentSubjectList");
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("teacher_id", SchoolManagementPreferences.getUserId(mContext));

            // The progress dialog is created after the JSON is built, so a failure while building
            // the request leaves no dialog showing.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSubjectListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsStudentSubjectListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsStudentSubjectListResponse> call, Response<TeacherComplaintsStudentSubjectListResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {

                                TeacherComplaintsStudentSubjectListResponse responseModel = response.body();

                                // An empty or missing data array leaves the list null, as the
                                // student pick set it, so the picker reports No data Found rather
                                // than opening an empty dialog.
                                if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() > 0) {
                                    subjectDataList = responseModel.getData();
                                }
                            }
                        }

                        // Failures are only logged; the list stays null and the user learns of it
                        // only when tapping the subject picker.
                        @Override
                        public void onFailure(Call<TeacherComplaintsStudentSubjectListResponse> call, Throwable t) {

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
     * Loads students for the chosen section, class and session within the school; unlike the
     * subject request, it sends no teacher id.
     */
    private void callWebServiceForGetStudentList() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetStudentList");
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsStudentListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsStudentListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsStudentListResponse> call, Response<TeacherComplaintsStudentListResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {

                                TeacherComplaintsStudentListResponse responseModel = response.body();

                                // The list is stored only when non-empty; the section pick already
                                // nulled it, so an empty reply keeps the student picker reporting
                                // No data Found.
                                if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() > 0) {
                                    studentDataList = responseModel.getData();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsStudentListResponse> call, Throwable t) {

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
     * Loads sections using only the class id, with no school or session id.
     */
    private void callWebServiceForGetSectionList() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classObject.getId());


            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {

                                TeacherComplaintsSectionResponse responseModel = response.body();

                                if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() > 0) {
                                    // The list is kept only when at least one section came back;
                                    // otherwise it stays null from the class pick.
                                    sectionDataList = responseModel.getData();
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
     * Loads classes for the chosen session. This request names its school and session keys with an
     * fld_ prefix, unlike the plain school_id and session_id keys of the later requests.
     */
    private void callWebServiceForGetClassList() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsClassResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {

                                TeacherComplaintsClassResponse responseModel = response.body();

                                // Classes are stored only when the reply is non-empty. The session
                                // pick already nulled the list, so an empty reply leaves the class
                                // picker reporting No data Found.
                                if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() > 0) {
                                    classDataList = responseModel.getData();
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
     * Runs once from onCreate and is the only source of sessionDataList. If it fails or returns
     * nothing, no session can be picked, and since every later list and submit depend on a
     * session, no complaint can be sent from this screen instance.
     */
    private void callWebServiceForGetSession() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));


            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {

                            // The progress dialog is dismissed before the status is checked, so it
                            // closes on every reply, including error statuses.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 && response.body() != null) {

                                TeacherComplaintsSessionResponse responseModel = response.body();

                                if (responseModel != null && responseModel.getData() != null && responseModel.getData().size() > 0) {
                                    sessionDataList = responseModel.getData();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed session fetch is only logged; the session picker then shows
                            // No data Found when tapped.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
