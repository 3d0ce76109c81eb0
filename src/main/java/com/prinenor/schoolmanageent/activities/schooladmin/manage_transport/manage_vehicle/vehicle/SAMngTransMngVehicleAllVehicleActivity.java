/*
 * Lists a school's vehicles and lets the admin edit or delete each one. onCreate sets up the
 * views, then requests the vehicles for the school code stored in preferences. A successful
 * response fills vehicleDataList, which is handed to a new adapter; an empty response shows the
 * no-record panel instead. The adapter gets two callbacks. The edit callback opens
 * SAMngTransMngVehicleAddVehicleActivity in edit mode with the chosen row. The delete callback
 * asks for confirmation and sends a delete request, and when the server returns its exact success
 * message the whole list is fetched again through callWebService.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle.vehicle;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleVehicleListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleAllVehicleResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle.vehicle.SAMngTransMngVehicleDeleteVehicleResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngTransMngVehicleAllVehicleActivity extends AppCompatActivity implements View.OnClickListener {
    //    Activity
    private Context mContext;
    //    TextView
    private AppCompatTextView txtToolbarTitle;
    //    ImageView
    private AppCompatImageView imgBack;
    //    RelativeLayout
    private RelativeLayout relativeNoRecordFound;
    //    RecyclerView
    private RecyclerView recyclerView;

    /**
     * Stays null until a response with at least one row arrives, and each later load replaces it
     * as a whole. The adapter in showDataIntoUI is built over this list.
     */
    private List<SAMngTransMngVehicleAllVehicleResponse.Datum> vehicleDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        // initViews must run before callWebService, because the request reads mContext for the
        // school code and the progress dialog, and its response handler touches recyclerView and
        // relativeNoRecordFound.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump makes every view this activity inflates pass
        // through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // The activity itself serves as the context, which the ProgressDialog and the toasts shown
        // later need.
        mContext = SAMngTransMngVehicleAllVehicleActivity.this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);

        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);

        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage All Vehicle");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // imgBack is the only view given this listener, so the back arrow is the only click
        // handled here.
        if (id == R.id.imgBack) {
            finish();
        }
    }

    /**
     * Fetches the full vehicle list. The request runs asynchronously, and on Android Retrofit
     * delivers its callbacks on the main thread, so the handlers can touch views directly. The
     * method is also called again after a successful delete.
     */
    private void callWebService() {
        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "ViewVehiclesInSchoolAdmin");
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The dialog is a local that both callbacks capture, so each call dismisses only the
            // dialog it showed itself.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoints = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleAllVehicleResponse> call = apiEndPoints.schoolAdminMngTransMngVehicleAllVehicleRequest(new ConvertJsonToMap().jsonToMap(object));
            call.enqueue(new Callback<SAMngTransMngVehicleAllVehicleResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleAllVehicleResponse> call, Response<SAMngTransMngVehicleAllVehicleResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A response that is not 200, or has no body, only dismisses the dialog, and
                    // the screen keeps whatever it showed before.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngTransMngVehicleAllVehicleResponse vehicleResponse = response.body();
                        if (vehicleResponse != null) {
                            // A null or empty data list shows the no-record panel, for example
                            // when the reload after deleting the last vehicle returns no rows.
                            if (vehicleResponse.getData() != null && vehicleResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                vehicleDataList = vehicleResponse.getData();
                                // A fresh adapter is attached on every successful load rather than
                                // updating the old one, so a reload after a delete fully replaces
                                // the rows.
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleAllVehicleResponse> call, Throwable throwable) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failed request is only logged: no message is shown and the layout is left
                    // as it was.
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            // If building the JSON or showing the dialog throws, no request is sent.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The first listener handles edit and the second handles delete. Both cast pData to Datum,
        // so the adapter must pass the row's Datum object.
        SAMngTransMngVehicleVehicleListAdapter adapter = new SAMngTransMngVehicleVehicleListAdapter(mContext, vehicleDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object pData) {
                        SAMngTransMngVehicleAllVehicleResponse.Datum singleObject = (SAMngTransMngVehicleAllVehicleResponse.Datum) pData;
                        Intent intent = new Intent(mContext, SAMngTransMngVehicleAddVehicleActivity.class);
                        // The add screen reads these two extras to enter edit mode with this
                        // vehicle's data.
                        intent.putExtra("PREVIOUS_VEHICLE_OBJECT", singleObject);
                        intent.putExtra("isEdit", true);
                        startActivity(intent);
                    }
                }, new GenericEventListeners() {
            @Override
            public void callBack(Object pData) {
                SAMngTransMngVehicleAllVehicleResponse.Datum singleObject = (SAMngTransMngVehicleAllVehicleResponse.Datum) pData;
                try {
                    showDeleteDialog(singleObject);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /*Show Delete Dialog*/
    private void showDeleteDialog(SAMngTransMngVehicleAllVehicleResponse.Datum pData) {
        // A final copy is needed so the anonymous button listener can read the row.
        final SAMngTransMngVehicleAllVehicleResponse.Datum singleObj = pData;
        AlertDialog.Builder builder = new AlertDialog.Builder(SAMngTransMngVehicleAllVehicleActivity.this);
        // For a vehicle named "Bus 1", the message reads "Are you sure you want to delete Bus 1
        // Vehicle".
        builder.setMessage("Are you sure you want to delete" + " " + singleObj.getVehicleName() + " " + "Vehicle")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirmation closes before the request starts, so the progress
                        // dialog does not sit on top of it.
                        dialog.cancel();
                        try {
                            JSONObject object = new JSONObject();
                            object.put("FunctionName", "DeleteTransportInSchoolAdmin");
                            // The delete request identifies the record by its id alone; no school
                            // code is sent.
                            object.put("id", singleObj.getId());
                            callWebServiceForDeleteVehicle(object);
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
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends the delete request built in showDeleteDialog. Only the server's exact success message
     * causes the list to reload; any other text is shown as a toast and the list stays as it is.
     */
    private void callWebServiceForDeleteVehicle(JSONObject pJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoints = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngTransMngVehicleDeleteVehicleResponse> call = apiEndPoints.schoolAdminMngTransMngVehicleDeleteVehicleRequest(new ConvertJsonToMap().jsonToMap(pJsonObject));
            call.enqueue(new Callback<SAMngTransMngVehicleDeleteVehicleResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngVehicleDeleteVehicleResponse> call, Response<SAMngTransMngVehicleDeleteVehicleResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngTransMngVehicleDeleteVehicleResponse deleteResponse = response.body();
                        if (deleteResponse != null) {
                            // Success is detected by a case-insensitive match against this exact
                            // server message. On a match, callWebService shows its own progress
                            // dialog after this one has been dismissed.
                            if (deleteResponse.getData().equalsIgnoreCase("Vechicle Transpoart Deleted Successfully")) {
                                CommonUtils.showToast(mContext, deleteResponse.getData());
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, deleteResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngVehicleDeleteVehicleResponse> call, Throwable throwable) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // As with the list request, a failure is only logged, and the vehicle stays in
                    // the list.
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Show Hidden Views*/
    private void showAndHideViews(boolean isShowNoRecordRL) {
        // Exactly one of the list and the no-record panel is visible after each call.
        if (isShowNoRecordRL) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
