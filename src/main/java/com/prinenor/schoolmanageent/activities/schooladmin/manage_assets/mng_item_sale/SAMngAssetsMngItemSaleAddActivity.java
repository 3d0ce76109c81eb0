/*
 * Creates a new item-sale record or updates an existing one through a form whose values go to the
 * school-management web service. onCreate builds the form and fills it in when the launching
 * intent asks for edit mode. It routes every click through one onClick dispatcher and starts an
 * asynchronous fetch of the status choices. The date pickers and the status dialog write into the
 * shared startDate, endDate, statusId and statusName fields, which submit reads along with the
 * text inputs. submit validates the form, builds a JSON parameter object and sends it as an add or
 * update request; a success reply closes the screen.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_item_sale;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_sale.SAMngAssetsMngItemSaleAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_sale.SAMngAssetsMngItemSaleAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_sale.SAMngAssetsMngItemSaleUpdateResponse;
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
 * One activity serves both add and update. The isEdit flag, read once in initView, decides the
 * title, the button text, the prefilled values and which request submit sends.
 */
public class SAMngAssetsMngItemSaleAddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in initView and used as the context for toasts, dialogs, preferences
     * and network checks, so initView must run before any of those.
     */
    private Context mContext;
    /**
     * Intent extra key under which the caller passes the existing sale record for edit mode.
     */
    public static final String PREVIOUS_SALE_OBJECT = "PREVIOUS_SALE_OBJECT";
    private AppCompatTextView txtToolbarTitle, txtSelectItemSaleOrderDate, txtSelectItemSaleDate,txtSelectStatus;
    private AppCompatEditText edtItemNumber, edtItemName, edtItemQuantity, edtItemSaleValue, edtSaleItemBy, edtPurchaserName, edtPurchaserContact, edtPurchaserEmail,edtItemSaleReason;
    private AppCompatButton btnAdd, btnCancel;
    private AppCompatImageView imgBack;

    /**
     * True only when the launching intent carries "isEdit" set to true; it defaults to false, so a
     * plain launch opens the add form.
     */
    private boolean isEdit;
    /**
     * The record being edited. In edit mode the intent must carry it under PREVIOUS_SALE_OBJECT,
     * because initView and submit read its fields without a null check.
     */
    private SAMngAssetsMngItemSaleAllResponse.Datum previousSingleObj;
    /**
     * Backs the sale order date picker. It starts at the current time, so the picker first opens
     * on today's date.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    /**
     * Backs the sale date picker. In edit mode it is not set from the stored sale date, so the
     * picker still opens on today while endDate holds the stored value.
     */
    final Calendar myCalendarEndDate = Calendar.getInstance();
    /**
     * startDate and endDate are the yyyy-MM-dd strings sent as the sale order date and sale date.
     * The date pickers set them, edit mode starts endDate at the record's sale date, and submit
     * rejects the form while either is null or empty.
     */
    private String startDate, endDate, statusId, statusName;
    /**
     * Status choices from the FILL_STATUS_ALL request. It stays null until that request returns a
     * non-empty list, and showStatusDialog refuses to open while it is null or empty.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * Order matters: initView finds the views and reads the intent before addEventListeners
     * attaches handlers to those views. The status fetch starts last and finishes asynchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_assets_mng_item_sale_add);
        initView();
        addEventListeners();
        callWebServiceForGetStatusList();
    }

    /**
     * Wraps the base context with ViewPump before the activity attaches it, so the ViewPump
     * library can intercept view inflation for this screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAMngAssetsMngItemSaleAddActivity.this;
        // A failure while reading the extras is only logged, leaving isEdit false and
        // previousSingleObj null, so the screen falls back to add mode.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngAssetsMngItemSaleAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_SALE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);

        edtItemNumber = findViewById(R.id.edtItemNumber);
        edtItemName = findViewById(R.id.edtItemName);
        edtItemQuantity = findViewById(R.id.edtItemQuantity);
        edtItemSaleValue = findViewById(R.id.edtItemSaleValue);
        edtSaleItemBy = findViewById(R.id.edtSaleItemBy);
        txtSelectItemSaleOrderDate = findViewById(R.id.txtSelectItemSaleOrderDate);
        txtSelectItemSaleDate = findViewById(R.id.txtSelectItemSaleDate);
        edtPurchaserName = findViewById(R.id.edtPurchaserName);
        edtPurchaserContact = findViewById(R.id.edtPurchaserContact);
        edtPurchaserEmail = findViewById(R.id.edtPurchaserEmail);
        edtItemSaleReason = findViewById(R.id.edtItemSaleReason);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode copies the item number, name, sale value, order-by name, sale date and status
        // from the stored record. The quantity, order date, purchaser fields and reason are set
        // empty, so the user must fill them in again before submit accepts the form.
        if (isEdit){
            txtToolbarTitle.setText("Update Item Sale");
            btnAdd.setText("UPDATE");
            edtItemNumber.setText(previousSingleObj.getItemNo());
            edtItemName.setText(previousSingleObj.getItemName());
            edtItemQuantity.setText("");
            // getItemSaleValue returns an object converted with toString. A stored value of 250.0
            // would therefore show as "250.0" and be sent back as that text unless edited.
            edtItemSaleValue.setText(previousSingleObj.getItemSaleValue().toString());
            edtSaleItemBy.setText(previousSingleObj.getItemSaleOrderBy());
            // The order date starts empty in edit mode, so its picker must be used again before an
            // update passes validation; the sale date keeps the old value shown in its label.
            startDate = "";
            endDate = previousSingleObj.getItemSaleDate();
            txtSelectItemSaleOrderDate.setText("");
            txtSelectItemSaleDate.setText(previousSingleObj.getItemSaleDate());
            edtPurchaserName.setText("");
            edtPurchaserContact.setText("");
            edtPurchaserEmail.setText("");
            edtItemSaleReason.setText("");
            // statusId holds the stored status number as text, so an update can pass the status
            // check without reopening the dialog. A status of 1 gives statusId "1" and label
            // "ACTIVE"; any other value, such as 0, gives label "In-ACTIVE".
            statusId = previousSingleObj.getItemStatus().toString();
            String statusName = previousSingleObj.getItemStatus().intValue() == 1 ? "ACTIVE" : "In-ACTIVE";
            this.statusName = statusName;
            txtSelectStatus.setText(statusName);
        } else {
            txtToolbarTitle.setText("Add Item Sale");
            btnAdd.setText("ADD");
        }
    }

    /**
     * Every clickable view shares this activity as its listener, and onClick tells them apart by
     * view id.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectItemSaleOrderDate.setOnClickListener(this);
        txtSelectItemSaleDate.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both Cancel and the back icon close the screen without sending anything. The two date
        // labels open their own pickers, and the status label opens the list dialog.
        switch (v.getId()) {
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectItemSaleDate:
                showEndDatePicker();
                break;
            case R.id.txtSelectItemSaleOrderDate:
                showStartDatePicker();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;

        }
    }

    /**
     * Reads and trims every input, then checks the fields one at a time in form order. The first
     * empty field shows its toast and stops the submit, so the user sees one message per tap. For
     * example, with the item number filled and the name blank, only "Please enter Item Name"
     * appears.
     */
    private void submit() {
        String itemNumber = edtItemNumber.getText().toString().trim();
        String itemName = edtItemName.getText().toString().trim();
        String itemQuantity = edtItemQuantity.getText().toString().trim();
        String itemSaleValue = edtItemSaleValue.getText().toString().trim();
        String itemSaleBy = edtSaleItemBy.getText().toString().trim();
        String purchaserName = edtPurchaserName.getText().toString().trim();
        String purchaserContact = edtPurchaserContact.getText().toString().trim();
        String purchaserEmail = edtPurchaserEmail.getText().toString().trim();
        String itemSaleReason = edtItemSaleReason.getText().toString().trim();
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
        if (TextUtils.isEmpty(itemSaleValue)) {
            CommonUtils.showToast(mContext, "Please enter item sale Value");
            return;
        }
        if (TextUtils.isEmpty(itemSaleBy)) {
            CommonUtils.showToast(mContext, "Please enter sale item By Name");
            return;
        }
        // The date checks use the fields set by the pickers, not the label text. A date counts as
        // present only after a picker callback, or for the sale date after the edit-mode prefill.
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select item sale order date");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select item sale date");
            return;
        }
        if (TextUtils.isEmpty(purchaserName)) {
            CommonUtils.showToast(mContext, "Please enter Purchaser Name");
            return;
        }
        if (TextUtils.isEmpty(purchaserContact)) {
            CommonUtils.showToast(mContext, "Please enter Purchaser Contact Number");
            return;
        }
        if (TextUtils.isEmpty(purchaserEmail)) {
            CommonUtils.showToast(mContext, "Please enter Purchaser Email Address");
            return;
        }
        if (TextUtils.isEmpty(itemSaleReason)) {
            CommonUtils.showToast(mContext, "Please enter Item Sale Reason");
            return;
        }
        // statusId is set either by the edit-mode prefill or by picking in the status dialog; in
        // add mode the dialog is the only way to pass this check.
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }
            // The connectivity check comes after validation, so an offline user still sees field
            // errors first and gets the no-connection message only when the form is complete.
            if (!CommonUtils.isNetworkAvailable(mContext)) {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
                return;
            }
            // Both branches send the same fields. The update also sends "id" from the stored
            // record and a different FunctionName. A JSONException from put is caught and logged,
            // and then no request is sent.
            if (isEdit){
                try {
                    JSONObject params = new JSONObject();
                    params.put("FunctionName", "UpdateSaleItemInSchoolAdmin");
                    params.put("item_status", statusId);
                    params.put("id", previousSingleObj.getItemId());
                    params.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    params.put("item_no", itemNumber);
                    params.put("item_name", itemName);
                    params.put("item_quantity", itemQuantity);
                    params.put("item_sale_value", itemSaleValue);
                    params.put("item_sale_order_by", itemSaleBy);
                    params.put("item_sale_order_date", startDate);
                    params.put("item_sale_date", endDate);
                    params.put("item_purchaser_name", purchaserName);
                    params.put("item_purchaser_mobile", purchaserContact);
                    params.put("item_purchaser_email", purchaserEmail);
                    params.put("item_sale_reason", itemSaleReason);
                    callWebServiceForUpdateSale(params);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject params = new JSONObject();
                    params.put("FunctionName", "AddSaleItemInSchoolAdmin");
                    params.put("item_status", statusId);
                    params.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    params.put("item_no", itemNumber);
                    params.put("item_name", itemName);
                    params.put("item_quantity", itemQuantity);
                    params.put("item_sale_value", itemSaleValue);
                    params.put("item_sale_order_by", itemSaleBy);
                    params.put("item_sale_order_date", startDate);
                    params.put("item_sale_date", endDate);
                    params.put("item_purchaser_name", purchaserName);
                    params.put("item_purchaser_mobile", purchaserContact);
                    params.put("item_purchaser_email", purchaserEmail);
                    params.put("item_sale_reason", itemSaleReason);
                    callWebServiceForAddSale(params);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
    }

    /**
     * Shows a blocking progress dialog and sends the update asynchronously. The dialog is
     * dismissed in both callbacks. The screen closes only when the reply's data text matches the
     * update success message, ignoring case.
     */
    private void callWebServiceForUpdateSale(JSONObject params) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngItemSaleUpdateResponse> call = service.schoolAdminMngItemSaleUpdateRequest(new ConvertJsonToMap().jsonToMap(params));
            call.enqueue(new Callback<SAMngAssetsMngItemSaleUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngItemSaleUpdateResponse> call, Response<SAMngAssetsMngItemSaleUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Replies other than HTTP 200 with a body are dropped after the dialog closes,
                    // so the user gets no message and the form stays open for another try.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngItemSaleUpdateResponse mResponse = response.body();
                        if (mResponse != null) {
                            // The reply's data string serves both as the success marker and as the
                            // toast text. For example, "item sale updated successfully" in any
                            // letter case counts as success and closes the screen, while any other
                            // text is shown and the form remains.
                            if (mResponse.getData().equalsIgnoreCase("ITEM SALE Updated Successfully")) {
                                CommonUtils.showToast(mContext, mResponse.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngItemSaleUpdateResponse> call, Throwable t) {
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
     * Mirrors the update flow, but sends the add request. It finishes only when the reply's data
     * equals the add success message, ignoring case.
     */
    private void callWebServiceForAddSale(JSONObject params) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngItemSaleAddResponse> call = service.schoolAdminMngItemSaleAddRequest(new ConvertJsonToMap().jsonToMap(params));
            call.enqueue(new Callback<SAMngAssetsMngItemSaleAddResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngItemSaleAddResponse> call, Response<SAMngAssetsMngItemSaleAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngItemSaleAddResponse mResponse = response.body();
                        if (mResponse != null) {
                            // Any other data text, such as a server-side validation message, is
                            // shown as a toast and leaves the form filled in for correction.
                            if (mResponse.getData().equalsIgnoreCase("ITEM SALE Added Successfully")) {
                                CommonUtils.showToast(mContext, mResponse.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngItemSaleAddResponse> call, Throwable t) {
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
     * Opens a centred, dimmed list dialog of the statuses loaded at startup. If the user taps the
     * label before that request finishes, or it returned nothing, a "No data Found" toast appears
     * instead.
     */
    private void showStatusDialog() {
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        // A transparent window background lets the layout's own shape show, and a dim amount of
        // 0.7 darkens the activity behind the dialog.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        // The dialog is shown before its views are looked up, and the title and list are filled in
        // on the visible dialog.
        dialogCourse.show();
        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter passes the tapped entry back through the callback. The entry is cast to a
        // status Datum, and its code and name replace statusId and statusName before the label is
        // updated.
        recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                TeacherLMSStatusResponse.Datum statusObj = (TeacherLMSStatusResponse.Datum) obj;
                dialogCourse.dismiss();
                statusId = String.valueOf(statusObj.getStatusCode());
                statusName = statusObj.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        }));
    }



    /**
     * Runs once from onCreate with a progress dialog. The list is replaced only when the reply
     * holds at least one status; otherwise statusDataList keeps its earlier value, which is null
     * on first load.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject params = new JSONObject();
            params.put("FunctionName", "FILL_STATUS_ALL");
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = service.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(params));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse mResponse = response.body();
                        if (mResponse != null && mResponse.getData() != null && mResponse.getData().size() > 0) {
                            statusDataList = mResponse.getData();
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
     * DatePicker reports a zero-based month, which matches Calendar.MONTH, so it is stored as is.
     * For example, monthOfYear 2 and dayOfMonth 5 later format as year-03-05.
     */
    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarEndDate.set(Calendar.YEAR, year);
            myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDateLabel();
        }

    };
    /**
     * Same handling as the sale date listener, but writes into the order-date calendar and label.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarStartDate.set(Calendar.YEAR, year);
            myCalendarStartDate.set(Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDateLabel();
        }

    };

    /**
     * Opens on the order-date calendar's current values: today at first, or the last date picked.
     */
    private void showStartDatePicker() {
        new DatePickerDialog(mContext, startDatePicker, myCalendarStartDate
                .get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Opens on myCalendarEndDate, which only changes when a sale date is picked here.
     */
    private void showEndDatePicker() {
        new DatePickerDialog(mContext, endDatePicker, myCalendarEndDate
                .get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Formats the chosen date as yyyy-MM-dd with Locale.US, so the digits stay ASCII whatever the
     * device language. The same text goes to the label and to startDate, which submit sends as
     * item_sale_order_date.
     */
    private void updateStartDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectItemSaleOrderDate.setText(sdf.format(myCalendarStartDate.getTime()));
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    /**
     * Same formatting for the sale date, stored in endDate and sent as item_sale_date. This
     * overwrites any value prefilled from the edited record.
     */
    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectItemSaleDate.setText(sdf.format(myCalendarEndDate.getTime()));
        endDate = sdf.format(myCalendarEndDate.getTime());
    }
}
