/*
 * Shows the current school's leave categories in a list. onCreate sets up the shared listing
 * layout, wires the back button and sends one request with the school code from preferences. A 200
 * reply with a non-empty data list stores the list and sets an adapter on the RecyclerView. An
 * empty list switches to the no-record view, and failures are only logged.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.leave_management.leave_category;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.leave_management.leave_category.SALeaveMngLeaveCatAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.leave_management.leave_category.SALeaveMngLeaveCategoryAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only the back image is registered with this listener, so onClick handles that single id.
 */
public class SALeaveMngLeaveCategoryAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Holds the last non-empty reply, and showDataIntoUI reads it.
     */
    private List<SALeaveMngLeaveCategoryAllResponse.Datum> leaveCatDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is a common listing layout, so the toolbar title is set in code in initViews.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // The request is sent after initViews because it needs mContext and the list views.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Leave Category");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewLeaveCategoryNameInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint loadInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SALeaveMngLeaveCategoryAllResponse> call = loadInterface.schoolAdminLeaveMngLeaveCategoryAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SALeaveMngLeaveCategoryAllResponse>() {
                @Override
                public void onResponse(Call<SALeaveMngLeaveCategoryAllResponse> call, Response<SALeaveMngLeaveCategoryAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code or a null body changes neither view; only the progress dialog
                    // is dismissed.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SALeaveMngLeaveCategoryAllResponse leaveTypeResponse = response.body();
                            if (leaveTypeResponse != null) {
                                if ((leaveTypeResponse.getData() != null && leaveTypeResponse.getData().size() > 0)) {
                                    // The list is stored before showDataIntoUI runs because the
                                    // adapter is built from the field.
                                    showAndHideViews(false);
                                    leaveCatDataList = leaveTypeResponse.getData();
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SALeaveMngLeaveCategoryAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed request leaves the views unchanged, so the no-record view is not
                    // shown.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is created on each successful load and replaces any earlier one.
        SALeaveMngLeaveCatAllAdapter adapter = new SALeaveMngLeaveCatAllAdapter(mContext, leaveCatDataList);
        recyclerView.setAdapter(adapter);
    }

    // true shows the "no record found" view instead of the list
    private void showAndHideViews(boolean isShow) {
        if (isShow) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
