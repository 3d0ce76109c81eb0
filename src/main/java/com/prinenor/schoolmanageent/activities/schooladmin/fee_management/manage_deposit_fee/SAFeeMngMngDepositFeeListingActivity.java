/*
 * Fetches every fee deposit for the school code held in preferences and shows them in a read-only
 * list. onCreate binds the views, wires the back button and starts the fetch. A 200 response with
 * rows fills the RecyclerView through a new adapter, while a null or empty list shows the
 * no-record panel instead. The adapter gets no callbacks, so rows can't trigger any action. The
 * data is loaded once each time the activity is created.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_deposit_fee;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_deposit_fee.SAFeeMngMngFeeDepositFeeAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_deposit_fee.SAFeeManageManageDepositFeeAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAFeeMngMngDepositFeeListingActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    private Context mContext;
    /**
     * Set only from a successful, non-empty response, just before showDataIntoUI reads it to build
     * the adapter.
     */
    private List<SAFeeManageManageDepositFeeAllResponse.Datum> feesDataList;
    private RelativeLayout relativeNoRecordFound;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so that every view inflated here passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("View Fee\'s");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            finish();
        }
    }

    /**
     * Builds the request as a JSONObject and converts it to a map with ConvertJsonToMap. The
     * school key is sent as "School_id". The call is sent asynchronously with enqueue, and the
     * progress dialog shown before it is dismissed in both callbacks. Exceptions thrown while
     * building the request are caught and logged, leaving the screen as laid out.
     */
    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetAllFeeDepositeSchooladmin");
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint saFeeManageManageFeesAllRequest = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeManageManageDepositFeeAllResponse> call = saFeeManageManageFeesAllRequest.schoolAdminFeeMngMngDepositFeeAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAFeeManageManageDepositFeeAllResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageDepositFeeAllResponse> call, Response<SAFeeManageManageDepositFeeAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code or a null body leaves the views exactly as the layout first
                    // showed them.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAFeeManageManageDepositFeeAllResponse feesAllResponse = response.body();
                            if (feesAllResponse != null) {
                                // A null or zero-length data list, for example a school with no
                                // deposits yet, shows the no-record panel instead of the list.
                                if (feesAllResponse.getData() != null && feesAllResponse.getData().size() > 0) {
                                    showAndHideViews(false);
                                    feesDataList = feesAllResponse.getData();
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageDepositFeeAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter from feesDataList each time and attaches it, replacing any adapter
     * already set.
     */
    private void showDataIntoUI() {
        SAFeeMngMngFeeDepositFeeAllAdapter saFeeMngMngFeeDepositFeeAllAdapter = new SAFeeMngMngFeeDepositFeeAllAdapter(mContext, feesDataList);
        recyclerView.setAdapter(saFeeMngMngFeeDepositFeeAllAdapter);
    }

    /**
     * Always sets the list and the no-record panel to opposite visibilities, so exactly one of
     * them is shown.
     */
    private void showAndHideViews(boolean isShowNoRecordFound) {
        if (isShowNoRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
