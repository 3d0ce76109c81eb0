/*
 * Starts the password reset: the user enters a login id, which is checked on the device and then
 * posted to the server to request an OTP. onCreate inflates the layout, initView binds the views,
 * and addEventListeners routes the button to submit. setupUI makes taps outside text fields hide
 * the keyboard. submit builds a JSON body and passes it to
 * callWebServiceForForgotPasswordSendOTPRequest, which sends it asynchronously; a 200 reply with
 * data opens ForgotPasswordOTPVerification with that data as a Serializable extra. Each failure
 * path ends in a snackbar on parentLayout.
 */
package com.prinenor.schoolmanageent.activities.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.ForgotPasswordSendOTPRequest;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout parentLayout;
    private AppCompatEditText edtUserId;
    private AppCompatButton btnForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initView();
        addEventListeners();
        setupUI(findViewById(R.id.parentLayout));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity; it
        // must happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        // Kept in a field so the anonymous Callback below can reach the activity context.
        mContext = this;
        edtUserId = findViewById(R.id.edtUserId);
        btnForgotPassword = findViewById(R.id.btnForgotPassword);
        parentLayout = findViewById(R.id.parentLayout);
    }

    private void addEventListeners() {
        btnForgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnForgotPassword) {
            submit();
        }
    }

    private void submit() {
        // Trimming makes a value of only spaces count as empty.
        String username = edtUserId.getText().toString().trim();
        // The checks run in order and stop at the first failure, so exactly one message is shown.
        // The network check comes last, so no request starts without a connection.
        if (TextUtils.isEmpty(username)) {
            CommonUtils.showSneakBar(parentLayout, "Please enter username");
        } else if (!CommonUtils.isValidEmail(username)) {
            CommonUtils.showSneakBar(parentLayout, "Please enter valid username");
        } else if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showSneakBar(parentLayout, getString(R.string.no_internet_connection));
        } else {
            try {
                JSONObject mJsonObject = new JSONObject();
                // The server chooses the operation from FunctionName; these two keys are the whole
                // request body.
                mJsonObject.put("User_LoginId", username);
                mJsonObject.put("FunctionName", "ForgotPasswordEmployeeSendOTP");
                callWebServiceForForgotPasswordSendOTPRequest(mJsonObject);
            } catch (Exception e) {
                // A JSONException from put is only logged; the user sees no message.
                e.printStackTrace();
            }
        }
    }

    private void callWebServiceForForgotPasswordSendOTPRequest(JSONObject mJsonObject) {
        try {
            // The dialog is local, so each request gets its own spinner, and both callbacks
            // dismiss it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Builds a service proxy from the application's shared Retrofit instance each time a
            // request is sent.
            SchoolManagementAPIEndPoint repository = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, so the UI can be updated inside them.
            repository.forgotPasswordSendOTPRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<ForgotPasswordSendOTPRequest>() {
                @Override
                public void onResponse(Call<ForgotPasswordSendOTPRequest> call, Response<ForgotPasswordSendOTPRequest> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body counts as success. A missing data object, any
                    // other status and a transport failure all show the same not-found message.
                    if (response.code() == 200 && response.body() != null) {
                        ForgotPasswordSendOTPRequest resource = response.body();
                        if (resource != null) {
                            if (resource.getData() != null) {
                                Intent mIntent = new Intent(mContext, ForgotPasswordOTPVerification.class);
                                // The key constant is the one ForgotPasswordOTPVerification reads
                                // back. Data travels as a Serializable extra.
                                mIntent.putExtra(ForgotPasswordOTPVerification.INTENT_OTP_DATA_KEY, resource.getData());
                                startActivity(mIntent);
                            } else {
                                CommonUtils.showSneakBar(parentLayout, "No Record Found. Please enter valid username");
                            }
                        }
                    } else {
                        CommonUtils.showSneakBar(parentLayout, "No Record Found. Please enter valid username");
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordSendOTPRequest> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showSneakBar(parentLayout, "No Record Found. Please enter valid username");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the view tree recursively from the given root. It gives each view that is not an
     * EditText a touch listener that hides the soft keyboard, so tapping outside a field closes
     * it. The listener replaces any touch listener already set on that view.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CommonUtils.hideSoftKeyboard(ForgotPasswordActivity.this);
                    // Returning false leaves the event unconsumed, so clicks and scrolling still
                    // reach their normal handlers.
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
