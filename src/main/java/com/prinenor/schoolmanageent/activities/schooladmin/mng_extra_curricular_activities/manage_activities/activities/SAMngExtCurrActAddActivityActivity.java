/*
 * Screen for creating a school's extra-curricular activity, or editing one passed in through the
 * intent. onCreate reads the edit flag and any prior record, fills the form in edit mode, then
 * asks the server for the status list and the category list. Until those lists arrive, the two
 * list dialogs only show a toast. The date pickers write yyyy-MM-dd strings into startDate and
 * endDate, and the list dialogs fill the category and status ids; submit reads these same fields
 * rather than the labels. submit validates them, builds a JSON body whose FunctionName picks add
 * or update, sends it through Retrofit as a map, and closes the screen when the reply text matches
 * the expected success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.activities;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAllActivityCategoryListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAddActivityResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAllActivityResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActUpdateActivityResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles every click itself through onClick, so each clickable view registered in
 * addEventListeners needs a matching case there.
 */
public class SAMngExtCurrActAddActivityActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key for the serialized activity record being edited; initView reads it together
     * with the boolean extra "isEdit".
     */
    public static final String PREVIOUS_ACTIVITY_OBJ = "PREVIOUS_ACTIVITY_OBJ";
    /**
     * Both calendars start at the moment the screen is created and keep the last date picked, so
     * reopening a picker shows the previous choice. Edit mode does not copy the stored dates into
     * them, so the pickers still open at the creation date.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();
    private Context mContext;
    /**
     * Stays false unless the intent carries isEdit=true. It selects the prefill branch in initView
     * and the update request in submit.
     */
    private boolean isEdit;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectActivityCategory;
    private AppCompatEditText edtActivityName;
    private AppCompatTextView txtSelectActivityStartDate;
    private AppCompatTextView txtSelectActivityEndDate;
    private AppCompatTextView txtSelectStatus;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    /**
     * The selected category id as a string. It is null until edit prefill or a pick in the
     * category dialog, and submit checks it first.
     */
    private String activityCategoryId;
    private String activityCategoryName;
    /**
     * Start and end dates as they are sent to the server. A picker sets them as yyyy-MM-dd; in
     * edit mode they are the record's own strings until the user picks new dates.
     */
    private String startDate;
    private String endDate;
    /**
     * In edit mode this is the record's raw status string. After a pick it is the picked status
     * code turned into a string with String.valueOf.
     */
    private String statusId;
    private String statusName;
    /**
     * Only filled when an activity is passed in. The update request takes its id from here.
     */
    private SAMngExtCurrActAllActivityResponse.Datum previousSingleObj;
    /**
     * Both lists stay null until their fetch returns a non-empty data list. An empty or failed
     * reply leaves them null.
     */
    private List<SAMngExtCurrActAllActivityCategoryResponse.Datum> activityCategoryDataList;
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * Copies the picked year, month and day into the end calendar. monthOfYear is zero-based like
     * Calendar.MONTH, so it is set directly; the time of day is left unchanged.
     */
    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarEndDate.set(Calendar.YEAR, year);
            myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEndDateLabel();
        }

    };
    /**
     * Same as the end listener, but for the start calendar and the start label and field.
     */
    DatePickerDialog.OnDateSetListener startDatePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendarStartDate.set(Calendar.YEAR, year);
            myCalendarStartDate.set(Calendar.MONTH, monthOfYear);
            myCalendarStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateStartDateLabel();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before initView, because initView looks up views with findViewById
        // and returns null for ids not in the current layout.
        setContentView(R.layout.activity_sa_mng_ext_curr_activity_add_activity);

        // initView also sets mContext, which the later calls use for dialogs, toasts and the
        // school code, so it has to run first.
        initView();
        addEventListeners();

        // Both fetches are queued at once. Each opens its own loading dialog and closes it in its
        // own callback, and they may finish in either order.
        callWebServiceForGetStatusList();
        callWebServiceForGetAllActivityCategory();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context for ViewPump, so inflation of this screen's layouts goes through
        // the library's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = SAMngExtCurrActAddActivityActivity.this;

        // A missing boolean extra gives false. An exception while reading the extras is only
        // printed, so the screen still opens with whatever values were read before it.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAMngExtCurrActAllActivityResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_ACTIVITY_OBJ);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectActivityCategory = findViewById(R.id.txtSelectActivityCategory);
        edtActivityName = findViewById(R.id.edtActivityName);
        txtSelectActivityStartDate = findViewById(R.id.txtSelectActivityStartDate);
        txtSelectActivityEndDate = findViewById(R.id.txtSelectActivityEndDate);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode renames the title and button and copies the stored values into both the labels
        // and the request fields. Submit can then succeed without the user touching any picker.
        if (isEdit) {
            txtToolbarTitle.setText("Update Activity");
            btnAdd.setText("UPDATE");
            txtSelectActivityCategory.setText(previousSingleObj.getActivityCategoryName());
            edtActivityName.setText(previousSingleObj.getActivityName());
            txtSelectActivityStartDate.setText(previousSingleObj.getActivityStart());
            txtSelectActivityEndDate.setText(previousSingleObj.getActivityEnd());
            startDate = previousSingleObj.getActivityStart();
            endDate = previousSingleObj.getActivityEnd();
            statusId = previousSingleObj.getStatus();
            // Only the string "1" (any case) shows as ACTIVE; any other stored value, such as "0",
            // shows IN-ACTIVE. statusId keeps the raw value in both cases.
            statusName = previousSingleObj.getStatus().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE";
            txtSelectStatus.setText(statusName);
            // String.valueOf turns the category id into the same string form the category dialog
            // stores; for example, id 7 becomes "7".
            activityCategoryId = String.valueOf(previousSingleObj.getActivityCategoryId());
            activityCategoryName = previousSingleObj.getActivityCategoryName();
        } else {
            txtToolbarTitle.setText("Add Activity");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectActivityCategory.setOnClickListener(this);
        txtSelectActivityStartDate.setOnClickListener(this);
        txtSelectActivityEndDate.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back arrow and Cancel both call finish without sending anything. Clicks on the labels
        // open the matching picker or list dialog.
        switch (view.getId()) {
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectActivityCategory:
                showActivityCategoryDialog();
                break;
            case R.id.txtSelectActivityEndDate:
                showEndDatePicker();
                break;
            case R.id.txtSelectActivityStartDate:
                showStartDatePicker();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: category, name, start date, end date, status, then network. The
     * first one that fails shows its toast and stops, so only one message appears per tap.
     */
    private void submit() {
        if (TextUtils.isEmpty(activityCategoryId)) {
            CommonUtils.showToast(mContext, "Please select activity category");
            return;
        }

        // The name is trimmed before the empty check, so input made only of spaces counts as
        // missing. The trimmed text is what gets sent.
        String activityName = edtActivityName.getText().toString().trim();
        if (TextUtils.isEmpty(activityName)) {
            CommonUtils.showToast(mContext, "Please enter activity name");
            return;
        }
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select activity start date");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select activity end date");
            return;
        }
        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        // Connectivity is checked only after the form is valid, so an offline user still sees form
        // errors first.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // Both requests send the same fields and the school code from preferences. Only the update
        // request adds the record id and uses the update FunctionName.
        if (isEdit) {
            try {
                JSONObject requestObj = new JSONObject();
                requestObj.put("FunctionName", "UpdateActivityInSchoolAdmin");
                requestObj.put("id", previousSingleObj.getId());
                requestObj.put("status_id", statusId);
                requestObj.put("activity_end", endDate);
                requestObj.put("activity_start", startDate);
                requestObj.put("activity_category_id", activityCategoryId);
                requestObj.put("activity_name", activityName);
                requestObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForUpdateActivity(requestObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject requestObj = new JSONObject();
                requestObj.put("FunctionName", "AddActivityInSchoolAdmin");
                requestObj.put("status_id", statusId);
                requestObj.put("activity_end", endDate);
                requestObj.put("activity_start", startDate);
                requestObj.put("activity_category_id", activityCategoryId);
                requestObj.put("activity_name", activityName);
                requestObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

                callWebServiceForAddActivity(requestObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void callWebServiceForAddActivity(JSONObject requestObj) {
        try {
            // The loading dialog is created before the call is queued and is held by both
            // callbacks, which close it when the reply or failure arrives.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).
                    schoolAdminMngExtCurrActAddActivityRequest(new ConvertJsonToMap().jsonToMap(requestObj)).enqueue(new Callback<SAMngExtCurrActAddActivityResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActAddActivityResponse> call, Response<SAMngExtCurrActAddActivityResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Success is found only by comparing the reply text, ignoring case, with
                    // "Activity Added Successfully". Any other text is shown as a toast and the
                    // form stays open for another try. A non-200 status or an empty body closes
                    // the dialog without a message.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActAddActivityResponse single = response.body();
                        if (single != null) {
                            if (single.getData().equalsIgnoreCase("Activity Added Successfully")) {
                                CommonUtils.showToast(mContext, single.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, single.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActAddActivityResponse> call, Throwable t) {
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

    private void callWebServiceForUpdateActivity(JSONObject requestObj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).
                    schoolAdminMngExtCurrActUpdateActivityRequest(new ConvertJsonToMap().jsonToMap(requestObj)).enqueue(new Callback<SAMngExtCurrActUpdateActivityResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActUpdateActivityResponse> call, Response<SAMngExtCurrActUpdateActivityResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Same handling as the add reply, but success is the text "Activity Updated
                    // Successfully". On success the edited screen closes.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActUpdateActivityResponse single = response.body();
                        if (single != null) {
                            if (single.getData().equalsIgnoreCase("Activity Updated Successfully")) {
                                CommonUtils.showToast(mContext, single.getData());
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, single.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActUpdateActivityResponse> call, Throwable t) {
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

    private void showActivityCategoryDialog() {
        // Guards against a list that has not loaded yet, or whose fetch failed or came back empty.
        // In those cases it shows a toast instead of an empty dialog.
        if (activityCategoryDataList == null || activityCategoryDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        // The dialog has no title bar and a transparent window background, so only the layout's
        // own drawing shows. It dims what is behind it to 0.7 and is centred. Back or a tap
        // outside closes it and keeps the earlier selection.
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        // The views are looked up after show(), on the dialog's own content, using the shared
        // dialog_common_listing layout.
        RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_activity_category));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter passes back the tapped row as a plain Object, cast here to the category
        // type. The dialog is closed, then the id and name are stored and the label updated.
        SAMngExtCurrActAllActivityCategoryListAdapter adapter = new SAMngExtCurrActAllActivityCategoryListAdapter(mContext, activityCategoryDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object response) {
                SAMngExtCurrActAllActivityCategoryResponse.Datum single = (SAMngExtCurrActAllActivityCategoryResponse.Datum) response;
                dialogCourse.dismiss();
                activityCategoryId = String.valueOf(single.getId());
                activityCategoryName = single.getActivityCategoryName();
                txtSelectActivityCategory.setText(activityCategoryName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showStatusDialog() {
        // Same guard as the category dialog, for a status list that is not loaded or empty.
        if (statusDataList == null || statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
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

        // Reuses the teacher LMS status adapter and row type. The picked status code becomes
        // statusId through String.valueOf, and its name goes to the label.
        TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object response) {
                TeacherLMSStatusResponse.Datum single = (TeacherLMSStatusResponse.Datum) response;
                dialogCourse.dismiss();
                statusId = String.valueOf(single.getStatusCode());
                statusName = single.getStatusName();
                txtSelectStatus.setText(statusName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the categories for the school stored in preferences. The list is only replaced when
     * the reply has at least one item.
     */
    private void callWebServiceForGetAllActivityCategory() {
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("FunctionName", "SelectActivityCategory");
            requestObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).
                    schoolAdminMngExtCurrActAllActivityCategoryRequest(new ConvertJsonToMap().jsonToMap(requestObj)).enqueue(new Callback<SAMngExtCurrActAllActivityCategoryResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActAllActivityCategoryResponse> call, Response<SAMngExtCurrActAllActivityCategoryResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 reply or empty data leaves activityCategoryDataList as it was,
                    // which on first load is null.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActAllActivityCategoryResponse single = response.body();

                        if (single != null) {
                            if (single.getData() != null && single.getData().size() > 0) {
                                activityCategoryDataList = single.getData();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActAllActivityCategoryResponse> call, Throwable t) {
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

    private void callWebServiceForGetStatusList() {
        try {
            JSONObject requestObj = new JSONObject();
            // The status request sends only the FunctionName and no school id.
            requestObj.put("FunctionName", "FILL_STATUS_ALL");
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).
                    teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(requestObj)).enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The status list is stored only for a 200 reply with a non-empty data list;
                    // otherwise the status dialog keeps showing its toast.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse single = response.body();

                        if (single != null) {
                            if (single.getData() != null && single.getData().size() > 0) {
                                statusDataList = single.getData();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    // The failure is printed only, with no toast.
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

    private void showStartDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, startDatePicker,
                myCalendarStartDate.get(Calendar.YEAR), myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        // The earliest selectable date is one second before now, so days before today are greyed
        // out and today can still be picked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private void showEndDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, endDatePicker,
                myCalendarEndDate.get(Calendar.YEAR), myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        // The end picker uses the same lower limit and has no link to the chosen start date.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private void updateStartDateLabel() {

        // Locale.US keeps the digits and separators in ASCII whatever the device language. For
        // example, year Y, month index 2 and day 5 give "Y-03-05".
        String myFormat = "yyyy-MM-dd";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        txtSelectActivityStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        // The label and startDate get the same formatted string, so the value shown is the value
        // submitted.
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        txtSelectActivityEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        // Like the start date, the end label and endDate share one formatted string, replacing any
        // stored value from edit mode.
        endDate = sdf.format(myCalendarEndDate.getTime());
    }
}
