/*
 * Shows the school's sports as a list with edit and delete actions on each row, loaded from a
 * server request keyed by the stored school code. onCreate binds the views, wires the back button
 * and then starts the list request, so initViews must run first because it sets mContext. A
 * non-empty response is stored in sportsDataList and handed to a new adapter; an empty or null
 * list shows the no-record panel instead. Delete goes through a confirmation dialog and a delete
 * request keyed on the row id, and on the success message the list request runs again so the
 * screen reloads. Edit opens the add-sport screen with the row object and an edit flag.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_sports;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_sports.SAMngExtCurrActMngSportDeleteResponse;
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
 * Listens for clicks itself, so onClick must filter by view id; only the back arrow is registered.
 */
public class SAMngExtCurrActMngSportAllActivity extends AppCompatActivity implements View.OnClickListener {

    /*Context */
    private Context mContext;

    /*Views */
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;

    /**
     * Replaced on each non-empty list response; an empty response does not clear it and only hides
     * the RecyclerView.
     */
    private List<SAMngExtCurrActMngSportAllResponse.Datum> sportsDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation in this activity goes through ViewPump
        // and its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * A user-defined method to initialise all views by their resource id
     */
    private void initViews() {
        // The activity itself is the context used for dialogs, toasts, intents and the list
        // request, so this has to be set before callWebService runs.
        mContext = SAMngExtCurrActMngSportAllActivity.this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage All Sports");
    }

    /**
     * A user-defined method to add listeners to views
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    /**
     * Retrofit call API
     * consumes all sports available in the school
     */
    private void callWebService() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "ViewSportsInSchoolAdmin");
            // The school code saved in preferences limits the request to this school's sports.
            requestObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate loading dialog that the user cannot cancel; both the response and the
            // failure callbacks dismiss it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The request JSON is turned into a map by ConvertJsonToMap and passed to the endpoint
            // method of the Retrofit service built from the application's shared instance.
            Call<SAMngExtCurrActMngSportAllResponse> mCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngExtCurrActActivityMngSportAllRequest(new ConvertJsonToMap().jsonToMap(requestObject));
            // enqueue runs the call off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can touch views.
            mCall.enqueue(new Callback<SAMngExtCurrActMngSportAllResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngSportAllResponse> call, Response<SAMngExtCurrActMngSportAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only an HTTP 200 with a parsed body changes the screen; any other code only
                    // dismisses the loading dialog.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngSportAllResponse responseBody = response.body();
                        if (responseBody != null) {
                            // A null list and a list of size 0 are treated the same and show the
                            // no-record panel.
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                showAndHideViews(false);
                                sportsDataList = responseBody.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngSportAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On a network or parsing failure the views keep whatever state they had, and
                    // the error is only logged.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Catches a JSONException from put as well as any error raised while building the
            // call.
            e.printStackTrace();
        }
    }

    /**
     * A user-defined method to show data into UI
     */
    private void showDataIntoUI() {
        // A new adapter is built on every load and gets two listeners: the first opens the edit
        // screen and the second asks to delete. Each listener receives a Datum row as a plain
        // Object and casts it back.
        SAMngExtCurrActMngSportListAdapter listAdapter = new SAMngExtCurrActMngSportListAdapter(mContext, sportsDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAMngExtCurrActMngSportAllResponse.Datum singleObj = (SAMngExtCurrActMngSportAllResponse.Datum) object;

                        Intent intent = new Intent(mContext, SAMngExtCurrActMngSportAddActivity.class);
                        // Passing the row as an extra requires Datum to be Serializable or
                        // Parcelable; the add screen reads it back under this key.
                        intent.putExtra("PREVIOUS_ACTIVITY_SPORTS_OBJ", singleObj);
                        // The same add screen is reused, and isEdit marks this launch as an edit
                        // of the passed row rather than a new sport.
                        intent.putExtra("isEdit", true);
                        startActivity(intent);
                    }
                }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngExtCurrActMngSportAllResponse.Datum singleObj = (SAMngExtCurrActMngSportAllResponse.Datum) object;

                showDeleteDialog(singleObj);
            }
        });
        // Setting a fresh adapter replaces the old one, so a reload after a delete shows only the
        // server's current rows.
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * A user-defined method to delete a selected sport
     */
    private void showDeleteDialog(SAMngExtCurrActMngSportAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SAMngExtCurrActMngSportAllActivity.this);
        // The sport name is put into the prompt so the user can check which row they are about to
        // delete.
        builder.setMessage("Are you sure you want to delete " + singleObj.getSportName() + " Sport")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirmation dialog is closed before the request starts, so only the
                        // loading dialog stays on screen.
                        dialog.cancel();
                        try {
                            JSONObject requestObject = new JSONObject();
                            requestObject.put("FunctionName", "DeleteSportsInSchoolAdmin");
                            // Only the row id identifies the sport to delete; no school code is
                            // sent with this request.
                            requestObject.put("id", singleObj.getId());
                            callWebServiceForDeleteSport(requestObject);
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
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Retrofit call API
     * deletes the selected sport and reloads the list on success
     */
    private void callWebServiceForDeleteSport(JSONObject requestObject) {
        try {

            // Like the list request, this dialog cannot be cancelled by the user and is dismissed
            // in both callbacks.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngExtCurrActMngSportDeleteResponse> mCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngExtCurrActActivityMngSportDeleteRequest(new ConvertJsonToMap().jsonToMap(requestObject));
            mCall.enqueue(new Callback<SAMngExtCurrActMngSportDeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngSportDeleteResponse> call, Response<SAMngExtCurrActMngSportDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngSportDeleteResponse responseBody = response.body();
                        if (responseBody != null) {
                            // Success is decided by comparing the server's message text, ignoring
                            // case; any other text is shown as a toast and the list is left as it
                            // is.
                            if (responseBody.getData().equalsIgnoreCase("Sport Deleted Successfully")) {
                                CommonUtils.showToast(mContext, responseBody.getData());
                                // Reloading runs the full list request again, with a new loading
                                // dialog. If the deleted sport was the last one, the empty result
                                // switches the screen to the no-record panel.
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, responseBody.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngSportDeleteResponse> call, Throwable t) {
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
     * A user-defined method to show and hide the views
     */
    private void showAndHideViews(boolean isNoRecord) {
        // true shows only the no-record panel and false shows only the list, so exactly one of the
        // two is visible after each load.
        if (isNoRecord) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
