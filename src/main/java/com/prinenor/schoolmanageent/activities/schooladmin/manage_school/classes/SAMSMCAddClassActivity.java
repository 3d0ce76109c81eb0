/*
 * Lets a school admin create a class or edit an existing one, choosing its academic session and
 * status from lists fetched from the server. The intent decides the mode: isEdit true with a
 * serialized class Datum prefills the form and relabels the button UPDATE, otherwise the form
 * starts empty. onCreate starts two independent requests whose callbacks fill statusDataList and
 * sessionDataList. The picker dialogs read those lists and write the chosen id and name into
 * shared fields. submit validates those fields and the text inputs, posts UpdateClassDetail or
 * AddClass, and closes the screen when the server replies with the matching success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.classes;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_class.SAMSMCAddClassResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_class.SAMSMCAllClassResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_class.SAMSMCUpdateClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMSMCAddClassActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller puts the class Datum to edit; it is read only when
     * isEdit is true.
     */
    public static final String PREVIOUS_CLASS_OBJECT = "PREVIOUS_CLASS_OBJECT";
    private Context mContext;
    /**
     * Set from the isEdit intent extra and defaults to false. It selects both the prefilling in
     * initViews and which request submit sends.
     */
    private boolean isEdit;
    private SAMSMCAllClassResponse.Datum previousSingleObj;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectAcademicSession, txtSelectStatus;
    private AppCompatEditText edtClassName, edtTotalSeats;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Null until the session request returns a non-empty list; showYearDialog will not open while
     * it is null or empty.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * Selected session and status, set either by the edit prefill or by the picker dialogs. submit
     * rejects the form while either id is null or empty; the names are only shown in the fields.
     */
    private String sessionId, sessionName, statusId, statusName;
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_ms_mc_add);

        initViews();
        addEventListeners();
        // Both requests run at the same time, each with its own loading dialog, and their replies
        // can arrive in either order. Each picker works only once its own list has arrived.
        callWebServiceForGetStatusList();
        callWebServiceForGetSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAMSMCAddClassActivity.this;
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // A wrong extra type is caught and logged here instead of ending the activity. If the
        // extra is absent, previousSingleObj stays null.
        try {
            previousSingleObj = (SAMSMCAllClassResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CLASS_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        edtClassName = findViewById(R.id.edtClassName);
        edtTotalSeats = findViewById(R.id.edtTotalSeats);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // In edit mode a null previousSingleObj or a null class status makes the getter calls
        // throw. The catch then leaves the form filled only up to that point.
        try {
            if (isEdit) {
                txtToolbarTitle.setText("Update Class");
                btnAdd.setText("UPDATE");

                // Ids are kept as text, the same form the pickers store, so submit handles both
                // sources alike.
                sessionId = String.valueOf(previousSingleObj.getFldSessionId());
                sessionName = previousSingleObj.getSessionYearName();

                // Any status other than Active, compared ignoring case, maps to id 2. Example:
                // "active" gives id 1 and label ACTIVE, while "Inactive" gives id 2 and label
                // IN-ACTIVE.
                statusId = previousSingleObj.getClassStatus().equalsIgnoreCase("Active") ? "1" : "2";
                statusName = previousSingleObj.getClassStatus().equalsIgnoreCase("Active") ? "ACTIVE" : "IN-ACTIVE";

                txtSelectAcademicSession.setText(sessionName);
                txtSelectStatus.setText(statusName);

                edtTotalSeats.setText(String.valueOf(previousSingleObj.getTotalSeats()));
                edtClassName.setText(previousSingleObj.getClassName());
            } else {
                txtToolbarTitle.setText("Add Class");
                btnAdd.setText("ADD");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(SAMSMCAddClassActivity.this);
        txtSelectAcademicSession.setOnClickListener(SAMSMCAddClassActivity.this);
        txtSelectStatus.setOnClickListener(SAMSMCAddClassActivity.this);
        btnAdd.setOnClickListener(SAMSMCAddClassActivity.this);
        btnCancel.setOnClickListener(SAMSMCAddClassActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectAcademicSession:
                showYearDialog();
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
     * Checks run in a fixed order and stop at the first failure with a toast: session, class name,
     * seats, status, then network. Class name and seats are trimmed, so input made only of spaces
     * counts as empty. Seats are sent as the trimmed text; no numeric parsing happens here.
     */
    private void submit() {
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }

        String className = edtClassName.getText().toString().trim();
        if (TextUtils.isEmpty(className)) {
            CommonUtils.showToast(mContext, "Please Enter Class Name");
            return;
        }

        String totalSeats = edtTotalSeats.getText().toString().trim();
        if (TextUtils.isEmpty(totalSeats)) {
            CommonUtils.showToast(mContext, "Please Enter Total Intake Seats");
            return;
        }

        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
            return;
        }

        // The update payload is the add payload plus class_id from the object being edited. Both
        // payloads carry school_id from preferences and the platform tag App.
        if (isEdit) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateClassDetail");
                jsonObject.put("User_Plateform", "App");
                jsonObject.put("status", statusId);
                jsonObject.put("class_id", previousSingleObj.getClassId());
                jsonObject.put("total_seats", totalSeats);
                jsonObject.put("class_name", className);
                jsonObject.put("session_id", sessionId);
                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForUpdateClass(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "AddClass");
                jsonObject.put("User_Plateform", "App");
                jsonObject.put("status", statusId);
                jsonObject.put("total_seats", totalSeats);
                jsonObject.put("class_name", className);
                jsonObject.put("session_id", sessionId);
                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForAddClass(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the screen only when data equals "Updated Successfully.", ignoring case. Any other
     * message is toasted and the form stays open for another try. A non-200 status or null body
     * just dismisses the dialog with no message, and onFailure only logs.
     */
    private void callWebServiceForUpdateClass(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAMSMCUpdateClassResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMSMCUpdateClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMSMCUpdateClassResponse>() {
                @Override
                public void onResponse(Call<SAMSMCUpdateClassResponse> call, Response<SAMSMCUpdateClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        SAMSMCUpdateClassResponse responseModel = response.body();

                        if (responseModel != null) {
                            // getData is read as a string message here, not as a list.
                            if (responseModel.getData().equalsIgnoreCase("Updated Successfully.")) {
                                CommonUtils.showToast(mContext, responseModel.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseModel.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMSMCUpdateClassResponse> call, Throwable t) {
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
     * Same flow as the update call, with "Added Successfully." as the text that closes the screen.
     */
    private void callWebServiceForAddClass(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAMSMCAddClassResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMSMCAddClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMSMCAddClassResponse>() {
                @Override
                public void onResponse(Call<SAMSMCAddClassResponse> call, Response<SAMSMCAddClassResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        SAMSMCAddClassResponse responseModel = response.body();

                        if (responseModel != null) {
                            if (responseModel.getData().equalsIgnoreCase("Added Successfully.")) {
                                CommonUtils.showToast(mContext, responseModel.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseModel.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMSMCAddClassResponse> call, Throwable t) {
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
     * Opens a centered, dimmed, cancelable list dialog over sessionDataList. Picking a row stores
     * its id as text and its session year name, and shows the name in the field. If the session
     * request has not returned yet, failed, or returned no rows, only a "No data Found" toast
     * appears.
     */
    private void showYearDialog() {
        if (sessionDataList != null && sessionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);

            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // dimAmount takes effect together with FLAG_DIM_BEHIND. At 0.7 the screen behind the
            // dialog is darkened to 70 percent of full dim.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);

            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // These views belong to the dialog's own content layout, so the lookup goes through
            // dialogCourse rather than the activity.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_session));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherComplaintsSessionAdapter adapter = new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherComplaintsSessionResponse.Datum datumData = (TeacherComplaintsSessionResponse.Datum) object;
                    // The dialog closes before the fields update, so a tap both selects the row
                    // and ends the picker.
                    dialogCourse.dismiss();

                    sessionId = String.valueOf(datumData.getId());
                    sessionName = datumData.getSessionYearName();
                    txtSelectAcademicSession.setText(sessionName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Works like showYearDialog but over statusDataList. The stored id is the item's status code,
     * which submit sends as status.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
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

            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherLMSStatusResponse.Datum datumData = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();

                    // A picked status replaces the one prefilled from the edited class, so the id
                    // is no longer limited to 1 or 2.
                    statusId = String.valueOf(datumData.getStatusCode());
                    statusName = datumData.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Sends the school code under fld_school_id. The list is stored only when non-empty, so an
     * empty reply keeps it null and the session picker keeps showing its toast.
     */
    private void callWebServiceForGetSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherComplaintsSessionResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        TeacherComplaintsSessionResponse sessionResponse = response.body();

                        if (sessionResponse != null && sessionResponse.getData() != null && sessionResponse.getData().size() > 0) {
                            sessionDataList = sessionResponse.getData();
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

    /**
     * Requests FILL_STATUS_ALL without any school key. The reply follows the same rule as the
     * session request: a null or empty list is not stored.
     */
    private void callWebServiceForGetStatusList() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherLMSStatusResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse statusResponse = response.body();

                        if (statusResponse != null && statusResponse.getData() != null && statusResponse.getData().size() > 0) {
                            statusDataList = statusResponse.getData();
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

}
