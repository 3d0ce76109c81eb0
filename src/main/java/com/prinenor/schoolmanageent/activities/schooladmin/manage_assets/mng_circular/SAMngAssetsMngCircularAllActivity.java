/*
 * Shows the school's circulars in a list loaded from the school-admin API, with a no-record panel
 * when nothing comes back. callWebService sends a FunctionName and the stored school code. On a
 * 200 reply with a non-empty data list, it stores the list in circularDataList and builds a new
 * adapter through showDataIntoUI. The adapter gets two callbacks: one opens
 * SAMngAssetsMngCircularAddActivity in edit mode for the chosen item, and the other leads through
 * showDeleteDialog to callWebServiceForDeleteCircular.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_circular;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_circular.SAMngAssetsMngCircularDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngAssetsMngCircularAllActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Assigned in initViews and used by every web call and toast, so initViews has to run before
     * any fetch.
     */
    private Context mContext;

    /**
     * Replaced as a whole on each non-empty fetch and read only when showDataIntoUI builds the
     * adapter; an empty reply leaves the old list in place and only hides the RecyclerView.
     */
    private List<SAMngAssetsMngCircularAllResponse.Datum> circularDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // initViews has to come before callWebService: mContext and the views are still null until
        // it runs, and the fetch passes mContext to ProgressDialog.show.
        initViews();

        addEventListeners();

        // The list is fetched here and again in onRestart. After a delete succeeds, the delete path calls
        // callWebService again to refresh it.
        callWebService();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back from being stopped, for example after the
        // edit screen opened from this list closes, so changes made there appear.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity's
        // layouts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Circular's");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack is registered with this listener, so any other id falls through to the
        // no-op default.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            default:
                break;
        }
    }

    private void callWebService() {
        try {
            // The JSON object is only a builder: ConvertJsonToMap turns it into a map before it is
            // handed to the Retrofit endpoint. FunctionName picks the server action, and
            // fld_school_id scopes the list to the school saved in preferences.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewCircularInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The dialog is shown before the call is queued, and both onResponse and onFailure
            // dismiss it, so it closes whichever way the call ends.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mApiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngCircularAllResponse> call = mApiEndPoint.schoolAdminMngCircularAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngAssetsMngCircularAllResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngCircularAllResponse> call, Response<SAMngAssetsMngCircularAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Only a 200 with a body changes the screen; any other status leaves the
                    // current views unchanged and shows no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngCircularAllResponse mRes = response.body();
                        if (mRes != null) {
                            // A reply with 3 items makes the list visible and rebuilds the
                            // adapter; a null or empty data list hides the RecyclerView and shows
                            // the no-record panel.
                            if (mRes.getData() != null && mRes.getData().size() > 0) {
                                showAndHideViews(false);
                                circularDataList = mRes.getData();
                                showDataIntoUI();

                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngCircularAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    // A failed fetch logs the error and shows a toast, but leaves whatever list or
                    // panel was already visible.
                    CommonUtils.showToast(mContext, "Unable to load circulars. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every successful fetch, and setAdapter replaces the previous
        // one. The first listener handles edit and the second handles delete; both cast the Object
        // they receive back to Datum.
        SAMngAssetsMngCircularListAdapter schoolAdminMngAssetsMngNewsListAdapter = new SAMngAssetsMngCircularListAdapter(mContext, circularDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                SAMngAssetsMngCircularAllResponse.Datum selectedCircular = (SAMngAssetsMngCircularAllResponse.Datum) obj;

                Intent intent = new Intent(mContext, SAMngAssetsMngCircularAddActivity.class);
                intent.putExtra("isEdit", true);
                // Edit mode is signalled only through these two extras; the list is refreshed
                // through onRestart once that screen closes.
                intent.putExtra("PREVIOUS_CIRCULAR_OBJECT", selectedCircular);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                SAMngAssetsMngCircularAllResponse.Datum singleObj = (SAMngAssetsMngCircularAllResponse.Datum) obj;


                showDeleteDialog(singleObj);


            }
        });
        recyclerView.setAdapter(schoolAdminMngAssetsMngNewsListAdapter);
    }


    /**
     * The dialog is cancelable, so pressing back or tapping outside closes it without sending a
     * request. The message includes the circular number so the user can see which item will be
     * removed.
     */
    private void showDeleteDialog(SAMngAssetsMngCircularAllResponse.Datum singleObj) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("Are you sure you want to delete " + singleObj.getCircularNo() + " Circular")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();//Hide dialog box after click

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteCircularInSchoolAdmin");
                            // The delete request carries only the circular id and no school code.
                            jsonObject.put("id", singleObj.getCircularId());
                            callWebServiceForDeleteCircular(jsonObject);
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

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void callWebServiceForDeleteCircular(JSONObject jsonObject) {
        try {

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint mApiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngCircularDeleteResponse> call = mApiEndPoint.schoolAdminMngCircularDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngAssetsMngCircularDeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngCircularDeleteResponse> call, Response<SAMngAssetsMngCircularDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngCircularDeleteResponse mRes = response.body();
                        if (mRes != null) {

                            // Success is detected by matching the reply text against a fixed
                            // message, ignoring case. Because the literal comes first, a null
                            // getData() just takes the else branch instead of throwing. Any other
                            // text is shown as a toast and the list is not reloaded.
                            if ("CIRCULAR Deleted Successfully".equalsIgnoreCase(mRes.getData())) {
                                CommonUtils.showToast(mContext, mRes.getData());
                                // Reloading after a successful delete shows a second loading
                                // dialog while the list is fetched again.
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, mRes.getData());
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngCircularDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failed delete only logs the error; the dialog closes and the list stays as
                    // it was, with no toast.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * true shows the no-record panel and false shows the list; each call leaves exactly one of the
     * two visible.
     */
    private void showAndHideViews(boolean isNoRecord){
        if(isNoRecord){
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
