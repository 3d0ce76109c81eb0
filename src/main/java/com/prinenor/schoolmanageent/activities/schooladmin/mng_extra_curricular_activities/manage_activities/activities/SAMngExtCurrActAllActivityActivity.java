/*
 * Lists a school's extra-curricular activities and lets the admin edit or delete each one.
 * onCreate binds the views, wires the back button and fetches the list. A non-empty result goes to
 * a list adapter with two callbacks: one opens the add/edit screen with the tapped row, the other
 * asks for delete confirmation. A confirmed delete posts the row's id. When the server replies
 * with its success message, the whole list is fetched again, so the screen rebuilds from the
 * server rather than removing the row locally. After each successful fetch, showAndHideViews
 * switches between the list and the no-record panel.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_activities.activities;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAllActivityListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActAllActivityResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_activities.activities.SAMngExtCurrActDeleteActivityResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngExtCurrActAllActivityActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView
            txtToolbarTitle
            ;

    private AppCompatImageView
            imgBack
            ;

    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Set to this activity in initViews. The request helpers, dialogs, toasts and the preference
     * lookup all use it.
     */
    private Context mContext;
    /**
     * Rows from the latest successful fetch. Each reload replaces it rather than merging, and
     * showDataIntoUI hands it to a new adapter.
     */
    private List<SAMngExtCurrActAllActivityResponse.Datum> activityDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the shared listing layout. initViews expects it to contain txtToolbarTitle,
        // imgBack, relativeNoRecordFound and recyclerView.
        setContentView(R.layout.activity_common_listing);

        // initViews must run first because it sets mContext, which callWebService needs for the
        // school code lookup and the progress dialog.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its view-inflation interceptors apply to every
        // view this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews(){
        mContext = this;

        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);

        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage All Activity");
    }

    private void addEventListeners(){
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered in addEventListeners, so any other view id falls
        // through with no action.
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewActivityInSchoolAdmin");
            // The list is scoped to the school code stored in preferences.
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The dialog is held in a local that both callbacks capture, so whichever one runs
            // dismisses the same instance. If a put above throws, this line is never reached and
            // no dialog appears.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // ConvertJsonToMap turns the JSON request into the map the endpoint method takes.
            // enqueue runs the call asynchronously, and with Retrofit's default Android executor
            // the callbacks arrive on the main thread, where touching views is allowed.
            Call<SAMngExtCurrActAllActivityResponse> call = service.schoolAdminMngExtCurrActAllActivityRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngExtCurrActAllActivityResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActAllActivityResponse> call, Response<SAMngExtCurrActAllActivityResponse> response) {
                    // The dialog is dismissed before the response is inspected, so it closes on
                    // every outcome. A non-200 code then changes nothing on screen.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if(response.body()!=null){
                            SAMngExtCurrActAllActivityResponse responseModel = response.body();
                            if(responseModel != null) {
                                // Null or empty data shows the no-record panel. For example, a
                                // school with zero activities gives size() 0 and then
                                // showAndHideViews(true).
                                if(responseModel.getData()!=null && responseModel.getData().size()>0) {
                                    showAndHideViews(false);
                                    // The list is replaced before the adapter is rebuilt, so a
                                    // reload after a delete shows the server's current rows.
                                    activityDataList = responseModel.getData();
                                    showDataIntoUI();
                                }else{
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActAllActivityResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to load activities. Please check your connection and try again.");
                }
            });
        } catch (Exception e) {
            // JSONObject.put can throw JSONException. Any exception here skips the request, and it
            // is only logged.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI(){
        // A fresh adapter is built on each fetch. Each listener receives the tapped row as an
        // Object, which is cast back to Datum.
        SAMngExtCurrActAllActivityListAdapter adapter = new SAMngExtCurrActAllActivityListAdapter(mContext,activityDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        SAMngExtCurrActAllActivityResponse.Datum singleObj = (SAMngExtCurrActAllActivityResponse.Datum) obj;
                        // Edit
                        Intent intent = new Intent(mContext, SAMngExtCurrActAddActivityActivity.class);
                        intent.putExtra("isEdit", true);
                        // The whole row travels as an extra, which compiles only because Datum is
                        // Serializable or Parcelable. The isEdit flag set above goes with it.
                        intent.putExtra("PREVIOUS_ACTIVITY_OBJ", singleObj);
                        startActivity(intent);
                    }
                },
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object obj) {
                        SAMngExtCurrActAllActivityResponse.Datum singleObj = (SAMngExtCurrActAllActivityResponse.Datum) obj;
                        // Delete
                        showDeleteDialog(singleObj);
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(final SAMngExtCurrActAllActivityResponse.Datum singleObj){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(SAMngExtCurrActAllActivityActivity.this);
        // The message is built from the row's name. For example, a row named Chess reads "Are you
        // sure you want to delete Chess Activity".
        builder.setMessage("Are you sure you want to delete " + singleObj.getActivityName() + " Activity")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // The confirmation dialog is closed before the request starts, so only the
                        // progress dialog is visible while the call runs.
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteActivityInSchoolAdmin");
                            // Deletion is keyed by the row id alone. Unlike the list request, no
                            // school code is sent.
                            jsonObject.put("id", singleObj.getId());
                            callWebServiceForDeleteActivity(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void callWebServiceForDeleteActivity(JSONObject jsonObject) {
        try {

            // This dialog is local to this call, separate from the one in callWebService. A
            // refetch after a successful delete opens its own.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngExtCurrActDeleteActivityResponse> call = service.schoolAdminMngExtCurrActDeleteActivityRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngExtCurrActDeleteActivityResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActDeleteActivityResponse> call, Response<SAMngExtCurrActDeleteActivityResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if(response.body()!=null){
                            SAMngExtCurrActDeleteActivityResponse responseModel = response.body();
                            if(responseModel != null) {
                                // Success is recognised by comparing the server's text to this
                                // message, ignoring case. Any other text is shown as a toast and
                                // the list is left unchanged.
                                if(responseModel.getData().equalsIgnoreCase("Activity Deleted Successfully")) {
                                    CommonUtils.showToast(mContext, responseModel.getData());

                                    // Call list again
                                    callWebService();
                                }else{
                                    CommonUtils.showToast(mContext, responseModel.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActDeleteActivityResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Could not confirm the delete. Please check your connection and try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the no-record panel and hides the list, and false does the reverse. After either
     * call exactly one of the two is visible.
     */
    private void showAndHideViews(final boolean value) {
        if (value) {
            // No Record Found
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            // Recycler View
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
