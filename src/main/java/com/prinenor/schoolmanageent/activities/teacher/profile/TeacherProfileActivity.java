/*
 * Shows the signed-in teacher's profile as read-only text. `onCreate` first runs `initView`, which
 * sets `mContext`, binds the views and locks every text field against the soft keyboard. It then
 * sends a "ViewTeacherDetail" request keyed by the stored user id; the request needs `mContext`,
 * so `initView` must come first. The callback keeps the first returned record in `profileData`,
 * and `showDataIntoUI` copies each non-empty value into its field and loads the photo with Glide.
 * A progress dialog covers the request and is dismissed on both the response and the failure path.
 */
package com.prinenor.schoolmanageent.activities.teacher.profile;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.profile.TeacherProfileResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherProfileActivity extends AppCompatActivity {

    private Context mContext;
    private AppCompatImageView imgBack;
    private CircleImageView imgProfilePic;
    private AppCompatEditText edtFullName, edtFatherName, edtStaffCode, edtDOB, edtJoiningDate, edtBloodGroup, edtGender, edtExperience, edtNationality, edtCaste;
    /**
     * The first record of the last successful response; it stays null until the callback assigns
     * it, and `showDataIntoUI` reads only this field.
     */
    private TeacherProfileResponse.Datum profileData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile_detail);
        initView();
        callWebServiceForGetProfile();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity; this
        // has to happen here, before `setContentView` inflates the layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /*---------- initialize ui components ---------*/
    private void initView() {
        // Assigned here because the request in `callWebServiceForGetProfile` and its callbacks use
        // `mContext` for the dialog, the preferences lookup and toasts.
        mContext = this;

        imgBack = findViewById(R.id.imgBack);
        imgProfilePic = findViewById(R.id.imgProfilePic);
        edtFullName = findViewById(R.id.edtFullName);
        edtFatherName = findViewById(R.id.edtFatherName);
        edtStaffCode = findViewById(R.id.edtStaffCode);
        edtDOB = findViewById(R.id.edtDOB);
        edtJoiningDate = findViewById(R.id.edtJoiningDate);
        edtBloodGroup = findViewById(R.id.edtBloodGroup);
        edtGender = findViewById(R.id.edtGender);
        edtExperience = findViewById(R.id.edtExperience);
        edtNationality = findViewById(R.id.edtNationality);
        edtCaste = findViewById(R.id.edtCaste);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each field is only displayed, never edited, so all ten are made to ignore typing and
        // keep the keyboard hidden.
        disableSoftInputFromAppearing(edtFullName);
        disableSoftInputFromAppearing(edtFatherName);
        disableSoftInputFromAppearing(edtStaffCode);
        disableSoftInputFromAppearing(edtDOB);
        disableSoftInputFromAppearing(edtJoiningDate);
        disableSoftInputFromAppearing(edtBloodGroup);
        disableSoftInputFromAppearing(edtGender);
        disableSoftInputFromAppearing(edtExperience);
        disableSoftInputFromAppearing(edtNationality);
        disableSoftInputFromAppearing(edtCaste);
    }

    /**
     * Copies `profileData` into the views. Each text check uses `TextUtils.isEmpty`, which is true
     * for both null and "", so a missing value leaves that field with whatever the layout shows.
     */
    private void showDataIntoUI() {
        try {
            if (!TextUtils.isEmpty(profileData.getFldStaffImage())) {
                // The stored value is a file name that is appended to a fixed upload path; an
                // empty or null name falls back to the launcher round icon instead.
                Glide.with(this).load("https://images.example/upload/" + profileData.getFldStaffImage()).into(imgProfilePic);
            } else {
                Glide.with(this).load(R.mipmap.ic_launcher_round).into(imgProfilePic);
            }

            if (!TextUtils.isEmpty(profileData.getFldStaffName())) {
                edtFullName.setText(profileData.getFldStaffName());
            }

            if (!TextUtils.isEmpty(profileData.getFldStaffFatherName())) {
                edtFatherName.setText(profileData.getFldStaffFatherName());
            }

            if (!TextUtils.isEmpty(profileData.getFldStaffCode())) {
                edtStaffCode.setText(profileData.getFldStaffCode());
            }

            if (!TextUtils.isEmpty(profileData.getFldStaffDob())) {
                edtDOB.setText(profileData.getFldStaffDob());
            }

            if (!TextUtils.isEmpty(profileData.getFldStaffJoiningDate())) {
                edtJoiningDate.setText(profileData.getFldStaffJoiningDate());
            }

            if (!TextUtils.isEmpty(profileData.getBloodGroup())) {
                edtBloodGroup.setText(profileData.getBloodGroup());
            }

            if (!TextUtils.isEmpty(profileData.getGenderName())) {
                edtGender.setText(profileData.getGenderName());
            }

            if (!TextUtils.isEmpty(profileData.getFldStaffExperienceYear())) {
                // Adds a unit suffix, so a value of "5" is shown as "5 Years".
                edtExperience.setText(profileData.getFldStaffExperienceYear() + " Years");
            }

            if (!TextUtils.isEmpty(profileData.getFldStaffNationality())) {
                edtNationality.setText(profileData.getFldStaffNationality());
            }

            if (!TextUtils.isEmpty(profileData.getFldStaffCaste())) {
                edtCaste.setText(profileData.getFldStaffCaste());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes a field display-only. On API 11 and up it sets a raw text type, turns off text
     * selection, clears focus and then sets `TYPE_NULL` so no keyboard opens. The older branch
     * also makes the view non-focusable.
     */
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(false);
            editText.clearFocus();
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(false);
            editText.clearFocus();
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    /*----------    RETROFIT WEB SERVICE  --------------*/
    private void callWebServiceForGetProfile() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body is built as JSON and then turned into a map by `ConvertJsonToMap`, because
            // the endpoint method takes a map.
            jsonObject.put("FunctionName", "ViewTeacherDetail");
            jsonObject.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));
            // An indeterminate dialog shown before the call is enqueued; both callbacks check
            // `isShowing` before dismissing it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherProfileRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherProfileResponse>() {
                        @Override
                        public void onResponse(Call<TeacherProfileResponse> call, Response<TeacherProfileResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // Only HTTP 200 with a body goes on; any other code just closes the
                            // dialog, with no message to the user.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherProfileResponse profileResponse = response.body();
                                if (profileResponse != null) {
                                    if (profileResponse.getData() != null && !profileResponse.getData().isEmpty()) {
                                        // When the server returns several records, only the first
                                        // is shown.
                                        profileData = profileResponse.getData().get(0);
                                        showDataIntoUI();
                                    } else {
                                        // A response with a null or empty data list is reported
                                        // with a generic error toast, and the fields stay as the
                                        // layout sets them.
                                        CommonUtils.showToast(mContext, getString(R.string.label_something_went_wrong));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherProfileResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A network or parsing failure is only logged; nothing is shown to the
                            // user beyond the closed dialog.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
