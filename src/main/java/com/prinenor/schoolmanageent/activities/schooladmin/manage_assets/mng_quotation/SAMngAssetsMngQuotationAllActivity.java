/*
 * Shows a school admin's quotations in a list and lets each one be edited or deleted. onCreate
 * binds the shared listing layout, wires the back button and runs callWebService. callWebService
 * posts a request keyed by the stored school code; on a non-empty reply it stores the rows in
 * quotationDataList and builds a fresh adapter in showDataIntoUI. Row callbacks either open the
 * add screen in edit mode or go through a confirmation dialog to callWebServiceForDeleteQuotation,
 * which calls callWebService again once the server reports success. showAndHideViews keeps exactly
 * one of the list and the empty-state panel visible.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_quotation;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationAllResponse.Datum;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_quotation.SAMngAssetsMngQuotationDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngAssetsMngQuotationAllActivity extends AppCompatActivity implements View.OnClickListener {

    //Declaration of variables...
    private Context mContext;
    /**
     * Rows from the last non-empty load. It stays null until one succeeds, and onFailure uses that
     * to decide whether to show the empty-state panel. An empty reply does not clear it.
     */
    private List<Datum> quotationDataList;

    //Base Toolbar...
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;

    //Controls...
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;


    /**
     * Views must be bound in initViews before callWebService runs, since the callbacks touch
     * recyclerView and relativeNoRecordFound. The list is fetched here once per creation and again
     * only after a successful delete, so coming back from the edit screen does not refetch it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_listing);

        initViews();

        addEventListeners();

        callWebService();
    }

    /**
     * Wraps the base context with ViewPump so the views this activity inflates pass through
     * ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Sets mContext, which the requests, dialogs and toasts use, so this has to run before any of
     * them.
     */
    private void initViews() {

        mContext = this;

        //Base Toolbar...
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);

        //Controls...
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Quotation");

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    /**
     * Only the back arrow is registered, so a click on it closes the screen and any other id falls
     * through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Builds the request as a JSON object, flattens it into a map for the endpoint and enqueues it
     * asynchronously. Retrofit on Android delivers the callbacks on the main thread, so they can
     * update views directly. The progress dialog cannot be cancelled by the user and is dismissed
     * in both callbacks.
     */
    private void callWebService() {

        try {

            JSONObject object = new JSONObject();
            object.put("FunctionName", "ViewQuotationInSchoolAdmin");
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngAssetsMngQuotationAllResponse> call = api.schoolAdminMngQuotationAllRequest(new ConvertJsonToMap().jsonToMap(object));
            call.enqueue(new Callback<SAMngAssetsMngQuotationAllResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngQuotationAllResponse> call, Response<SAMngAssetsMngQuotationAllResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 is handled. Any other code leaves the screen as it was with
                    // no message to the user.
                    if (response.code() == 200) {
                        if (response.body() != null) {

                            final SAMngAssetsMngQuotationAllResponse quotationAllResponse = response.body();

                            if (quotationAllResponse != null) {
                                // A null or an empty data list both take the else branch and show
                                // the empty-state panel, for example after the last quotation has
                                // been deleted.
                                if (quotationAllResponse.getData() != null && quotationAllResponse.getData().size() > 0) {

                                    showAndHideViews(false);

                                    // The field is assigned before showDataIntoUI because the
                                    // adapter is built from it.
                                    quotationDataList = quotationAllResponse.getData();
                                    showDataIntoUI();

                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngQuotationAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // If rows were already loaded, the old list stays on screen. The empty-state
                    // panel appears only when nothing has ever loaded. The toast is shown in both
                    // cases.
                    if (quotationDataList == null) {
                        showAndHideViews(true);
                    }
                    CommonUtils.showToast(mContext, "Unable to load quotations. Please try again.");
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON or the call throws; in that case nothing is enqueued.
            e.printStackTrace();
        }

    }

    /**
     * Builds a new adapter on every load rather than updating the old one, so a reload after a
     * delete replaces the whole list. The first callback opens the add screen with isEdit set and
     * the second asks before deleting; which row action fires each one is decided by the adapter.
     */
    private void showDataIntoUI() {

        final SAMngAssetsMngQuotationListAdapter quotationListAdapter =
                new SAMngAssetsMngQuotationListAdapter(mContext, quotationDataList, new GenericEventListeners() {
                    @Override
                    public void callBack(Object singleItemArgs) {

                        // The adapter hands back the row item as Object, so it is cast to Datum.
                        Datum singleObj = (Datum) singleItemArgs;

                        Intent pushIntent = new Intent(mContext, SAMngAssetsMngQuotationAddActivity.class);
                        pushIntent.putExtra("isEdit", true);
                        // The whole row is sent as an extra, so Datum has to be Serializable or
                        // Parcelable for this putExtra call.
                        pushIntent.putExtra("PREVIOUS_QUOTATION_OBJECT", singleObj);
                        startActivity(pushIntent);

                    }
                }, new GenericEventListeners() {
                    @Override
                    public void callBack(Object singleItemArgs) {

                        Datum singleObj = (Datum) singleItemArgs;

                        showDeleteDialog(singleObj);

                    }
                });

        recyclerView.setAdapter(quotationListAdapter);

    }

    /**
     * Back or an outside touch dismisses the dialog like CANCEL, and nothing is sent. The message
     * embeds the quotation number, so a number Q12 gives "Are you sure you want to delete Q12
     * Quotation".
     */
    private void showDeleteDialog(Datum singleObj) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure you want to delete " + singleObj.getQuotNo() + " Quotation");
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                "DELETE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        try {

                            JSONObject object = new JSONObject();
                            object.put("FunctionName", "DeleteQuotationInSchoolAdmin");
                            // The server identifies the quotation by its id, not by the number
                            // shown in the dialog.
                            object.put("id", singleObj.getQuotId());

                            callWebServiceForDeleteQuotation(object);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        builder1.setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Sends the prepared delete request. Success is recognised only when the reply text equals the
     * expected message, ignoring case, and then the list is reloaded. Any other text is shown as a
     * toast and the list is left as it is.
     */
    private void callWebServiceForDeleteQuotation(JSONObject object) {

        try{

        final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
        SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
        Call<SAMngAssetsMngQuotationDeleteResponse> call = api.schoolAdminMngQuotationDeleteRequest(new ConvertJsonToMap().jsonToMap(object));
        call.enqueue(new Callback<SAMngAssetsMngQuotationDeleteResponse>() {
            @Override
            public void onResponse(Call<SAMngAssetsMngQuotationDeleteResponse> call, Response<SAMngAssetsMngQuotationDeleteResponse> response) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (response.code() == 200) {
                    if (response.body() != null) {

                        SAMngAssetsMngQuotationDeleteResponse deleteResponse = response.body();

                        if(deleteResponse != null){
                            // The match is on the whole sentence: "quotation deleted successfully"
                            // passes, but "Quotation deleted" does not.
                            if(deleteResponse.getData().equalsIgnoreCase( "QUOTATION Deleted Successfully")){
                                CommonUtils.showToast(mContext,deleteResponse.getData());
                                // The reload replaces the adapter and, if no quotations remain,
                                // switches to the empty-state panel.
                                callWebService();
                            }else {
                                CommonUtils.showToast(mContext,deleteResponse.getData());
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SAMngAssetsMngQuotationDeleteResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A network failure only dismisses the dialog and logs the error. The user gets no
                // message and the list is unchanged.
                t.printStackTrace();
            }
        });
    } catch (Exception e) {
        e.printStackTrace();
    }

    }

      /**
       * true hides the list and shows the empty-state panel, and false does the reverse, so the
       * two are never visible together.
       */
      private void showAndHideViews(boolean noRecordFound) {

        if (noRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }

    }


}
