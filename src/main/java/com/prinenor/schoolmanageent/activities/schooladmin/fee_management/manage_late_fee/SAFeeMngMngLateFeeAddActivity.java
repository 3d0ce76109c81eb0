/*
 * Lets a school admin add a late fee, or update an existing one, for one class in one academic
 * session. On start it loads the session list. In edit mode it also fetches the stored record by
 * id, pre-fills the form and loads the classes for that record's session. Picking a session from
 * its dialog clears the chosen class and fetches that session's classes, which feed the class
 * dialog. Submitting checks the selections and text fields, builds a JSON payload, converts it to
 * a map and sends an insert or an update request. All requests are asynchronous Retrofit calls
 * whose callbacks write into the shared fields: sessionId, classId and the two lists.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_late_fee;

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
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_late_fee.SAFeeMngLateFeeAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_late_fee.SAFeeMngLateFeeAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_late_fee.SAFeeMngLateFeeUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_late_fee.SAFeeMngLateFeeViewSingleResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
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
 * One screen serves both add and edit modes, chosen by the "isEdit" intent extra; implementing
 * View.OnClickListener lets one onClick method handle every tappable view.
 */
public class SAFeeMngMngLateFeeAddActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Read from the "isEdit" extra and false when absent. It sets the toolbar title and button
     * label, decides whether the stored record is fetched, and decides which request submit sends.
     */
    private boolean isEdit;
    /**
     * Intent extra key under which the caller passes the Serializable row being edited; the screen
     * reads the row's id, session name and class name from it in edit mode only.
     */
    public static final String PREVIOUS_LATE_FEE_OBJECT = "PREVIOUS_LATE_FEE_OBJECT";
    /**
     * Stays null in add mode or when the extra is absent; only edit-mode code reads it, to get
     * LateFee_id and the display names.
     */
    private SAFeeMngLateFeeAllResponse.Datum previousSingleObject;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatEditText edtDescription;
    private AppCompatEditText edtLateFeeAmount;
    private AppCompatButton  btnAdd;
    private AppCompatButton  btnCancel;

    /**
     * The selected ids are kept as text because they go straight into the request payloads and
     * submit's emptiness checks; they are null until chosen in a dialog or filled from the fetched
     * record.
     */
    private String sessionId;
    private String sessionName;
    private String classId;
    private String className;
    /**
     * Filled by the web service callbacks only when a response carries at least one item; while
     * null, the matching dialog shows "No data Found" instead of opening.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;

    /**
     * initView must run before addEventListeners because the listeners attach to the views it
     * looks up; in edit mode initView has already started the single-view request, so it runs
     * alongside the session request, and each dismisses its own progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_fee_mag_mng_late_fee_add_fee);
        initView();
        addEventListeners();
        callWebServiceForGetAllSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // initialise the ui variable
    private void initView() {
        mContext = this;

        // If reading the extras throws, the stack trace is printed and each field keeps whatever
        // was assigned before the failure, with isEdit defaulting to false.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObject = (SAFeeMngLateFeeAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_LATE_FEE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initialise the views
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        edtDescription = findViewById(R.id.edtDescription);
        edtLateFeeAmount = findViewById(R.id.edtLateFeeAmount);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // The views are looked up before this point because the single-view callback writes into
        // them; the fetch needs previousSingleObject to hold the record being edited.
        if (isEdit) {
            txtToolbarTitle.setText("Update Late Fee's");
            btnAdd.setText("UPDATE");

            // call the api end point for get single view by id
            callWebServiceForGetSingleView();
        } else {
            txtToolbarTitle.setText("Add Late Fee's");
            btnAdd.setText("ADD");
        }

    }

    // add all listeners here
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; Cancel and the back arrow both just finish the
        // activity without saving.
        switch (view.getId()) {
            case R.id.btnAdd:
                // validate and submit the form
                submit();
                break;

            case R.id.btnCancel:
                // go back
                finish();
                break;

            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectAcademicSession:
                // show dialog
                showSessionDialog();
                break;

            case R.id.txtSelectClass:
                // show dialog
                showClassDialog();
                break;
        }
    }

    // validate the add or update form and submit
    private void submit() {

        // Checks run in a fixed order: session, class, description, amount, then network. The
        // first failure shows one toast and returns, so the user sees one message at a time.
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }

        if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }

        // Both inputs are trimmed first, so "  Late fine  " is sent as "Late fine", and a field
        // holding only spaces counts as empty.
        String desc = edtDescription.getText().toString().trim();
        String amount = edtLateFeeAmount.getText().toString().trim();

        if (TextUtils.isEmpty(desc)) {
            CommonUtils.showToast(mContext, "Please enter late fee description");
            return;
        }

        // The amount is checked only for being non-empty; it is sent as the trimmed text without
        // any numeric parsing here.
        if (TextUtils.isEmpty(amount)) {
            CommonUtils.showToast(mContext, "Please enter late fee amount");
            return;
        }

        // The network check comes after field validation, so an offline user still gets the form
        // messages first.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // The update payload differs from the add payload only in FunctionName and the extra
        // LateFee_id taken from the row passed in.
        if (isEdit) {
            // call update api service

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateLateFeeSchoolAdmin"); // hardcoded
                jsonObject.put("User_Plateform", "App"); // hardcoded
                jsonObject.put("LateFee_id", previousSingleObject.getId());
                jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("Session_id", sessionId);
                jsonObject.put("Class_id", classId);
                jsonObject.put("fld_desc", desc);
                jsonObject.put("fld_amount", amount);
                callWebServiceForUpdateLateFees(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // call add api service

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "InsertLateFeeSchoolAdmin"); // hardcoded
                jsonObject.put("User_Plateform", "App"); // hardcoded
                jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("Session_id", sessionId);
                jsonObject.put("Class_id", classId);
                jsonObject.put("fld_desc", desc);
                jsonObject.put("fld_amount", amount);
                callWebServiceForAddLateFees(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    // call the webservice to update late fees
    private void callWebServiceForUpdateLateFees(JSONObject jsonObject) {
        // Shows an indeterminate progress dialog, sends the map form of the JSON through the
        // shared Retrofit instance, and dismisses the dialog in both the response and failure
        // callbacks.
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            //Creating an object of our api interface
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            //Defining the method
            Call<SAFeeMngLateFeeUpdateResponse> call = api.schoolAdminFeeMngMngLateUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            //Calling the method
            call.enqueue(new Callback<SAFeeMngLateFeeUpdateResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngLateFeeUpdateResponse> call, Response<SAFeeMngLateFeeUpdateResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 with a body is handled; any other status just dismisses the
                    // dialog, with no message to the user.
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            SAFeeMngLateFeeUpdateResponse updateResponse = response.body();

                            if (null != updateResponse) {
                                // Success is detected by comparing the success message to
                                // "Updated" ignoring case; the server text in getData is shown as
                                // a toast either way, but only success closes the screen.
                                if (updateResponse.getSuccessMessage().equalsIgnoreCase("Updated")) {

                                    CommonUtils.showToast(mContext, updateResponse.getData());

                                    finish();

                                } else {
                                    CommonUtils.showToast(mContext, updateResponse.getData());
                                }
                            }

                        }
                    }

                }

                @Override
                public void onFailure(Call<SAFeeMngLateFeeUpdateResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A transport failure is only logged; the form stays filled so the user can
                    // press the button again.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // call the webservice to add late fees
    private void callWebServiceForAddLateFees(JSONObject jsonObject) {
        // Same flow as the update call, with the insert endpoint and its response type.
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            //Creating an object of our api interface
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            //Defining the method
            Call<SAFeeMngLateFeeAddResponse> call = api.schoolAdminFeeMngMngLateAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            //Calling the method
            call.enqueue(new Callback<SAFeeMngLateFeeAddResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngLateFeeAddResponse> call, Response<SAFeeMngLateFeeAddResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (null != response.body()) {
                            SAFeeMngLateFeeAddResponse addResponse = response.body();

                            if (null != addResponse) {
                                // An insert counts as successful only when the success message
                                // equals "inserted" ignoring case; for example, "INSERTED" closes
                                // the screen and any other text leaves the form open with the
                                // server's text shown.
                                if (addResponse.getSuccessMessage().equalsIgnoreCase("inserted")) {

                                    CommonUtils.showToast(mContext, addResponse.getData());

                                    finish();

                                } else {
                                    CommonUtils.showToast(mContext, addResponse.getData());
                                }
                            }

                        }
                    }

                }

                @Override
                public void onFailure(Call<SAFeeMngLateFeeAddResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // display the list of class
    private void showClassDialog() {
        // The class list exists only after a session has been picked, or after the edit record
        // loaded, and its response arrived with items; tapping earlier shows "No data Found".
        if (null == classDataList || classDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the activity behind the dialog to 70 percent; the dim amount has effect only
            // with FLAG_DIM_BEHIND, added on the next line.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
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

            // The adapter returns the tapped row as a plain Object, so the cast must match the
            // element type of classDataList handed to it.
            TeacherComplaintsClassAdapter adapter = new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsClassResponse.Datum data = (TeacherComplaintsClassResponse.Datum) object;

                    // The dialog closes first, then the chosen id and name are stored and shown;
                    // classId set here is what submit checks and sends.
                    dialogCourse.dismiss();

                    classId = String.valueOf(data.getId());
                    className = String.valueOf(data.getClassName());
                    txtSelectClass.setText(className);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    // display the list of session
    private void showSessionDialog() {
        // Sessions come from the request started in onCreate; until its response arrives with
        // items, this only shows a toast.
        if (null == sessionDataList || sessionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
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

            // Same picker dialog as for classes, bound to the session list through the session
            // adapter.
            TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum data = (TeacherComplaintsSessionResponse.Datum) object;

                    dialogCourse.dismiss();

                    sessionId = String.valueOf(data.getId());
                    sessionName = String.valueOf(data.getSessionYearName());
                    txtSelectAcademicSession.setText(sessionName);

                    // a new session invalidates the selected class
                    classId = null;
                    className = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");
                    callWebServiceForGetClassList();
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    // call the webservice to get single view data
    private void callWebServiceForGetSingleView() {
        // The request carries only the function name and the record id, with no school id.
        // previousSingleObject must be non-null here; otherwise the exception is caught, printed,
        // and the form stays blank.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewByidLateFeeSchoolAdmin");
            jsonObject.put("LateFee_id", previousSingleObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            //Creating an object of our api interface
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            //Defining the method
            Call<SAFeeMngLateFeeViewSingleResponse> call = api.schoolAdminFeeMngMngLateViewSingleRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            //Calling the method
            call.enqueue(new Callback<SAFeeMngLateFeeViewSingleResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngLateFeeViewSingleResponse> call, Response<SAFeeMngLateFeeViewSingleResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // The form is filled only when the status is 200 and both the body and its
                    // data object are present; any other outcome leaves the form empty while
                    // keeping the edit title and button.
                    if (response.code() == 200) {
                        if (null != response.body()) {
                            SAFeeMngLateFeeViewSingleResponse singleViewResponse = response.body();

                            if (null != singleViewResponse) {

                                SAFeeMngLateFeeViewSingleResponse.Data singleViewData = singleViewResponse.getData();

                                if (null != singleViewData) {
                                    // display the details to update
                                    showSingleViewData(singleViewData);
                                }

                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<SAFeeMngLateFeeViewSingleResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // fill the form with the fetched late fee details for updating
    private void showSingleViewData(SAFeeMngLateFeeViewSingleResponse.Data singleViewData) {
        // The ids come from the fetched record, while the display names come from the row passed
        // in the intent. Any exception, such as a null id on toString, is printed and leaves the
        // later fields unfilled.
        try {
            sessionId = singleViewData.getFldSessionId().toString();
            sessionName = previousSingleObject.getSessionYearName();
            classId = singleViewData.getFldClassId().toString();
            className = previousSingleObject.getClassName();

            txtSelectAcademicSession.setText(sessionName);
            txtSelectClass.setText(className);

            // String.valueOf turns the fetched amount into text for the edit field.
            edtLateFeeAmount.setText(String.valueOf(singleViewData.getFldAmount()));
            edtDescription.setText(singleViewData.getFldDesc());

            // get class list for the selected session
            callWebServiceForGetClassList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // get the list of class
    private void callWebServiceForGetClassList() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            //Creating an object of our api interface
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            //Defining the method
            Call<TeacherComplaintsClassResponse> call = api.teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            //Calling the method
            call.enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (null != response.body()) {
                            TeacherComplaintsClassResponse classResponse = response.body();

                            if (null != classResponse) {

                                // The list is replaced only by a non-empty result; an empty or
                                // missing list keeps the previous value, which is null right after
                                // a session change.
                                if (null != classResponse.getData() && classResponse.getData().size() > 0) {
                                    classDataList = classResponse.getData();
                                }

                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // get the list of all session
    private void callWebServiceForGetAllSession() {
        // Called once from onCreate; the result is kept in sessionDataList for the session dialog,
        // and nothing is fetched again later in this screen.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            //Creating an object of our api interface
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);

            //Defining the method
            Call<TeacherComplaintsSessionResponse> call = api.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            //Calling the method
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (null != response.body()) {
                            TeacherComplaintsSessionResponse sessionResponse = response.body();

                            if (null != sessionResponse) {

                                // As with classes, only a non-empty list is stored, so with no
                                // sessions on the server the session dialog keeps showing "No data
                                // Found".
                                if (null != sessionResponse.getData() && sessionResponse.getData().size() > 0) {
                                    sessionDataList = sessionResponse.getData();
                                }

                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure is only logged, and since this method has no other caller, the
                    // session list stays empty until the screen is opened again.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
