/*
 * Loads every staff pay scale for the current school in a single request and lists it. Tapping an
 * entry opens SAPayRollStaffPayScaleAddActivity in edit mode with that entry attached. onCreate
 * binds the views, registers the back icon, and starts callWebService. Its success callback
 * switches between the list and the no-record panel and builds the adapter.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll.staff_payscale;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.staff_payscale.SAPayRollStaffPayScaleAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAPayRollStaffPayScaleAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Set only from a reply that has at least one row, and then handed straight to the adapter in
     * showDataIntoUI.
     */
    private List<SAPayRollStaffPayScaleAllResponse.Datum> salaryDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generic listing layout supplies the toolbar, the RecyclerView and the no-record
        // panel found in initViews.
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
        mContext = SAPayRollStaffPayScaleAllActivity.this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Employee Salary");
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
            JSONObject jsonString = new JSONObject();
            // The body holds the function name plus the school code under the key School_id.
            jsonString.put("FunctionName", "GEtALLStaffPayScaleSchoolAdmin");
            jsonString.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminPayRollStaffPayScaleAllRequest(new ConvertJsonToMap().jsonToMap(jsonString)).enqueue(new Callback<SAPayRollStaffPayScaleAllResponse>() {
                @Override
                public void onResponse(Call<SAPayRollStaffPayScaleAllResponse> call, Response<SAPayRollStaffPayScaleAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 reply or a null body changes neither view, so the layout's default
                    // visibility stays in place.
                    if (response.code() == 200 && response.body() != null) {
                        SAPayRollStaffPayScaleAllResponse result = response.body();
                        if (result != null) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // The list is made visible before the adapter is attached. An
                                // empty data list shows the no-record panel instead.
                                showAndHideViews(false);
                                salaryDataList = result.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollStaffPayScaleAllResponse> call, Throwable throwable) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure only logs. The progress dialog closes with no message and the
                    // views stay as they were.
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on each successful reply. Its callback receives the tapped Datum,
        // which putExtra can only carry because Datum is Serializable or Parcelable.
        SAPayRollStaffPayScaleListAdapter adapter = new SAPayRollStaffPayScaleListAdapter(mContext, salaryDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                SAPayRollStaffPayScaleAllResponse.Datum result = (SAPayRollStaffPayScaleAllResponse.Datum) data;
                Intent intent = new Intent(mContext, SAPayRollStaffPayScaleAddActivity.class);
                // isEdit set to true, together with PREVIOUS_PAYSCALE_OBJECT, tells the add screen
                // to edit this entry.
                intent.putExtra("isEdit", true);
                intent.putExtra("PREVIOUS_PAYSCALE_OBJECT", result);
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(adapter);
    }


    //show no record found or Data
    private void showAndHideViews(boolean isNoRecordFound) {
        // Exactly one of the list and the no-record panel is visible after each call.
        if (isNoRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
