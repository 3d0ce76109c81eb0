/*
 * Form screen for creating a purchase order or editing an existing one, collecting its number,
 * name, short description, due date, supplier and status, then sending them to an add or an update
 * service call. onCreate reads the intent extras, binds the views, pre-fills the form in edit
 * mode, registers clicks and starts an asynchronous fetch of the status choices. The fetch
 * callback fills statusDataList, which the status dialog reads later; the date picker and the
 * status dialog write startDate and statusId, which submit validates and sends. The screen closes
 * itself only when the server answers with the expected success text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_po;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_po.SAMngAssetsMngPOAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_po.SAMngAssetsMngPOAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_po.SAMngAssetsMngPOUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the single click listener for all five clickable views and routes them by view
 * id in onClick.
 */
public class SAMngAssetsMngPOAddActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtEnterPONumber;
    private AppCompatEditText edtPOName;
    private AppCompatEditText edtPOShortDescription;
    private AppCompatTextView txtSelectDueBy;
    private AppCompatEditText edtSupplierName;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    private Context mContext;
    /**
     * Read from the "isEdit" extra and false when that extra is absent; it decides the title, the
     * button text, the pre-fill and which service call submit makes.
     */
    private boolean isEdit;
    /**
     * The order being edited, read only when isEdit is true; its id is the only value that
     * separates an update request from an add request.
     */
    private SAMngAssetsMngPOAllResponse.Datum previousSingleObj;

    /**
     * Intent extra key under which the caller stores the serialized order to edit.
     */
    public static final String PREVIOUS_PO_OBJ = "PREVIOUS_PO_OBJ";

    /**
     * Null until the status fetch succeeds with at least one entry, so opening the status picker
     * before that shows "No data Found" instead of a list.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * startDate holds the due date as sent to the server, either yyyy-MM-dd from the picker or the
     * order's stored due date as it stands; statusId is the status code as a string; statusName is
     * only shown on screen.
     */
    private String startDate, statusName, statusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before addEventListeners because the listeners are attached to the
        // views it looks up; the status fetch comes last and needs mContext, which initView sets.
        setContentView(R.layout.activity_sa_mng_assets_mng_po_add);
        initView();
        addEventListeners();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through its inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAMngAssetsMngPOAddActivity.this;
        try {
            // A failed cast of the extra is caught and logged, which leaves previousSingleObj null
            // while isEdit keeps its value.
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngAssetsMngPOAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_PO_OBJ);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        edtEnterPONumber = findViewById(R.id.edtEnterPONumber);
        edtPOName = findViewById(R.id.edtPOName);
        edtPOShortDescription = findViewById(R.id.edtPOShortDescription);
        txtSelectDueBy = findViewById(R.id.txtSelectDueBy);
        edtSupplierName = findViewById(R.id.edtSupplierName);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        if (isEdit) {
            String tmpStatusName;

            txtToolbarTitle.setText("Update PO");
            btnAdd.setText("UPDATE");

            // Edit mode copies the stored values into both the visible fields and the startDate
            // and statusId state, so an update can pass validation without reopening either
            // picker.
            edtEnterPONumber.setText(previousSingleObj.getPoNo());
            edtPOName.setText(previousSingleObj.getPoName().toString());
            // Description and supplier are set to empty rather than filled in, so submit rejects
            // an update until the user types both again.
            edtPOShortDescription.setText("");
            txtSelectDueBy.setText(previousSingleObj.getPoDueDate().toString());
            startDate = previousSingleObj.getPoDueDate().toString();
            edtSupplierName.setText("");
            statusId = previousSingleObj.getPoStatus().toString();
            // Only a status of 1 is labelled ACTIVE; any other value, for example 0 or 2, is shown
            // as IN-ACTIVE, while statusId keeps the raw number as text.
            if (previousSingleObj.getPoStatus() == 1) {
                tmpStatusName = "ACTIVE";
            } else {
                tmpStatusName = "IN-ACTIVE";
            }
            statusName = tmpStatusName;
            txtSelectStatus.setText(statusName);
        } else {
            txtToolbarTitle.setText("Add PO");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectDueBy.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and Cancel both finish the screen without sending anything; nothing the user
        // entered is kept.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectDueBy:
                showStartDatePicker();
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
            default:
                break;
        }
    }

    private void submit() {
        // Each text is trimmed first, so a field holding only spaces counts as empty in the checks
        // below.
        String strPONumber = edtEnterPONumber.getText().toString().trim();
        String strPOName = edtPOName.getText().toString().trim();
        String strPOShortDescription = edtPOShortDescription.getText().toString().trim();
        String strSupplierName = edtSupplierName.getText().toString().trim();

        // Checks run in form order and stop at the first gap, so only one toast is shown per tap
        // and no request is built until all six values are present.
        if (TextUtils.isEmpty(strPONumber)) {
            CommonUtils.showToast(mContext, "Please enter PO Number");
        } else if (TextUtils.isEmpty(strPOName)) {
            CommonUtils.showToast(mContext, "Please enter PO Name");
        } else if (TextUtils.isEmpty(strPOShortDescription)) {
            CommonUtils.showToast(mContext, "Please enter PO Short Description");
        } else if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please Select Due By Date");
        } else if (TextUtils.isEmpty(strSupplierName)) {
            CommonUtils.showToast(mContext, "Please enter Supplier Name");
        } else if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please Select Status");
        } else {
            // Connectivity is checked only after validation passes, so a missing field is reported
            // even while offline.
            if (CommonUtils.isNetworkAvailable(mContext)) {
                if (isEdit) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FunctionName", "UpdatePOInSchoolAdmin");
                        jsonObject.put("po_status", statusId);
                        // The update request carries the order's id and is otherwise built with
                        // the same keys as the add request below.
                        jsonObject.put("id", previousSingleObj.getPoId());
                        jsonObject.put("po_due_date", startDate);
                        jsonObject.put("po_supplier", strSupplierName);
                        jsonObject.put("po_desc", strPOShortDescription);
                        jsonObject.put("po_name", strPOName);
                        jsonObject.put("po_no", strPONumber);
                        // The school code saved in preferences goes into every request; both add
                        // and update send it as fld_school_id.
                        jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        callWebServiceForUpdatePO(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FunctionName", "AddPOInSchoolAdmin");
                        jsonObject.put("po_status", statusId);
                        jsonObject.put("po_due_date", startDate);
                        jsonObject.put("po_supplier", strSupplierName);
                        jsonObject.put("po_desc", strPOShortDescription);
                        jsonObject.put("po_name", strPOName);
                        jsonObject.put("po_no", strPONumber);
                        jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        callWebServiceForAddPO(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            }
        }
    }

    private void callWebServiceForAddPO(JSONObject jsonObject) {
        try {
            // The progress dialog is shown before the call is queued and is dismissed in both
            // callbacks; if creating the call throws, the catch below only logs and the dialog
            // stays open.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngPOAddResponse> responseCall = apiService.schoolAdminMngPOAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<SAMngAssetsMngPOAddResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngPOAddResponse> call, Response<SAMngAssetsMngPOAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngAssetsMngPOAddResponse body = response.body();
                            if (body != null) {
                                // Success is recognised only by this exact message, compared
                                // without case; any other text from the server is shown and the
                                // form stays open for another try, and a non-200 reply shows
                                // nothing at all.
                                if (body.getData().equalsIgnoreCase("PO Added Successfully")) {
                                    CommonUtils.showToast(mContext, body.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, body.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngPOAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Network or parsing failures show a fixed retry message, and the form keeps
                    // its values.
                    CommonUtils.showToast(mContext, "Unable to add PO. Please try again.");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callWebServiceForUpdatePO(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngPOUpdateResponse> responseCall = apiService.schoolAdminMngPOUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<SAMngAssetsMngPOUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngPOUpdateResponse> call, Response<SAMngAssetsMngPOUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngAssetsMngPOUpdateResponse body = response.body();
                            if (body != null) {
                                // Mirrors the add flow; only the exact text "PO Updated
                                // Successfully", in any case, closes the screen.
                                if (body.getData().equalsIgnoreCase("PO Updated Successfully")) {
                                    CommonUtils.showToast(mContext, body.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, body.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngPOUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    CommonUtils.showToast(mContext, "Unable to update PO. Please try again.");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStatusDialog() {
        // Guards both states in which no status list exists: the fetch has not finished yet, or it
        // failed or returned nothing.
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dim flag must be added for this 0.7 dim amount to darken the screen behind the
            // transparent dialog.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // The dialog is shown before its views are looked up, and the views come from the
            // dialog_common_listing layout, not from the activity.
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Tapping a row closes the dialog and stores the chosen entry; its numeric code
            // becomes the string statusId, for example code 1 becomes "1", and its name replaces
            // the status label.
            TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object mData) {
                    TeacherLMSStatusResponse.Datum listData = ((TeacherLMSStatusResponse.Datum) mData);
                    dialogCourse.dismiss();
                    statusId = String.valueOf(listData.getStatusCode());
                    statusName = listData.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // This request sends only the FunctionName key and no school code, unlike the add and
            // update requests.
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiService = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> responseCall = apiService.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse body = response.body();
                            // The list is replaced only by a non-empty result, so an empty answer
                            // leaves statusDataList null and the picker keeps showing "No data
                            // Found".
                            if (body != null && body.getData() != null && body.getData().size() > 0) {
                                statusDataList = body.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed status fetch is only logged; the user learns of it only when the
                    // status picker reports no data.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStartDatePicker() {
        // The picker opens on the calendar's current fields: at first the current date, and after
        // a pick, the last date chosen; in edit mode it does not open on the stored due date.
        new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate.get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Initialised when the activity object is constructed, before onCreate, so it holds the
     * current date and time until the user picks a date.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();

    /**
     * The picker fires this listener only when the user confirms a date; dismissing the dialog
     * leaves both the calendar and startDate unchanged.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarStartDate.set(Calendar.YEAR, year);
            // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored unchanged; a
            // picked January arrives as 0 and is formatted as "01".
            myCalendarStartDate.set(Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDateLabel();
        }
    };

    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits and separators of yyyy-MM-dd the same whatever the device
        // language is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectDueBy.setText(sdf.format(myCalendarStartDate.getTime()));
        // In edit mode startDate starts from the PO being edited, so the shown due date is kept
        // unless another one is picked here.
        startDate = sdf.format(myCalendarStartDate.getTime());
    }
}
