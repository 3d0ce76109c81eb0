/*
 * Shows a form that adds a new club house or edits an existing one, depending on the intent it was
 * started with. onCreate binds the views and prefills them in edit mode. It then starts two
 * Retrofit requests that fill the club color list and the status list. The two picker dialogs read
 * those lists and write the chosen id and name into fields. submit() checks those fields together
 * with the two text inputs, then sends either an add or an update request and closes the screen
 * when the server's reply text reports success.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseDropDownClubColorListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity-level click listener serves the back icon, both picker labels and both buttons, and
 * onClick routes each click by view id.
 */
public class SAMngExtCurrActMngClubHouseAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The caller puts a Serializable SAMngExtCurrActMngClubHouseAllResponse.Datum under this key,
     * together with a boolean extra named "isEdit".
     */
    public static final String PREVIOUS_CLUB_HOUSE_OBJ = "PREVIOUS_CLUB_HOUSE_OBJ";
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtClubAndHouseName;
    private AppCompatEditText edtClubAndHouseDescription;
    private AppCompatTextView txtSelectClubColor;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    private Context mContext;

    /**
     * Read once in initView and never changed, so one instance of the screen stays either an add
     * form or an edit form.
     */
    private boolean isEdit;
    /**
     * When isEdit is true this object must be present, because initView reads its fields and
     * submit sends its id as the record to update.
     */
    private SAMngExtCurrActMngClubHouseAllResponse.Datum previousSingleObj;

    /**
     * Kept as a String so that submit's TextUtils.isEmpty check works the same way for a prefilled
     * id and for a picked id. A null value means no color has been chosen yet.
     */
    private String clubColorId;
    private String clubColorName;
    /**
     * Stays null until the color request returns a non-empty list. An empty or failed response
     * leaves it null, and the color picker then reports that no data was found.
     */
    private List<SAMngExtCurrActMngClubColorAllResponse.Datum> clubColorDataList;
    /**
     * In edit mode this holds the raw status string of the record. After a pick it holds the
     * selected status code as a String.
     */
    private String statusId;
    private String statusName;
    /**
     * Filled only by callWebServiceForGetStatusList, with the same non-empty rule as
     * clubColorDataList.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_ext_curr_act_mng_club_house_add_activity);

        // initView has to run first, because addEventListeners attaches listeners to the views it
        // finds and both requests use mContext, which it assigns.
        initView();

        addEventListeners();

        // Both requests are enqueued back to back, so they run concurrently and each one shows and
        // dismisses its own progress dialog.
        callWebServiceForGetAllClubColor();

        callWebServiceForGetStatusList();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAMngExtCurrActMngClubHouseAddActivity.this;
        // If reading the extras throws, the exception is printed and the fields keep their
        // defaults of false and null, so the screen opens as an add form.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngExtCurrActMngClubHouseAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CLUB_HOUSE_OBJ);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        edtClubAndHouseName = (AppCompatEditText) findViewById(R.id.edtClubAndHouseName);
        edtClubAndHouseDescription = (AppCompatEditText) findViewById(R.id.edtClubAndHouseDescription);
        txtSelectClubColor = (AppCompatTextView) findViewById(R.id.txtSelectClubColor);
        txtSelectStatus = (AppCompatTextView) findViewById(R.id.txtSelectStatus);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);

        // Edit mode copies the record into both the inputs and the selection fields, so submit
        // passes validation without a new pick unless the user changes something.
        if (isEdit) {
            txtToolbarTitle.setText("Update Club House");
            btnAdd.setText("UPDATE");

            edtClubAndHouseName.setText(previousSingleObj.getClubName());
            edtClubAndHouseDescription.setText(previousSingleObj.getClubDesc());

            // The numeric color id is turned into a String here to match the form that the color
            // picker stores.
            clubColorId = String.valueOf(previousSingleObj.getClubColorId());
            clubColorName = previousSingleObj.getClubColorName();
            txtSelectClubColor.setText(clubColorName);

            statusId = previousSingleObj.getStatus();
            // Only the status "1" maps to ACTIVE and every other value shows IN-ACTIVE; for
            // example "0" shows IN-ACTIVE, while statusId still sends "0" unchanged.
            statusName = previousSingleObj.getStatus().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);
        } else {
            txtToolbarTitle.setText("Add Club House");
            btnAdd.setText("ADD");
        }
    }
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectClubColor.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the cancel button call finish() without saving anything.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectClubColor:
                showClubColorDialog();
                break;

            case R.id.txtSelectStatus:
                showStatusDialog();
                break;

            case R.id.btnAdd:
                submit();
                break;

            case R.id.btnCancel:
                finish();
                break;
        }
    }


    /**
     * The checks run in a fixed order and the first one that fails shows its toast and stops. For
     * example, an empty name is reported even if no color has been chosen either.
     */
    private void submit() {
        // The value is trimmed before the check, so a name made only of spaces counts as empty.
        String clubAndHouseName = edtClubAndHouseName.getText().toString().trim();
        if (TextUtils.isEmpty(clubAndHouseName)) {
            CommonUtils.showToast(mContext, "Please enter Club and House name");
            return;
        }

        String clubAndHouseDescription = edtClubAndHouseDescription.getText().toString().trim();
        if (TextUtils.isEmpty(clubAndHouseDescription)) {
            CommonUtils.showToast(mContext, "Please enter Club and House Description");
            return;
        }

        // In add mode this stays empty until a color is picked from the dialog.
        if (TextUtils.isEmpty(clubColorId)) {
            CommonUtils.showToast(mContext, "Please select club color");
            return;
        }

        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }


        // Connectivity is checked only after local validation, so a form with errors is reported
        // even when the device is offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        // The update body adds the record id and uses a different FunctionName. Apart from that,
        // both bodies send the same keys, which the service uses to choose the operation.
        if (isEdit) { //Update
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateClubHouseInSchoolAdmin");
                jsonObject.put("id", previousSingleObj.getId());
                jsonObject.put("status_id", statusId);
                jsonObject.put("club_color_id", clubColorId);
                jsonObject.put("club_desc", clubAndHouseDescription);
                jsonObject.put("club_name", clubAndHouseName);
                // The school code comes from stored preferences and ties the record to the current
                // school.
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForUpdateClubHouse(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {  //Add
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "AddClubHouseInSchoolAdmin");
                jsonObject.put("status_id", statusId);
                jsonObject.put("club_color_id", clubColorId);
                jsonObject.put("club_desc", clubAndHouseDescription);
                jsonObject.put("club_name", clubAndHouseName);
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForAddClubHouse(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private void callWebServiceForAddClubHouse(JSONObject jsonObject) {
        try {
            // The progress dialog is shown before the call is enqueued and is dismissed in both
            // callbacks. The isDestroyed check skips dismissing it once the activity is gone.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON body is turned into a key map by ConvertJsonToMap before it is passed to
            // the endpoint method.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngClubHouseAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAMngExtCurrActMngClubHouseAddResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngClubHouseAddResponse> call, Response<SAMngExtCurrActMngClubHouseAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code or a missing body falls through silently, so the user stays
                    // on the form with no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubHouseAddResponse mainResponse = response.body();
                        if (mainResponse != null) {
                            // Success is decided only by a case-insensitive match on this exact
                            // reply text. Any other data string is shown as a toast and the form
                            // stays open for another try.
                            if (mainResponse.getData().equalsIgnoreCase("Club House Added Successfully")) {
                                CommonUtils.showToast(mContext, mainResponse.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mainResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngClubHouseAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is only logged; the user sees the progress dialog close
                    // and gets no message.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callWebServiceForUpdateClubHouse(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Sends the update body built in submit(); the response handling matches the add flow,
            // with a different success text.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngClubHouseUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAMngExtCurrActMngClubHouseUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngClubHouseUpdateResponse> call, Response<SAMngExtCurrActMngClubHouseUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubHouseUpdateResponse mainResponse = response.body();
                        if (mainResponse != null) {
                            // Only this exact text, in any letter case, closes the screen; any
                            // other reply is shown and the edit form stays open.
                            if (mainResponse.getData().equalsIgnoreCase("Club House Updated Successfully")) {
                                CommonUtils.showToast(mContext, mainResponse.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, mainResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngClubHouseUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showClubColorDialog() {
        // The list is still null when the color request has not returned yet, has failed, or
        // returned no items. In every one of these cases the picker shows a toast and does not
        // open.
        if (clubColorDataList == null || clubColorDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dim amount of 0.7 takes effect together with the FLAG_DIM_BEHIND flag that is added
        // on the next line.
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);

        // The listing dialog layout is shared with the status picker, so only its title tells the
        // two pickers apart.
        txtDialogTitle.setText(getString(R.string.select_club_color));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter passes the tapped item back through callBack. The callback closes the dialog
        // and stores the item's id and name for submit.
        recyclerView.setAdapter(new SAMngExtCurrActMngClubHouseDropDownClubColorListAdapter(mContext, clubColorDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                SAMngExtCurrActMngClubColorAllResponse.Datum singleObj = (SAMngExtCurrActMngClubColorAllResponse.Datum) obj;
                dialogCourse.dismiss();

                // Overwrites any color prefilled in edit mode, so submit sends the latest pick.
                clubColorId = String.valueOf(singleObj.getId());
                clubColorName = singleObj.getClubColorName();
                txtSelectClubColor.setText(clubColorName);
            }
        }));
    }


    private void showStatusDialog() {
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }
        // Built the same way as the color picker, but backed by the status list and
        // TeacherLMSStatusAdapter.
        Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);

        txtDialogTitle.setText(getString(R.string.select_status));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                TeacherLMSStatusResponse.Datum singleObj = (TeacherLMSStatusResponse.Datum) obj;
                dialogCourse.dismiss();

                // The status code is stored as a String because submit checks it with
                // TextUtils.isEmpty and sends it as status_id.
                statusId = String.valueOf(singleObj.getStatusCode());
                statusName= singleObj.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        }));
    }


    private void callWebServiceForGetAllClubColor() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewClubColorInSchoolAdmin");
            // The color list is limited to the current school through the stored school code.
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngClubColorAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAMngExtCurrActMngClubColorAllResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngClubColorAllResponse> call, Response<SAMngExtCurrActMngClubColorAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubColorAllResponse mainResponse = response.body();
                        if (mainResponse != null) {
                            // The stored list is replaced only by a non-empty list, so an empty
                            // reply keeps whatever value was there before.
                            if (mainResponse.getData() != null) {
                                if (mainResponse.getData().size() > 0) {
                                    clubColorDataList = mainResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngClubColorAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // On failure clubColorDataList stays null, so a later tap on the color label
                    // shows the no-data toast.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike the color request, this body carries no school code; it asks only for the
            // full status list.
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse mainResponse = response.body();
                        if (mainResponse != null) {
                            if (mainResponse.getData() != null) {
                                if (mainResponse.getData().size() > 0) {
                                    // The list is assigned only when it is non-empty, the same
                                    // rule used for the color list.
                                    statusDataList = mainResponse.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // On failure statusDataList stays null, so a later tap on the status label
                    // shows the no-data toast.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
