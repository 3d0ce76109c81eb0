/*
 * Lets a teacher narrow a choice down step by step, from academic session to class, section and
 * student, and then opens an attendance list screen for the chosen student. Loading starts with
 * the session list in onCreate. Picking an item in one list dialog clears every later selection
 * and its list, then fetches the next list for the new choice. Each fetch builds a JSON request,
 * sends it as a map through a Retrofit endpoint behind a blocking progress dialog, and stores the
 * returned list in a field only when it is non-empty. The four selected Datum fields are shared
 * state, read by the next fetch and by submit.
 */
package com.prinenor.schoolmanageent.activities.teacher.studentattendance;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsStudentListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsStudentListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Serves as the click listener for every tappable view, so all taps go through onClick.
 */
public class TeacherViewAttendanceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in initView and used for toasts, dialogs and preference reads, so nothing may
     * use it before initView runs.
     */
    private Context mContext;
    /**
     * The four lists stay null until a fetch returns a non-empty list. They are reset to null
     * whenever an earlier selection changes, so a dialog shows "No data Found" until the new fetch
     * completes or if it returned nothing.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsStudentListResponse.Datum> studentDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    /**
     * The current choice at each level, where null means not chosen. Changing an earlier level
     * nulls all later ones, so submit never pairs a student with a section or class from a
     * different path.
     */
    private TeacherComplaintsClassResponse.Datum classObject;
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    private TeacherComplaintsStudentListResponse.Datum studentObject;
    private TeacherComplaintsSessionResponse.Datum sessionObject;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectStudent;
    private AppCompatButton btnSubmit;

    /**
     * The order matters: initView fills mContext and the view fields before listeners are
     * attached, and before the session fetch uses mContext for preferences and the progress
     * dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_attendance_activity);
        initView();
        addEventListeners();
        callWebServiceForGetSession();
    }

    /**
     * Wraps the base context with ViewPump so that layout inflation in this activity goes through
     * its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Assigns mContext before anything else, since every later step relies on it.
     */
    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        btnSubmit = findViewById(R.id.btnSubmit);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped view's id. Ids not listed fall through without any action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    /**
     * Checks the selections in cascade order and then network availability, and only the first
     * failing check shows a toast. For example, with a session and class chosen but no section,
     * the user sees "Please select section" even though the student is also unset.
     */
    private void submit() {
        if (sessionObject == null) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (classObject == null) {
            CommonUtils.showToast(mContext, "Please select class");
        } else if (sectionObject == null) {
            CommonUtils.showToast(mContext, "Please select section");
        } else if (studentObject == null) {
            CommonUtils.showToast(mContext, "Please select student");
        } else if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        } else {
            // JSONObject.put declares a checked JSONException, hence the try. If it fails, the
            // next screen is not opened and only the stack trace is printed.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "ViewStudentAttendanceByLeftMenu");
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("fld_session_id", sessionObject.getId());
                jsonObject.put("fld_student_id", studentObject.getFldStudentId());
                jsonObject.put("fld_section_id", sectionObject.getId());
                jsonObject.put("fld_class_id", classObject.getId());
                Intent intent = new Intent(mContext, TeacherViewAttendanceListActivity.class);
                // The whole request is handed on as a string extra under the key
                // PREVIOUS_JSON_STRING, not as separate ids.
                intent.putExtra("PREVIOUS_JSON_STRING", jsonObject.toString());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null list means the student fetch has not returned or found nothing, and an empty list is
     * treated the same way. Because student is the last level, picking one resets nothing and
     * starts no fetch.
     */
    private void showStudentDialog() {
        if (studentDataList == null || studentDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the dialog layout draw its own shape. The dim
            // amount of 0.7 is set on the window's attribute object and takes effect through
            // FLAG_DIM_BEHIND.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = dialogCourse.getWindow().getAttributes();
            layoutParams.dimAmount = 0.7f;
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
            // The adapter returns the tapped item as a plain Object, so the cast here must match
            // the element type of the list passed in.
            recyclerView.setAdapter(new TeacherComplaintsStudentListAdapter(mContext, studentDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    studentObject = (TeacherComplaintsStudentListResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(studentObject.getFldStudentName());
                }
            }));
        }
    }

    /**
     * Shows the sections loaded for the current class. A pick replaces the section, clears the
     * student choice and list, resets the student label, then fetches students for the new
     * section.
     */
    private void showSectionDialog() {
        if (sectionDataList == null || sectionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = dialogCourse.getWindow().getAttributes();
            layoutParams.dimAmount = 0.7f;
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
                public void callBack(Object obj) {
                    sectionObject = (TeacherComplaintsSectionResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectSection.setText(sectionObject.getSectionName());
                    // Without this reset, a student chosen under the previous section could still
                    // be submitted with the new section id.
                    studentObject = null;
                    studentDataList = null;
                    txtSelectStudent.setText("Select Student");
                    // Runs after sectionObject is assigned, because the student request reads the
                    // new section id.
                    callWebServiceForGetStudentList();
                }
            }));
        }
    }

    /**
     * Shows the classes loaded for the current session. A pick clears both section and student,
     * with their lists and labels, and then fetches the sections of the new class.
     */
    private void showClassDialog() {
        if (classDataList == null || classDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = dialogCourse.getWindow().getAttributes();
            layoutParams.dimAmount = 0.7f;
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
                public void callBack(Object obj) {
                    classObject = (TeacherComplaintsClassResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectClass.setText(classObject.getClassName());
                    studentObject = null;
                    studentDataList = null;
                    txtSelectStudent.setText("Select Student");
                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    // sectionDataList was just nulled, so until this fetch succeeds the section
                    // dialog reports "No data Found" and stale sections from the old class cannot
                    // be picked.
                    callWebServiceForGetSectionList();
                }
            }));
        }
    }

    /**
     * Shows the sessions loaded in onCreate. A pick resets class, section and student, with their
     * lists and labels, so the cascade starts again from the class level.
     */
    private void showSessionDialog() {
        if (sessionDataList == null || sessionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = dialogCourse.getWindow().getAttributes();
            layoutParams.dimAmount = 0.7f;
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
                public void callBack(Object obj) {
                    sessionObject = (TeacherComplaintsSessionResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectAcademicSession.setText(sessionObject.getSessionYearName());
                    studentObject = null;
                    studentDataList = null;
                    txtSelectStudent.setText("Select Student");
                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    classObject = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");
                    // Reads the sessionObject just assigned above, so this call must stay after
                    // that assignment.
                    callWebServiceForGetClassList();
                }
            }));
        }
    }

    /**
     * Reads the session, class and section selections, which are all set by the time the section
     * callback calls this method. If a selection were null, the resulting exception is caught
     * below and only logged, and no request is sent.
     */
    private void callWebServiceForGetStudentList() {

        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("FunctionName", "GetStudentList");
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate and shown before enqueue. Both callbacks dismiss it, so it closes
            // whether the call succeeds or fails.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is turned into a map by jsonToMap and passed to the endpoint method,
            // which builds the call from the shared Retrofit instance held by the application.
            retrofit2.Call<TeacherComplaintsStudentListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsStudentListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // Runs the request off the main thread. Retrofit on Android delivers these callbacks
            // on the main thread, so touching the dialog and fields in them is done on the UI
            // thread.
            call.enqueue(new retrofit2.Callback<TeacherComplaintsStudentListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<TeacherComplaintsStudentListResponse> call, Response<TeacherComplaintsStudentListResponse> response) {

                    // The dialog may already be gone, for example if the activity was closed, so
                    // it is dismissed only while still showing.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 with a body counts. Any other code is dropped without a
                    // message, which leaves studentDataList null so the student dialog will say
                    // "No data Found".
                    if (response.code() == 200 && response.body() != null) {

                        TeacherComplaintsStudentListResponse mTeacherComplaintsStudentListResponse = response.body();
                        if (mTeacherComplaintsStudentListResponse != null && mTeacherComplaintsStudentListResponse.getData() != null) {
                            // An empty list leaves the field as it was, which is null here because
                            // the section callback cleared it before this request.
                            if (mTeacherComplaintsStudentListResponse.getData().size() > 0) {
                                studentDataList = mTeacherComplaintsStudentListResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<TeacherComplaintsStudentListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is only logged. The user learns of it only when the empty
                    // student dialog shows its toast.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other requests, this one sends only the class id, with no school or session id.
     */
    private void callWebServiceForGetSectionList() {
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            retrofit2.Call<TeacherComplaintsSectionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new retrofit2.Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(retrofit2.Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Same acceptance rule as the other fetches: a 200 response with a non-empty
                    // data list, otherwise sectionDataList stays null.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse mTeacherComplaintsSectionResponse = response.body();
                        if (mTeacherComplaintsSectionResponse != null && mTeacherComplaintsSectionResponse.getData() != null) {
                            if (mTeacherComplaintsSectionResponse.getData().size() > 0) {
                                sectionDataList = mTeacherComplaintsSectionResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<TeacherComplaintsSectionResponse> call, Throwable t) {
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
     * Asks for the classes of the chosen session within the stored school. It is called only from
     * the session pick, so sessionObject is set when it runs.
     */
    private void callWebServiceForGetClassList() {
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            retrofit2.Call<TeacherComplaintsClassResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new retrofit2.Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(retrofit2.Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Stores the class list only when non-empty. Otherwise classDataList stays
                    // null, as cleared by the session callback, and tapping the class field shows
                    // the toast.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse mTeacherComplaintsClassResponse = response.body();
                        if (mTeacherComplaintsClassResponse != null && mTeacherComplaintsClassResponse.getData() != null) {
                            if (mTeacherComplaintsClassResponse.getData().size() > 0) {
                                classDataList = mTeacherComplaintsClassResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<TeacherComplaintsClassResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only logged. A new attempt happens only if the user picks a session again,
                    // since that pick is what triggers this fetch.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the session list for the stored school. It is called only from onCreate, so if this
     * fetch fails or returns nothing, the session dialog keeps showing "No data Found" for the
     * life of this screen.
     */
    private void callWebServiceForGetSession() {
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            retrofit2.Call<TeacherComplaintsSessionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new retrofit2.Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(retrofit2.Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A 200 response with a non-empty data list becomes sessionDataList. Any other
                    // outcome leaves it null, and since sessions are the first level, nothing else
                    // on the screen can then be selected.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse mTeacherComplaintsSessionResponse = response.body();
                        if (mTeacherComplaintsSessionResponse != null && mTeacherComplaintsSessionResponse.getData() != null) {
                            if (mTeacherComplaintsSessionResponse.getData().size() > 0) {
                                sessionDataList = mTeacherComplaintsSessionResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only the stack trace is printed, and no toast or retry follows.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
