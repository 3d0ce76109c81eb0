/*
 * Screen for adding a new vehicle route or editing an existing one, made of a route name, a fee
 * and a status. onCreate reads the intent extras to pick add or edit mode and prefill the fields,
 * wires the click handling, then fetches the status options in the background for the status
 * picker. On submit the inputs are checked, packed into a JSONObject, converted to a map and sent
 * through Retrofit to either the add or the update endpoint. A submit closes the screen only when
 * the server's data string equals the expected success text. mLoadingDialog holds the most
 * recently shown progress dialog so that onDestroy can dismiss it.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_route;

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
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteUpdateResponse;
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
 * Suppresses the lint warning about switching on R.id values, which onClick does.
 */
@SuppressLint("NonConstantResourceId")
public class SAMngTransMngVehicleRouteAddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key for the serialized route Datum a caller passes when editing; it is read
     * together with the boolean "isEdit" extra.
     */
    public static final String PREVIOUS_ROUTE_OBJECT = "PREVIOUS_ROUTE_OBJECT";
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle,txtSelectStatus;
    private AppCompatEditText edtRouteName,edtRouteFee;
    private AppCompatButton btnAdd,btnCancel;
    /**
     * Stays null until the status request returns a non-empty list; showStatusDialog checks it
     * before building the picker.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * In edit mode statusId is prefilled as "1" or "2"; otherwise it stays null until a status is
     * picked. submit refuses to send while it is empty.
     */
    private String statusId,statusName;
    private boolean isEdit;
    /**
     * Route being edited; its id identifies the record in the update request.
     */
    private SAMngTransMngVehicleRouteAllResponse.Datum previousSingleObject;
    /**
     * Each web call overwrites this with its own dialog, so onDestroy dismisses whichever dialog
     * was shown last.
     */
    private ProgressDialog mLoadingDialog;
    
    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes view inflation for this screen through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_trans_mng_vehicle_route_add);
        initView();
        addEventListeners();
        // Fetching the status options at startup means the picker usually has data by the time it
        // is tapped; if it is tapped first, the user gets "No data Found".
        callWebServiceForGetStatusList();
        
    }
    
    @Override
    protected void onDestroy() {
        // Dismissing a still-visible dialog here keeps it from outliving its activity window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        super.onDestroy();
    }
    
    private void initView() {
        mContext = this;
        // If reading the extras throws, isEdit keeps its value and previousSingleObject may stay
        // null.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit",false);
            previousSingleObject = (SAMngTransMngVehicleRouteAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_ROUTE_OBJECT);
        }catch (Exception e){
            e.printStackTrace();
        }
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        edtRouteName = (AppCompatEditText) findViewById(R.id.edtRouteName);
        edtRouteFee = (AppCompatEditText) findViewById(R.id.edtRouteFee);
        txtSelectStatus = (AppCompatTextView) findViewById(R.id.txtSelectStatus);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);
        // Edit mode maps the stored status to the picker form: 1 becomes id "1" / ACTIVE, and any
        // other value, for example 0, becomes "2" / IN-ACTIVE. If previousSingleObject is null,
        // the exception is caught and the fields stay blank, so submit stops at the name check.
        if(isEdit){
            txtToolbarTitle.setText("Update Vehicle Route");
            btnAdd.setText("UPDATE");
            try {
                edtRouteName.setText(previousSingleObject.getVehicleRouteName());
                edtRouteFee.setText(previousSingleObject.getRouteFee().toString());
                statusId = previousSingleObject.getStatus()==1?"1":"2";
                statusName = previousSingleObject.getStatus()==1?"ACTIVE":"IN-ACTIVE";
                txtSelectStatus.setText(statusName);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            txtToolbarTitle.setText("Add Vehicle Route");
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
        // The back icon and Cancel both just close the screen and save nothing.
        switch (v.getId()) {
            case R.id.imgBack:
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnAdd:
                submit();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
        }
    }
    
    /**
     * Checks run in order: name, fee, then status, and the first failure shows a toast and
     * returns. The fee is only checked for being non-empty and is sent as the trimmed text. The
     * network check runs before any payload is built.
     */
    private void submit() {
        String name = edtRouteName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            CommonUtils.showToast(mContext,"Please enter route name");
            return;
        }
        String fee = edtRouteFee.getText().toString().trim();
        if(TextUtils.isEmpty(fee)){
            CommonUtils.showToast(mContext,"Please enter route fee");
            return;
        }
        if(TextUtils.isEmpty(statusId)){
            CommonUtils.showToast(mContext,"Please select status.");
            return;
        }
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext,getString(R.string.no_internet_connection));
        } else {
            // The update payload matches the add payload except for the FunctionName and the extra
            // "id" of the record being edited.
            if(isEdit){
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "UpdateRouteInSchoolAdmin");
                    jsonObject.put("vehicle_route_name",name);
                    jsonObject.put("route_fee",fee);
                    // The school code from preferences ties the route to the current school.
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    jsonObject.put("status_id", statusId);
                    jsonObject.put("id", previousSingleObject.getId());
                    callWebServiceForUpdateRoute(jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                }
                
            }else{
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "AddRouteInSchoolAdmin");
                    jsonObject.put("vehicle_route_name",name);
                    jsonObject.put("route_fee",fee);
                    jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                    jsonObject.put("status_id", statusId);
                    callWebServiceForAddRoute(jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        
    }
    
    /**
     * Shows an indeterminate loading dialog and then enqueues the add request, so the call does
     * not block; the result arrives in the callback below.
     */
    private void callWebServiceForAddRoute(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            mLoadingDialog = mProgressDialog;
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngTransMngVehicleRouteAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMngTransMngVehicleRouteAddResponse>() {
                        @Override
                        public void onResponse(Call<SAMngTransMngVehicleRouteAddResponse> call, Response<SAMngTransMngVehicleRouteAddResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A non-200 response only dismisses the dialog; no message is shown.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngTransMngVehicleRouteAddResponse genericApiResponse = response.body();
                                    if (genericApiResponse != null) {
                                        // Success is detected by a case-insensitive text match on
                                        // the returned data, so this exact text, spelling
                                        // included, must match the server's. Any other text is
                                        // shown as a toast and the screen stays open for another
                                        // try.
                                        if(genericApiResponse.getData().equalsIgnoreCase("Vechicle Route Added Successfully")){
                                            CommonUtils.showToast(mContext,genericApiResponse.getData());
                                            finish();
                                        }else{
                                            CommonUtils.showToast(mContext,genericApiResponse.getData());
                                        }
                                    }
                                }
                            
                            }
                        }
    
                        @Override
                        public void onFailure(Call<SAMngTransMngVehicleRouteAddResponse> call, Throwable t) {
                            // A transport failure is only logged; the dialog disappears with no
                            // message to the user.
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
     * Mirrors callWebServiceForAddRoute but calls the update endpoint and matches a different
     * success text.
     */
    private void callWebServiceForUpdateRoute(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            mLoadingDialog = mProgressDialog;
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngTransMngVehicleRouteUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMngTransMngVehicleRouteUpdateResponse>() {
                        @Override
                        public void onResponse(Call<SAMngTransMngVehicleRouteUpdateResponse> call, Response<SAMngTransMngVehicleRouteUpdateResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngTransMngVehicleRouteUpdateResponse genericApiResponse = response.body();
                                    if (genericApiResponse != null) {
                                        // As with adding, the screen closes only on this exact
                                        // success text, compared ignoring case; any other text is
                                        // shown and the form stays open.
                                        if(genericApiResponse.getData().equalsIgnoreCase("Vechicle Route Updated Successfully")){
                                            CommonUtils.showToast(mContext,genericApiResponse.getData());
                                            finish();
                                        }else{
                                            CommonUtils.showToast(mContext,genericApiResponse.getData());
                                        }
                                    }
                                }
                            
                            }
                        }
    
                        @Override
                        public void onFailure(Call<SAMngTransMngVehicleRouteUpdateResponse> call, Throwable t) {
                            // As with adding, a failed call only logs the error after hiding the
                            // dialog.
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
     * Builds a centred, cancelable list dialog from statusDataList. Tapping an item closes the
     * dialog and stores both the chosen code and name. With a null or empty list it shows a toast
     * instead.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // dimAmount is set on the window's own attributes object and applies once
            // FLAG_DIM_BEHIND is added, dimming the screen behind the dialog to 70%.
            WindowManager.LayoutParams wlmp = dialogCourse.getWindow().getAttributes();
            wlmp.dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            // The views are looked up after show(); the layout was already set with
            // setContentView, so they can be found.
            RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(mContext.getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object Object) {
                    TeacherLMSStatusResponse.Datum selectedStatus = (TeacherLMSStatusResponse.Datum) Object;
                    dialogCourse.dismiss();
                    // The status code is stored as a string, the same type the edit-mode prefill
                    // uses, because submit sends statusId as is.
                    statusId = String.valueOf(selectedStatus.getStatusCode());
                    statusName = selectedStatus.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            }));
        } else {
           
            CommonUtils.showToast(mContext,"No data Found");
        }
        
    }
    
    /**
     * Asks for the status options with FunctionName "FILL_STATUS_ALL" through the teacher LMS
     * status endpoint and response type. Only a non-empty list replaces statusDataList; an empty,
     * failed or non-200 reply leaves it as it was.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            // The loading dialog is created after the payload is built, so an exception from put
            // skips both the dialog and the request.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            mLoadingDialog = mProgressDialog;
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherLMSStatusResponse>() {
                        @Override
                        public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherLMSStatusResponse genericApiResponse = response.body();
                                    // A reply with null or empty data leaves statusDataList unset,
                                    // so the picker later shows "No data Found".
                                    if (genericApiResponse != null && genericApiResponse.getData() != null && genericApiResponse.getData().size() > 0) {
                                        statusDataList = genericApiResponse.getData();
                                    }
                                }
                            }
                        }
                        
                        @Override
                        public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                            // On failure the error is only logged and the status list stays
                            // unloaded.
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
