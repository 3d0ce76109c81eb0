/*
 * Final step of the password reset: the user types a new password twice, and it is sent with the
 * login id and OTP carried over from the OTP screen. initView reads that data from the intent, and
 * submit validates the two fields and builds the JSON body. callWebServiceForForgotPassword posts
 * the body. On a 200 reply with data, stored preferences are cleared and LoginActivity starts in a
 * fresh task; a transport failure shows a retry message.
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
import com.prinenor.schoolmanageent.responsemodels.student.ForgotPasswordResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordCreatePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Same string as ForgotPasswordOTPVerification.INTENT_OTP_DATA_KEY; that screen puts the Data
     * into the intent under this constant.
     */
    public static final String INTENT_OTP_DATA_KEY = "INTENT_OTP_DATA_KEY";
    private Context mContext;
    private RelativeLayout parentLayout;
    private AppCompatEditText edtNewPassword, edtConfirmPassword;
    private AppCompatButton btnSubmit;
    /**
     * Holds the login id and OTP from the send-OTP response. It is null if the intent carried no
     * such extra.
     */
    private ForgotPasswordSendOTPRequest.Data singleObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_create_password);
        initView();
        addEventListeners();
        setupUI(findViewById(R.id.parentLayout));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        singleObj = (ForgotPasswordSendOTPRequest.Data) getIntent().getSerializableExtra(ForgotPasswordCreatePasswordActivity.INTENT_OTP_DATA_KEY);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        btnSubmit = findViewById(R.id.btnSubmit);
        parentLayout = findViewById(R.id.parentLayout);
    }

    private void addEventListeners() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            submit();
        }
    }

    private void submit() {
        // Both fields are trimmed before checking, so a password of only spaces counts as empty.
        String userNewPassword = edtNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userNewPassword)) {
            CommonUtils.showSneakBar(parentLayout, "Please enter new password");
        } else {
            String userConfirmPassword = edtConfirmPassword.getText().toString().trim();
            if (TextUtils.isEmpty(userConfirmPassword)) {
                CommonUtils.showSneakBar(parentLayout, "Please enter confirm password");
            } else if (!userNewPassword.equals(userConfirmPassword)) {
                CommonUtils.showSneakBar(parentLayout, "Please and confirm password doesn't match");
            } else if (!CommonUtils.isNetworkAvailable(mContext)) {
                CommonUtils.showSneakBar(parentLayout, getString(R.string.no_internet_connection));
            } else {
                // If singleObj is null, getUserLoginId throws inside this try; the exception is
                // only logged and no request is sent.
                try {
                    JSONObject mJsonObject = new JSONObject();
                    // The server chooses the operation from FunctionName. The OTP is sent with the
                    // new password along with the login id.
                    mJsonObject.put("FunctionName", "ForgotPasswordEmployee");
                    mJsonObject.put("User_Newpassword", userNewPassword);
                    mJsonObject.put("User_LoginId", singleObj.getUserLoginId());
                    mJsonObject.put("User_OTP", singleObj.getUserOTP());
                    callWebServiceForForgotPassword(mJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void callWebServiceForForgotPassword(JSONObject mJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint repository = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            repository.forgotPasswordRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                    // The isDestroyed check skips dismissing when the activity is already gone,
                    // because the dialog's window then no longer exists.
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // A 200 reply without data, or any other status, only dismisses the dialog and
                    // shows nothing.
                    if (response.code() == 200 && response.body() != null) {
                        ForgotPasswordResponse resource = response.body();
                        if (resource != null && resource.getData() != null) {
                            CommonUtils.showToast(mContext, "Password Changed Successfully Please login to continue.");
                            // Clearing preferences before opening login means no saved session
                            // survives the reset.
                            SchoolManagementPreferences.clearAllPreference(mContext);
                            Intent mIntent = new Intent(mContext, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from login
                            // cannot return to any of the reset screens.
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mIntent);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // Only a transport failure reaches this message.
                    CommonUtils.showSneakBar(parentLayout, "Password not changed, please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same keyboard-hiding walk as in the other reset screens: every non-EditText view gets a
     * touch listener that hides the keyboard and returns false, so the touch still reaches its
     * normal handler.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CommonUtils.hideSoftKeyboard(ForgotPasswordCreatePasswordActivity.this);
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
