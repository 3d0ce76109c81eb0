/*
 * Lists the school's sale items fetched from the server and lets the admin open one for editing or
 * delete it after a confirmation. onCreate looks up the views, wires the back button, then posts a
 * request carrying the school code. A non-empty result is stored and handed to a new adapter,
 * while an empty one shows the no-record panel instead. The adapter's two callbacks lead either to
 * the add/edit screen with the chosen item or to a confirmation dialog, whose DELETE button posts
 * a delete request. A matching success message triggers the same fetch again, so the list is
 * rebuilt from the server.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_item_sale;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_item_sale.SAMngAssetsMngItemSaleListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_sale.SAMngAssetsMngItemSaleAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_sale.SAMngAssetsMngItemSaleDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngAssetsMngItemSaleAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;

    /**
     * Last list returned by the server, null until the first non-empty fetch. It is replaced on
     * each later non-empty fetch, and the adapter receives this same reference.
     */
    private List<SAMngAssetsMngItemSaleAllResponse.Datum> saleItemDataList;

    private RelativeLayout relativeNoRecordFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();
        // Must run after initViews: callWebService reads mContext for the school code and the
        // progress dialog, and its callbacks change the views found there.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through its inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Sale Item's");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            // FunctionName tells the server which operation to run; the object is flattened into a
            // map by ConvertJsonToMap before the endpoint method gets it.
            jsonObject.put("FunctionName", "ViewSaleItemInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // An indeterminate dialog shown before the call is queued; both Retrofit callbacks
            // dismiss it, whatever the outcome.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngAssetsMngItemSaleAllResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngItemSaleAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks back on the main thread, so touching views inside them is allowed.
            responseCall.enqueue(new Callback<SAMngAssetsMngItemSaleAllResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngItemSaleAllResponse> call, Response<SAMngAssetsMngItemSaleAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body goes further; any other code, or a null body,
                    // leaves the screen as it was and shows no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngItemSaleAllResponse responseBody = response.body();
                        if (responseBody != null) {
                            // For example, an empty or null data list calls showAndHideViews(true)
                            // and shows the no-record panel, while three items show the list and
                            // fill it.
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                showAndHideViews(false);
                                saleItemDataList = responseBody.getData();
                                // Builds a brand new adapter each time, so a reload after a delete
                                // replaces the old adapter rather than updating it.
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngItemSaleAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // The only path in the fetch that tells the user something went wrong.
                    CommonUtils.showToast(mContext, "Unable to load sale items. Please try again.");
                }
            });
        } catch (Exception e) {
            // Catches a JSONException from put or an error while building the call; the dialog is
            // not shown yet if put fails.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The first listener handles the edit action and the second the delete action; the adapter
        // decides which row event fires which.
        SAMngAssetsMngItemSaleListAdapter mAdapter = new SAMngAssetsMngItemSaleListAdapter(mContext, saleItemDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object singleObj) {
                SAMngAssetsMngItemSaleAllResponse.Datum showDataObj = (SAMngAssetsMngItemSaleAllResponse.Datum) singleObj;
                Intent in = new Intent(mContext, SAMngAssetsMngItemSaleAddActivity.class);
                // The edit screen gets the flag and the whole item. This list is not fetched again
                // when that screen closes, since only onCreate and a successful delete call
                // callWebService.
                in.putExtra("isEdit", true);
                in.putExtra("PREVIOUS_SALE_OBJECT", showDataObj);
                startActivity(in);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object singleObj) {
                SAMngAssetsMngItemSaleAllResponse.Datum deleteDataObj = (SAMngAssetsMngItemSaleAllResponse.Datum) singleObj;
                showDeleteDialog(deleteDataObj);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void showDeleteDialog(SAMngAssetsMngItemSaleAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message includes the item name. singleObj is used inside the listener below, which
        // is why it must stay effectively final.
        builder.setMessage("Are you sure you want to delete " + singleObj.getItemName() + " Sale Item").setCancelable(true).setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "DeleteSaleItemInSchoolAdmin");
                    // The server finds the record to delete by the item id taken from the row.
                    jsonObject.put("id", singleObj.getItemId());

                    // The dialog is cancelled first, so the progress dialog opened by this call is
                    // the only one left on screen.
                    callWebServiceForDelete(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void callWebServiceForDelete(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngAssetsMngItemSaleDeleteResponse> responseCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngItemSaleDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<SAMngAssetsMngItemSaleDeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngItemSaleDeleteResponse> call, Response<SAMngAssetsMngItemSaleDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngItemSaleDeleteResponse responseBody = response.body();
                        if (responseBody != null) {
                            // Success is recognised by matching the returned text, ignoring case.
                            // A match shows a toast and fetches the list again. Any other non-null
                            // text is only shown as a toast, and a null text shows nothing because
                            // equalsIgnoreCase returns false for null.
                            if ("ITEM SALE Deleted Successfully".equalsIgnoreCase(responseBody.getData())) {
                                CommonUtils.showToast(mContext, responseBody.getData());
                                callWebService();
                            } else if (responseBody.getData() != null) {
                                CommonUtils.showToast(mContext, responseBody.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngItemSaleDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Unlike the fetch, a failed delete shows no toast, and the list stays as it
                    // was.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true means "show the empty state": it hides the list and shows the no-record panel. false
     * does the reverse.
     */
    private void showAndHideViews(boolean isShow) {
        if (isShow) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
