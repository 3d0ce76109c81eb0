/*
 * Runs a single-screen form for recording a student's fee deposit. The form fills its pickers step
 * by step: session, then class, then section, then student. Each pick stores an id, clears every
 * later pick and the fee figures, then requests the next list. Picking a student starts two fee
 * requests in a chain: the first returns the base fee, and the second uses that fee to get the
 * late fee, the late-fee days and the total. Submitting validates the stored ids and both fee
 * results, then posts one JSON payload. Every list and fee result lives in activity fields that
 * the asynchronous callbacks write and the dialogs and submit read.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_deposit_fee;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_deposit_fee.SAFeeMngMngDepositFeeDepositTypeDropDownListAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentDropDownListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.beans.schooladmin.DepositTypesBean;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee.SAFeeManageManageDepositFeeAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee.SAFeeManageManageDepositFeeDepositTypesResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee.SAFeeManageManageDepositFeeGetFeeFirstResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee.SAFeeManageManageDepositFeeGetFeeSecondResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentListDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, so every clickable view registered in addEventListeners
 * is routed through the single onClick switch by view id.
 */
public class SAFeeMngMngDepositFeeAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in initView before any network call or dialog uses it; the toasts, dialogs,
     * progress dialogs and preference lookups all take this context.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById there resolves
        // against it.
        setContentView(R.layout.activity_sa_fee_mag_mng_deposit_fee_add);
        // initView runs before addEventListeners because the listeners attach to the view fields
        // that initView assigns; reversing the order would dereference null views.
        initView();
        addEventListeners();
        // The session list and the deposit types are requested at the same time, each with its own
        // progress dialog. Until each reply arrives, the matching dialog shows "No data Found".
        callWebServiceForGetAllSession();
        callWebServiceForGetAllDepositTypes();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    /**
     * These text views act as picker buttons: they show the chosen item's name, or a "Select ..."
     * placeholder after a reset.
     */
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectStudent, txtDepositType;
    /**
     * Only the transaction number and the remark take user input. The four fee fields are made
     * read-only in initView and are filled from the two fee responses.
     */
    private AppCompatEditText edtTransactionNumber, edtDepositFee, edtLateFee, edtLateFeeDays, edtTotalDepositAmountWithLateFee, edtDescriptionRemark;
    private AppCompatButton btnAdd, btnCancel;

    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        txtDepositType = findViewById(R.id.txtDepositType);
        edtTransactionNumber = findViewById(R.id.edtTransactionNumber);
        edtDepositFee = findViewById(R.id.edtDepositFee);
        edtLateFee = findViewById(R.id.edtLateFee);
        edtLateFeeDays = findViewById(R.id.edtLateFeeDays);
        edtTotalDepositAmountWithLateFee = findViewById(R.id.edtTotalDepositAmountWithLateFee);
        edtDescriptionRemark = findViewById(R.id.edtDescriptionRemark);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Makes the fee fields display-only, so the amounts shown are always the ones fetched for
        // the current student; submit reads the fee values from the response objects, not from
        // these views.
        disableEditText(edtDepositFee);
        disableEditText(edtLateFee);
        disableEditText(edtLateFeeDays);
        disableEditText(edtTotalDepositAmountWithLateFee);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        txtDepositType.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Back and Cancel both just finish, so nothing entered is kept. The picker views open their
     * dialogs, and Add runs validation before any request is made.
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

            case R.id.txtSelectClass:
                showClassDialog();
                break;

            case R.id.txtSelectSection:
                showSectionDialog();
                break;

            case R.id.txtSelectStudent:
                showStudentDialog();
                break;

            case R.id.txtDepositType:
                showDepositTypesDialog();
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
     * Checks run in form order and stop at the first failure, showing one toast. For example, with
     * a session and class picked but no section, only "Please select section" appears, and the
     * student, fee and text checks are not reached.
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

        // Both fee objects are non-null only after the first and second fee requests have
        // succeeded for the student picked now. Every student, section, class or session pick
        // resets them to null first.
        if (feeDataFirst == null || feeDataSecond == null) {
            CommonUtils.showToast(mContext, "Fee details not found for the selected student");
            return;
        }

        // Checking the key as well as the object matters because the key, not the display text, is
        // what is sent as DepositeType.
        if (depositTypeObject == null || TextUtils.isEmpty(depositTypeObject.getDepositKey())) {
            CommonUtils.showToast(mContext, "Please select deposit type");
            return;
        }

        // Trimming means input made only of spaces counts as empty and is rejected.
        final String strTransactionNumber = edtTransactionNumber.getText().toString().trim();
        if (TextUtils.isEmpty(strTransactionNumber)) {
            CommonUtils.showToast(mContext, "Please enter transaction number");
            return;
        }

        final String strRemark = edtDescriptionRemark.getText().toString().trim();
        if (TextUtils.isEmpty(strRemark)) {
            CommonUtils.showToast(mContext, "Please enter description remark");
            return;
        }

        // The connectivity check comes after all field checks, so the user sees validation
        // messages even while offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, (getString(R.string.no_internet_connection_try_later)));
            return;
        }

        try {
            // FunctionName picks the server operation. late_fee_id is sent as an empty string, and
            // the other values come from the stored ids, the two fee responses and the two trimmed
            // inputs.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FeeDepositedStudentSchooladmin");

            jsonObject.put("late_fee_id", "");
            jsonObject.put("feestudentname", studentName);
            jsonObject.put("remark", strRemark);
            // fees_ID and fees come from the first fee response; total_fee, late_fee_days and
            // late_fee come from the second. The read-only edit texts are not read back, so what
            // is posted matches what was fetched.
            jsonObject.put("fees_ID", feeDataFirst.getFeesID());
            jsonObject.put("total_fee", feeDataSecond.getTotalFee());

            jsonObject.put("late_fee_days", feeDataSecond.getLateFeeDays());
            jsonObject.put("late_fee", feeDataSecond.getLateFee());
            jsonObject.put("fees", feeDataFirst.getFees());
            jsonObject.put("DepositeType", depositTypeObject.getDepositKey());
            jsonObject.put("feetransaction_no", strTransactionNumber);
            jsonObject.put("Student_id", studentId);
            jsonObject.put("Section_id", sectionId);
            jsonObject.put("Class_id", classId);
            jsonObject.put("Session_id", sessionId);
            // The school code comes from stored preferences rather than from any picker, so every
            // request on this screen targets the logged-in school.
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Any JSON error while building the payload is only printed, and no request is made in
            // that case.
            callWebServiceForAddDepositFee(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the payload as a field map built by ConvertJsonToMap. The call is enqueued, so
     * onResponse and onFailure run later, after submit has returned.
     */
    private void callWebServiceForAddDepositFee(JSONObject jsonObject) {
        try {
            // The progress dialog is created before the call is enqueued and captured by both
            // callbacks, so whichever one runs can dismiss it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeManageManageDepositFeeAddResponse> call = apiService.schoolAdminFeeMngMngDepositFeeAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeAddResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeAddResponse> call, Response<SAFeeManageManageDepositFeeAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only an HTTP 200 reply with a body is handled; any other reply just closes
                    // the progress dialog.
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageDepositFeeAddResponse responseBody = response.body();
                        if (responseBody != null) {
                            // The server's success message is compared with "inserted", ignoring
                            // case. On a match it is shown and the screen closes; on any other
                            // value the server's error message is shown and the form stays as
                            // filled, so the user can retry.
                            if (responseBody.getSuccessMessage().equalsIgnoreCase("inserted")) {
                                CommonUtils.showToast(mContext, responseBody.getSuccessMessage());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseBody.getErrorMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageDepositFeeAddResponse> call, Throwable t) {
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
     * Built by showDataIntoDepositTypesUI once the deposit-type request succeeds; it stays null
     * until then.
     */
    private ArrayList<DepositTypesBean> depositTypeList;
    /**
     * The entry chosen in the deposit-type dialog. Unlike the other picks, it is not cleared when
     * the session, class, section or student changes.
     */
    private DepositTypesBean depositTypeObject;

    /**
     * Refuses to open while the list is null or empty. Otherwise it shows the shared listing
     * dialog with this screen's list and a title.
     */
    private void showDepositTypesDialog() {
        if (depositTypeList == null || depositTypeList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With FLAG_DIM_BEHIND set, dimAmount 0.7 darkens the activity behind the dialog by 70
        // percent.
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        // The dialog is shown before its views are looked up and the adapter is set. It still
        // fills as soon as the adapter is attached.
        dialogCourse.show();

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_deposit_type));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports the tapped item through callBack. The cast assumes the adapter
        // passes the same bean type it was given.
        recyclerView.setAdapter(new SAFeeMngMngDepositFeeDepositTypeDropDownListAdapter(mContext, depositTypeList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                depositTypeObject = (DepositTypesBean) object;
                dialogCourse.dismiss();
                // The display value is shown to the user, while the deposit key kept in
                // depositTypeObject is what submit sends.
                txtDepositType.setText(depositTypeObject.getDepositValue());
            }
        }));

    }

    /**
     * Filled by callWebServiceForGetStudentList after a section is picked, and reset to null by
     * any section, class or session pick.
     */
    private List<SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum> studentDataList;
    private String studentId;
    /**
     * Sent as feestudentname when the deposit is submitted.
     */
    private String studentName;

    /**
     * Picking a student is the step that loads fees; every other change to the student goes
     * through the upstream resets.
     */
    private void showStudentDialog() {
        if (studentDataList == null || studentDataList.size() == 0) {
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

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_student));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new SAFeeMngMngFeeConcessionStudentDropDownListAdapter(mContext, studentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                final SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum dataObject = (SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum) object;
                dialogCourse.dismiss();
                // The id is stored as text, so submit's TextUtils.isEmpty check and the JSON
                // payload both work on a string.
                studentId = String.valueOf(dataObject.getFldStudentId());
                studentName = dataObject.getFldStudentName();
                txtSelectStudent.setText(studentName);

                // Clearing both fee results before the new request means a failed fee fetch leaves
                // submit blocked, instead of posting the previous student's amounts under the new
                // student id.
                feeDataFirst = null;
                feeDataSecond = null;
                edtTransactionNumber.setText("");
                edtDepositFee.setText("");
                edtLateFee.setText("");
                edtLateFeeDays.setText("");
                edtTotalDepositAmountWithLateFee.setText("");
                edtDescriptionRemark.setText("");
                // Starts the chain: the first fee reply triggers the second fee request through
                // showDataIntoUIFirst.
                callWebServiceForGetFeeFirst();
            }
        }));

    }

    /**
     * Filled by callWebServiceForGetSectionList once a class is picked, and reset to null when the
     * class or session changes.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private String sectionId;
    private String sectionName;

    /**
     * The same dialog pattern as the other pickers, here over the sections of the currently picked
     * class.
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

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_section));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                final TeacherComplaintsSectionResponse.Datum dataObject = (TeacherComplaintsSectionResponse.Datum) object;
                dialogCourse.dismiss();
                // For example, a section with id 4 is stored as "4"; that string is later sent as
                // Section_id in both the student list request and the submit payload.
                sectionId = String.valueOf(dataObject.getId());
                sectionName = dataObject.getSectionName();
                txtSelectSection.setText(sectionName);

                // A new section invalidates the student and the fees. The student choice, the
                // student list, the fee results and every form field are cleared before the new
                // student list is requested.
                studentId = null;
                studentName = null;
                // Nulling the list makes the student dialog show "No data Found" until the new
                // reply arrives, so the user cannot pick a student from the previous section.
                studentDataList = null;
                txtSelectStudent.setText("Select Student");
                feeDataFirst = null;
                feeDataSecond = null;
                edtTransactionNumber.setText("");
                edtDepositFee.setText("");
                edtLateFee.setText("");
                edtLateFeeDays.setText("");
                edtTotalDepositAmountWithLateFee.setText("");
                edtDescriptionRemark.setText("");
                // The student request also sends the stored session and class ids, so those must
                // be set already; the picker order guarantees this.
                callWebServiceForGetStudentList();
            }
        }));

    }

    /**
     * Filled by callWebServiceForGetClassList after a session is picked.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private String classId;
    private String className;

    /**
     * Shows the classes of the currently picked session.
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

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_class));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                final TeacherComplaintsClassResponse.Datum dataObject = (TeacherComplaintsClassResponse.Datum) object;
                dialogCourse.dismiss();
                classId = String.valueOf(dataObject.getId());
                // String.valueOf turns a null class name into the text "null" instead of leaving
                // the field empty.
                className = String.valueOf(dataObject.getClassName());
                txtSelectClass.setText(className);

                // A new class clears the section, the student, the fees and the text inputs, but
                // keeps the session. For example, with all four picks made, choosing another class
                // leaves only the session and the new class set.
                sectionId = null;
                sectionName = null;
                sectionDataList = null;
                txtSelectSection.setText("Select Section");
                studentId = null;
                studentName = null;
                studentDataList = null;
                txtSelectStudent.setText("Select Student");
                feeDataFirst = null;
                feeDataSecond = null;
                edtTransactionNumber.setText("");
                edtDepositFee.setText("");
                edtLateFee.setText("");
                edtLateFeeDays.setText("");
                edtTotalDepositAmountWithLateFee.setText("");
                edtDescriptionRemark.setText("");
                // Only the section list is requested here; the student list waits for a section
                // pick.
                callWebServiceForGetSectionList();
            }
        }));
    }

    /**
     * Filled once at startup by callWebServiceForGetAllSession and not cleared afterwards; the
     * session is the root of the picker chain.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private String sessionId;
    private String sessionName;

    /**
     * Shows the session list fetched at startup. Its pick resets everything below it in the chain.
     */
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

        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_session));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                final TeacherComplaintsSessionResponse.Datum dataObject = (TeacherComplaintsSessionResponse.Datum) object;
                dialogCourse.dismiss();
                // The session year name becomes the label, and the id is stored as text for the
                // later requests and the payload.
                sessionId = String.valueOf(dataObject.getId());
                sessionName = String.valueOf(dataObject.getSessionYearName());
                txtSelectAcademicSession.setText(sessionName);

                // Clears every later pick and list plus the fee results and text inputs, so no
                // class, section or student from another session can remain selected.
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
                feeDataFirst = null;
                feeDataSecond = null;
                edtTransactionNumber.setText("");
                edtDepositFee.setText("");
                edtLateFee.setText("");
                edtLateFeeDays.setText("");
                edtTotalDepositAmountWithLateFee.setText("");
                edtDescriptionRemark.setText("");
                // The class request needs the session id just stored, so it must run after the
                // assignment above.
                callWebServiceForGetClassList();
            }
        }));
    }

    /**
     * Base fee data from the first fee request. Its fee amount is an input to the second request,
     * and its id and fee are sent on submit.
     */
    private SAFeeManageManageDepositFeeGetFeeFirstResponse.Data feeDataFirst;
    /**
     * Late-fee result from the second request: late fee, late-fee days and total. Submit needs it
     * to be non-null as well.
     */
    private SAFeeManageManageDepositFeeGetFeeSecondResponse.Data feeDataSecond;

    /**
     * Sends the base fee back to the server to get the late-fee figures. It reads feeDataFirst, so
     * it is only called from showDataIntoUIFirst, after feeDataFirst has been set.
     */
    private void callWebServiceForGetFeeSecond() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FeeDepositeLateFeeCalSchooladmin");
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("Student_id", studentId);
            jsonObject.put("Session_id", sessionId);
            jsonObject.put("Class_id", classId);
            // The base fee is part of the request, so the late fee and total are worked out from
            // the same amount shown in the deposit fee field.
            jsonObject.put("fee", feeDataFirst.getFees());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeManageManageDepositFeeGetFeeSecondResponse> call = apiService.schoolAdminFeeMngMngDepositFeeGetFeeSecondRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeGetFeeSecondResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeGetFeeSecondResponse> call, Response<SAFeeManageManageDepositFeeGetFeeSecondResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageDepositFeeGetFeeSecondResponse responseBody = response.body();
                        if (responseBody != null) {
                            // Without data, feeDataSecond stays null, the late-fee fields stay
                            // empty and submit shows "Fee details not found for the selected
                            // student".
                            if (responseBody.getData() != null) {
                                feeDataSecond = responseBody.getData();
                                showDataIntoUISecond();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageDepositFeeGetFeeSecondResponse> call, Throwable t) {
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
     * Copies the three late-fee figures into the read-only fields. The remark is cleared again, so
     * text typed while the second request was running is dropped.
     */
    private void showDataIntoUISecond() {
        edtLateFee.setText(String.valueOf(feeDataSecond.getLateFee()));
        edtLateFeeDays.setText(String.valueOf(feeDataSecond.getLateFeeDays()));
        edtTotalDepositAmountWithLateFee.setText(String.valueOf(feeDataSecond.getTotalFee()));
        edtDescriptionRemark.setText("");
    }

    /**
     * First step of the fee chain. It asks for the picked student's base fee in the picked session
     * and class; the section is not sent.
     */
    private void callWebServiceForGetFeeFirst() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FeeDepositeSchooladmin");
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("Student_id", studentId);
            jsonObject.put("Session_id", sessionId);
            jsonObject.put("Class_id", classId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeManageManageDepositFeeGetFeeFirstResponse> call = apiService.schoolAdminFeeMngMngDepositFeeGetFeeFirstRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeGetFeeFirstResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeGetFeeFirstResponse> call, Response<SAFeeManageManageDepositFeeGetFeeFirstResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageDepositFeeGetFeeFirstResponse responseBody = response.body();
                        if (responseBody != null) {
                            // A reply without data leaves feeDataFirst null, so the second request
                            // is not made and submit stays blocked for this student.
                            if (responseBody.getData() != null) {
                                feeDataFirst = responseBody.getData();
                                showDataIntoUIFirst();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageDepositFeeGetFeeFirstResponse> call, Throwable t) {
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
     * Clears every field, including the transaction number and remark, then shows the base fee and
     * starts the second request. The fee fields are therefore filled in two steps, one for each
     * reply.
     */
    private void showDataIntoUIFirst() {
        edtTransactionNumber.setText("");
        edtDepositFee.setText("");
        edtLateFee.setText("");
        edtLateFeeDays.setText("");
        edtTotalDepositAmountWithLateFee.setText("");
        edtDescriptionRemark.setText("");

        // If anything in the try block throws, the second request is skipped and feeDataSecond
        // stays null, which keeps submit blocked.
        try {
            edtDepositFee.setText(String.valueOf(feeDataFirst.getFees()));
            callWebServiceForGetFeeSecond();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the students of the picked session, class and section. The reply is kept only in
     * studentDataList; no dialog opens by itself, so the user taps the student picker afterwards.
     */
    private void callWebServiceForGetStudentList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FillStudentLIStMastertSchooladmin");
            jsonObject.put("Session_id", sessionId);
            jsonObject.put("Class_id", classId);
            jsonObject.put("Section_id", sectionId);
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call = apiService.schoolAdminFeeMngMngFeeConcessionStudentDropDownListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAFeeMngMngFeeConcessionStudentListDropDownResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Response<SAFeeMngMngFeeConcessionStudentListDropDownResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAFeeMngMngFeeConcessionStudentListDropDownResponse responseBody = response.body();
                        if (responseBody != null) {
                            // Only a non-empty list replaces the field. After a section pick the
                            // field is null, so an empty reply leaves the student dialog showing
                            // "No data Found".
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                studentDataList = responseBody.getData();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Throwable t) {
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
     * Loads the sections of the picked class. Only the class id is sent, under the lowercase key
     * class_id, unlike the Class_id key used by the fee and student requests.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSectionResponse> call = apiService.teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse responseBody = response.body();
                        if (responseBody != null) {
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                // The list is stored only when non-empty; otherwise it stays null
                                // from the class-pick reset, and the section dialog refuses to
                                // open.
                                sectionDataList = responseBody.getData();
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
     * Loads the classes of the picked session for this school, using the fld_-prefixed keys this
     * endpoint takes.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsClassResponse> call = apiService.teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse responseBody = response.body();
                        if (responseBody != null) {
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                // A non-empty reply becomes the class picker's source; an empty
                                // one leaves the null set by the session reset.
                                classDataList = responseBody.getData();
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
     * Runs once from onCreate. It is the only request that needs no earlier pick, since it sends
     * just the school code.
     */
    private void callWebServiceForGetAllSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> call = apiService.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse responseBody = response.body();
                        if (responseBody != null) {
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                // If the reply is empty or fails, sessionDataList stays null and
                                // the whole picker chain cannot start.
                                sessionDataList = responseBody.getData();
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

    /**
     * Runs once from onCreate. A 200 reply with a body only matters because it triggers building
     * the fixed list below.
     */
    private void callWebServiceForGetAllDepositTypes() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FeeDepositeTypeSchooladmin");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeManageManageDepositFeeDepositTypesResponse> call = apiService.schoolAdminFeeMngMngDepositFeeDepositTypesRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeDepositTypesResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeDepositTypesResponse> call, Response<SAFeeManageManageDepositFeeDepositTypesResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageDepositFeeDepositTypesResponse responseBody = response.body();
                        if (responseBody != null) {
                            // With any other reply or a failure, depositTypeList stays null and
                            // the deposit-type dialog shows "No data Found", so submit cannot pass
                            // its deposit type check.
                            showDataIntoDepositTypesUI(responseBody);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageDepositFeeDepositTypesResponse> call, Throwable t) {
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

    // The deposit types are fixed; the response contents are not used.
    private void showDataIntoDepositTypesUI(SAFeeManageManageDepositFeeDepositTypesResponse responseBody) {
        try {
            // A fresh list is built on each call, so repeated replies cannot duplicate entries.
            // Each bean pairs a key (sent as DepositeType) with a label (shown in the picker), and
            // the entries are listed in the order they are added.
            depositTypeList = new ArrayList<DepositTypesBean>();
            DepositTypesBean depositTypesBean = new DepositTypesBean("cash", "Cash");
            DepositTypesBean depositTypesBean1 = new DepositTypesBean("chaque", "Chaque");
            DepositTypesBean depositTypesBean2 = new DepositTypesBean("dd", "Bank DD");
            DepositTypesBean depositTypesBean3 = new DepositTypesBean("Other", "Other");
            depositTypeList.add(depositTypesBean);
            depositTypeList.add(depositTypesBean1);
            depositTypeList.add(depositTypesBean2);
            depositTypeList.add(depositTypesBean3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turning off focus, enabled state and the cursor, and removing the key listener, keeps the
     * keyboard from editing the field even if it takes focus again. The transparent background
     * makes the field look like a plain label, while setText still works for the fee callbacks.
     */
    private void disableEditText(AppCompatEditText appCompatEditText) {
        appCompatEditText.setFocusable(false);
        appCompatEditText.setEnabled(false);
        appCompatEditText.setCursorVisible(false);
        appCompatEditText.setKeyListener(null);
        appCompatEditText.setBackgroundColor(Color.TRANSPARENT);
    }

}
