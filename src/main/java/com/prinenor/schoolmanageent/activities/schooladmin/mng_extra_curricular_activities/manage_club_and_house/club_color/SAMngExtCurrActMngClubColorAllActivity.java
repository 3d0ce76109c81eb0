/*
 * Shows a school admin the school's club colors, fetched from the backend, and lets the admin open
 * one for editing or delete it. On creation it binds the views, wires the back button, then posts
 * a request keyed by the stored school code. A non-empty result is handed to a new list adapter,
 * and a null or empty one swaps in the no-record view. Edit taps open the add screen in edit mode
 * with the chosen item. Delete taps ask for confirmation, send the item's id, and refetch the
 * whole list when the server's reply text matches the expected success message.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.club_color.SAMngExtCurrActMngClubColorDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngExtCurrActMngClubColorAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Holds the list from the latest successful fetch. It is replaced, not modified, on each
     * reload and read only when the adapter is built.
     */
    private List<SAMngExtCurrActMngClubColorAllResponse.Datum> clubColorDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared listing layout must contain every id looked up in initViews, or the setText
        // call there fails on a null view.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // Must run after initViews, because the request reads mContext and the callbacks touch the
        // bound views.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's inflation interceptors apply to the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Assigned first because both web-service methods use it for preferences, progress dialogs
        // and toasts.
        mContext = this;
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Club Colors");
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
            // FunctionName selects the server operation. The whole object is flattened to a map by
            // ConvertJsonToMap before it reaches the endpoint method.
            jsonObject.put("FunctionName", "ViewClubColorInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The indeterminate dialog is dismissed in both onResponse and onFailure, so every
            // completed call clears it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngExtCurrActMngClubColorAllResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngExtCurrActActivityMngClubColorAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngExtCurrActMngClubColorAllResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngClubColorAllResponse> call, Response<SAMngExtCurrActMngClubColorAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only a 200 reply with a body changes the screen. A 500 reply, for example,
                    // just dismisses the dialog and leaves the previous list and visibility as
                    // they were.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubColorAllResponse responseModel = response.body();
                        if (responseModel != null) {
                            // Null data and an empty list are treated alike. A reply with zero
                            // items calls showAndHideViews(true) and never builds an adapter.
                            if (responseModel.getData() != null && responseModel.getData().size() > 0) {
                                showAndHideViews(false);
                                clubColorDataList = responseModel.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngClubColorAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is only logged, and the screen keeps whatever it showed
                    // before.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A fresh adapter is built on every fetch and replaces the old one. The first listener
        // handles edit taps and the second handles delete taps, and each receives a list item.
        SAMngExtCurrActMngClubColorListAdapter adapter = new SAMngExtCurrActMngClubColorListAdapter(mContext, clubColorDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The cast relies on the adapter passing a Datum. Any other object would throw
                // ClassCastException here.
                SAMngExtCurrActMngClubColorAllResponse.Datum obj = (SAMngExtCurrActMngClubColorAllResponse.Datum) object;
                Intent intent = new Intent(mContext, SAMngExtCurrActMngClubColorAddActivity.class);
                // For this putExtra overload to compile, Datum must be Serializable or Parcelable.
                // The isEdit flag tells the target screen to treat the item as existing rather
                // than new.
                intent.putExtra("PREVIOUS_CLUB_COLOR_OBJ", obj);
                intent.putExtra("isEdit", true);
                // Started without awaiting a result. Only the delete path below triggers a refetch
                // of this list.
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngExtCurrActMngClubColorAllResponse.Datum obj = (SAMngExtCurrActMngClubColorAllResponse.Datum) object;
                showDeleteDialog(obj);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(SAMngExtCurrActMngClubColorAllResponse.Datum singleObj) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message embeds the club color's name. Because the dialog is cancelable, back or an
        // outside tap dismisses it without sending anything.
        builder.setMessage("Are you sure you want to delete " + singleObj.getClubColorName() + " Club Color").setCancelable(true).setPositiveButton("DELETE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirmation is closed before the request, so only the progress
                        // dialog stays on screen during the call.
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteClubColorInSchoolAdmin");
                            // Only the function name and the item's id are sent; the school code
                            // is not included for deletion.
                            jsonObject.put("id", singleObj.getId());
                            callWebServiceForDeleteClubColor(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    private void callWebServiceForDeleteClubColor(JSONObject paramsObj) {
        try {
            // Same request pattern as callWebService: show progress, convert the JSON to a map,
            // enqueue, and dismiss the dialog in both callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngExtCurrActMngClubColorDeleteResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngExtCurrActActivityMngClubColorDeleteRequest(new ConvertJsonToMap().jsonToMap(paramsObj));
            call.enqueue(new Callback<SAMngExtCurrActMngClubColorDeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngClubColorDeleteResponse> call, Response<SAMngExtCurrActMngClubColorDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubColorDeleteResponse responseModel = response.body();
                        if (responseModel != null) {
                            // Success is recognised purely by reply text, ignoring case. "club
                            // color deleted successfully" toasts and reloads, while any other text
                            // is only toasted.
                            if (responseModel.getData().equalsIgnoreCase("Club Color Deleted Successfully")) {
                                CommonUtils.showToast(mContext, responseModel.getData());
                                // The refetch rebuilds the adapter. If the deleted item was the
                                // last one, the empty result switches to the no-record view.
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, responseModel.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngClubColorDeleteResponse> call, Throwable t) {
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
     * true means there are no records: hide the list and show the placeholder. false means the
     * reverse.
     */
    private void showAndHideViews(boolean isVisible) {
        if (isVisible) {
//Show no record found view
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
//Show recycler
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
