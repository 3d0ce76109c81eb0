/*
 * A form that adds a new book publisher or updates an existing one, depending on the "isEdit"
 * extra and the publisher object passed under PREVIOUS_PUB_OBJECT. onCreate starts loading status
 * options into statusDataList, and the status dialog reads that list to set statusId and
 * statusName. Submit checks the fields in a fixed order, then sends an add or update request that
 * differ only in function name and publisher_id. The screen closes only when the server returns
 * its exact success text.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_publishers;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_publishers.SAManageLibPubAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_publishers.SAManageLibPubListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_publishers.SAManageLibPubUpdateResponse;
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
 * The same layout serves both modes; only the title, the button label and the request differ.
 */
public class SAManageLibPubAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent key under which callers place the publisher Datum to edit.
     */
    public static final String PREVIOUS_PUB_OBJECT = "PREVIOUS_PUB_OBJECT";
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectStatus;
    private AppCompatEditText edtPublicationName, edtPublisherName, edPublicationEmail, edPublicationMobileNo;
    private AppCompatButton btnAdd, btnCancel;
    private Context mContext;
    /**
     * false unless the starting intent sets "isEdit", so a plain launch opens in add mode.
     */
    private boolean isEdit;
    private SAManageLibPubListResponse.Datum previousSingleObj;
    /**
     * statusId is the status code as a string and is sent as publisher_status; in add mode it
     * stays null until the user picks a status.
     */
    private String statusId, statusName;
    /**
     * null until the status request returns a non-empty list; showStatusDialog checks this first.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_lib_add_pub);

        initViews();
        addEventListeners();
        // Statuses are requested once per creation; if that request fails, the picker keeps
        // showing "No data Found".
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        try {
            // getBooleanExtra falls back to false, and getSerializableExtra returns null when the
            // extra is absent.
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAManageLibPubListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_PUB_OBJECT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        edtPublicationName = findViewById(R.id.edtPublicationName);
        edtPublisherName = findViewById(R.id.edtPublisherName);
        edPublicationEmail = findViewById(R.id.edPublicationEmail);
        edPublicationMobileNo = findViewById(R.id.edPublicationMobileNo);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        // If edit mode comes without a publisher object, the first getter throws, the catch runs,
        // and the fields and status stay empty.
        if (isEdit) {
            txtToolbarTitle.setText("Update Publisher");
            btnAdd.setText("UPDATE");
            try {
                // Status 1 is active; any other value is shown as inactive
                statusId = previousSingleObj.getPublisherStatus() == 1 ? "1" : "2";
                // statusName uses the same test, so a stored status of 0 becomes statusId "2" with
                // the label "IN-ACTIVE".
                statusName = previousSingleObj.getPublisherStatus() == 1 ? "ACTIVE" : "IN-ACTIVE";

                edtPublicationName.setText(previousSingleObj.getPublicationName());
                edtPublisherName.setText(previousSingleObj.getPublisherName());
                edPublicationEmail.setText(previousSingleObj.getPublisherEmail());
                // toString turns the stored contact value into text before it goes into the field.
                edPublicationMobileNo.setText(previousSingleObj.getPublisherContact().toString());
                txtSelectStatus.setText(statusName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtToolbarTitle.setText("Add Publisher");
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
        // Back and Cancel both close the screen without sending anything.
        switch (view.getId()) {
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

            default:
                break;
        }
    }

    /**
     * Checks run in order: publication name, publisher name, email filled, email valid, mobile
     * filled, status chosen. The first one that fails shows a toast and stops, and the mobile
     * number is only checked for being non-empty.
     */
    private void submit() {
        String publicationName = edtPublicationName.getText().toString().trim();
        if (TextUtils.isEmpty(publicationName)) {
            CommonUtils.showToast(mContext, "Please enter publication name");
            return;
        }
        String publisherName = edtPublisherName.getText().toString().trim();
        if (TextUtils.isEmpty(publisherName)) {
            CommonUtils.showToast(mContext, "Please enter publisher name");
            return;
        }
        String publicationEmail = edPublicationEmail.getText().toString().trim();
        if (TextUtils.isEmpty(publicationEmail)) {
            CommonUtils.showToast(mContext, "Please enter publication Email");
            return;
        }
        if (!CommonUtils.isValidEmail(publicationEmail)) {
            CommonUtils.showToast(mContext, "Please enter valid publication Email");
            return;
        }
        String publicationMobileNo = edPublicationMobileNo.getText().toString().trim();
        if (TextUtils.isEmpty(publicationMobileNo)) {
            CommonUtils.showToast(mContext, "Please enter publication Mobile No");
            return;
        }
        // In edit mode statusId is already filled from the loaded publisher, so this mostly stops
        // add mode until a status is picked.
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // The connection is checked before any JSON is built, so offline taps only show the
        // no-internet toast.
        if (CommonUtils.isNetworkAvailable(mContext)) {
            if (isEdit) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("FunctionName", "UpdateBookPublisherInSchoolAdmin");
                    obj.put("publisher_status", statusId);
                    // Only the update request carries publisher_id, which comes from the object
                    // being edited; both requests send the school code from preferences as
                    // school_id.
                    obj.put("publisher_id", previousSingleObj.getPublisherId());
                    obj.put("publisher_contact", publicationMobileNo);
                    obj.put("publisher_email", publicationEmail);
                    obj.put("publication_name", publicationName);
                    obj.put("publisher_name", publisherName);
                    obj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForUpdateBookPublisher(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("FunctionName", "AddBookPublisherInSchoolAdmin");
                    obj.put("publisher_status", statusId);
                    obj.put("publisher_contact", publicationMobileNo);
                    obj.put("publisher_email", publicationEmail);
                    obj.put("publication_name", publicationName);
                    obj.put("publisher_name", publisherName);
                    obj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                    callWebServiceForAddBookPublisher(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        }
    }

    private void showStatusDialog() {
        // The dialog cannot open until the status list has loaded and is non-empty.
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With FLAG_DIM_BEHIND, a dimAmount of 0.7 darkens the screen behind the dialog to 70
        // percent.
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

        // The status list reuses the teacher LMS status adapter. A tap closes the dialog and
        // stores the code as a string, for example code 1 becomes "1", along with its label.
        TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object parameter) {
                TeacherLMSStatusResponse.Datum tempObj = (TeacherLMSStatusResponse.Datum)parameter;
                dialogCourse.dismiss();
                statusId = String.valueOf(tempObj.getStatusCode());
                statusName = tempObj.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * On the exact update success text, ignoring case, it shows a toast and finishes, which
     * returns to the list screen. Any other text is shown as a toast and the form stays open for
     * another try.
     */
    private void callWebServiceForUpdateBookPublisher(JSONObject obj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageLibPubUpdateRequest(new ConvertJsonToMap().jsonToMap(obj))
                    .enqueue(new Callback<SAManageLibPubUpdateResponse>() {
                        @Override
                        public void onResponse(Call<SAManageLibPubUpdateResponse> call, Response<SAManageLibPubUpdateResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAManageLibPubUpdateResponse responseObj = response.body();
                                    if (responseObj != null) {
                                        if (responseObj.getData().equalsIgnoreCase("Book Publisher Updated Successfully")) {
                                            CommonUtils.showToast(mContext, responseObj.getData());
                                            finish();
                                        } else {
                                            CommonUtils.showToast(mContext, responseObj.getData());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAManageLibPubUpdateResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                            // Unlike the list screen, a network failure here also tells the user
                            // it failed.
                            CommonUtils.showToast(mContext, "Unable to update publisher, please try again");
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like the update call, but waits for the text "Book Publisher Added Successfully"
     * before finishing.
     */
    private void callWebServiceForAddBookPublisher(JSONObject obj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageLibPubAddRequest(new ConvertJsonToMap().jsonToMap(obj))
                    .enqueue(new Callback<SAManageLibPubAddResponse>() {
                        @Override
                        public void onResponse(Call<SAManageLibPubAddResponse> call, Response<SAManageLibPubAddResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAManageLibPubAddResponse responseObj = response.body();
                                    if (responseObj != null) {
                                        if (responseObj.getData().equalsIgnoreCase("Book Publisher Added Successfully")) {
                                            CommonUtils.showToast(mContext, responseObj.getData());
                                            finish();
                                        } else {
                                            CommonUtils.showToast(mContext, responseObj.getData());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAManageLibPubAddResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                            CommonUtils.showToast(mContext, "Unable to add publisher, please try again");
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests all statuses with only the function name, without the school code, and shows its
     * own progress dialog during onCreate.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("FunctionName", "FILL_STATUS_ALL");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(obj))
                    .enqueue(new Callback<TeacherLMSStatusResponse>() {
                        @Override
                        public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherLMSStatusResponse responseObj = response.body();
                                    if (responseObj != null) {
                                        // An empty or missing list leaves statusDataList
                                        // unchanged, so the picker still reports no data.
                                        if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                                            statusDataList = responseObj.getData();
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
                            t.printStackTrace();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
