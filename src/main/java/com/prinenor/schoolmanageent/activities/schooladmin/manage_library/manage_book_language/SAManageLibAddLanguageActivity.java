/*
 * Form for creating a new library book language or updating an existing one, with a name field and
 * a status picked from a server-supplied list. The "isEdit" extra selects the mode. In edit mode
 * the language passed under PREVIOUS_LAN_OBJECT prefills the name and status and supplies the
 * language_id for the update. onCreate starts fetching the status options at once; the status
 * picker can only open after that fetch has stored a non-empty list in statusDataList. submit
 * validates the name and status, checks connectivity, then sends either the add or the update
 * request. The screen closes only when the server replies with its exact success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_language;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_language.SAManageLibAddBookLanguageResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_language.SAManageLibBookLanguageListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_language.SAManageLibUpdateBookLanguageResponse;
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

public class SAManageLibAddLanguageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the language being edited.
     */
    public static final String PREVIOUS_LAN_OBJECT = "PREVIOUS_LAN_OBJECT";
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectStatus;
    private AppCompatEditText edtBookLanguage;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Read from the "isEdit" extra and false when absent. It switches the title, the button label,
     * the prefill and which request submit sends.
     */
    private boolean isEdit;
    private SAManageLibBookLanguageListResponse.Datum previousSingleObj;
    private Context mContext;

    /**
     * Status options from the server; stays null until the status fetch returns at least one item.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * statusId is what gets sent as status_id, and it stays null in add mode until a status is
     * picked. statusName is only for display in txtSelectStatus.
     */
    private String statusId, statusName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_lib_add_language);

        initViews();
        addEventListeners();
        // Started during creation so the options are usually ready by the time the user taps the
        // status field.
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAManageLibAddLanguageActivity.this;
        // Extras are read inside try/catch, so a failed read or cast is only logged and the form
        // falls back to its defaults.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAManageLibBookLanguageListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_LAN_OBJECT);
        }catch (Exception e){
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        edtBookLanguage = findViewById(R.id.edtBookLanguage);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        if (isEdit){
            txtToolbarTitle.setText("Update Book Language");
            btnAdd.setText("UPDATE");
            // If previousSingleObj is missing, the calls below throw and the exception is caught,
            // leaving the fields blank instead of closing the screen.
            try{
                edtBookLanguage.setText(previousSingleObj.getLanguageName());
                // Only status 1 maps to active; every other value maps to "2" / "IN-ACTIVE". For
                // example, a stored status of 0 prefills statusId "2".
                statusId = previousSingleObj.getLanguageStatus() == 1 ? "1" : "2";
                statusName = previousSingleObj.getLanguageStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";
                txtSelectStatus.setText(statusName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            txtToolbarTitle.setText("Add Book Language");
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnCancel:
                finish();
                break;
            // The same button serves both modes; its label was set to ADD or UPDATE in initViews.
            case R.id.btnAdd:
                submit();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
        }
    }

    /**
     * Validates, then builds the request body for the current mode. Checks run in order, and only
     * the first failing one shows a toast.
     */
    private void submit() {
        String language = edtBookLanguage.getText().toString().trim();
        // The name is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(language)){
            CommonUtils.showToast(mContext, "Please enter book language");
        } else if (TextUtils.isEmpty(statusId)){
            CommonUtils.showToast(mContext, "Please select status");
        }else{
            // Connectivity is checked before any request body is built; offline, only the "no
            // internet" toast is shown.
            if (CommonUtils.isNetworkAvailable(mContext)) {
                if (isEdit) {
                    try {
                        JSONObject mainObj = new JSONObject();
                        mainObj.put("FunctionName", "UpdateBookLanguageInSchoolAdmin");
                        mainObj.put("language_name", language);
                        mainObj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        mainObj.put("status_id", statusId);
                        // Only the update request carries language_id; the other fields match the
                        // add request.
                        mainObj.put("language_id", previousSingleObj.getLanguageId());
                        callWebServiceForUpdateBookLanguage(mainObj);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    try {
                        JSONObject mainObj = new JSONObject();
                        mainObj.put("FunctionName", "AddBookLanguageInSchoolAdmin");
                        mainObj.put("language_name", language);
                        mainObj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        mainObj.put("status_id", statusId);
                        callWebServiceForAddBookLanguage(mainObj);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Posts the add request. On the exact success text it toasts and closes the form; any other
     * reply text is toasted and the form stays open for correction.
     */
    private void callWebServiceForAddBookLanguage(JSONObject mainObj) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAManageLibAddBookLanguageResponse> call = apiEndPoint.schoolAdminManageLibLanguageAddRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            call.enqueue(new Callback<SAManageLibAddBookLanguageResponse>() {
                @Override
                public void onResponse(Call<SAManageLibAddBookLanguageResponse> call, Response <SAManageLibAddBookLanguageResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A non-200 status only closes the progress dialog here; nothing else is
                    // shown.
                    if (response.code() == 200){
                        if (response.body() != null){
                            SAManageLibAddBookLanguageResponse baseModel = response.body();
                            if (baseModel != null){
                                // Success is matched by this exact server text, ignoring case.
                                if (baseModel.getData().equalsIgnoreCase("Book Language Added Successfully")){
                                    CommonUtils.showToast(mContext, baseModel.getData());
                                    finish();
                                }else{
                                    CommonUtils.showToast(mContext, baseModel.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibAddBookLanguageResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A transport or parsing failure logs the error and tells the user to retry;
                    // the form keeps its input.
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to add book language, please try again");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the update request and handles the reply like the add request. The difference is that
     * here a non-200 status also shows the retry toast.
     */
    private void callWebServiceForUpdateBookLanguage(JSONObject mainObj) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAManageLibUpdateBookLanguageResponse> call = apiEndPoint.schoolAdminManageLibLanguageUpdateRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            call.enqueue(new Callback<SAManageLibUpdateBookLanguageResponse>() {
                @Override
                public void onResponse(Call<SAManageLibUpdateBookLanguageResponse> call, Response <SAManageLibUpdateBookLanguageResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200){
                        if (response.body() != null){
                            SAManageLibUpdateBookLanguageResponse baseModel = response.body();
                            if (baseModel != null){
                                // Requires the exact text "Book Language Updated Successfully",
                                // ignoring case, before the form closes.
                                if (baseModel.getData().equalsIgnoreCase("Book Language Updated Successfully")){
                                    CommonUtils.showToast(mContext, baseModel.getData());
                                    finish();
                                }else{
                                    CommonUtils.showToast(mContext, baseModel.getData());
                                }
                            }
                        }
                    } else {
                        CommonUtils.showToast(mContext, "Unable to update book language, please try again");
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibUpdateBookLanguageResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to update book language, please try again");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the status picker as a centred dialog over a dimmed background. When no options were
     * loaded it shows a toast instead of an empty dialog.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The window background is made transparent so only the layout's own background shows;
            // dimAmount 0.7 together with FLAG_DIM_BEHIND darkens the screen behind the dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // The picker can be dismissed with back or an outside tap without changing the current
            // selection.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // These views come from dialog_common_listing, which setContentView attached to the
            // dialog above.
            RecyclerView recyclerViewDialog = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerViewDialog.setHasFixedSize(true);
            recyclerViewDialog.setItemAnimator(new DefaultItemAnimator());

            // The status adapter is reused from the teacher screens; it hands the tapped
            // TeacherLMSStatusResponse.Datum back through the callback.
            TeacherLMSStatusAdapter mAdapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherLMSStatusResponse.Datum singleObj = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The numeric status code is stored as a string because it is sent as
                    // status_id in the JSON body. Picking a row replaces any status prefilled in
                    // edit mode.
                    statusId = String.valueOf(singleObj.getStatusCode());
                    statusName = singleObj.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });

            recyclerViewDialog.setAdapter(mAdapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /**
     * Fetches the status options with FunctionName FILL_STATUS_ALL; this request carries no school
     * id.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "FILL_STATUS_ALL");

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> call = apiEndPoint.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            call.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response <TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200){
                        if (response.body() != null){
                            TeacherLMSStatusResponse baseModel = response.body();
                            if (baseModel != null){
                                // Only a non-empty list is stored, so after an empty reply
                                // statusDataList stays null and the picker shows "No data Found".
                                if (baseModel.getData() != null && baseModel.getData().size() > 0){
                                    statusDataList = baseModel.getData();
                                }
                            }
                        }
                    }
                }

                // On failure statusDataList stays null; the user only finds out when the status
                // field is tapped.
                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
