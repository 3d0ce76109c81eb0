/*
 * Edits an existing subject assignment: the screen opens prefilled from a subject record passed in
 * the launching intent, lets the user pick session, class, section, teacher and status from
 * server-fed list dialogs, and sends the result as an update request. The pickers form a cascade:
 * choosing a session clears class, section and teacher and fetches classes for that session;
 * choosing a class clears section and teacher and fetches sections; choosing a section clears the
 * teacher and fetches teachers. Each picker reads a list field that only its own fetch callback
 * fills, so a dialog opens only after that fetch has returned a non-empty list. Selected ids and
 * names live in shared fields that submit validates and sends, and a recognized success reply
 * closes the screen.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_subject;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_subject.SATeacherActMngSubjectAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherUpdateSubjectResponse;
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
 * Uses the activity_teacher_add_subject layout, retitled for updating in initView, and routes
 * every click through the single onClick switch keyed on the view id.
 */
public class SATeacherUpdateSubjectActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the launching screen must put a Serializable
     * SATeacherActMngSubjectAllResponse.Datum; initView casts whatever is stored there to that
     * type.
     */
    public static final String PREVIOUS_SUBJECT_DATA = "PREVIOUS_SUBJECT_DATA";
    private Context mContext;
    /**
     * The subject record being edited. It supplies the prefilled texts, the initial status code
     * and getId(), which submit sends as fld_subject_id. If the extra is missing this is null, and
     * the prefilling try block stops at its first getter call.
     */
    private SATeacherActMngSubjectAllResponse.Datum singleObj;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle,txtSelectAcademicSession,txtSelectClass,txtSelectSection,txtSelectTeacher,txtSelectStatus;
    private AppCompatEditText edtSubjectName;
    private AppCompatButton btnAdd,btnCancel;
    /**
     * Container of the status picker; initView hides it, so the status sent on update is normally
     * the code taken from the record.
     */
    private CardView cardViewSelectStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in order: initView binds the views and mContext, which the listeners,
        // toasts, progress dialogs and preference reads all need before the two fetches start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_subject);
        initView();
        addEventListeners();
        // Session and status lists are fetched as soon as the screen opens; class, section and
        // teacher lists are fetched only after the user picks the level above. Both requests start
        // at once, each showing and dismissing its own progress dialog.
        callWebServiceForGetSession();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through the interceptors registered with that library.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        // mContext is this activity; every later toast, dialog, preference read and request uses
        // it.
        mContext = this;
        singleObj = (SATeacherActMngSubjectAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_SUBJECT_DATA);
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        edtSubjectName = findViewById(R.id.edtSubjectName);
        txtSelectTeacher = findViewById(R.id.txtSelectTeacher);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        cardViewSelectStatus = findViewById(R.id.cardViewSelectStatus);

        // The layout's own title and button texts are replaced here for update mode.
        txtToolbarTitle.setText("Update Subject");
        btnAdd.setText("Update");

        try {
            txtSelectAcademicSession.setText(singleObj.getSessionYearName());
            txtSelectClass.setText(singleObj.getClassName());
            txtSelectSection.setText(singleObj.getSectionName());
            edtSubjectName.setText(singleObj.getSubjectName());
            txtSelectTeacher.setText(singleObj.getFldStaffName());
            // Status text follows the record's code: "1", compared ignoring case, shows ACTIVE,
            // and any other value, for example "0", shows IN-ACTIVE. A null status throws here, so
            // the field assignments below are skipped and the exception is only printed.
            txtSelectStatus.setText(singleObj.getSubjectStatus().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE");

            // Names are copied from the record but the ids start as empty strings, so submit
            // rejects the form until session, class, section and teacher have each been chosen
            // again from the dialogs. Only statusId comes straight from the record. Example:
            // opening a record and pressing Update at once shows "Please select session".
            sessionId = "";
            sessionName = String.valueOf(singleObj.getSessionYearName());
            className = singleObj.getClassName();
            classId = "";
            sectionName = singleObj.getSectionName();
            sectionId = "";
            teacherName = singleObj.getFldStaffName();
            teacherId = "";
            statusId = singleObj.getSubjectStatus();
        }catch (Exception e){
            e.printStackTrace();
        }

        // GONE hides the status card and its picker from the user, so the txtSelectStatus listener
        // set below cannot be triggered by a tap.
        cardViewSelectStatus.setVisibility(View.GONE);
    }

    /**
     * Every picker text and both buttons share this activity as their listener; onClick tells them
     * apart by view id.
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
        // The back arrow and Cancel both just finish the activity, discarding any selections
        // without sending anything.
        switch (view.getId()) {
            case R.id.imgBack:
                SATeacherUpdateSubjectActivity.this.finish();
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
                SATeacherUpdateSubjectActivity.this.finish();
                break;
        }
    }

    /**
     * Validates in the order of the picker cascade and stops at the first missing value with a
     * matching toast. TextUtils.isEmpty treats null and "" alike, which covers both the empty ids
     * set in initView and the nulls written by the cascade resets.
     */
    private void submit() {
        if(TextUtils.isEmpty(sessionId)){
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }
        else if(TextUtils.isEmpty(classId)){
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }
        else if(TextUtils.isEmpty(sectionId)){
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }
        // The subject name is trimmed before checking and sending, so a whitespace-only entry
        // counts as empty and "  Maths " is sent as "Maths".
        String subjectName = edtSubjectName.getText().toString().trim();
        if(TextUtils.isEmpty(subjectName)){
            CommonUtils.showToast(mContext, "Please enter subject name");
            return;
        }
        else if(TextUtils.isEmpty(teacherId)){
            CommonUtils.showToast(mContext, "Please select teacher");
            return;
        }
        else if(TextUtils.isEmpty(statusId)){
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }
        // Network availability is checked only after all fields pass, so a user offline with an
        // incomplete form first sees the field message.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        try {
            // Each request body in this class carries a FunctionName entry beside its parameters.
            // Here the ids come from the picker fields, school_id from saved preferences, and
            // fld_subject_id from the record being edited.
            JSONObject mJsonObject = new JSONObject();

            mJsonObject.put("FunctionName", "UpdateSubjectStaff");
            mJsonObject.put("User_Plateform", "App");
            mJsonObject.put("status", statusId);
            mJsonObject.put("session_id", sessionId);
            mJsonObject.put("class_id", classId);
            mJsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            mJsonObject.put("section_id", sectionId);
            mJsonObject.put("teacher_id", teacherId);
            mJsonObject.put("subject_name", subjectName);
            mJsonObject.put("fld_subject_id", singleObj.getId());

            // The JSON body is handed on as a JSONObject and converted to a map only when the
            // request is built.
            callWebServiceForUpdateSubject(mJsonObject);
        } catch (Exception e) {
            // Any exception while building the body, for example from a null singleObj, is only
            // printed: no request is sent and no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * Shows a modal progress dialog, builds the update call from the map form of the body and
     * enqueues it asynchronously. Retrofit on Android delivers these callbacks on the main thread,
     * so they can touch views and finish the activity directly.
     */
    private void callWebServiceForUpdateSubject(final JSONObject mJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherUpdateSubjectResponse> updateSubjectCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherUpdateSubjectRequest(new ConvertJsonToMap().jsonToMap(mJsonObject));

            updateSubjectCall.enqueue(new Callback<TeacherUpdateSubjectResponse>() {
                @Override
                public void onResponse(Call<TeacherUpdateSubjectResponse> call, Response<TeacherUpdateSubjectResponse> response) {
                    // The progress dialog is dismissed first, so it closes whatever the outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A non-200 code or an empty body ends here silently: the dialog closes, no
                    // message is shown and the screen stays open.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherUpdateSubjectResponse mResponse = response.body();
                        if (mResponse != null) {
                            // Success is recognized only by the exact text "Updated Successfully."
                            // compared ignoring case. Any other data string, such as a server
                            // error message, is shown as a toast, and the screen stays open so the
                            // user can change values and retry.
                            if(mResponse.getData().equalsIgnoreCase("Updated Successfully.")) {
                                CommonUtils.showToast(mContext, "Subject Updated Successfully");
                                SATeacherUpdateSubjectActivity.this.finish();
                            }else {
                                CommonUtils.showToast(mContext, mResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherUpdateSubjectResponse> call, Throwable t) {
                    // On a network or conversion failure the user gets a generic retry message and
                    // the screen stays open with its selections intact.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to update subject, please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status options, filled only by callWebServiceForGetStatusList with a non-empty list and
     * never cleared afterwards.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * Builds a fresh list dialog on every tap. The adapter reports the tapped item through
     * GenericEventListeners.callBack, which stores the selection and closes the dialog.
     */
    private void showStatusDialog() {
        // A null list (not fetched yet, fetch failed, or server returned nothing) or an empty one
        // gives a toast instead of an empty dialog.
        if (statusDataList != null && statusDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the layout's own shape show, dimAmount 0.7
            // darkens the screen behind, and back or an outside tap cancels without changing the
            // current selection.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView rvCategoryList = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));

            rvCategoryList.setHasFixedSize(true);
            rvCategoryList.setItemAnimator(new DefaultItemAnimator());
            rvCategoryList.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    TeacherLMSStatusResponse.Datum mObj = (TeacherLMSStatusResponse.Datum) data;
                    dialogCourse.dismiss();
                    // The status code is stored as a String because submit sends every id as text.
                    SATeacherUpdateSubjectActivity.this.statusId = mObj.getStatusCode().toString();
                    SATeacherUpdateSubjectActivity.this.statusName = mObj.getStatusName();
                    txtSelectStatus.setText(SATeacherUpdateSubjectActivity.this.statusName);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Shared selection state: ids are sent by submit, names are only for display. An id is ""
     * after initView, null after a reset by a higher picker, and set only when its dialog reports
     * a tapped item.
     */
    private String sessionId,sessionName,classId,className,sectionId,sectionName;
    private String teacherId,teacherName,statusId,statusName;
    /**
     * Teacher options; set to null whenever a session, class or section is picked, and refilled
     * only by callWebServiceForGetTeacher.
     */
    private List<TeacherViewAllTeacherListsResponse.Datum> teacherDataList;
    /**
     * Same dialog setup as the other pickers, listing the teachers fetched after the last section
     * choice.
     */
    private void showTeacherDialog() {
        if (teacherDataList != null && teacherDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView rvCategoryList = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_teacher));

            rvCategoryList.setHasFixedSize(true);
            rvCategoryList.setItemAnimator(new DefaultItemAnimator());
            rvCategoryList.setAdapter(new TeacherActivityTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    TeacherViewAllTeacherListsResponse.Datum mObj = (TeacherViewAllTeacherListsResponse.Datum) data;
                    dialogCourse.dismiss();
                    // The staff id is converted to a String for submit; the staff name is kept for
                    // the label.
                    SATeacherUpdateSubjectActivity.this.teacherId = mObj.getFldStaffId().toString();
                    SATeacherUpdateSubjectActivity.this.teacherName = mObj.getFldStaffName();
                    txtSelectTeacher.setText(SATeacherUpdateSubjectActivity.this.teacherName);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Section options; set to null when a session or class is picked, and refilled only by
     * callWebServiceForGetSectionList.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    /**
     * Section picker; a choice here invalidates the teacher selection below it.
     */
    private void showSectionDialog() {
        if (sectionDataList != null && sectionDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView rvCategoryList = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));

            rvCategoryList.setHasFixedSize(true);
            rvCategoryList.setItemAnimator(new DefaultItemAnimator());
            rvCategoryList.setAdapter(new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    TeacherComplaintsSectionResponse.Datum mObj = (TeacherComplaintsSectionResponse.Datum) data;
                    dialogCourse.dismiss();
                    SATeacherUpdateSubjectActivity.this.sectionId = mObj.getId().toString();
                    SATeacherUpdateSubjectActivity.this.sectionName = mObj.getSectionName();
                    txtSelectSection.setText(SATeacherUpdateSubjectActivity.this.sectionName);

                    // The teacher choice is cleared and its list refetched. The teacher request
                    // sends only the school code, so the same school-wide list comes back
                    // whichever section was chosen.
                    SATeacherUpdateSubjectActivity.this.teacherId = null;
                    SATeacherUpdateSubjectActivity.this.teacherName = null;
                    SATeacherUpdateSubjectActivity.this.teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");
                    callWebServiceForGetTeacher();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Class options; set to null when a session is picked, and refilled only by
     * callWebServiceForGetClassList.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    /**
     * Class picker; a choice here invalidates the section and teacher selections below it.
     */
    private void showClassDialog() {
        if (classDataList != null && classDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView rvCategoryList = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));

            rvCategoryList.setHasFixedSize(true);
            rvCategoryList.setItemAnimator(new DefaultItemAnimator());
            rvCategoryList.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    TeacherComplaintsClassResponse.Datum mObj = (TeacherComplaintsClassResponse.Datum) data;
                    dialogCourse.dismiss();
                    SATeacherUpdateSubjectActivity.this.classId = mObj.getId().toString();
                    SATeacherUpdateSubjectActivity.this.className = mObj.getClassName();
                    txtSelectClass.setText(SATeacherUpdateSubjectActivity.this.className);

                    // Section and teacher are both reset, because they depend on the class. The
                    // section fetch reads the classId field when it builds its body, so it must
                    // run after classId is assigned above.
                    SATeacherUpdateSubjectActivity.this.sectionId = null;
                    SATeacherUpdateSubjectActivity.this.sectionName = null;
                    SATeacherUpdateSubjectActivity.this.sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    SATeacherUpdateSubjectActivity.this.teacherId = null;
                    SATeacherUpdateSubjectActivity.this.teacherName = null;
                    SATeacherUpdateSubjectActivity.this.teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");
                    callWebServiceForGetSectionList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Session options, fetched once in onCreate and never cleared, so this dialog works for the
     * whole life of the screen once that fetch succeeds.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * Session picker at the top of the cascade; a choice here resets every picker below it except
     * status.
     */
    private void showSessionDialog() {
        if (sessionDataList != null && sessionDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView rvCategoryList = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));

            rvCategoryList.setHasFixedSize(true);
            rvCategoryList.setItemAnimator(new DefaultItemAnimator());
            rvCategoryList.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    TeacherComplaintsSessionResponse.Datum mObj = (TeacherComplaintsSessionResponse.Datum) data;
                    dialogCourse.dismiss();
                    SATeacherUpdateSubjectActivity.this.sessionId = mObj.getId().toString();
                    SATeacherUpdateSubjectActivity.this.sessionName = mObj.getSessionYearName();
                    txtSelectAcademicSession.setText(SATeacherUpdateSubjectActivity.this.sessionName);

                    // Class, section and teacher are all reset. Only the class list is refetched
                    // now; the section and teacher lists stay null until a class and then a
                    // section are picked. Example: right after a session is chosen, tapping Select
                    // Class before the class fetch returns shows "No data Found".
                    SATeacherUpdateSubjectActivity.this.classId = null;
                    SATeacherUpdateSubjectActivity.this.className = null;
                    SATeacherUpdateSubjectActivity.this.classDataList = null;
                    txtSelectClass.setText("Select Class");

                    SATeacherUpdateSubjectActivity.this.sectionId = null;
                    SATeacherUpdateSubjectActivity.this.sectionName = null;
                    SATeacherUpdateSubjectActivity.this.sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    SATeacherUpdateSubjectActivity.this.teacherId = null;
                    SATeacherUpdateSubjectActivity.this.teacherName = null;
                    SATeacherUpdateSubjectActivity.this.teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");

                    // This must follow the sessionId assignment, because the class request reads
                    // that field when it builds its body.
                    callWebServiceForGetClassList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Fetches the status options. The body holds only the function name and no school or id
     * parameters, and no message is shown on failure.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "FILL_STATUS_ALL");

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherLMSStatusResponse> statusCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(mainObj));

            statusCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse mResponse = response.body();
                        if (mResponse != null) {
                            // Only a non-empty data list is stored. An empty or missing list
                            // leaves the field unchanged, so the picker keeps showing its "No data
                            // Found" toast.
                            if (mResponse.getData() != null && mResponse.getData().size() > 0)
                                statusDataList = mResponse.getData();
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
     * Fetches teachers for the school from saved preferences. It is called after each section
     * choice, and the reply fills teacherDataList for showTeacherDialog.
     */
    private void callWebServiceForGetTeacher() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "AddSubjectStaffList");
            mJsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherViewAllTeacherListsResponse> teacherCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherViewAllTeacherListRequest(new ConvertJsonToMap().jsonToMap(mJsonObject));

            teacherCall.enqueue(new Callback<TeacherViewAllTeacherListsResponse>() {
                @Override
                public void onResponse(Call<TeacherViewAllTeacherListsResponse> call, Response<TeacherViewAllTeacherListsResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherViewAllTeacherListsResponse mResponse = response.body();
                        if (mResponse != null) {
                            // As with the other fetches, an empty reply leaves teacherDataList
                            // null after the reset done in the section picker.
                            if (mResponse.getData() != null && mResponse.getData().size() > 0)
                                teacherDataList = mResponse.getData();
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
     * Fetches sections for the class in the classId field, which must already hold the new choice
     * when this is called.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "GetSecionListByClassID");
            // classId is read at call time, so a class picked later starts its own fetch rather
            // than changing this one.
            mainObj.put("class_id", classId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSectionResponse> sectionCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(mainObj));

            sectionCall.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse mResponse = response.body();
                        if (mResponse != null) {
                            if (mResponse.getData() != null && mResponse.getData().size() > 0)
                                sectionDataList = mResponse.getData();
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
     * Fetches the classes for the saved school and the session in sessionId, which the session
     * picker sets just before calling this.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "GetClassListBySessionID");
            mainObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            mainObj.put("fld_session_id", sessionId);

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsClassResponse> classCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(mainObj));

            classCall.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse mResponse = response.body();
                        if (mResponse != null) {
                            // A session with no classes leaves classDataList null, so the class
                            // picker refuses to open until a session with classes is chosen.
                            if (mResponse.getData() != null && mResponse.getData().size() > 0)
                                classDataList = mResponse.getData();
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
     * Fetches the school's sessions once from onCreate. If it fails or returns nothing, the
     * session picker can never open, which also blocks every picker below it and therefore submit.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "GetSessionList");
            mainObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> sessionRunCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(mainObj));

            sessionRunCall.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse mResponse = response.body();
                        if (mResponse != null) {
                            if (mResponse.getData() != null && mResponse.getData().size() > 0)
                                sessionDataList = mResponse.getData();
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
}
