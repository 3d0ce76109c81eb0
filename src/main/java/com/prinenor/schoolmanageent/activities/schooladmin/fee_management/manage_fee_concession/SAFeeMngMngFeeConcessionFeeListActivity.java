/*
 * Lists the fee concessions of the school admin's school. onCreate binds the shared listing
 * layout, wires the back arrow, then sends one request for every concession of the school code
 * kept in preferences. The Retrofit callback closes the loading dialog. It then either fills the
 * RecyclerView through showDataIntoUI or switches to the no-record view through showAndHideViews.
 * A record the adapter reports back is opened in the concession add screen in edit mode.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_fee_concession;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_fee_concession.SAFeeMngMngFeeConcessionAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAFeeMngMngFeeConcessionFeeListActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Holds the server's latest non-empty concession list. It is assigned just before
     * showDataIntoUI runs, because that method hands this field to the adapter.
     */
    private List<SAFeeMngMngFeeConcessionAllResponse.Datum> concessionDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        // initViews must run first: the listener setup needs imgBack, and the request needs
        // mContext, and both are assigned there.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation for this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        this.txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        this.imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        this.relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.txtToolbarTitle.setText("Manage Fee Concession");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back arrow is registered with this listener, so any other view id does nothing
        // here.
        if (id == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body names the server function and the school code, and ConvertJsonToMap
            // flattens it into a map for the endpoint method.
            jsonObject.put("FunctionName", "GetAllConcessionSchoolAdmin");
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(this.mContext));
            // The indeterminate dialog is shown before the asynchronous call and dismissed at the
            // top of both callbacks, so it covers the whole wait.
            final ProgressDialog mProgressDialog = ProgressDialog.show(this.mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminFeeMngMngFeeConcessionAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAFeeMngMngFeeConcessionAllResponse>() {

                        @Override
                        public void onResponse(Call<SAFeeMngMngFeeConcessionAllResponse> call, Response<SAFeeMngMngFeeConcessionAllResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only an HTTP 200 with a body is handled. A data list with entries
                            // shows the RecyclerView. A null list, or one of size 0, switches to
                            // the no-record view. Any other status leaves the views as they were.
                            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                                SAFeeMngMngFeeConcessionAllResponse responseBody = response.body();
                                if (responseBody != null) {
                                    if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                        showAndHideViews(false);
                                        // The field is set before showDataIntoUI is called, since
                                        // the adapter is built from it.
                                        concessionDataList = responseBody.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAFeeMngMngFeeConcessionAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Retrofit calls this for network or conversion errors instead of
                            // onResponse, and here the stack trace is only printed.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            // If building the JSON body throws, the request is never enqueued and the trace is
            // printed.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every successful load and set on the RecyclerView, replacing
        // any earlier one.
        SAFeeMngMngFeeConcessionListAdapter adapter = new SAFeeMngMngFeeConcessionListAdapter(this.mContext,
                this.concessionDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAFeeMngMngFeeConcessionAllResponse.Datum obj = (SAFeeMngMngFeeConcessionAllResponse.Datum) object;
                        Intent intent = new Intent(SAFeeMngMngFeeConcessionFeeListActivity.this.mContext,SAFeeMngMngConcessionFeeAddActivity.class);
                        // The chosen Datum goes out as an extra beside isEdit true, so its type
                        // must be Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("isEdit",true);
                        intent.putExtra("PREVIOUS_CONCESSION_FEE_OBJECT",obj);
                        startActivity(intent);
                    }
                },
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAFeeMngMngFeeConcessionAllResponse.Datum obj = (SAFeeMngMngFeeConcessionAllResponse.Datum) object;
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void showAndHideViews(boolean IS_EMPTY) {
        // Exactly one of the list and the no-record layout is visible at a time, and GONE also
        // takes the hidden view out of layout.
        if (IS_EMPTY) {
            this.recyclerView.setVisibility(View.GONE);
            this.relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
