/*
 * Shows a form for adding a new item purchase record or updating an existing one, and sends it to
 * the school-admin API. onCreate reads the intent extras, binds and possibly pre-fills the views,
 * registers this activity as the click listener and starts loading the status list. The date
 * pickers and the status dialog write startDate, endDate and statusId, and submit reads them when
 * building the request. submit validates the fields in order, then builds a JSON body whose
 * FunctionName picks add or update and posts it with Retrofit. A matching success message from the
 * server closes the screen; any other reply leaves the form open.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_item_purchase;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick method serves the back arrow, both date labels, the status label and both buttons;
 * addEventListeners registers each of them with this activity.
 */
public class SAMngAssetsMngItemPurchaseAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the record to edit as a Serializable. It is
     * read only together with the boolean extra "isEdit".
     */
    public final static String PREVIOUS_ITEM_PUR_OBJ = "PREVIOUS_ITEM_PUR_OBJ";
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectStatus, txtSelectOrderDate, txtSelectReceivedDate;
    private AppCompatEditText edtItemNumber, edtItemName, edtItemQuantity, edtItemValue, edtItemOrderBy, edtItemReceivedBy, edtSupplierName, edtSupplierContact, edtSupplierEmail;
    private AppCompatButton btnAdd, btnCancel;
    /**
     * startDate and endDate are the date strings sent to the server, set either by the picker
     * callbacks or from the stored record in edit mode. statusId is the value sent as item_status;
     * statusName only mirrors the status label.
     */
    private String startDate, endDate, statusName, statusId;
    private boolean isEdit;
    /**
     * Stays null until the status request returns a non-empty list; showStatusDialog checks this
     * before opening.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * Record passed in for editing; its item id becomes the "id" key of the update request.
     */
    private SAMngAssetsMngItemPurchaseAllResponse.Datum previousSingleObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // addEventListeners, which sets listeners on those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_assets_mng_item_purchase_add);
        initView();
        addEventListeners();
        // Started last and asynchronously, so the status dialog has no data until this request
        // answers.
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    private void initView() {
        mContext = this;
        // If reading an extra throws, the exception is only printed and isEdit and
        // previousSingleObj keep their defaults of false and null.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngAssetsMngItemPurchaseAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_ITEM_PUR_OBJ);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        edtItemNumber = findViewById(R.id.edtItemNumber);
        edtItemName = findViewById(R.id.edtItemName);
        edtItemQuantity = findViewById(R.id.edtItemQuantity);
        edtItemValue = findViewById(R.id.edtItemValue);
        edtItemOrderBy = findViewById(R.id.edtItemOrderBy);
        edtItemReceivedBy = findViewById(R.id.edtItemReceivedBy);
        txtSelectOrderDate = findViewById(R.id.txtSelectOrderDate);
        txtSelectReceivedDate = findViewById(R.id.txtSelectReceivedDate);
        edtSupplierName = findViewById(R.id.edtSupplierName);
        edtSupplierContact = findViewById(R.id.edtSupplierContact);
        edtSupplierEmail = findViewById(R.id.edtSupplierEmail);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // In edit mode only item number, name, ordered-by, both dates and status are filled from
        // the record. Quantity, value, receiver and the supplier fields are set empty, so submit
        // stops at "Please enter Item Quantity" until the user types them again.
        if (isEdit) {
            txtToolbarTitle.setText("Update Item Purchase");
            btnAdd.setText("UPDATE");
            edtItemNumber.setText(previousSingleObj.getItemNo());
            edtItemName.setText(previousSingleObj.getItemName());
            edtItemQuantity.setText("");
            edtItemValue.setText("");
            edtItemOrderBy.setText(previousSingleObj.getItemOrderedBy());
            edtItemReceivedBy.setText("");
            txtSelectOrderDate.setText(previousSingleObj.getItemOrderDate());
            txtSelectReceivedDate.setText(previousSingleObj.getItemReceivedDate());
            // Copying the stored dates lets submit's date checks pass without reopening the
            // pickers; these strings are sent exactly as the record holds them, not reformatted.
            startDate = previousSingleObj.getItemOrderDate();
            endDate = previousSingleObj.getItemReceivedDate();
            edtSupplierName.setText("");
            edtSupplierContact.setText("");
            edtSupplierEmail.setText("");
            // The numeric status becomes the string that is sent, for example 1 gives "1" and the
            // label ACTIVE. Any other value, such as 0, gives "0" and IN-ACTIVE, and that real
            // number is still what gets sent.
            statusId = String.valueOf(previousSingleObj.getItemStatus());
            String status;
            if (previousSingleObj.getItemStatus() == 1) {
                status = "ACTIVE";
            } else {
                status = "IN-ACTIVE";
            }
            statusName = status;
            txtSelectStatus.setText(status);
        } else {
            txtToolbarTitle.setText("Add Item Purchase");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectOrderDate.setOnClickListener(this);
        txtSelectReceivedDate.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The back arrow and Cancel both close the screen
        // without saving, and ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectOrderDate:
                showStartDatePicker();
                break;
            case R.id.txtSelectReceivedDate:
                showEndDatePicker();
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
     * Fields are checked in screen order, and the first empty one shows a single toast and stops.
     * The date checks use startDate and endDate, which the picker callbacks or the stored record
     * set, not the label text. The status check uses statusId, not the label. The network check comes last, so
     * an offline user still sees field errors first.
     */
    private void submit() {
        // Every input is trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        String itemNumber = edtItemNumber.getText().toString().trim();
        String itemName = edtItemName.getText().toString().trim();
        String itemQuantity = edtItemQuantity.getText().toString().trim();
        String itemValue = edtItemValue.getText().toString().trim();
        String itemOrderBy = edtItemOrderBy.getText().toString().trim();
        String itemReceivedBy = edtItemReceivedBy.getText().toString().trim();
        String supplierName = edtSupplierName.getText().toString().trim();
        String supplierContact = edtSupplierContact.getText().toString().trim();
        String supplierEmail = edtSupplierEmail.getText().toString().trim();

        if (TextUtils.isEmpty(itemNumber)) {
            CommonUtils.showToast(mContext, "Please enter Item Number");
            return;
        }

        if (TextUtils.isEmpty(itemName)) {
            CommonUtils.showToast(mContext, "Please enter Item Name");
            return;
        }

        if (TextUtils.isEmpty(itemQuantity)) {
            CommonUtils.showToast(mContext, "Please enter Item Quantity");
            return;
        }

        if (TextUtils.isEmpty(itemValue)) {
            CommonUtils.showToast(mContext, "Please enter item Value");
            return;
        }

        if (TextUtils.isEmpty(itemOrderBy)) {
            CommonUtils.showToast(mContext, "Please enter Order By Name");
            return;
        }

        if (TextUtils.isEmpty(itemReceivedBy)) {
            CommonUtils.showToast(mContext, "Please enter order Received By Name");
            return;
        }

        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select Order Date");
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select received Name");
            return;
        }

        if (TextUtils.isEmpty(supplierName)) {
            CommonUtils.showToast(mContext, "Please enter supplier Name");
            return;
        }

        if (TextUtils.isEmpty(supplierContact)) {
            CommonUtils.showToast(mContext, "Please enter supplier contact");
            return;
        }

        if (TextUtils.isEmpty(supplierEmail)) {
            CommonUtils.showToast(mContext, "Please enter supplier Email");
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

        // Both branches send the same keys. The update body also carries "id" from the stored
        // record and a different FunctionName. fld_school_id comes from the saved preferences in
        // both cases.
        if (isEdit) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdatePurchaseItemInSchoolAdmin");
                jsonObject.put("item_status", statusId);
                jsonObject.put("id", previousSingleObj.getItemId());
                jsonObject.put("item_supplier_email", supplierEmail);
                jsonObject.put("item_supplier_mobile", supplierContact);
                jsonObject.put("item_supplier_name", supplierName);
                jsonObject.put("item_received_date", endDate);
                jsonObject.put("item_order_date", startDate);
                jsonObject.put("item_receiver", itemReceivedBy);
                jsonObject.put("item_ordered_by", itemOrderBy);
                jsonObject.put("item_value", itemValue);
                jsonObject.put("item_quantity", itemQuantity);
                jsonObject.put("item_name", itemName);
                jsonObject.put("item_no", itemNumber);
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                // If any put throws, the catch only prints the error, so no request is sent and
                // the user sees no message.
                callWebServiceForUpdateItemPurchase(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "AddPurchaseItemInSchoolAdmin");
                jsonObject.put("item_status", statusId);
                jsonObject.put("item_supplier_email", supplierEmail);
                jsonObject.put("item_supplier_mobile", supplierContact);
                jsonObject.put("item_supplier_name", supplierName);
                jsonObject.put("item_received_date", endDate);
                jsonObject.put("item_order_date", startDate);
                jsonObject.put("item_receiver", itemReceivedBy);
                jsonObject.put("item_ordered_by", itemOrderBy);
                jsonObject.put("item_value", itemValue);
                jsonObject.put("item_quantity", itemQuantity);
                jsonObject.put("item_name", itemName);
                jsonObject.put("item_no", itemNumber);
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForAddItemPurchase(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A blocking progress dialog is shown before the call is queued and is dismissed in both
     * callbacks. The JSON body is turned into a map by ConvertJsonToMap before it reaches the
     * endpoint method.
     */
    private void callWebServiceForAddItemPurchase(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngAssetsMngItemPurchaseAddResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngItemPurchaseAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngAssetsMngItemPurchaseAddResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngItemPurchaseAddResponse> call, Response<SAMngAssetsMngItemPurchaseAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The screen closes only on HTTP 200 with a body whose data equals the fixed
                    // success text, ignoring case. Any other data string is shown as a toast and
                    // the form stays open. A non-200 reply or a network failure only dismisses the
                    // progress dialog.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngItemPurchaseAddResponse responseData = response.body();
                        if (responseData != null) {
                            if (responseData.getData().equalsIgnoreCase("ITEM PURCHASE Added Successfully")) {
                                CommonUtils.showToast(mContext, responseData.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseData.getData());
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngItemPurchaseAddResponse> call, Throwable t) {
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
     * Mirrors the add call, but uses the update endpoint and response type and waits for its own
     * success text.
     */
    private void callWebServiceForUpdateItemPurchase(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngAssetsMngItemPurchaseUpdateResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngItemPurchaseUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngAssetsMngItemPurchaseUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngItemPurchaseUpdateResponse> call, Response<SAMngAssetsMngItemPurchaseUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngItemPurchaseUpdateResponse responseData = response.body();
                        if (responseData != null) {
                            // For example, a reply of "item purchase updated successfully" also
                            // counts as success, because the comparison ignores case.
                            if (responseData.getData().equalsIgnoreCase("ITEM PURCHASE Updated Successfully")) {
                                CommonUtils.showToast(mContext, responseData.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseData.getData());
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngItemPurchaseUpdateResponse> call, Throwable t) {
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
     * Opens only when the status list has loaded. If the request has not answered yet, failed or
     * returned an empty list, it shows "No data Found" instead.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent background and the 0.7 dim amount with FLAG_DIM_BEHIND darken the
            // screen behind the centered list.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams m_WindowManagerLayoutParam = dialogCourse.getWindow().getAttributes();
            m_WindowManagerLayoutParam.dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            // The title and list views are looked up only after show(), from the dialog's own
            // content view.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter calls back with the tapped entry. Its status code becomes statusId as a
            // string, which replaces any value pre-filled from the record in edit mode.
            TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {

                @Override
                public void callBack(Object o) {
                    TeacherLMSStatusResponse.Datum bean = (TeacherLMSStatusResponse.Datum) o;
                    dialogCourse.dismiss();
                    statusId = String.valueOf(bean.getStatusCode());
                    statusName = bean.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Runs once from onCreate with FunctionName FILL_STATUS_ALL; this call has no network check
     * before it is queued.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherLMSStatusResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse responseData = response.body();
                        if (responseData != null) {
                            if (responseData.getData() != null && responseData.getData().size() > 0) {
                                // The list is kept only when it is non-empty, so an empty reply
                                // leaves statusDataList null and the dialog shows its no-data
                                // toast.
                                statusDataList = responseData.getData();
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

    /**
     * Both calendars start at the current moment and keep the last picked date, so reopening a
     * picker starts from that choice. Edit mode does not seed them from the record, so the first
     * picker opens at today.
     */
    final java.util.Calendar myCalendarStartDate = java.util.Calendar.getInstance();
    final java.util.Calendar myCalendarEndDate = java.util.Calendar.getInstance();

    private void showStartDatePicker() {
        // DatePickerDialog takes a zero-based month, which is the same as Calendar.MONTH, so the
        // value is passed through unchanged.
        DatePickerDialog thisDialog = new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate.get(java.util.Calendar.YEAR), myCalendarStartDate.get(java.util.Calendar.MONTH), myCalendarStartDate.get(java.util.Calendar.DAY_OF_MONTH));
        thisDialog.show();
    }

    private void showEndDatePicker() {
        DatePickerDialog thisDialog = new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate.get(java.util.Calendar.YEAR), myCalendarEndDate.get(java.util.Calendar.MONTH), myCalendarEndDate.get(java.util.Calendar.DAY_OF_MONTH));
        thisDialog.show();

    }

    /**
     * Field initializers run when the activity is constructed, so both listeners exist before any
     * click can open a picker.
     */
    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Only year, month and day are replaced. The time of day left over from getInstance
            // stays in the calendar but is dropped by the date-only format.
            myCalendarEndDate.set(java.util.Calendar.YEAR, year);
            myCalendarEndDate.set(java.util.Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDateLabel();
        }

    };

    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Same steps as the received-date listener, writing into the order-date calendar
            // instead.
            myCalendarStartDate.set(java.util.Calendar.YEAR, year);
            myCalendarStartDate.set(java.util.Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDateLabel();
        }

    };

    private void updateStartDateLabel() {
        // Locale.US keeps the digits ASCII whatever the device locale is. MM is one-based, so a
        // picker month index of 0 is written as "01".
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectOrderDate.setText(dateFormat.format(myCalendarStartDate.getTime()));
        // The label and startDate are formatted from the same calendar, so the text shown always
        // matches the value that is sent as item_order_date.
        startDate = dateFormat.format(myCalendarStartDate.getTime());
    }

    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        // Shows the picked received date in the same yyyy-MM-dd form that is stored in endDate.
        txtSelectReceivedDate.setText(dateFormat.format(myCalendarEndDate.getTime()));
        // This string is sent as item_received_date. Outside edit mode it is set only here, so it
        // stays null until a received date is picked.
        endDate = dateFormat.format(myCalendarEndDate.getTime());
    }
}
