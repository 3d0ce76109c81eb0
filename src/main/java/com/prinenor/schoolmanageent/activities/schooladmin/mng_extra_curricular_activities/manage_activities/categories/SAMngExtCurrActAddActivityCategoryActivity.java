/*
 * Form for adding a new activity category or updating an existing one; the isEdit extra chooses
 * the mode. onCreate reads the extras, prefills the form in edit mode and fetches the status
 * options in the background. Tapping the status field opens a picker over those options, and the
 * choice sets statusId and statusName. submit checks the name, the status and connectivity, then
 * posts either an update request carrying the stored row's id or an add request. The screen closes
 * when the server replies with the matching success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.categories;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryMainListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryUpdateResponse;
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

public class SAMngExtCurrActAddActivityCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView
            imgBack
            ;
    /**
     * txtSelectStatus is both the tap target that opens the status picker and the place where the
     * chosen statusName is shown.
     */
    private AppCompatTextView
            txtToolbarTitle,
            txtSelectStatus;
    private AppCompatEditText
            edtActivityCategoryName;
    private AppCompatButton
            btnAdd,
            btnCancel;


    /**
     * Set to this activity in initView. Dialogs, toasts, the preference lookup and the network
     * checks all use it.
     */
    private Context mContext;
    /**
     * Read once from the intent. A missing extra gives false, which puts the form in add mode.
     */
    private boolean isEdit;
    /**
     * The row being edited. Only edit-mode code reads it, for the prefilled values and the id sent
     * on update.
     */
    private SAMngExtCurrActAllActivityCategoryMainListResponse.Datum previousSingleObj;
    /**
     * Options for the status picker, set by callWebServiceForGetStatusList. It stays null until
     * that call returns at least one row.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * statusId is the value sent as status_id, and a null or empty value blocks submit. statusName
     * is only shown on screen.
     */
    private String statusId,statusName;

    /**
     * Intent key under which callers pass the row to edit.
     */
    public static final String PREVIOUS_ACTIVITY_CAT_OBJ = "PREVIOUS_ACTIVITY_CAT_OBJ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_ext_curr_activity_add_activity_category);

        initView();
        addEventListeners();
        // The status list loads asynchronously. An early tap on the status field can therefore
        // find statusDataList still null and get the "No data Found" toast.
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Must run before addEventListeners and any submit, because it sets mContext, isEdit, the
     * edited row and the initial status.
     */
    private void initView(){
        mContext = this;

        try{
            // The extras are read inside try, so a failed cast of the serializable extra is logged
            // here instead of ending onCreate.
            isEdit = getIntent().getBooleanExtra("isEdit",false);
            previousSingleObj = (SAMngExtCurrActAllActivityCategoryMainListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_ACTIVITY_CAT_OBJ);
        }catch (Exception e){
            e.printStackTrace();
        }

        imgBack= (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        edtActivityCategoryName = (AppCompatEditText) findViewById(R.id.edtActivityCategoryName);
        txtSelectStatus = (AppCompatTextView) findViewById(R.id.txtSelectStatus);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);


        // In edit mode the name and status are prefilled from the passed row, so submit can
        // succeed without the user ever opening the picker.
        if(isEdit){
            // Update
            txtToolbarTitle.setText("Update Activity Category");
            btnAdd.setText("UPDATE");

            edtActivityCategoryName.setText(previousSingleObj.getActivityCategoryName());

            // The stored status string is used directly as the id. "1" maps to ACTIVE and any
            // other value to IN-ACTIVE; for example, "0" shows IN-ACTIVE.
            statusId = previousSingleObj.getStatus();
            statusName = previousSingleObj.getStatus().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);

        }else{
            // Add
            txtToolbarTitle.setText("Add Activity Category");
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
        // The back arrow and Cancel both close the screen without sending anything.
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

    private void submit(){

        // The name is trimmed, so a name made only of spaces counts as empty. For example, "   "
        // fails the first check.
        String activityCategoryName = edtActivityCategoryName.getText().toString().trim();

        if (TextUtils.isEmpty(activityCategoryName)) {
            CommonUtils.showToast(mContext, "Please enter activity category name");
            return;
        }

        // TextUtils.isEmpty treats null as empty, so in add mode a status that was never picked
        // stops here.
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // Connectivity is checked after the input, so the user sees input errors first. Nothing is
        // sent while offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

         // Both branches send status_id, activity_category_name and fld_school_id. Only the update
         // also sends the row's id, and each uses a different FunctionName.
         if(isEdit){
            // Update
            try{
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("FunctionName", "UpdateActivityCategoryInSchoolAdmin");
                jsonObj.put("id", previousSingleObj.getId());
                jsonObj.put("status_id", statusId);
                jsonObj.put("activity_category_name", activityCategoryName);
                jsonObj.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForUpdateActivityCat(jsonObj);

            }catch (Exception e){
                // An exception while building the JSON skips the request. It is only logged, and
                // the form stays as it was.
                e.printStackTrace();
            }

        }else{
            // Add
            try{
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("FunctionName", "AddActivityCategoryInSchoolAdmin");
                jsonObj.put("status_id", statusId);
                jsonObj.put("activity_category_name", activityCategoryName);
                jsonObj.put("fld_school_id",SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForAddActivityCat(jsonObj);

            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    private void callWebServiceForAddActivityCat(JSONObject jsonObj){
        try {

            // The dialog is a local captured by both callbacks, so every outcome dismisses it
            // before anything else runs.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngExtCurrActAllActivityCategoryAddResponse> call = service.schoolAdminMngExtCurrActAllActivityCategoryAddRequest(new ConvertJsonToMap().jsonToMap(jsonObj));
            call.enqueue(new Callback<SAMngExtCurrActAllActivityCategoryAddResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActAllActivityCategoryAddResponse> call, Response<SAMngExtCurrActAllActivityCategoryAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if(response.body()!=null){
                            SAMngExtCurrActAllActivityCategoryAddResponse responseModel = response.body();
                            if(responseModel != null) {

                                // The server's text is compared to this message, ignoring case. On
                                // a match the toast is shown and the screen finishes. Otherwise
                                // the server's text is shown and the form stays open for another
                                // attempt.
                                if(responseModel.getData().equalsIgnoreCase("Activity Category Added Successfully")){
                                    CommonUtils.showToast(mContext, responseModel.getData());
                                    finish();
                                }else{
                                    CommonUtils.showToast(mContext, responseModel.getData());
                                }
                            }
                        }
                    } else {
                        // Any status other than 200 gets this generic message instead of the body
                        // text.
                        CommonUtils.showToast(mContext, "Activity category could not be added. Please try again.");
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActAllActivityCategoryAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Activity category could not be added. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callWebServiceForUpdateActivityCat(JSONObject jsonObj){
        try {

            // Same flow as the add call, but against the update endpoint with its own response
            // type.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngExtCurrActAllActivityCategoryUpdateResponse> call = service.schoolAdminMngExtCurrActAllActivityCategoryUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObj));
            call.enqueue(new Callback<SAMngExtCurrActAllActivityCategoryUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActAllActivityCategoryUpdateResponse> call, Response<SAMngExtCurrActAllActivityCategoryUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if(response.body()!=null){
                            SAMngExtCurrActAllActivityCategoryUpdateResponse responseModel = response.body();
                            if(responseModel != null) {

                                // Only this exact update message, ignoring case, closes the
                                // screen. Any other server text is shown and the entered values
                                // are kept.
                                if(responseModel.getData().equalsIgnoreCase("Activity Category Updated Successfully")){
                                    CommonUtils.showToast(mContext, responseModel.getData());
                                    finish();
                                }else{
                                    CommonUtils.showToast(mContext, responseModel.getData());
                                }
                            }
                        }
                    } else {
                        CommonUtils.showToast(mContext, "Activity category could not be updated. Please try again.");
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActAllActivityCategoryUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Activity category could not be updated. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStatusDialog() {

        // Covers both a list that has not loaded yet (null) and an empty result, so the dialog
        // never opens with no options.
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        // A transparent window background lets the layout's own shape show. dimAmount 0.7 together
        // with FLAG_DIM_BEHIND darkens the screen behind the dialog.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        // The content view is set before show, so the findViewById lookups below find the layout's
        // recyclerView and title.
        dialogCourse.show();

        RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(
                new TeacherLMSStatusAdapter(mContext, statusDataList,
                        new GenericEventListeners() {
                            @Override
                            public void callBack(Object obj) {
                                // The adapter hands back the tapped row. The dialog closes and the
                                // row's code becomes statusId as a string, so a code of 1 becomes
                                // "1", the value submit sends.
                                TeacherLMSStatusResponse.Datum singleObj = (TeacherLMSStatusResponse.Datum) obj;
                                dialogCourse.dismiss();
                                statusId = String.valueOf(singleObj.getStatusCode());
                                statusName = singleObj.getStatusName();
                                txtSelectStatus.setText(statusName);
                            }
                        }));
    }


    private void callWebServiceForGetStatusList(){
        try {

            JSONObject jsonObject = new JSONObject();
            // The request carries only a function name, so the status options are not scoped to a
            // school.
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = service.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if(response.body()!=null){
                            TeacherLMSStatusResponse responseModel = response.body();
                            if(responseModel != null){
                                // Only a non-empty result sets statusDataList. An empty reply
                                // leaves it null, and the picker keeps showing "No data Found".
                                if(responseModel.getData()!=null && responseModel.getData().size()>0) {
                                    statusDataList = responseModel.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure is only logged, with no toast. Because the fetch runs once from
                    // onCreate, the picker keeps refusing to open for the rest of this screen's
                    // life.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
