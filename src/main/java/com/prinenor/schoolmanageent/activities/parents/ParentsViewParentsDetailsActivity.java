/*
 * Shows the signed-in user's parent and guardian details in fields the user cannot edit. onCreate
 * finds the views, makes each field read-only and wires the back image, then sends one request
 * built from the stored user id and role. The asynchronous callback keeps the first record of the
 * response's data list in parentsDetailsData and copies its non-empty values into the fields. A
 * progress dialog is shown for the request and closed in both callbacks; when there is no network
 * only a toast is shown and no request is sent.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsDetailsResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsViewParentsDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;

    private AppCompatEditText edtFatherName, edtEducationalQualification, edtOccupation,
            edtAge, edtOfficeAddress, edtFathersEmail, edtMothersName, edtMotherEducationalQualification,
            edtMotherAge, edtGuardianName, edtGuardianMobile, edtGuardianAddress;

    private RelativeLayout parentLayout;

    /**
     * First record of the latest successful response; it stays null until onResponse sets it, and
     * showDataIntoUI is only called after that assignment.
     */
    private ParentsDetailsResponse.Datum parentsDetailsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches this content view.
        setContentView(R.layout.activity_parents_view_parents_details);

        // initView must run first: it sets mContext and the view fields that addEventListeners and
        // the request both use.
        initView();
        addEventListeners();

        // The request is asynchronous, so onCreate returns before any data arrives and the fields
        // show their layout contents until the callback fills them.
        callWebServiceForGetParentsDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        // The activity itself serves as the context for the network check, the preferences, the
        // toast and the progress dialog.
        mContext = ParentsViewParentsDetailsActivity.this;

        imgBack = findViewById(R.id.imgBack);

        edtFatherName = findViewById(R.id.edtFatherName);
        edtEducationalQualification = findViewById(R.id.edtEducationalQualification);
        edtOccupation = findViewById(R.id.edtOccupation);
        edtAge = findViewById(R.id.edtAge);
        edtOfficeAddress = findViewById(R.id.edtOfficeAddress);
        edtFathersEmail = findViewById(R.id.edtFathersEmail);
        edtMothersName = findViewById(R.id.edtMothersName);
        edtMotherEducationalQualification = findViewById(R.id.edtMotherEducationalQualification);
        edtMotherAge = findViewById(R.id.edtMotherAge);
        edtGuardianName = findViewById(R.id.edtGuardianName);
        edtGuardianMobile = findViewById(R.id.edtGuardianMobile);
        edtGuardianAddress = findViewById(R.id.edtGuardianAddress);

        parentLayout = findViewById(R.id.parentLayout);

        // Each detail field goes through the helper below, so none of them is edited as a normal
        // text field.
        disableSoftInputFromAppearing(edtFatherName);
        disableSoftInputFromAppearing(edtEducationalQualification);
        disableSoftInputFromAppearing(edtOccupation);
        disableSoftInputFromAppearing(edtAge);
        disableSoftInputFromAppearing(edtOfficeAddress);
        disableSoftInputFromAppearing(edtFathersEmail);
        disableSoftInputFromAppearing(edtMothersName);
        disableSoftInputFromAppearing(edtMotherEducationalQualification);
        disableSoftInputFromAppearing(edtMotherAge);
        disableSoftInputFromAppearing(edtGuardianName);
        disableSoftInputFromAppearing(edtGuardianMobile);
        disableSoftInputFromAppearing(edtGuardianAddress);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered as a listener, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
        }
    }


    //***************************************************
    //code for API Calling
    //***************************************************

    //CallWebservice for get parents details
    private void callWebServiceForGetParentsDetails() {

        // Returning here happens before the dialog is created, so nothing needs dismissing when
        // offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {

            // The request body names the server function and identifies the user by the code and
            // role kept in preferences; ConvertJsonToMap turns it into the map the endpoint method
            // takes.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewParentDetails");
            jsonObject.put("User_Code", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("User_UserRoll", SchoolManagementPreferences.getUserRoll(mContext));

            // The dialog is a local variable captured by the anonymous callback, which is the only
            // place it is dismissed.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);

            // The object from getRequestQueue builds an implementation of the endpoint interface,
            // whose parentsDetailsRequest method yields the Call below.
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class); //pass the interface class

            Call<ParentsDetailsResponse> call = schoolManagementAPIEndPoint.parentsDetailsRequest(new ConvertJsonToMap().jsonToMap(jsonObject)); //calling interface method
            // enqueue returns at once; with Retrofit on Android the callbacks run on the main
            // thread, which is why they can touch the dialog and views directly.
            call.enqueue(new Callback<ParentsDetailsResponse>() {// call interface method
                @Override
                public void onResponse(Call<ParentsDetailsResponse> call, Response<ParentsDetailsResponse> response) {

                    // The dialog is closed before any check, so it goes away for every HTTP
                    // response, including error codes.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    int responseCode = response.code(); //get response code
                    // Any code other than 200, or a missing body, leaves the fields as they are
                    // and shows no message.
                    if (responseCode == 200 && response.body() != null) {

                        ParentsDetailsResponse parentsDetailsResponse = response.body(); //get response class

                        if (parentsDetailsResponse != null && parentsDetailsResponse.getData() != null
                                && !parentsDetailsResponse.getData().isEmpty()) {

                            // Only index 0 is used: if the data list holds two records, the second
                            // is ignored; an empty or null list never reaches this line.
                            parentsDetailsData = parentsDetailsResponse.getData().get(0);

                            //showing data into UI
                            showDataIntoUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsDetailsResponse> call, Throwable t) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On a network or parsing failure the user sees only the dialog closing; the
                    // trace is printed and the fields stay unfilled.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // Exceptions while building or enqueuing the request are only printed.
            e.printStackTrace();
        }
    }

    //show data into UI
    private void showDataIntoUI() {

        try {

            // TextUtils.isEmpty is true for both null and "", so a missing value leaves the field
            // unchanged; for example a null father name keeps whatever the layout put there.
            if (!TextUtils.isEmpty(parentsDetailsData.getFldFatherName())) {
                edtFatherName.setText(parentsDetailsData.getFldFatherName());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldFatherQualification())) {
                edtEducationalQualification.setText(parentsDetailsData.getFldFatherQualification());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldFatherOccupation())) {
                edtOccupation.setText(parentsDetailsData.getFldFatherOccupation());
            }
            // Age is not a String, so toString converts it before the emptiness check. A null age
            // is skipped.
            if (parentsDetailsData.getFldFatherAge() != null
                    && !TextUtils.isEmpty(parentsDetailsData.getFldFatherAge().toString())) {
                edtAge.setText(parentsDetailsData.getFldFatherAge().toString());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldFatherOfficeAddress())) {
                edtOfficeAddress.setText(parentsDetailsData.getFldFatherOfficeAddress());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldFatherEmail())) {
                edtFathersEmail.setText(parentsDetailsData.getFldFatherEmail());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldMotherName())) {
                edtMothersName.setText(parentsDetailsData.getFldMotherName());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldMotherQualification())) {
                edtMotherEducationalQualification.setText(parentsDetailsData.getFldMotherQualification());
            }
            if (parentsDetailsData.getFldMotherAge() != null
                    && !TextUtils.isEmpty(parentsDetailsData.getFldMotherAge().toString())) {
                edtMotherAge.setText(parentsDetailsData.getFldMotherAge().toString());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldGaurdianName())) {
                edtGuardianName.setText(parentsDetailsData.getFldGaurdianName());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldGaurdianContact())) {
                edtGuardianMobile.setText(parentsDetailsData.getFldGaurdianContact());
            }
            if (!TextUtils.isEmpty(parentsDetailsData.getFldGaurdianAddress())) {
                edtGuardianAddress.setText(parentsDetailsData.getFldGaurdianAddress());
            }

        } catch (Exception e) {
            // An exception part way through stops the remaining fields from being set, while those
            // already set keep their text.
            e.printStackTrace();
        }
    }

    //*****************************************
    //commonly used functions
    //*****************************************
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        // On API 11 and above the field keeps a text input type without its transformation being
        // changed, and is made selectable so its text can be selected but is not treated as an
        // editable field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            // Below API 11 the input type is set to none, so no input method treats the field as
            // text, and it stays focusable.
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }
}
