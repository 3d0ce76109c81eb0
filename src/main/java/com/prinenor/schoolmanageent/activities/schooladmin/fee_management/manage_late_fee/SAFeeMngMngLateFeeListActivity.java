/*
 * Fetches the school's late fee entries from the server and shows them in a list, or a no-record
 * panel when none come back. onCreate binds the views, wires the back icon, then sends one
 * asynchronous request keyed by the stored school code. The Retrofit callback stores the returned
 * rows in lateFeeDataList and builds the adapter from them. Tapping a row sends that row to
 * SAFeeMngMngLateFeeAddActivity in edit mode. initViews must run before callWebService, because
 * the request and its progress dialog both use mContext, which initViews sets.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_late_fee;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_late_fee.SAFeeMngMngLateFeeListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_late_fee.SAFeeMngLateFeeAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAFeeMngMngLateFeeListActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    private Context mContext;

    /**
     * Rows from the last non-empty successful response; it stays null until then, and the adapter
     * is only built after it is assigned.
     */
    private List<SAFeeMngLateFeeAllResponse.Datum> lateFeeDataList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to the views
        // this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the toolbar title, back icon, list and
        // empty panel by id.
        setContentView(R.layout.activity_common_listing);

        initViews();

        addEventListeners();

        callWebService();
    }

    private void initViews() {
        mContext = SAFeeMngMngLateFeeListActivity.this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Late Fee's");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.imgBack)
            finish();
    }

    private void callWebService() {
        try {
            JSONObject paramObject = new JSONObject();
            // The request body names the server function and the school; ConvertJsonToMap flattens
            // the JSON object into the map Retrofit sends.
            paramObject.put("FunctionName", "LateFeeSchoolAdmin");
            paramObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The indeterminate dialog is shown before enqueueing and dismissed first in both
            // callbacks, so it covers the whole round trip.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeMngLateFeeAllResponse> call = api.schoolAdminFeeMngMngLateFeeAllRequest(new ConvertJsonToMap().jsonToMap(paramObject));
            call.enqueue(new Callback<SAFeeMngLateFeeAllResponse>() {
                @Override
                public void onResponse(Call<SAFeeMngLateFeeAllResponse> call, Response<SAFeeMngLateFeeAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only a 200 with a non-null body changes the views; any other status or a
                    // null body leaves both views as the layout set them.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAFeeMngLateFeeAllResponse responseBody = response.body();
                            if (responseBody != null) {
                                // A null or empty data list counts as no records: a body with zero
                                // entries hides the list and shows the no-record panel.
                                if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                    showAndHideViews(false);
                                    lateFeeDataList = responseBody.getData();
                                    showDataIntoUI();
                                } else
                                    showAndHideViews(true);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<SAFeeMngLateFeeAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A network or conversion failure is only logged, and the visibility of the
                    // list and empty panel is left unchanged.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueueing the request is only logged.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

        // A new adapter is built from the whole list on each load; its callback gets the tapped
        // row as Object and casts it back to Datum, so the adapter must pass that type.
        SAFeeMngMngLateFeeListAdapter mAdapter = new SAFeeMngMngLateFeeListAdapter(mContext, lateFeeDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAFeeMngLateFeeAllResponse.Datum previousLateFeeObject = (SAFeeMngLateFeeAllResponse.Datum) object;
                try {
                    Intent intent = new Intent(mContext, SAFeeMngMngLateFeeAddActivity.class);
                    // Passes the tapped row and an edit flag as extras, so the add screen opens
                    // for that existing entry.
                    intent.putExtra("PREVIOUS_LATE_FEE_OBJECT", previousLateFeeObject);
                    intent.putExtra("isEdit",true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
