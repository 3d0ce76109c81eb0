/*
 * Lets a school admin create a new holiday or edit an existing one, depending on the "isEdit"
 * intent extra. onCreate binds the views, wires the clicks and starts two background requests that
 * fill the status and session lists behind the picker dialogs. The dialogs and date pickers write
 * the chosen ids and date strings into fields, and submit() reads those fields, checks them in a
 * fixed order and packs them into a JSON body for the add or the update endpoint. A reply whose
 * data text matches the expected success message closes the screen; any other text is shown as a
 * toast and the form stays open.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_holiday;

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
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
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
 * The activity is its own click listener for every tappable view, and onClick routes each tap by
 * view id.
 */
public class SAMngSchoolMngHolidayAddActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Intent extra key for the serializable holiday row. In edit mode initView reads its fields
   * directly, so callers that pass isEdit true must also pass this object.
   */
  public static final String PREVIOUS_HOLIDAY_OBJECT = "PREVIOUS_HOLIDAY_OBJECT";
  private Context mContext;

  private AppCompatTextView txtToolbarTitle, txtSelectSession, txtHolidayStartDate, txtHolidayEndDate, txtSelectStatus;
  private AppCompatEditText edtHolidayTitle, edtHolidayDescription;

  /**
   * Dates as text. They come from the pickers in yyyy-MM-dd form, or straight from the server row
   * in edit mode. submit validates and sends these strings, not the calendars.
   */
  private String holidayStartDateString, holidayEndDateString;

  /**
   * These hold the last date picked for each end and start at the current date. Prefilled edit
   * values are never copied into them, so a picker opens on today until the user picks a date.
   */
  final Calendar myCalendarStartDate = Calendar.getInstance();
  final Calendar myCalendarEndDate = Calendar.getInstance();

  private AppCompatButton btnAdd, btnCancel;
  private AppCompatImageView imgBack;

  /**
   * Read once from the intent. It switches the labels, the prefill and which endpoint submit
   * calls.
   */
  private boolean isEdit = false;
  /**
   * The list requests started in onCreate fill these lists. A list stays null if its request fails
   * or returns no rows, and the matching dialog then shows a toast instead of opening.
   */
  private List<TeacherLMSStatusResponse.Datum> statusDataList;
  private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;

  /**
   * Only the ids go into the request; the names only feed the labels. Both ids are kept as strings
   * so that picked values and prefilled values take the same form.
   */
  private String statusId, statusName, sessionId, sessionName;
  /**
   * The row being edited. It is set only when the screen is opened for editing, and its id tells
   * the update request which holiday to change.
   */
  private SAMngSchoolMngHolidayAllResponse.Datum previousSingleObject;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sa_ms_holiday_add);

    // initView must run first, because the listeners and both requests use the views and mContext
    // it sets.
    initView();
    addEventListeners();
    // Both list requests run at the same time. Each shows its own progress dialog, and only its
    // own callback dismisses it.
    callWebServiceForGetStatusList();
    callWebServiceForGetSession();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));    // Wrap the context

  }

  private void initView() {
    mContext = SAMngSchoolMngHolidayAddActivity.this;
    try {
      // If reading the extras fails, the defaults stay in place (add mode, no object) and the
      // error is only logged.
      isEdit = getIntent().getBooleanExtra("isEdit", false);
      previousSingleObject = (SAMngSchoolMngHolidayAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_HOLIDAY_OBJECT);
    } catch (Exception e) {
      e.printStackTrace();
    }
    imgBack = findViewById(R.id.imgBack);
    txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
    txtSelectSession = findViewById(R.id.txtSelectSession);
    edtHolidayTitle = findViewById(R.id.edtHolidayTitle);
    edtHolidayDescription = findViewById(R.id.edtHolidayDescription);
    txtHolidayStartDate = findViewById(R.id.txtHolidayStartDate);
    txtHolidayEndDate = findViewById(R.id.txtHolidayEndDate);
    txtSelectStatus = findViewById(R.id.txtSelectStatus);
    btnAdd = findViewById(R.id.btnAdd);
    btnCancel = findViewById(R.id.btnCancel);

    // Edit mode fills every field from the passed row. That way a user who changes only the title
    // can submit without reopening any picker.
    if (isEdit) {
      txtToolbarTitle.setText("Update Holiday");
      btnAdd.setText("UPDATE");
      edtHolidayTitle.setText(previousSingleObject.getHolidayTittle());
      edtHolidayDescription.setText(previousSingleObject.getHolidayDesc());
      holidayStartDateString = previousSingleObject.getStartDate();
      holidayEndDateString = previousSingleObject.getEndDate();
      txtHolidayStartDate.setText(holidayStartDateString);
      txtHolidayEndDate.setText(holidayEndDateString);
      statusId = previousSingleObject.getStatus();
      // Only the code "1" is labelled ACTIVE. For example, "0" shows IN-ACTIVE while statusId
      // keeps "0", so an unchanged form sends the same code back.
      statusName = previousSingleObject.getStatus().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE";
      txtSelectStatus.setText(statusName);
      // The session id is turned into a string, matching the form the session dialog stores.
      sessionId = previousSingleObject.getFldSessionId().toString();
      sessionName = previousSingleObject.getFldSessionName();
      txtSelectSession.setText(sessionName);
    } else {
      txtToolbarTitle.setText("Add Holiday");
      btnAdd.setText("ADD");
    }
  }

  private void addEventListeners() {
    imgBack.setOnClickListener(this);
    txtSelectSession.setOnClickListener(this);
    txtHolidayStartDate.setOnClickListener(this);
    txtHolidayEndDate.setOnClickListener(this);
    txtSelectStatus.setOnClickListener(this);
    btnAdd.setOnClickListener(this);
    btnCancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Back and Cancel both close the screen without saving. The other ids open a picker or submit
    // the form.
    switch (view.getId()) {
      case R.id.imgBack:
          finish();
        break;

      case R.id.txtSelectSession:
          showSessionDialog();
        break;

      case R.id.txtHolidayStartDate:
          showStartDatePicker();
        break;

      case R.id.txtHolidayEndDate:
          showEndDatePicker();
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
   * The checks run in a fixed order and stop at the first failure with one toast, so each tap
   * reports only one problem. The JSON is built only after every check passes and a network is
   * available.
   */
  private void submit() {
    // Both texts are trimmed first, so input made only of spaces counts as empty.
    String title = edtHolidayTitle.getText().toString().trim();
    String description = edtHolidayDescription.getText().toString().trim();

    if (TextUtils.isEmpty(title)) {
      CommonUtils.showToast(mContext, "Please enter holiday title");
      return;
    }

    if (TextUtils.isEmpty(description)) {
      CommonUtils.showToast(mContext, "Please enter holiday description");
      return;
    }

    // In edit mode, session, dates and status are prefilled, so apart from the date order only
    // title and description can fail here.
    if (TextUtils.isEmpty(sessionId)) {
      CommonUtils.showToast(mContext, "Please select session");
      return;
    }

    if (TextUtils.isEmpty(holidayStartDateString)) {
      CommonUtils.showToast(mContext, "Please select holiday start date");
      return;
    }

    if (TextUtils.isEmpty(holidayEndDateString)) {
      CommonUtils.showToast(mContext, "Please select holiday end date");
      return;
    }

    // Only an end strictly before the start is rejected. A same-day holiday passes, and an end one
    // day earlier than the start stops here.
    if (isEndBeforeStart()) {
      CommonUtils.showToast(mContext, "Holiday end date cannot be before start date");
      return;
    }

    if (TextUtils.isEmpty(statusId)) {
      CommonUtils.showToast(mContext, "Please select status");
      return;
    }

    // The network check comes last, so no request is attempted for a form that would fail
    // validation anyway.
    if (!CommonUtils.isNetworkAvailable(mContext)) {
      CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
      return;
    }
    // Both payloads carry the same fields and status code. The update payload also carries the
    // row's id so the server knows which holiday to change.
    if (isEdit) {
      try {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("FunctionName", "updateHolidaySchoolAdmin");
        mJsonObject.put("User_Plateform", "App");
        mJsonObject.put("id", previousSingleObject.getId());
        mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
        mJsonObject.put("fld_session_id", sessionId);
        mJsonObject.put("holiday_tittle", title);
        mJsonObject.put("holiday_desc", description);
        mJsonObject.put("start_date", holidayStartDateString);
        mJsonObject.put("end_date", holidayEndDateString);
        mJsonObject.put("ddlStatus", statusId);
        callWebServiceForUpdateHoliday(mJsonObject);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // The add payload has no id; the server assigns one.
      try {
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("FunctionName", "addHolidaySchoolAdmin");
        mJsonObject.put("User_Plateform", "App");
        mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
        mJsonObject.put("fld_session_id", sessionId);
        mJsonObject.put("holiday_tittle", title);
        mJsonObject.put("holiday_desc", description);
        mJsonObject.put("start_date", holidayStartDateString);
        mJsonObject.put("end_date", holidayEndDateString);
        mJsonObject.put("ddlStatus", statusId);
        callWebServiceForAddHoliday(mJsonObject);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Parses both strings strictly as yyyy-MM-dd and compares them. Non-lenient parsing rejects
   * values such as a thirteenth month instead of rolling them over. Any parse error returns false,
   * so dates in another format pass this check and go to the server unchanged.
   */
  private boolean isEndBeforeStart() {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      sdf.setLenient(false);
      return sdf.parse(holidayEndDateString).before(sdf.parse(holidayStartDateString));
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Shows a blocking spinner, converts the JSON into a map for the endpoint, and queues the call;
   * the callbacks run later. Every callback path dismisses the spinner before doing anything else.
   */
  private void callWebServiceForAddHoliday(JSONObject mJsonObject) {
    try {
      ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
      SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
      service.schoolAdminMngSchoolMngHolidayAddRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<SAMngSchoolMngHolidayAddResponse>() {
        @Override
        public void onResponse(Call<SAMngSchoolMngHolidayAddResponse> call, Response<SAMngSchoolMngHolidayAddResponse> response) {
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
          // Non-200 codes show a message. Empty bodies fall through silently; the spinner has
          // already been dismissed, so the user sees nothing further.
          if (response.code() == 200) {
            if (response.body() != null) {
              SAMngSchoolMngHolidayAddResponse mResponse = response.body();
              if (mResponse != null) {
                // Success is found by a case-insensitive match on the whole data text. Any other
                // text, such as an error message from the server, is shown as is, and the form
                // stays open so the user can retry.
                if (mResponse.getData().equalsIgnoreCase("Holiday added successfully.")) {
                  CommonUtils.showToast(mContext, mResponse.getData());
                  // Closing here returns to the screen that opened this one. Nothing is passed
                  // back.
                  finish();
                } else {
                  CommonUtils.showToast(mContext, mResponse.getData());
                }
              }
            }
          } else {
            CommonUtils.showToast(mContext, "Unable to save holiday. Please try again.");
          }
        }

        @Override
        public void onFailure(Call<SAMngSchoolMngHolidayAddResponse> call, Throwable error) {
          // A network failure is logged and a message is shown; the form stays filled in.
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
          error.printStackTrace();
          CommonUtils.showToast(mContext, "Unable to save holiday. Please try again.");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Works like the add request, but uses the update endpoint and its own success text.
   */
  private void callWebServiceForUpdateHoliday(JSONObject mJsonObject) {
    try {
      ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
      SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
      service.schoolAdminMngSchoolMngHolidayUpdateRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<SAMngSchoolMngHolidayUpdateResponse>() {
        @Override
        public void onResponse(Call<SAMngSchoolMngHolidayUpdateResponse> call, Response<SAMngSchoolMngHolidayUpdateResponse> response) {
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
          if (response.code() == 200) {
            if (response.body() != null) {
              SAMngSchoolMngHolidayUpdateResponse mResponse = response.body();
              if (mResponse != null) {
                // The update success text differs from the add text, so each callback checks only
                // its own message.
                if (mResponse.getData().equalsIgnoreCase("Holiday updated successfully.")) {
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
        public void onFailure(Call<SAMngSchoolMngHolidayUpdateResponse> call, Throwable error) {
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
          error.printStackTrace();
          CommonUtils.showToast(mContext, "Unable to save holiday. Please try again.");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens a centered, dimmed list dialog over the loaded sessions. Picking a row closes the dialog
   * and stores its id and name. If the session request has not finished or found no rows, only a
   * toast appears.
   */
  private void showSessionDialog() {

    if (sessionDataList == null || sessionDataList.size() == 0) {
      CommonUtils.showToast(mContext, "No data Found");
    } else {
      Dialog dialogCourse = new Dialog(mContext);
      dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialogCourse.setContentView(R.layout.dialog_common_listing);
      dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // A dim amount of 0.7 darkens the screen behind the dialog, and it applies once
      // FLAG_DIM_BEHIND is added on the next line.
      dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
      dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      dialogCourse.getWindow().setGravity(Gravity.CENTER);
      // The user can close the dialog with back or by tapping outside it. The current selection is
      // then left unchanged.
      dialogCourse.setCancelable(true);
      dialogCourse.setCanceledOnTouchOutside(true);
      dialogCourse.show();

      // The views are looked up in the dialog's own layout, not the activity's, because both lists
      // share the common listing layout.
      RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
      AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
      txtDialogTitle.setText(getString(R.string.select_session));

      recyclerView.setHasFixedSize(true);
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
        @Override
        public void callBack(Object mData) {
          TeacherComplaintsSessionResponse.Datum temp = (TeacherComplaintsSessionResponse.Datum) mData;
          dialogCourse.dismiss();
          // The numeric id is stored as text, the same form edit mode uses, so submit treats
          // picked and prefilled values alike.
          sessionId = String.valueOf(temp.getId());
          sessionName = temp.getSessionYearName();
          txtSelectSession.setText(sessionName);
        }
      }));
    }
  }


  /**
   * Uses the same dialog setup as the session picker, but lists the loaded statuses and stores the
   * chosen status code and name.
   */
  private void showStatusDialog() {

    if (statusDataList == null || statusDataList.size() == 0) {
      CommonUtils.showToast(mContext, "No data Found");
    } else {
      Dialog dialogCourse = new Dialog(mContext);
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
      recyclerView.setAdapter(new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
        @Override
        public void callBack(Object mData) {
          TeacherLMSStatusResponse.Datum temp = (TeacherLMSStatusResponse.Datum) mData;
          dialogCourse.dismiss();
          // The status code is stored as text and later sent as ddlStatus. The name only labels
          // the field.
          statusId = String.valueOf(temp.getStatusCode());
          statusName = temp.getStatusName();
          txtSelectStatus.setText(statusName);
        }
      }));
    }
  }

  /**
   * Asks for every status option, sending only the function name. The list is kept only when it is
   * non-empty. A failure is logged without a toast, and the status dialog then reports no data.
   */
  private void callWebServiceForGetStatusList() {
    try {
      JSONObject mJsonObject = new JSONObject();
      mJsonObject.put("FunctionName", "FILL_STATUS_ALL");
      ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
      SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
      service.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<TeacherLMSStatusResponse>() {
        @Override
        public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
          if (response.code() == 200) {
            if (response.body() != null) {
              TeacherLMSStatusResponse mResponse = response.body();
              if (mResponse != null) {
                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                  // The reply's list is kept as is and is read later by the status dialog.
                  statusDataList = mResponse.getData();
                }
              }
            }
          }
        }

        @Override
        public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable error) {
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
          error.printStackTrace();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Asks for the session list for the school code saved in preferences. As with statuses, an empty
   * reply or a failure leaves the list null.
   */
  private void callWebServiceForGetSession() {
    try {
      JSONObject mJsonObject = new JSONObject();
      mJsonObject.put("FunctionName", "GetSessionList");
      mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

      ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
      SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
      service.teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<TeacherComplaintsSessionResponse>() {
        @Override
        public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
          if (response.code() == 200) {
            if (response.body() != null) {
              TeacherComplaintsSessionResponse mResponse = response.body();
              if (mResponse != null) {
                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                  // Kept for the session dialog. Each row supplies getId and getSessionYearName
                  // when it is picked.
                  sessionDataList = mResponse.getData();
                }
              }
            }
          }
        }

        @Override
        public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable error) {
          if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
          }
          error.printStackTrace();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens on the date last stored in the start calendar, which is today until a start date is
   * picked.
   */
  private void showStartDatePicker() {
    new DatePickerDialog(mContext, startDatePicker,
        myCalendarStartDate.get(Calendar.YEAR),
        myCalendarStartDate.get(Calendar.MONTH),
        myCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
  }

  /**
   * Opens on the end calendar's date. It does not check the start date; the order is checked only
   * in submit.
   */
  private void showEndDatePicker() {
    new DatePickerDialog(mContext, endDatePicker,
        myCalendarEndDate.get(Calendar.YEAR),
        myCalendarEndDate.get(Calendar.MONTH),
        myCalendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
  }

  /**
   * The picker's month is zero-based, the same as Calendar.MONTH, so the three values are stored
   * without adjustment before the label is refreshed.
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

  /**
   * Works like the start listener, but writes the end calendar and the end label.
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
   * Formats the start date with the same pattern that isEndBeforeStart parses. Locale.US keeps the
   * digits ASCII, so the string parses back and reads correctly on the server. The label and the
   * stored string always match.
   */
  private void updateStartDateLabel() {
    String myFormat = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    txtHolidayStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
    holidayStartDateString = sdf.format(myCalendarStartDate.getTime());
  }

  /**
   * The end-date version of the start label update. It keeps holidayEndDateString in the form that
   * submit validates and sends.
   */
  private void updateEndDateLabel() {
    String myFormat = "yyyy-MM-dd";
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    txtHolidayEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
    holidayEndDateString = sdf.format(myCalendarEndDate.getTime());
  }
}
