/*
 * Shows a form that creates a new sport or edits an existing one, chosen by the "isEdit" intent
 * extra and a serialized sport record passed in. onCreate binds the views, prefills them in edit
 * mode, wires the clicks and starts a request for the status list. That list fills statusDataList,
 * which the status picker dialog shows. submit validates the inputs, checks connectivity, builds a
 * JSON body carrying a FunctionName and the school code, converts it to a map and sends it through
 * Retrofit to the add or update endpoint. A matching success message from the server closes the
 * screen, and the status request and its dialog are held in fields so onDestroy can cancel and
 * dismiss them.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_sports;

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
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportUpdateResponse;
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

public class SAMngExtCurrActMngSportAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the sport record to edit; initView reads it
     * and casts it to SAMngExtCurrActMngSportAllResponse.Datum.
     */
    public static final String PREVIOUS_ACTIVITY_SPORTS_OBJ = "PREVIOUS_ACTIVITY_SPORTS_OBJ";
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatEditText edtSportName, edtNumberOfPlayer,edtExtraPlayer,edtDisplayOrder;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd,btnCancel;

    /**
     * Status options from the FILL_STATUS_ALL request; null until that request returns a non-empty
     * list, and the picker dialog will not open while it is null or empty.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * statusId is what submit sends as status_id and what its empty check guards; in edit mode it
     * starts as the record's status, in add mode it is null until the user picks one. statusName
     * is only shown in txtSelectStatus.
     */
    private String statusId, statusName;

    /**
     * Read from the "isEdit" extra; it decides the toolbar title, the button label, the prefilling
     * and whether submit calls the update or the add endpoint.
     */
    private boolean isEdit;
    /**
     * The record being edited; submit sends its id as "id" so the update targets that sport.
     */
    private SAMngExtCurrActMngSportAllResponse.Datum previousSingleObj;

    /**
     * Only the status request is kept in fields, so onDestroy can cancel it and dismiss its
     * dialog; the add and update requests hold their dialogs in locals.
     */
    private Call<TeacherLMSStatusResponse> statusCall;
    private ProgressDialog statusProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_mng_ext_curr_activity_mng_sport_add);
        initView();
        addEventListeners();
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes view inflation for this activity through ViewPump's wrapper, so any interceptors
        // registered with ViewPump apply to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending call keeps its callback from running against a destroyed
        // activity; the dialog is dismissed so its window does not outlive the activity.
        if (statusCall != null) {
            statusCall.cancel();
        }
        if (statusProgressDialog != null && statusProgressDialog.isShowing()) {
            statusProgressDialog.dismiss();
        }
        super.onDestroy();
    }


    private void initView() {
        mContext = this;
        // If reading or casting the extras throws, the exception is printed and the activity
        // continues with whatever values were assigned before it.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngExtCurrActMngSportAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_ACTIVITY_SPORTS_OBJ);
        }catch (Exception e){
            e.printStackTrace();
        }
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        edtSportName = (AppCompatEditText) findViewById(R.id.edtSportName);
        edtNumberOfPlayer = (AppCompatEditText) findViewById(R.id.edtNumberOfPlayer);
        edtExtraPlayer = (AppCompatEditText) findViewById(R.id.edtExtraPlayer);
        edtDisplayOrder = (AppCompatEditText) findViewById(R.id.edtDisplayOrder);
        txtSelectStatus = (AppCompatTextView) findViewById(R.id.txtSelectStatus);
        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);
        // In edit mode the form is prefilled from the record; the numeric getters return objects,
        // so toString turns them into text. A status of "1" is shown as ACTIVE and any other value
        // as IN-ACTIVE, so a status of "0" gives statusId "0" and the label IN-ACTIVE.
        if (isEdit){
            txtToolbarTitle.setText("Update Sport");
            btnAdd.setText("UPDATE");
            edtSportName.setText(previousSingleObj.getSportName());
            edtNumberOfPlayer.setText(previousSingleObj.getSportPlayer().toString());
            edtExtraPlayer.setText(previousSingleObj.getSportExtraPlayer().toString());
            edtDisplayOrder.setText(previousSingleObj.getDisplayOrder().toString());
            statusId = previousSingleObj.getStatus();
            statusName = previousSingleObj.getStatus().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);
        }else {
            txtToolbarTitle.setText("Add Sport");
            btnAdd.setText("ADD");
        }
    }

    /**
     * A single handler, onClick, serves all four views and dispatches by view id.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back arrow and Cancel both just finish the activity; nothing entered is saved.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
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

            default:
                break;
        }
    }

    /**
     * The checks run in field order and stop at the first gap with one toast. Only trimmed text
     * counts, so a field holding "  " is treated as empty. The player counts and display order are
     * sent as raw strings without being parsed as numbers.
     */
    private void submit() {
        String strSportName = edtSportName.getText().toString().trim();
        String strNumberOfPlayer = edtNumberOfPlayer.getText().toString().trim();
        String strExtraPlayer = edtExtraPlayer.getText().toString().trim();
        String strDisplayOrder = edtDisplayOrder.getText().toString().trim();

        if (TextUtils.isEmpty(strSportName)) {
            CommonUtils.showToast(mContext, "Please enter sport name");
            return;
        }

        if (TextUtils.isEmpty(strNumberOfPlayer)) {
            CommonUtils.showToast(mContext, "Please enter number of sport player");
            return;
        }

        if (TextUtils.isEmpty(strExtraPlayer)) {
            CommonUtils.showToast(mContext, "Please enter extra player");
            return;
        }

        if (TextUtils.isEmpty(strDisplayOrder)) {
            CommonUtils.showToast(mContext, "Please enter display order");
            return;
        }

        // In add mode this fails until the picker has been used; in edit mode the record's status
        // already fills it.
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }


        // checking internet connection
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }


        // Both branches send the same fields plus the school code from preferences. The update
        // body also carries the record id and uses a different FunctionName, which selects the
        // server-side action.
        if (isEdit){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateSportsInSchoolAdmin");
                jsonObject.put("id", previousSingleObj.getId());
                jsonObject.put("status_id", statusId);
                jsonObject.put("display_order", strDisplayOrder);
                jsonObject.put("sport_extra_player", strExtraPlayer);
                jsonObject.put("sport_player", strNumberOfPlayer);
                jsonObject.put("sport_name", strSportName);
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                callWebServiceForUpdateSport(jsonObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "AddSportsInSchoolAdmin");
                jsonObject.put("status_id", statusId);
                jsonObject.put("display_order", strDisplayOrder);
                jsonObject.put("sport_extra_player", strExtraPlayer);
                jsonObject.put("sport_player", strNumberOfPlayer);
                jsonObject.put("sport_name", strSportName);
                jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                callWebServiceForAddSport(jsonObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }


    /**
     * Shows a progress dialog, converts the JSON body to a map for the Retrofit endpoint and
     * enqueues the call, so the reply arrives later on one of the two callbacks below.
     */
    private void callWebServiceForAddSport(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngExtCurrActMngSportAddResponse> sportAddCall = SchoolManagementApplication.getInstance().getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngSportAddRequest(
                    new ConvertJsonToMap().jsonToMap(jsonObject));
            sportAddCall.enqueue(new Callback<SAMngExtCurrActMngSportAddResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngSportAddResponse> call, Response<SAMngExtCurrActMngSportAddResponse> response) {
                    // The dialog is dismissed before the reply is inspected, so it closes on every
                    // outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Non-200 replies and null bodies show an error message, and the form stays
                    // as entered.
                    if (response.code() != 200 || response.body() == null) {
                        CommonUtils.showToast(mContext, "Something went wrong, please try again");
                    }
                    // Success is decided by comparing the server's data text, ignoring case, with
                    // "Sport Added Successfully"; only then does the screen close. Any other text
                    // in a 200 reply is shown as a toast and the form stays open for another try.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngExtCurrActMngSportAddResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getData().equalsIgnoreCase("Sport Added Successfully")) {
                                    CommonUtils.showToast(mContext, mResponse.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, mResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngSportAddResponse> call, Throwable t) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A network failure is logged and a toast is shown. The screen stays open
                    // with the entered values.
                    CommonUtils.showToast(mContext, "Unable to reach server, please try again");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueuing the call is only printed; no toast is
            // shown.
            e.printStackTrace();
        }
    }


    /**
     * Follows the same steps as the add request, but against the update endpoint; the screen
     * closes only when the reply text matches "Sport Updated Successfully", ignoring case.
     */
    private void callWebServiceForUpdateSport(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngExtCurrActMngSportUpdateResponse> sportUpdateCall = SchoolManagementApplication.getInstance().getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngSportUpdateRequest(
                    new ConvertJsonToMap().jsonToMap(jsonObject));
            sportUpdateCall.enqueue(new Callback<SAMngExtCurrActMngSportUpdateResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngSportUpdateResponse> call, Response<SAMngExtCurrActMngSportUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 code or an empty body shows this toast and leaves the edited
                    // values in place.
                    if (response.code() != 200 || response.body() == null) {
                        CommonUtils.showToast(mContext, "Something went wrong, please try again");
                    }

                    // As with adding, any other message in a 200 reply is shown as a toast without
                    // closing, so the user can correct the values and submit again.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngExtCurrActMngSportUpdateResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getData().equalsIgnoreCase("Sport Updated Successfully")) {
                                    CommonUtils.showToast(mContext, mResponse.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, mResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngSportUpdateResponse> call, Throwable t) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A network failure keeps the form filled in, so the same update can be
                    // resent.
                    CommonUtils.showToast(mContext, "Unable to reach server, please try again");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new dialog on each tap and lists statusDataList through TeacherLMSStatusAdapter;
     * tapping an entry reports the chosen Datum through the GenericEventListeners callback.
     */
    private void showStatusDialog() {
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // A dimAmount of 0.7 darkens the screen behind the dialog to 70 percent;
            // FLAG_DIM_BEHIND is what makes the dim take effect.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            final RecyclerView recyclerView = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
            final AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_status));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object eventFor) {
                    // The dialog closes on the first pick. The status code is stored as text so it
                    // can go into the JSON body and pass submit's empty check.
                    final TeacherLMSStatusResponse.Datum selectedStatus = (TeacherLMSStatusResponse.Datum) eventFor;
                    dialogCourse.dismiss();
                    statusId = String.valueOf(selectedStatus.getStatusCode());
                    statusName = selectedStatus.getStatusName();
                    txtSelectStatus.setText(statusName);
                }
            }));
        } else {
            // Shown whenever the status list has not arrived yet, the request failed, or it came
            // back empty.
            CommonUtils.showToast(mContext, "No data Found");
        }
    }


    /**
     * Requests the status options with FunctionName FILL_STATUS_ALL and stores both the call and
     * its dialog in fields so onDestroy can clean them up.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            statusProgressDialog = mProgressDialog;
            Call<TeacherLMSStatusResponse> statusListCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            statusCall = statusListCall;
            statusListCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse mResponse = response.body();
                            // A missing or empty list is ignored, which leaves statusDataList as
                            // it was: null on the first load.
                            if (mResponse != null && mResponse.getData() != null && mResponse.getData().size() > 0) {
                                statusDataList = mResponse.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
