/*
 * Lets a parent request a transfer certificate for one of their children. On creation it binds the
 * views, wires up the clicks, and starts two asynchronous requests. One loads the parent's
 * children, keyed by the stored user id; the other loads the status options. Their results land in
 * childDataList and statusDataList, which the two picker dialogs read from, and a pick is stored
 * in childObject or statusObject. Apply checks the inputs in a fixed order, posts the request, and
 * on a successful reply with data shows the returned message and clears the form for another
 * request.
 */
package com.prinenor.schoolmanageent.activities.parents;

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
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsAddTransferCertificateResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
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

public class ParentsAddRequestTransferCertificateActivity extends AppCompatActivity implements View.OnClickListener {
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectStudent, txtSelectStatus;
    private AppCompatEditText edtDescription, edtReasonOfCC;
    private AppCompatButton btnApply;

    /**
     * Child chosen in the student picker; null means none is chosen, which makes validateData
     * reject the form, and resetValue sets it back to null after a successful request.
     */
    private ParentsChildListResponse.Datum childObject;
    /**
     * Status chosen in the status picker; as with childObject, null blocks submission and a
     * successful request clears it.
     */
    private TeacherLMSStatusResponse.Datum statusObject;
    /**
     * Stays null until the child-list call returns a non-empty list; an empty or failed reply
     * leaves it as it was, so the student picker stays unusable.
     */
    private List<ParentsChildListResponse.Datum> childDataList;
    /**
     * Filled only by a non-empty status-list reply; while it is null or empty, the status picker
     * shows "No data Found" instead of a dialog.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * Assigned in initView and used for every toast, dialog and preference read, so it must be set
     * before any of the calls below run.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_add_request_tc);

        // The order matters here: initView sets mContext and the view fields that the listeners
        // and the network calls use, so it has to run first.
        initView();
        addEventListeners();
        // Both requests are enqueued back to back and run at the same time, each with its own
        // progress dialog; the pickers only work once their reply has arrived.
        callWebServiceForGetChild();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can step in when this activity's views are inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /*
     * METHOD: initView
     * PURPOSE: Initialize views and UI components
     * */
    private void initView() {
        mContext = this;

        imgBack = findViewById(R.id.imgBack);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        edtDescription = findViewById(R.id.edtDescription);
        edtReasonOfCC = findViewById(R.id.edtReasonOfCC);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnApply = findViewById(R.id.btnApply);
    }

