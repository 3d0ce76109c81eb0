/*
 * Shows one form that either creates a staff type or edits an existing one, depending on an
 * "isEdit" flag and a serialized record passed in the launching intent. On creation it fills the
 * form, wires the clicks and starts two independent server requests that load the session and
 * status option lists into fields. The two picker dialogs read those lists and store the chosen
 * ids in sessionId and statusId, which submit later validates and sends. Submit builds either an
 * add or an update request body, and the activity finishes only when the server replies with the
 * matching success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department;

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
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.staff.SAMngSchoolMngDepStaffTypeAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.staff.SAMngSchoolMngDepStaffTypeAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.staff.SAMngSchoolMngDepStaffTypeUpdateResponse;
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
 * One activity serves both modes, and the mode is fixed at start from the intent extras. After
 * that, the click handler, the pickers and submit all share the same id and name fields.
 */
public class SAMSMDepStaffTypeAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the staff type record to edit. It is read
     * only in initView, and only the edit path uses the result.
     */
    public static final String PREVIOUS_STAFF_TYPE_OBJECT = "PREVIOUS_STAFF_TYPE_OBJECT";
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectStatus, txtSelectAcademicSession;
    private AppCompatEditText edtStaffTypeName;
    private AppCompatButton btnAdd, btnCancel;
    /**
     * Stays null until callWebServiceForGetStatusList gets a non-empty list back. Until then,
     * showStatusDialog shows "No data Found" instead of opening.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * statusId is the value submit sends as "status", kept as a string of the status code.
     * statusName is only shown in the selector text.
     */
    private String statusId, statusName;
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * sessionId is sent as "fld_session_id", and submit refuses to proceed while it is empty.
     * sessionName is only for display.
     */
    private String sessionId, sessionName;
    /**
     * Chooses the toolbar title, the button label, whether fields are prefilled, and which request
     * submit sends.
     */
    private boolean isEdit;
    /**
     * Record being edited; its staff type id identifies the row in the update request. It is used
     * only when isEdit is true.
     */
    private SAMngSchoolMngDepStaffTypeAllResponse.Datum previousSingleObj;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so this activity's view inflation goes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_ms_mng_dep_staff_type_add);
        // initView must run before addEventListeners, because the listeners are attached to views
        // it looks up.
        initView();
        addEventListeners();
        // Both list requests start at once and run concurrently, each behind its own progress
        // dialog. The pickers work only after the matching response has arrived.
        callWebServiceForGetStatusList();
        callWebServiceForGetSession();
    }

    private void initView() {
        mContext = SAMSMDepStaffTypeAddActivity.this;
        try {
            // With no extra present the flag defaults to false, which gives add mode. Any
            // exception while reading the extras is only printed, so the fields may be left at
            // their defaults.
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngSchoolMngDepStaffTypeAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_STAFF_TYPE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        edtStaffTypeName = findViewById(R.id.edtStaffTypeName);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        // In edit mode the ids are prefilled from the record, so submit passes validation without
        // reopening the pickers. For example, status 1 gives statusId "1" and label "ACTIVE",
        // while any other value, such as 0, gives "IN-ACTIVE".
        if (isEdit) {
            txtToolbarTitle.setText("Update Staff Type");
            btnAdd.setText("UPDATE");
            // The ids are converted to strings to match the form the pickers store through
            // String.valueOf, so submit sends the same shape either way.
            sessionId = previousSingleObj.getFldSessionId().toString();
            sessionName = previousSingleObj.getSessionYearName();
            statusId = previousSingleObj.getStatus().toString();
            statusName = (previousSingleObj.getStatus() == 1) ? "ACTIVE" : "IN-ACTIVE";
            txtSelectAcademicSession.setText(sessionName);
            txtSelectStatus.setText(statusName);
            edtStaffTypeName.setText(previousSingleObj.getStaffTypeName());
        } else {
            txtToolbarTitle.setText("Add Staff Type");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back arrow and Cancel both just finish, discarding any edits without a request.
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
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
        }
    }

    /**
     * Validation runs in a fixed order (session, then name, then status) and stops at the first
     * gap with one toast. The name is trimmed first, so input of only spaces counts as empty. A
     * request is built only when all three are set and the network check passes.
     */
    private void submit() {
        // The text is read at submit time, not tracked while typing, so whatever is in the box at
        // the tap is what gets sent.
        final String staffTypeName = edtStaffTypeName.getText().toString().trim();
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(staffTypeName)) {
            CommonUtils.showToast(mContext, "Please enter staff type name");
        } else if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
        } else {
            if (CommonUtils.isNetworkAvailable(mContext)) {
                try {
                    // Both bodies carry the same fields, and "FunctionName" selects the server
                    // operation. The update body adds "staff_type_id" from the record being
                    // edited.
                    if (isEdit) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "updateStaffType");
                            jsonObject.put("user_platform", "APP");
                            jsonObject.put("status", statusId);
                            jsonObject.put("staff_type_name", staffTypeName);
                            jsonObject.put("fld_session_id", sessionId);
                            jsonObject.put("staff_type_id", previousSingleObj.getStaffTypeId());
                            // The school code from preferences scopes the request to the current
                            // school, in both add and update.
                            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                            callWebServiceForUpdateStaffType(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "addStaffType");
                            jsonObject.put("user_platform", "APP");
                            jsonObject.put("status", statusId);
                            jsonObject.put("staff_type_name", staffTypeName);
                            jsonObject.put("fld_session_id", sessionId);
                            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                            callWebServiceForAddStaffType(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Converts the JSON body to a map with ConvertJsonToMap and enqueues the add call
     * asynchronously. On Android, Retrofit delivers the callback on the main thread, so the toast
     * and finish run there.
     */
    private void callWebServiceForAddStaffType(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngSchoolMngDepStaffTypeAddResponse> schoolAdminMngSchoolMngDepStaffTypeAddRequest =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                            .schoolAdminMngSchoolMngDepStaffTypeAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            schoolAdminMngSchoolMngDepStaffTypeAddRequest.enqueue(new Callback<SAMngSchoolMngDepStaffTypeAddResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngDepStaffTypeAddResponse> call, Response<SAMngSchoolMngDepStaffTypeAddResponse> response) {
                    // The dialog is dismissed first so that it closes on every outcome, including
                    // the ones that show nothing afterwards.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Responses with any other HTTP code are dropped with no message, and the form
                    // stays open.
                    if (response.code() == 200) {
                        SAMngSchoolMngDepStaffTypeAddResponse result = response.body();
                        if (response.body() != null) {
                            if (result != null) {
                                // Success is recognized only by this exact text, compared
                                // case-insensitively. On a match the message is shown and the
                                // screen closes. Any other text is shown as is and the form stays
                                // open for another attempt.
                                if (result.getData().equalsIgnoreCase("Added Successfully.")) {
                                    CommonUtils.showToast(mContext, result.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, result.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngDepStaffTypeAddResponse> call, Throwable t) {
                    // On a network or conversion failure the error is only logged, so the user
                    // sees the progress dialog close and nothing else.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as the add call, but uses the update endpoint and treats "Updated
     * Successfully." as the success text.
     */
    private void callWebServiceForUpdateStaffType(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngSchoolMngDepStaffTypeUpdateResponse> schoolAdminMngSchoolMngDepStaffTypeUpdateRequest =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                            .schoolAdminMngSchoolMngDepStaffTypeUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            schoolAdminMngSchoolMngDepStaffTypeUpdateRequest.enqueue(new Callback<SAMngSchoolMngDepStaffTypeUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngDepStaffTypeUpdateResponse> call, Response<SAMngSchoolMngDepStaffTypeUpdateResponse> response) {
                    // Closes the progress dialog before anything else so it never stays on screen
                    // after the reply.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200) {
                        SAMngSchoolMngDepStaffTypeUpdateResponse result = response.body();
                        if (response.body() != null) {
                            if (result != null) {
                                // As with add, only this exact message (ignoring case) closes the
                                // screen. Any other server text is shown as a toast.
                                if (result.getData().equalsIgnoreCase("Updated Successfully.")) {
                                    CommonUtils.showToast(mContext, result.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, result.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngDepStaffTypeUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens only once the status list has loaded with at least one item; otherwise it shows a
     * toast. The dialog uses the shared listing layout, closes on back or an outside tap, and dims
     * the screen behind it.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The 0.7 dim amount takes effect together with FLAG_DIM_BEHIND on the next line.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            // The same listing layout is used by both pickers, so only this title distinguishes
            // them.
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The adapter returns the tapped item as Object, so the cast must match the
                    // list's element type. Choosing an item closes the dialog and stores the code
                    // as a string; for example, code 2 becomes statusId "2".
                    TeacherLMSStatusResponse.Datum data = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();
                    statusId = String.valueOf(data.getStatusCode());
                    statusName = data.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Mirrors showStatusDialog, using the session list and the session adapter. It opens only
     * after callWebServiceForGetSession has stored a non-empty list.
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
            TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum data = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The session's id becomes the "fld_session_id" that submit sends. Picking
                    // again simply overwrites the earlier choice.
                    sessionId = String.valueOf(data.getId());
                    sessionName = data.getSessionYearName();
                    txtSelectAcademicSession.setText(sessionName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Asks for the sessions of the current school through the "GetSessionList" operation. The
     * result is kept in sessionDataList for the session picker.
     */
    private void callWebServiceForGetSession() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> teacherComplaintsSessionRequest =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                            .teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            teacherComplaintsSessionRequest.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only a 200 response with a non-empty list replaces sessionDataList. An empty
                    // or failed reply leaves the previous value, which is null on a fresh screen.
                    if (response.code() == 200) {
                        TeacherComplaintsSessionResponse result = response.body();
                        if (response.body() != null) {

                            if (result != null) {
                                if (result.getData() != null && result.getData().size() > 0) {
                                    sessionDataList = result.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for every status option through "FILL_STATUS_ALL". Unlike the session request, this
     * body carries no school id.
     */
    private void callWebServiceForGetStatusList() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherLMSStatusResponse> teacherLMSStatusListRequest =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                            .teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            teacherLMSStatusListRequest.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200) {
                        TeacherLMSStatusResponse result = response.body();
                        if (response.body() != null) {

                            if (result != null) {
                                // An empty list is ignored, so the status picker keeps reporting
                                // "No data Found" until a non-empty list arrives.
                                if (result.getData() != null && result.getData().size() > 0) {
                                    statusDataList = result.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    // The failure is only logged, and statusDataList stays null, so the status
                    // picker cannot open.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
