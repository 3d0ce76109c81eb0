/*
 * Lists the SMS log entries for one date for the current school. The caller passes a search-result
 * row as a Serializable extra, and that row's date becomes both the toolbar title and the "date"
 * request field. callWebService posts the request with the school code from preferences. The reply
 * either fills the RecyclerView through SASmsLogsByDateAdapter or, when it holds no entries,
 * switches to the no-record view via showAndHideViews. The views are bound in initViews before the
 * request is sent, because the callback uses them.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.sms_logs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.sms_logs.SASmsLogsByDateAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.sms_logs.SASMSLogsByDateAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.sms_logs.SASMSLogsSearchResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class SASmsLogsByDateActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    /**
     * Intent extra key; the value must be a SASMSLogsSearchResponse.Datum stored as Serializable,
     * or the cast in initViews throws.
     */
    public static final String PREVIOUS_SMS_OBJECT = "PREVIOUS_SMS_OBJECT";
    private SASMSLogsSearchResponse.Datum previousSingleObj;

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Assigned only from a non-empty reply, right before showDataIntoUI hands it to the adapter.
     */
    private List<SASMSLogsByDateAllResponse.Datum> smsDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        // Null when the extra is absent; the title line below is guarded, and the request then
        // fails to build in callWebService and is never sent.
        previousSingleObj = (SASMSLogsSearchResponse.Datum) this.getIntent().getSerializableExtra(PREVIOUS_SMS_OBJECT);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        try {
            txtToolbarTitle.setText(previousSingleObj.getDateOnly());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            JSONObject reqObj = new JSONObject();
            reqObj.put("FunctionName", "SMSLogsListSchooladmin");
            // The date sent is the same value shown in the title, so the list matches its header.
            reqObj.put("date", previousSingleObj.getDateOnly());
            reqObj.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Created only after the JSON is built, so if building it throws, no dialog is left
            // open.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            schoolManagementAPIEndPoint.schoolAdminSMSByDateAllRequest(new ConvertJsonToMap().jsonToMap(reqObj)).enqueue(new Callback<SASMSLogsByDateAllResponse>() {
                @Override
                public void onResponse(Call<SASMSLogsByDateAllResponse> call, Response<SASMSLogsByDateAllResponse> response) {
                    // Dismissing first closes the dialog on every reply, whatever its status.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 status or an empty body changes neither view, so both keep the
                    // layout's default visibility.
                    if (response.code() == 200 && response.body() != null) {
                        SASMSLogsByDateAllResponse resObj = response.body();
                        if (resObj != null) {
                            // Null or zero-length data counts as empty: a reply whose data is []
                            // goes to showAndHideViews(true) and the list is never built.
                            if (resObj.getData() != null && resObj.getData().size() > 0) {
                                // The list is made visible before the adapter is attached, and
                                // both happen in the same callback, so the user never sees the
                                // no-record view alongside the rows.
                                showAndHideViews(false);
                                smsDataList = resObj.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SASMSLogsByDateAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Failures are only logged; no empty-state view is shown, so the screen keeps
                    // its layout defaults.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on each call and replaces any earlier one set on the
        // RecyclerView.
        SASmsLogsByDateAdapter mAdapter = new SASmsLogsByDateAdapter(mContext, smsDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SASMSLogsByDateAllResponse.Datum singleObj = (SASMSLogsByDateAllResponse.Datum) object;
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    // true shows the "no record found" view instead of the list
    private void showAndHideViews(boolean isVisible) {
        if (isVisible) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
