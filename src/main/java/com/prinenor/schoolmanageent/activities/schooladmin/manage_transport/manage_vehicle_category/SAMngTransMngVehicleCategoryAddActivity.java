/*
 * A form to add a new vehicle category or to update an existing one for the current school. The
 * isEdit extra picks the mode. In edit mode the form is prefilled from the category passed under
 * PREVIOUS_CATEGORY_OBJECT, including a status derived from its numeric code. At start the screen
 * also loads the selectable statuses, which feed the status picker dialog. statusId and statusName
 * are shared by the prefill, the picker and submit. Submit checks the name, the status and the
 * network, then sends an add or an update request. On the server's exact success text the screen
 * closes; any other reply is shown as a toast and the form stays open.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_category;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryUpdateResponse;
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

public class SAMngTransMngVehicleCategoryAddActivity extends AppCompatActivity implements View.OnClickListener {
    //    Activity
    private Context mContext;
    //    ImageView
    private AppCompatImageView imgBack;
    //    TextView
    private AppCompatTextView txtToolbarTitle, txtSelectStatus;
    //    Button
    private AppCompatButton btnAdd, btnCancel;
    //    EditText
    private AppCompatEditText edtVehicleCategoryName;
    //    Object
    public static final String PREVIOUS_CATEGORY_OBJECT = "PREVIOUS_CATEGORY_OBJECT";
    /**
     * Defaults to false when the extra is absent, which puts the screen in add mode.
     */
    private boolean isEdit;
    /**
     * Null in add mode. It is only read when isEdit is true, in the prefill and for the id sent
     * with an update.
     */
    private SAMngTransMngVehicleCategoryAllResponse.Datum previousSingleObject;

    /**
     * Stays null until the status request returns at least one row. showStatusDialog checks it
     * before opening the picker.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * statusId is sent as status_id and must be non-empty for submit to proceed. It is set either
     * by the edit prefill or by a pick in the status dialog, and stays null in add mode until the
     * user picks one.
     */
    private String statusId, statusName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_trans_mng_vehicle_category_add);
        // initView runs first because the status request below needs mContext for its progress
        // dialog.
        initView();
        addEventListeners();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAMngTransMngVehicleCategoryAddActivity.this;

        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            // If the extra is missing or of another type, previousSingleObject stays null, and an
            // edit-mode prefill then fails inside its own try below.
            previousSingleObject = (SAMngTransMngVehicleCategoryAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CATEGORY_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        edtVehicleCategoryName = findViewById(R.id.edtVehicleCategoryName);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        if (isEdit) {
            txtToolbarTitle.setText("Update Vehicle Category");
            btnAdd.setText("UPDATE");

            try {
                edtVehicleCategoryName.setText(previousSingleObject.getCategoryName());
                // Status code 1 maps to "1" and ACTIVE. Any other code, for example 0 or 3, maps
                // to "2" and IN-ACTIVE.
                statusId = previousSingleObject.getStatus() == 1 ? "1" : "2";
                statusName = previousSingleObject.getStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";
                txtSelectStatus.setText(statusName);
            } catch (Exception ex) {
                // If the prefill throws, for instance with no category object, the name and status
                // are left empty, and submit's checks then block the request until the user fills
                // them.
                ex.printStackTrace();
            }
        } else {
            txtToolbarTitle.setText("Add Vehicle Category");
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
        // Cancel and back both close the screen without sending anything.
        switch (v.getId()) {
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
        }
    }

    private void submit() {
        // The name is trimmed, so input of only spaces counts as empty and is rejected.
        String vehicleCategoryName = edtVehicleCategoryName.getText().toString().trim();

        if (TextUtils.isEmpty(vehicleCategoryName)) {
            CommonUtils.showToast(mContext, "Please enter vehicle category name");
            return;
        }
        // The checks run in order, so only the first missing field is reported: the name before
        // the status.
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status.");
            return;
        }
        // The network is checked only once both fields are valid. Offline, no request is built.
        if (CommonUtils.isNetworkAvailable(mContext)) {
            if (isEdit) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("FunctionName", "UpdateTransportCategoryInSchoolAdmin");
                    object.put("category_name", vehicleCategoryName);
                    object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    object.put("status_id", statusId);
                    // Only the update request carries the record id. The add request leaves
                    // identification to the server.
                    object.put("id", previousSingleObject.getId());

                    callWebServiceForUpdateCategory(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject object = new JSONObject();
                    object.put("FunctionName", "AddTransportCategoryInSchoolAdmin");
                    object.put("category_name", vehicleCategoryName);
                    object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    object.put("status_id", statusId);

                    callWebServiceForAddCategory(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Sends the add request. When the reply exactly matches the added-success text (case ignored),
     * the message is toasted and the screen finishes. Any other text is toasted and the form stays
     * open for another try. A network failure shows a fixed message.
     */
    private void callWebServiceForAddCategory(JSONObject pJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoints = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleCategoryAddResponse> call = apiEndPoints.schoolAdminMngTransMngVehicleCategoryAddRequest(new ConvertJsonToMap().jsonToMap(pJsonObject));
            call.enqueue(new Callback<SAMngTransMngVehicleCategoryAddResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleCategoryAddResponse> call, Response<SAMngTransMngVehicleCategoryAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngTransMngVehicleCategoryAddResponse categoryAddResponse = response.body();
                        if (categoryAddResponse != null) {
                            // Only this exact wording, with case ignored, counts as success; any
                            // other reply leaves the user on the form.
                            if (categoryAddResponse.getData().equalsIgnoreCase("Vechicle Category Transpoart Added Successfully")) {
                                CommonUtils.showToast(mContext, categoryAddResponse.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, categoryAddResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleCategoryAddResponse> call, Throwable throwable) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    throwable.printStackTrace();
                    CommonUtils.showToast(mContext, "Vehicle category could not be added. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as the add request, but with the update endpoint and the
     * updated-success text.
     */
    private void callWebServiceForUpdateCategory(JSONObject pJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoints = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleCategoryUpdateResponse> call = apiEndPoints.schoolAdminMngTransMngVehicleCategoryUpdateRequest(new ConvertJsonToMap().jsonToMap(pJsonObject));
            call.enqueue(new Callback<SAMngTransMngVehicleCategoryUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleCategoryUpdateResponse> call, Response<SAMngTransMngVehicleCategoryUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngTransMngVehicleCategoryUpdateResponse categoryAddResponse = response.body();
                        if (categoryAddResponse != null) {
                            if (categoryAddResponse.getData().equalsIgnoreCase("Vechicle Category Transpoart Updated Successfully")) {
                                CommonUtils.showToast(mContext, categoryAddResponse.getData());
                                // Finishing after a successful update returns the user to the
                                // screen that opened this form.
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, categoryAddResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleCategoryUpdateResponse> call, Throwable throwable) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    throwable.printStackTrace();
                    CommonUtils.showToast(mContext, "Vehicle category could not be updated. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker only once statusDataList holds rows. If the status request is still
     * pending, failed, or returned nothing, a toast is shown instead.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the layout's own shape show. The 0.7 dim
            // amount, together with FLAG_DIM_BEHIND, darkens the activity behind the dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView mRecyclerviewCourse = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            mRecyclerviewCourse.setHasFixedSize(true);
            mRecyclerviewCourse.setItemAnimator(new DefaultItemAnimator());
            // Reuses the teacher LMS status adapter and model, so pData in the callback is a
            // TeacherLMSStatusResponse.Datum.
            mRecyclerviewCourse.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object pData) {
                    TeacherLMSStatusResponse.Datum selectedStatus = (TeacherLMSStatusResponse.Datum) pData;
                    dialogCourse.dismiss();
                    // The numeric status code is stored as a string, so a code of 1 becomes "1",
                    // the same form the edit prefill uses.
                    statusId = String.valueOf(selectedStatus.getStatusCode());
                    statusName = selectedStatus.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void callWebServiceForGetStatusList() {
        try {
            JSONObject object = new JSONObject();
            // The status list request carries only the function name, with no school code.
            object.put("FunctionName", "FILL_STATUS_ALL");

            // The progress dialog covers the form while the statuses load, keeping the picker from
            // being opened before any rows exist.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoints = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = apiEndPoints.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(object));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse statusResponse = response.body();
                        if (statusResponse != null) {
                            // An empty or missing list leaves statusDataList null, so the picker
                            // later shows "No data Found".
                            if (statusResponse.getData() != null && statusResponse.getData().size() > 0) {
                                statusDataList = statusResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable throwable) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A failure is only logged. In edit mode the prefilled status still lets
                    // submit proceed without the picker.
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
