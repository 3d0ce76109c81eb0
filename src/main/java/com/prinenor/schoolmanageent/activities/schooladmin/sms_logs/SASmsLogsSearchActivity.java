/*
 * Lets the user pick a start and an end date, then fetches SMS log entries for that range from the
 * server and lists them. Tapping either date label opens a date picker. Its listener updates a
 * Calendar, redraws the label and stores the date as a yyyy-MM-dd string in startDate or endDate.
 * The search button checks both strings and the network, builds a JSON request with the school
 * code from preferences and sends it asynchronously through Retrofit. A non-empty result replaces
 * searchDataList and binds a new adapter, any other outcome shows the no-record view, and tapping
 * a row opens SASmsLogsByDateActivity with that row's data.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.sms_logs;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.sms_logs.SASmsLogsSearchAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.sms_logs.SASMSLogsSearchResponse;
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

public class SASmsLogsSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectStartDate, txtSelectEndDate;
    private AppCompatButton btnSearch;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Both calendars start at the current moment, so each picker first opens on today; after a
     * pick they keep the chosen day, and the picker reopens on it.
     */
    final Calendar myCalendarStartDate = Calendar.getInstance();
    final Calendar myCalendarEndDate = Calendar.getInstance();

    /**
     * Stay null until the matching picker sets them, so submit() can tell an unpicked date from a
     * picked one; both always hold the yyyy-MM-dd form shown in the labels.
     */
    private String startDate, endDate;

    /**
     * Holds the latest non-empty search result; it is only reassigned on success, so a later empty
     * search keeps the old list but hides it.
     */
    private List<SASMSLogsSearchResponse.Datum> searchDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_sms_logs_search);

        // initView must run first, because addEventListeners calls setOnClickListener on the views
        // it finds and would hit null fields otherwise.
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for every layout this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectStartDate = findViewById(R.id.txtSelectStartDate);
        txtSelectEndDate = findViewById(R.id.txtSelectEndDate);
        btnSearch = findViewById(R.id.btnSearch);
        recyclerView = findViewById(R.id.recyclerView);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStartDate.setOnClickListener(this);
        txtSelectEndDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids that match no case, which is any view not registered in addEventListeners, are
        // ignored.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectStartDate:
                showStartDatePicker();
                break;
            case R.id.txtSelectEndDate:
                showEndDatePicker();
                break;
            case R.id.btnSearch:
                submit();
                break;
        }
    }

    private void submit() {
        // TextUtils.isEmpty treats null as empty, so this catches a date that was never picked;
        // the checks run in order and only the first failure is toasted.
        if (TextUtils.isEmpty(startDate)) {
            CommonUtils.showToast(mContext, "Please select start date");
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            CommonUtils.showToast(mContext, "Please select end date");
            return;
        }

        // Without a connection, no request is built and no progress dialog appears.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        try {
            // Builds the request body; FunctionName selects the server operation, and the two
            // dates go out exactly as formatted by updateStartDateLabel and updateEndDateLabel.
            JSONObject mainObj = new JSONObject();
            mainObj.put("FunctionName", "SMSLogsSchooladmin");
            mainObj.put("device_platform", "App");
            mainObj.put("search_from", startDate);
            mainObj.put("search_to", endDate);
            mainObj.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Only reached if every put succeeds; a JSONException is printed and the search
            // silently does nothing.
            callWebServiceForSearch(mainObj);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callWebServiceForSearch(JSONObject jsonObject) {
        try {
            // The dialog is shown before enqueue and must be dismissed in both callbacks, since
            // nothing else closes it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is converted to a map and handed to the endpoint method; enqueue
            // below runs the call asynchronously instead of blocking the UI thread.
            Call<SASMSLogsSearchResponse> saSmsLogsSearchResponseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminSMSLogsSearchRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            saSmsLogsSearchResponseCall.enqueue(new Callback<SASMSLogsSearchResponse>() {
                @Override
                public void onResponse(Call<SASMSLogsSearchResponse> call, Response<SASMSLogsSearchResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only an HTTP 200 with a parsed body counts as success; any other status, or
                    // an empty body, falls to the no-record branch.
                    if (response.code() == 200 && response.body() != null) {
                        SASMSLogsSearchResponse searchResponse = response.body();
                        if (searchResponse != null) {
                            // A null or zero-length data list is treated like no records found,
                            // not as an error.
                            if (searchResponse.getData() != null && searchResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                // The list must be assigned before showDataIntoUI, which builds
                                // the adapter from this field.
                                searchDataList = searchResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    } else {
                        showAndHideViews(true);
                    }
                }

                @Override
                public void onFailure(Call<SASMSLogsSearchResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Network or parse errors are only logged; the user just sees the no-record
                    // view.
                    t.printStackTrace();
                    showAndHideViews(true);
                }
            });


        } catch (Exception e) {
            // Covers failures while building the call, which the Retrofit callbacks never see.
            e.printStackTrace();
            showAndHideViews(true);
        }
    }

    private void showDataIntoUI() {
        // A fresh adapter is created on each successful search, so the RecyclerView always shows
        // only the newest result.
        SASmsLogsSearchAdapter adapter = new SASmsLogsSearchAdapter(mContext,
                searchDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The adapter hands back the tapped row as Object, so it is cast back to the
                // element type of searchDataList.
                SASMSLogsSearchResponse.Datum datum = (SASMSLogsSearchResponse.Datum) object;
                Intent intent = new Intent(mContext, SASmsLogsByDateActivity.class);
                // This putExtra overload only compiles because Datum is Serializable or
                // Parcelable.
                intent.putExtra("PREVIOUS_SMS_OBJECT", datum);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showStartDatePicker() {
        // The picker opens on the calendar's stored year, month and day, and reports the choice to
        // the startDatePicker listener field.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, startDatePicker,
                myCalendarStartDate.get(Calendar.YEAR),
                myCalendarStartDate.get(Calendar.MONTH),
                myCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showEndDatePicker() {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, endDatePicker,
                myCalendarEndDate.get(Calendar.YEAR),
                myCalendarEndDate.get(Calendar.MONTH),
                myCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener endDatePicker = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged; an index
            // of 0 prints later as month 01.
            myCalendarEndDate.set(Calendar.YEAR, year);
            myCalendarEndDate.set(Calendar.MONTH, monthOfYear);
            myCalendarEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Redraws the label and refreshes endDate; the end date is never compared with the
            // start date here.
            updateEndDateLabel();
        }

    };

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

    private void updateStartDateLabel() {
        // The same pattern feeds both the label and the request value. Locale.US keeps ASCII
        // digits whatever the device locale is.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectStartDate.setText(sdf.format(myCalendarStartDate.getTime()));
        // Formatting again from the same calendar yields the same string as the label, which
        // becomes the request's search_from.
        startDate = sdf.format(myCalendarStartDate.getTime());
    }

    private void updateEndDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtSelectEndDate.setText(sdf.format(myCalendarEndDate.getTime()));
        // Becomes the request's search_to value.
        endDate = sdf.format(myCalendarEndDate.getTime());
    }

    // isHide: hide the list and show the "no record found" view instead
    private void showAndHideViews(boolean isHide) {
        if (isHide) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
