/*
 * Lets a teacher request an experience certificate by choosing a certificate type and typing
 * request details. onCreate fetches the available types once into certificateTypeList. Tapping the
 * type field opens a dialog over that list; picking an entry stores it in certificateObject and
 * shows its name. Submit checks in turn the selection, the detail text and the network, then posts
 * the staff id, school id, certificate id and details. A "Successfully Added" reply shows a toast
 * and closes the screen. Until the type fetch succeeds with items, tapping the type field does
 * nothing.
 */
package com.prinenor.schoolmanageent.activities.teacher.certificate;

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
import com.prinenor.schoolmanageent.adapters.teacher.certificate.TeacherCertificateTypeAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.certificate.TeacherExperianceCertificateTypeResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.certificate.TeacherExperienceCertificateRequestResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherExperienceCertificateRequestActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectReportName;
    private AppCompatEditText edtRequestInDetail;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    private Context mContext;
    /**
     * Null until the user picks from the type dialog, and submit refuses while it is null.
     * Reopening the dialog and dismissing it without a pick keeps the earlier choice.
     */
    private TeacherExperianceCertificateTypeResponse.Datum certificateObject;
    /**
     * Set only by a type response with at least one item; otherwise it stays null.
     */
    private List<TeacherExperianceCertificateTypeResponse.Datum> certificateTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_certificate_request);
        // Views and mContext have to exist before the listeners are attached and before the fetch
        // shows its progress dialog, hence this order.
        initView();
        addEventListeners();
        // Called from onCreate only, so the types load once per activity instance, not on every
        // resume.
        callWebServiceForCertificateType();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectReportName = findViewById(R.id.txtSelectReportName);
        edtRequestInDetail = findViewById(R.id.edtRequestInDetail);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectReportName.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both imgBack and btnCancel just finish, without sending anything.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnAdd:
                submit();
                break;
            case R.id.txtSelectReportName:
                showCertificateTypeDialog();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * Does nothing when the types have not loaded or the list is empty. Each tap builds a new
     * Dialog over the same list.
     */
    private void showCertificateTypeDialog() {
        if (certificateTypeList != null && certificateTypeList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the layout's own background show. Together
            // with dimAmount 0.7 and FLAG_DIM_BEHIND, the activity behind is darkened by 70%.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_certificate_type));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherCertificateTypeAdapter(mContext, certificateTypeList, new GenericEventListeners() {
                @Override
                public void callBack(Object result) {
                    // The adapter returns the tapped Datum. It is stored for submit, its name is
                    // shown in the field, and the dialog closes.
                    certificateObject = (TeacherExperianceCertificateTypeResponse.Datum) result;
                    txtSelectReportName.setText(certificateObject.getCertificateName());
                    dialogCourse.dismiss();
                }
            }));
        }
    }

    /**
     * The checks run in order and the first failure shows a toast and returns. For example, with a
     * type chosen and details of "   ", trim gives "", so the user sees "Please enter request
     * detail" and nothing is sent.
     */
    private void submit() {
        if (certificateObject == null) {
            CommonUtils.showToast(mContext, "Please select certificate type");
            return;
        }

        String requestInDetail = edtRequestInDetail.getText().toString().trim();
        if (TextUtils.isEmpty(requestInDetail)) {
            CommonUtils.showToast(mContext, "Please enter request detail");
            return;
        }

        // When offline, the method returns before any progress dialog or request starts.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "AddTeacherExpCetificateRequest");
            jsonObject.put("fld_staff_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The id comes from the Datum chosen in the type dialog, so it always matches a type
            // the server listed.
            jsonObject.put("certificate_id", certificateObject.getCertificateID());
            jsonObject.put("requestindetail", requestInDetail);
            callWebServiceForRequestCertificate(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog and sends the prepared body, converted to a map, to the request
     * endpoint. Both callbacks dismiss the dialog.
     */
    private void callWebServiceForRequestCertificate(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherExperienceCertificateRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherExperienceCertificateRequestResponse>() {
                        @Override
                        public void onResponse(Call<TeacherExperienceCertificateRequestResponse> call,
                                               retrofit2.Response<TeacherExperienceCertificateRequestResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherExperienceCertificateRequestResponse mResponse = response.body();
                                    if (mResponse != null && mResponse.getData() != null) {
                                        // The data string is compared with "Successfully Added"
                                        // ignoring case. Any other text shows the generic error
                                        // toast and keeps the screen open with the input intact,
                                        // so the user can retry. A non-200 code or null data only
                                        // closes the dialog.
                                        if (mResponse.getData().equalsIgnoreCase("Successfully Added")) {
                                            CommonUtils.showToast(mContext, "Request sent successfully");
                                            finish();
                                        } else {
                                            CommonUtils.showToast(mContext, "something went wrong. please try again!");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherExperienceCertificateRequestResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Failure is only logged. The form stays filled, with no message.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a body that holds only FunctionName, with no staff or school id, and stores the
     * returned type list for the picker.
     */
    private void callWebServiceForCertificateType() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetCertificateList");

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherExperienceCertificateTypeRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherExperianceCertificateTypeResponse>() {
                        @Override
                        public void onResponse(Call<TeacherExperianceCertificateTypeResponse> call,
                                               Response<TeacherExperianceCertificateTypeResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherExperianceCertificateTypeResponse mResponse = response.body();
                                    // A null or empty list leaves certificateTypeList unset, so
                                    // showCertificateTypeDialog stays a no-op.
                                    if (mResponse != null && mResponse.getData() != null && mResponse.getData().size() > 0) {
                                        certificateTypeList = mResponse.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherExperianceCertificateTypeResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // On failure the list stays null, so the type picker never opens for
                            // this activity instance.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
