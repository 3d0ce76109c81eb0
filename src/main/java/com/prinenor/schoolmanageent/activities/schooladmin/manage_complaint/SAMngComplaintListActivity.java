/*
 * Fetches the complaint list for the stored school code from the web service and shows it in a
 * RecyclerView, or shows a no-record panel when the list comes back empty. onCreate binds the
 * views, wires the back arrow and then sends one asynchronous request. Its Retrofit callback
 * dismisses the loading dialog, stores the returned list and builds an adapter over it. Tapping a
 * row passes that item to SAMngComplaintViewComplaintActivity as an intent extra. A failed call or
 * a non-200 response only logs or does nothing, so the layout stays as inflated.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_complaint;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_complaint.SAMngComplaintListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_complaint.SAManageComplaintListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngComplaintListActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Set only from a successful, non-empty response and read by showDataIntoUI, so it must be
     * assigned before that method runs.
     */
    private List<SAManageComplaintListResponse.Datum> complaintDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // initViews must come first because addEventListeners and the request both use the view
        // fields and the mContext it assigns.
        initViews();
        addEventListeners();

        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage Parent's Complaint");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // imgBack is the only view given this listener, so any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Builds a JSON body with the server function name and school id, converts it to a map and
     * enqueues it on the Retrofit instance held by the application singleton; results arrive on
     * the callbacks below.
     */
    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "TeacherComplaintByParentInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The indeterminate dialog is shown before enqueue, and each callback dismisses it
            // only if it is still showing.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageComplaintListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngComplaintListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAManageComplaintListResponse>() {
                @Override
                public void onResponse(Call<SAManageComplaintListResponse> call, Response<SAManageComplaintListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 with a body is handled; any other code leaves both views as
                    // laid out.
                    if (response.code() == 200 && response.body() != null) {
                        SAManageComplaintListResponse listResponse = response.body();
                        if (listResponse != null) {
                            // A null or zero-size data list counts as no records; for example,
                            // data [] shows the empty panel.
                            if (listResponse.getData() != null && listResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                complaintDataList = listResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageComplaintListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            // Catches JSON errors from put and any error while building the call; if that happens
            // before the dialog is created, no dialog is shown.
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on each call; the row callback casts its object back to Datum, so the
     * adapter must pass list items of that type.
     */
    private void showDataIntoUI() {
        SAMngComplaintListAdapter adapter = new SAMngComplaintListAdapter(mContext, complaintDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAManageComplaintListResponse.Datum complaintObj = (SAManageComplaintListResponse.Datum) object;
                Intent viewComplaintIntent = new Intent(mContext, SAMngComplaintViewComplaintActivity.class);
                // The detail screen reads this extra back with getSerializableExtra under the same
                // key.
                viewComplaintIntent.putExtra(SAMngComplaintViewComplaintActivity.SA_QUERY_DATA_KEY, complaintObj);
                startActivity(viewComplaintIntent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Passing true shows the no-record panel and hides the list, and false does the reverse, so
     * after any call exactly one of the two is visible.
     */
    private void showAndHideViews(boolean isNoRecord) {
        if (isNoRecord) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
