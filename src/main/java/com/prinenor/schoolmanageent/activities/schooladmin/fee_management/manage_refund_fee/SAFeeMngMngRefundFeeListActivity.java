/*
 * Calls the GetAllConcessionSchoolAdmin server function for the stored school and lists the
 * concession entries it returns, falling back to a no-record panel when none come back. onCreate
 * binds the views, wires the back icon, then enqueues a single Retrofit request. The callback
 * stores the rows in concessionDataList and hands them to SAFeeMngMngFeeConcessionListAdapter. Its
 * first row callback opens SAFeeMngMngConcessionFeeAddActivity in edit mode with the tapped row.
 * initViews must run before callWebService, since both the request and its dialog depend on
 * mContext.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_refund_fee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngConcessionFeeAddActivity;
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAFeeMngMngRefundFeeListActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    private Context mContext;

    /**
     * Rows from the last non-empty successful response; it is null until the first such response
     * and is only read when the adapter is built.
     */
    private List<SAFeeMngMngFeeConcessionAllResponse.Datum> concessionDataList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to the views
        // this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views by id.
        setContentView(R.layout.activity_common_listing);

        initViews();

        addEventListeners();

        callWebService();
    }

    private void initViews() {
        mContext = SAFeeMngMngRefundFeeListActivity.this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Refund Fee's");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener; any other view id falls through and
        // does nothing.
        if (v.getId() == R.id.imgBack)
            finish();
    }

    private void callWebService() {
        try {
            JSONObject paramObject = new JSONObject();
            // The body names the server function and the school id taken from preferences;
            // ConvertJsonToMap turns it into the map the endpoint method accepts.
            paramObject.put("FunctionName", "GetAllConcessionSchoolAdmin");
            paramObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Shown before the call is enqueued and dismissed at the start of both callbacks, so
            // it stays up for the full round trip.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeMngMngFeeConcessionAllResponse> call = api.schoolAdminFeeMngMngFeeConcessionAllRequest(new ConvertJsonToMap().jsonToMap(paramObject));
            call.enqueue(new Callback<SAFeeMngMngFeeConcessionAllResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngMngFeeConcessionAllResponse> call, Response<SAFeeMngMngFeeConcessionAllResponse> response) {
                    // The response can arrive after the user has left with back; the isDestroyed
                    // check skips the dismiss once the activity is destroyed and its window is
                    // gone.
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                        mProgressDialog.dismiss();

                    // Only a 200 with a non-null body updates the screen; other status codes leave
                    // the list and empty panel in their layout state.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAFeeMngMngFeeConcessionAllResponse responseBody = response.body();
                            if (responseBody != null) {
                                // Null and empty lists are treated alike: zero rows shows the
                                // no-record panel, one or more rows shows the list and builds the
                                // adapter.
                                if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                    showAndHideViews(false);
                                    concessionDataList = responseBody.getData();
                                    showDataIntoUI();
                                } else
                                    showAndHideViews(true);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<SAFeeMngMngFeeConcessionAllResponse> call, Throwable t) {
                    // Same destroyed-activity guard as in onResponse, because a failure can also
                    // land after the screen has closed.
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                        mProgressDialog.dismiss();
                    // Failures are only logged; the views keep their current visibility.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueueing the request is only logged.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A fresh adapter is created on every load with the full list and two row callbacks, each
        // receiving the tapped row as Object.
        SAFeeMngMngFeeConcessionListAdapter mAdapter = new SAFeeMngMngFeeConcessionListAdapter(mContext, concessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The cast assumes the adapter passes a Datum; any other object type would throw
                // ClassCastException here.
                SAFeeMngMngFeeConcessionAllResponse.Datum previousConcessionFeeObject = (SAFeeMngMngFeeConcessionAllResponse.Datum) object;
                Intent intent = new Intent(mContext, SAFeeMngMngConcessionFeeAddActivity.class);
                // The edit flag and the tapped row travel as extras, so the add screen opens on
                // that existing concession entry.
                intent.putExtra("isEdit", true);
                intent.putExtra("PREVIOUS_CONCESSION_FEE_OBJECT", previousConcessionFeeObject);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAFeeMngMngFeeConcessionAllResponse.Datum previousConcessionFeeObject = (SAFeeMngMngFeeConcessionAllResponse.Datum) object;
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Keeps exactly one of the list and the no-record panel visible: true shows the panel, false
     * shows the list.
     */
    private void showAndHideViews(boolean showEmpty) {
        if (showEmpty) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
