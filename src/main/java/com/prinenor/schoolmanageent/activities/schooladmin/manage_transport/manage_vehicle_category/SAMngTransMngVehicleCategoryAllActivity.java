/*
 * Shows the school's vehicle categories in a list, and lets the admin open one for editing or
 * delete it. onCreate binds the views, wires the back arrow and requests the list. The reply
 * either fills the RecyclerView through a new adapter or shows the no-record panel. The adapter
 * gets two callbacks: the first opens the add screen in edit mode for the chosen category, and the
 * second opens a confirmation dialog whose DELETE button sends a delete request. A delete whose
 * reply matches the success text runs the list request again, so the list is rebuilt from the
 * server.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_vehicle_category;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_vehicle_category.SAMngTransMngVehicleCategoryDeleteResponse;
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
 * Purpose - Lists the vehicle categories of the school; each category can be edited or deleted.
 **/

public class SAMngTransMngVehicleCategoryAllActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in initViews and used as the context for dialogs, toasts, preferences
     * and the adapter, so initViews must run before any request is made.
     */
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Replaced as a whole by each non-empty list reply and handed to a fresh adapter; an empty or
     * missing list in the reply leaves the previous value in place.
     */
    private List<SAMngTransMngVehicleCategoryAllResponse.Datum> categoryDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the views must be found before listeners are attached and before the
        // request starts, because its callback changes their visibility.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so view inflation for this screen passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage Vehicle Category");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; a click from any other view falls through the switch and
        // does nothing.
        switch (v.getId()) {

            case R.id.imgBack:
                finish();
                break;
        }
    }

    //----------------------------------------------CALL WEB-SERVICE TO GET LIST OF VEHICLE CATEGORIES OF SCHOOL--------------------------------------/

    private void callWebService() {

        try {
            // The request is built as a JSON object and turned into a map for the endpoint;
            // FunctionName picks the server operation and fld_school_id limits the result to the
            // school code stored in preferences.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewVehiclesCategoryInSchoolAdmin"); // Name of the Api
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The indeterminate loading dialog is a local variable captured by both callbacks, so
            // each request owns its own dialog and closes it on either a reply or a failure.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngTransMngVehicleCategoryAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMngTransMngVehicleCategoryAllResponse>() {
                        @Override
                        public void onResponse(Call<SAMngTransMngVehicleCategoryAllResponse> call, Response<SAMngTransMngVehicleCategoryAllResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {//Dismiss the progress dialog once the call returns.
                                mProgressDialog.dismiss();
                            }
                            // Only an HTTP 200 with a body updates the screen; any other status
                            // just closes the dialog and leaves the current list or empty panel as
                            // it was.
                            if (response.code() == 200 && response.body() != null) {
                                SAMngTransMngVehicleCategoryAllResponse singleObj = response.body();
                                if (singleObj != null) {
                                    if (singleObj.getData() != null && singleObj.getData().size() > 0) {
                                         /*If the Record Found on API then visible the Recycler View and hide No Record Found Shoe*/
                                        showAndHideViews(false);
                                        /*Add data in class Array List*/
                                        categoryDataList = singleObj.getData();
                                        // A new adapter is built on every successful load instead
                                        // of updating the old one, so the rows always match the
                                        // latest reply.
                                        showDataIntoUI();
                                    } else {
                                   /*If the Record Not Found on API then visible the No Record Found and hide Recycler View*/
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngTransMngVehicleCategoryAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed call only logs the throwable; no message is shown and the
                            // views keep their last state.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // Both listeners receive the tapped row's Datum as an Object and cast it back, so the
        // adapter must pass that type or the cast throws ClassCastException.
        SAMngTransMngVehicleCategoryListAdapter adapter = new SAMngTransMngVehicleCategoryListAdapter(mContext, categoryDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                SAMngTransMngVehicleCategoryAllResponse.Datum singleObj = (SAMngTransMngVehicleCategoryAllResponse.Datum) obj;
                Intent intent = new Intent(mContext, SAMngTransMngVehicleCategoryAddActivity.class);
                // isEdit and PREVIOUS_CATEGORY_OBJECT tell the add screen to open with this
                // category filled in; putExtra accepts the Datum because it is Serializable or
                // Parcelable.
                intent.putExtra("isEdit", true);
                intent.putExtra("PREVIOUS_CATEGORY_OBJECT", singleObj);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                //----------------Delete

                SAMngTransMngVehicleCategoryAllResponse.Datum singleObj = (SAMngTransMngVehicleCategoryAllResponse.Datum) obj;
                // Deletion waits for confirmation in the dialog and does not happen on the tap
                // itself.
                showDeleteDialog(singleObj);
                //---------END
            }
        });
        recyclerView.setAdapter(adapter);
    }


    //---------DIALOGUE BOX MESSAGE

    private void showDeleteDialog(SAMngTransMngVehicleCategoryAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message names the category so the user can check the right row; setCancelable(true)
        // lets the back button close the dialog without sending any request.
        builder.setMessage("Are you sure you want to delete " + singleObj.getCategoryName() + " Vehicle Category")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirmation closes first, and the delete then runs asynchronously
                        // under its own loading dialog.
                        dialog.cancel();
                        //---------------WEBSERVICE CALL
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteTransportCategoryInSchoolAdmin"); // Name of the Api
                            // Unlike the list request, the delete sends no school id, only the
                            // row's id.
                            jsonObject.put("id", singleObj.getId());
                            callWebServiceForDeleteCategory(jsonObject);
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
     * Sends the prepared delete payload and reacts to the text result carried in the reply body.
     */
    private void callWebServiceForDeleteCategory(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngTransMngVehicleCategoryDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<SAMngTransMngVehicleCategoryDeleteResponse>() {
                        @Override
                        public void onResponse(Call<SAMngTransMngVehicleCategoryDeleteResponse> call, Response<SAMngTransMngVehicleCategoryDeleteResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {//Dismiss the progress dialog once the call returns.
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                SAMngTransMngVehicleCategoryDeleteResponse singleObj = response.body();
                                if (singleObj != null) {
                                    // Success is recognised only by comparing the data string,
                                    // ignoring case, with a fixed success message; any other text
                                    // is shown as a toast and the list is not reloaded.
                                    if (singleObj.getData().equalsIgnoreCase("Vechicle Transpoart Category Deleted Successfully")) {
                                        CommonUtils.showToast(mContext, singleObj.getData());
                                        // Reloading the whole list is what removes the deleted row
                                        // from the screen, because the adapter is never edited
                                        // locally.
                                        callWebService();
                                    } else {
                                        CommonUtils.showToast(mContext, singleObj.getData());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngTransMngVehicleCategoryDeleteResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failure only logs; the user gets no message and the list stays
                            // unchanged.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passing true (the empty case) hides the list and shows the no-record panel, and false does
     * the reverse, so exactly one of the two is visible after each call.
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
