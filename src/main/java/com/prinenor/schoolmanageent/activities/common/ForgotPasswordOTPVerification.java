/*
 * Middle step of the reset: the user types the OTP, and the code is compared on the device with
 * the OTP held in the Data passed from ForgotPasswordActivity. No network call happens here.
 * initView reads that Data, and the submit button runs checkValidation. A match forwards the same
 * Data to ForgotPasswordCreatePasswordActivity, which needs its login id and OTP for the reset
 * request.
 */
package com.prinenor.schoolmanageent.activities.common;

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

import com.mukesh.OtpView;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.ForgotPasswordSendOTPRequest;
import com.prinenor.schoolmanageent.utils.CommonUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ForgotPasswordOTPVerification extends AppCompatActivity implements View.OnClickListener {
    /**
     * ForgotPasswordActivity writes the Data under this key, and the same string is used as the
     * key for the next screen.
     */
    public static final String INTENT_OTP_DATA_KEY = "INTENT_OTP_DATA_KEY";
    private Context mContext;
    private RelativeLayout parentLayout;
    private OtpView otp_view;
    private AppCompatButton btnSubmit;
    private ForgotPasswordSendOTPRequest.Data singleObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_otp_verification);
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
        // getSerializableExtra returns null when the key is absent, which leaves singleObj null.
        singleObj = (ForgotPasswordSendOTPRequest.Data) getIntent().getSerializableExtra(ForgotPasswordOTPVerification.INTENT_OTP_DATA_KEY);
        otp_view = findViewById(R.id.otp_view);
        btnSubmit = findViewById(R.id.btnSubmit);
        parentLayout = findViewById(R.id.parentLayout);
    }

    private void addEventListeners() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            checkValidation();
        }
    }

    private void checkValidation() {
        // Trimming first makes an input of only spaces count as empty.
        String smsOTP = otp_view.getText().toString().trim();
        // Empty and wrong-length codes are rejected before any comparison. For example, "12345"
        // shows the invalid-OTP message without reading singleObj.
        if (TextUtils.isEmpty(smsOTP)) {
            CommonUtils.showSneakBar(parentLayout, getString(R.string.please_enter_otp));
        } else if (smsOTP.length() != 6) {
            CommonUtils.showSneakBar(parentLayout, getString(R.string.please_enter_valid_otp));
        } else if (smsOTP.equals(singleObj.getUserOTP())) {
            Intent mIntent = new Intent(mContext, ForgotPasswordCreatePasswordActivity.class);
            mIntent.putExtra(ForgotPasswordCreatePasswordActivity.INTENT_OTP_DATA_KEY, singleObj);
            // This screen is not finished, so Back from the password screen returns here.
            startActivity(mIntent);
        } else {
            // A wrong code shows the same message as a wrong length, and the user can retry any
            // number of times.
            CommonUtils.showSneakBar(parentLayout, getString(R.string.please_enter_valid_otp));
        }
    }

    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CommonUtils.hideSoftKeyboard(ForgotPasswordOTPVerification.this);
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
