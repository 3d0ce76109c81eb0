/*
 * Shows read-only details for a parent's child: photo, name, class and section, and father, mother
 * and guardian information. onCreate binds the fields, makes each text field non-editable through
 * disableSoftInputFromAppearing, and requests the details by the stored parent code. The first
 * entry of the response is kept in parentsChildDetailsData and copied into the views by
 * showDataIntoUI. The pending call and its progress dialog are held in fields so that onDestroy
 * can cancel the call and dismiss the dialog.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildDetailsResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsViewChildDetailsActivity extends AppCompatActivity implements View.OnClickListener{

    private Context mContext;
    private AppCompatImageView imgBack;
    /**
     * Kept so that onDestroy can dismiss the dialog if the activity closes while the request is
     * still running.
     */
    private ProgressDialog mChildDetailsProgressDialog;
    /**
     * Cancelled in onDestroy. With Retrofit a cancelled call reports to onFailure, where
     * isCanceled suppresses the no-connection toast.
     */
    private Call<ParentsChildDetailsResponse> mChildDetailsCall;
    /**
     * Holds only the first entry of the response data, and is null until a non-empty response
     * arrives.
     */
    private ParentsChildDetailsResponse.Datum parentsChildDetailsData;
    private CircleImageView imgProfilePic;
    /**
     * Each of these fields gets its value from the matching property of parentsChildDetailsData in
     * showDataIntoUI.
     */
    private AppCompatEditText edtChildName, edtCurrentClassAndSection, edtFatherName, edtOfficeAddress,
                                edtFathersEmail, edtFatherMobileNumber, edtMotherName,
                                edtGuardianName,edtGuardianContactNo, edtGuardianAddress;
    //==============================================================================================
    // ACTIVITY LIFE CYCLE METHODS
    //==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_child_details);

        initView();
        addEventListeners();

        // The fields must be bound before the request, because the response callback writes
        // straight into them.
        callWebServiceForGetChildDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the call before the activity is torn down stops onResponse from filling views
        // of a destroyed screen.
        if (mChildDetailsCall != null)
            mChildDetailsCall.cancel();
        // Dismissing here keeps a dialog from staying attached to a window that is going away.
        if (mChildDetailsProgressDialog != null && mChildDetailsProgressDialog.isShowing())
            mChildDetailsProgressDialog.dismiss();
        super.onDestroy();
    }

    //==============================================================================================
    // VIEW INITIALIZATION
    //==============================================================================================

    private void initView() {
        mContext = ParentsViewChildDetailsActivity.this;

        imgBack = findViewById(R.id.imgBack);
        edtChildName = findViewById(R.id.edtChildName);
        edtCurrentClassAndSection = findViewById(R.id.edtCurrentClassAndSection);
        edtFatherName = findViewById(R.id.edtFatherName);
        edtOfficeAddress = findViewById(R.id.edtOfficeAddress);
        edtFathersEmail = findViewById(R.id.edtFathersEmail);
        edtFatherMobileNumber = findViewById(R.id.edtFatherMobileNumber);
        edtMotherName = findViewById(R.id.edtMotherName);
        edtGuardianName = findViewById(R.id.edtGuardianName);
        edtGuardianContactNo = findViewById(R.id.edtGuardianContactNo);
        edtGuardianAddress = findViewById(R.id.edtGuardianAddress);
        imgProfilePic = findViewById(R.id.imgProfilePic);

        // Applied to each text field, so the whole form is display-only while its text can still
        // be selected.
        disableSoftInputFromAppearing(edtChildName);
        disableSoftInputFromAppearing(edtCurrentClassAndSection);
        disableSoftInputFromAppearing(edtFatherName);
        disableSoftInputFromAppearing(edtOfficeAddress);
        disableSoftInputFromAppearing(edtFathersEmail);
        disableSoftInputFromAppearing(edtFatherMobileNumber);
        disableSoftInputFromAppearing(edtMotherName);
        disableSoftInputFromAppearing(edtGuardianName);
        disableSoftInputFromAppearing(edtGuardianContactNo);
        disableSoftInputFromAppearing(edtGuardianAddress);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    //==============================================================================================
    // OnClickListener METHODS
    //==============================================================================================

    @Override
    public void onClick(View view) {
        // Only the back button is registered, so any other id falls through with no effect.
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    //==============================================================================================
    // WEB SERVICE CALL
    //==============================================================================================

    private void callWebServiceForGetChildDetails() {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            try {
                JSONObject json = new JSONObject();
                // The request names the server function and the parent code from stored
                // preferences; the server returns the child through this parent code.
                json.put("FunctionName","ViewChildDetails");
                json.put("Parent_Code",SchoolManagementPreferences.getUserId(mContext));

                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
                // Stored in fields as well as the final local, so that onDestroy can reach both
                // the dialog and the call.
                mChildDetailsProgressDialog = mProgressDialog;
                Map<String, Object> requestChildDetailsJSON = new ConvertJsonToMap().jsonToMap(json);
                Call<ParentsChildDetailsResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsChildDetailsRequest(requestChildDetailsJSON);
                mChildDetailsCall = call;
                call.enqueue(new Callback<ParentsChildDetailsResponse>() {
                    @Override
                    public void onResponse(Call<ParentsChildDetailsResponse> call, Response<ParentsChildDetailsResponse> response) {
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        ParentsChildDetailsResponse mParentsChildDetailsResponse = null;
                        if (response.code() == 200)
                        {
                            if (response.body() != null) {
                                mParentsChildDetailsResponse = response.body();
                                if (mParentsChildDetailsResponse != null) {
                                    // Only the first entry is used; for example, a response with
                                    // three entries fills the form from index 0.
                                    if (mParentsChildDetailsResponse.getData() != null && mParentsChildDetailsResponse.getData().size() > 0) {
                                        parentsChildDetailsData = mParentsChildDetailsResponse.getData().get(0);
                                        showDataIntoUI();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentsChildDetailsResponse> call, Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        t.printStackTrace();
                        // A call cancelled by onDestroy shows no toast; any other failure is
                        // reported as no internet connection.
                        if (!call.isCanceled())
                            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no connection, no request is sent and the form keeps its layout defaults.
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        }
    }

    //==============================================================================================
    // UI MANIPULATION METHOD
    //==============================================================================================

    private void showDataIntoUI() {
        // Any exception while filling the views is logged, and the fields set before it keep their
        // values.
        try
        {
            // A non-empty image name is appended to the upload base path and loaded by Glide,
            // which ties the load to this activity's lifecycle; otherwise the launcher icon is
            // shown.
            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldImage())) {
                Glide.with(this).load("https://media.example/upload/" + parentsChildDetailsData.getFldImage()).into(imgProfilePic);
            } else {
                Glide.with(this).load(R.mipmap.ic_launcher_round).into(imgProfilePic);
            }

            // Each field is set only when its value is non-empty, so a missing value leaves the
            // layout's default text.
            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldStudentName())) {
                edtChildName.setText(parentsChildDetailsData.getFldStudentName());
            }

            if (!TextUtils.isEmpty(parentsChildDetailsData.getClassName())) {
                // Shows class and section together; for example, class "5" and section "A" give "5
                // (A)". The section part is added only when a section name is present.
                String sectionName = parentsChildDetailsData.getSectionName();
                edtCurrentClassAndSection.setText(TextUtils.isEmpty(sectionName) ? parentsChildDetailsData.getClassName() : parentsChildDetailsData.getClassName() + " (" + sectionName + ")");
            }

            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldFatherName())) {
                edtFatherName.setText(parentsChildDetailsData.getFldFatherName());
            }

            // The father's office address fills the office address field.
            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldFatherOfficeAddress())) {
                edtOfficeAddress.setText(parentsChildDetailsData.getFldFatherOfficeAddress());
            }

            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldFatherEmail())) {
                edtFathersEmail.setText(parentsChildDetailsData.getFldFatherEmail());
            }

            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldFatherContact())) {
                edtFatherMobileNumber.setText(parentsChildDetailsData.getFldFatherContact());
            }

            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldMotherName())) {
                edtMotherName.setText(parentsChildDetailsData.getFldMotherName());
            }

            // The guardian name, contact and address come from the getters spelled as declared on
            // the response model.
            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldGaurdianName())) {
                edtGuardianName.setText(parentsChildDetailsData.getFldGaurdianName());
            }

            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldGaurdianContact())) {
                edtGuardianContactNo.setText(parentsChildDetailsData.getFldGaurdianContact());
            }

            if (!TextUtils.isEmpty(parentsChildDetailsData.getFldGaurdianAddress())) {
                edtGuardianAddress.setText(parentsChildDetailsData.getFldGaurdianAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the field selectable for copying while the soft keyboard stays hidden.
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        // From API 11 onward, the field keeps a text input type and becomes selectable. Below
        // that, the input type is TYPE_NULL and the field stays focusable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setRawInputType changes the input type without altering how the text is displayed.
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }
}
