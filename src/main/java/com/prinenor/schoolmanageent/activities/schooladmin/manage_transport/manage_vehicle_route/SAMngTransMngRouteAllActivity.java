/*
 * Shows the school's vehicle routes in a list and lets the admin edit or delete each one. The list
 * request runs from onCreate, again from onRestart whenever the screen comes back after being
 * stopped, and after each confirmed delete. Each successful non-empty reply builds a new adapter,
 * while an empty one shows the no-record panel. Row taps reach this class through two adapter
 * callbacks: edit opens the route add screen with the chosen route, and delete asks for
 * confirmation before sending the delete request. A failed list request shows a toast, while a
 * failed delete only logs.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_route;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_route.SAMngTransMngVehicleRouteDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Purpose - Lists the vehicle routes of the school; each route can be edited or deleted.
 **/

public class SAMngTransMngRouteAllActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in initViews; the requests, dialogs, toasts and adapter all depend on it, so it
     * must be set before callWebService first runs.
     */
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Holds the rows of the latest non-empty reply; it is overwritten, never merged, and keeps its
     * old value when a reply comes back empty.
     */
    private List<SAMngTransMngVehicleRouteAllResponse.Datum> routeDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the back listener set before the first request, because the request
        // callbacks touch recyclerView and relativeNoRecordFound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void onRestart() {
        // onRestart does not run on the first launch, so the first load comes only from onCreate
        // and each later return to the screen triggers one more load.
        super.onRestart();
        // Reload when coming back to this screen, e.g. after a route was edited.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context so inflation of this screen's views goes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage All Route");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only id handled; any other clicked view does nothing.
        switch (v.getId()) {

            case R.id.imgBack:
                finish();
                break;
        }
    }

    //----------------------------------------------CALL WEB-SERVICE TO GET LIST OF ROUTES OF SCHOOL--------------------------------------/

    private void callWebService() {

        try {
            JSONObject jsonObject = new JSONObject();
            // FunctionName chooses the route-list operation on the server, and fld_school_id
            // scopes it to the school code saved in preferences.
            jsonObject.put("FunctionName", "ViewRouteInSchoolAdmin"); // Name of the Api
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Each call creates its own loading dialog, captured by the callback below, so
            // overlapping loads (for example onRestart soon after a delete) each close their own
            // dialog.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngTransMngVehicleRouteAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMngTransMngVehicleRouteAllResponse>() {
                        @Override
                        public void onResponse(Call<SAMngTransMngVehicleRouteAllResponse> call, Response<SAMngTransMngVehicleRouteAllResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {//Dismiss the progress dialog once the call returns.
                                mProgressDialog.dismiss();
                            }
                            // Only status 200 with a body is acted on; other statuses close the
                            // dialog and change nothing on screen.
                            if (response.code() == 200 && response.body() != null) {
                                SAMngTransMngVehicleRouteAllResponse singleObj = response.body();
                                if (singleObj != null) {
                                    if (singleObj.getData() != null && singleObj.getData().size() > 0) {
                                         /*If the Record Found on API then visible the Recycler View and hide No Record Found Shoe*/
                                        showAndHideViews(false);
                                        /*Add data in class Array List*/
                                        routeDataList = singleObj.getData();
                                        // Builds a fresh adapter from routeDataList each time, so
                                        // the rows always match the latest reply.
                                        showDataIntoUI();
                                    } else {
                                   /*If the Record Not Found on API then visible the No Record Found and hide Recycler View*/
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngTransMngVehicleRouteAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A network failure is logged and reported to the user with a toast.
                            t.printStackTrace();
                            // Unlike a failed delete, a failed list load tells the user with a
                            // toast as well as logging the throwable.
                            CommonUtils.showToast(mContext, "Unable to load routes. Please check your connection and try again.");
                        }
                    });
        } catch (Exception e) {
            // Catches a JSONException from put or any error while setting up the call, and only
            // logs it.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The edit and delete listeners both cast the Object the adapter passes back to a route
        // Datum, so the adapter must hand over that type.
        SAMngTransMngVehicleRouteListAdapter adapter = new SAMngTransMngVehicleRouteListAdapter(mContext, routeDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                SAMngTransMngVehicleRouteAllResponse.Datum singleObj = (SAMngTransMngVehicleRouteAllResponse.Datum) obj;
                Intent intent = new Intent(mContext, SAMngTransMngVehicleRouteAddActivity.class);
                intent.putExtra("isEdit", true);
                // PREVIOUS_ROUTE_OBJECT carries the whole Datum, together with isEdit set to true,
                // so the add screen can open with the route filled in; putExtra takes it because
                // Datum is Serializable or Parcelable.
                intent.putExtra("PREVIOUS_ROUTE_OBJECT", singleObj);
                // Routes load in onCreate, in onRestart and after a delete, so changes saved on
                // the edit screen appear when this screen is shown again.
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                //----------------Delete

                SAMngTransMngVehicleRouteAllResponse.Datum singleObj = (SAMngTransMngVehicleRouteAllResponse.Datum) obj;
                // A tap on delete only opens the confirmation; nothing is sent until DELETE is
                // pressed.
                showDeleteDialog(singleObj);
                //---------END
            }
        });
        recyclerView.setAdapter(adapter);
    }


    //---------DIALOGUE BOX MESSAGE

    private void showDeleteDialog(SAMngTransMngVehicleRouteAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The route name is put into the prompt so the user can check which row is affected; a
        // cancellable dialog can be closed with back without sending a request.
        builder.setMessage("Are you sure you want to delete " + singleObj.getVehicleRouteName() + " Route")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirmation is closed before the asynchronous delete request
                        // starts.
                        dialog.cancel();
                        //---------------WEBSERVICE CALL
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteRouteInSchoolAdmin"); // Name of the Api
                            // The delete payload carries only the route id, with no school id.
                            jsonObject.put("id", singleObj.getId());
                            callWebServiceForDeleteRoute(jsonObject);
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
        alert.show();
    }


    /**
     * Sends the delete payload and decides what to do from the text in the reply's data field.
     */
    private void callWebServiceForDeleteRoute(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngTransMngVehicleRouteDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMngTransMngVehicleRouteDeleteResponse>() {
                        @Override
                        public void onResponse(Call<SAMngTransMngVehicleRouteDeleteResponse> call, Response<SAMngTransMngVehicleRouteDeleteResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {//Dismiss the progress dialog once the call returns.
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                SAMngTransMngVehicleRouteDeleteResponse singleObj = response.body();
                                if (singleObj != null) {
                                    // A delete counts as successful only when the data text equals
                                    // a fixed success message, ignoring case; any other text is
                                    // shown as a toast and no reload happens.
                                    if (singleObj.getData().equalsIgnoreCase("Vechicle Route Deleted Successfully")) {
                                        CommonUtils.showToast(mContext, singleObj.getData());
                                        // The deleted row disappears only through this reload,
                                        // because the adapter itself is never changed locally.
                                        callWebService();
                                    } else {
                                        CommonUtils.showToast(mContext, singleObj.getData());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngTransMngVehicleRouteDeleteResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed delete is only logged; no toast is shown and the list stays
                            // as it was.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passing true (no data) shows the no-record panel and hides the list, and false does the
     * reverse, so exactly one of the two stays visible.
     */
    private void showAndHideViews(boolean b) {
        if (b) {//It Show Hide Views when Data Not Found
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);

        } else {//It Show Hide Views when Data Found
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
