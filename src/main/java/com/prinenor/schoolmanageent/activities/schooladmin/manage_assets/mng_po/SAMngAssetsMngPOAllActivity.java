/*
 * Lists a school's purchase orders and lets the admin edit or delete each one. On creation the
 * activity binds its views, wires the back button and posts a view request keyed by the stored
 * school code. A non-empty reply fills the RecyclerView through an adapter given two callbacks,
 * while an empty one shows the no-record panel instead. The edit callback opens the add screen
 * with the chosen order. The delete callback asks for confirmation, posts a delete request by
 * order id and, when the expected success message comes back, reruns the view request so the list
 * is rebuilt.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_po;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_po.SAMngAssetsMngPOListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_po.SAMngAssetsMngPOAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_po.SAMngAssetsMngPODeleteResponse;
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
 * Implements View.OnClickListener itself so the back button can take this activity as its
 * listener; all server work runs through asynchronous Retrofit callbacks.
 */
public class SAMngAssetsMngPOAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Holds the last non-empty list from the server and is handed to the adapter; it is replaced
     * only when a reply carries at least one order.
     */
    private List<SAMngAssetsMngPOAllResponse.Datum> poDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        // initViews must run before the two calls below, because they use fields it assigns:
        // imgBack for the listener and mContext for the preference lookup and the progress dialog.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to the views
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // The activity itself serves as the context for dialogs, toasts, preferences and intents.
        mContext = SAMngAssetsMngPOAllActivity.this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View PO's");
    }
    private void addEventListeners()
    {
        imgBack.setOnClickListener(this);
    }
    @Override
    public void onClick(View v)
    {
        // Only the back button is registered, so any other id is ignored.
        int id=v.getId();
        if(id==R.id.imgBack)
        {
            finish();
        }
    }
    private void callWebService()
    {
        try {
            JSONObject param=new JSONObject();
            // The request is a JSON object naming the server function plus its arguments, turned
            // into a map by ConvertJsonToMap before Retrofit sends it; here the only argument is
            // the school code from preferences.
            param.put("FunctionName","ViewPOInSchoolAdmin");
            param.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The indeterminate dialog is shown before enqueueing and dismissed at the top of both
            // onResponse and onFailure, so it closes whether the call gets a reply or fails to
            // reach the server.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngPOAllRequest(new ConvertJsonToMap().jsonToMap(param)).enqueue(new Callback<SAMngAssetsMngPOAllResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngPOAllResponse> call, Response<SAMngAssetsMngPOAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only an HTTP 200 with a body changes the views; any other status leaves the
                    // screen as it was.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngPOAllResponse responseModel = response.body();
                        if (responseModel != null) {
                            // A null or zero-size data list counts as empty; for example, a reply
                            // with data [] shows the no-record panel and hides the RecyclerView.
                            if (responseModel.getData() != null && responseModel.getData().size()>0)
                            {
                                //GONE EMPTY VIEW
                                showAndHideViews(false);

                                // The list is stored before showDataIntoUI, which reads it from
                                // this field.
                                poDataList=responseModel.getData();
                                showDataIntoUI();
                            } else {
                                //SHOW EMPTY VIEW
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngPOAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        }
        catch (Exception ex)
        {
            // JSONObject.put declares JSONException; if it is thrown here it happens before the
            // progress dialog is shown, so nothing needs dismissing and no request is sent.
            ex.printStackTrace();
        }
    }
    private void showDataIntoUI()
    {
        // A new adapter is built on every successful load, so a reload after deletion replaces the
        // whole list. The first listener handles edit taps and the second handles delete taps;
        // both cast the passed object to Datum.
        SAMngAssetsMngPOListAdapter adapter=new SAMngAssetsMngPOListAdapter(mContext, poDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAMngAssetsMngPOAllResponse.Datum singleObj=(SAMngAssetsMngPOAllResponse.Datum) object;
                        Intent intent=new Intent(mContext,SAMngAssetsMngPOAddActivity.class);
                        // The add screen receives isEdit set to true and the selected order under
                        // PREVIOUS_PO_OBJ; these keys must match what that screen reads.
                        intent.putExtra("isEdit",true);
                        intent.putExtra("PREVIOUS_PO_OBJ",singleObj);
                        startActivity(intent);
                    }
                }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngAssetsMngPOAllResponse.Datum singleObj=(SAMngAssetsMngPOAllResponse.Datum) object;
                showDeleteDialog(singleObj);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(final SAMngAssetsMngPOAllResponse.Datum singleObj)
    {
        final AlertDialog.Builder builder=new AlertDialog.Builder(this);
        // The message names the order so the admin can check which one will go;
        // setCancelable(true) lets back or an outside tap close the dialog without deleting.
        builder.setMessage("Are you sure you want to delete "+singleObj.getPoName()+" Purchase Order")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try
                        {
                            JSONObject param=new JSONObject();
                            param.put("FunctionName","DeletePOInSchoolAdmin");
                            // Only the order id goes with the delete request; unlike the view
                            // request, no school code is sent.
                            param.put("id", singleObj.getPoId());

                            callWebServiceForDeletePO(param);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                });
        final AlertDialog deleteDialog=builder.create();
        deleteDialog.show();
    }

    private void callWebServiceForDeletePO(JSONObject param)
    {
        try {
            // Same dialog pattern as the view request: shown before enqueueing and dismissed in
            // whichever callback runs.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngPODeleteRequest(new ConvertJsonToMap().jsonToMap(param)).enqueue(new Callback<SAMngAssetsMngPODeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngPODeleteResponse> call, Response<SAMngAssetsMngPODeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngPODeleteResponse responseModel = response.body();
                        if (responseModel != null)
                        {
                            // Success is recognised only by this exact message text, ignoring
                            // case; any other text is just shown as a toast and the list stays as
                            // it was.
                            if("PO Deleted Successfully".equalsIgnoreCase(responseModel.getData()))
                            {
                                CommonUtils.showToast(mContext,responseModel.getData());
                                // Rerunning the view request fetches the list again and rebuilds
                                // the adapter, so the deleted order disappears; if it was the last
                                // one, the reply is empty and the no-record panel appears.
                                callWebService();
                            }
                            else
                            {
                                CommonUtils.showToast(mContext,responseModel.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngPODeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Switches between the list and the no-record panel; after each call exactly one of the two is
     * visible.
     */
    private void showAndHideViews(boolean showEmpty)
    {
        if(showEmpty)
        {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
