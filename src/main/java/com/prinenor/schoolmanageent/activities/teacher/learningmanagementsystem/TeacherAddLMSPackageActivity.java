/*
 * Builds a form in which a teacher picks an academic session, class, section, subject, medium and
 * status, enters a content name and posts them to the school server as a new learning-management
 * package. The pickers form a chain: the session list loads when the screen opens, and choosing an
 * item in any of the first five picker dialogs clears every picker after it and fetches the next
 * list through Retrofit. Class, section, subject, medium and status can therefore only be chosen
 * in that order. Each fetch shows a blocking progress dialog and stores its reply in a list field
 * that the matching picker reads. submit checks the selections before posting, and a reply with
 * the expected success message closes the screen.
 */
package com.prinenor.schoolmanageent.activities.teacher.learningmanagementsystem;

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
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSMediumAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSubjectListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsStudentSubjectListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherAddLMSStaffResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSMediumResponse;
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
 * Activity that is its own click listener for the back image, both buttons and the six picker
 * labels. All form state lives in fields: one loaded list and one chosen item per picker.
 */
public class TeacherAddLMSPackageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in initView to the activity itself, and used for toasts, dialogs, progress dialogs and
     * preference reads, so initView must run before any of those.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    private AppCompatEditText edtContentName;
    /**
     * The six labels act as picker buttons. Each one shows the chosen item's name, or is reset to
     * a placeholder text when an earlier pick clears it.
     */
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectSubject, txtSelectMedium, txtSelectStatus;
    /**
     * Picker lists stay null until their fetch returns a non-empty list. They are set back to null
     * whenever an earlier pick changes, and a picker that finds its list null or empty only shows
     * a toast.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<TeacherComplaintsStudentSubjectListResponse.Datum> subjectDataList;
    private List<TeacherLMSMediumResponse.Datum> mediumDataList;
    /**
     * Chosen items: null means nothing is selected yet, or that an earlier pick cleared the
     * choice. submit refuses to post while any of them is null.
     */
    private TeacherComplaintsSessionResponse.Datum sessionObject;
    private TeacherComplaintsClassResponse.Datum classObject;
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    private TeacherComplaintsStudentSubjectListResponse.Datum subjectObject;
    private TeacherLMSMediumResponse.Datum mediumObject;
    /**
     * Status list and chosen status form the last link of the chain. They are cleared by every
     * picker except the status picker itself.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    private TeacherLMSStatusResponse.Datum statusObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come before addEventListeners, which attaches listeners to the views it
        // finds. The session fetch comes last because it needs mContext for the preferences and
        // the progress dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_lms_package);
        initView();
        addEventListeners();
        callWebServiceForGetSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump library intercept view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        // Only views that are read or clicked later are kept as fields.
        mContext = TeacherAddLMSPackageActivity.this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        txtSelectMedium = findViewById(R.id.txtSelectMedium);
        edtContentName = findViewById(R.id.edtContentName);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
    }

    /**
     * Every clickable view shares the one onClick below, which tells them apart by view id.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        txtSelectMedium.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cancel and back both close the screen without sending anything. Each picker case only
        // opens a dialog; the fetching happens when an item in it is chosen.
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
            case R.id.txtSelectClass:
                showClassDialog();
                break;
            case R.id.txtSelectMedium:
                showMediumDialog();
                break;
            case R.id.txtSelectSection:
                showSectionDialog();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
            case R.id.txtSelectSubject:
                showSubjectDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message shows at
     * a time. For example, with session and class chosen but no section, the user sees "Please
     * select section", whatever the state of the other fields. The content name is checked after
     * medium and before status.
     */
    private void submit() {
        if (sessionObject == null) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (classObject == null) {
            CommonUtils.showToast(mContext, "Please select class");
        } else if (sectionObject == null) {
            CommonUtils.showToast(mContext, "Please select section");
        } else if (subjectObject == null) {
            CommonUtils.showToast(mContext, "Please select subject");
        } else if (mediumObject == null) {
            CommonUtils.showToast(mContext, "Please select medium");
        } else {
            // Trimming makes a name of only spaces count as empty, so "   " becomes "" and
            // triggers the content name message.
            String packageName = edtContentName.getText().toString().trim();
            if (TextUtils.isEmpty(packageName)) {
                CommonUtils.showToast(mContext, "Please enter content name");
            } else if(statusObject==null){
                CommonUtils.showToast(mContext, "Please select status");
            } else {
                // Without a network connection no request is built, and only a toast is shown.
                if (CommonUtils.isNetworkAvailable(mContext)) {
                    try {
                        // FunctionName selects the server operation. The ids come from the chosen
                        // items, while the staff and school values are read from the stored user
                        // preferences.
                        JSONObject mainObj = new JSONObject();
                        mainObj.put("FunctionName", "ADD_LMS_STAFF");
                        mainObj.put("device_platform", "App");
                        // The status is sent as its status code, while the label shows its name.
                        mainObj.put("ddlStatus", statusObject.getStatusCode());
                        mainObj.put("package_name", packageName);
                        mainObj.put("medium_id", mediumObject.getId());
                        mainObj.put("fld_subject_id", subjectObject.getId());
                        mainObj.put("fld_section_id", sectionObject.getId());
                        mainObj.put("fld_class_id", classObject.getId());
                        mainObj.put("fld_session_id", sessionObject.getId());
                        mainObj.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
                        mainObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        callWebServiceForAddLMSStaff(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                }
            }
        }
    }

    /**
     * Sends the package request and reacts to the reply. The JSON body is turned into a map by
     * ConvertJsonToMap before it is handed to the Retrofit endpoint.
     */
    private void callWebServiceForAddLMSStaff(JSONObject mainObj) {
        try {
            // Indeterminate progress dialog with an empty title. It is final so both callbacks can
            // dismiss it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The Retrofit service is created from the application's shared instance on each call.
            Call<TeacherAddLMSStaffResponse> myCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherAddLMSStaffListRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            myCall.enqueue(new Callback<TeacherAddLMSStaffResponse>() {
                @Override
                public void onResponse(Call<TeacherAddLMSStaffResponse> call, Response<TeacherAddLMSStaffResponse> response) {
                    // Both callbacks dismiss the progress dialog first, so it closes whatever the
                    // outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code shows an error message and a null body shows nothing; either
                    // way the form stays as it was.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherAddLMSStaffResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                // Success is recognized only by this exact message text, compared
                                // without regard to case, so "PACKAGE CREATED SUCCESSFULLY." also
                                // matches. Any other text shows the generic error and leaves the
                                // form open for another try.
                                if(commonResponse.getData().equalsIgnoreCase("Package created Successfully.")){
                                    CommonUtils.showToast(mContext, commonResponse.getData());
                                    // The server's message is shown as a toast before the screen
                                    // closes and returns to the previous one.
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, "Something went wrong please try again.");
                                }
                            }
                        }
                    } else {
                        CommonUtils.showToast(mContext, "Something went wrong please try again.");
                    }
                }

                // A transport failure is logged and reported to the user; the form stays open.
                @Override
                public void onFailure(Call<TeacherAddLMSStaffResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Something went wrong please try again.");
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the call are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Opens the status picker only once the status list has loaded. That list is fetched only
     * after a medium is picked, so before then this shows "No data Found".
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            // All six pickers build their dialog the same way. It has no title bar, a transparent
            // window so the layout's own background shows, a dim of 0.7 behind it, centered
            // placement, and it closes on back or an outside tap. Closing it without choosing
            // leaves the current selection unchanged.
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
            // These views belong to the shared dialog_common_listing layout, so they are looked up
            // on the dialog rather than the activity. Only the title text differs between pickers.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter hands the tapped item back through callBack as an Object. The cast
            // relies on the adapter passing elements of the list it was given.
            recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    // Status is the end of the chain, so picking it clears nothing else and starts
                    // no fetch.
                    statusObject = (TeacherLMSStatusResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectStatus.setText(statusObject.getStatusName());
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens the medium picker. The medium list is fetched after a subject is picked, so before
     * then this shows "No data Found".
     */
    private void showMediumDialog() {
        if (mediumDataList != null && mediumDataList.size() != 0) {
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
            txtDialogTitle.setText(getString(R.string.select_medium));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherLMSMediumAdapter(mContext, mediumDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    mediumObject = (TeacherLMSMediumResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectMedium.setText(mediumObject.getMediumName());
                    // Clearing the status before fetching again means a status picked for the
                    // previous medium can never be submitted with the new one. The label returns
                    // to its placeholder.
                    statusObject=null;
                    statusDataList=null;
                    txtSelectStatus.setText("Select Status");
                    // The status request carries no medium id, yet it is fetched again after each
                    // medium pick because the list was just cleared.
                    callWebServiceForGetStatusList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens the subject picker, whose list is fetched after each section pick.
     */
    private void showSubjectDialog() {
        if (subjectDataList != null && subjectDataList.size() != 0) {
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
            txtDialogTitle.setText(getString(R.string.select_subject));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    subjectObject = (TeacherComplaintsStudentSubjectListResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectSubject.setText(subjectObject.getSubjectName());
                    // A new subject clears both medium and status, then the medium list is fetched
                    // again. Status will only load after a medium is chosen.
                    statusObject=null;
                    statusDataList=null;
                    txtSelectStatus.setText("Select Status");
                    mediumObject=null;
                    mediumDataList=null;
                    txtSelectMedium.setText("Select Medium");
                    callWebServiceForGetMediumList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens the section picker, whose list is fetched after each class pick.
     */
    private void showSectionDialog() {
        if (sectionDataList != null && sectionDataList.size() != 0) {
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
                public void callBack(Object obj) {
                    sectionObject = (TeacherComplaintsSectionResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectSection.setText(sectionObject.getSectionName());
                    // A new section clears status, medium and subject, with their lists and
                    // labels, before the subject list for this section is fetched.
                    statusObject=null;
                    statusDataList=null;
                    txtSelectStatus.setText("Select Status");
                    mediumObject=null;
                    mediumDataList=null;
                    txtSelectMedium.setText("Select Medium");
                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    // The subject request reads the chosen section, class and session. All three
                    // are set at this point, because the chain only reaches here after each of
                    // them was picked.
                    callWebServiceForGetSubjectList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens the class picker, whose list is fetched after each session pick.
     */
    private void showClassDialog() {
        if (classDataList != null && classDataList.size() != 0) {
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
                public void callBack(Object obj) {
                    classObject = (TeacherComplaintsClassResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectClass.setText(classObject.getClassName());
                    // A new class clears status, medium, subject and section before the section
                    // list for this class is fetched.
                    statusObject=null;
                    statusDataList=null;
                    txtSelectStatus.setText("Select Status");
                    mediumObject=null;
                    mediumDataList=null;
                    txtSelectMedium.setText("Select Medium");
                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    callWebServiceForGetSectionList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens the session picker from the list loaded in onCreate.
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
            recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object obj) {
                    sessionObject = (TeacherComplaintsSessionResponse.Datum) obj;
                    dialogCourse.dismiss();
                    txtSelectAcademicSession.setText(sessionObject.getSessionYearName());
                    // A new session clears all five later pickers, with their lists and labels, so
                    // no choice made under an earlier session survives.
                    statusObject=null;
                    statusDataList=null;
                    txtSelectStatus.setText("Select Status");
                    mediumObject=null;
                    mediumDataList=null;
                    txtSelectMedium.setText("Select Medium");
                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");
                    classObject = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");
                    // The class request uses the session that was just chosen.
                    callWebServiceForGetClassList();
                }
            }));
        } else {
            // Unlike the other pickers, an empty session list also starts a new fetch. A tap after
            // a failed or empty load therefore retries, and the next tap can show the list.
            CommonUtils.showToast(mContext, "No data Found");
            callWebServiceForGetSession();
        }
    }

    /**
     * Loads the status list with no parameters besides the function name. The list is stored only
     * on a 200 reply whose data is non-empty. Otherwise it stays null, as the medium picker left
     * it, and the user gets no message.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "FILL_STATUS_ALL");
            // The progress dialog is shown only after the request map is built, so a JSON error
            // never leaves a dialog open.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherLMSStatusResponse> myCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            myCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                // An empty or missing data list leaves the field as it was, which
                                // is null here because the caller cleared it just before.
                                if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                                    statusDataList = commonResponse.getData();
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
                    // A failure is only logged. The user learns of it only when the status picker
                    // later reports no data.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Exceptions from building the request or enqueuing the call are printed, with nothing
            // shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Loads the media list, again with only the function name. It follows the same rules: stored
     * only on a 200 reply with non-empty data, and left null otherwise.
     */
    private void callWebServiceForGetMediumList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "FILL_LANGUAGE_MEDIUM");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherLMSMediumResponse> myCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSMediumListRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            myCall.enqueue(new Callback<TeacherLMSMediumResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSMediumResponse> call, Response<TeacherLMSMediumResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSMediumResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                                    // The media list does not depend on the chosen subject, yet it
                                    // is fetched again after each subject pick because the list
                                    // was just cleared.
                                    mediumDataList = commonResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSMediumResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On failure the media list stays null, and the medium picker will report no
                    // data.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the subjects for the chosen section, class and session, plus the stored school and
     * teacher. It reads the chosen section, class and session directly, so it must only run once
     * all three are set, as the section picker ensures.
     */
    private void callWebServiceForGetSubjectList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "GetStudentSubjectList");
            // These keys use short names such as section_id, while the package request uses fld_
            // prefixes. Each key matches the server function it is sent to.
            mainObj.put("section_id", sectionObject.getId());
            mainObj.put("class_id", classObject.getId());
            mainObj.put("session_id", sessionObject.getId());
            mainObj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            mainObj.put("teacher_id", SchoolManagementPreferences.getUserId(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsStudentSubjectListResponse> myCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSubjectListRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            myCall.enqueue(new Callback<TeacherComplaintsStudentSubjectListResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsStudentSubjectListResponse> call, Response<TeacherComplaintsStudentSubjectListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsStudentSubjectListResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                                    // Stored only when non-empty, so a section with no subjects
                                    // leaves the subject picker showing "No data Found".
                                    subjectDataList = commonResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsStudentSubjectListResponse> call, Throwable t) {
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
     * Loads the sections of the chosen class, sending only the class id with the function name.
     */
    private void callWebServiceForGetSectionList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "GetSecionListByClassID");
            mainObj.put("class_id", classObject.getId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSectionResponse> myCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            myCall.enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSectionResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                                    // A class with no sections leaves the list null, so the chain
                                    // cannot go past the section picker until another class is
                                    // chosen.
                                    sectionDataList = commonResponse.getData();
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
     * Loads the classes for the stored school and the chosen session. The session must already be
     * set, as the session picker ensures before calling this.
     */
    private void callWebServiceForGetClassList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "GetClassListBySessionID");
            mainObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            mainObj.put("fld_session_id", sessionObject.getId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsClassResponse> myCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            myCall.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsClassResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                                    // When a session has no classes the list stays null, and the
                                    // class picker only shows "No data Found".
                                    classDataList = commonResponse.getData();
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
     * Loads the session list for the stored school. It runs from onCreate and again when the
     * session picker is tapped with no list loaded, and it needs no earlier selection.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "GetSessionList");
            // The school code is the only filter, so every session of the school is offered.
            mainObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherComplaintsSessionResponse> myCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            myCall.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSessionResponse commonResponse = response.body();
                            if (commonResponse != null) {
                                if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                                    // An empty reply leaves the list null, and the session dialog
                                    // reports no data and fetches it again when tapped.
                                    sessionDataList = commonResponse.getData();
                                }
                            }
                        }
                    }
                }

                // On failure the list stays null, and tapping the session picker fetches it again.
                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Exceptions here are printed. The list stays null, which also lets a later tap on the
            // session picker retry the fetch.
            e.printStackTrace();
        }
    }
}
