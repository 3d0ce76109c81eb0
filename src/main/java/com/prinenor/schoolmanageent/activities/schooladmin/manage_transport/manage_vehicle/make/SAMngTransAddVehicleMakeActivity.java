/*
 * Screen for adding a new vehicle make or editing an existing one, chosen by the boolean "isEdit"
 * intent extra. In edit mode the make passed in the intent fills the name field and status label.
 * onCreate starts an asynchronous status-list request whose result feeds the status picker dialog.
 * The picker and the edit prefill both set the shared statusId and statusName fields, and submit
 * reads them. submit validates the input, builds a JSONObject carrying a FunctionName, converts it
 * to a map and posts it through Retrofit. A matching success message closes the screen; any other
 * server text is shown as a toast.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.make;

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
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.make.SAMngTransMngVehicleAddVehicleMakeResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.make.SAMngTransMngVehicleAllVehicleMakeResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.make.SAMngTransMngVehicleUpdateVehicleMakeResponse;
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

public class SAMngTransAddVehicleMakeActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtVehicleMakeName;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Make being edited, read from the intent under PREVIOUS_MAKE_OBJECT; stays null in add mode,
     * and its id is sent with the update request.
     */
    private SAMngTransMngVehicleAllVehicleMakeResponse.Datum previousSingleObject;

    /**
     * statusId holds "1" or "2" from the edit prefill, or the picked status code as a string;
     * while it is null or empty, submit refuses to send. statusName is used only for the label
     * text.
     */
    private String statusId, statusName;
    /**
     * Null until the status request returns a non-empty list; a failed or empty reply leaves it
     * unset, so the picker has nothing to show.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * Intent key shared with the list screen, which stores the tapped make under it; the value
     * must be Serializable because it is read back with getSerializableExtra.
     */
    public static final String PREVIOUS_MAKE_OBJECT = "PREVIOUS_MAKE_OBJECT";

    /**
     * False when the extra is absent, so a plain launch opens the screen in add mode.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_trans_add_vehicle_make);
        initView();
        addEventListeners();
        // Requested at start so the options are ready when the user taps the status label; a tap
        // before the reply arrives shows "No data Found".
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase){
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAMngTransAddVehicleMakeActivity.this;
        // A failed cast of the extra is caught and logged, which leaves isEdit false or
        // previousSingleObject null instead of crashing the screen.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObject = (SAMngTransMngVehicleAllVehicleMakeResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_MAKE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        edtVehicleMakeName = findViewById(R.id.edtVehicleMakeName);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        // Edit mode changes the title and button text; submit then sends the update function
        // instead of add.
        if (isEdit) {
            txtToolbarTitle.setText("Update Vehicle Make");
            btnAdd.setText("UPDATE");
            try {
                edtVehicleMakeName.setText(previousSingleObject.getMakeName());
                // Only a status of exactly 1 maps to "1"/"ACTIVE"; any other value, for example 0,
                // maps to "2"/"IN-ACTIVE". If previousSingleObject is null the exception is
                // caught, statusId stays unset, and submit stops at the first check.
                statusId = previousSingleObject.getStatus() == 1 ? "1" : "2";
                statusName = previousSingleObject.getStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";
                txtSelectStatus.setText(statusName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            txtToolbarTitle.setText("Add Vehicle Make");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back arrow and Cancel both close the screen without sending anything.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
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
        // Trimmed first, so a name of only spaces counts as empty and is rejected.
        String makeName = edtVehicleMakeName.getText().toString().trim();
        if (TextUtils.isEmpty(makeName)) {
            CommonUtils.showToast(mContext, "Please enter vehicle make name.");
            return;
        }
        // In add mode statusId can only come from the picker, so this blocks submitting before a
        // status is chosen.
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status.");
            return;
        }

        // Checked last, after local validation, so input errors are reported even while offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        // Both payloads send make_name, fld_school_id and status_id. The update also sends the
        // edited record's id, e.g. FunctionName UpdateTransportMakeInSchoolAdmin, make_name
        // "Tata", status_id "1", id from previousSingleObject.
        if (isEdit) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateTransportMakeInSchoolAdmin");
                jsonObject.put("make_name", makeName);
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("status_id", statusId);
                jsonObject.put("id", previousSingleObject.getId());
                callWebServiceForUpdateMake(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "AddTransportMakeInSchoolAdmin");
                jsonObject.put("make_name", makeName);
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("status_id", statusId);
                callWebServiceForAddMake(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * CALL WEB SERVICE FOR ADD VEHICLE MAKE
     */
    private void callWebServiceForAddMake(JSONObject jsonObject) {
        try {
            // Shown before the call is enqueued; each callback dismisses it, so the user waits on
            // this dialog until a reply or failure arrives.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);

            // Builds the endpoint proxy from the Retrofit instance held by the application;
            // jsonToMap turns the JSON fields into the request's key/value map.
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleAddVehicleMakeResponse> call = api.schoolAdminMngTransMngVehicleAddVehicleMakeRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngTransMngVehicleAddVehicleMakeResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleAddVehicleMakeResponse> call, Response<SAMngTransMngVehicleAddVehicleMakeResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Only HTTP 200 with a body is handled; any other code just dismisses the
                    // dialog, with no message, and the screen stays open.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngTransMngVehicleAddVehicleMakeResponse webResponse = response.body();
                            if (webResponse != null) {
                                // Success is detected by a case-insensitive match of the server's
                                // data text against a fixed message; any other text is shown as a
                                // toast and the form stays filled for another try.
                                if (webResponse.getData().equalsIgnoreCase("Vechicle Make Transpoart Added Successfully")) {
                                    CommonUtils.showToast(mContext, webResponse.getData());
                                    // Closing returns to the previous screen; the list there does
                                    // not reload itself when this screen closes.
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, webResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleAddVehicleMakeResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    // Called for network or response-conversion failures, which never reach
                    // onResponse.
                    CommonUtils.showToast(mContext, "Vehicle make could not be added. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CALL WEB SERVICE FOR UPDATE VEHICLE MAKE
     */
    private void callWebServiceForUpdateMake(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleUpdateVehicleMakeResponse> call = api.schoolAdminMngTransMngVehicleUpdateVehicleMakeRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngTransMngVehicleUpdateVehicleMakeResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleUpdateVehicleMakeResponse> call, Response<SAMngTransMngVehicleUpdateVehicleMakeResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngTransMngVehicleUpdateVehicleMakeResponse webResponse = response.body();
                            if (webResponse != null) {
                                // Same check as for adding, but against the update success
                                // message; a mismatch keeps the screen open with the server's text
                                // shown.
                                if (webResponse.getData().equalsIgnoreCase("Vechicle Make Transpoart Updated Successfully")) {
                                    CommonUtils.showToast(mContext, webResponse.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, webResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleUpdateVehicleMakeResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Vehicle make could not be updated. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DIALOG FOR SELECTING STATUS
     */
    private void showStatusDialog() {
        // The list is null until the status request succeeds with data, so the dialog is only
        // built once options exist.
        if (statusDataList != null && statusDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the screen behind the dialog to 70 percent, which only takes effect with the
            // FLAG_DIM_BEHIND flag added next.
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
                public void callBack(Object position) {
                    // The adapter passes the tapped status item itself as the callback argument,
                    // so it is cast back to a Datum.
                    TeacherLMSStatusResponse.Datum obj = (TeacherLMSStatusResponse.Datum) position;
                    dialogCourse.dismiss();
                    // The status code is stored as a string so submit sends the same form as the
                    // edit prefill ("1" or "2").
                    statusId = String.valueOf(obj.getStatusCode());
                    statusName = obj.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * CALL WEB SERVICE FOR STATUS LIST
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Only the function name is sent; this request carries no school id.
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = api.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse webResponse = response.body();
                            if (webResponse != null) {
                                // A null or empty list leaves statusDataList as it was, and
                                // neither this case nor onFailure shows a message.
                                if (webResponse.getData() != null && webResponse.getData().size() > 0) {
                                    statusDataList = webResponse.getData();
                                }
                            }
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
