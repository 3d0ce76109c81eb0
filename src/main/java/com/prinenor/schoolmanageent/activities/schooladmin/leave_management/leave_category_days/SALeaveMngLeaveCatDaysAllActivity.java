/*
 * Loads the leave category day records for the current school from the server and lists them, or
 * shows a no-record panel instead. onCreate binds the views, wires the back icon, then sends a
 * request whose body names a server function and carries the school code from preferences. The
 * asynchronous callback closes a blocking progress dialog, stores the returned list and builds an
 * adapter over it. Tapping a row opens the add screen in edit mode, carrying the tapped record.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category_days;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCatDaysAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category_days.SALeaveMngLeaveCategoryDaysAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SALeaveMngLeaveCatDaysAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Holds the records from the last successful non-empty response. It stays null until then and
     * is read by showDataIntoUI when it builds the adapter.
     */
    private List<SALeaveMngLeaveCategoryDaysAllResponse.Datum> leaveDaysDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();
        // Views must be bound before the request goes out, because both callbacks use recyclerView
        // and relativeNoRecordFound.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this activity passes
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Leave Category Days");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, so a click from any other view does
        // nothing.
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The server picks its handler by FunctionName. ConvertJsonToMap then turns this
            // object into the map that the endpoint method takes.
            jsonObject.put("FunctionName", "ViewLeaveCategoryDaysInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The dialog is indeterminate and blocks the screen until one of the callbacks
            // dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            // Builds the endpoint from the Retrofit instance held by the application singleton.
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SALeaveMngLeaveCategoryDaysAllResponse> call = schoolManagementAPIEndPoint.schoolAdminLeaveMngLeaveCategoryDaysAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SALeaveMngLeaveCategoryDaysAllResponse>() {
                @Override
                public void onResponse(Call<SALeaveMngLeaveCategoryDaysAllResponse> call, Response<SALeaveMngLeaveCategoryDaysAllResponse> response) {
                    // Both callbacks close the dialog first, so it goes away whatever the outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // If the status is not 200 or the body is null, nothing else changes and both
                    // views keep their layout visibility. With status 200 and an empty data list,
                    // the else branch shows the no-record panel instead.
                    if (response.code() == 200 && response.body() != null) {
                        SALeaveMngLeaveCategoryDaysAllResponse mainResponse = response.body();
                        if (mainResponse != null) {
                            if (mainResponse.getData() != null && mainResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                // The list must be stored before showDataIntoUI runs, because the
                                // adapter is built from this field.
                                leaveDaysDataList = mainResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SALeaveMngLeaveCategoryDaysAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // Network or parsing failures show the same no-record panel as an empty list
                    // does.
                    showAndHideViews(true);
                }
            });
        } catch (Exception e) {
            // An error while building the JSON body is only logged, and no request is sent.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built for each successful response. Its listener receives the tapped
        // row's Datum as a plain Object and casts it back.
        SALeaveMngLeaveCatDaysAllAdapter salLeaveMngLeaveCatDaysAllAdapter = new SALeaveMngLeaveCatDaysAllAdapter(mContext, leaveDaysDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SALeaveMngLeaveCategoryDaysAllResponse.Datum mDatum = (SALeaveMngLeaveCategoryDaysAllResponse.Datum) object;
                Intent intent = new Intent(mContext, SALeaveMngLeaveCatDaysAddActivity.class);
                intent.putExtra("isEdit", true);
                // putExtra accepts the record here only because Datum is Serializable or
                // Parcelable. The add screen reads it under this key, and the isEdit flag puts
                // that screen into edit mode.
                intent.putExtra("PREVIOUS_CAT_DAYS_OBJECT", mDatum);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(salLeaveMngLeaveCatDaysAllAdapter);
    }

    /**
     * The list and the no-record panel are always switched together, so exactly one of them is
     * visible.
     */
    private void showAndHideViews(boolean isShowNoDataFoundView) {
        if (isShowNoDataFoundView) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
