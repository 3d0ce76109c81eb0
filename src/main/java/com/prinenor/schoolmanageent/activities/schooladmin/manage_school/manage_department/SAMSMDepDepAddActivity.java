/*
 * Shows a form for adding a school department, or for updating one when the launching intent marks
 * it as an edit and passes the existing department record. On creation it reads those extras,
 * binds the views, then starts three asynchronous requests that fill the status, session and
 * staff-type lists. Each picker dialog can only offer choices once the matching response has
 * arrived. Choices made in the pickers are kept as id and name string pairs, which submit
 * validates and copies into a JSON request. submit then sends either an add or an update call, and
 * the activity finishes only when the server's reply text matches the expected success message.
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
import com.prinenor.schoolmanageent.adapters.teacher.TeacherManageSubjectAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.department.SAMngSchoolMngDepAddDepResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.department.SAMngSchoolMngDepAllDepResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.department.SAMngSchoolMngDepUpdateDepResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.staff.SAMngSchoolMngDepStaffTypeAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own clicks: every clickable view registers this activity as its listener, and
 * onClick dispatches by view id.
 */
public class SAMSMDepDepAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller puts the serializable department record to edit;
     * initView reads it back with getSerializableExtra and casts it to
     * SAMngSchoolMngDepAllDepResponse.Datum.
     */
    public static final String PREVIOUS_DEP_OBJECT = "PREVIOUS_DEP_OBJECT";
    private AppCompatImageView imgBack;
    /**
     * Selector labels: tapping one opens a picker dialog, and the picker writes the chosen display
     * name back into that label.
     */
    private AppCompatTextView txtSelectAcademicSession,txtSelectStaffType,txtSelectStatus,txtToolbarTitle;
    private AppCompatEditText edtDepartmentName,edtDisplayOrder;
    private AppCompatButton btnAdd,btnCancel;

    private Context mContext;
    /**
     * Picker source lists, each null until its request succeeds; the dialogs treat a null list and
     * an empty list alike and show a toast instead of opening.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<SAMngSchoolMngDepStaffTypeAllResponse.Datum> staffTypeDataList;

    /**
     * Chosen id and display name for each picker. submit treats a null or empty id as not
     * selected, so each id must be set by a picker or by the edit-mode prefill before a request
     * can be sent.
     */
    private String sessionId,sessionName;
    private String staffTypeId,staffTypeName;
    private String statusId,statusName;
    //This is to identify for whether data came from outside this activity
    private boolean isEdit;
    //This is object for previous data which came from outside this activity
    private SAMngSchoolMngDepAllDepResponse.Datum previousSingleObj;

    /**
     * initView must run before the three list requests because those requests and their loading
     * dialogs use mContext, which initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_ms_mng_dep_add_department);
        initView();
        addEventListeners();
        // The three requests are only enqueued here, so onCreate returns before any list data
        // arrives. The status and session loads each open their own loading dialog, while the
        // staff-type load opens none.
        callWebServiceForGetStatusList();
        callWebServiceForGetSession();
        callWebServiceForGetStaffType();
    }

    /**
     * Wrapping the base context routes view inflation for this activity through ViewPump, so its
     * interceptors apply to every view the layout creates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reads the edit extras, binds the views, and in edit mode prefills the session and status
     * selections from the passed record, so submit can pass those checks without reopening their
     * pickers.
     */
    private void initView() {
        mContext = this;
        try {
            // The flag uses the literal key "isEdit" rather than a constant, so callers must use
            // exactly that spelling; a missing extra defaults to add mode.
            isEdit = getIntent().getBooleanExtra("isEdit",false);
            previousSingleObj = (SAMngSchoolMngDepAllDepResponse.Datum) getIntent()
                    .getSerializableExtra(SAMSMDepDepAddActivity.PREVIOUS_DEP_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectStaffType = findViewById(R.id.txtSelectStaffType);
        edtDepartmentName = findViewById(R.id.edtDepartmentName);
        edtDisplayOrder = findViewById(R.id.edtDisplayOrder);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // this is to change text according
        // its for whether action done for Add or Update
        if (isEdit){
            txtToolbarTitle.setText("Update Department");
            btnAdd.setText("UPDATE");
            // below lines will set session name and id
            sessionId = previousSingleObj.getFldSessionId().toString();
            sessionName = previousSingleObj.getSessionYearName();
            // below lines will set Department status name and id
            statusId = previousSingleObj.getDepartmentStatus().toString();
            // Only a status of 1 reads as ACTIVE. Any other value, for example 0, gives statusId
            // "0" and the label IN-ACTIVE.
            statusName =previousSingleObj.getDepartmentStatus()==1 ? "ACTIVE" : "IN-ACTIVE";
            // below lines will set Staff type  name and id
            staffTypeId = "";
            staffTypeName = "";
            // Below line will set all the value
            txtSelectAcademicSession.setText(sessionName);
            txtSelectStaffType.setText(staffTypeName);
            txtSelectStatus.setText(statusName);
            // Only the department name is prefilled. The display order field stays empty, so the
            // user must also enter an order before an update can be sent.
            edtDepartmentName.setText(previousSingleObj.getDepartmentName());

        }else{
            // In add mode every selection starts null, so all five checks in submit depend
            // entirely on user input.
            txtToolbarTitle.setText("Add Department");
            btnAdd.setText("ADD");
        }
    }

    /**
     * Routes all six clickable views to onClick. A view added to onClick's switch must also be
     * registered here, or its case never runs.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectStaffType.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cancel and back both just finish without saving anything. The three selector labels open
        // their picker dialogs.
        switch (view.getId()){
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
            case R.id.txtSelectStaffType:
                showStaffTypeDialog();
                break;
        }
    }

    /**
     * Validates in a fixed order: session, staff type, department name, display order, status.
     * Only the first missing value gets a toast, and connectivity is checked only after all five
     * pass. The add and update bodies carry the same fields, and update additionally sends the
     * department_code of the record that was passed in.
     */
    private void submit() {
        // Both text fields are trimmed, so input made only of spaces counts as empty.
        String edtDepName = edtDepartmentName.getText().toString().trim();
        String edtOrder = edtDisplayOrder.getText().toString().trim();
        if (TextUtils.isEmpty(sessionId)){
            CommonUtils.showToast(mContext,"Please select session");
        }else if (TextUtils.isEmpty(staffTypeId)){
            CommonUtils.showToast(mContext,"Please select staff type");
        }else if (TextUtils.isEmpty(edtDepName)){
            CommonUtils.showToast(mContext,"Please enter department name");
        }else if (TextUtils.isEmpty(edtOrder)){
            CommonUtils.showToast(mContext,"Please enter display order");
        }else if (TextUtils.isEmpty(statusId)){
            CommonUtils.showToast(mContext,"Please select status");
        }else {
            boolean isInternetAvailable = CommonUtils.isNetworkAvailable(mContext);
            if(!isInternetAvailable){
                CommonUtils.showToast(mContext,getString(R.string.no_internet_connection));
            }else{
                try {
                    if (isEdit){
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName","updateDepartment");
                            jsonObject.put("user_platform","APP");
                            jsonObject.put("department_status",statusId);
                            // The display order is sent as the trimmed text, without being parsed
                            // as a number.
                            jsonObject.put("department_display",edtOrder);
                            jsonObject.put("department_name",edtDepName);
                            // The key staff_type_name carries the selected staff type id, not its
                            // display name.
                            jsonObject.put("staff_type_name",staffTypeId);
                            jsonObject.put("fld_session_id",sessionId);
                            jsonObject.put("department_code",previousSingleObj.getDepartmentCode());
                            // The school code comes from stored preferences rather than from the
                            // form.
                            jsonObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));
                            callWebServiceForUpdateDepartment(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName","addDepartment");
                            jsonObject.put("user_platform","APP");
                            jsonObject.put("department_status",statusId);
                            jsonObject.put("department_display",edtOrder);
                            jsonObject.put("department_name",edtDepName);
                            jsonObject.put("staff_type_name",staffTypeId);
                            jsonObject.put("fld_session_id",sessionId);
                            jsonObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));
                            callWebServiceForAddDepartment(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Shows a loading dialog while the add request runs. ProgressDialog.show with four arguments
     * makes that dialog non-cancellable, so the user waits until a response or a failure arrives.
     */
    private void callWebServiceForAddDepartment(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            // The JSON body is turned into a Map and handed to the endpoint method. The Retrofit
            // instance that implements the endpoint interface comes from the application's
            // getRequestQueue.
            Map m = new ConvertJsonToMap().jsonToMap(jsonObject);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngSchoolMngDepAddDepResponse> call = apiEndPoint.schoolAdminMngSchoolMngDepAddDepRequest(m);
            // enqueue sends the request in the background, and Retrofit on Android delivers the
            // callback on the main thread, so the toast and finish calls run there.
            call.enqueue(new Callback<SAMngSchoolMngDepAddDepResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngDepAddDepResponse> call, Response<SAMngSchoolMngDepAddDepResponse> resp) {
                    // The loading dialog is dismissed first on every reply. A non-200 code or a
                    // null body therefore leaves the form open with no message.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (resp.code() == 200) {
                        if (resp.body() != null) {
                            SAMngSchoolMngDepAddDepResponse addDepartmentRes = resp.body();
                            if (addDepartmentRes != null) {
                                String responseMsg = addDepartmentRes.getData();
                                // Success is decided by the reply text, compared ignoring case
                                // with "Added Successfully.". Any other text is shown as a toast,
                                // and the form stays open so the user can correct it and resubmit.
                                if (responseMsg.equalsIgnoreCase("Added Successfully.")){
                                    CommonUtils.showToast(mContext, addDepartmentRes.getData());
                                    finish();
                                }else {
                                    CommonUtils.showToast(mContext, addDepartmentRes.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngDepAddDepResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Network failures are only logged; the user gets no toast, and the form stays
                    // as it was.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the add call, but it uses the update endpoint and a different success text.
     */
    private void callWebServiceForUpdateDepartment(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Map m = new ConvertJsonToMap().jsonToMap(jsonObject);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngSchoolMngDepUpdateDepResponse> call = apiEndPoint.schoolAdminMngSchoolMngDepUpdateDepRequest(m);
            call.enqueue(new Callback<SAMngSchoolMngDepUpdateDepResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngDepUpdateDepResponse> call, Response<SAMngSchoolMngDepUpdateDepResponse> resp) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (resp.code() == 200) {
                        if (resp.body() != null) {
                            SAMngSchoolMngDepUpdateDepResponse updateDepartmentRes = resp.body();
                            if (updateDepartmentRes != null) {
                                String responseMsg = updateDepartmentRes.getData();
                                // Only a reply reading "Updated Successfully.", ignoring case,
                                // closes the screen; any other text is shown and the form stays
                                // open.
                                if (responseMsg.equalsIgnoreCase("Updated Successfully.")){
                                    CommonUtils.showToast(mContext, updateDepartmentRes.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, updateDepartmentRes.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngDepUpdateDepResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The failure is only logged, so the user sees the loading dialog close and
                    // nothing else.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a centred list dialog over the loaded statuses. If the status request has not returned
     * yet, or returned nothing, only a toast appears.
     */
    private void showStatusDialog() {
        if(statusDataList != null && statusDataList.size() != 0){
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the layout's own background show, while the 0.7
            // dim amount with FLAG_DIM_BEHIND darkens the activity behind the dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Back and an outside tap close the dialog without changing the current selection.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherLMSStatusAdapter alertDialogAdapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherLMSStatusResponse.Datum datum = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The tapped status's code becomes statusId and its name replaces the label,
                    // overriding any edit-mode prefill.
                    statusId = String.valueOf(datum.getStatusCode());
                    statusName = datum.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(alertDialogAdapter);
        }else {
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    /**
     * Same dialog setup as the status picker, listing the loaded academic sessions; a null or
     * empty session list gives only a toast.
     */
    private void showSessionDialog() {
        if(sessionDataList != null && sessionDataList.size() != 0){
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
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum datum = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The session's id, not its year name, becomes sessionId, which submit sends
                    // as fld_session_id.
                    sessionId = String.valueOf(datum.getId());
                    sessionName = datum.getSessionYearName();
                    txtSelectAcademicSession.setText(sessionName);
                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    /**
     * Same dialog setup as the other pickers, but the adapter lists staff type names as plain
     * strings.
     */
    private void showStaffTypeDialog() {
        if(staffTypeDataList != null && staffTypeDataList.size() != 0){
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
            txtDialogTitle.setText("Select Staff Type");

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The names are copied in order, so each name's position matches its entry in
            // staffTypeDataList.
            final List<String> names = new ArrayList<>();
            for (SAMngSchoolMngDepStaffTypeAllResponse.Datum datum : staffTypeDataList) {
                names.add(datum.getStaffTypeName());
            }
            TeacherManageSubjectAdapter adapter = new TeacherManageSubjectAdapter(mContext, names, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The callback gets back a name, and indexOf maps it to its first position.
                    // With names ["Teaching", "Support"], tapping "Support" gives index 1 and so
                    // staffTypeDataList.get(1). If two entries share a name, the first of them is
                    // the one chosen.
                    SAMngSchoolMngDepStaffTypeAllResponse.Datum datum = staffTypeDataList.get(names.indexOf(object));
                    dialogCourse.dismiss();
                    staffTypeId = String.valueOf(datum.getStaffTypeId());
                    staffTypeName = datum.getStaffTypeName();
                    txtSelectStaffType.setText(staffTypeName);
                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    // Method to call WebService
    // For Get Staff Type List
    private void callWebServiceForGetStaffType() {
        // Sends GetAllStaffType with the school code under the key school_id, while the session
        // call uses fld_school_id. No loading dialog is shown for this request.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetAllStaffType");
            jsonObject.put("school_id",SchoolManagementPreferences.getSchoolCode(mContext));

            Map m = new ConvertJsonToMap().jsonToMap(jsonObject);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngSchoolMngDepStaffTypeAllResponse> call = apiEndPoint.schoolAdminMngSchoolMngDepStaffTypeAllRequest(m);
            call.enqueue(new Callback<SAMngSchoolMngDepStaffTypeAllResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngDepStaffTypeAllResponse> call, Response<SAMngSchoolMngDepStaffTypeAllResponse> resp) {
                    // The list is stored whenever data is non-null, even if it is empty; an empty
                    // list still makes the staff-type picker show its no-data toast.
                    if (resp.code() == 200 && resp.body() != null && resp.body().getData() != null) {
                        staffTypeDataList = resp.body().getData();
                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngDepStaffTypeAllResponse> call, Throwable t) {
                    // On failure staffTypeDataList keeps its previous value, which is null on the
                    // first load.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to call WebService
    // For Get Session Year List
    private void callWebServiceForGetSession() {
        // The loading dialog is created only after the JSON is built, so a JSONException there
        // skips both the dialog and the request.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Map m = new ConvertJsonToMap().jsonToMap(jsonObject);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> call = apiEndPoint.teacherComplaintsSessionRequest(m);
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> resp) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (resp.code() == 200) {
                        if (resp.body() != null) {
                            TeacherComplaintsSessionResponse sessionRes = resp.body();
                            // A null or empty data list leaves sessionDataList as it was, null on
                            // the first load, so the session picker shows its no-data toast.
                            if (sessionRes != null && sessionRes.getData()!=null && sessionRes.getData().size()>0) {
                                sessionDataList = sessionRes.getData();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to call WebService
    // For Get List of Status List
    private void callWebServiceForGetStatusList() {
        // FILL_STATUS_ALL is the only one of the three loads sent without a school code.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            // This dialog and the session one are shown back to back from onCreate. Each callback
            // dismisses only its own instance, so one can stay visible until its own response
            // arrives.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Map m = new ConvertJsonToMap().jsonToMap(jsonObject);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = apiEndPoint.teacherLMSStatusListRequest(m);
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> resp) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (resp.code() == 200) {
                        if (resp.body() != null) {
                            TeacherLMSStatusResponse statusListRes = resp.body();
                            // As with sessions, only a non-empty list replaces statusDataList;
                            // otherwise the status picker keeps showing its no-data toast.
                            if (statusListRes != null && statusListRes.getData()!=null && statusListRes.getData().size()>0) {
                                statusDataList = statusListRes.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The failure is only logged, and statusDataList stays null, so the status
                    // picker cannot open.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
