/*
 * Lists the fee waive-offs of the school admin's school. onCreate binds the shared listing layout,
 * hooks the back arrow and sends one request for all waivers of the school code kept in
 * preferences. On a 200 reply with entries, the list is stored and shown through a new adapter. An
 * empty reply, or a failed call, shows the no-record view instead, and the failure path also pops
 * a toast. When the adapter reports a record back, it is opened in the waive-off add screen with
 * isEdit set.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_waiver_off;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_waiver_off.SAFeeMngMngFeeWaiverOffAllResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAFeeMngMngFeeWaiverOffListActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Latest non-empty waiver list from the server. showDataIntoUI reads it, so it must be
     * assigned before that call.
     */
    private List<SAFeeMngMngFeeWaiverOffAllResponse.Datum> waiverOffDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        // Order matters here: initViews assigns imgBack and mContext, which addEventListeners and
        // callWebService then use.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The ViewPump wrapper makes view inflation in this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        this.txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        this.imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        this.relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.txtToolbarTitle.setText("View Waive Off");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // imgBack is the only view given this listener, so finishing the activity is the single
        // action.
        if (id == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The request carries the server function name and the school code, turned into a map
            // by ConvertJsonToMap for the endpoint method.
            jsonObject.put("FunctionName", "GetAllWaiverfeeSchoolAdmin");
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(this.mContext));
            // The loading dialog opens before enqueue and each callback closes it first, so it
            // spans exactly the time the request is pending.
            final ProgressDialog mProgressDialog = ProgressDialog.show(this.mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminFeeMngMngFeeWaiverOffGetAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAFeeMngMngFeeWaiverOffAllResponse>() {
                        @Override
                        public void onResponse(Call<SAFeeMngMngFeeWaiverOffAllResponse> call, Response<SAFeeMngMngFeeWaiverOffAllResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only a 200 reply with a body is processed. For example, a data list
                            // of size 0 or a null list leads to showAndHideViews(true), while
                            // three entries show the list. Other status codes change nothing on
                            // screen.
                            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                                SAFeeMngMngFeeWaiverOffAllResponse responseBody = response.body();
                                if (responseBody != null) {
                                    if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                        showAndHideViews(false);
                                        // Stored before showDataIntoUI, which builds the adapter
                                        // from this field.
                                        waiverOffDataList = responseBody.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAFeeMngMngFeeWaiverOffAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Failures are logged and the no-record view is shown with a short message.
                            t.printStackTrace();
                            showAndHideViews(true);
                            // mContext is this activity, set in initViews, so the toast uses the
                            // activity context.
                            CommonUtils.showToast(mContext, "Unable to load the list. Please try again.");
                        }
                    });
        } catch (Exception e) {
            // A throw while building the JSON body lands here before enqueue, so no request goes
            // out and only the trace is printed.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // Each successful load builds a new adapter over waiverOffDataList and sets it on the
        // RecyclerView, replacing the previous one.
        SAFeeMngMngFeeWaiverOffListAdapter adapter = new SAFeeMngMngFeeWaiverOffListAdapter(this.mContext,
                this.waiverOffDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAFeeMngMngFeeWaiverOffAllResponse.Datum obj = (SAFeeMngMngFeeWaiverOffAllResponse.Datum) object;
                        Intent intent = new Intent(SAFeeMngMngFeeWaiverOffListActivity.this.mContext,SAFeeMngMngFeeWaiverOffAddActivity.class);
                        // isEdit true and the chosen Datum travel as extras, and putExtra only
                        // accepts the Datum because its type is Serializable or Parcelable.
                        intent.putExtra("isEdit",true);
                        intent.putExtra("PREVIOUS_WAIVER_FEE_OBJECT",obj);
                        startActivity(intent);
                    }
                },
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAFeeMngMngFeeWaiverOffAllResponse.Datum obj = (SAFeeMngMngFeeWaiverOffAllResponse.Datum) object;
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void showAndHideViews(boolean IS_EMPTY) {
        // Toggles the list and the no-record layout so exactly one shows, and GONE removes the
        // hidden one from layout entirely.
        if (IS_EMPTY) {
            this.recyclerView.setVisibility(View.GONE);
            this.relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
