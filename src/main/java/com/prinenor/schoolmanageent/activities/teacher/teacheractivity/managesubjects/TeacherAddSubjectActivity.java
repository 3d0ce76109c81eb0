/*
 * Collects the details of a new subject (academic session, class, section, subject name, teacher
 * and status) and sends them to the school server in one AddSubjectStaff request. The session and
 * status lists are fetched when the screen opens. The class, section and teacher lists are fetched
 * only after the choice above them is made, so picks flow from session to class to section to
 * teacher. Each pick is kept as a chosen item plus the list it came from, and a new choice at a
 * higher level clears every level below it and starts the fetch for the next one. Every server
 * call turns a JSON request into a map, passes it to the shared endpoint interface and shows a
 * loading dialog while it runs; lookup results land in fields that the picker dialogs read.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managesubjects;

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
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managesubject.TeacherActivityTeacherListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherAddSubjectResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherViewAllTeacherListsResponse;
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
 * One activity acts as the click listener for every control, and each picker dialog writes its
 * result straight into the fields below. All state therefore lives in instance fields, and the
 * order in which the user picks matters.
 */
public class TeacherAddSubjectActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView; the web calls started in onCreate and every toast and
     * dialog use it, so initView must run first.
     */
    private Context mContext;

    /**
     * Lookup results, one list per picker. Each stays null until its response arrives with at
     * least one item. The class, section and teacher lists are set back to null when a choice
     * above them changes, so a picker never offers items that belong to the old parent.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<TeacherViewAllTeacherListsResponse.Datum> teacherDataList;
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * The item picked in each dialog; null means nothing is chosen yet. submit refuses to send
     * while any of these is null, and the cascade in the dialogs resets the lower ones to null.
     */
    private TeacherComplaintsSessionResponse.Datum sessionObject;
    private TeacherComplaintsClassResponse.Datum classObject;
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    private TeacherViewAllTeacherListsResponse.Datum teacherObject;
    private TeacherLMSStatusResponse.Datum statusObject;

    private AppCompatImageView imgBack;
    /**
     * These text views work as picker buttons and also show the chosen name; the cascade puts the
     * placeholder text back when a selection is cleared.
     */
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectTeacher, txtSelectStatus;
    private AppCompatEditText edtSubjectName;
    private AppCompatButton btnAdd, btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before the
        // web calls because they read mContext.
        setContentView(R.layout.activity_teacher_add_subject);
        initView();
        addEventListeners();
        // Only session and status are loaded up front because no other choice limits them; both
        // calls run at once, each with its own loading dialog.
        callWebServiceForGetSession();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation for this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds every view field used later; a missing id in the layout would leave a field null and
     * fail at the first setOnClickListener.
     */
    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        edtSubjectName = findViewById(R.id.edtSubjectName);
        txtSelectTeacher = findViewById(R.id.txtSelectTeacher);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
    }

    /**
     * Every control shares this activity as its listener, and onClick tells them apart by view id.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectTeacher.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and Cancel both close the screen without sending anything; ids not listed here are
        // ignored.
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
            case R.id.txtSelectTeacher: {
                showTeacherDialog();
                break;
            }
            case R.id.txtSelectStatus: {
                showStatusDialog();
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
     * Checks run in screen order (session, class, section, subject name, teacher, status), and the
     * first missing value shows a toast and stops, so only one message appears per tap.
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
        // Trimming makes a name of only spaces count as empty, so "   " is rejected while "  Maths
        // " is sent as "Maths".
        String subjectName = edtSubjectName.getText().toString().trim();
        if (TextUtils.isEmpty(subjectName)) {
            CommonUtils.showToast(mContext, "Please enter subject name");
            return;
        }
        if (teacherObject == null) {
            CommonUtils.showToast(mContext, "Please select teacher");
            return;
        }

        if (statusObject == null) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }
        // Connectivity is checked after validation, so the user fixes missing fields first and the
        // no-connection message appears only when the form is complete.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        // The ids come from the chosen items and the school code from stored preferences. If any
        // put throws, the error is printed and no request is sent.
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("FunctionName", "AddSubjectStaff");
            jsonRequest.put("User_Plateform", "App");
            jsonRequest.put("status", statusObject.getStatusCode());
            jsonRequest.put("teacher_id", teacherObject.getFldStaffId());
            jsonRequest.put("subject_name", subjectName);
            jsonRequest.put("section_id", sectionObject.getId());
            jsonRequest.put("class_id", classObject.getId());
            jsonRequest.put("session_id", sessionObject.getId());
            jsonRequest.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            callWebServiceForAddSubject(jsonRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the finished request and handles the reply. The loading dialog is indeterminate and
     * stays up until one of the callbacks dismisses it.
     */
    private void callWebServiceForAddSubject(JSONObject jsonRequest) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // The JSON object is flattened into a map by ConvertJsonToMap before it is handed to
            // the endpoint method, so only the keys put in submit reach the server.
            Call<TeacherAddSubjectResponse> call = schoolManagementAPIEndPoint.teacherAddSubjectRequest(new ConvertJsonToMap().jsonToMap(jsonRequest));
            call.enqueue(new Callback<TeacherAddSubjectResponse>() {
                @Override
                public void onResponse(Call<TeacherAddSubjectResponse> call, Response<TeacherAddSubjectResponse> response) {
                    // Dismissing first, before anything else in the callback, means the screen is
                    // not left covered by the loading dialog whatever the outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only an HTTP 200 with a body is examined; any other status just removes the
                    // loading dialog and shows nothing.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAddSubjectResponse addSubjectResponse = response.body();
                        if (addSubjectResponse != null) {
                            // The result is judged by the message text, compared without case.
                            // "Added Successfully." or "ADDED SUCCESSFULLY." shows the message and
                            // closes the screen. "Already Exist", or any other text such as "Added
                            // Successfully" without the period, shows only the message and leaves
                            // the form open for another try.
                            if (addSubjectResponse.getData().equalsIgnoreCase("Added Successfully.")) {
                                CommonUtils.showToast(mContext, addSubjectResponse.getData());
                                finish();
                            } else if (addSubjectResponse.getData().equalsIgnoreCase("Already Exist")) {
                                CommonUtils.showToast(mContext, addSubjectResponse.getData());
                            } else {
                                CommonUtils.showToast(mContext, addSubjectResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherAddSubjectResponse> call, Throwable t) {
                    // A failed call is printed and reported, and the user can press Add again.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Subject could not be added. Please try again");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Status picker. The guard covers both a list not yet loaded and one that failed to load. The
     * dialog setup below is shared in the same form by all five pickers and uses the common
     * listing layout.
     */
    private void showStatusDialog() {
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        // A transparent window background lets the layout's own shape show, and FLAG_DIM_BEHIND
        // with a dimAmount of 0.7 darkens the screen behind the centred dialog.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        // The dialog can be dismissed with Back or by tapping outside; that leaves the previous
        // selection unchanged.
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter hands the tapped item back as an Object, which is cast to the list's own
        // type. Status has no dependent choices, so nothing else is reset.
        TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                statusObject = (TeacherLMSStatusResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectStatus.setText(statusObject.getStatusName());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Teacher picker. Its list exists only after a section has been picked and the teacher fetch
     * has returned items, so before that it shows "No data Found".
     */
    private void showTeacherDialog() {
        if (teacherDataList == null || teacherDataList.size() == 0) {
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

        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_teacher));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TeacherActivityTeacherListAdapter adapter = new TeacherActivityTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                // The teacher is the last level of the cascade; its staff id later becomes
                // teacher_id and its staff name is shown.
                teacherObject = (TeacherViewAllTeacherListsResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectTeacher.setText(teacherObject.getFldStaffName());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Section picker; its list is filled only by the fetch started when a class is chosen.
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

        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_section));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TeacherComplaintsSectionAdapter adapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                sectionObject = (TeacherComplaintsSectionResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectSection.setText(sectionObject.getSectionName());
                // A new section clears the chosen teacher and the old teacher list, then fetches
                // again, so the teacher picker shows "No data Found" until the new list arrives.
                teacherObject = null;
                teacherDataList = null;
                txtSelectTeacher.setText("Select Teacher");
                callWebServiceForGetTeacher();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Class picker; its list is filled only by the fetch started when a session is chosen.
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

        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_class));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TeacherComplaintsClassAdapter adapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                classObject = (TeacherComplaintsClassResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectClass.setText(classObject.getClassName());
                // Section and teacher both sit below class, so both are cleared before sections
                // are fetched for the new class; a teacher picked under the old class cannot reach
                // submit.
                sectionObject = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");
                teacherObject = null;
                teacherDataList = null;
                txtSelectTeacher.setText("Select Teacher");
                callWebServiceForGetSectionList();
            }
        });
        recyclerView.setAdapter(adapter);
    }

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

        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_session));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                // The session must be stored before callWebServiceForGetClassList runs, because
                // that call reads sessionObject for its id.
                sessionObject = (TeacherComplaintsSessionResponse.Datum) obj;
                dialogCourse.dismiss();
                txtSelectAcademicSession.setText(sessionObject.getSessionYearName());
                // A new session clears the class, section and teacher chosen for the old one
                classObject = null;
                classDataList = null;
                txtSelectClass.setText("Select Class");
                sectionObject = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");
                teacherObject = null;
                teacherDataList = null;
                txtSelectTeacher.setText("Select Teacher");
                // Starts the class fetch for the session just chosen; classDataList stays null
                // until it answers.
                callWebServiceForGetClassList();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the status choices; this request carries only the function name, with no school or
     * session id.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = schoolManagementAPIEndPoint.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonRequest));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse responseModel = response.body();
                        if (responseModel != null) {
                            // Only a non-empty list replaces the field. An empty or missing list
                            // leaves it as it was (null at start), so the picker then shows "No
                            // data Found".
                            if (responseModel.getData() != null && responseModel.getData().size() > 0) {
                                statusDataList = responseModel.getData();
                            }
                        }
                    }
                }

                // A failure is only printed; the list stays unset and the status picker reports no
                // data.
                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the teacher list. The request carries only the school code, and it is sent again on
     * every section choice.
     */
    private void callWebServiceForGetTeacher() {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("FunctionName", "AddSubjectStaffList");
            jsonRequest.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherViewAllTeacherListsResponse> call = schoolManagementAPIEndPoint.teacherViewAllTeacherListRequest(new ConvertJsonToMap().jsonToMap(jsonRequest));
            call.enqueue(new Callback<TeacherViewAllTeacherListsResponse>() {
                @Override
                public void onResponse(Call<TeacherViewAllTeacherListsResponse> call, Response<TeacherViewAllTeacherListsResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherViewAllTeacherListsResponse responseModel = response.body();
                        if (responseModel != null) {
                            if (responseModel.getData() != null && responseModel.getData().size() > 0) {
                                // As with the other lookups, an empty reply keeps teacherDataList
                                // null after the reset done in the section callback.
                                teacherDataList = responseModel.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherViewAllTeacherListsResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the academic sessions for the school. This request and the class request use the key
     * fld_school_id, while the add and teacher requests use school_id.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("FunctionName", "GetSessionList");
            jsonRequest.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> call = schoolManagementAPIEndPoint.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonRequest));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse responseModel = response.body();
                        if (responseModel != null) {
                            if (responseModel.getData() != null && responseModel.getData().size() > 0) {
                                // Until this assignment runs, the session picker shows "No data
                                // Found", and so the whole cascade below it cannot start.
                                sessionDataList = responseModel.getData();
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads sections for the chosen class. It reads classObject.getId(), so it is called only from
     * the class callback after classObject has been set.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("FunctionName", "GetSecionListByClassID");
            jsonRequest.put("class_id", classObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSectionResponse> call = schoolManagementAPIEndPoint.teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonRequest));
            call.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse responseModel = response.body();
                        if (responseModel != null) {
                            if (responseModel.getData() != null && responseModel.getData().size() > 0) {
                                // A reply with no sections keeps sectionDataList null, so the
                                // section picker and, through it, the teacher fetch cannot go
                                // further.
                                sectionDataList = responseModel.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On failure the section list stays null; picking the same class again runs
                    // the fetch again.
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the classes for the chosen session, sending both the school code and the session id;
     * it must run after sessionObject is set.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("FunctionName", "GetClassListBySessionID");
            jsonRequest.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonRequest.put("fld_session_id", sessionObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsClassResponse> call = schoolManagementAPIEndPoint.teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonRequest));
            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse responseModel = response.body();
                        if (responseModel != null) {
                            if (responseModel.getData() != null && responseModel.getData().size() > 0) {
                                // A reply with no classes keeps classDataList null, so the class
                                // picker shows "No data Found" for this session.
                                classDataList = responseModel.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On failure the class list stays null; picking a session again retries the
                    // fetch.
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
