/*
 * Shows a form for adding a new book supplier or, when started with the edit flag, updating an
 * existing one, and sends the entered values to the school-admin API. onCreate looks up the views,
 * wires the clicks, then fetches the list of statuses that the status picker needs. Tapping the
 * status text opens a dialog listing those statuses, and the chosen code is kept in statusId. The
 * add button runs submit, which checks the fields in order and builds a JSON object whose
 * FunctionName selects the server operation. It hands that object to the add or update call, and a
 * matching success message closes the screen.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_suppliers;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_suppliers.SAManageBSAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_suppliers.SAManageBSAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_suppliers.SAManageBSUpdateResponse;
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

public class SAManageBSAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the supplier being edited; initViews reads it
     * as a Serializable.
     */
    public static final String PREVIOUS_SUPP_OBJECT = "PREVIOUS_SUPP_OBJECT";

    private Context mContext;

    /**
     * Read from the "isEdit" extra with a default of false, so a launch without that extra gives
     * the add form.
     */
    private boolean isEdit;
    /**
     * Supplier being edited; it prefills the form and supplies the supplier_id sent with the
     * update request.
     */
    private SAManageBSAllResponse.Datum previousSingleObj;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectStatus;
    private AppCompatEditText edtSupplierName, edtSupplierGSTNo, edtSupplierFirmName, edSupplierEmail, edSupplierMobileNo;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Status choices filled by callWebServiceForGetStatusList; they stay null until that call
     * returns at least one entry.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * statusId is the value sent as supplier_status; submit refuses to continue while it is empty,
     * so it must be preset from the edited supplier or picked from the dialog first.
     */
    private String statusId, statusName;

    /**
     * Order matters here: initViews must run before addEventListeners, which registers clicks on
     * the views that initViews looks up. The status request starts at once so the picker may
     * already have data when the user taps it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_lib_add_bs);

        initViews();
        addEventListeners();

        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAManageBSAddActivity.this;

        // An exception while reading the extras is only logged, and the fields keep whatever they
        // had already been given (isEdit defaults to false).
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAManageBSAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_SUPP_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);

        edtSupplierName = findViewById(R.id.edtSupplierName);
        edtSupplierGSTNo = findViewById(R.id.edtSupplierGSTNo);
        edtSupplierFirmName = findViewById(R.id.edtSupplierFirmName);
        edSupplierEmail = findViewById(R.id.edSupplierEmail);
        edSupplierMobileNo = findViewById(R.id.edSupplierMobileNo);

        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        if (isEdit) {
            txtToolbarTitle.setText("Update Supplier");
            btnAdd.setText("UPDATE");

            // A failure while prefilling is logged; fields not yet set stay blank and the screen
            // stays open.
            try {
                // Status 1 maps to "1" and "ACTIVE"; any other stored value maps to "2" and
                // "IN-ACTIVE", so a stored 0, for example, is shown and later resent as "2".
                statusId = previousSingleObj.getSupplierStatus() == 1 ? "1" : "2";
                statusName = previousSingleObj.getSupplierStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";

                edtSupplierName.setText(previousSingleObj.getSupplierName());
                edtSupplierGSTNo.setText(previousSingleObj.getSupplierGstNo());
                edtSupplierFirmName.setText(previousSingleObj.getSupplierFirmName());
                edSupplierEmail.setText(previousSingleObj.getSupplierEmail());
                edSupplierMobileNo.setText(previousSingleObj.getSupplierContact().toString());
                txtSelectStatus.setText(statusName);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            txtToolbarTitle.setText("Add Supplier");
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
        // The back icon and the cancel button both just close the screen without sending anything.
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

    /**
     * Values are trimmed before checking, so input made only of spaces counts as empty. The checks
     * run top to bottom and stop at the first failure with a toast, so each tap shows at most one
     * message.
     */
    private void submit() {

        String supplierName = edtSupplierName.getText().toString().trim();
        if (TextUtils.isEmpty(supplierName)) {
            CommonUtils.showToast(mContext, "Please enter supplier name");
            return;
        }

        String supplierGstNo = edtSupplierGSTNo.getText().toString().trim();
        if (TextUtils.isEmpty(supplierGstNo)) {
            CommonUtils.showToast(mContext, "Please enter supplier GST No.");
            return;
        }

        String supplierFirmName = edtSupplierFirmName.getText().toString().trim();
        if (TextUtils.isEmpty(supplierFirmName)) {
            CommonUtils.showToast(mContext, "Please enter supplier Firm Name");
            return;
        }

        String supplierEmail = edSupplierEmail.getText().toString().trim();
        if (TextUtils.isEmpty(supplierEmail)) {
            CommonUtils.showToast(mContext, "Please enter supplier Email");
            return;
        } else if (!CommonUtils.isValidEmail(supplierEmail)) {
            CommonUtils.showToast(mContext, "Please enter supplier valid Email");
            return;
        }

        String supplierContact = edSupplierMobileNo.getText().toString().trim();
        // The mobile number is only checked for emptiness here, and it is sent as the trimmed
        // text.
        if (TextUtils.isEmpty(supplierContact)) {
            CommonUtils.showToast(mContext, "Please enter supplier Mobile No");
            return;
        }

        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // The network check comes after all input checks, so validation messages still appear
        // while offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // Both branches send the same form fields plus the school code from preferences. The
        // update request also carries supplier_id and uses a different FunctionName, which selects
        // the server operation.
        if (isEdit) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateManageBookSupplierInSchoolAdmin");
                jsonObject.put("supplier_status", statusId);
                jsonObject.put("supplier_id", previousSingleObj.getSupplierId());
                jsonObject.put("supplier_contact", supplierContact);
                jsonObject.put("supplier_email", supplierEmail);
                jsonObject.put("supplier_firm_name", supplierFirmName);
                jsonObject.put("supplier_gst_no", supplierGstNo);
                jsonObject.put("supplier_name", supplierName);
                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForUpdateBS(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "AddManageBookSupplierInSchoolAdmin");
                jsonObject.put("supplier_status", statusId);
                jsonObject.put("supplier_contact", supplierContact);
                jsonObject.put("supplier_email", supplierEmail);
                jsonObject.put("supplier_firm_name", supplierFirmName);
                jsonObject.put("supplier_gst_no", supplierGstNo);
                jsonObject.put("supplier_name", supplierName);
                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForAddBS(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the status list has not arrived (still loading, failed or empty), a toast is shown and no
     * dialog opens.
     */
    private void showStatusDialog() {

        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);

        // The transparent window background lets the layout's own shape show, and the 0.7 dim
        // darkens the screen behind the dialog.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);

        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        // These views come from the dialog_common_listing content set on the dialog above, not
        // from the activity layout.
        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText(getString(R.string.select_status));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            // Choosing a row closes the dialog and stores that row's status code as text, so code
            // 1 becomes "1" and is sent by the next submit; the label is updated to match.
            @Override
            public void callBack(Object obj) {
                TeacherLMSStatusResponse.Datum selectedStatus = (TeacherLMSStatusResponse.Datum) obj;

                dialogCourse.dismiss();
                statusId = String.valueOf(selectedStatus.getStatusCode());
                statusName = selectedStatus.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        }));
    }

    /**
     * Shows an indeterminate progress dialog, converts the JSON to a map with ConvertJsonToMap,
     * and enqueues the Retrofit call, so the result arrives later in one of the two callbacks
     * below.
     */
    private void callWebServiceForUpdateBS(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Call<SAManageBSUpdateResponse> updateSupplierCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminManageBSUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            updateSupplierCall.enqueue(new Callback<SAManageBSUpdateResponse>() {
                @Override
                public void onResponse(Call<SAManageBSUpdateResponse> call, Response<SAManageBSUpdateResponse> response) {
                    // The dialog is dismissed only while it is still showing and the activity is
                    // not destroyed, since the callback can arrive after the screen has closed.
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 response or an empty body ends here with the dialog dismissed and
                    // no message to the user.
                    if (response.code() == 200 && response.body() != null) {

                        SAManageBSUpdateResponse parseData = response.body();
                        if (parseData != null) {
                            // Success is detected by comparing the returned text, ignoring case,
                            // with this exact message. Any other text is shown as a toast and the
                            // form stays open, so the user can correct the input and submit again.
                            if (parseData.getData().equalsIgnoreCase("Book Supplier Updated Successfully")) {
                                CommonUtils.showToast(mContext, parseData.getData());

                                finish();
                            } else {
                                CommonUtils.showToast(mContext, parseData.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageBSUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is logged and reported with a toast, and the form keeps
                    // its input.
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Supplier could not be updated. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the update call, but uses the add endpoint and checks for the add success
     * message.
     */
    private void callWebServiceForAddBS(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Call<SAManageBSAddResponse> addSupplierCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminManageBSAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            addSupplierCall.enqueue(new Callback<SAManageBSAddResponse>() {
                @Override
                public void onResponse(Call<SAManageBSAddResponse> call, Response<SAManageBSAddResponse> response) {
                    // As in the update call, the dismissal is guarded because the response may
                    // come after the activity is destroyed.
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {

                        SAManageBSAddResponse parseData = response.body();
                        if (parseData != null) {
                            // Only this exact text, ignoring case, closes the screen; any other
                            // server message is shown and the entered values are kept.
                            if (parseData.getData().equalsIgnoreCase("Book Supplier Added Successfully")) {
                                CommonUtils.showToast(mContext, parseData.getData());

                                finish();
                            } else {
                                CommonUtils.showToast(mContext, parseData.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageBSAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // On a network failure the form keeps its input, so retrying is just another
                    // tap on the add button.
                    CommonUtils.showToast(mContext, "Supplier could not be added. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the status choices with FunctionName FILL_STATUS_ALL, showing a progress dialog
     * over the form while loading.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Call<TeacherLMSStatusResponse> statusListCall = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            statusListCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {

                        TeacherLMSStatusResponse parseData = response.body();
                        // Only a non-empty list replaces statusDataList. Otherwise it stays null,
                        // and the picker later answers with "No data Found".
                        if (parseData != null && parseData.getData() != null && parseData.getData().size() > 0) {

                            statusDataList = parseData.getData();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure here is only logged; the user learns of it when tapping the status
                    // picker.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
