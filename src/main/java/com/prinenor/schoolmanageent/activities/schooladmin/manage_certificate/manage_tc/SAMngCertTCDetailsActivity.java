/*
 * Shows the details of one transfer-certificate request chosen on the list screen. initView reads
 * the list item from the PREVIOUS_TC_OBJECT extra and binds every view. onCreate then requests the
 * details using that item's id. A 200 reply with a non-null data list is stored in dataOfUI and
 * the screen is filled from its first entry. Text views are set only for non-empty fields, the
 * marks and result views are cleared, and the profile image is loaded with Glide from a URL built
 * from the image field.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_tc;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_tc.SAMngCertTCDetailsResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_tc.SAMngCertTCListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngCertTCDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Public so that the list screen uses the same key when it puts the item into the intent.
     */
    public static final String PREVIOUS_TC_OBJECT = "PREVIOUS_TC_OBJECT";
    /**
     * Set in initView from the intent extra. The details request reads its id, so it must be set
     * before that request is sent.
     */
    private SAMngCertTCListResponse.Datum previousSingleObj;
    /**
     * Holds the data list from the details reply. showDataIntoUI reads only its first entry.
     */
    private List<SAMngCertTCDetailsResponse.Datum> dataOfUI;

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
    private AppCompatTextView txtReasonOfTransferCertificate;
    private AppCompatTextView txtDescriptionOfTransferCertificate;
    private AppCompatTextView txtTotalMarks;
    private AppCompatTextView txtObtainMarks;

    private AppCompatTextView txtResult;
    private AppCompatButton btnApprove;
    private AppCompatButton btnDeny;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_cert_tc_details);
        // Must run before the details request, because it sets both mContext and
        // previousSingleObj, which the request reads.
        initView();
        addEventListeners();
        /* Webservice calling for get TC details. */
        callWebServiceForGetTCDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that inflated views pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;

        /* Get data from intent. */
        previousSingleObj = (SAMngCertTCListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_TC_OBJECT);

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

        txtReasonOfTransferCertificate = findViewById(R.id.txtReasonOfTransferCertificate);
        txtDescriptionOfTransferCertificate = findViewById(R.id.txtDescriptionOfTransferCertificate);

        txtTotalMarks = findViewById(R.id.txtTotalMarks);
        txtObtainMarks = findViewById(R.id.txtObtainMarks);
        txtResult = findViewById(R.id.txtResult);

        btnApprove = findViewById(R.id.btnApprove);
        btnDeny = findViewById(R.id.btnDeny);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        btnApprove.setOnClickListener(this);
        btnDeny.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebServiceForGetTCDetails() {
        try {
            /* Create a json obj and param. */
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ManageTCDetails");
            // The list item's id is sent under the Student_ID parameter.
            jsonObject.put("Student_ID", previousSingleObj.getId());
            // Shown before the call is enqueued and dismissed in both callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            /* Send a Retrofit request to the server. */
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngCertTCDetailsRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAMngCertTCDetailsResponse>() {
                // A reply other than 200, or one without a data list, only dismisses the dialog,
                // so the layout keeps its default texts.
                @Override
                public void onResponse(Call<SAMngCertTCDetailsResponse> call, Response<SAMngCertTCDetailsResponse> response) {
                    /* If progressDialog is showing then dismiss it. */
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    /* Check response come from server or not. */
                    if (response.code() == 200 && response.body() != null) {
                        /* All response comes from the server. */
                        final SAMngCertTCDetailsResponse responseOfWS = response.body();
                        // Only a null list is filtered out here. An empty list still reaches
                        // showDataIntoUI, where get(0) throws; the catch there logs it and no view
                        // is filled.
                        if (responseOfWS != null && responseOfWS.getData() != null) {
                            dataOfUI = responseOfWS.getData();
                            /* Show data into UI. */
                            showDataIntoUI();
                        }
                    }
                }

                // A failure only dismisses the dialog and logs the error. The screen keeps its
                // layout defaults.
                @Override
                public void onFailure(Call<SAMngCertTCDetailsResponse> call, Throwable t) {
                    /* If progressDialog is showing then dismiss it. */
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
     * Fills the views from the first entry of dataOfUI only, and ignores any further entries. The
     * whole body sits in one try, so an exception stops the filling partway through and is only
     * logged.
     */
    private void showDataIntoUI() {
        try {
            final SAMngCertTCDetailsResponse.Datum singleObj = dataOfUI.get(0);

            // TextUtils.isEmpty treats null and empty text alike. A missing field is skipped, so
            // the view keeps whatever text the layout gave it.
            if (!TextUtils.isEmpty(singleObj.getFldStudentName())) {
                txtChildName.setText(singleObj.getFldStudentName());
            }
            if (!TextUtils.isEmpty(singleObj.getFldRegistrationNo())) {
                txtStudentRegistrationNo.setText(singleObj.getFldRegistrationNo());
            }
            if (!TextUtils.isEmpty(singleObj.getClassName())) {
                // The section is appended only when it is non-empty. For example, "5" and "A" give
                // "5 / A", and "5" with no section gives "5".
                txtCurrentClassAndSection.setText(TextUtils.isEmpty(singleObj.getSectionName()) ? singleObj.getClassName() : singleObj.getClassName() + " / " + singleObj.getSectionName());
            }

            // The father's name, office address, email and contact number each follow the same
            // rule: a view is set only when its field has text.
            if (!TextUtils.isEmpty(singleObj.getFldFatherName())) {
                txtFatherName.setText(singleObj.getFldFatherName());
            }
            if (!TextUtils.isEmpty(singleObj.getFldFatherOfficeAddress())) {
                txtOfficeAddress.setText(singleObj.getFldFatherOfficeAddress());
            }
            if (!TextUtils.isEmpty(singleObj.getFldFatherEmail())) {
                txtFatherEmail.setText(singleObj.getFldFatherEmail());
            }
            if (!TextUtils.isEmpty(singleObj.getFldFatherContact())) {
                txtFatherContactNo.setText(singleObj.getFldFatherContact());
            }

            if (!TextUtils.isEmpty(singleObj.getFldMotherName())) {
                txtMotherName.setText(singleObj.getFldMotherName());
            }

            // The reason and the description are set independently, so one can be shown while the
            // other keeps its layout text.
            if (!TextUtils.isEmpty(singleObj.getReason())) {
                txtReasonOfTransferCertificate.setText(singleObj.getReason());
            }

            if (!TextUtils.isEmpty(singleObj.getDescription())) {
                txtDescriptionOfTransferCertificate.setText(singleObj.getDescription());
            }

            // These three views are always blanked, whatever the reply contains.
            txtTotalMarks.setText("");
            txtObtainMarks.setText("");
            txtResult.setText("");

            // The image field is appended to a fixed upload folder with no encoding.
            final String IMAGE_URL = "http://portal.example/upload/" + singleObj.getFldImage();

            // Glide ties the load to this activity's lifecycle and puts the image into
            // imgProfilePic once it arrives, after this method has returned.
            Glide.with(this)
                    .load(IMAGE_URL)
                    .into(imgProfilePic);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
