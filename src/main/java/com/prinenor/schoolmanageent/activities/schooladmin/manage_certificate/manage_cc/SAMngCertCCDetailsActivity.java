/*
 * Shows the details of one character certificate request chosen on the list screen. The chosen row
 * arrives as a serializable intent extra, and its student id is sent in a "ManageCCDetails"
 * request. On an HTTP 200 reply with data, the first element fills the student, parent and request
 * text views, and Glide loads the student photo. The fields are filled only from that reply; the
 * row from the list is used only for its student id.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_cc;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_cc.SAMngCertCCDetailsResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_cc.SAMngCertCCListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngCertCCDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This is the intent extra key under which the list screen puts the selected row; initView
     * reads it back with getSerializableExtra.
     */
    public static final String PREVIOUS_CC_OBJECT = "PREVIOUS_CC_OBJECT";
    private Context mContext;

    // Widgets
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;

    private AppCompatImageView imgProfilePic;
    private AppCompatTextView txtChildName;
    private AppCompatTextView txtStudentRegistrationNo;
    private AppCompatTextView txtCurrentClassAndSection;
    private AppCompatTextView txtFatherName;

    private AppCompatTextView txtOfficeAddress;
    private AppCompatTextView txtFatherEmail;
    private AppCompatTextView txtFatherContactNo;
    private AppCompatTextView txtMotherName;

    private AppCompatTextView txtReasonOfCharacterCertificate;
    private AppCompatTextView txtDescriptionOfCharacterCertificate;

    private AppCompatButton btnApprove;
    private AppCompatButton btnDeny;


    // Other
    private SAMngCertCCListResponse.Datum previousSingleObj;
    /**
     * Holds the data list from the details reply; only its first element is displayed.
     */
    private List<SAMngCertCCDetailsResponse.Datum> dataOfUI;


    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context before the layout is inflated so that its interceptors apply
        // to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_cert_cc_details);
        initView();
        addEventListeners();
        // The request reads previousSingleObj and mContext, both set in initView, so it must run
        // after initView.
        callWebServiceForGetCCDetails();
    }


    private void initView() {
        mContext = this;
        // If the extra is missing, this is null; getFldStudentId then throws inside the request
        // method's try, which catches the exception before the dialog is shown, so nothing is
        // loaded.
        previousSingleObj = (SAMngCertCCListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CC_OBJECT);
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgProfilePic = findViewById(R.id.imgProfilePic);
        txtChildName = findViewById(R.id.txtChildName);
        txtStudentRegistrationNo = findViewById(R.id.txtStudentRegistrationNo);

        txtCurrentClassAndSection = findViewById(R.id.txtCurrentClassAndSection);
        txtFatherName = findViewById(R.id.txtFatherName);
        txtOfficeAddress = findViewById(R.id.txtOfficeAddress);
        txtFatherEmail = findViewById(R.id.txtFatherEmail);

        txtFatherContactNo = findViewById(R.id.txtFatherContactNo);
        txtMotherName = findViewById(R.id.txtMotherName);
        txtReasonOfCharacterCertificate = findViewById(R.id.txtReasonOfCharacterCertificate);
        txtDescriptionOfCharacterCertificate = findViewById(R.id.txtDescriptionOfCharacterCertificate);

        btnApprove = findViewById(R.id.btnApprove);
        btnDeny = findViewById(R.id.btnDeny);
    }


    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        // Approve and Deny are routed to this activity's onClick, the same handler as the back
        // image.
        btnApprove.setOnClickListener(this);
        btnDeny.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The switch compares view ids; a view whose id matches no case does nothing.
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
            }
            break;
        }
    }


    private void callWebServiceForGetCCDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ManageCCDetails");
            jsonObject.put("Student_ID", previousSingleObj.getFldStudentId());

            // The dialog is shown after the request body is built and is dismissed in both
            // callbacks.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            Map<String, Object> mMap = new ConvertJsonToMap().jsonToMap(jsonObject);
            SchoolManagementAPIEndPoint schoolAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            schoolAPIEndPoint.schoolAdminMngCertCCDetailsRequest(mMap)
                    .enqueue(new Callback<SAMngCertCCDetailsResponse>() {
                        @Override
                        public void onResponse(Call<SAMngCertCCDetailsResponse> call, Response<SAMngCertCCDetailsResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Views change only for HTTP 200 with a non-null body and non-null
                            // data; any other reply leaves the layout's default text.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngCertCCDetailsResponse mGetResponse = response.body();
                                    if (mGetResponse != null && mGetResponse.getData() != null) {
                                        // The data list may be empty here; showDataIntoUI then
                                        // fails on get(0) and catches the exception, so the views
                                        // stay unchanged.
                                        dataOfUI = mGetResponse.getData();
                                        showDataIntoUI();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngCertCCDetailsResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed call only logs the throwable; no message is shown and the
                            // fields keep their defaults.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showDataIntoUI() {
        try {
            // Only the first record is used; an empty list throws IndexOutOfBoundsException, which
            // the catch below swallows.
            SAMngCertCCDetailsResponse.Datum mDatum = dataOfUI.get(0);

            // Every field is set only when its value is non-empty, so null or "" keeps whatever
            // text the layout already has.
            if (!TextUtils.isEmpty(mDatum.getFldStudentName())) {
                txtChildName.setText(mDatum.getFldStudentName());
            }
            if (!TextUtils.isEmpty(mDatum.getFldRegistrationNo())) {
                txtStudentRegistrationNo.setText(mDatum.getFldRegistrationNo());
            }

            if (!TextUtils.isEmpty(mDatum.getClassName())) {
                // Displayed as "class / section", for example class "10" and section "A" give "10
                // / A". The section is joined only when it is non-empty.
                txtCurrentClassAndSection.setText(TextUtils.isEmpty(mDatum.getSectionName()) ? mDatum.getClassName() : mDatum.getClassName() + " / " + mDatum.getSectionName());
            }
            if (!TextUtils.isEmpty(mDatum.getFldFatherName())) {
                txtFatherName.setText(mDatum.getFldFatherName());
            }

            if (!TextUtils.isEmpty(mDatum.getFldFatherOfficeAddress())) {
                txtOfficeAddress.setText(mDatum.getFldFatherOfficeAddress());
            }
            if (!TextUtils.isEmpty(mDatum.getFldFatherEmail())) {
                txtFatherEmail.setText(mDatum.getFldFatherEmail());
            }


            if (!TextUtils.isEmpty(mDatum.getFldFatherContact())) {
                txtFatherContactNo.setText(mDatum.getFldFatherContact());
            }
            if (!TextUtils.isEmpty(mDatum.getFldMotherName())) {
                txtMotherName.setText(mDatum.getFldMotherName());
            }

            if (!TextUtils.isEmpty(mDatum.getReason())) {
                txtReasonOfCharacterCertificate.setText(mDatum.getReason());
            }
            if (!TextUtils.isEmpty(mDatum.getDescription())) {
                txtDescriptionOfCharacterCertificate.setText(mDatum.getDescription());
            }


            // The image name is appended to a fixed upload base path without an emptiness check,
            // unlike the text fields above.
            final String strPhotoUrl = "http://school.portal.example/upload/" + mDatum.getFldImage();
            // Glide loads the photo asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(strPhotoUrl).into(imgProfilePic);
        } catch (Exception e) {
            // The catch covers get(0) on an empty list and any getter failure; any views already
            // set keep their new text.
            e.printStackTrace();
        }
    }
}
