/*
 * Builds a form for a school administrator to add a learning content package from six pickers
 * (session, class, section, subject, medium, status) and a typed content name, then posts them as
 * one request. The pickers form a chain: onCreate loads the session list, and picking an entry in
 * one dialog clears every picker below it and asks the server for the next list, so choices are
 * made top to bottom. Each lookup is a Retrofit call built from a JSONObject turned into a map and
 * sent asynchronously behind a progress dialog. Its result lands in a list field that the matching
 * picker reads later. submit checks that every choice is made before sending, and the activity
 * closes only when the server answers with the expected success text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.lms;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.complaints.SAMasterSubjectDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSMediumAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.complaints.SAMasterSubjectDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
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
 * Handles every click on the screen itself. Each picker keeps two fields: a list of options, which
 * is null until loaded or after being cleared, and the chosen entry, which is null until picked.
 */
public class SAAddLMSPackageActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Set to the activity itself in initView and used for toasts, dialogs, preferences and
     * adapters, so initView has to run before any request or dialog is made.
     */
    private Context mContext;
    /**
     * Options for the session picker. Only callWebServiceForGetSession fills it, and no other
     * picker clears it, because session is the top of the chain.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * Options for the class picker. They are loaded after a session is picked and set back to null
     * whenever a new session is picked.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    /**
     * The chosen session. Its id is sent with the class list, subject list and final add requests.
     */
    private TeacherComplaintsSessionResponse.Datum sessionObject;
    /**
     * The chosen class. Its id is sent with the section, subject and add requests, and it is
     * cleared when a new session is picked.
     */
    private TeacherComplaintsClassResponse.Datum classObject;
    /**
     * Options for the section picker. They are loaded after a class is picked and cleared when the
     * session or class changes.
     */
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    /**
     * The chosen section. Its id goes into the subject list request and the add request.
     */
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    /**
     * These labels act as picker buttons. Each shows the chosen item's name, or its "Select ..."
     * placeholder after a choice higher up resets it.
     */
    private AppCompatTextView txtSelectAcademicSession, txtSelectClass, txtSelectSection, txtSelectSubject, txtSelectMedium, txtSelectStatus;
    /**
     * Free text sent, trimmed, as package_name. It must not be blank after trimming.
     */
    private AppCompatEditText edtContentName;
    /**
     * The chosen medium. It is cleared when the session, class, section or subject changes.
     */
    private TeacherLMSMediumResponse.Datum mediumObject;
    /**
     * Options for the medium picker. They are loaded after a subject is picked, by a request that
     * carries no earlier selection.
     */
    private List<TeacherLMSMediumResponse.Datum> mediumDataList;
    /**
     * Options for the subject picker. They are loaded with the session, class, section and school
     * ids once a section is picked.
     */
    private List<SAMasterSubjectDropDownResponse.Datum> subjectDataList;
    /**
     * The chosen subject. It is cleared when the session, class or section changes.
     */
    private SAMasterSubjectDropDownResponse.Datum subjectObject;
    /**
     * The chosen status. Its status code, not an id, is sent as ddlStatus, and any change higher
     * in the chain clears it.
     */
    private TeacherLMSStatusResponse.Datum statusObject;
    /**
     * Options for the status picker. They are loaded after a medium is picked, by a request that
     * carries no earlier selection.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * The order matters: views and mContext must exist before listeners are attached, and before
     * the session request reads preferences and shows its progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_add_lms_package);
        initView();
        addEventListeners();
        // Only the session list is loaded up front. Every other list waits for the choice above
        // it.
        callWebServiceForGetSession();

    }

    /**
     * Wraps the base context with ViewPump, so that layout inflation in this activity passes
     * through the interceptors set up for ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds every field from activity_teacher_add_lms_package. An id missing from that layout
     * would leave its field null, and addEventListeners would then throw on it.
     */
    private void initView() {
        mContext = this;
//        app bar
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
     * Routes every clickable view to onClick. It runs after initView so that none of these fields
     * is still null.
     */
    private void addEventListeners() {
//        app bar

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
    public void onClick(View v) {
        // Branches on the clicked view's id. Back and cancel both close the form without sending
        // anything, and each label opens its own picker dialog.
        switch (v.getId()) {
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
            case R.id.txtSelectSubject:
                showSubjectDialog();
                break;
            case R.id.txtSelectMedium:
                showMediumDialog();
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
     * Checks the fields in the screen's top-to-bottom order and reports only the first one
     * missing. For example, with session and class picked but no section, the user sees "Please
     * select section" even if every field below is also empty. The content name is checked between
     * medium and status, matching its place on screen. The add request is built only when all
     * seven checks pass and a network is available.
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
        } else if (TextUtils.isEmpty(edtContentName.getText().toString().trim())) {
            CommonUtils.showToast(mContext, "Please enter content name");
        } else if (statusObject == null) {
            CommonUtils.showToast(mContext, "Please select status");
        } else {
            // Without a connection nothing is sent, and the form keeps all its values.
            if (CommonUtils.isNetworkAvailable(mContext)) {
                try {

                    // The server picks its operation from FunctionName. The other keys carry the
                    // chosen ids, the trimmed name, and the staff and school values read from
                    // stored preferences.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "ADD_LMS_STAFF");
                    jsonObject.put("device_platform", "App");

                    // Status is the only picker whose code, rather than its id, is sent.
                    jsonObject.put("ddlStatus", statusObject.getStatusCode());
                    jsonObject.put("package_name", edtContentName.getText().toString().trim());
                    jsonObject.put("medium_id", mediumObject.getId());
                    jsonObject.put("fld_subject_id", subjectObject.getId());
                    jsonObject.put("fld_section_id", sectionObject.getId());
                    jsonObject.put("fld_class_id", classObject.getId());
                    jsonObject.put("fld_session_id", sessionObject.getId());
                    jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));


                    // An exception while building the object is caught below and only logged, so
                    // in that case no request goes out and the form stays as it is.
                    callWebServiceForAddLMSStaff(jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            }

        }
    }

    /**
     * Sends the package as the map produced by ConvertJsonToMap and handles the answer in the
     * callbacks. The form stays untouched until one of them runs.
     */
    private void callWebServiceForAddLMSStaff(JSONObject jsonObject) {
        try {
            // The progress dialog is indeterminate and covers the form while the call runs. Both
            // callbacks dismiss it before anything else.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherAddLMSStaffListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherAddLMSStaffResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<TeacherAddLMSStaffResponse> call, @NonNull Response<TeacherAddLMSStaffResponse> response) {
                            // The isShowing check keeps a dialog that is already gone from being
                            // dismissed a second time.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A non-200 answer dismisses the loading dialog and shows the generic
                            // error. The form stays open with its values.
                            if (response.code() == 200) {
                                // A 200 answer with no body shows no message at all and leaves the
                                // form open.
                                if (response.body() != null) {
                                    TeacherAddLMSStaffResponse responseBody = response.body();
                                    if (responseBody != null) {
                                        // Success is decided by the text in data, not by a flag.
                                        // Only "Package created Successfully." in any letter case
                                        // closes the form; for example, "PACKAGE CREATED
                                        // SUCCESSFULLY." also passes, while any other text shows
                                        // the generic error and keeps the form open. The toast
                                        // shows the server's own wording.
                                        if (responseBody.getData().equalsIgnoreCase("Package created Successfully.")) {
                                            CommonUtils.showToast(mContext, responseBody.getData());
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

                        @Override
                        public void onFailure(@NonNull Call<TeacherAddLMSStaffResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A network failure is logged and the generic error is shown. The form
                            // stays open with its values.
                            CommonUtils.showToast(mContext, "Something went wrong please try again.");
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other five pickers, it builds a one-off dialog from dialog_common_listing, fills
     * its list with an adapter over the loaded options, and waits for the adapter's callback. A
     * missing or empty list means no status data has arrived for the current medium, so only a
     * toast appears.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the layout's own background and shape show.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dimAmount of 0.7 darkens the screen behind the dialog by 70 percent. It takes
            // effect through FLAG_DIM_BEHIND on the next line.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // Pressing back or tapping outside closes the dialog without a pick, so the previous
            // choice and the lists below it stay as they were.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter hands back the tapped item as an Object. The cast below relies on the
            // adapter passing items from this same list.
            recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // Status is the last link in the chain, so picking it clears nothing and
                    // starts no request.
                    statusObject = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();

                    txtSelectStatus.setText(statusObject.getStatusName());
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");

        }
    }


    /**
     * Opens the medium picker. A medium pick invalidates only the status below it.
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
                public void callBack(Object object) {
                    mediumObject = (TeacherLMSMediumResponse.Datum) object;
                    dialogCourse.dismiss();

                    txtSelectMedium.setText(mediumObject.getMediumName());
                    // Status is cleared before its list is fetched, so its picker shows "No data
                    // Found" until the request returns. It keeps doing so if the answer is empty
                    // or the call fails.
                    statusObject = null;
                    statusDataList = null;
                    txtSelectStatus.setText("Select Status");
                    callWebServiceForGetStatusList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");

        }
    }

    /**
     * Opens the subject picker. A subject pick invalidates medium and status.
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
            recyclerView.setAdapter(new SAMasterSubjectDropDownAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    subjectObject = (SAMasterSubjectDropDownResponse.Datum) object;
                    dialogCourse.dismiss();

                    txtSelectSubject.setText(subjectObject.getSubjectName());
                    // Clears status and medium, the two pickers below subject, then loads medium
                    // options. Status options come only after a medium is picked.
                    statusObject = null;
                    statusDataList = null;
                    txtSelectStatus.setText("Select Status");
                    mediumObject = null;
                    mediumDataList = null;
                    txtSelectMedium.setText("Select Medium");
                    callWebServiceForGetMediumList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");

        }
    }

    /**
     * Opens the section picker. A section pick invalidates subject, medium and status.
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
                public void callBack(Object object) {
                    sectionObject = (TeacherComplaintsSectionResponse.Datum) object;
                    dialogCourse.dismiss();

                    txtSelectSection.setText(sectionObject.getSectionName());
                    // Clears status, medium and subject, then loads subjects for the chosen
                    // session, class and section.
                    statusObject = null;
                    statusDataList = null;
                    txtSelectStatus.setText("Select Status");
                    mediumObject = null;
                    mediumDataList = null;
                    txtSelectMedium.setText("Select Medium");
                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    // By this point the session and class are set, because a section list only
                    // exists after both were picked. callWebServiceForGetSubjectList reads all
                    // three ids.
                    callWebServiceForGetSubjectList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");

        }
    }

    /**
     * Opens the class picker. A class pick invalidates the four pickers below it.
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
                public void callBack(Object object) {
                    classObject = (TeacherComplaintsClassResponse.Datum) object;
                    dialogCourse.dismiss();

                    txtSelectClass.setText(classObject.getClassName());
                    // Clears status, medium, subject and section, then loads sections for the new
                    // class.
                    statusObject = null;
                    statusDataList = null;
                    txtSelectStatus.setText("Select Status");
                    mediumObject = null;
                    mediumDataList = null;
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
     * Opens the session picker. A session pick invalidates every other picker.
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
                public void callBack(Object object) {
                    sessionObject = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();

                    txtSelectAcademicSession.setText(sessionObject.getSessionYearName());
                    // Clears all five pickers below session, then loads the classes for the chosen
                    // session.
                    statusObject = null;
                    statusDataList = null;
                    txtSelectStatus.setText("Select Status");
                    mediumObject = null;
                    mediumDataList = null;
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
                    callWebServiceForGetClassList();
                }
            }));
        } else {
            // An empty or missing session list means the load in onCreate returned nothing usable.
            CommonUtils.showToast(mContext, "No data Found");
            callWebServiceForGetSession();
        }
    }


    /**
     * Loads status options. The request carries only FunctionName, so the result does not depend
     * on earlier choices, though only a medium pick calls it.
     */
    private void callWebServiceForGetStatusList() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            // This dialog blocks the form until the status answer or failure arrives.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherLMSStatusResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<TeacherLMSStatusResponse> call, @NonNull Response<TeacherLMSStatusResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherLMSStatusResponse responseBody = response.body();
                                    if (responseBody != null) {
                                        // An empty or missing data list leaves the field
                                        // untouched. After the reset in showMediumDialog that
                                        // value is null, so the status picker shows "No data
                                        // Found".
                                        if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                            statusDataList = responseBody.getData();
                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherLMSStatusResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed request is only logged. The status list then stays null
                            // until another medium is picked.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads medium options. Like the status request, it sends only FunctionName.
     */
    private void callWebServiceForGetMediumList() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_LANGUAGE_MEDIUM");

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherLMSMediumListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherLMSMediumResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<TeacherLMSMediumResponse> call, @NonNull Response<TeacherLMSMediumResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherLMSMediumResponse responseBody = response.body();
                                    if (responseBody != null) {
                                        // With empty data the field keeps the null set by the
                                        // subject, section, class or session reset, so the medium
                                        // picker shows "No data Found".
                                        if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                            mediumDataList = responseBody.getData();
                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherLMSMediumResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed request is only logged. The medium list stays null until
                            // another subject is picked.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs sessionObject, classObject and sectionObject to be non-null. This holds because only a
     * section pick calls it, and that picker opens only after a class and a session were picked.
     */
    private void callWebServiceForGetSubjectList() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "MasterLoadSubjectClassidSchooladmin");
            jsonObject.put("Session_id", sessionObject.getId());
            jsonObject.put("Class_id", classObject.getId());
            jsonObject.put("Section_id", sectionObject.getId());
            // The school is read from stored preferences, not from any picker.
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMasterSubjectDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMasterSubjectDropDownResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<SAMasterSubjectDropDownResponse> call, @NonNull Response<SAMasterSubjectDropDownResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMasterSubjectDropDownResponse responseBody = response.body();
                                    if (responseBody != null) {
                                        if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                            // An empty answer leaves the list null after the reset
                                            // in showSectionDialog, so the subject picker shows
                                            // "No data Found".
                                            subjectDataList = responseBody.getData();
                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SAMasterSubjectDropDownResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed request is only logged. The subject list stays null until
                            // another section is picked.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads sections for the chosen class. Only the class id is sent, not the school or session.
     */
    private void callWebServiceForGetSectionList() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classObject.getId());


            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsSectionResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<TeacherComplaintsSectionResponse> call, @NonNull Response<TeacherComplaintsSectionResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherComplaintsSectionResponse responseBody = response.body();
                                    if (responseBody != null) {
                                        if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                            // An empty answer leaves the list null after the reset
                                            // in showClassDialog, so the section picker shows "No
                                            // data Found".
                                            sectionDataList = responseBody.getData();
                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherComplaintsSectionResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed request is only logged. The section list stays null until
                            // another class is picked.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads classes for the chosen session within the stored school. It needs sessionObject to be
     * set, which holds because only a session pick calls it.
     */
    private void callWebServiceForGetClassList() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionObject.getId());


            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsClassResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<TeacherComplaintsClassResponse> call, @NonNull Response<TeacherComplaintsClassResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherComplaintsClassResponse responseBody = response.body();
                                    if (responseBody != null) {
                                        if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                            // An empty answer leaves the list null after the reset
                                            // in showSessionDialog, so the class picker shows "No
                                            // data Found".
                                            classDataList = responseBody.getData();
                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherComplaintsClassResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed request is only logged. The class list stays null until
                            // another session is picked.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the academic sessions for the stored school code. It is the only lookup not started by
     * a pick: onCreate runs it, and so does an empty session picker.
     */
    private void callWebServiceForGetSession() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The progress dialog blocks the form from the start, so no picker can be opened
            // before this first answer or failure.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherComplaintsSessionResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<TeacherComplaintsSessionResponse> call, @NonNull Response<TeacherComplaintsSessionResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherComplaintsSessionResponse responseBody = response.body();
                                    if (responseBody != null) {
                                        if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                            // No other code sets this list, so after a failed or
                                            // empty answer the session picker shows "No data
                                            // Found" and fetches it again when tapped.
                                            sessionDataList = responseBody.getData();
                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherComplaintsSessionResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failure is only logged, and the session list stays null.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
