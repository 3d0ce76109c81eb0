/*
 * Lets a school admin add a new class section or edit an existing one, then send it to the server.
 * On start the activity fetches the session and status lists. In edit mode it fills the form from
 * the section object passed in the intent and also fetches the classes for that object's session.
 * The three pickers open a list dialog only once their list has loaded, and picking a session
 * clears the class choice and fetches that session's classes again. Submit checks the fields in
 * order, builds a JSON body named AddSection or UpdateSectionDetail, converts it to a map and
 * enqueues a Retrofit call. The screen closes only when the server replies with the matching
 * success text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_section;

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
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_section.SAMSMSAddSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_section.SAMSMSGetAllSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_section.SAMSMSUpdateSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself, so a single onClick dispatches every tap by view id;
 * addEventListeners registers the views this applies to.
 */
public class SAMSMSAddSectionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller puts the serialized section Datum to edit; initViews
     * reads it together with the boolean "isEdit" extra.
     */
    public static final String PREVIOUS_SECTION_OBJECT = "PREVIOUS_SECTION_OBJECT";
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectAcademicSession, txtSelectClass, txtSelectStatus;
    private AppCompatEditText edtSectionName, edtSectionStudentCount;
    private AppCompatButton btnAdd, btnCancel;

    private Context mContext;
    /**
     * The session id is sent as session_id on submit and as fld_session_id when fetching classes,
     * so it must be set before callWebServiceForGetClassList runs.
     */
    private String sessionId, sessionName;
    /**
     * Class selection, reset to null whenever a new session is picked, so submit rejects a class
     * left over from another session.
     */
    private String classId, className;
    /**
     * Status id is the string sent as status. The edit prefill produces "1" or "2", and the status
     * dialog produces String.valueOf of the picked status code.
     */
    private String statusId, statusName;
    private boolean isEdit;
    /**
     * Section being edited, used only when isEdit is true; its section id is what the update
     * request targets.
     */
    private SAMSMSGetAllSectionResponse.Datum previousSingleObj;
    /**
     * Picker lists filled by the fetch callbacks. Each stays null until a non-empty response
     * arrives, and while it is null or empty the matching dialog shows a toast instead of opening.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_ms_ms_add);
        // initViews must run first because it sets mContext, which the fetches pass to progress
        // dialogs and preferences. In edit mode it also starts the class fetch with the prefilled
        // session id.
        initViews();
        addEventListeners();
        // The session and status lists are fetched concurrently, each with its own progress
        // dialog; classes are fetched only once a session is known.
        callWebServiceForGetSession();
        callWebServiceForGetStatusList();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its registered inflation interceptors apply to
        // every view this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    public void initViews() {
        // Set before anything else, because every toast, dialog and request in this screen uses
        // mContext.
        mContext = this;
        // Any exception while reading the extras is printed, and the screen carries on with
        // whatever values were assigned before it.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMSMSGetAllSectionResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_SECTION_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = (AppCompatTextView) findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = (AppCompatTextView) findViewById(R.id.txtSelectClass);
        txtSelectStatus = (AppCompatTextView) findViewById(R.id.txtSelectStatus);
        edtSectionName = (AppCompatEditText) findViewById(R.id.edtSectionName);
        edtSectionStudentCount = (AppCompatEditText) findViewById(R.id.edtSectionStudentCount);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);

        try {

            // Edit mode fills every field from previousSingleObj and relabels the title and
            // button. Add mode leaves all selections null, so submit's checks force the user to
            // pick each one.
            if (isEdit) {
                txtToolbarTitle.setText("Update Section");
                btnAdd.setText("UPDATE");
                sessionId = String.valueOf(previousSingleObj.getFldSessionId());
                sessionName = String.valueOf(previousSingleObj.getSessionYearName());
                classId = String.valueOf(previousSingleObj.getClassId());
                className = String.valueOf(previousSingleObj.getClassName());
                // The status text is compared ignoring case: "Active" or "ACTIVE" gives id "1" and
                // label ACTIVE, and any other text, e.g. "Inactive", gives "2" and IN-ACTIVE.
                statusId = previousSingleObj.getSectionStatus().equalsIgnoreCase("Active") ? "1" : "2";
                statusName = previousSingleObj.getSectionStatus().equalsIgnoreCase("Active") ? "ACTIVE" : "IN-ACTIVE";

                txtSelectAcademicSession.setText(sessionName);
                txtSelectClass.setText(className);
                txtSelectStatus.setText(statusName);
                edtSectionName.setText(previousSingleObj.getSectionName());
                // getSectionSeat returns an object, so toString is needed to put the seat count
                // into the text field.
                edtSectionStudentCount.setText(previousSingleObj.getSectionSeat().toString());

                // Runs after sessionId is assigned above, so the fetched classes belong to the
                // prefilled session and the class picker works once the reply arrives.
                callWebServiceForGetClassList();

            } else {
                txtToolbarTitle.setText("Add Section");
                btnAdd.setText("ADD");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void addEventListeners() {
        // Every clickable view routes to this activity's onClick.
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel and back both just finish, discarding the input; only btnAdd leads to a request.
        switch (v.getId()) {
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
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: session,
     * class, name, student count, status, then network. Text fields are trimmed, so a name of only
     * spaces counts as empty. The student count is sent as the entered string, without numeric
     * parsing.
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

        String sectionName = edtSectionName.getText().toString().trim();
        if (TextUtils.isEmpty(sectionName)) {
            CommonUtils.showToast(mContext, "Please enter section name");
            return;
        }

        String sectionStudentCount = edtSectionStudentCount.getText().toString().trim();
        if (TextUtils.isEmpty(sectionStudentCount)) {
            CommonUtils.showToast(mContext, "Please enter section student count");
            return;
        }

        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }


        // The network check comes after the field checks, so an offline user still sees field
        // errors first.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {

            // Both bodies carry status, seat, name, class, session and school_id, the last taken
            // from the school code stored in preferences. Update also sends the section_id of
            // previousSingleObj and uses FunctionName UpdateSectionDetail; add uses AddSection.
            if (isEdit) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "UpdateSectionDetail");
                    jsonObject.put("device_Platform", "App");
                    jsonObject.put("status", statusId);
                    jsonObject.put("section_seat", sectionStudentCount);
                    jsonObject.put("section_id", previousSingleObj.getSectionId());
                    jsonObject.put("session_id", sessionId);
                    jsonObject.put("section_name", sectionName);
                    jsonObject.put("class_id", classId);
                    jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForUpdateSection(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "AddSection");
                    jsonObject.put("device_platform", "App");
                    jsonObject.put("status", statusId);
                    jsonObject.put("section_seat", sectionStudentCount);
                    jsonObject.put("section_name", sectionName);
                    jsonObject.put("class_id", classId);
                    jsonObject.put("session_id", sessionId);
                    jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForAddSection(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a modal progress dialog, converts the JSON body to a map with ConvertJsonToMap and
     * enqueues the update call asynchronously. The callbacks capture the dialog and dismiss it on
     * both response and failure.
     */
    private void callWebServiceForUpdateSection(JSONObject jsonObject) {
        try {

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMSMSUpdateSectionResponse> call = schoolManagementAPIEndPoint.schoolAdminMSMSUpdateSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMSMSUpdateSectionResponse>() {

                @Override
                public void onResponse(Call<SAMSMSUpdateSectionResponse> call, Response<SAMSMSUpdateSectionResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body is handled; any other code just closes the
                    // progress dialog with no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAMSMSUpdateSectionResponse data = response.body();
                        if (data != null) {
                            // Success is recognised by the server text "Updated Successfully."
                            // (ignoring case), after which the text is shown and the screen
                            // closes. Any other text is shown as the message and the form stays
                            // open for correction.
                            if (data.getData().equalsIgnoreCase("Updated Successfully.")) {
                                CommonUtils.showToast(mContext, data.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, data.getData());
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<SAMSMSUpdateSectionResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is only logged; the user sees the progress dialog
                    // disappear with no toast.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as callWebServiceForUpdateSection but against the add endpoint, with success text
     * "Added Successfully.".
     */
    private void callWebServiceForAddSection(JSONObject jsonObject) {
        try {

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMSMSAddSectionResponse> call = schoolManagementAPIEndPoint.schoolAdminMSMSAddSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMSMSAddSectionResponse>() {

                @Override
                public void onResponse(Call<SAMSMSAddSectionResponse> call, Response<SAMSMSAddSectionResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMSMSAddSectionResponse data = response.body();
                        if (data != null) {
                            if (data.getData().equalsIgnoreCase("Added Successfully.")) {
                                CommonUtils.showToast(mContext, data.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, data.getData());
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<SAMSMSAddSectionResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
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
     * Opens the status list only once statusDataList has loaded. If the fetch has not returned
     * yet, or returned nothing, a "No data Found" toast is shown instead.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the dialog layout's own background show, and
            // dimAmount 0.7 with FLAG_DIM_BEHIND darkens the screen behind it.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // Views are looked up on the dialog after setContentView. All three pickers use the
            // same dialog_common_listing layout with only the title changed.
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherLMSStatusAdapter mAdapter = new TeacherLMSStatusAdapter(mContext,
                    statusDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object mArg) {
                            // The adapter passes the tapped item here. The dialog is dismissed and
                            // the item's code and name replace the current status.
                            TeacherLMSStatusResponse.Datum object = (TeacherLMSStatusResponse.Datum) mArg;
                            dialogCourse.dismiss();
                            // String.valueOf turns the numeric code, e.g. 2, into "2", the string
                            // form submit sends as status.
                            statusId = String.valueOf(object.getStatusCode());
                            statusName = object.getStatusName();

                            txtSelectStatus.setText(statusName);

                        }
                    });
            recyclerView.setAdapter(mAdapter);

        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * In add mode classDataList stays null until a session is chosen and its class fetch returns a
     * non-empty list, so tapping before that only shows a toast.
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
            TeacherComplaintsClassAdapter mAdapter = new TeacherComplaintsClassAdapter(mContext,
                    classDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object mArg) {
                            TeacherComplaintsClassResponse.Datum object = (TeacherComplaintsClassResponse.Datum) mArg;
                            dialogCourse.dismiss();
                            // Only the class choice changes; the selected session stays as it was.
                            classId = String.valueOf(object.getId());
                            className = object.getClassName();

                            txtSelectClass.setText(className);

                        }
                    });
            recyclerView.setAdapter(mAdapter);

        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Unlike the other pickers, a session pick also invalidates the class choice and triggers a
     * new class fetch.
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
            TeacherComplaintsSessionAdapter mAdapter = new TeacherComplaintsSessionAdapter(mContext,
                    sessionDataList,
                    new GenericEventListeners() {
                        @Override
                        public void callBack(Object mArg) {
                            TeacherComplaintsSessionResponse.Datum object = (TeacherComplaintsSessionResponse.Datum) mArg;
                            dialogCourse.dismiss();
                            sessionId = String.valueOf(object.getId());
                            sessionName = object.getSessionYearName();

                            txtSelectAcademicSession.setText(sessionName);

                            // Classes depend on the session, so the old class choice and list are
                            // cleared before refetching. If the new session has no classes, the
                            // list stays null and both the class dialog and submit refuse to
                            // continue.
                            classId=null;
                            className=null;
                            classDataList=null;
                            txtSelectClass.setText("Select Class");
                            // Uses the sessionId assigned just above, so the request matches the
                            // new pick.
                            callWebServiceForGetClassList();

                        }
                    });
            recyclerView.setAdapter(mAdapter);

        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Loads the status options once at start-up; the request carries only FunctionName
     * FILL_STATUS_ALL, with no school id.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = schoolManagementAPIEndPoint.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {

                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse data = response.body();
                        // A null or empty list is ignored, so statusDataList keeps its previous
                        // value, which is null on the first load.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            statusDataList = data.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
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
     * Fetches the classes for the stored school code and the current sessionId. It is called from
     * the edit prefill and after each session pick.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsClassResponse> call = schoolManagementAPIEndPoint.teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {

                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse data = response.body();
                        // Only a non-empty list replaces classDataList; because a session pick
                        // sets it to null first, an empty reply leaves it null.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            classDataList = data.getData();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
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
     * Fetches the school's sessions once at start-up to feed the session picker.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> call = schoolManagementAPIEndPoint.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {

                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse data = response.body();
                        // As with the other lists, only a non-empty reply is stored; otherwise
                        // sessionDataList stays null and the session picker shows a toast.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            sessionDataList = data.getData();

                        }

                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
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
