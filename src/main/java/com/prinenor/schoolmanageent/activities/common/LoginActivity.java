/*
 * Signs a user in and sends them to the dashboard for their stored role. At start-up the role
 * already saved in preferences is checked, so a returning user skips the form. A login validates
 * the two fields and connectivity, then reads the device's ANDROID_ID and waits for a Firebase
 * instance token. Only after that does it build the JSON request and send it through Retrofit. A
 * successful reply is written to preferences and the start-up routing runs again, so the stored
 * role is the state that links start-up and login. Touch listeners set across the view tree hide
 * the keyboard.
 */
package com.prinenor.schoolmanageent.activities.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.parents.ParentsDashboardActivity;
import com.prinenor.schoolmanageent.activities.schooladmin.SchoolAdminDashboardActivity;
import com.prinenor.schoolmanageent.activities.schoolowner.SchoolOwnerDashboardActivity;
import com.prinenor.schoolmanageent.activities.student.StudentDashboardActivity;
import com.prinenor.schoolmanageent.activities.teacher.TeacherDashboardActivity;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.LoginResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click listener itself, so one onClick handles both the login button and the
 * forgot-password text.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in initView; the routing, network check and every preference call depend on it
     * being set first.
     */
    private Context mContext;
    private AppCompatButton btnLogin;
    private AppCompatTextView txtForgotPassword;
    private AppCompatEditText edtUserId, edtPassword;
    private RelativeLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before the next line, which uses mContext and parentLayout assigned here.
        initView();
        // With a stored role of 2 to 6 this starts a dashboard and finishes during onCreate; the
        // remaining setup still runs on the closing activity.
        checkAlreadyLoginOrNot(SchoolManagementPreferences.getUserRoll(mContext));
        addEventListeners();
        setupUI(findViewById(R.id.parentLayout));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = LoginActivity.this;
        edtUserId = findViewById(R.id.edtUserId);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);
        parentLayout = findViewById(R.id.parentLayout);
        SpannableString ss = new SpannableString(getString(R.string.forget_password));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline covers the whole text, from index 0 to its length.
        ss.setSpan(underlineSpan, 0, ss.length(), 0);
        txtForgotPassword.setText(ss);
    }

    private void addEventListeners() {
        btnLogin.setOnClickListener(LoginActivity.this);
        txtForgotPassword.setOnClickListener(LoginActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btnLogin:
                submit();
                break;

            case R.id.txtForgotPassword:
                startActivity(new Intent(mContext, ForgotPasswordActivity.class));
                break;
        }
    }

    private void submit() {
        // Trimming means input of only spaces counts as empty; the password is trimmed as well, so
        // leading and trailing spaces never reach the server.
        final String edtUserIdString = edtUserId.getText().toString().trim();
        if (TextUtils.isEmpty(edtUserIdString)) {
            CommonUtils.showSneakBar(parentLayout, getString(R.string.please_enter_username));
            return;
        }

        final String edtPasswordString = edtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(edtPasswordString)) {
            CommonUtils.showSneakBar(parentLayout, getString(R.string.please_enter_password));
            return;
        }

        // Checked after both fields, so the user sees the username message first, then the
        // password one, and only then the connectivity one.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showSneakBar(parentLayout, getString(R.string.no_internet_connection));
            return;
        }

        try {
            // Read before the token request so the callback below can capture it.
            String deviceId = Settings.Secure.getString(LoginActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The token arrives asynchronously; nothing is sent to the server until onComplete
            // runs.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            // If the token cannot be fetched, no login request is sent and the
                            // user sees a message.
                            if (!task.isSuccessful()) {
                                Log.w("getInstanceId failed", task.getException());
                                CommonUtils.showSneakBar(parentLayout, "Unable to login please try again");
                                return;
                            }

                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            // If any put throws, the trace is printed, no request goes out and the
                            // user sees no message.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("FunctionName", "GetLoginDetails");
                                jsonObject.put("username", edtUserIdString);
                                jsonObject.put("password", edtPasswordString);
                                jsonObject.put("user_device_id", deviceId);
                                jsonObject.put("User_Firebase_Token", token);
                                callWebServiceForLoginRequest(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callWebServiceForLoginRequest(JSONObject jsonObject) {
        try {
            // The dialog is shown before the call is enqueued and is dismissed in both onResponse
            // and onFailure.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is flattened into a map by ConvertJsonToMap, and enqueue returns at
            // once with the reply handled in the callback.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .loginRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 is parsed. Any other status gets a generic message, one for
                    // server errors and one for the rest, whatever the server said.
                    if (response.code() == 200) {
                        // A 200 with a body whose data is null is treated as a refused login, and
                        // the server's own error message is shown.
                        if (response.body() != null) {
                            LoginResponse loginResponse = response.body();
                            if (loginResponse != null) {
                                if (loginResponse.getData() != null) {
                                    insertDataIntoPreferences(loginResponse);
                                } else {
                                    CommonUtils.showSneakBar(parentLayout, loginResponse.getErrorMessage());
                                }
                            }
                        }
                    } else if (response.code() >= 500) {
                        CommonUtils.showSneakBar(parentLayout, "Server error please try again later");
                    } else {
                        CommonUtils.showSneakBar(parentLayout, "Invalid credentials please try again");
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // Retrofit calls this when no usable HTTP response was obtained, such as a
                    // network failure, rather than for error status codes.
                    CommonUtils.showSneakBar(parentLayout, "Unable to connect please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertDataIntoPreferences(LoginResponse loginResponse) {
        try {
            // Never null here, because the caller only invokes this method after checking
            // getData().
            LoginResponse.Data data = loginResponse.getData();
            // Each field is turned into text with toString(), so a null field throws. The catch
            // below then clears the stored role and shows the error message. Other fields already
            // saved stay stored, login status is not set and no navigation happens.
            if (!TextUtils.isEmpty(data.getUserCode().toString())) {
                SchoolManagementPreferences.setUserId(mContext, data.getUserCode().toString());
            }

            if (!TextUtils.isEmpty(data.getUserEmailId().toString())) {
                SchoolManagementPreferences.setUserEmailId(mContext, data.getUserEmailId().toString());
            }

            if (!TextUtils.isEmpty(data.getUserMobileNo().toString())) {
                SchoolManagementPreferences.setUserMobileNumber(mContext, data.getUserMobileNo().toString());
            }

            if (!TextUtils.isEmpty(data.getUserLoginId().toString())) {
                SchoolManagementPreferences.setUserLoginId(mContext, data.getUserLoginId().toString());
            }

            if (!TextUtils.isEmpty(data.getStudentLoginId().toString())) {
                SchoolManagementPreferences.setStudentLoginId(mContext, data.getStudentLoginId().toString());
            }

            // The role getter returns an object, since toString is called on it; below it is
            // unboxed for the comparison with 4.
            if (!TextUtils.isEmpty(data.getUserUserRoll().toString())) {
                SchoolManagementPreferences.setUserRoll(mContext, data.getUserUserRoll().toString());
            }

            if (!TextUtils.isEmpty(data.getUserStatus().toString())) {
                SchoolManagementPreferences.setUserStatus(mContext, data.getUserStatus().toString());
            }

            if (!TextUtils.isEmpty(data.getUserRollName().toString())) {
                SchoolManagementPreferences.setUserRollName(mContext, data.getUserRollName().toString());
            }

            if (!TextUtils.isEmpty(data.getSchoolCode().toString())) {
                SchoolManagementPreferences.setSchoolCode(mContext, data.getSchoolCode().toString());
            }

            // Student details are stored only when a student object is present and the role is 4;
            // for any other role it is ignored.
            if (data.getStudent() != null) {
                if (data.getUserUserRoll() == 4) {
                    LoginResponse.Data.Student student = data.getStudent();
                    // Unlike the fields above, these go straight to isEmpty, so a null student
                    // field is skipped instead of throwing.
                    if (!TextUtils.isEmpty(student.getFldStudentName())) {
                        SchoolManagementPreferences.setStudentName(mContext, student.getFldStudentName().toString());
                    }

                    if (!TextUtils.isEmpty(student.getFldRegistrationNo())) {
                        SchoolManagementPreferences.setAdmissionNo(mContext, student.getFldRegistrationNo().toString());
                    }

                    if (!TextUtils.isEmpty(student.getFldImage())) {
                        SchoolManagementPreferences.setProfilePicture(mContext, student.getFldImage().toString());
                    }

                    if (!TextUtils.isEmpty(student.getClassName())) {
                        SchoolManagementPreferences.setClass(mContext, student.getClassName().toString());
                    }

                    if (!TextUtils.isEmpty(student.getSectionName())) {
                        SchoolManagementPreferences.setSection(mContext, student.getSectionName().toString());
                    }
                }
            }

            // Set only after every write above has succeeded.
            SchoolManagementPreferences.setLoginStatus(mContext, true);
            // Routes on the value just saved; if the reply carried an empty role, nothing was
            // stored, the empty value maps to 0 and the user stays here.
            checkAlreadyLoginOrNot(SchoolManagementPreferences.getUserRoll(mContext));
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the role keeps the next start-up from routing a half-saved login to a
            // dashboard.
            SchoolManagementPreferences.setUserRoll(mContext, "");
            CommonUtils.showSneakBar(parentLayout, loginResponse.getErrorMessage());
        }
    }

    private void checkAlreadyLoginOrNot(String userRoll) {
        Intent intent = null;
        // The argument only decides whether the role is empty; the number itself is read again
        // from preferences, so "4" becomes 4 and selects the student dashboard.
        int userType = TextUtils.isEmpty(userRoll) ? 0 : Integer.parseInt(SchoolManagementPreferences.getUserRoll(LoginActivity.this));
        if (userType != 0) {
            switch (userType) {
                case 1:
                    // Role 1 leaves intent null, so only the message appears; roles outside 1 to 6
                    // do nothing at all.
                    CommonUtils.showSneakBar(parentLayout, "Sorry we are working in this role");
                    break;

                case 2:
                    intent = new Intent(mContext, SchoolAdminDashboardActivity.class);
                    break;

                case 3:
                    intent = new Intent(mContext, SchoolOwnerDashboardActivity.class);
                    break;

                case 4:
                    intent = new Intent(mContext, StudentDashboardActivity.class);
                    break;

                case 5:
                    intent = new Intent(mContext, ParentsDashboardActivity.class);
                    break;

                case 6:
                    intent = new Intent(mContext, TeacherDashboardActivity.class);
                    break;
            }
        }
        if (intent != null) {
            startActivity(intent);
            // Finishing removes the login screen, so Back from the dashboard does not return to
            // it.
            finish();
        }
    }

    /**
     * Walks the tree depth-first from the view given and adds a touch listener to each view that
     * is not an EditText.
     */
    public void setupUI(final View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    CommonUtils.hideSoftKeyboard(LoginActivity.this);
                    // Returning false lets the touch continue to normal handling, so buttons still
                    // receive their clicks after the keyboard hides.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // The child count is read again on each pass, and each child gets the same treatment,
            // including its own children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
