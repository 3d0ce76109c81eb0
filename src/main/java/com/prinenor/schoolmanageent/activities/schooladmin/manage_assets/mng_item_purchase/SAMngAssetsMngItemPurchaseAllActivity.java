/*
 * Shows the current school's purchased items in a list and lets the user edit or delete each row.
 * onCreate binds the views, wires the back button and then calls callWebService, which sends the
 * school id through Retrofit. A non-empty result is stored and handed to a new adapter, and an
 * empty one shows the no-record panel. The adapter's edit callback opens
 * SAMngAssetsMngItemPurchaseAddActivity in edit mode, and its delete callback opens a confirmation
 * dialog. Confirming sends a delete request, and a matching success message reloads the whole list
 * through callWebService; each request shows a progress dialog that both callbacks dismiss.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_item_purchase;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_item_purchase.SAMngAssetsMngItemPurchaseDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, so back-button clicks arrive in onClick below.
 */
public class SAMngAssetsMngItemPurchaseAllActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Holds the rows from the last non-empty load and is replaced on each one; an empty result
     * leaves it untouched and only hides the list.
     */
    private List<SAMngAssetsMngItemPurchaseAllResponse.Datum> purchaseDataList;
    /**
     * Set in initViews and used by the requests, dialogs, toasts and intents, so initViews must
     * run before any of them.
     */
    private Context mContext;

    /*Override methods*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // Views must be bound before listeners are attached and before callWebService, which reads
        // mContext and later toggles recyclerView.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /*Initialization method*/

    private void initViews() {

        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Purchase Item's");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    /*On click methods*/

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /*User defined methods*/

    private void callWebService() {
        try {
            // The request starts as a JSONObject and is turned into a Map for Retrofit; a
            // JSONException from put skips the request and lands in the outer catch.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewPurchaseItemInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog;
            // The four-argument show gives an indeterminate dialog that the user cannot cancel, so
            // it stays until one of the callbacks dismisses it.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Map<String, Object> perameter = new ConvertJsonToMap().jsonToMap(jsonObject);
            // A fresh service proxy is created from the shared Retrofit instance on every call.
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngItemPurchaseAllResponse> call = service.schoolAdminMngItemPurchaseAllRequest(perameter);
            call.enqueue(new Callback<SAMngAssetsMngItemPurchaseAllResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngItemPurchaseAllResponse> call, Response<SAMngAssetsMngItemPurchaseAllResponse> response) {
                    // The dialog is dismissed before the response is checked, so it closes on
                    // every outcome, including non-200 codes.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 code or missing body changes nothing on screen, so whatever was
                    // shown before stays.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngItemPurchaseAllResponse singleResponse = response.body();

                        if (singleResponse != null) {

                            // For example, 3 rows show the list, while a null or empty data list
                            // shows the no-record panel.
                            if (singleResponse.getData() != null && singleResponse.getData().size() > 0) {

                                showAndHideViews(false);
                                // The field must be assigned before showDataIntoUI, because the
                                // adapter is built from purchaseDataList.
                                purchaseDataList = singleResponse.getData();
                                showDataIntoUI();

                            } else {

                                showAndHideViews(true);

                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngItemPurchaseAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is only logged; the user sees the dialog close and no
                    // message.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

        // A new adapter replaces the old one on each load; the first listener handles edit and the
        // second handles delete, and both cast the value to Datum, throwing ClassCastException if
        // the adapter passes anything else.
        SAMngAssetsMngItemPurchaseListAdapter adapter = new SAMngAssetsMngItemPurchaseListAdapter(mContext, purchaseDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object value) {


                SAMngAssetsMngItemPurchaseAllResponse.Datum singleObj =
                        (SAMngAssetsMngItemPurchaseAllResponse.Datum) value;

                Intent intent = new Intent(mContext, SAMngAssetsMngItemPurchaseAddActivity.class);
                intent.putExtra("isEdit", true);
                // This putExtra overload compiles only because Datum is Serializable or
                // Parcelable, and the add screen reads it under this key together with the isEdit
                // flag.
                intent.putExtra("PREVIOUS_ITEM_PUR_OBJ", singleObj);
                startActivity(intent);

            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object value) {

                SAMngAssetsMngItemPurchaseAllResponse.Datum singleObj =
                        (SAMngAssetsMngItemPurchaseAllResponse.Datum) value;

                showDeleteDialog(singleObj);

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(SAMngAssetsMngItemPurchaseAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The item name is joined into the text as is, so a null name appears as the word null.
        builder.setMessage("Are you sure you want to delete " + singleObj.getItemName() + " Order")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The confirmation closes first so that only the progress dialog from the
                        // delete request stays on screen.
                        dialog.cancel();

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeletePurchaseItemInSchoolAdmin");
                            // The row is identified by getItemId, sent under the key id.
                            jsonObject.put("id", singleObj.getItemId());

                            callWebServiceForDeleteOrder(jsonObject);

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
     * Follows the same request, dialog and callback pattern as callWebService, but the caller has
     * already built the JSON body.
     */
    private void callWebServiceForDeleteOrder(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog;
            // Shown before the request is queued and dismissed in both callbacks, as in
            // callWebService.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Map<String, Object> perameter = new ConvertJsonToMap().jsonToMap(jsonObject);
            SchoolManagementAPIEndPoint service = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngItemPurchaseDeleteResponse> call = service.schoolAdminMngItemPurchaseDeleteRequest(perameter);
            call.enqueue(new Callback<SAMngAssetsMngItemPurchaseDeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngItemPurchaseDeleteResponse> call, Response<SAMngAssetsMngItemPurchaseDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAMngAssetsMngItemPurchaseDeleteResponse singleResponse = response.body();

                        if (singleResponse != null) {

                            // Success is detected only by this exact text, ignoring case; any
                            // other text, including null, since equalsIgnoreCase(null) is false,
                            // goes to the else branch and is shown as a toast.
                            if ("ITEM PURCHASE Deleted Successfully".equalsIgnoreCase(singleResponse.getData())) {

                                CommonUtils.showToast(mContext, singleResponse.getData());
                                // The whole list is fetched again rather than the row being
                                // removed locally; deleting the last row makes the reload return
                                // no data and show the no-record panel.
                                callWebService();

                            } else {
                                CommonUtils.showToast(mContext, singleResponse.getData());
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngItemPurchaseDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed delete only logs the error, and the list keeps showing the row.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of the two views is visible afterwards: true shows the no-record panel, false
     * shows the list.
     */
    private void showAndHideViews(boolean showNoRecord) {
        if (showNoRecord) {

            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);

        } else {

            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);

        }
    }
}
