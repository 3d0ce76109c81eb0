/*
 * Shows the school's holiday list from the backend and lets the admin edit or delete entries.
 * onCreate binds the views, wires the back button and then requests the list. The response either
 * fills the RecyclerView through an adapter or shows the empty-state layout. The adapter gets two
 * callbacks: one opens the add/edit screen with the chosen entry, the other starts a confirmed
 * delete. A delete request whose reply matches the success text reloads the whole list through
 * callWebService.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.payroll.holiday;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.payroll.holiday.SAPayRollHolidayListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.holiday.SAPayRollHolidayDeleteResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.payroll.holiday.SAPayRollHolidayListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAPayRollHolidayListActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Replaced as a whole on each non-empty list response; the empty branch only switches
     * visibility, so this keeps its previous value, or null before the first load.
     */
    private List<SAPayRollHolidayListResponse.Datum> holidayDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        // Order matters: initViews assigns mContext and the view fields that callWebService and
        // its callbacks use, and addEventListeners needs imgBack to be bound already.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens here, before setContentView inflates anything, so ViewPump's
        // interceptors can act on every view this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Employee Holiday");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack registers this listener, so any other view id is ignored.
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            // FunctionName picks the server action and the school code scopes the list;
            // ConvertJsonToMap turns the JSON into the map the Retrofit endpoint takes.
            jsonObject.put("FunctionName", "ManageHolidayInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate, non-cancelable-by-touch progress; both onResponse and onFailure
            // dismiss it, so it cannot outlive the request.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Call<SAPayRollHolidayListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminPayScaleHolidayListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAPayRollHolidayListResponse>() {
                @Override
                public void onResponse(Call<SAPayRollHolidayListResponse> call, Response<SAPayRollHolidayListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A non-200 code or null body falls through silently, leaving the list or
                    // empty view exactly as it was and showing no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAPayRollHolidayListResponse serviceResponse = response.body();
                        if (serviceResponse != null) {
                            // For example, three returned holidays show the list with three rows,
                            // while a null or zero-size data list shows the no-record layout
                            // instead.
                            if (serviceResponse.getData() != null && serviceResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                holidayDataList = serviceResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollHolidayListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Failure only logs; the screen keeps whatever it showed before the request.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Catches a JSONException from put or any error while building and queuing the call;
            // the progress dialog is only shown after the puts succeed.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every load, so a reload after a delete rebinds the whole list
        // rather than removing one row.
        SAPayRollHolidayListAdapter adapter = new SAPayRollHolidayListAdapter(mContext, holidayDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        // The cast relies on the adapter passing back a
                        // SAPayRollHolidayListResponse.Datum for the tapped row.
                        SAPayRollHolidayListResponse.Datum singleObj = (SAPayRollHolidayListResponse.Datum) obj;
                        Intent intent = new Intent(mContext, SAPayRollHolidayAddActivity.class);
                        intent.putExtra("isEdit", true);
                        // putExtra accepts the object only because Datum is Serializable or
                        // Parcelable; the edit screen gets a copy plus isEdit true.
                        intent.putExtra("PREVIOUS_HOLIDAY_SA_OBJ", singleObj);
                        startActivity(intent);
                    }
                },
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        SAPayRollHolidayListResponse.Datum singleObj = (SAPayRollHolidayListResponse.Datum) obj;
                        showDeleteDialog(singleObj);
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(SAPayRollHolidayListResponse.Datum singleObj) {
        // The activity itself is the dialog's context, so the dialog takes the activity's theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(SAPayRollHolidayListActivity.this);

        //Setting message manually and performing action on button click
        builder.setMessage("Are you sure you want to delete " + singleObj.getHolidayDate() + " Holiday")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'Delete' Button
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteHolidayInSchoolAdmin");
                            // Only the holiday id identifies the row to delete; the dialog is
                            // cancelled first, so the progress dialog does not appear over it.
                            jsonObject.put("holiday_id", singleObj.getHolidayId());
                            callWebServiceForDelete(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'Cancel' Button
                        dialog.cancel();
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        // Tapping outside or pressing back dismisses the dialog without any request, because
        // setCancelable is true.
        alert.show();
    }

    private void callWebServiceForDelete(JSONObject jsonObject) {
        try {
            // Same pattern as the list request: the dialog is dismissed in both callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAPayRollHolidayDeleteResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminPayScaleHolidayDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAPayRollHolidayDeleteResponse>() {
                @Override
                public void onResponse(Call<SAPayRollHolidayDeleteResponse> call, Response<SAPayRollHolidayDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAPayRollHolidayDeleteResponse serviceResponse = response.body();
                        if (serviceResponse != null) {
                            // Success is detected by the reply text alone, compared
                            // case-insensitively, so "removed successfully" also counts; any other
                            // text is only shown as a toast and the list is left alone.
                            if (serviceResponse.getData().equalsIgnoreCase("Removed Successfully")) {
                                CommonUtils.showToast(mContext, serviceResponse.getData());
                                // Reloading fetches the list again with a new progress dialog and
                                // a new adapter. If that was the last holiday, the empty response
                                // switches to the no-record layout.
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, serviceResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAPayRollHolidayDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of the two views is visible afterwards: true shows the no-record layout, false
     * shows the list.
     */
    private void showAndHideViews(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
