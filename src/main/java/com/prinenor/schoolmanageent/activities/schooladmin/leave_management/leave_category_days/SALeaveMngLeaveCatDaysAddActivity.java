/*
 * Presents a form that assigns a number of leave days to a user roll, a session, a leave category
 * and a status, then posts it to the school management API. onCreate builds the views, routes all
 * clicks to one listener, and starts three asynchronous requests for the session, status and roll
 * lists. The leave-name list loads only after a session is picked, because that request carries
 * the chosen session id. Each picker dialog writes an id and a name into shared String fields, and
 * submit later validates those fields in a fixed order before it builds the JSON request. In edit
 * mode the fields are prefilled from a serialized record passed in the intent.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category_days;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDaysLeaveNameDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDaysUserRollDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.UserRollListAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCategoryDaysAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCategoryDaysAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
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
 * One Activity is both the screen and the single click listener. onClick dispatches on view id to
 * the pickers, submit, or finish.
 */
public class SALeaveMngLeaveCatDaysAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity. It serves as the context for toasts, dialogs, progress dialogs and the
     * school-code preference lookup. It is assigned in initView, so initView must run before any
     * request method.
     */
    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectRoll;
    private AppCompatTextView txtSelectSession;
    private AppCompatTextView txtSelectLeaveName;
    private AppCompatEditText edtEnterLeaveDays;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * Set from the "isEdit" extra and defaults to false. It chooses the title, the button text,
     * and whether the form is prefilled from previousSingleObj.
     */
    private boolean isEdit;
    /**
     * Intent extra key under which callers must put a serialized
     * SALeaveMngLeaveCategoryDaysAllResponse.Datum when opening the screen for editing.
     */
    public static final String PREVIOUS_CAT_DAYS_OBJECT = "PREVIOUS_CAT_DAYS_OBJECT";
    /**
     * The record being edited. It stays null when the extra is absent, for example in add mode.
     */
    private SALeaveMngLeaveCategoryDaysAllResponse.Datum previousSingleObj;

    /**
     * Current selections. An id that is null or empty means nothing is chosen, and submit checks
     * the ids with TextUtils.isEmpty, which treats null and "" alike. The names are kept only to
     * show the choice in the matching text view.
     */
    private String rollId, rollName, sessionId, sessionName, leaveCatId, leaveCatName, statusId, statusName;
    /**
     * Dropdown sources. Each stays null until its request returns a non-empty list. Every picker
     * refuses to open and toasts "No data Found" while its list is null or empty.
     */
    private List<UserRollListAllResponse.Datum> userRollDataList;
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<SALeaveMngLeaveCatDropDownResponse.Datum> leaveNameDataList;
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_leave_mng_leave_cat_days_add);
        // Order matters here. initView must come first because addEventListeners needs the views,
        // and the request methods need mContext for their progress dialogs and for the school
        // code.
        initView();
        addEventListeners();
        // These three calls are enqueued back to back and run concurrently. Each one shows its own
        // loading dialog and dismisses only that dialog when it completes or fails.
        callWebServiceForGetAllSession();
        callWebServiceForGetStatusList();
        callWebServiceForGetAllRole();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;

        // Extras are read inside a try, so a wrong type under the key is only logged and leaves
        // the defaults: isEdit false, previousSingleObj null.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SALeaveMngLeaveCategoryDaysAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CAT_DAYS_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        txtSelectRoll = (AppCompatTextView) findViewById(R.id.txtSelectRoll);
        txtSelectSession = (AppCompatTextView) findViewById(R.id.txtSelectSession);
        txtSelectLeaveName = (AppCompatTextView) findViewById(R.id.txtSelectLeaveName);
        edtEnterLeaveDays = (AppCompatEditText) findViewById(R.id.edtEnterLeaveDays);
        txtSelectStatus = (AppCompatTextView) findViewById(R.id.txtSelectStatus);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);

        // Edit mode copies each field of the stored record into both the visible text and the
        // id/name fields. The form then passes validation even if the user changes nothing.
        if (isEdit) {
            txtToolbarTitle.setText("Update Leave Days");
            btnAdd.setText("UPDATE");
            // One try covers every prefill step. The first exception, such as a null
            // previousSingleObj or a null getLeaveDays(), stops all remaining assignments and
            // leaves those ids unset.
            try {
                txtSelectRoll.setText(previousSingleObj.getUserRollName());
                txtSelectSession.setText(previousSingleObj.getSessionYearName());
                txtSelectLeaveName.setText(previousSingleObj.getLeaveCategoryName());
                txtSelectStatus.setText(previousSingleObj.getLeaveStatus());
                edtEnterLeaveDays.setText(previousSingleObj.getLeaveDays().toString());

                rollId = String.valueOf(previousSingleObj.getUserRollCode());
                rollName = previousSingleObj.getUserRollName();
                sessionId = String.valueOf(previousSingleObj.getSessionYearId());
                sessionName = previousSingleObj.getSessionYearName();
                leaveCatId = String.valueOf(previousSingleObj.getLeaveCatID());
                leaveCatName = previousSingleObj.getLeaveCategoryName();
                // Maps the stored status text to an id. "Active" in any letter case gives "1" and
                // any other text gives "2". For example, "active" becomes "1" and "Inactive"
                // becomes "2".
                statusId = previousSingleObj.getLeaveStatus().equalsIgnoreCase("Active") ? "1" : "2";
                statusName = previousSingleObj.getLeaveStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            txtToolbarTitle.setText("Add Leave Days");
            btnAdd.setText("ADD");
        }
    }

    /**
     * Every interactive view reports to this activity's onClick. A new clickable view needs both a
     * line here and a case there.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectRoll.setOnClickListener(this);
        txtSelectSession.setOnClickListener(this);
        txtSelectLeaveName.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The back arrow and Cancel both close the screen
        // without saving anything.
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
            case R.id.txtSelectRoll: {
                showUserRollDialog();
                break;
            }
            case R.id.txtSelectSession: {
                showSessionDialog();
                break;
            }
            case R.id.txtSelectLeaveName: {
                showLeaveNameDialog();
                break;
            }
            case R.id.txtSelectStatus: {
                showStatusDialog();
                break;
            }
            case R.id.btnAdd: {
                submit();
                break;
            }
            case R.id.btnCancel: {
                finish();
                break;
            }
        }
    }

    private void submit() {
        // The text is trimmed, so a field holding only spaces counts as empty. No numeric check is
        // made, and any non-blank text is sent as the leave days.
        String days = edtEnterLeaveDays.getText().toString().trim();

        // The checks stop at the first failure, so the user sees one toast at a time. For example,
        // with roll and session chosen but no leave name and no days, only "Please select leave
        // category name" appears. The network check comes last, so input problems are reported
        // even when offline.
        if (TextUtils.isEmpty(rollId)) {
            CommonUtils.showToast(mContext, "Please select roll");
        } else if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(leaveCatId)) {
            CommonUtils.showToast(mContext, "Please select leave category name");
        } else if (TextUtils.isEmpty(days)) {
            CommonUtils.showToast(mContext, "Please enter leave days");
        } else if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
        } else if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        } else {
            if (!isEdit) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // FunctionName selects the server operation. The school id comes from saved
                    // preferences rather than from the form, and the days value is sent exactly as
                    // typed.
                    jsonObject.put("FunctionName", "AddLeaveCategoryDaysInSchoolAdmin");
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    jsonObject.put("User_UserRoll", rollId);
                    jsonObject.put("fld_session_id", sessionId);
                    jsonObject.put("Leave_Cat_ID", leaveCatId);
                    jsonObject.put("txtTotalLeave", days);
                    jsonObject.put("ddlStatus", statusId);
                    callWebServiceForAddLeaveCatDays(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts the JSON to a map via ConvertJsonToMap and enqueues the add request behind a
     * blocking loading dialog. Success is recognised only by the exact reply text "Successfully
     * Inserted", ignoring case. In that case the text is toasted and the screen closes. Any other
     * reply text is toasted and the form stays open. Non-200 responses and network failures only
     * dismiss the dialog, with no message to the user.
     */
    private void callWebServiceForAddLeaveCatDays(JSONObject jsonObject) {
        try {
            // The dialog is a local variable captured by the anonymous callback. Each callback
            // path dismisses it only if it is still showing.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SALeaveMngLeaveCategoryDaysAddResponse> mCall = mInterface.schoolAdminLeaveMngLeaveCategoryDaysAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<SALeaveMngLeaveCategoryDaysAddResponse>() {
                @Override
                public void onResponse(final Call<SALeaveMngLeaveCategoryDaysAddResponse> call, final Response<SALeaveMngLeaveCategoryDaysAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 is handled. Any other status code falls through silently after
                    // the dialog is dismissed.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SALeaveMngLeaveCategoryDaysAddResponse mResponse = response.body();
                            if (mResponse != null) {
                                // Here getData() is the server's plain reply text, not a list, and
                                // it is compared against a fixed literal.
                                if (mResponse.getData().equalsIgnoreCase("Successfully Inserted")) {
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
                public void onFailure(final Call<SALeaveMngLeaveCategoryDaysAddResponse> call, final Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed call is only logged. The form remains as it was, so the user can
                    // press the button again.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the status picker on the shared list layout. The window background is made transparent
     * so the layout's own shape shows. The picker opens only after the status request has stored a
     * non-empty list.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the content behind the dialog to 0.7, on a scale where 0 leaves it untouched
            // and 1 makes it fully dark. The dim takes effect together with the FLAG_DIM_BEHIND
            // flag added next.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            // Tapping outside or pressing back closes the dialog without changing the current
            // selection.
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The callback casts the object it receives to a status Datum, so the adapter must
            // pass items of exactly that type.
            recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherLMSStatusResponse.Datum data = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The status code becomes the ddlStatus value that submit sends. The dialog is
                    // dismissed before the fields are updated.
                    statusId = String.valueOf(data.getStatusCode());
                    statusName = data.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens the leave-name picker. Its list is filled only by the request made after a session is
     * chosen. Before any session is picked in this screen, including in edit mode, it shows "No
     * data Found".
     */
    private void showLeaveNameDialog() {
        if (leaveNameDataList != null && leaveNameDataList.size() != 0) {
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

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_leave_name));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new SALeaveMngLeaveCatDaysLeaveNameDropDownAdapter(mContext, leaveNameDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    SALeaveMngLeaveCatDropDownResponse.Datum data = (SALeaveMngLeaveCatDropDownResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The leave category id is stored as text and sent by submit as Leave_Cat_ID.
                    leaveCatId = String.valueOf(data.getLeaveCatID());
                    leaveCatName = String.valueOf(data.getLeaveCategoryName());
                    txtSelectLeaveName.setText(leaveCatName);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens the session picker. Choosing a session also resets the leave category and reloads the
     * leave names, because that list is fetched per session.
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

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_session));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum data = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    // sessionId must be set before the reload below, because
                    // callWebServiceForGetAllLeaveName reads it when it builds its request.
                    sessionId = String.valueOf(data.getId());
                    sessionName = String.valueOf(data.getSessionYearName());
                    txtSelectSession.setText(sessionName);

                    // The old category may belong to another session, so the category and its list
                    // are cleared. Until the new response arrives, and also if it comes back
                    // empty, the leave-name picker shows "No data Found" and submit asks for a
                    // category.
                    leaveCatName = null;
                    leaveCatId = null;
                    leaveNameDataList = null;
                    txtSelectLeaveName.setText("Select Leave Name");

                    // This starts a fresh request each time a session is chosen. Whichever
                    // response arrives last decides the stored list.
                    callWebServiceForGetAllLeaveName();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Opens the roll picker, which follows the same dialog pattern as the other pickers and works
     * on the roll list.
     */
    private void showUserRollDialog() {
        if (userRollDataList != null && userRollDataList.size() != 0) {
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

            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_roll));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new SALeaveMngLeaveCatDaysUserRollDropDownAdapter(mContext, userRollDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    UserRollListAllResponse.Datum data = (UserRollListAllResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The roll code becomes the User_UserRoll value in the add request.
                    rollId = String.valueOf(data.getUserRollCode());
                    rollName = String.valueOf(data.getUserRollName());
                    txtSelectRoll.setText(rollName);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Fetches the status options. This request sends only a FunctionName, with no school id. An
     * empty list, an error or a failure leaves statusDataList unchanged, so the status picker
     * keeps refusing to open while it is null.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> mCall = mInterface.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(final Call<TeacherLMSStatusResponse> call, final Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse mResponse = response.body();
                            if (mResponse != null) {
                                // Only a non-empty list replaces the stored one. An empty reply
                                // keeps whatever was there before, which is null on first load.
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    statusDataList = mResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(final Call<TeacherLMSStatusResponse> call, final Throwable t) {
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
     * Fetches the leave categories for the saved school and the currently selected session. It is
     * called only from the session picker's callback.
     */
    private void callWebServiceForGetAllLeaveName() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetLeaveNameListInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionId);
            // Each reload opens its own blocking loading dialog, which stops further taps until
            // the reply or failure dismisses it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SALeaveMngLeaveCatDropDownResponse> mCall = mInterface.schoolAdminLeaveMngLeaveCategoryDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<SALeaveMngLeaveCatDropDownResponse>() {
                @Override
                public void onResponse(final Call<SALeaveMngLeaveCatDropDownResponse> call, final Response<SALeaveMngLeaveCatDropDownResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SALeaveMngLeaveCatDropDownResponse mResponse = response.body();
                            if (mResponse != null) {
                                // An empty list for the new session leaves leaveNameDataList null,
                                // because the session picker cleared it just before this request.
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    leaveNameDataList = mResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(final Call<SALeaveMngLeaveCatDropDownResponse> call, final Throwable t) {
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
     * Fetches the sessions for the saved school. The result feeds the session picker, which in
     * turn drives the leave-name request.
     */
    private void callWebServiceForGetAllSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> mCall = mInterface.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(final Call<TeacherComplaintsSessionResponse> call, final Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSessionResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    // Stored only when non-empty. Otherwise the session picker,
                                    // and through it the leave-name picker, cannot be used on this
                                    // screen.
                                    sessionDataList = mResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(final Call<TeacherComplaintsSessionResponse> call, final Throwable t) {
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
     * Fetches the user roll options. Like the status request, it sends only a FunctionName and no
     * school id.
     */
    private void callWebServiceForGetAllRole() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetUserRollListInSchoolAdmin");
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<UserRollListAllResponse> mCall = mInterface.userRollAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<UserRollListAllResponse>() {
                @Override
                public void onResponse(final Call<UserRollListAllResponse> call, final Response<UserRollListAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            UserRollListAllResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    // The stored roll list feeds the roll picker. An empty or
                                    // failed reply leaves it null, and the picker then toasts "No
                                    // data Found".
                                    userRollDataList = mResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(final Call<UserRollListAllResponse> call, final Throwable t) {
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
