/*
 * Loads the school's academic sessions when the screen opens and switches the shared listing
 * layout between its list and its no-record panel. onCreate binds the views, wires the back
 * button, then calls callWebService. That method posts a GetAllSession request keyed by the stored
 * school code and keeps a blocking progress dialog up until Retrofit calls back. A non-empty
 * result is kept in sessionDataList and passed to showDataIntoUI. An empty list or a network
 * failure shows the no-record panel, and a failure also raises a toast.
 */
package com.prinenor.schoolmanageent.activities.schooladmin;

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
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year.SAMCAcademicYearListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SACommonListing extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;

    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Assigned only when a response carries at least one session, so it stays null after an empty
     * or failed load.
     */
    private List<SAMCAcademicYearListResponse.Datum> sessionDataList;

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
        // Wrapping the base context with ViewPump before it is attached makes every view inflated
        // by this activity go through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Must be set first, because callWebService runs right after initViews in onCreate and
        // reads mContext for the preferences, the dialog and the toast.
        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);

        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered as a click target, so any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            // The request is built as JSON and turned into a map by ConvertJsonToMap before it
            // goes to the endpoint method; a JSONException from put lands in the outer catch.
            JSONObject jsonObjectRequestFactors = new JSONObject();
            jsonObjectRequestFactors.put("FunctionName", "GetAllSession");
            jsonObjectRequestFactors.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Final and local so the anonymous callback can dismiss it; it is shown before the
            // call is enqueued and closed in both callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAMCAcademicYearListResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMSMSListSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObjectRequestFactors));

            responseCall.enqueue(new Callback<SAMCAcademicYearListResponse>() {
                @Override
                public void onResponse(Call<SAMCAcademicYearListResponse> call, Response<SAMCAcademicYearListResponse> response) {
                    // The isShowing check avoids dismissing a dialog that is already gone.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Any status other than 200, or a missing body, leaves the views as they were
                    // and shows no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAMCAcademicYearListResponse sAMCAcademicYearListResponse = response.body();

                        if (sAMCAcademicYearListResponse != null) {
                            if (sAMCAcademicYearListResponse.getData() != null && sAMCAcademicYearListResponse.getData().size() > 0) {
                                // At least one session: reveal the list, store the data, then hand
                                // it to showDataIntoUI.
                                showAndHideViews(false);
                                sessionDataList = sAMCAcademicYearListResponse.getData();

                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMCAcademicYearListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    // On failure the list is hidden, the no-record panel is shown and a toast
                    // explains the problem.
                    showAndHideViews(true);
                    CommonUtils.showToast(mContext, "Unable to load sessions. Please check your connection and try again.");
                }
            });
        } catch (final Exception e) {
            // Exceptions from building or enqueueing the request are only logged; if one is thrown
            // before the dialog is shown, nothing on screen changes.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

    }

    /**
     * true shows the no-record panel and hides the list, and false does the reverse, so after each
     * call exactly one of the two is visible.
     */
    private void showAndHideViews(boolean showErrorMessage) {
        if (showErrorMessage) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
