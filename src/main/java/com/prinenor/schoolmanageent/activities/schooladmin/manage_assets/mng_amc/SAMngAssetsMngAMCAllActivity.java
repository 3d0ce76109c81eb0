/*
 * Lists the AMC records of the school whose code is in SchoolManagementPreferences, and lets the
 * user edit or delete them. onCreate binds the shared listing layout, wires the back button and
 * fetches the list. A successful fetch builds a new adapter with two callbacks: one opens
 * SAMngAssetsMngAMCAddActivity in edit mode, the other asks for confirmation and sends a delete
 * request. When the server confirms a delete, the whole list is fetched again. showAndHideViews
 * switches between the RecyclerView and the empty-state layout.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_amc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_amc.SAMngAssetsMngAMCDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngAssetsMngAMCAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    /**
     * Assigned only when a fetch returns a non-empty list, so it is null until the first such
     * fetch. An empty result later does not clear it.
     */
    private List<SAMngAssetsMngAMCAllResponse.Datum> amcDataList;
    private RelativeLayout relativeNoRecordFound;
    private AppCompatTextView txtToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // initViews must run first because it sets mContext and imgBack. The listener wiring and
        // the web call both dereference those fields.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation through ViewPump, so its interceptors
        // apply to every view this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Every dialog, toast, preference read and intent in this class uses this field. Any call
        // made before initViews would receive null.
        mContext = SAMngAssetsMngAMCAllActivity.this;

        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);

        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The layout is shared with other listing screens, so the title is set here rather than in
        // XML.
        txtToolbarTitle.setText("View AMC's");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack is registered with this listener, so no other view id reaches this switch.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Runs once at start-up and again after each confirmed delete. The JSON request is converted
     * to a map before being passed to the endpoint method.
     */
    private void callWebService() {
        try {

            JSONObject request = new JSONObject();
            request.put("FunctionName", "ViewAMCInSchoolAdmin");
            request.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The dialog is indeterminate. Each of the two callbacks dismisses it before doing
            // anything else.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngAMCAllRequest(new ConvertJsonToMap().jsonToMap(request)).
                    enqueue(new Callback<SAMngAssetsMngAMCAllResponse>() {
                        @Override
                        public void onResponse(Call<SAMngAssetsMngAMCAllResponse> call, Response<SAMngAssetsMngAMCAllResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();

                            // For any status other than 200, or a null body, the dialog is closed
                            // and nothing else happens. There is no toast, and the previous list
                            // or empty state stays visible.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngAssetsMngAMCAllResponse amcAllResponse = response.body();
                                    if (amcAllResponse != null) {
                                        // A null or zero-size data list shows the "no record
                                        // found" layout instead of the list. For example, a school
                                        // with no AMCs gets that layout and amcDataList is not
                                        // touched.
                                        if (amcAllResponse.getData() != null && amcAllResponse.getData().size() > 0) {
                                            showAndHideViews(false);
                                            amcDataList = amcAllResponse.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngAssetsMngAMCAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();

                            // Network failures are logged and reported to the user. Whatever list
                            // was shown before stays on screen.
                            t.printStackTrace();
                            CommonUtils.showToast(mContext, "Unable to load AMC list. Please check your connection and try again.");
                        }
                    });

        } catch (Exception e) {
            // Failures here come from building the JSON or creating the call. They are printed
            // only and are not shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * A new adapter replaces the old one on every successful fetch. The first listener handles
     * edit and the second handles delete, and both cast the object to Datum, so the adapter must
     * pass the Datum of the tapped row.
     */
    private void showDataIntoUI() {
        SAMngAssetsMngAMCListAdapter adapter = new SAMngAssetsMngAMCListAdapter(mContext,
                amcDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAMngAssetsMngAMCAllResponse.Datum singleObj = (SAMngAssetsMngAMCAllResponse.Datum) object;
                        Intent intent = new Intent(mContext, SAMngAssetsMngAMCAddActivity.class);
                        // The isEdit flag and the PREVIOUS_AMC_OBJECT key are read by the add
                        // screen. For putExtra with an object to compile, Datum must be
                        // Serializable or Parcelable.
                        intent.putExtra("isEdit", true);
                        intent.putExtra("PREVIOUS_AMC_OBJECT", singleObj);
                        startActivity(intent);
                    }
                },
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAMngAssetsMngAMCAllResponse.Datum singleObj = (SAMngAssetsMngAMCAllResponse.Datum) object;
                        showDeleteDialog(singleObj);
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(SAMngAssetsMngAMCAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The AMC name is inserted into the prompt so the user can confirm which record is being
        // removed.
        builder.setMessage("Are you sure you want to delete " + singleObj.getAmcName() + " AMC")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirmation dialog is closed before the request is built, so the
                        // loading dialog from the delete call is not shown underneath it.
                        dialog.cancel();

                        try {
                            JSONObject request = new JSONObject();
                            request.put("FunctionName", "DeleteAMCInSchoolAdmin");
                            // The delete request carries only the function name and the record id,
                            // with no school code.
                            request.put("id", singleObj.getAmcId());

                            callWebServiceForDeleteAMC(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // Because the dialog is cancelable, tapping outside it dismisses it without deleting
        // anything, just like CANCEL.
        alert.show();
    }

    private void callWebServiceForDeleteAMC(JSONObject request) {
        try {

            // This dialog is separate from the one in callWebService. A successful delete
            // dismisses it before the refresh opens its own loading dialog.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngAMCDeleteRequest(new ConvertJsonToMap().jsonToMap(request)).
                    enqueue(new Callback<SAMngAssetsMngAMCDeleteResponse>() {
                        @Override
                        public void onResponse(Call<SAMngAssetsMngAMCDeleteResponse> call, Response<SAMngAssetsMngAMCDeleteResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngAssetsMngAMCDeleteResponse amcDeleteResponse = response.body();
                                    if (amcDeleteResponse != null) {
                                        // Success is detected only by the returned text matching
                                        // this message, ignoring case. Any other text, such as a
                                        // server error message, is shown as a toast and the list
                                        // is not refreshed.
                                        if ("AMC Deleted Successfully".equalsIgnoreCase(amcDeleteResponse.getData())) {
                                            CommonUtils.showToast(mContext, amcDeleteResponse.getData());
                                            // The refresh rebuilds the adapter from the server, so
                                            // the deleted row disappears without being removed
                                            // locally.
                                            callWebService();
                                        } else {
                                            CommonUtils.showToast(mContext, amcDeleteResponse.getData());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngAssetsMngAMCDeleteResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();

                            t.printStackTrace();
                            // Unlike a rejected delete, a network failure leaves the list exactly
                            // as it was and only reports the problem.
                            CommonUtils.showToast(mContext, "Unable to delete AMC. Please check your connection and try again.");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the empty-state layout and hides the list; false does the reverse. Exactly one of
     * the two views is visible after each call.
     */
    private void showAndHideViews(boolean isToshow) {
        if (isToshow) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
