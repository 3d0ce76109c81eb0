/*
 * Lets a signed-in student change their password and then logs them out. submit checks the fields
 * one at a time and the network, then callWebServiceForChangePassword sends the old and new
 * password with the device's Android ID. Only the exact success string from the server starts
 * logoutApiRequest, so the two requests always run in that order. A successful logout clears
 * stored preferences and restarts the app at LoginActivity in a fresh task. mChangePasswordDialog
 * is shared with onDestroy so the change-password dialog can be closed if the screen ends first.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.common.LoginActivity;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.ChangePasswordResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentLogoutResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, so both registered views are dispatched by id in
 * onClick.
 */
public class StudentChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatEditText edtOldPassword,edtNewPassword,edtConfirmPassword;
    private RelativeLayout parentLayout;
    private AppCompatImageView imgBack;
    private AppCompatButton btnSubmit;
    /**
     * Holds the latest change-password dialog for onDestroy; the logout dialog is held only by its
     * own callbacks and is not stored here.
     */
    private ProgressDialog mChangePasswordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_change_password_activity);
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * Closes a still-showing change-password dialog before super.onDestroy, so its window is not
     * left attached to the finishing activity.
     */
    @Override
    protected void onDestroy() {
        if (mChangePasswordDialog != null && mChangePasswordDialog.isShowing()) {
            mChangePasswordDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        mContext = this;
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        edtOldPassword = (AppCompatEditText) findViewById(R.id.edtOldPassword);
        edtNewPassword = (AppCompatEditText) findViewById(R.id.edtNewPassword);
        edtConfirmPassword = (AppCompatEditText) findViewById(R.id.edtConfirmPassword);
        btnSubmit = (AppCompatButton) findViewById(R.id.btnSubmit);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in addEventListeners reach this switch; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        // Each field is trimmed before checking, so a field of only spaces counts as empty and "
        // abc " is sent as "abc".
        String oldPassword = edtOldPassword.getText().toString().trim();
        // Checks run in a fixed order (old, new, confirm, match, network) and only the first
        // failing rule shows a snackbar; no request is sent until all pass.
        if (TextUtils.isEmpty(oldPassword)) {
            CommonUtils.showSneakBar(parentLayout,"Please enter old password");
        }  else {
            String newPassword = edtNewPassword.getText().toString().trim();
            if (TextUtils.isEmpty(newPassword)) {
                CommonUtils.showSneakBar(parentLayout,"Please enter new password");
            } else {
                String confirmPassword = edtConfirmPassword.getText().toString().trim();
                if (TextUtils.isEmpty(confirmPassword)) {
                    CommonUtils.showSneakBar(parentLayout,"Please enter confirm password");
                } else {
                    // Compares the trimmed values exactly and case-sensitively: new "abc" with
                    // confirm "abd" stops here with the mismatch snackbar.
                    if (!newPassword.equals(confirmPassword)) {
                        CommonUtils.showSneakBar(parentLayout,"Please and confirm password do not match");
                    } else {
                        // The network is checked only after every field passes, so a user offline
                        // with an empty field sees the field message, not the connection message.
                        if (!CommonUtils.isNetworkAvailable(mContext)){
                            CommonUtils.showSneakBar(parentLayout,getString(R.string.no_internet_connection));
                        }else {
                            try {
                                // The Android ID from Settings.Secure is sent as user_device_id
                                // along with the user code from preferences.
                                String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
                                JSONObject jsonObjectData = new JSONObject();
                                jsonObjectData.put("FunctionName", "USER_CHANGE_PASSWORD");
                                jsonObjectData.put("user_code", SchoolManagementPreferences.getUserId(mContext));
                                jsonObjectData.put("old_password", oldPassword);
                                jsonObjectData.put("new_password", newPassword);
                                jsonObjectData.put("user_device_id", android_id);
                                callWebServiceForChangePassword(jsonObjectData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
    }

    private void callWebServiceForChangePassword(JSONObject jsonObjectData) {
        try {
            // Not cancelable; dismissed first in both callbacks, or in onDestroy if the screen goes first.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Stored before enqueuing so onDestroy can reach the dialog while the request is in
            // flight.
            mChangePasswordDialog = mProgressDialog;
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .changePasswordRequest(new ConvertJsonToMap().jsonToMap(jsonObjectData)).enqueue(
                    new Callback<ChangePasswordResponse>() {
                        @Override
                        public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A non-200 code, a null body or null data all fall through to the
                            // generic error snackbar at the end of onResponse.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    ChangePasswordResponse mResponse = response.body();
                                    if (mResponse != null) {
                                        // Null data shows a generic error and the user stays on
                                        // this screen.
                                        if (mResponse.getData() != null) {
                                            // The data text must equal the success sentence
                                            // exactly; any other text, such as a server error
                                            // message, is shown as-is in a snackbar and the user
                                            // stays here.
                                            if(mResponse.getData().equals("Password Changed Successfully.")){
                                                CommonUtils.showToast(mContext,"Password Changed Successfully. Please login to continue.");
                                                // The logout request starts only after the server
                                                // confirms the change, from inside this callback.
                                                logoutApiRequest();
                                                // Both branches return so the generic error snackbar
                                                // below is shown only when no server message was
                                                // available.
                                                return;
                                            }else {
                                                CommonUtils.showSneakBar(parentLayout, mResponse.getData());
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            CommonUtils.showSneakBar(parentLayout, "Unable to change password. Please try again.");
                        }

                        @Override
                        public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A transport failure shows the same generic message as an unusable
                            // response, then logs the throwable.
                            CommonUtils.showSneakBar(parentLayout, "Unable to change password. Please try again.");
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends User_Logout for the stored user code; a success clears local preferences and sends the
     * user to LoginActivity.
     */
    private void logoutApiRequest() {
        try {
            final JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("FunctionName", "User_Logout");
            jsonObjectData.put("user_code", SchoolManagementPreferences.getUserId(mContext));
            // Opens a second non-cancelable dialog after the first has already been dismissed by
            // the change-password callback.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .logoutRequest(new ConvertJsonToMap().jsonToMap(jsonObjectData)).enqueue(
                    new Callback<StudentLogoutResponse>() {
                        @Override
                        public void onResponse(Call<StudentLogoutResponse> call, Response<StudentLogoutResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    StudentLogoutResponse mResponse = response.body();
                                    if (mResponse != null) {
                                        // Success is judged by the status code inside the body,
                                        // not just the HTTP code; any other value leaves the user
                                        // on this screen with no message after the password has
                                        // already changed.
                                        if (mResponse.getStatusCode() == 200) {
                                            CommonUtils.showToast(mContext,"Logout Successfully");
                                            // Preferences are cleared before LoginActivity starts
                                            // so the login screen finds no stored user.
                                            SchoolManagementPreferences.clearAllPreference(StudentChangePasswordActivity.this.mContext);
                                            Intent intent = new Intent(StudentChangePasswordActivity.this.mContext, LoginActivity.class);
                                            // NEW_TASK with CLEAR_TASK removes the existing back
                                            // stack, so pressing back from the login screen cannot
                                            // return to this or earlier screens.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<StudentLogoutResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A logout failure is only logged; the success toast for the password
                            // change has already been shown and the user remains on this screen.
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
