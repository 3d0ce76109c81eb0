/*
 * Lets a school admin create or edit a fee waiver for one student. The admin picks a session,
 * class, section and student from chained list dialogs and types a remark. onCreate loads the
 * sessions. Picking a session fetches classes, picking a class fetches sections and picking a
 * section fetches students, and each pick clears every level below it. In edit mode the intent
 * carries a listing row, and a single-view request fills the ids and labels and then reloads the
 * class, section and student lists for those ids. submit() checks the inputs and sends either an
 * insert or an update, and the screen closes once the server returns the expected success word.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_waiver_off;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentDropDownListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionStudentListDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffGetSingleViewResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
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
 * The activity is the click listener for every view it reacts to, so onClick routes each tap by
 * view id instead of using separate listener objects.
 */
public class SAFeeMngMngFeeWaiverOffAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from the "isEdit" intent extra. It decides the title, the button text, whether the
     * single-view load runs and which request submit() builds.
     */
    private boolean isEdit = false;
    /**
     * Listing row passed in by the caller. Its id keys the single-view and update requests, and
     * its session, class, section and student names become the labels in showSingleViewData.
     */
    private SAFeeMngMngFeeWaiverOffAllResponse.Datum previousSingleObject;
    private Context mContext;
    /**
     * Intent extra key under which the caller puts the serializable row to edit, read back in
     * initView.
     */
    public static final String PREVIOUS_WAIVER_FEE_OBJECT = "PREVIOUS_WAIVER_FEE_OBJECT";

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;

    /**
     * These text views act as dropdown triggers. Each shows the current choice, or a "Select ..."
     * placeholder after a higher level changes.
     */
    private AppCompatTextView txtSelectAcademicSession,txtSelectClass,txtSelectSection,txtSelectStudent;

    /**
     * Each list stays null until a fetch returns a non-empty list. The show...Dialog methods treat
     * null or empty as "No data Found", and a higher-level pick sets the lower lists back to null.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum> studentDataList;

    /**
     * Ids are kept as strings because they go straight into request bodies. A null id means
     * nothing is chosen at that level, and submit() rejects it. The names only feed the labels.
     */
    private String sessionName,sessionId,
            classId,className,
            sectionId,sectionName,
            studentId,studentName;

    private AppCompatEditText edtDescriptionRemark;
    private AppCompatButton btnAdd,btnCancel;


    /**
     * Views must be bound before listeners are attached and before any callback writes to them. In
     * edit mode initView has already started the single-view request, so that request and the
     * session request run at the same time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_fee_mag_mng_fee_waiver_off_add);
        initView();
        addEventListeners();
        callWebServiceForGetAllSession();
    }

    /**
     * Wraps the base context with ViewPump so that its inflation interceptors apply to every view
     * this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAFeeMngMngFeeWaiverOffAddActivity.this;
        // A failure while reading the extras is only logged. isEdit keeps whatever value was read
        // before the failure, and previousSingleObject stays null if the cast or the read fails.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObject = (SAFeeMngMngFeeWaiverOffAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_WAIVER_FEE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack=findViewById(R.id.imgBack);
        txtToolbarTitle=findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession=findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass=findViewById(R.id.txtSelectClass);
        txtSelectSection=findViewById(R.id.txtSelectSection);
        txtSelectStudent=findViewById(R.id.txtSelectStudent);
        edtDescriptionRemark=findViewById(R.id.edtDescriptionRemark);
        btnAdd=findViewById(R.id.btnAdd);
        btnCancel=findViewById(R.id.btnCancel);
        // Edit mode relabels the screen and starts loading the stored record. The views are
        // already bound at this point because showSingleViewData writes into them when the reply
        // arrives.
        if (isEdit) {
            txtToolbarTitle.setText("Update Waive Off");
            btnAdd.setText("UPDATE");
            callWebServiceForGetSingleView();
        } else {
            txtToolbarTitle.setText("Add Waive Off");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }


    /**
     * Back and cancel both close the screen without saving. Each selector opens its own list
     * dialog, and the main button runs submit() in both add and edit mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:{
                finish();
                break;
            }
            case R.id.btnCancel:{
                finish();
                break;
            }
            case R.id.txtSelectAcademicSession:{
                showSessionDialog();
                break;
            }
            case R.id.txtSelectClass:{
                showClassDialog();
                break;
            }
            case R.id.txtSelectSection:{
                showSectionDialog();
                break;
            }
            case R.id.txtSelectStudent:{
                showStudentDialog();
                break;
            }
            case R.id.btnAdd:{
                submit();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: session, class, section, student, remark, then network. The
     * first failing check shows a toast and returns, so one tap produces at most one message and
     * no request.
     */
    private void submit() {

        if(TextUtils.isEmpty(sessionId)){
            CommonUtils.showToast(mContext,"Please select session");
            return;
        }
        if(TextUtils.isEmpty(classId)){
            CommonUtils.showToast(mContext,"Please select class");
            return;
        }
        if(TextUtils.isEmpty(sectionId)){
            CommonUtils.showToast(mContext,"Please select section");
            return;
        }
        if(TextUtils.isEmpty(studentId)){
            CommonUtils.showToast(mContext,"Please select student");
            return;
        }

        // Trimmed first, so a remark of only spaces counts as empty and is rejected below.
        String strDescriptionRemark=edtDescriptionRemark.getText().toString().trim();

        if(TextUtils.isEmpty(strDescriptionRemark)){
            CommonUtils.showToast(mContext,"Please enter Waiver description");
            return;
        }

        // The network check comes after the local checks, so an offline user still sees
        // missing-field messages first.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // Both bodies carry the school code from preferences plus the session, class and student
        // ids and the remark. Only the update adds the waiver id taken from the row passed in.
        if(isEdit){
            try {
                // JSONObject.put throws a checked JSONException. If building the body fails, the
                // error is only logged and no request is sent.
                JSONObject requestObject=new JSONObject();
                requestObject.put("FunctionName","UpdateWaiverfeeSchoolAdmin");
                requestObject.put("User_Plateform","App");
                requestObject.put("WaiverfeeID",previousSingleObject.getId());
                requestObject.put("School_id",SchoolManagementPreferences.getSchoolCode(mContext));
                requestObject.put("Session_id",sessionId);
                requestObject.put("Class_id",classId);
                requestObject.put("Student_id",studentId);
                requestObject.put("Remark",strDescriptionRemark);
                callWebServiceForUpdateWaiverOff(requestObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            try {
                JSONObject requestObject=new JSONObject();
                requestObject.put("FunctionName","InsertWaiverfeeSchoolAdmin");
                requestObject.put("User_Plateform","App");
                requestObject.put("School_id",SchoolManagementPreferences.getSchoolCode(mContext));
                requestObject.put("Session_id",sessionId);
                requestObject.put("Class_id",classId);
                requestObject.put("Student_id",studentId);
                requestObject.put("Remark",strDescriptionRemark);
                callWebServiceForAddWaiverOff(requestObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Converts the JSON body to a map with ConvertJsonToMap and sends it through the Retrofit
     * endpoint built from the application's request queue. A progress dialog covers the call and
     * is dismissed in both callbacks.
     */
    private void callWebServiceForUpdateWaiverOff(JSONObject object){
        try {
            // This overload shows an indeterminate dialog that the user cannot cancel, so the form
            // is blocked until a callback dismisses it.
            ProgressDialog mProgressDialog=ProgressDialog.show(mContext,"",getString(R.string.loading),true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminFeeMngMngFeeWaiverOffUpdateRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<SAFeeMngMngFeeWaiverOffUpdateResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeWaiverOffUpdateResponse> call, Response<SAFeeMngMngFeeWaiverOffUpdateResponse> data) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body is acted on. Any other status just dismisses the
                    // dialog and leaves the form open with no message.
                    if (data.code() == 200) {
                        if(data.body()!=null){
                            SAFeeMngMngFeeWaiverOffUpdateResponse response=data.body();
                            if(response!=null){
                                // Success is recognised only by the success message equalling
                                // "Updated", ignoring case. That text is toasted and the activity
                                // closes; otherwise the server's error message is toasted and the
                                // form stays filled for another try.
                                if(response.getSuccessMessage().equalsIgnoreCase("Updated")){
                                    CommonUtils.showToast(mContext,response.getSuccessMessage());
                                    finish();
                                }else{
                                    CommonUtils.showToast(mContext,response.getErrorMessage());
                                }
                            }
                        }
                    }
                }

                // A transport failure is only logged. The form keeps its values, so the user can
                // tap the button again to resend.
                @Override
                public void onFailure(Call<SAFeeMngMngFeeWaiverOffUpdateResponse> call, Throwable t) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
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
     * Same flow as the update call, but it targets the insert endpoint and closes only when the
     * success message is "Inserted".
     */
    private void callWebServiceForAddWaiverOff(JSONObject object){
        try {
            ProgressDialog mProgressDialog=ProgressDialog.show(mContext,"",getString(R.string.loading),true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminFeeMngMngFeeWaiverOffAddRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<SAFeeMngMngFeeWaiverOffAddResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeWaiverOffAddResponse> call, Response<SAFeeMngMngFeeWaiverOffAddResponse> data) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    if (data.code() == 200) {
                        if(data.body()!=null){
                            SAFeeMngMngFeeWaiverOffAddResponse response=data.body();
                            if(response!=null){
                                // For example, a reply whose success message is "inserted" also
                                // passes because the match ignores case. Any other text shows the
                                // error message and keeps the screen open.
                                if(response.getSuccessMessage().equalsIgnoreCase("Inserted")){
                                    CommonUtils.showToast(mContext,response.getSuccessMessage());
                                    finish();
                                }else{
                                    CommonUtils.showToast(mContext,response.getErrorMessage());
                                }
                            }
                        }
                    }
                }

                // As with the update, a failed insert is only logged and the form is left as it
                // was.
                @Override
                public void onFailure(Call<SAFeeMngMngFeeWaiverOffAddResponse> call, Throwable t) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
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
     * studentDataList is filled only after a section is picked or an edit record loads. Before
     * that, or when the fetch returned nothing, the toast appears instead of a dialog.
     */
    private void showStudentDialog() {
        if (studentDataList!=null && studentDataList.size()!=0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0.7 with FLAG_DIM_BEHIND darkens the activity behind the dialog. The
            // transparent window background lets the layout's own background show.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            // Both views are looked up in the dialog_common_listing layout set above, which all
            // four selector dialogs share, so only the title and adapter differ between them.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_student));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter calls back with the tapped item, and the cast must match the adapter's
            // item type. Student is the last level, so nothing below it is cleared and no request
            // follows.
            SAFeeMngMngFeeConcessionStudentDropDownListAdapter adapter = new SAFeeMngMngFeeConcessionStudentDropDownListAdapter(mContext, studentDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum previousStudentSelect = (SAFeeMngMngFeeConcessionStudentListDropDownResponse.Datum) object;
                    dialogCourse.dismiss();
                    // Stored as a string because submit() checks ids with TextUtils.isEmpty and
                    // the request bodies send them as given.
                    studentId=String.valueOf(previousStudentSelect.getFldStudentId());
                    studentName = previousStudentSelect.getFldStudentName();
                    txtSelectStudent.setText(studentName);

                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            CommonUtils.showToast(mContext,"No data Found");
        }
    }


    /**
     * Students are fetched per session, class and section, so picking a section drops any earlier
     * student choice before fetching again.
     */
    private void showSectionDialog() {
        if (sectionDataList!=null && sectionDataList.size()!=0) {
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
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The section adapter comes from the teacher complaints screens and is reused here
            // with the same callback contract.
            TeacherComplaintsSectionAdapter adapter = new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSectionResponse.Datum previousSectionSelect = (TeacherComplaintsSectionResponse.Datum) object;
                    dialogCourse.dismiss();
                    sectionId = String.valueOf(previousSectionSelect.getId());
                    sectionName = previousSectionSelect.getSectionName();
                    txtSelectSection.setText(sectionName);

                    // Clearing these before the fetch means that, until the reply arrives, the
                    // student dialog shows "No data Found" and submit() asks for a student.
                    studentId=null;
                    studentName=null;
                    studentDataList=null;
                    txtSelectStudent.setText("Select Student");

                    // The fetch reads sessionId, classId and the sectionId just set, so it must
                    // run after those assignments.
                    callWebServiceForGetStudentList();

                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            CommonUtils.showToast(mContext,"No data Found");
        }
    }


    /**
     * A class pick invalidates both the section and student levels, since sections are listed per
     * class.
     */
    private void showClassDialog() {
        if (classDataList!=null && classDataList.size()!=0) {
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
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherComplaintsClassAdapter adapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {

                    TeacherComplaintsClassResponse.Datum previousClassSelect = (TeacherComplaintsClassResponse.Datum) object;
                    dialogCourse.dismiss();
                    classId=String.valueOf(previousClassSelect.getId());
                    className = String.valueOf(previousClassSelect.getClassName());
                    txtSelectClass.setText(className);


                    // Both lower levels are reset, but only the section list is requested here.
                    // The student list waits until a section is picked.
                    sectionId=null;
                    sectionName=null;
                    sectionDataList=null;
                    txtSelectSection.setText("Select Section");

                    studentId=null;
                    studentName=null;
                    studentDataList=null;
                    txtSelectStudent.setText("Select Student");

                    callWebServiceForGetSectionList();

                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            CommonUtils.showToast(mContext,"No data Found");
        }
    }

    /**
     * Picking a session resets class, section and student. Only the class list is requested, and
     * each later list follows the next pick down the chain.
     */
    private void showSessionDialog() {
        if (sessionDataList!=null && sessionDataList.size()!=0) {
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
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum previousSessionSelect = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    sessionId = String.valueOf(previousSessionSelect.getId());
                    sessionName = String.valueOf(previousSessionSelect.getSessionYearName());
                    txtSelectAcademicSession.setText(sessionName);


                    // Without these resets an old class, section or student id could be submitted
                    // together with a session it does not belong to.
                    classId=null;
                    className=null;
                    classDataList=null;
                    txtSelectClass.setText("Select Class");

                    sectionId=null;
                    sectionName=null;
                    sectionDataList=null;
                    txtSelectSection.setText("Select Section");

                    studentId=null;
                    studentName=null;
                    studentDataList=null;
                    txtSelectStudent.setText("Select Student");

                    // The class fetch uses the new sessionId and the school code, so it must come
                    // after the assignment above.
                    callWebServiceForGetClassList();

                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            CommonUtils.showToast(mContext,"No data Found");
        }
    }



    /**
     * Runs only in edit mode, from initView. It fetches the stored waiver by the row's id and
     * hands the data to showSingleViewData.
     */
    private void callWebServiceForGetSingleView() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "GetdataByidWaiverfeeSchooladmin");
            requestObject.put("WaiverfeeID",previousSingleObject.getId());

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminFeeMngMngFeeWaiverOffGetSingleViewRequest(new ConvertJsonToMap().jsonToMap(requestObject)).enqueue(new Callback<SAFeeMngMngFeeWaiverOffGetSingleViewResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeWaiverOffGetSingleViewResponse> call, Response<SAFeeMngMngFeeWaiverOffGetSingleViewResponse> data) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (data.code() == 200) {
                        if (data.body() != null) {
                            SAFeeMngMngFeeWaiverOffGetSingleViewResponse response = data.body();
                            // If data is missing, the ids stay null, the labels keep their layout
                            // text and submit() stops at the session check.
                            if (response != null && response.getData() != null) {
                                SAFeeMngMngFeeWaiverOffGetSingleViewResponse.Data singleViewData = response.getData();
                                showSingleViewData(singleViewData);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeMngMngFeeWaiverOffGetSingleViewResponse> call, Throwable t) {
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
     * Ids come from the server record, while the display names come from the listing row passed
     * in. So the labels show the row's names and the ids show what the server stored.
     */
    private void showSingleViewData(SAFeeMngMngFeeWaiverOffGetSingleViewResponse.Data data) {
        try {

            // Each id is converted with toString(). If one is null, the NullPointerException is
            // caught below and every field after it stays unset; for example, a null session id
            // leaves the whole form unfilled.
            sessionId=data.getFldSessionId().toString();
            sessionName=previousSingleObject.getSessionName();
            classId=data.getFldClassId().toString();
            className=previousSingleObject.getClassName();
            sectionId=data.getFldSectionId().toString();
            sectionName=previousSingleObject.getSectionName();
            studentId=data.getFldStudentId().toString();
            studentName=previousSingleObject.getStudentName();

            txtSelectAcademicSession.setText(sessionName);
            txtSelectClass .setText(className);
            txtSelectSection.setText(sectionName);
            txtSelectStudent.setText(studentName);

            // A null remark leaves the field empty, so submit() still asks for a description.
            edtDescriptionRemark.setText(data.getRemark() == null ? "" : String.valueOf(data.getRemark()));


            // These three lists reload for the loaded ids so the admin can change any level. Each
            // call shows its own progress dialog, and each writes a different field, so their
            // completion order does not matter. The session list comes from onCreate's request.
            callWebServiceForGetClassList();
            callWebServiceForGetSectionList();
            callWebServiceForGetStudentList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the students for the current school, session, class and section. A reply with at
     * least one item replaces studentDataList; an empty or failed reply leaves it as it was, which
     * is null after a section change.
     */
    private void callWebServiceForGetStudentList() {
        try {
            JSONObject requestObject=new JSONObject();
            requestObject.put("FunctionName","FillStudentLIStMastertSchooladmin");
            requestObject.put("Session_id",sessionId);
            requestObject.put("Class_id",classId);
            requestObject.put("Section_id",sectionId);
            requestObject.put("School_id",SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog=ProgressDialog.show(mContext,"",getString(R.string.loading),true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminFeeMngMngFeeConcessionStudentDropDownListRequest(new ConvertJsonToMap().jsonToMap(requestObject)).enqueue(new Callback<SAFeeMngMngFeeConcessionStudentListDropDownResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Response<SAFeeMngMngFeeConcessionStudentListDropDownResponse> data) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    if (data.code() == 200) {
                        if(data.body()!=null){
                            SAFeeMngMngFeeConcessionStudentListDropDownResponse response=data.body();
                            // Only a non-empty list is stored, so an empty reply keeps the student
                            // dialog showing "No data Found" and never shows an empty list dialog.
                            if(response!=null && response.getData()!=null && response.getData().size()>0){
                                studentDataList=response.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeMngMngFeeConcessionStudentListDropDownResponse> call, Throwable t) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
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
     * Sections are requested by class id alone, without session or school. The result replaces
     * sectionDataList only when the list is non-empty.
     */
    private void callWebServiceForGetSectionList() {
        try {

            JSONObject requestObject=new JSONObject();
            requestObject.put("FunctionName","GetSecionListByClassID");
            // Key names are passed unchanged into the request map and must match what the server
            // expects. This call uses "class_id", while the waiver and student bodies use
            // "Class_id".
            requestObject.put("class_id",classId);
            ProgressDialog mProgressDialog=ProgressDialog.show(mContext,"",getString(R.string.loading),true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(requestObject)).enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> data) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    if (data.code() == 200) {
                        if(data.body()!=null){
                            TeacherComplaintsSectionResponse response=data.body();
                            if(response!=null && response.getData()!=null && response.getData().size()>0){
                                sectionDataList=response.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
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
     * Classes are requested by school code and session id, using the "fld_" prefixed keys this
     * endpoint expects. A non-empty result replaces classDataList.
     */
    private void callWebServiceForGetClassList() {
        try {

            JSONObject requestObject=new JSONObject();
            requestObject.put("FunctionName","GetClassListBySessionID");
            requestObject.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));
            requestObject.put("fld_session_id",sessionId);
            ProgressDialog mProgressDialog=ProgressDialog.show(mContext,"",getString(R.string.loading),true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(requestObject)).enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> data) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // Any non-200 status, an empty body or an empty list leaves classDataList
                    // unchanged, so after a session pick it stays null.
                    if (data.code() == 200) {
                        if(data.body()!=null){
                            TeacherComplaintsClassResponse response=data.body();
                            if(response!=null && response.getData()!=null && response.getData().size()>0){
                                classDataList=response.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
                    if(mProgressDialog!=null && mProgressDialog.isShowing()){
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
     * Called once, from onCreate. If it fails or returns an empty list, sessionDataList stays null
     * and the session dialog shows "No data Found" until the activity is created again, since
     * nothing else refetches sessions.
     */
    private void callWebServiceForGetAllSession() {

        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "GetSessionList");
            requestObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(requestObject)).enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> data) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (data.code() == 200) {
                        if (data.body() != null) {
                            TeacherComplaintsSessionResponse response = data.body();
                            // Only a non-empty list is stored. There is no selection reset here
                            // because nothing depends on the session list until the admin opens
                            // the dialog.
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                sessionDataList = response.getData();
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
}
