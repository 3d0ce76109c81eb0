/*
 * Lets a school admin create or edit a class-teacher assignment by choosing a session, a staff
 * member, a class, a section and a status from pop-up lists, then sending them to the server.
 * Session and status lists load when the screen opens. Choosing an item further down the chain
 * clears the choices below it and reloads the next list: session, then staff, then class, then
 * section. Each selection stores an id, which is sent to the server, and a name, which is shown on
 * screen. In edit mode the screen is prefilled from the record passed in the intent and ends with
 * an update request; otherwise it ends with an add request.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_class_teacher;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_attendance.SAPayRollStaffAttendanceStaffListDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_attendance.SAPayrollStaffAttenStaffListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher.SATeacherActMngClassTeacAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher.SATeacherActMngClassTeacAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher.SATeacherActMngClassTeacUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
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
 * Acts as its own click listener, so every tappable view on the screen is routed through the
 * single onClick switch.
 */
public class SATeacActMngClassTeachAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key for the existing record, read in initView together with the boolean
     * "isEdit" extra.
     */
    public static final String PREVIOUS_CLASS_TEACHER_OBJECT = "PREVIOUS_CLASS_TEACHER_OBJECT";
    /**
     * Record being edited; it is read only when isEdit is true, to prefill the selections and to
     * supply class_teacher_id for the update request.
     */
    private SATeacherActMngClassTeacAllResponse.Datum previousSingleObject;
    /**
     * Chooses the title, the button text and which request submit sends; false when the extra is
     * absent.
     */
    private boolean isEdit;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectAcademicSession, txtToolbarTitle, txtSelectTeacher, txtSelectClass, txtSelectSection, txtSelectStatus;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * The activity itself, used as the context for toasts, dialogs, preferences and string
     * lookups.
     */
    private Context mContext;

    /**
     * Each pair holds the chosen item's id, which submit validates and sends, and its display
     * name; a null id means nothing is selected, which is the state cascading resets return a
     * level to.
     */
    private String
            sessionId, sessionName,
            classId, className,
            sectionId, sectionName,
            staffId, staffName,
            statusId, statusName;

    /**
     * Option lists for the five pickers. Each stays null until its loader gets a non-empty
     * response, and the session, staff and class pickers set lower lists back to null, so opening
     * a picker before its list arrives shows "No data Found".
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<SAPayrollStaffAttenStaffListResponse.Datum> staffDataList;
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * initView must run before addEventListeners because the listeners are attached to the views
     * it looks up. Only the session and status lists load here; staff, class and section lists
     * load once an upstream choice exists, or from initView in edit mode, whose requests are
     * enqueued before these two.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_class_teac_add_class_teacher);
        initView();
        addEventListeners();

        callWebServiceForGetAllSession();
        callWebServiceForGetStatusList();
    }

    /**
     * Routes this activity's view inflation through ViewPump, so any interceptors registered with
     * it apply to these layouts.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reads the intent extras, binds the views, and in edit mode copies the existing record into
     * the selection fields and starts loading the dependent lists.
     */
    private void initView() {
        mContext = SATeacActMngClassTeachAddActivity.this;

        // A failure while reading the extras is caught and printed, so the screen continues with
        // whatever values were set before the failure.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObject = (SATeacherActMngClassTeacAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CLASS_TEACHER_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectTeacher = findViewById(R.id.txtSelectTeacher);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);

        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // The prefill copies each id and name from the record as they are. Because the values go
        // straight into the same fields that the pickers write, submit can send an unchanged
        // record without the user reopening any picker.
        if (isEdit) {
            txtToolbarTitle.setText("Update Class Teacher");
            btnAdd.setText("UPDATE");

            try{
                // Session
                sessionId = String.valueOf(previousSingleObject.getSessionId());
                sessionName = previousSingleObject.getSessionYearName();

                // Staff
                staffId = String.valueOf(previousSingleObject.getFldStaffId());
                staffName = previousSingleObject.getFldStaffName();

                // Class
                classId = String.valueOf(previousSingleObject.getClassId());
                className = previousSingleObject.getClassName();

                // Section
                sectionId = String.valueOf(previousSingleObject.getSectionId());
                sectionName = previousSingleObject.getSectionName();

                // Status
                statusId = previousSingleObject.getStatus().toString();
                statusName = (previousSingleObject.getStatus() == 1 ? "ACTIVE" : "IN-ACTIVE");

                txtSelectAcademicSession.setText(sessionName);
                txtSelectTeacher.setText(staffName);
                txtSelectClass.setText(className);
                txtSelectSection.setText(sectionName);
                txtSelectStatus.setText(statusName);

                // These requests use the prefilled sessionId and classId as parameters, so the
                // teacher, class and section pickers already have lists to show in edit mode. In
                // normal use, those lists are filled only after an upstream selection.
                callWebServiceForGetStaffList();
                callWebServiceForGetClassList();
                callWebServiceForGetSectionList();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // In add mode every id stays null, so submit rejects the form until all five pickers
            // have been used.
            txtToolbarTitle.setText("Add Class Teacher");
            btnAdd.setText("ADD");
        }
    }

    /**
     * Every clickable view on the screen uses this activity as its listener, so the dispatch
     * happens by view id in onClick.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectTeacher.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Back and Cancel both close the screen without saving; each picker label opens its own list
     * dialog, and the add/update button runs validation and submit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectAcademicSession:
                showSessionDialog();
                break;
            case R.id.txtSelectTeacher:
                showStaffDialog();
                break;
            case R.id.txtSelectClass:
                showClassDialog();
                break;
            case R.id.txtSelectSection:
                showSectionDialog();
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

    /**
     * Checks the selections in chain order and stops at the first one that is missing. For
     * example, with a session and a teacher chosen but no class, only "Please select class"
     * appears, even if the section and status are also empty.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }

        if (TextUtils.isEmpty(staffId)) {
            CommonUtils.showToast(mContext, "Please select teacher");
            return;
        }

        if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }

        if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }

        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // Connectivity is checked only after every field is valid, so the offline toast never
        // hides a missing-field message.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
            return;
        }

        // The two payloads differ only in FunctionName and in the extra class_teacher_id that the
        // update sends. The ids are sent as the strings held in the fields, and status is sent as
        // its code, for example "1".
        if (isEdit){
            try {
                JSONObject object = new JSONObject();

                object.put("FunctionName", "UpdateClassTeacherInSchoolAdmin");
                object.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                object.put("staff_id", staffId);
                object.put("class_id", classId);
                object.put("section_id", sectionId);
                object.put("status", statusId);
                object.put("school_session_id", sessionId);
                // Identifies which existing assignment to overwrite; it comes from the record
                // passed in when the screen opened.
                object.put("class_teacher_id", previousSingleObject.getClassTeacherId());

                callWebServiceForUpdateClassTeacher(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject object = new JSONObject();

                object.put("FunctionName", "AddClassTeacherInSchoolAdmin");
                // The school code comes from stored preferences rather than from any selection, so
                // the assignment is tied to the logged-in school.
                object.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                object.put("staff_id", staffId);
                object.put("class_id", classId);
                object.put("section_id", sectionId);
                object.put("status", statusId);
                object.put("school_session_id", sessionId);

                callWebServiceForAddClassTeacher(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the add payload and closes the screen on the server's success message; on any other
     * outcome the screen stays open with its selections intact.
     */
    private void callWebServiceForAddClassTeacher(JSONObject object) {
        try {
            // The indeterminate progress dialog stays up for the whole request and is dismissed
            // first in both callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is flattened into a map by ConvertJsonToMap before it is handed to
            // the endpoint method.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminTeacherActMngClsTeacAddRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<SATeacherActMngClassTeacAddResponse>() {
                @Override
                public void onResponse(Call<SATeacherActMngClassTeacAddResponse> call, Response<SATeacherActMngClassTeacAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A non-200 code or an empty body only dismisses the progress dialog; no
                    // message is shown and the screen stays open.
                    if (response.code() == 200 && response.body() != null) {
                        SATeacherActMngClassTeacAddResponse responseModel = response.body();
                        if (responseModel != null) {
                            // Success is detected by comparing the returned message, ignoring
                            // case, with this exact text, spelling included. Any other message is
                            // shown as a toast and the form stays editable.
                            if (responseModel.getData().equalsIgnoreCase("Sucessfully Inserted.")){
                                CommonUtils.showToast(mContext, responseModel.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseModel.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SATeacherActMngClassTeacAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Failure is logged and shown as a toast, and the screen stays open with
                    // its selections.
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to add class teacher. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors callWebServiceForAddClassTeacher for the update request, with its own success text
     * and failure toast.
     */
    private void callWebServiceForUpdateClassTeacher(JSONObject object) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminTeacherActMngClsTeacUpdateRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<SATeacherActMngClassTeacUpdateResponse>() {
                @Override
                public void onResponse(Call<SATeacherActMngClassTeacUpdateResponse> call, Response<SATeacherActMngClassTeacUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        SATeacherActMngClassTeacUpdateResponse responseModel = response.body();
                        if (responseModel != null) {
                            // The screen closes only when the server's message matches
                            // "Sucessfully Updated." exactly, ignoring case; the message is shown
                            // as a toast in both branches.
                            if (responseModel.getData().equalsIgnoreCase("Sucessfully Updated.")){
                                CommonUtils.showToast(mContext, responseModel.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseModel.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SATeacherActMngClassTeacUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    // As in the add request, a transport failure leaves every selection in place
                    // so the user can retry with the same button.
                    CommonUtils.showToast(mContext, "Unable to update class teacher. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loaded statuses in the shared list dialog. Picking one sets statusId to the item's
     * status code; no other selection depends on status, so nothing is cleared.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the layout's own background show, while
            // FLAG_DIM_BEHIND with dimAmount 0.7 darkens the screen behind the centred dialog. The
            // dialog can be dismissed with back or by tapping outside it, which leaves the
            // previous selection unchanged.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // The dialog is shown before its views are looked up, and it fills its RecyclerView
            // afterwards.
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter returns the tapped row as a plain Object, which is cast to the status
            // item type. The dialog is dismissed before the fields are updated.
            TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherLMSStatusResponse.Datum selectedModel = (TeacherLMSStatusResponse.Datum) object;

                    dialogCourse.dismiss();
                    statusId = String.valueOf(selectedModel.getStatusCode());
                    statusName = selectedModel.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Section is the last link in the chain, so choosing one only records it and clears nothing
     * below.
     */
    private void showSectionDialog() {
        if (sectionDataList != null && sectionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

            TeacherComplaintsSectionAdapter adapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSectionResponse.Datum selectedModel = (TeacherComplaintsSectionResponse.Datum) object;

                    dialogCourse.dismiss();
                    // The numeric id is stored as text so that submit can test it with
                    // TextUtils.isEmpty and send it as a string.
                    sectionId = String.valueOf(selectedModel.getId());
                    sectionName = selectedModel.getSectionName();
                    txtSelectSection.setText(sectionName);
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Choosing a class invalidates the section, since sections are requested by class id.
     */
    private void showClassDialog() {
        if (classDataList != null && classDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

            TeacherComplaintsClassAdapter adapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsClassResponse.Datum selectedModel = (TeacherComplaintsClassResponse.Datum) object;

                    dialogCourse.dismiss();
                    classId = String.valueOf(selectedModel.getId());
                    className = String.valueOf(selectedModel.getClassName());
                    txtSelectClass.setText(className);

                    // Clearing sectionDataList before the new request means that, until the
                    // response arrives, or if it is empty or fails, the section picker shows "No
                    // data Found" instead of the previous class's sections.
                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    // Runs after classId has been updated, because the request reads classId at
                    // the time it is built.
                    callWebServiceForGetSectionList();
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Choosing a teacher resets both class and section and then reloads the class list.
     */
    private void showStaffDialog() {
        if (staffDataList != null && staffDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_employee_name));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            SAPayRollStaffAttendanceStaffListDropDownAdapter adapter = new SAPayRollStaffAttendanceStaffListDropDownAdapter(mContext, staffDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    SAPayrollStaffAttenStaffListResponse.Datum selectedModel = (SAPayrollStaffAttenStaffListResponse.Datum) object;

                    dialogCourse.dismiss();
                    staffId = String.valueOf(selectedModel.getFldStaffId());
                    staffName = String.valueOf(selectedModel.getFldStaffName());
                    txtSelectTeacher.setText(staffName);

                    // The class list is cleared even though its request below depends only on
                    // sessionId and the school code. The reload will therefore fetch the same
                    // session's classes again.
                    classId = null;
                    className = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");

                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    // Only the class list is fetched here; the section list waits for a class to
                    // be chosen.
                    callWebServiceForGetClassList();
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Choosing a session is the root of the chain: the teacher, class and section all go back to
     * unselected before the staff list reloads.
     */
    private void showSessionDialog() {
        if (sessionDataList != null && sessionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                    TeacherComplaintsSessionResponse.Datum selectedModel = (TeacherComplaintsSessionResponse.Datum) object;

                    dialogCourse.dismiss();
                    sessionId = String.valueOf(selectedModel.getId());
                    sessionName = String.valueOf(selectedModel.getSessionYearName());
                    txtSelectAcademicSession.setText(sessionName);

                    // All three dependent lists are set to null, so their pickers show "No data
                    // Found" until each one is loaded again through the chain.
                    staffId = null;
                    staffName = null;
                    staffDataList = null;
                    txtSelectTeacher.setText("Select Teacher");

                    classId = null;
                    className = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");

                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    // The staff request sends only the school code, so a new session brings back
                    // the full school staff list rather than one filtered by session.
                    callWebServiceForGetStaffList();
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Requests the sections for the current classId and stores them only when the response
     * contains at least one item.
     */
    private void callWebServiceForGetSectionList() {
        try {
            final JSONObject object = new JSONObject();

            object.put("FunctionName", "GetSecionListByClassID");
            object.put("class_id", classId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse sectionResponse = response.body();
                        // An empty or missing data list leaves sectionDataList unchanged, which
                        // after a class change means it stays null.
                        if (sectionResponse != null && sectionResponse.getData() != null && sectionResponse.getData().size() > 0) {
                            SATeacActMngClassTeachAddActivity.this.sectionDataList = sectionResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {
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
     * Loads the classes for the chosen session and school, replacing classDataList only when the
     * response is non-empty.
     */
    private void callWebServiceForGetClassList() {
        try {
            final JSONObject object = new JSONObject();

            object.put("FunctionName", "GetClassListBySessionID");
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Reads the sessionId held at the time of the call. In edit mode that is the prefilled
            // session, otherwise the one just picked.
            object.put("fld_session_id", sessionId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse classResponse = response.body();
                        if (classResponse != null && classResponse.getData() != null && classResponse.getData().size() > 0) {
                            SATeacActMngClassTeachAddActivity.this.classDataList = classResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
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
     * Called once from onCreate. Its list is never cleared by the selection chain, so it is not
     * fetched again while the screen stays open.
     */
    private void callWebServiceForGetAllSession() {
        try {
            final JSONObject object = new JSONObject();

            object.put("FunctionName", "GetSessionList");
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse sessionResponse = response.body();
                        // A failed or empty response leaves sessionDataList null, and the session
                        // picker then only shows "No data Found". Since no other call reloads this
                        // list, the only way to recover is to reopen the screen.
                        if (sessionResponse != null && sessionResponse.getData() != null && sessionResponse.getData().size() > 0) {
                            SATeacActMngClassTeachAddActivity.this.sessionDataList = sessionResponse.getData();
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
     * Status options come from a shared status list request that takes no school or session
     * parameter. Like the session list, it is loaded once at start-up.
     */
    private void callWebServiceForGetStatusList() {
        try {
            final JSONObject object = new JSONObject();

            object.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse statusResponse = response.body();
                        if (statusResponse != null && statusResponse.getData() != null && statusResponse.getData().size() > 0) {
                            SATeacActMngClassTeachAddActivity.this.statusDataList = statusResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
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
     * Fills staffDataList with the school's staff. It is called at session selection and in edit
     * mode, and each call shows its own progress dialog.
     */
    private void callWebServiceForGetStaffList() {
        try {
            final JSONObject object = new JSONObject();

            object.put("FunctionName", "STAFF_LIST_BY_SCHOOID");
            // Only the school code filters this request; neither the chosen session nor any other
            // selection is sent.
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminPayrollStaffAttenStaffListRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<SAPayrollStaffAttenStaffListResponse>() {
                @Override
                public void onResponse(Call<SAPayrollStaffAttenStaffListResponse> call, Response<SAPayrollStaffAttenStaffListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        SAPayrollStaffAttenStaffListResponse staffListResponse = response.body();
                        if (staffListResponse != null && staffListResponse.getData() != null && staffListResponse.getData().size() > 0) {
                            // A successful non-empty response replaces the whole list, so a
                            // teacher chosen earlier keeps its id even if a later list no longer
                            // contains that staff member.
                            SATeacActMngClassTeachAddActivity.this.staffDataList = staffListResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayrollStaffAttenStaffListResponse> call, Throwable t) {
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
