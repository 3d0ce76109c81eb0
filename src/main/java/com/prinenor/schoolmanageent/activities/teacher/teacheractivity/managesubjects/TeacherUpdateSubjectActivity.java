/*
 * Lets a teacher edit an existing subject: the subject passed in the intent pre-fills the session,
 * class, section, name, teacher and status, and a Retrofit request sends the edited values to the
 * server. On creation the screen fires five asynchronous lookups whose results fill the lists
 * behind the picker dialogs, and a picker opens only once its list has arrived non-empty. The
 * pickers cascade: choosing a session clears class, section and teacher and reloads classes;
 * choosing a class clears section and teacher and reloads sections; choosing a section clears the
 * teacher and reloads teachers. The selections live in shared id and name fields, which submit
 * checks in a fixed order before building the update request, and the screen closes only when the
 * server reports success.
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
import androidx.cardview.widget.CardView;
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
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherUpdateSubjectResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherViewAllSubjectResponse;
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
 * All clicks go through one onClick switch, so each view registered in addEventListeners needs a
 * matching case there.
 */
public class TeacherUpdateSubjectActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView and used as the context for toasts, dialogs and requests.
     * It is null until initView runs, so nothing that uses it may run earlier in onCreate.
     */
    private Context mContext;
    /**
     * The subject being edited, read from the intent under PREVIOUS_SUBJECT_DATA. Its id is sent
     * as fld_subject_id, so it must be present when submit builds the request.
     */
    private com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherViewAllSubjectResponse.Datum singleObj;
    /**
     * Intent extra key under which the caller must put a serializable
     * TeacherViewAllSubjectResponse.Datum before starting this screen.
     */
    public static final String PREVIOUS_SUBJECT_DATA = "PREVIOUS_SUBJECT_DATA";

    /**
     * Picker contents filled by the lookup callbacks. Each stays null until its request returns a
     * non-empty list. The cascading pickers set the dependent lists back to null, so a list loaded
     * for the previous parent choice is not offered again.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    private List<TeacherViewAllTeacherListsResponse.Datum> teacherDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    private AppCompatEditText edtSubjectName;
    private AppCompatTextView txtSelectTeacher;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    private CardView cardViewSelectStatus;
    /**
     * Current selections as ids and display names. The ids are what submit checks and sends. They
     * start from the passed subject and are reset to null when a parent choice changes.
     */
    private String sessionId;
    private String sessionName;
    private String classId;
    private String className;
    private String sectionId;
    private String sectionName;
    private String teacherId;
    private String teacherName;
    private String statusId;
    private String statusName;


    /**
     * initView must run first because it copies the subject into sessionId and classId, which the
     * class and section lookups put in their requests. The five lookups are queued without waiting
     * for each other, so their callbacks may arrive in any order, and each one opens its own
     * loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_subject);
        initView();
        addEventListeners();
        callWebServiceForGetSession();
        callWebServiceForGetClassList();
        callWebServiceForGetSectionList();
        callWebServiceForGetTeacher();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity. This
        // has to happen here, before onCreate inflates any views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds the views, relabels the shared add-subject layout for updating, and copies the passed
     * subject into both the widgets and the selection fields.
     */
    private void initView() {
        mContext = TeacherUpdateSubjectActivity.this;
        singleObj = (TeacherViewAllSubjectResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_SUBJECT_DATA);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = (AppCompatTextView) findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = (AppCompatTextView) findViewById(R.id.txtSelectClass);
        txtSelectSection = (AppCompatTextView) findViewById(R.id.txtSelectSection);
        edtSubjectName = (AppCompatEditText) findViewById(R.id.edtSubjectName);
        txtSelectTeacher = (AppCompatTextView) findViewById(R.id.txtSelectTeacher);
        txtSelectStatus = (AppCompatTextView) findViewById(R.id.txtSelectStatus);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);
        cardViewSelectStatus = (CardView) findViewById(R.id.cardViewSelectStatus);
        // The layout is shared with the add screen, so the title and button label are overwritten
        // here. The button keeps the btnAdd id, which onClick routes to submit.
        txtToolbarTitle.setText("Update Subject");
        btnAdd.setText("Update");

        // Any exception here, such as a missing extra leaving singleObj null, is caught and
        // logged. The fields assigned after the failing call stay null, and submit then stops at
        // the first empty one; with nothing read it shows "Please select session".
        try {
            txtSelectAcademicSession.setText(singleObj.getSessionYearName());
            txtSelectClass.setText(singleObj.getClassName());
            txtSelectSection.setText(singleObj.getSectionName());
            edtSubjectName.setText(singleObj.getSubjectName());
            txtSelectTeacher.setText(singleObj.getFldStaffName());
            // A status of "1", in any case, shows ACTIVE, and any other value, such as "0", shows
            // IN-ACTIVE. A null status throws here, so none of the id assignments below run.
            txtSelectStatus.setText(singleObj.getStatus().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE");

            // These ids feed the lookups that onCreate fires: sessionId is sent by the class-list
            // request and classId by the section-list request.
            sessionId = String.valueOf(singleObj.getFldSessionId());
            sessionName = String.valueOf(singleObj.getSessionYearName());
            className = singleObj.getClassName();
            classId = singleObj.getSubjectClass().toString();
            sectionName = singleObj.getSectionName();
            sectionId = singleObj.getFldSectionId().toString();
            teacherName = singleObj.getFldStaffName();
            teacherId = singleObj.getSubjectTeacher().toString();
            // statusId comes from the subject's getSubjectStatus and is sent unchanged unless the
            // status picker replaces it.
            statusId = singleObj.getSubjectStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hiding the status card does not clear statusId, so an update still carries the status
        // read in above.
        cardViewSelectStatus.setVisibility(View.GONE);
    }

    /**
     * Each view registered here is routed to onClick. A view added here without a case there falls
     * to the default branch and does nothing.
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
    public void onClick(View view) {
        // Back and Cancel both finish without sending anything. Update runs submit, and each
        // picker label opens its dialog.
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
            default:
                break;
        }
    }

    /**
     * Checks the selections in a fixed order and, if all pass and the network is available, builds
     * the update request. Only the first failing check shows a toast. For example, after picking a
     * new session the class is reset to null, so pressing Update shows "Please select class" and
     * checks nothing further.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
        } else if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
        } else {
            // The subject name is trimmed, so a name made only of spaces counts as empty and is
            // rejected.
            String subjectName = edtSubjectName.getText().toString().trim();
            if (TextUtils.isEmpty(subjectName)) {
                CommonUtils.showToast(mContext, "Please enter subject name");
            } else if (TextUtils.isEmpty(teacherId)) {
                CommonUtils.showToast(mContext, "Please select teacher");
            } else if (TextUtils.isEmpty(statusId)) {
                CommonUtils.showToast(mContext, "Please select status");
            } else {
                // Without a connection nothing is sent and no loading dialog appears.
                if (!CommonUtils.isNetworkAvailable(mContext)) {
                    CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                } else {
                    try {
                        // FunctionName selects the server operation. The other keys carry the ids
                        // chosen in the form, the school code from preferences and the trimmed
                        // name, and fld_subject_id identifies the subject being changed.
                        JSONObject parameters = new JSONObject();
                        parameters.put("FunctionName", "UpdateSubjectStaff");
                        parameters.put("User_Plateform", "App");
                        parameters.put("status", statusId);
                        parameters.put("session_id", sessionId);
                        parameters.put("class_id", classId);
                        parameters.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        parameters.put("section_id", sectionId);
                        parameters.put("teacher_id", teacherId);
                        parameters.put("subject_name", subjectName);
                        parameters.put("fld_subject_id", singleObj.getId());

                        callWebServiceForUpdateSubject(parameters);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends the update and closes the screen only on success. A non-200 status, a null body, or a
     * network failure dismisses the loading dialog and shows a message, leaving the form as it was
     * so the user can retry.
     */
    private void callWebServiceForUpdateSubject(JSONObject parameters) {
        try {
            final ProgressDialog mProgressDialog;

            // The indeterminate loading dialog is created before the request is queued so that
            // both callbacks can dismiss it. It is declared final so the anonymous callback can
            // capture it.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Retrofit queues the call asynchronously and, on Android, delivers the callbacks on
            // the main thread, which is why they can update widgets and finish the activity
            // directly.
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherUpdateSubjectRequest(new ConvertJsonToMap().jsonToMap(parameters)).enqueue(new Callback<TeacherUpdateSubjectResponse>() {
                @Override
                public void onResponse(Call<TeacherUpdateSubjectResponse> call, Response<TeacherUpdateSubjectResponse> response) {
                    // The isShowing check skips dismiss when the dialog is already gone.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            final TeacherUpdateSubjectResponse updateSubjectResponse = response.body();
                            if (updateSubjectResponse != null) {
                                // Success is recognised only by this exact reply text, ignoring
                                // case. "updated successfully." matches, but the same words
                                // without the final period do not, and that reply is shown as a
                                // toast instead.
                                if (updateSubjectResponse.getData().equalsIgnoreCase("Updated Successfully.")) {
                                    CommonUtils.showToast(mContext, "Subject Updated Successfully");
                                    finish();
                                } else {
                                    // Any other reply text is shown to the user as it is, and the
                                    // form stays open with its values.
                                    CommonUtils.showToast(mContext, updateSubjectResponse.getData());
                                }
                            }
                        } else {
                            CommonUtils.showToast(mContext, "Subject could not be updated. Please try again.");
                        }
                    } else {
                        CommonUtils.showToast(mContext, "Subject could not be updated. Please try again.");
                    }
                }

                @Override
                public void onFailure(Call<TeacherUpdateSubjectResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    CommonUtils.showToast(mContext, "Subject could not be updated. Please try again.");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a list of the loaded statuses, or only shows "No data Found" if the status list never
     * arrived or was empty. Choosing an item stores its status code and name and closes the
     * dialog.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims what lies behind the dialog by 70 percent. The dim takes effect only with
            // FLAG_DIM_BEHIND, which is added next.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // A new dialog and adapter are built on every tap, so nothing from an earlier opening
            // is reused. The lookups below work because setContentView has already run.
            dialogCourse.show();
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));

            recyclerView.setHasFixedSize(true);
            final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            final TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    // The adapter hands back the tapped item as a plain Object, so it is cast to
                    // the status type this list was built from.
                    final TeacherLMSStatusResponse.Datum datumObj = (TeacherLMSStatusResponse.Datum) obj;
                    dialogCourse.dismiss();
                    // Changing the status resets nothing else, since no other picker depends on
                    // it.
                    statusId = datumObj.getStatusCode().toString();
                    statusName = datumObj.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Teacher picker. Choosing a teacher is the last step of the cascade, so it clears nothing and
     * triggers no further lookup.
     */
    private void showTeacherDialog() {
        if (teacherDataList != null && teacherDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_teacher));

            recyclerView.setHasFixedSize(true);
            final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            final TeacherActivityTeacherListAdapter adapter = new TeacherActivityTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    final TeacherViewAllTeacherListsResponse.Datum datumObj = (TeacherViewAllTeacherListsResponse.Datum) obj;
                    dialogCourse.dismiss();
                    // The staff id becomes teacherId, the value sent as teacher_id on update.
                    teacherId = datumObj.getFldStaffId().toString();
                    teacherName = datumObj.getFldStaffName();
                    txtSelectTeacher.setText(teacherName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Section picker. A new section invalidates the chosen teacher, so the teacher id, name and
     * list are cleared and the teacher list is fetched again.
     */
    private void showSectionDialog() {
        if (sectionDataList != null && sectionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));

            recyclerView.setHasFixedSize(true);
            final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            final TeacherComplaintsSectionAdapter adapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    final TeacherComplaintsSectionResponse.Datum datumObj = (TeacherComplaintsSectionResponse.Datum) obj;
                    dialogCourse.dismiss();
                    sectionId = datumObj.getId().toString();
                    sectionName = datumObj.getSectionName();
                    txtSelectSection.setText(sectionName);
                    teacherId = null;
                    teacherName = null;
                    // With the list set to null, the teacher picker shows "No data Found" until
                    // the reload below returns a non-empty list.
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");
                    // The teacher request sends only the school code, not the section, so the
                    // reload uses the same parameters as the request made in onCreate.
                    callWebServiceForGetTeacher();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Class picker. A new class clears both section and teacher, then reloads sections for the new
     * class. The teacher list stays null here and is fetched again only once a section is chosen.
     */
    private void showClassDialog() {
        if (classDataList != null && classDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));

            recyclerView.setHasFixedSize(true);
            final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            final TeacherComplaintsClassAdapter adapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    final TeacherComplaintsClassResponse.Datum datumObj = (TeacherComplaintsClassResponse.Datum) obj;
                    dialogCourse.dismiss();
                    // classId must be assigned before callWebServiceForGetSectionList runs,
                    // because that request reads classId to choose the sections.
                    classId = datumObj.getId().toString();
                    className = datumObj.getClassName();
                    txtSelectClass.setText(className);
                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    teacherId = null;
                    teacherName = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");
                    callWebServiceForGetSectionList();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Session picker and top of the cascade. A new session clears class, section and teacher but
     * reloads only the class list; sections and teachers are reloaded as the user picks down the
     * chain.
     */
    private void showSessionDialog() {
        if (sessionDataList != null && sessionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));

            recyclerView.setHasFixedSize(true);
            final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            final TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    final TeacherComplaintsSessionResponse.Datum datumObj = (TeacherComplaintsSessionResponse.Datum) obj;
                    dialogCourse.dismiss();
                    // sessionId is set first because the class-list request reads it.
                    sessionId = datumObj.getId().toString();
                    sessionName = datumObj.getSessionYearName();
                    txtSelectAcademicSession.setText(sessionName);
                    classId = null;
                    className = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");
                    sectionId = null;
                    sectionName = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    teacherId = null;
                    teacherName = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");
                    callWebServiceForGetClassList();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Loads the status choices once, from onCreate. A non-200 reply, a null body, a null or empty
     * data list, or a network failure leaves statusDataList unchanged and shows no message, so the
     * status picker then reports "No data Found".
     */
    private void callWebServiceForGetStatusList() {
        try {
            final ProgressDialog mProgressDialog;
            JSONObject parameters = new JSONObject();
            // Only FunctionName is sent, so the request carries no school or session filter.
            parameters.put("FunctionName", "FILL_STATUS_ALL");

            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(parameters)).enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only a 200 reply is examined. Any other status is dropped without a message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            final TeacherLMSStatusResponse teacherLMSStatusResponse = response.body();
                            if (teacherLMSStatusResponse != null) {
                                if (teacherLMSStatusResponse.getData() != null) {
                                    // An empty list is not stored, so the field never holds an
                                    // empty list; the pickers treat null and empty the same in any
                                    // case.
                                    if (teacherLMSStatusResponse.getData().size() > 0) {
                                        statusDataList = teacherLMSStatusResponse.getData();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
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
     * Loads the staff list for the school. It runs from onCreate and again after each section
     * choice. On failure or an empty reply, teacherDataList keeps its previous value, which after
     * a section change is null.
     */
    private void callWebServiceForGetTeacher() {
        try {
            final ProgressDialog mProgressDialog;
            JSONObject parameters = new JSONObject();
            parameters.put("FunctionName", "AddSubjectStaffList");
            // school_id comes from the saved school code and is the only filter this request
            // sends.
            parameters.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherViewAllTeacherListRequest(new ConvertJsonToMap().jsonToMap(parameters)).enqueue(new Callback<TeacherViewAllTeacherListsResponse>() {
                @Override
                public void onResponse(Call<TeacherViewAllTeacherListsResponse> call, Response<TeacherViewAllTeacherListsResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            final TeacherViewAllTeacherListsResponse teacherViewAllTeacherListsResponse = response.body();
                            if (teacherViewAllTeacherListsResponse != null) {
                                if (teacherViewAllTeacherListsResponse.getData() != null) {
                                    if (teacherViewAllTeacherListsResponse.getData().size() > 0) {
                                        teacherDataList = teacherViewAllTeacherListsResponse.getData();
                                    }
                                }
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sections for the current classId. It runs from onCreate with the class read from
     * the passed subject, and again after each class choice.
     */
    private void callWebServiceForGetSectionList() {
        try {
            final ProgressDialog mProgressDialog;
            JSONObject parameters = new JSONObject();
            parameters.put("FunctionName", "GetSecionListByClassID");
            // classId is read at the moment this runs, so callers must set it first.
            parameters.put("class_id", classId);

            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(parameters)).enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            final TeacherComplaintsSectionResponse teacherComplaintsSectionResponse = response.body();
                            if (teacherComplaintsSectionResponse != null) {
                                if (teacherComplaintsSectionResponse.getData() != null) {
                                    if (teacherComplaintsSectionResponse.getData().size() > 0) {
                                        // Only a non-empty list replaces the field. Otherwise the
                                        // section picker keeps what it held, which is null after a
                                        // class change.
                                        sectionDataList = teacherComplaintsSectionResponse.getData();
                                    }
                                }
                            }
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
     * Loads the classes of the current session for this school. It runs from onCreate with the
     * session read from the subject, and again after each session choice.
     */
    private void callWebServiceForGetClassList() {
        try {
            final ProgressDialog mProgressDialog;
            JSONObject parameters = new JSONObject();
            parameters.put("FunctionName", "GetClassListBySessionID");
            parameters.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // sessionId is read here, which is why showSessionDialog assigns it before calling
            // this.
            parameters.put("fld_session_id", sessionId);

            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(parameters)).enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            final TeacherComplaintsClassResponse teacherComplaintsClassResponse = response.body();
                            if (teacherComplaintsClassResponse != null) {
                                if (teacherComplaintsClassResponse.getData() != null) {
                                    if (teacherComplaintsClassResponse.getData().size() > 0) {
                                        classDataList = teacherComplaintsClassResponse.getData();
                                    }
                                }
                            }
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
     * Loads the school's sessions once, from onCreate. Sessions depend on no other choice, so
     * nothing else triggers this request.
     */
    private void callWebServiceForGetSession() {
        try {


            final ProgressDialog mProgressDialog;
            JSONObject parameters = new JSONObject();
            parameters.put("FunctionName", "GetSessionList");
            parameters.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Like the other lookups, it shows its own loading dialog, so several dialogs can be
            // open at once while onCreate's five requests are pending.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(parameters)).enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            final TeacherComplaintsSessionResponse teacherComplaintsSessionResponse = response.body();
                            if (teacherComplaintsSessionResponse != null) {
                                if (teacherComplaintsSessionResponse.getData() != null) {
                                    if (teacherComplaintsSessionResponse.getData().size() > 0) {
                                        // The list is stored only when non-empty. Otherwise
                                        // sessionDataList stays null and the session picker
                                        // reports "No data Found".
                                        sessionDataList = teacherComplaintsSessionResponse.getData();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Failures are only logged. The user learns of them only when a picker finds
                    // its list empty.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
