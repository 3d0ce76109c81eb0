/*
 * Lets a school admin add a leave category by choosing a session, typing a leave name and choosing
 * a status, then posting them to the server. onCreate enqueues two independent requests that fill
 * sessionDataList and statusDataList. The two picker dialogs read those lists, and their callbacks
 * write the selected ids into sessionId and statusId. submit checks those shared fields and the
 * typed name, then sends the add request with the school code from preferences. The screen closes
 * only when the server's reply text reports a successful insert; any other reply is shown as a
 * toast and the form stays open.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category;

import android.annotation.SuppressLint;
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
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category.SALeaveMngLeaveCategoryAddResponse;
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
 * The activity is the single click listener for all five clickable views, and onClick routes each
 * click by view id.
 */
public class SALeaveMngLeaveCatAddActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectSession;
    private AppCompatEditText edtLeaveName;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd, btnCancel;
    /**
     * Stays null until the session request returns a non-empty list, so a tap on the session
     * picker before then only shows a toast.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * sessionId and statusId are written only by the picker callbacks and read by submit as
     * required fields; the two names are only shown in the text views.
     */
    private String sessionId, sessionName, statusId, statusName;
    /**
     * Like sessionDataList, this stays null until the status request returns a non-empty list.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_leave_mng_leave_cat_add);
        // initView must run first because it sets mContext and the views, which the listeners and
        // both requests use.
        initView();
        addEventListeners();
        // Both requests are enqueued at once without waiting for each other, so each shows and
        // dismisses its own progress dialog, and the replies may arrive in either order.
        callWebServiceForGetAllSession();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends view inflation for this screen through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectSession = findViewById(R.id.txtSelectSession);
        edtLeaveName = findViewById(R.id.edtLeaveName);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectSession.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and Cancel both close the screen without sending anything.
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectSession:
                showSessionDialog();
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

    private void submit() {
        // Trimming makes a name of only spaces count as empty in the check below.
        String leaveName = edtLeaveName.getText().toString().trim();

        // Only the first failed check is reported, in the order session, name, status; for
        // example, with nothing selected and an empty name the toast asks for the session.
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(leaveName)) {
            CommonUtils.showToast(mContext, "Please enter leave name");
        } else if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
        } else {
            // When offline no request is built or sent, and the form keeps its entered values.
            if (!CommonUtils.isNetworkAvailable(mContext)) {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // FunctionName picks the server operation, and the other keys carry the form
                    // values plus the school code stored in preferences.
                    jsonObject.put("FunctionName", "AddLeaveCategoryNameInSchoolAdmin");
                    jsonObject.put("txtLeaveType", leaveName);
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    jsonObject.put("fld_session_id", sessionId);
                    jsonObject.put("fld_status_id", statusId);

                    // A JSONException from put is caught below and only logged, so the user sees
                    // no message in that case.
                    callWebServiceForAddLeaveCat(jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void callWebServiceForAddLeaveCat(JSONObject jsonObject) {
        try {
            // The dialog is indeterminate and is dismissed by whichever callback runs.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint loadInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // The JSON object is turned into a map because the endpoint method takes its fields as
            // a map.
            Call<SALeaveMngLeaveCategoryAddResponse> call = loadInterface.schoolAdminLeaveMngLeaveCategoryAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SALeaveMngLeaveCategoryAddResponse>() {
                @Override
                public void onResponse(Call<SALeaveMngLeaveCategoryAddResponse> call, Response<SALeaveMngLeaveCategoryAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only an HTTP 200 reply with a body is acted on; any other code just
                    // dismisses the progress dialog.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SALeaveMngLeaveCategoryAddResponse categoryAddResponse = response.body();
                            if (categoryAddResponse != null) {
                                // Success is decided by comparing the server's message text,
                                // ignoring case. For example, "insert successfully." also shows
                                // the toast and closes the screen, while any other text is only
                                // shown so the user can retry.
                                if (categoryAddResponse.getData().equalsIgnoreCase("Insert Successfully.")) {
                                    CommonUtils.showToast(mContext, categoryAddResponse.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, categoryAddResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SALeaveMngLeaveCategoryAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is only logged, and the form stays open as it was.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStatusDialog() {
        // A null list, because the reply has not arrived or was empty, and an empty list both lead
        // to the toast instead of a dialog.
        if (this.statusDataList != null && this.statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0.7 together with FLAG_DIM_BEHIND darkens the screen behind the
            // centred dialog.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // These views come from dialog_common_listing, so they are looked up on the dialog,
            // not on the activity.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_status));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter hands the tapped row back as an Object, and the callback casts it to the
            // status Datum type.
            TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherLMSStatusResponse.Datum selectedStatusData = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The numeric status code is stored as text, so code 1 becomes "1", which
                    // submit sends as fld_status_id.
                    statusId = String.valueOf(selectedStatusData.getStatusCode());
                    statusName = selectedStatusData.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void showSessionDialog() {
        // This uses the same guard as showStatusDialog: until the session reply brings a non-empty
        // list, the user only gets the toast.
        if (this.sessionDataList != null && this.sessionDataList.size() != 0) {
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

            TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, this.sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum obj = (TeacherComplaintsSessionResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The session id is stored as text for fld_session_id, and the session year
                    // name is what the picker text view shows.
                    sessionId = String.valueOf(obj.getId());
                    sessionName = String.valueOf(obj.getSessionYearName());
                    txtSelectSession.setText(sessionName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void callWebServiceForGetStatusList() {
        try {
            JSONObject parentObj = new JSONObject();
            // The status list request sends no school code, unlike the session request.
            parentObj.put("FunctionName", "FILL_STATUS_ALL");
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint loadInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = loadInterface.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(parentObj));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse teacherStatusListResponse = response.body();
                            // An empty or missing data list leaves statusDataList as it was, so on
                            // first load it stays null and the status picker keeps showing the
                            // toast.
                            if ((teacherStatusListResponse != null && teacherStatusListResponse.getData() != null) && (teacherStatusListResponse.getData().size() > 0)) {
                                statusDataList = teacherStatusListResponse.getData();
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

    private void callWebServiceForGetAllSession() {
        try {
            JSONObject parentObj = new JSONObject();
            parentObj.put("FunctionName", "GetSessionList");
            // The sessions are asked for by the school code saved in preferences.
            parentObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint loadInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherComplaintsSessionResponse> call = loadInterface.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(parentObj));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSessionResponse sessionListResponse = response.body();
                            if ((sessionListResponse != null && sessionListResponse.getData() != null) && (sessionListResponse.getData().size() > 0)) {
                                // The list is kept only when it has at least one entry, which
                                // matches the size check in showSessionDialog.
                                sessionDataList = sessionListResponse.getData();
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
