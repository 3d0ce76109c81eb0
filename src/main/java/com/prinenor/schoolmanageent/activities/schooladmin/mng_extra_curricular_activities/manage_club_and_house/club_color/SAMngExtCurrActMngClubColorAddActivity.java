/*
 * Form for adding a new club color or editing an existing one, with a name and an active status.
 * onCreate reads the intent extras to choose the mode and prefill the fields, then fetches the
 * status options that back the status picker dialog. Submitting validates the name and status,
 * checks connectivity, and sends either an add or an update request depending on isEdit. The exact
 * success message closes the screen. statusId and statusName are shared by the prefill, the picker
 * and the submit.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngExtCurrActMngClubColorAddActivity extends AppCompatActivity implements View.OnClickListener {

    // bundle constants
    public final static String PREVIOUS_CLUB_COLOR_OBJ = "PREVIOUS_CLUB_COLOR_OBJ";

    // variables
    private boolean isEdit;
    private Context mContext;
    /**
     * In edit mode this is the row being edited. Its name and status prefill the form, and its id
     * is sent with the update request.
     */
    private SAMngExtCurrActMngClubColorAllResponse.Datum previousSingleObj;
    /**
     * Options returned by the FILL_STATUS_ALL request. This stays null until that request returns
     * a non-empty list, and the picker needs it.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * statusId is the value sent as status_id, and statusName is only the label shown. A null or
     * empty statusId blocks submission.
     */
    private String statusId, statusName;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtClubColorName;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_ext_curr_act_mng_club_color_add);
        initView();
        addEventListeners();
        // Status options are requested at creation so they are usually ready before the picker is
        // opened. Tapping earlier shows "No data Found".
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        mContext = this;

        // Reading extras is wrapped so that an exception is logged and creation continues with
        // whatever values were read before it.
        try {
            // get intent
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngExtCurrActMngClubColorAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CLUB_COLOR_OBJ);

        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        edtClubColorName = findViewById(R.id.edtClubColorName);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode reads previousSingleObj directly to fill the title, button and fields.
        if (isEdit) {
            txtToolbarTitle.setText("Update Club Color");
            btnAdd.setText("UPDATE");

            edtClubColorName.setText(previousSingleObj.getClubColorName());

            statusId = previousSingleObj.getStatus();
            // The label is derived from the stored status: "1" gives ACTIVE, and any other value,
            // such as "0", gives IN-ACTIVE.
            statusName = previousSingleObj.getStatus().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE";

            txtSelectStatus.setText(statusName);
        } else {
            txtToolbarTitle.setText("Add Club Color");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        // All four controls share this activity's onClick, which dispatches on the view id.
        imgBack.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // finish activity
                finish();
                break;

            case R.id.txtSelectStatus:
                // show status dialog
                showStatusDialog();
                break;

            case R.id.btnAdd:
                // submit
                submit();
                break;

            case R.id.btnCancel:
                // finish activity
                finish();
                break;
        }
    }

    // method to submit data
    private void submit() {
        // The text is trimmed, so input of only spaces counts as empty and triggers the name
        // message.
        String clubColorName = edtClubColorName.getText().toString().trim();
        if (TextUtils.isEmpty(clubColorName)) {
            CommonUtils.showToast(mContext, "Please enter club color name");
        } else if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
        } else {
            // network status
            if (CommonUtils.isNetworkAvailable(mContext)) {
                if (isEdit) {
                    // call update web service
                    try {
                        JSONObject mJsonObject = new JSONObject();
                        mJsonObject.put("FunctionName", "UpdateClubColorInSchoolAdmin");
                        // Update requests carry the existing row id. The add request below omits
                        // it.
                        mJsonObject.put("id", previousSingleObj.getId());
                        mJsonObject.put("status_id", statusId);
                        mJsonObject.put("club_color_name", clubColorName);
                        // The school code ties the club color to the current school in both add
                        // and update.
                        mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                        callWebServiceForUpdateClubColor(mJsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // call add web service
                    try {
                        JSONObject mJsonObject = new JSONObject();
                        mJsonObject.put("FunctionName", "AddClubColorInSchoolAdmin");
                        mJsonObject.put("status_id", statusId);
                        mJsonObject.put("club_color_name", clubColorName);
                        mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                        callWebServiceForAddClubColor(mJsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            }
        }
    }

    // method to add club color
    private void callWebServiceForAddClubColor(JSONObject mJsonObject) {
        try {
            // Indeterminate dialog shown during the call. Both callbacks dismiss it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngClubColorAddRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<SAMngExtCurrActMngClubColorAddResponse>() {
                @Override
                public void onResponse(@NotNull Call<SAMngExtCurrActMngClubColorAddResponse> call, @NotNull Response<SAMngExtCurrActMngClubColorAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubColorAddResponse mAddResponse = response.body();
                        if (mAddResponse != null)
                            if (mAddResponse.getData().equalsIgnoreCase("Club Color Added Successfully")) {
                                CommonUtils.showToast(mContext, mAddResponse.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mAddResponse.getData());
                            }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<SAMngExtCurrActMngClubColorAddResponse> call, @NotNull Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    // On a network failure the form stays filled, so the user can tap again.
                    CommonUtils.showToast(mContext, "Unable to add club color, please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // method to update club color
    private void callWebServiceForUpdateClubColor(JSONObject mJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngClubColorUpdateRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<SAMngExtCurrActMngClubColorUpdateResponse>() {
                @Override
                public void onResponse(@NotNull Call<SAMngExtCurrActMngClubColorUpdateResponse> call, @NotNull Response<SAMngExtCurrActMngClubColorUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubColorUpdateResponse mUpdateResponse = response.body();
                        if (mUpdateResponse != null)
                            if (mUpdateResponse.getData().equalsIgnoreCase("Club Color Updated Successfully")) {
                                CommonUtils.showToast(mContext, mUpdateResponse.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mUpdateResponse.getData());
                            }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<SAMngExtCurrActMngClubColorUpdateResponse> call, @NotNull Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to update club color, please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // method to show status dialog
    private void showStatusDialog() {
        // Without loaded options no dialog is built. A toast is shown instead.
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the layout's own shape show, and the 0.7 dim
            // darkens the form behind the dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();


            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Reuses the status adapter and item type from the teacher LMS screens for this
            // picker.
            TeacherLMSStatusAdapter mStatusAdapter = new TeacherLMSStatusAdapter(mContext,
                    statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherLMSStatusResponse.Datum singleObj = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();
                    // The chosen numeric code is stored as text, for example code 1 becomes "1",
                    // matching the string compared in edit-mode prefill.
                    statusId = String.valueOf(singleObj.getStatusCode());
                    statusName = singleObj.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(mStatusAdapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    // method to call fill status web service
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject mJsonObject = new JSONObject();
            // Only FunctionName is sent, so the status options do not depend on the school.
            mJsonObject.put("FunctionName", "FILL_STATUS_ALL");

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(@NotNull Call<TeacherLMSStatusResponse> call, @NotNull Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        final TeacherLMSStatusResponse mStatusResponse = response.body();
                        if (mStatusResponse != null) {
                            // An empty or missing data list leaves statusDataList null, so the
                            // picker later shows "No data Found".
                            if (mStatusResponse.getData() != null && mStatusResponse.getData().size() > 0) {
                                statusDataList = mStatusResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<TeacherLMSStatusResponse> call, @NotNull Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failure is only logged. The picker then behaves as if no options exist.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