    /*
     * METHOD: addEventListeners
     * PURPOSE: Add event listener
     * */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in addEventListeners reach this switch; any other id
        // falls through and does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectStudent:
                showStudentDialog();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
            case R.id.btnApply:
                validateData();
                break;
        }
    }

    /*
     * METHOD: validateData
     * PURPOSE: validate all the given inputs
     * */
    private void validateData() {
        // Both texts are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String strDescription = edtDescription.getText().toString().trim();
        String strReasonOfCC = edtReasonOfCC.getText().toString().trim();

        // The checks run top to bottom and stop at the first failure, so only one toast appears;
        // for example, with no child chosen and an empty description, only "Please select child"
        // is shown.
        if (childObject == null) {
            CommonUtils.showToast(mContext, "Please select child");
        } else if (TextUtils.isEmpty(strDescription)) {
            CommonUtils.showToast(mContext, "Please enter description");
        } else if (TextUtils.isEmpty(strReasonOfCC)) {
            CommonUtils.showToast(mContext, "Please enter reason of Transfer Certificate");
        } else if (statusObject == null) {
            CommonUtils.showToast(mContext, "Please select status");
        } else if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        } else {
            try {
                // The payload is built as JSON and turned into a map by ConvertJsonToMap before it
                // is sent; the student id comes from the chosen child and the status code from the
                // chosen status.
                JSONObject js = new JSONObject();
                js.put("FunctionName", "RequestTransferCertificate");
                js.put("Student_Id", childObject.getFldStudentId());
                js.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));
                js.put("Description", strDescription);
                js.put("Reason", strReasonOfCC);
                js.put("Status", statusObject.getStatusCode());
                callWebServiceForRequestTransferCertificate(js);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * METHOD: callWebServiceForRequestTransferCertificate
     * PURPOSE: Call the web service to apply for transfer certificate
     * */
    private void callWebServiceForRequestTransferCertificate(final JSONObject js) {
        try {

            // The progress dialog is shown before the call is enqueued and is kept in a final
            // local so that both callbacks can dismiss it; the isShowing check prevents a second
            // dismiss.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsAddTransferCertificateRequest(new ConvertJsonToMap().jsonToMap(js)).enqueue(new Callback<ParentsAddTransferCertificateResponse>() {
                @Override
                public void onResponse(Call<ParentsAddTransferCertificateResponse> call, Response<ParentsAddTransferCertificateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 with a body is handled; any other status code just closes the
                    // progress dialog without telling the user anything.
                    if (response.code() == 200 && response.body() != null) {
                        ParentsAddTransferCertificateResponse mParentsAddTransferCertificateResponse = response.body();
                        if (mParentsAddTransferCertificateResponse != null) {
                            // The reply's data value becomes the toast text, and the form is then
                            // cleared; a reply without data shows the generic error and keeps the
                            // inputs so the user can try again.
                            if (mParentsAddTransferCertificateResponse.getData() != null) {
                                CommonUtils.showToast(mContext, mParentsAddTransferCertificateResponse.getData());
                                resetValue();
                            } else {
                                CommonUtils.showToast(mContext, getString(R.string.label_something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsAddTransferCertificateResponse> call, Throwable t) {
                    // A transport failure closes the dialog, logs the cause and shows the generic
                    // error, leaving the form as it is.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    t.printStackTrace();
                    CommonUtils.showToast(mContext, getString(R.string.label_something_went_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * METHOD: resetValue
     * PURPOSE: Reset all the given inputs
     * */
    private void resetValue() {
        // Restores the placeholder labels and nulls both selections, so a second submit fails
        // validation until a child and a status are picked again; the loaded lists are kept, so
        // the pickers still work.
        txtSelectStudent.setText(getString(R.string.select_child));
        edtDescription.setText("");
        edtReasonOfCC.setText("");
        txtSelectStatus.setText(getString(R.string.select_status));
        childObject = null;
        statusObject = null;
    }

    /*
     * METHOD: showStatusDialog
     * PURPOSE: Show Status dialog
     * */
    private void showStatusDialog() {
        // The status picker opens only when the list has loaded and has at least one entry;
        // otherwise the user gets a toast.
        if (statusDataList != null && statusDataList.size() != 0) {
            // A title-less, centered dialog with a transparent background over a 70% dim; it
            // closes on back or an outside tap, and closing it without a pick leaves the previous
            // statusObject unchanged.
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtTitle.setText(getString(R.string.select_status));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter passes the tapped item to callBack; the cast assumes it hands back a
            // TeacherLMSStatusResponse.Datum. The pick is stored, the dialog is closed, and the
            // status name replaces the placeholder.
            recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    statusObject = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectStatus.setText(statusObject.getStatusName());
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /*
     * METHOD: showStudentDialog
     * PURPOSE: Show student dialog
     * */
    private void showStudentDialog() {
        // Same dialog setup as the status picker, but with no fallback message, so a tap before
        // the child list arrives, or after an empty reply, does nothing.
        if (childDataList != null && childDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtTitle.setText(getString(R.string.select_child));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The chosen child is stored and its name is shown; this is the object validateData
            // later reads the student id from.
            recyclerView.setAdapter(new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    childObject = (ParentsChildListResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(childObject.getFldStudentName());
                }
            }));
        }
    }

    /*
     * METHOD: callWebServiceForGetChild
     * PURPOSE: Call the web service to get the child details
     * */
    private void callWebServiceForGetChild() {
        // When offline, the child list is never requested and only a toast is shown, so the
        // student picker stays inert until the activity is created again.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        } else {
            try {
                JSONObject js = new JSONObject();
                js.put("FunctionName", "ViewStudentListByParent");
                js.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));

                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
                SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsChildListRequest(new ConvertJsonToMap().jsonToMap(js)).enqueue(new Callback<ParentsChildListResponse>() {
                    @Override
                    public void onResponse(Call<ParentsChildListResponse> call, Response<ParentsChildListResponse> response) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 && response.body() != null) {
                            ParentsChildListResponse mParentsChildListResponse = response.body();
                            // The list is replaced only by a non-empty reply; an empty reply
                            // leaves childDataList null.
                            if (mParentsChildListResponse != null && mParentsChildListResponse.getData() != null && mParentsChildListResponse.getData().size() > 0) {
                                childDataList = mParentsChildListResponse.getData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentsChildListResponse> call, Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A failure here is only logged, so the user just finds that the student
                        // picker does not respond.
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * METHOD: callWebServiceForGetStatusList
     * PURPOSE: Call the web service to get the status list
     * */
    private void callWebServiceForGetStatusList() {
        // Unlike the child-list call, this one has no connectivity check; offline, Retrofit
        // reports the error through onFailure, which only logs it.
        try {
            JSONObject js = new JSONObject();
            // The status-list request carries nothing but the function name, with no user id.
            js.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(js)).enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse mTeacherLMSStatusResponse = response.body();
                        // As with the child list, only a non-empty reply is stored; otherwise
                        // statusDataList keeps its previous value, and the status picker shows "No
                        // data Found" while it is null or empty.
                        if (mTeacherLMSStatusResponse != null && mTeacherLMSStatusResponse.getData() != null && mTeacherLMSStatusResponse.getData().size() > 0) {
                            statusDataList = mTeacherLMSStatusResponse.getData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The failure is logged without a toast; the user learns of it only from the
                    // "No data Found" message when opening the status picker.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
