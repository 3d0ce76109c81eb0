/*
 * Lets a school admin add a new fee concession for one student, or edit an existing one, by
 * picking session, class, section and student from server-filled lists and entering an amount and
 * a remark. onCreate reads the mode from the intent, wires click handling to onClick, and starts
 * loading sessions. Each selection clears the levels below it and fetches the next list, so any
 * chosen class, section or student belongs to the current parent choice. In edit mode a
 * single-view request fills every field and loads the class, section and student lists. submit
 * validates the fields and sends an insert or update request, and the screen closes only on a
 * matching success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_concession;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentDropDownListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionSingleViewResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentListDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class SAFeeMngMngConcessionFeeAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the concession row, read back with
     * getSerializableExtra as an SAFeeMngMngFeeConcessionAllResponse.Datum; edit mode needs it for
     * the concession id and the display names.
     */
    public static  final String PREVIOUS_CONCESSION_FEE_OBJECT = "PREVIOUS_CONCESSION_FEE_OBJECT";

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectStudent;
    private AppCompatEditText edtDescriptionRemark, edtAmount;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Option lists for the four pick dialogs, each replaced only by a non-empty server result and
     * set to null when a higher-level choice changes; a null or empty list makes its dialog show
     * "No data Found" instead of opening.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum> studentDataList;

    /**
     * Selected ids as strings, built with String.valueOf from the picked item or with toString
     * from the single-view data; submit treats null or empty as not chosen, and they also serve as
     * the parameters of the next list request.
     */
    private String sessionId, classId, sectionId, studentId;
    /**
     * Display names of the current choices, used only to set the selector texts.
     */
    private String sessionName, className, sectionName, studentName;

    /**
     * Chosen from the "isEdit" intent extra, false by default; it picks the toolbar title, the
     * button label, whether the record is fetched at start, and whether submit inserts or updates.
     */
    private boolean isEdit;
    /**
     * Concession row handed over by the list screen: its id is sent in the single-view and update
     * requests, and its session, class, section and student names fill the selectors in edit mode.
     */
    private SAFeeMngMngFeeConcessionAllResponse.Datum previousSingleObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_fee_mag_mng_concession_fee_add);
        initView();
        addEventListeners();
        callWebServiceForGetAllSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes this activity's view inflation through ViewPump by wrapping the base context
        // before the activity uses it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {

        // Kept as a field so the anonymous dialog and Retrofit callbacks can pass this activity as
        // context for toasts and progress dialogs.
        mContext = this;

        // Reading the extras is guarded so a missing or wrongly typed extra only prints a trace;
        // isEdit then stays at its default false and previousSingleObject stays null.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObject = (SAFeeMngMngFeeConcessionAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CONCESSION_FEE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);

        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);

        edtDescriptionRemark = findViewById(R.id.edtDescriptionRemark);
        edtAmount = findViewById(R.id.edtAmount);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Decided after the views are found, since setting the title and label needs them; in edit
        // mode the record fetch starts here, before onCreate asks for the session list.
        if (isEdit) {
            txtToolbarTitle.setText("Update Concession");
            btnAdd.setText("UPDATE");
            callWebServiceForGetSingleView();
        } else {
            txtToolbarTitle.setText("Add Concession");
            btnAdd.setText("ADD");
        }
    }

    /**
     * One listener, this activity, serves all seven clickable views; onClick tells them apart by
     * view id.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back arrow and Cancel both just close the screen without saving; each select text opens
        // the pick dialog for its level.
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
            case R.id.txtSelectSection:
                showSectionDialog();
                break;
            case R.id.txtSelectStudent:
                showStudentDialog();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: session, class,
     * section, student, amount, remark, then network. For example, with everything chosen but both
     * amount and remark blank, only the amount message appears. Amount and remark are trimmed
     * first, so text of only spaces counts as empty.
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

        if (TextUtils.isEmpty(sectionId)) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }

        if (TextUtils.isEmpty(studentId)) {
            CommonUtils.showToast(mContext, "Please select student");
            return;
        }

        String concessionRemark = edtDescriptionRemark.getText().toString().trim();
        String concessionAmount = edtAmount.getText().toString().trim();

        if (TextUtils.isEmpty(concessionAmount)) {
            CommonUtils.showToast(mContext, "Please enter Refund Amount");
            return;
        }

        if (TextUtils.isEmpty(concessionRemark)) {
            CommonUtils.showToast(mContext, "Please enter Waiver description");
            return;
        }

        // Checked last, after local validation, so the user sees field errors even when offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // The two payloads carry the same fields except the function name and the Concession_Id,
        // which update takes from previousSingleObject; building the JSON is inside a try because
        // JSONObject.put declares a checked JSONException.
        if (isEdit) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateConcessionSchooladmin");
                jsonObject.put("User_Plateform", "App");
                jsonObject.put("Concession_Id", previousSingleObject.getId());
                jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("Session_id", sessionId);
                jsonObject.put("Class_id", classId);
                jsonObject.put("Student_id", studentId);
                jsonObject.put("Concession_amount", concessionAmount);
                jsonObject.put("Remark", concessionRemark);
                callWebServiceForUpdateConcession(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "InsertConcessionSchooladmin");
                jsonObject.put("User_Plateform", "App");
                jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("Session_id", sessionId);
                jsonObject.put("Class_id", classId);
                jsonObject.put("Student_id", studentId);
                jsonObject.put("Concession_amount", concessionAmount);
                jsonObject.put("Remark", concessionRemark);
                callWebServiceForAddConcession(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the insert payload as a map built by ConvertJsonToMap. A modal progress dialog is
     * shown first and dismissed in both callbacks; on HTTP 200 with a body, the server's data text
     * is shown as a toast, and the screen closes only if the success message equals "inserted"
     * ignoring case, so the user can correct the form and resend otherwise.
     */
    private void callWebServiceForAddConcession(JSONObject jsonObject) {

        try {
            final ProgressDialog mProgressDialog;
            // Held in a final local so both anonymous callbacks can dismiss the same dialog; the
            // isShowing check keeps dismiss from running on a dialog already closed.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            api.schoolAdminFeeMngMngFeeConcessionAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAFeeMngMngFeeConcessionAddResponse>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<SAFeeMngMngFeeConcessionAddResponse> call, @NonNull Response<SAFeeMngMngFeeConcessionAddResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A status other than 200 only dismisses the progress dialog, and no message
                    // is shown to the user.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAFeeMngMngFeeConcessionAddResponse responseBody = response.body();
                            if (responseBody != null) {

                                if (responseBody.getSuccessMessage().equalsIgnoreCase("inserted")) {
                                    CommonUtils.showToast(mContext, responseBody.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, responseBody.getData());
                                }
                            }
                        }
                    }
                }

                // Network or conversion failures only dismiss the dialog and print the trace,
                // leaving the form filled so the user can press the button again.
                @Override
                public void onFailure(@NonNull retrofit2.Call<SAFeeMngMngFeeConcessionAddResponse> call, @NonNull Throwable t) {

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
     * Same flow as the add request but for the update payload; success here means the message
     * equals "Updated" ignoring case, and on any other message the data text is shown and the
     * screen stays open.
     */
    private void callWebServiceForUpdateConcession(JSONObject jsonObject) {

        try {
            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            api.schoolAdminFeeMngMngFeeConcessionUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAFeeMngMngFeeConcessionUpdateResponse>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<SAFeeMngMngFeeConcessionUpdateResponse> call, @NonNull Response<SAFeeMngMngFeeConcessionUpdateResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAFeeMngMngFeeConcessionUpdateResponse responseBody = response.body();
                            if (responseBody != null) {

                                // Both branches toast the same data text; the success message only
                                // decides whether the activity finishes.
                                if (responseBody.getSuccessMessage().equalsIgnoreCase("Updated")) {
                                    CommonUtils.showToast(mContext, responseBody.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, responseBody.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<SAFeeMngMngFeeConcessionUpdateResponse> call, @NonNull Throwable t) {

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
     * Opens the shared listing dialog with the students loaded for the current session, class and
     * section. Choosing one stores its id and name and closes the dialog; being the last level, it
     * clears nothing else.
     */
    private void showStudentDialog() {

        if (studentDataList == null || studentDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        // The four pick dialogs build the same window: no title bar, transparent background, the
        // screen behind dimmed to 0.7, centered, and closable by back or by touching outside,
        // which leaves the current choice unchanged.
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = dialogCourse.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        // Looked up after show(), with the content view already set, from the dialog's own layout
        // rather than the activity's.
        RecyclerView recyclerViewCommonListing = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText(getString(R.string.select_student));

        recyclerViewCommonListing.setHasFixedSize(true);
        recyclerViewCommonListing.setItemAnimator(new DefaultItemAnimator());

        // The adapter reports a tap through GenericEventListeners with the tapped item as a plain
        // Object, so it is cast back to the student datum type.
        SAFeeMngMngFeeConcessionStudentDropDownListAdapter adapter = new SAFeeMngMngFeeConcessionStudentDropDownListAdapter(mContext, studentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum datum = (SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum) object;

                dialogCourse.dismiss();

                // The numeric student id becomes a string here because submit tests it with
                // TextUtils.isEmpty and sends it as a string.
                studentId = String.valueOf(datum.getFldStudentId());
                studentName = datum.getFldStudentName();
                txtSelectStudent.setText(studentName);
            }
        });
        recyclerViewCommonListing.setAdapter(adapter);
    }

    /**
     * Opens the section list for the chosen class. Picking a section clears the student choice and
     * list, resets the student text, and fetches students for the new session, class and section,
     * so a student from the previous section can never be submitted.
     */
    private void showSectionDialog() {

        if (sectionDataList == null || sectionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = dialogCourse.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerViewCommonListing = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText(getString(R.string.select_section));

        recyclerViewCommonListing.setHasFixedSize(true);
        recyclerViewCommonListing.setItemAnimator(new DefaultItemAnimator());

        TeacherComplaintsSectionAdapter adapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                TeacherComplaintsSectionResponse.Datum datum = (TeacherComplaintsSectionResponse.Datum) object;

                dialogCourse.dismiss();

                sectionId = String.valueOf(datum.getId());
                sectionName = datum.getSectionName();
                txtSelectSection.setText(sectionName);

                // The list is set to null before the fetch so the student dialog shows "No data
                // Found" until, and unless, the new request returns a non-empty list.
                studentId = null;
                studentName = null;
                studentDataList = null;
                txtSelectStudent.setText("Select Student");

                callWebServiceForGetStudentList();

            }
        });
        recyclerViewCommonListing.setAdapter(adapter);
    }

    /**
     * Opens the class list for the chosen session. Picking a class clears both the section and
     * student levels, their lists and texts, then fetches sections for the new class; the students
     * load only after a section is chosen.
     */
    private void showClassDialog() {

        if (classDataList == null || classDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = dialogCourse.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerViewCommonListing = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText(getString(R.string.select_class));

        recyclerViewCommonListing.setHasFixedSize(true);
        recyclerViewCommonListing.setItemAnimator(new DefaultItemAnimator());

        TeacherComplaintsClassAdapter adapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                TeacherComplaintsClassResponse.Datum datum = (TeacherComplaintsClassResponse.Datum) object;

                dialogCourse.dismiss();

                // String.valueOf on the class name turns a null name into the text "null" rather
                // than failing.
                classId = String.valueOf(datum.getId());
                className = String.valueOf(datum.getClassName());
                txtSelectClass.setText(className);

                sectionId = null;
                sectionName = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");

                studentId = null;
                studentName = null;
                studentDataList = null;
                txtSelectStudent.setText("Select Student");

                callWebServiceForGetSectionList();
            }
        });
        recyclerViewCommonListing.setAdapter(adapter);
    }

    /**
     * Opens the session list. Picking a session resets class, section and student, ids, names,
     * lists and texts, and fetches classes for the new session, which starts the whole cascade
     * again from the top.
     */
    private void showSessionDialog() {

        if (sessionDataList == null || sessionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        WindowManager.LayoutParams lp = dialogCourse.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerViewCommonListing = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText(getString(R.string.select_session));

        recyclerViewCommonListing.setHasFixedSize(true);
        recyclerViewCommonListing.setItemAnimator(new DefaultItemAnimator());

        TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                TeacherComplaintsSessionResponse.Datum datum = (TeacherComplaintsSessionResponse.Datum) object;

                dialogCourse.dismiss();

                // For example, choosing session 5 stores "5" here, and that string is sent as
                // fld_session_id by the class list request that follows.
                sessionId = String.valueOf(datum.getId());
                sessionName = String.valueOf(datum.getSessionYearName());
                txtSelectAcademicSession.setText(sessionName);

                classId = null;
                className = null;
                classDataList = null;
                txtSelectClass.setText("Select Class");

                sectionId = null;
                sectionName = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");

                studentId = null;
                studentName = null;
                studentDataList = null;
                txtSelectStudent.setText("Select Student");

                // Only the class level is fetched now; section and student lists stay null until
                // their parent level is chosen.
                callWebServiceForGetClassList();
            }
        });
        recyclerViewCommonListing.setAdapter(adapter);
    }

    /**
     * Loads one concession by the id of the row the caller passed; this relies on
     * previousSingleObject being present, since an exception while building the request is only
     * caught and printed. A response with null data shows nothing, leaving the form empty.
     */
    private void callWebServiceForGetSingleView() {

        try{

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GETConcessionBYIDSchooladmin");
            jsonObject.put("Concession_Id", previousSingleObject.getId());

            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            api.schoolAdminFeeMngMngFeeConcessionSingleViewRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAFeeMngMngFeeConcessionSingleViewResponse>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<SAFeeMngMngFeeConcessionSingleViewResponse> call, @NonNull Response<SAFeeMngMngFeeConcessionSingleViewResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {

                        if (response.body() != null) {

                            SAFeeMngMngFeeConcessionSingleViewResponse responseBody = response.body();

                            // showSingleViewData runs only when the data object is present; the
                            // response code and body are checked before it.
                            if (responseBody != null && responseBody.getData()!=null) {

                                SAFeeMngMngFeeConcessionSingleViewResponse.Data  data= responseBody.getData();
                                showSingleViewData(data);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<SAFeeMngMngFeeConcessionSingleViewResponse> call, @NonNull Throwable t) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    t.printStackTrace();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the form for editing: ids come from the fetched record, while display names come from
     * the row passed in the intent, so the two must describe the same concession. The class,
     * section and student lists are then fetched with these ids, so the user can change any level
     * without first reselecting its parent.
     */
    private void showSingleViewData(SAFeeMngMngFeeConcessionSingleViewResponse.Data data) {

        try {

            // Each id is turned to text with toString, so a null id throws; the catch then ends
            // the method, and the texts and list requests after that point are not applied.
            sessionId = data.getFldSessionId().toString();
            sessionName = previousSingleObject.getSessionName();

            classId = data.getFldClassId().toString();
            className = previousSingleObject.getClassName();

            sectionId = data.getFldSectionId().toString();
            sectionName = previousSingleObject.getSectionName();

            studentId = data.getFldStudentId().toString();
            studentName = previousSingleObject.getStudentName();

            txtSelectAcademicSession.setText(sessionName);
            txtSelectClass.setText(className);
            txtSelectSection.setText(sectionName);
            txtSelectStudent.setText(studentName);
            // A null remark leaves the field empty; String.valueOf turns a null amount into the
            // text "null".
            edtDescriptionRemark.setText(data.getRemark() == null ? "" : data.getRemark());
            edtAmount.setText(String.valueOf(data.getConcessionAmount()));

            // The three requests are started together, each with its own progress dialog; they do
            // not wait on one another because the ids they need are already set above.
            callWebServiceForGetClassList();
            callWebServiceForGetSectionList();
            callWebServiceForGetStudentList();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches the students for the chosen session, class and section of this school. A non-empty
     * result replaces studentDataList; an empty, null or failed result leaves it as it was, which
     * after a reset is null.
     */
    private void callWebServiceForGetStudentList() {

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("FunctionName", "FillStudentLIStMastertSchooladmin");
            jsonObject.put("Session_id", sessionId);
            jsonObject.put("Class_id", classId);
            jsonObject.put("Section_id", sectionId);
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            api.schoolAdminFeeMngMngFeeConcessionStudentDropDownListRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAFeeMngMngFeeConcessionStudentListDropDownResponse>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, @NonNull Response<SAFeeMngMngFeeConcessionStudentListDropDownResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {

                        if (response.body() != null) {

                            SAFeeMngMngFeeConcessionStudentListDropDownResponse responseBody = response.body();

                            if (responseBody != null && responseBody.getData()!=null && responseBody.getData().size()>0) {
                                studentDataList = responseBody.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, @NonNull Throwable t) {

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
     * Fetches sections using only the class id, through the request shared with the teacher
     * complaints screens; it stores the list only when the server returns at least one section.
     */
    private void callWebServiceForGetSectionList() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classId);

            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            api.teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<TeacherComplaintsSectionResponse> call, @NonNull Response<TeacherComplaintsSectionResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {

                            TeacherComplaintsSectionResponse responseBody = response.body();

                            if (responseBody != null && responseBody.getData()!=null && responseBody.getData().size()>0) {
                                sectionDataList = responseBody.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<TeacherComplaintsSectionResponse> call, @NonNull Throwable t) {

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
     * Fetches the classes for the chosen session and the school code from preferences, reusing the
     * teacher complaints class request; its fld_ keys differ from the Session_id style keys of the
     * concession requests.
     */
    private void callWebServiceForGetClassList() {

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);

            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            api.teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<TeacherComplaintsClassResponse> call, @NonNull Response<TeacherComplaintsClassResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {

                            TeacherComplaintsClassResponse responseBody = response.body();

                            if (responseBody != null && responseBody.getData()!=null && responseBody.getData().size()>0) {
                                classDataList = responseBody.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<TeacherComplaintsClassResponse> call, @NonNull Throwable t) {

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
     * Requested once from onCreate in both modes, with only the school code; the session list is
     * not reloaded later, so it stays as first received for the life of the screen.
     */
    private void callWebServiceForGetAllSession() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            api.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<TeacherComplaintsSessionResponse> call, @NonNull Response<TeacherComplaintsSessionResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {

                            TeacherComplaintsSessionResponse responseBody = response.body();

                            // An empty result keeps sessionDataList null, so tapping the session
                            // selector only shows "No data Found".
                            if (responseBody != null && responseBody.getData()!=null && responseBody.getData().size()>0) {
                                sessionDataList = responseBody.getData();
                            }
                        }
                    }
                }

                // A failed session request leaves no way to reload it except reopening the screen,
                // since nothing else calls this method.
                @Override
                public void onFailure(@NonNull retrofit2.Call<TeacherComplaintsSessionResponse> call, @NonNull Throwable t) {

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
}
