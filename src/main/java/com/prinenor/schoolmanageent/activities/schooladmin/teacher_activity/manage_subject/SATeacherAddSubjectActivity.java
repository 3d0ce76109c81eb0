/*
 * Runs a form screen that collects an academic session, class, section, subject name, teacher and
 * status, then sends them to the server to add a subject. The session and status lists are fetched
 * when the screen opens. Each later list is fetched only after the choice above it: a session
 * loads its classes, a class loads its sections, and a section loads the staff list. Picking a
 * higher level clears every choice and list below it. The add request is sent only when all six
 * inputs are present, and the screen closes only when the server returns the expected success
 * text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_subject;

import android.annotation.SuppressLint;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_subject.SATeacherActMngSubjectAddResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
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
 * One onClick method handles every tappable view, and each picker opens a dialog built the same
 * way. Chosen items and fetched lists are kept in fields, so what the form holds depends on the
 * order in which the user picks and on when the asynchronous replies arrive.
 */
public class SATeacherAddSubjectActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    /**
     * These text views act both as tap targets that open a picker and as labels for the current
     * choice; when a choice is cleared, the label is put back to its "Select …" placeholder.
     */
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectTeacher, txtSelectStatus;
    private AppCompatEditText edtSubjectName;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * The chosen items; null means nothing is chosen yet or the choice was cleared by a pick
     * higher up. submit() refuses to send while any of them is null.
     */
    private TeacherComplaintsSessionResponse.Datum sessionObject;
    private TeacherComplaintsClassResponse.Datum classObject;
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    /**
     * Filled only by the web-service replies. A list stays null until its request returns at least
     * one item, and it is set back to null whenever an upstream choice changes.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;

    /**
     * Set to null on every section, class or session pick, then refilled by the staff-list request
     * that follows a section pick.
     */
    private List<TeacherViewAllTeacherListsResponse.Datum> teacherDataList;
    /**
     * Loaded once in onCreate and never cleared, because no other choice depends on the status.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    private TeacherLMSStatusResponse.Datum statusObject;
    private TeacherViewAllTeacherListsResponse.Datum teacherObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_subject);

        // initView must run before addEventListeners, which attaches listeners to the views it
        // finds, and before the web calls, which use mContext.
        initView();
        addEventListeners();

        // Both requests start at once without waiting for each other, and each shows its own
        // loading dialog. Until a reply fills sessionDataList or statusDataList, opening that
        // picker shows "No data Found".
        callWebServiceForGetSession();
        callWebServiceForGetStatusList();

    }

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * the interceptors the application registers.
     */
    @Override
    protected void attachBaseContext(Context newBase) {super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));}

    /**
     * Saves the activity as mContext, which the toasts, dialogs, preferences lookups and adapters
     * all use.
     */
    private void initView(){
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

    private void addEventListeners(){
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectTeacher.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Silences the lint warning about using resource IDs as switch case labels, since those IDs
     * are not guaranteed to be compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The back icon and Cancel both close the screen without sending anything. Any other view
        // ID matches no case and does nothing.
        switch (view.getId()){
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
            case R.id.txtSelectTeacher:
                showTeacherDialog();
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
     * The checks follow the order of the form, and the first one that fails shows a toast and
     * stops. For example, with a session and a class chosen but no section and an empty subject
     * field, only "Please select section" appears.
     */
    private void submit() {
        if (null == sessionObject) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }
        if (null == classObject) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }
        if (null == sectionObject) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }
        // The text is trimmed, so an entry of only spaces counts as empty and is rejected. The
        // trimmed text is what gets sent.
        String strSubjectName = edtSubjectName.getText().toString().trim();
        if (TextUtils.isEmpty(strSubjectName)) {
            CommonUtils.showToast(mContext, "Please enter subject name");
            return;
        }
        if (null == teacherObject) {
            CommonUtils.showToast(mContext, "Please select teacher");
            return;
        }
        if (null == statusObject) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }
        // The connection is checked only after all inputs are valid, so the offline toast shows
        // only for a form that is otherwise complete.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        // Each ID comes from the item chosen in its picker. For status, the status code is sent
        // rather than its display name, and for the teacher, the staff ID rather than the name
        // shown on the label.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("FunctionName", "AddSubjectNameInSchoolAdmin");
            mJsonObject.put("User_Plateform", "App");
            mJsonObject.put("status", statusObject.getStatusCode());
            mJsonObject.put("subject_teacher_id", teacherObject.getFldStaffId());
            mJsonObject.put("subject_name", strSubjectName);
            mJsonObject.put("fld_section_id", sectionObject.getId());
            mJsonObject.put("subject_class_id", classObject.getId());
            mJsonObject.put("fld_session_id", sessionObject.getId());
            mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The request starts inside the try, so if a put throws, nothing is sent and the
            // exception is only printed, with no message to the user.
            callWebServiceForAddSubject(mJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading dialog that cannot be cancelled, then queues the request asynchronously so
     * this method returns at once. Both callbacks close the dialog before doing anything else.
     */
    private void callWebServiceForAddSubject(JSONObject mJsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext,
                    "", getString(R.string.loading), true);
            // Builds the endpoint interface from the application's request queue and passes the
            // JSON object's fields to the add-subject call through ConvertJsonToMap.
            Call<SATeacherActMngSubjectAddResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminTeacherActMngSubjectAddRequest
                            (new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<SATeacherActMngSubjectAddResponse>() {
                @Override
                public void onResponse(Call<SATeacherActMngSubjectAddResponse> call,
                                       Response<SATeacherActMngSubjectAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Only HTTP 200 is handled. Any other status closes the loading dialog and
                    // shows nothing, leaving the form as it was.
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            SATeacherActMngSubjectAddResponse mResponse = response.body();
                            if (null != mResponse) {
                                // The result is judged by comparing the returned data text,
                                // ignoring case, with a fixed success string. On a match, the text
                                // is shown and the screen closes. Any other text is shown as a
                                // toast and the form stays filled, so the user can change it and
                                // try again.
                                if(mResponse.getData().equalsIgnoreCase("Sucessfully Inserted.")){
                                    CommonUtils.showToast(mContext, mResponse.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, mResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SATeacherActMngSubjectAddResponse> call, Throwable t) {
                    // On a transport failure, the progress dialog closes and a toast tells the
                    // user the subject was not added. The form stays filled, so Add can be pressed
                    // again.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Subject could not be added. Please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All five pickers follow the same pattern. If the backing list is null or empty, a "No data
     * Found" toast appears instead of a dialog. Otherwise a shared list layout opens with a title
     * and an adapter whose callback records the choice, closes the dialog and updates the label.
     */
    private void showStatusDialog() {
        if (null != statusDataList && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the layout's own background shape show. The
            // 0.7 dim amount only takes effect together with the FLAG_DIM_BEHIND flag added on the
            // next line.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // The dialog is shown before its views are looked up. The lookup only needs
            // setContentView to have run, and the list fills once the adapter is set below.
            dialogCourse.show();
            final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            final AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter returns the tapped row as a plain Object, so the callback casts it back
            // to the status item type. Any other type would throw a ClassCastException.
            TeacherLMSStatusAdapter adpStatusClass = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    // Choosing a status clears nothing else, because no other list depends on it.
                    statusObject = (TeacherLMSStatusResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectStatus.setText(statusObject.getStatusName());
                }
            });
            recyclerView.setAdapter(adpStatusClass);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * teacherDataList is non-null only after a section has been picked and the staff-list reply
     * that followed it held at least one entry. Before that, tapping the teacher field shows "No
     * data Found".
     */
    private void showTeacherDialog() {
        if (null != teacherDataList && teacherDataList.size() != 0) {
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
            final AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtTitle.setText(getString(R.string.select_teacher));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherActivityTeacherListAdapter adpTeacher = new TeacherActivityTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    // The label shows the staff name, while submit() sends the staff ID from the
                    // same item.
                    teacherObject = (TeacherViewAllTeacherListsResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectTeacher.setText(teacherObject.getFldStaffName());
                }
            });
            recyclerView.setAdapter(adpTeacher);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * The list of sections belongs to the class chosen most recently, because choosing a class
     * clears it and fetches it again.
     */
    private void showSectionDialog() {
        if (null != sectionDataList && sectionDataList.size() != 0) {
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
            final AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtTitle.setText(getString(R.string.select_section));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherComplaintsSectionAdapter adpSection = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    // The section is recorded before anything below it is cleared, and the teacher
                    // request that follows runs after this callback has finished updating the
                    // fields.
                    sectionObject = (TeacherComplaintsSectionResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectSection.setText(sectionObject.getSectionName());
                    // The teacher choice and list are cleared before the new request, so a stale
                    // list cannot be picked while the request runs. If the reply is empty or
                    // fails, the list stays null and the teacher picker shows "No data Found".
                    teacherObject = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");
                    callWebServiceForGetTeacher();
                }
            });
            recyclerView.setAdapter(adpSection);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Classes come from the request made after the most recent session pick, so this picker is
     * empty until a session has been chosen and its class list has returned.
     */
    private void showClassDialog() {
        if (null != classDataList && classDataList.size() != 0) {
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
            final AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtTitle.setText(getString(R.string.select_class));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherComplaintsClassAdapter adpClass = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    classObject = (TeacherComplaintsClassResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectClass.setText(classObject.getClassName());
                    // A new class makes both the section and the teacher choices invalid, so both
                    // are cleared and their labels reset. Sections for the new class are then
                    // requested, and the teacher list is requested again only after a section is
                    // picked.
                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    teacherObject = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");

                    callWebServiceForGetSectionList();
                }
            });
            recyclerView.setAdapter(adpClass);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * This is the top of the chain. Its list is loaded in onCreate and never cleared.
     */
    private void showSessionDialog() {
        if (null != sessionDataList && sessionDataList.size() != 0) {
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
            final AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtTitle.setText(getString(R.string.select_session));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            TeacherComplaintsSessionAdapter adpSession = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    sessionObject = (TeacherComplaintsSessionResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectAcademicSession.setText(sessionObject.getSessionYearName());
                    // Every level below the session is cleared here. For example, after session A,
                    // class 5, section B and teacher X, choosing a session again leaves the class,
                    // section and teacher null with placeholder labels, and all three must be
                    // picked again in order before submit() will send.
                    classObject = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");
                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    teacherObject = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");
                    callWebServiceForGetClassList();
                }
            });
            recyclerView.setAdapter(adpSession);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * The request carries only the function name. The reply fills the status list for the life of
     * the screen.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "FILL_STATUS_ALL");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext,
                    "", getString(R.string.loading), true);
            Call<TeacherLMSStatusResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest
                            (new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call,
                                       Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            TeacherLMSStatusResponse mResponse = response.body();
                            if (null != mResponse) {
                                // A reply with missing or empty data leaves the field as it was. A
                                // failed or empty status fetch therefore leaves statusDataList
                                // null, and the status picker shows its "No data Found" toast.
                                if (null != mResponse.getData() && mResponse.getData().size() > 0) {
                                    statusDataList = mResponse.getData();
                                }
                            }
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
     * The request sends only the school code, not the chosen section or class. The section pick
     * decides when the list is loaded, but the same staff list comes back for any section.
     */
    private void callWebServiceForGetTeacher() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "AddSubjectStaffList");
            mJsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext,
                    "", getString(R.string.loading), true);
            Call<TeacherViewAllTeacherListsResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherViewAllTeacherListRequest
                            (new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<TeacherViewAllTeacherListsResponse>() {
                @Override
                public void onResponse(Call<TeacherViewAllTeacherListsResponse> call,
                                       Response<TeacherViewAllTeacherListsResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            TeacherViewAllTeacherListsResponse mResponse = response.body();
                            if (null != mResponse) {
                                if (null != mResponse.getData() && mResponse.getData().size() > 0) {
                                    // Assigned only when the reply has at least one entry. Since
                                    // showSectionDialog set the list to null just before the
                                    // request, an empty reply leaves it null.
                                    teacherDataList = mResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherViewAllTeacherListsResponse> call, Throwable t) {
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
     * Sessions are requested for the school code read from the stored preferences. This runs once,
     * from onCreate.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "GetSessionList");
            mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext,
                    "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest
                            (new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call,
                                       Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            TeacherComplaintsSessionResponse mResponse = response.body();
                            if (null != mResponse) {
                                if (null != mResponse.getData() && mResponse.getData().size() > 0) {
                                    // Filled only by a non-empty reply. On failure or an empty
                                    // reply, the session picker stays empty and every later picker
                                    // stays empty too, because each depends on the one above it.
                                    sessionDataList = mResponse.getData();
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
     * This is called only from the class picker's callback after classObject has been assigned, so
     * class_id holds the class just chosen.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "GetSecionListByClassID");
            mJsonObject.put("class_id", classObject.getId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext,
                    "", getString(R.string.loading), true);
            Call<TeacherComplaintsSectionResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest
                    (new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            TeacherComplaintsSectionResponse mResponse = response.body();
                            if (null != mResponse) {
                                if (null != mResponse.getData() && mResponse.getData().size() > 0) {
                                    // Replaces the list that the class pick set to null. If the
                                    // reply is empty, the list stays null and the section picker
                                    // shows "No data Found".
                                    sectionDataList = mResponse.getData();
                                }
                            }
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
     * Sends the school code and the ID of the session just chosen. This is called only from the
     * session picker's callback, after sessionObject has been assigned.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "GetClassListBySessionID");
            mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            mJsonObject.put("fld_session_id", sessionObject.getId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext,
                    "", getString(R.string.loading), true);
            Call<TeacherComplaintsClassResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest
                    (new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            TeacherComplaintsClassResponse mResponse = response.body();
                            if (null != mResponse) {
                                if (null != mResponse.getData() && mResponse.getData().size() > 0) {
                                    // Replaces the list that the session pick set to null. Because
                                    // replies arrive asynchronously, the class picker can be
                                    // opened before this runs and will show "No data Found" until
                                    // it does.
                                    classDataList = mResponse.getData();
                                }
                            }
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

}
