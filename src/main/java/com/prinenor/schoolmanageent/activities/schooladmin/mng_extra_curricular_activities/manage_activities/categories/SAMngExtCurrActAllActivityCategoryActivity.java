/*
 * Lists a school's activity categories from the server and lets the admin open one for editing or
 * delete it. onCreate binds the views and then requests the list. The asynchronous response either
 * fills the RecyclerView through an adapter wired with edit and delete callbacks, or shows the
 * empty-state layout. Deleting goes through a confirmation dialog and a second request. On the
 * exact success message the list request runs again, so the screen shows the server's current
 * data.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.categories;

import android.annotation.SuppressLint;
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
import com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCatMainListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryDeleteResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.categories.SAMngExtCurrActAllActivityCategoryMainListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngExtCurrActAllActivityCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Holds the rows from the most recent non-empty list response. It is replaced, not merged,
     * each time callWebService gets data, and stays null until then.
     */
    private List<SAMngExtCurrActAllActivityCategoryMainListResponse.Datum> activityCatDataList;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // Runs after initViews because the request, its progress dialog and the response handler
        // all use mContext and the views bound there.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump, so views inflated by this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {

        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage Activity Category");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // finish activity
                finish();
                break;
        }
    }


    // method to call manage activity category list
    private void callWebService() {
        try {

            JSONObject mJsonObject = new JSONObject();
            // FunctionName selects the server operation. The JSON is flattened into a map by
            // ConvertJsonToMap before it is handed to the endpoint method.
            mJsonObject.put("FunctionName", "ViewActivityCategoryInSchoolAdmin");
            // The school code from preferences limits the list to the current school.
            mJsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate dialog shown while the call is in flight. Both onResponse and
            // onFailure dismiss it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActAllActivityCategoryMainListRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<SAMngExtCurrActAllActivityCategoryMainListResponse>() {
                @Override
                public void onResponse(@NotNull Call<SAMngExtCurrActAllActivityCategoryMainListResponse> call, @NotNull Response<SAMngExtCurrActAllActivityCategoryMainListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Only HTTP 200 with a body is acted on. Any other code leaves the current
                    // list and view visibility as they were, with no message.
                    if (response.code() == 200 && response.body() != null) {
                        final SAMngExtCurrActAllActivityCategoryMainListResponse mListResponse = response.body();
                        if (mListResponse != null) {
                            // For example, three items show the list, while an empty or null data
                            // list switches to the no-record layout.
                            if (mListResponse.getData() != null && mListResponse.getData().size() > 0) {
                                // Visibility is switched before the adapter is built, so the
                                // RecyclerView is visible when it receives its rows.
                                showAndHideViews(false);
                                activityCatDataList = mListResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<SAMngExtCurrActAllActivityCategoryMainListResponse> call, @NotNull Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A network failure is only logged, so the screen keeps whatever it showed
                    // before.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // method to show data into ui
    private void showDataIntoUI() {

        // updating recycler view with activity category data
        SAMngExtCurrActAllActivityCatMainListAdapter activityCategoryAdapter = new SAMngExtCurrActAllActivityCatMainListAdapter(mContext,
                activityCatDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The adapter hands back the tapped row as Object. This first listener opens the
                // add/edit screen with the row serialized under PREVIOUS_ACTIVITY_CAT_OBJ and
                // isEdit set to true.
                SAMngExtCurrActAllActivityCategoryMainListResponse.Datum singleObj = (SAMngExtCurrActAllActivityCategoryMainListResponse.Datum) object;
                Intent mIntent = new Intent(mContext, SAMngExtCurrActAddActivityCategoryActivity.class);
                mIntent.putExtra("PREVIOUS_ACTIVITY_CAT_OBJ", singleObj);
                mIntent.putExtra("isEdit", true);
                startActivity(mIntent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The second listener is the delete action. It only asks for confirmation here and
                // sends no request yet.
                SAMngExtCurrActAllActivityCategoryMainListResponse.Datum singleObj = (SAMngExtCurrActAllActivityCategoryMainListResponse.Datum) object;
                showDeleteDialog(singleObj);
            }
        });
        // A new adapter is created on every load, so a reload after a delete fully replaces the
        // displayed rows.
        recyclerView.setAdapter(activityCategoryAdapter);
    }

    // method to show delete dialog
    private void showDeleteDialog(SAMngExtCurrActAllActivityCategoryMainListResponse.Datum singleObj) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(SAMngExtCurrActAllActivityCategoryActivity.this);

        // The category name is embedded in the prompt. Because the dialog is cancelable, back or
        // an outside tap dismisses it without sending anything.
        builder.setMessage("Are you sure you want to delete " + singleObj.getActivityCategoryName() + " Activity Category").setCancelable(true).setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                try {
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("FunctionName", "DeleteActivityCategoryInSchoolAdmin");
                    // Only the FunctionName and the category id are sent. The school code is not
                    // part of the delete request.
                    mJsonObject.put("id", singleObj.getId());

                    callWebServiceForDeleteActivityCat(mJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    // method to delete activity category
    private void callWebServiceForDeleteActivityCat(JSONObject mJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActAllActivityCategoryDeleteRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<SAMngExtCurrActAllActivityCategoryDeleteResponse>() {
                @Override
                public void onResponse(@NotNull Call<SAMngExtCurrActAllActivityCategoryDeleteResponse> call, @NotNull Response<SAMngExtCurrActAllActivityCategoryDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActAllActivityCategoryDeleteResponse mDeleteResponse = response.body();
                        if (mDeleteResponse != null)
                            if (mDeleteResponse.getData().equalsIgnoreCase("Activity Category Deleted Successfully")) {
                                CommonUtils.showToast(mContext, mDeleteResponse.getData());
                                // Reloads the list from the server so the deleted category
                                // disappears. If it was the last one, the no-record layout is
                                // shown.
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, mDeleteResponse.getData());
                            }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<SAMngExtCurrActAllActivityCategoryDeleteResponse> call, @NotNull Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // method to show and hide views
    private void showAndHideViews(boolean isNoRecordFound) {

        // Exactly one of the two views is visible after each call.
        if (isNoRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }


}
