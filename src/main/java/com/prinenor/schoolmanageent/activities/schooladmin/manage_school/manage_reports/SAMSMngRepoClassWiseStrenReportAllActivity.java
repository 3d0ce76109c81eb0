/*
 * Fetches the class-wise student strength report for the stored school and shows it as a read-only
 * list. onCreate binds the views of the shared listing layout, wires the back button and posts a
 * "classwiseStrengthReports" request. An HTTP 200 reply with non-empty data fills reportDataList
 * and sets a new adapter; a null or empty list shows the no-record panel instead. The adapter's
 * item callback does nothing, so this screen offers no row actions. Request failures and
 * exceptions are only logged, and the screen keeps its previous state.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_reports;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_reports.SAMSMRClassWiseStrengthRepoListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_reports.SAMngSchoolMngReportClassWiseStrengthReportAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMSMngRepoClassWiseStrenReportAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Holds the report rows from the last non-empty reply; an empty reply or a failure leaves it
     * unchanged.
     */
    private List<SAMngSchoolMngReportClassWiseStrengthReportAllResponse.Datum> reportDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // initViews must come first, because addEventListeners needs imgBack and callWebService
        // needs mContext.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAMSMngRepoClassWiseStrenReportAllActivity.this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Student Class Wise Strength");

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The back button is the only view registered with this listener; it closes the screen.
        if (id == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "classwiseStrengthReports");
            // This request sends the stored school code under the key "school_id".
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate loading dialog; both callbacks dismiss it before handling the result.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is turned into a map by ConvertJsonToMap for the Retrofit endpoint
            // and sent asynchronously with enqueue.
            Call<SAMngSchoolMngReportClassWiseStrengthReportAllResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngSchoolMngReportClassWiseStrengthRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngSchoolMngReportClassWiseStrengthReportAllResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngReportClassWiseStrengthReportAllResponse> call, Response<SAMngSchoolMngReportClassWiseStrengthReportAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Any status other than 200, or a missing body, changes nothing on screen
                    // apart from dismissing the dialog.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngSchoolMngReportClassWiseStrengthReportAllResponse commonResponse = response.body();

                        if (commonResponse != null) {
                            // For example, a reply with four class rows has size 4 and fills the
                            // list, while a null or zero-size list shows the no-record panel.
                            if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                                showAndHideViews(false);

                                reportDataList = commonResponse.getData();

                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngReportClassWiseStrengthReportAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Failures are only logged; no message is shown to the user.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

        // The adapter needs a listener, so an empty one is passed and taps on rows have no effect.
        SAMSMRClassWiseStrengthRepoListAdapter classWiseStrengthRepoListAdapter = new SAMSMRClassWiseStrengthRepoListAdapter(mContext, reportDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
            }
        });
        recyclerView.setAdapter(classWiseStrengthRepoListAdapter);
    }


    /**
     * true shows the no-record panel and hides the list; false does the reverse, so exactly one of
     * the two is visible.
     */
    private void showAndHideViews(boolean isError) {
        if (isError) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }


}
