/*
 * Shows the current school's vehicle makes and routes each row to editing or deleting. onCreate
 * requests the list for the stored school code. A non-empty reply is kept in makeDataList and
 * bound to an adapter; an empty reply switches to the no-record view. The adapter's first callback
 * opens the add/edit screen in edit mode with the tapped make. The second asks for confirmation,
 * posts a delete by id, and reloads the whole list when the server confirms.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.make;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle.make.SAMngTransMngVehicleMakeListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.make.SAMngTransMngVehicleAllVehicleMakeResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.make.SAMngTransMngVehicleDeleteVehicleMakeResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngTransAllVehicleMakeListActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Replaced on each successful fetch; the adapter is rebuilt around the new list rather than
     * updated in place.
     */
    private List<SAMngTransMngVehicleAllVehicleMakeResponse.Datum> makeDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared listing layout; it must contain the toolbar, recycler view and no-record ids
        // looked up in initViews.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // The list is fetched here and again after a successful delete, not when returning from
        // the edit screen.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase){
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAMngTransAllVehicleMakeListActivity.this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Vehicle Make");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewVehiclesMakeInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleAllVehicleMakeResponse> call = api.schoolAdminMngTransMngVehicleAllVehicleMakeRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngTransMngVehicleAllVehicleMakeResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleAllVehicleMakeResponse> call, Response<SAMngTransMngVehicleAllVehicleMakeResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Only HTTP 200 with a body changes the views; any other code or a failure
                    // leaves them as they were.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngTransMngVehicleAllVehicleMakeResponse webResponse = response.body();
                            if (webResponse != null) {
                                // An empty or null list shows the no-record view, so deleting the
                                // last make and reloading hides the recycler view.
                                if (webResponse.getData() != null && webResponse.getData().size() > 0) {
                                    showAndHideViews(false);
                                    makeDataList = webResponse.getData();
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleAllVehicleMakeResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The first listener handles edit taps and the second handles delete taps; each receives
        // the tapped make as its argument.
        SAMngTransMngVehicleMakeListAdapter adapter = new SAMngTransMngVehicleMakeListAdapter(mContext, makeDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object position) {
                        SAMngTransMngVehicleAllVehicleMakeResponse.Datum singleObj = (SAMngTransMngVehicleAllVehicleMakeResponse.Datum) position;
                        try {
                            Intent intent = new Intent(mContext, SAMngTransAddVehicleMakeActivity.class);
                            // The "isEdit" key must match the literal read by the add/edit screen,
                            // or that screen opens in add mode.
                            intent.putExtra("isEdit", true);
                            // The Datum travels as a Serializable extra and is read back under the
                            // same key on the other screen.
                            intent.putExtra(SAMngTransAddVehicleMakeActivity.PREVIOUS_MAKE_OBJECT, singleObj);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object position) {
                        SAMngTransMngVehicleAllVehicleMakeResponse.Datum singleObj = (SAMngTransMngVehicleAllVehicleMakeResponse.Datum) position;
                        try {
                            showDeleteDialog(singleObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(SAMngTransMngVehicleAllVehicleMakeResponse.Datum singleObj) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The prompt names the make so the user can see which row is about to be removed.
        alert.setMessage("Are you sure you want to delete " + singleObj.getMakeName() + " Make")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // The prompt closes before the request starts, so only the progress dialog
                        // stays on screen while the delete runs.
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteTransportMakeInSchoolAdmin");
                            // The delete payload carries only the record id and FunctionName, with
                            // no school id.
                            jsonObject.put("id", singleObj.getId());
                            callWebServiceForDeleteMake(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * CALL WEB SERVICE FOR DELETE VEHICLE MAKE
     */
    private void callWebServiceForDeleteMake(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);

            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleDeleteVehicleMakeResponse> call = api.schoolAdminMngTransMngVehicleDeleteVehicleMakeRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngTransMngVehicleDeleteVehicleMakeResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleDeleteVehicleMakeResponse> call, Response<SAMngTransMngVehicleDeleteVehicleMakeResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngTransMngVehicleDeleteVehicleMakeResponse webResponse = response.body();
                            if (webResponse != null) {
                                // Success is recognised by a case-insensitive match against a
                                // fixed server message; any other text is only shown as a toast.
                                if (webResponse.getData().equalsIgnoreCase("Vechicle Transpoart Deleted Successfully")) {
                                    CommonUtils.showToast(mContext, webResponse.getData());
                                    // Reloading refetches the whole list and rebuilds the adapter
                                    // instead of removing the row locally.
                                    callWebService();
                                } else {
                                    CommonUtils.showToast(mContext, webResponse.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleDeleteVehicleMakeResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failed delete is only logged; unlike the add and update screens, no toast
                    // is shown and the list is not refetched.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps exactly one of the two views visible: true shows the no-record view, false shows the
     * list.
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
