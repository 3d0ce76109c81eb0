/*
 * Records one student's fee deposit from a school admin screen. The admin picks in cascade:
 * session, then class, then section, then student. Each pick clears every later pick and fetches
 * the list for the next level. Picking a student starts two chained fee lookups. The first fills
 * the read-only fee field, and the second is sent the first one's fee. Both results are kept in
 * fields until submit. Submit checks the chosen ids, both lookup results, the deposit type and the
 * two typed fields, then posts everything in one request and closes the screen when the server
 * replies "inserted".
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
 * One click listener serves every tappable view, and all state passes between the pickers, lookups
 * and submit through the fields below. This means the order in which responses arrive decides what
 * submit sends.
 */
public class SAFeeMngMngDepositFeeFlexibleAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView. It is then used for toasts, dialogs, progress dialogs and
     * the stored school code, so initView must run before any of those.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    /**
     * Each picker text shows the chosen name, and is reset to a "Select ..." prompt when an
     * earlier level changes.
     */
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectStudent;
    /**
     * Transaction number and remark are typed by the user. The deposit fee field is made read-only
     * in initView and only ever set from the first fee lookup.
     */
    private AppCompatEditText edtTransactionNumber, edtDepositFee, edtDescriptionRemark;
    private AppCompatTextView txtDepositType;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Ids are kept as strings made with String.valueOf from the picked item. They stay null until
     * chosen and return to null when a parent level is re-picked, and submit refuses to send while
     * any of them is empty.
     */
    private String sessionId, classId, sectionId, studentId;
    /**
     * Only studentName goes into the submit request; the other names are only written into their
     * picker texts.
     */
    private String sessionName, className, sectionName, studentName;
    /**
     * Filled only when the session list response holds at least one item, so a null list means
     * "not loaded yet or empty" and the dialog then shows "No data Found".
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * Same rule for the class list, which is also set back to null whenever a new session is
     * picked.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    /**
     * Student list, set to null when the session, class or section changes, and replaced only by a
     * non-empty response.
     */
    private List<SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum> studentDataList;
    /**
     * Section list, set to null when the session or class changes, and replaced only by a
     * non-empty response.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    /**
     * Result of the first fee lookup. Its fees value is shown in the fee field, sent to the second
     * lookup and sent again on submit with its fees id.
     */
    private SAFeeManageManageDepositFeeGetFeeFirstResponse.Data feeDataFirst;
    /**
     * Result of the second fee lookup. Its total fee, late fee days and late fee go into the
     * submit request; submit blocks while it is null.
     */
    private SAFeeManageManageDepositFeeGetFeeSecondResponse.Data feeDataSecond;
    /**
     * Built in showDataIntoDepositTypesUI once the deposit type request answers; until then the
     * deposit type dialog only shows "No data Found".
     */
    private ArrayList<DepositTypesBean> depositTypeList;
    /**
     * The picked deposit type. Unlike the cascade fields it is never cleared by the other pickers,
     * so it survives a change of student.
     */
    private DepositTypesBean depositTypeObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up views
        // in it.
        setContentView(R.layout.activity_sa_fee_mag_mng_deposit_fee_flexible_add);
        // Views are found before listeners are attached, since addEventListeners dereferences each
        // view field.
        initView();
        addEventListeners();
        // Both starting requests go out at once, each with its own progress dialog. Sessions are
        // fetched only here, so the session list never refreshes while the screen is open.
        callWebServiceForGetAllSession();
        callWebServiceForGetAllDepositTypes();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump makes this screen's view inflation go through
        // ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Looks up every view once. The deposit fee field is locked here because its value must come
     * only from the fee lookup, never from typing.
     */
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
        edtDescriptionRemark = findViewById(R.id.edtDescriptionRemark);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        disableEditText(edtDepositFee);
    }

    /**
     * Routes taps on the back arrow, the five pickers and both buttons to onClick.
     */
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

    @Override
    public void onClick(View v) {

        // Dispatches on the tapped view's id. Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            // Back and Cancel both close the screen without sending anything; whatever was filled
            // in is dropped.
            case R.id.imgBack:
                finish();
                break;

            // Each picker opens its dialog only if its list has been loaded, so the lists must be
            // filled in cascade order first.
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

            // The only path that sends the deposit.
            case R.id.btnAdd:
                submit();
                break;

            case R.id.btnCancel:
                finish();
                break;

        }
    }

    /**
     * Checks run in the order the form is filled and stop at the first gap with a toast, so only
     * one message appears per tap. The chosen ids, the presence of both fee lookup results, the
     * deposit type, the transaction number and the remark are checked here; the fee values are
     * read from feeDataFirst and feeDataSecond as the lookups last stored them.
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

        // Both results exist only after the whole chain succeeds for the current student. For
        // example, if the first lookup returns data but the second call fails, feeDataSecond stays
        // null and the deposit is blocked here.
        if (feeDataFirst == null || feeDataSecond == null) {
            CommonUtils.showToast(mContext, "Fee details not found for the selected student");
            return;
        }

        // A picked type with an empty key is treated the same as no pick.
        if (depositTypeObject == null || TextUtils.isEmpty(depositTypeObject.getDepositKey())) {
            CommonUtils.showToast(mContext, "Please select deposit type");
            return;
        }

        // Trimming makes a field of only spaces count as empty; for example, "  " becomes "" and
        // is rejected.
        String transactionNumber = edtTransactionNumber.getText().toString().trim();
        if (TextUtils.isEmpty(transactionNumber)) {
            CommonUtils.showToast(mContext, "Please enter transaction number");
            return;
        }

        String remark = edtDescriptionRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            CommonUtils.showToast(mContext, "Please enter description remark");
            return;
        }

        // The network is checked after the form, so form messages still show while offline and the
        // offline message appears only for a complete form.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
            return;
        }

        // The keys below are sent with the exact spelling and case shown; for example,
        // "DepositeType" and "fees_ID" differ in style from "Student_id". The request type comes
        // from FunctionName, and late_fee_id is always sent as an empty string.
        try {
            JSONObject input = new JSONObject();
            input.put("FunctionName", "FeeDepositedStudentSchooladmin");
            input.put("late_fee_id", "");
            input.put("feestudentname", studentName);
            input.put("remark", remark);
            input.put("fees_ID", feeDataFirst.getFeesID());
            input.put("total_fee", feeDataSecond.getTotalFee());
            input.put("late_fee_days", feeDataSecond.getLateFeeDays());
            input.put("late_fee", feeDataSecond.getLateFee());
            input.put("fees", feeDataFirst.getFees());
            input.put("DepositeType", depositTypeObject.getDepositKey());
            input.put("feetransaction_no", transactionNumber);
            input.put("Student_id", studentId);
            input.put("Section_id", sectionId);
            input.put("Class_id", classId);
            input.put("Session_id", sessionId);
            // The school id comes from preferences, not from any picker.
            input.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            callWebServiceForAddDepositFee(input);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking progress dialog, turns the JSON into a map with ConvertJsonToMap and sends
     * it with Retrofit. The reply arrives later in a callback, so this method returns before the
     * outcome is known.
     */
    private void callWebServiceForAddDepositFee(JSONObject input) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAFeeManageManageDepositFeeAddResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminFeeMngMngDepositFeeAddRequest(new ConvertJsonToMap().jsonToMap(input));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeAddResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeAddResponse> call, Response<SAFeeManageManageDepositFeeAddResponse> response) {
                    // The progress dialog is dismissed first in both callbacks, so it closes
                    // whatever the outcome is.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A reply that is not 200, or has no body, closes the progress dialog and
                    // shows nothing else.
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageDepositFeeAddResponse feeManageDepositNormalFeeAddResponse = response.body();
                        if (feeManageDepositNormalFeeAddResponse != null) {

                            // Success is recognised only by the success message equalling
                            // "inserted", ignoring case. For example, "Inserted" passes, then that
                            // text is shown and the screen closes; any other value shows the error
                            // message and keeps the form filled for another try.
                            if (feeManageDepositNormalFeeAddResponse.getSuccessMessage().equalsIgnoreCase("inserted")) {
                                CommonUtils.showToast(mContext, feeManageDepositNormalFeeAddResponse.getSuccessMessage());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, feeManageDepositNormalFeeAddResponse.getErrorMessage());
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
     * Uses the shared list dialog layout with no title, a transparent window background, a 0.7 dim
     * behind it and centred placement. Back or a tap outside closes it without changing the
     * current pick.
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
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        // The dialog is shown before its views are looked up and the adapter is attached; the list
        // fills in once the adapter is set.
        dialogCourse.show();

        RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_deposit_type));

        dialogRecyclerView.setHasFixedSize(true);
        dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // On a tap, the adapter hands back the chosen bean. It is stored, the dialog closes and
        // the bean's value text is shown, while its key is what submit sends.
        SAFeeMngMngDepositFeeDepositTypeDropDownListAdapter depositDropDownListAdapter = new SAFeeMngMngDepositFeeDepositTypeDropDownListAdapter(mContext, depositTypeList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                depositTypeObject = (DepositTypesBean) object;
                dialogCourse.dismiss();
                txtDepositType.setText(depositTypeObject.getDepositValue());
            }
        });
        dialogRecyclerView.setAdapter(depositDropDownListAdapter);

    }

    /**
     * Opens the student picker only when a student list has been loaded for the current session,
     * class and section.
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

        RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_student));

        dialogRecyclerView.setHasFixedSize(true);
        dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Choosing a student clears the old fee results and all three inputs before the new lookup
        // starts. This way submit cannot pair the new student id with the previous student's fees
        // while the lookups are still running.
        SAFeeMngMngFeeConcessionStudentDropDownListAdapter studentDropDownListAdapter = new SAFeeMngMngFeeConcessionStudentDropDownListAdapter(mContext, studentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum dataObject = (SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum) object;
                dialogCourse.dismiss();
                // The student id is stored as text; for example, an id of 42 becomes "42".
                studentId = String.valueOf(dataObject.getFldStudentId());
                studentName = dataObject.getFldStudentName();
                txtSelectStudent.setText(studentName);

                //clearing
                feeDataFirst = null;
                feeDataSecond = null;
                edtTransactionNumber.setText("");
                edtDepositFee.setText("");
                edtDescriptionRemark.setText("");

                // Starts the two-step fee chain for the chosen student; the fee field fills in
                // only when the first step returns data.
                callWebServiceForGetFeeFirst();

            }
        });
        dialogRecyclerView.setAdapter(studentDropDownListAdapter);

    }

    /**
     * Opens the section picker only after the section list for the chosen class has arrived.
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

        RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_section));

        dialogRecyclerView.setHasFixedSize(true);
        dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new section invalidates the student level. The student list is set to null, so the
        // student dialog says "No data Found" until the new list arrives, or for good if that list
        // comes back empty.
        TeacherComplaintsSectionAdapter sectionDropDownListAdapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherComplaintsSectionResponse.Datum dataObject = (TeacherComplaintsSectionResponse.Datum) object;
                dialogCourse.dismiss();
                sectionId = String.valueOf(dataObject.getId());
                sectionName = dataObject.getSectionName();
                txtSelectSection.setText(sectionName);

                //clearing
                studentId = null;
                studentName = null;
                studentDataList = null;
                txtSelectStudent.setText("Select Student");

                feeDataFirst = null;
                feeDataSecond = null;
                edtTransactionNumber.setText("");
                edtDepositFee.setText("");
                edtDescriptionRemark.setText("");

                // Fetches students for the new session, class and section combination.
                callWebServiceForGetStudentList();

            }
        });
        dialogRecyclerView.setAdapter(sectionDropDownListAdapter);

    }

    /**
     * Opens the class picker only after the class list for the chosen session has arrived.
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

        RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_class));

        dialogRecyclerView.setHasFixedSize(true);
        dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new class resets both the section and student levels and the fee data, then asks for
        // that class's sections.
        TeacherComplaintsClassAdapter classDropDownListAdapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                TeacherComplaintsClassResponse.Datum dataObject = (TeacherComplaintsClassResponse.Datum) object;
                dialogCourse.dismiss();
                classId = String.valueOf(dataObject.getId());
                // The class name goes through String.valueOf, so a null name is shown as the text
                // "null".
                className = String.valueOf(dataObject.getClassName());
                txtSelectClass.setText(className);

                //clearing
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
                edtDescriptionRemark.setText("");

                callWebServiceForGetSectionList();

            }
        });
        dialogRecyclerView.setAdapter(classDropDownListAdapter);

    }

    /**
     * Opens the session picker, whose list is loaded once in onCreate.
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

        RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_session));

        dialogRecyclerView.setHasFixedSize(true);
        dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new session resets class, section, student and fee data, then loads that session's
        // classes. The deposit type is kept.
        TeacherComplaintsSessionAdapter sessionDropDownListAdapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherComplaintsSessionResponse.Datum selectedSession = (TeacherComplaintsSessionResponse.Datum) object;
                dialogCourse.dismiss();
                sessionId = String.valueOf(selectedSession.getId());
                sessionName = String.valueOf(selectedSession.getSessionYearName());
                txtSelectAcademicSession.setText(sessionName);

                //clearing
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
                edtDescriptionRemark.setText("");

                callWebServiceForGetClassList();

            }
        });
        dialogRecyclerView.setAdapter(sessionDropDownListAdapter);

    }

    /**
     * Second step of the fee chain. It is called only from showDataIntoUIFirst after feeDataFirst
     * is set, because the fee value sent here is read from it. It sends the current student,
     * session and class with that fee.
     */
    private void callWebServiceForGetFeeSecond() {
        try {
            JSONObject input = new JSONObject();
            input.put("FunctionName", "FeeDepositeLateFeeCalSchooladmin");
            input.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            input.put("Student_id", studentId);
            input.put("Session_id", sessionId);
            input.put("Class_id", classId);
            input.put("fee", feeDataFirst.getFees());

            // This progress dialog opens while the first lookup's dialog has already been
            // dismissed, so the two steps show one after the other.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAFeeManageManageDepositFeeGetFeeSecondResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminFeeMngMngDepositFeeGetFeeSecondRequest(new ConvertJsonToMap().jsonToMap(input));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeGetFeeSecondResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeGetFeeSecondResponse> call, Response<SAFeeManageManageDepositFeeGetFeeSecondResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageDepositFeeGetFeeSecondResponse feeManageDepositNormalFeeGetFeeSecondResponse = response.body();
                        // A reply without data leaves feeDataSecond null, which keeps submit
                        // blocked for this student.
                        if (feeManageDepositNormalFeeGetFeeSecondResponse != null && feeManageDepositNormalFeeGetFeeSecondResponse.getData() != null) {
                            feeDataSecond = feeManageDepositNormalFeeGetFeeSecondResponse.getData();
                            showDataIntoUISecond();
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
     * Runs after the second lookup is stored. It only clears the remark; the second lookup's
     * values are not shown on screen and are used only in the submit request.
     */
    private void showDataIntoUISecond() {

        edtDescriptionRemark.setText("");

    }

    /**
     * First step of the fee chain, sent with the school, student, session and class ids. Its reply
     * drives both the fee field and the second step.
     */
    private void callWebServiceForGetFeeFirst() {
        try {
            JSONObject input = new JSONObject();
            input.put("FunctionName", "FeeDepositeSchooladmin");
            input.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            input.put("Student_id", studentId);
            input.put("Session_id", sessionId);
            input.put("Class_id", classId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAFeeManageManageDepositFeeGetFeeFirstResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminFeeMngMngDepositFeeGetFeeFirstRequest(new ConvertJsonToMap().jsonToMap(input));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeGetFeeFirstResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeGetFeeFirstResponse> call, Response<SAFeeManageManageDepositFeeGetFeeFirstResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageDepositFeeGetFeeFirstResponse feeManageDepositNormalFeeGetFeeFirstResponse = response.body();
                        if (feeManageDepositNormalFeeGetFeeFirstResponse != null && feeManageDepositNormalFeeGetFeeFirstResponse.getData() != null) {
                            // The result is stored before showDataIntoUIFirst runs, because that
                            // method and the second lookup both read feeDataFirst.
                            feeDataFirst = feeManageDepositNormalFeeGetFeeFirstResponse.getData();
                            showDataIntoUIFirst();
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
     * Clears the three inputs, then shows the first lookup's fee; for example, a fees value of
     * 1500 shows as "1500". The field can be set here even though it is locked, because locking
     * blocks only typing.
     */
    private void showDataIntoUIFirst() {
        edtTransactionNumber.setText("");
        edtDepositFee.setText("");
        edtDescriptionRemark.setText("");

        try {
            edtDepositFee.setText(String.valueOf(feeDataFirst.getFees()));
            //called get fee 2nd Api
            callWebServiceForGetFeeSecond();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the students for the chosen session, class and section in the chosen school.
     */
    private void callWebServiceForGetStudentList() {
        try {
            JSONObject input = new JSONObject();
            input.put("FunctionName", "FillStudentLIStMastertSchooladmin");
            input.put("Session_id", sessionId);
            input.put("Class_id", classId);
            input.put("Section_id", sectionId);
            input.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminFeeMngMngFeeConcessionStudentDropDownListRequest(new ConvertJsonToMap().jsonToMap(input));
            call.enqueue(new Callback<SAFeeMngMngFeeConcessionStudentListDropDownResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Response<SAFeeMngMngFeeConcessionStudentListDropDownResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeMngMngFeeConcessionStudentListDropDownResponse manageFeeConcessionStudentDropDownResponse = response.body();
                        // An empty or missing list is not stored. studentDataList then stays null
                        // from the reset in the section picker, and the student dialog reports "No
                        // data Found".
                        if (manageFeeConcessionStudentDropDownResponse != null && manageFeeConcessionStudentDropDownResponse.getData() != null && manageFeeConcessionStudentDropDownResponse.getData().size() > 0) {
                            studentDataList = manageFeeConcessionStudentDropDownResponse.getData();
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
     * Loads the sections for the chosen class. Only the class id is sent, under the lowercase key
     * class_id, with no school or session id.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject input = new JSONObject();
            input.put("FunctionName", "GetSecionListByClassID");
            input.put("class_id", classId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSectionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(input));
            call.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSectionResponse teacherComplaintsSectionResponse = response.body();
                        // Only a non-empty list replaces sectionDataList; otherwise it stays null
                        // from the class or session reset.
                        if (teacherComplaintsSectionResponse != null && teacherComplaintsSectionResponse.getData() != null && teacherComplaintsSectionResponse.getData().size() > 0) {
                            sectionDataList = teacherComplaintsSectionResponse.getData();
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
     * Loads the classes of the chosen session. Unlike the other requests, the school and session
     * keys here carry the fld_ prefix.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject input = new JSONObject();
            input.put("FunctionName", "GetClassListBySessionID");
            input.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            input.put("fld_session_id", sessionId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsClassResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(input));
            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsClassResponse teacherComplaintsClassResponse = response.body();
                        // Only a non-empty list replaces classDataList; otherwise it stays null
                        // from the session reset.
                        if (teacherComplaintsClassResponse != null && teacherComplaintsClassResponse.getData() != null && teacherComplaintsClassResponse.getData().size() > 0) {
                            classDataList = teacherComplaintsClassResponse.getData();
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
     * Loads the school's sessions. It runs once from onCreate, so a failure here leaves the whole
     * cascade unusable until the screen is reopened.
     */
    private void callWebServiceForGetAllSession() {
        try {
            JSONObject input = new JSONObject();
            input.put("FunctionName", "GetSessionList");
            input.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(input));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse teacherComplaintsSessionResponse = response.body();
                        // Only a non-empty list is stored; otherwise the session dialog keeps
                        // showing "No data Found".
                        if (teacherComplaintsSessionResponse != null && teacherComplaintsSessionResponse.getData() != null && teacherComplaintsSessionResponse.getData().size() > 0) {
                            sessionDataList = teacherComplaintsSessionResponse.getData();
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
     * Loads deposit types with only a FunctionName and no school id, in parallel with the session
     * request from onCreate.
     */
    private void callWebServiceForGetAllDepositTypes() {
        try {
            JSONObject input = new JSONObject();
            input.put("FunctionName", "FeeDepositeTypeSchooladmin");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAFeeManageManageDepositFeeDepositTypesResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminFeeMngMngDepositFeeDepositTypesRequest(new ConvertJsonToMap().jsonToMap(input));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeDepositTypesResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeDepositTypesResponse> call, Response<SAFeeManageManageDepositFeeDepositTypesResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageDepositFeeDepositTypesResponse feeManageDepositNormalDepositTypesResponse = response.body();
                        // Any non-null 200 body leads to the deposit type list being built.
                        if (feeManageDepositNormalDepositTypesResponse != null) {
                            showDataIntoDepositTypesUI(feeManageDepositNormalDepositTypesResponse);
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

    /**
     * Builds the deposit type list from four fixed entries, in the order the dialog shows them. A
     * new list is made on each call, so a repeated reply replaces the list rather than adding to
     * it.
     */
    private void showDataIntoDepositTypesUI(SAFeeManageManageDepositFeeDepositTypesResponse feeManageDepositNormalDepositTypesResponse) {
        try {
            depositTypeList = new ArrayList<>();
            DepositTypesBean cashObject = new DepositTypesBean("cash", "Cash");
            DepositTypesBean chequeObject = new DepositTypesBean("chaque", "Chaque");
            DepositTypesBean ddObject = new DepositTypesBean("dd", "Bank DD");
            DepositTypesBean otherObject = new DepositTypesBean("Other", "Other");
            depositTypeList.add(cashObject);
            depositTypeList.add(chequeObject);
            depositTypeList.add(ddObject);
            depositTypeList.add(otherObject);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Makes a field display-only. Focus, enabling, cursor and key listener are all turned off, so
     * the keyboard cannot edit it. The background is set to transparent so the field does not look
     * editable, while setText still works.
     */
    private void disableEditText(AppCompatEditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
        editText.setBackgroundColor(Color.TRANSPARENT);
    }
}
