/*
 * Shows the book publishers of the current school and lets the admin edit or delete them. On
 * create it binds the views, wires the back button, then requests the list using the school code
 * from preferences. A non-empty reply is kept in publishersDataList and bound to a new adapter
 * that has two callbacks. The edit callback opens SAManageLibPubAddActivity with the chosen item.
 * The delete callback asks for confirmation, sends a delete request and reloads the list when the
 * reply text reports success. Each request shows a loading dialog, which both the response path
 * and the failure path dismiss.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_publishers;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_publishers.SAManageLibPubListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_publishers.SAManageLibPubDeleteResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_publishers.SAManageLibPubListResponse;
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
 * Implements View.OnClickListener so that the back-button listener set in addEventListeners is
 * handled by this activity's onClick.
 */
public class SAManageLibPubAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private RecyclerView recyclerView;
    /**
     * Holds the latest non-empty list from the server and is handed to each new adapter; it stays
     * null until the first non-empty reply arrives.
     */
    private List<SAManageLibPubListResponse.Datum> publishersDataList;
    private RelativeLayout relativeNoRecordFound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // Runs after initViews because the response handlers write to recyclerView and
        // relativeNoRecordFound, which must already be bound.
        callWebServiceForGetAllBookPublishers();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through its interceptors; the wrap has to happen before setContentView inflates
        // anything.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Kept as a field so that the anonymous callbacks can use the activity for dialogs, toasts
        // and intents.
        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Book Publishers");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack is handled; clicks from any other id fall through and do nothing.
        switch (view.getId()) {

            case R.id.imgBack:
                finish();
                break;
        }
    }


    //Web Service

    private void callWebServiceForGetAllBookPublishers() {
        try {
            JSONObject requestObject = new JSONObject();
            // FunctionName picks the server action, and the whole object is flattened to a map by
            // ConvertJsonToMap before it is sent.
            requestObject.put("FunctionName", "ViewBookPublisherInSchoolAdmin");
            requestObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));


            // Indeterminate spinner; the four-argument show overload makes it non-cancelable, so
            // it stays until a callback dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageLibPubListResponse> mService = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageLibPubAllRequest(new ConvertJsonToMap().jsonToMap(requestObject));

            mService.enqueue(new Callback<SAManageLibPubListResponse>() {
                @Override
                public void onResponse(Call<SAManageLibPubListResponse> call, Response<SAManageLibPubListResponse> response) {
                    // Dismissed before the status is checked, so the spinner goes away whatever
                    // the server returns.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 code or a missing body changes nothing, so whatever list or empty
                    // panel was showing stays as it was.
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibPubListResponse publisherListResponse = response.body();
                        if (publisherListResponse != null) {

                            // For example, three items show the list with three rows, while a null
                            // or empty list shows the no-record panel instead.
                            if (publisherListResponse.getData() != null && publisherListResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                publishersDataList = publisherListResponse.getData();
                                // A fresh adapter is built on every load rather than updating the
                                // old one, so a reload after a delete replaces every row.
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibPubListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network failure is only logged, and the user sees no message once the
                    // spinner closes.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI(){

        SAManageLibPubListAdapter adapter = new SAManageLibPubListAdapter(mContext, publishersDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The cast depends on the adapter passing a Datum to this callback.
                SAManageLibPubListResponse.Datum singleObj = (SAManageLibPubListResponse.Datum) object;
                Intent i = new Intent(mContext, SAManageLibPubAddActivity.class);
                i.putExtra("isEdit", true);
                // The Datum is passed as an intent extra, so it must be Serializable or Parcelable
                // for this putExtra call to compile.
                i.putExtra("PREVIOUS_PUB_OBJECT", singleObj);
                // Started without asking for a result, so this screen gets nothing back from the
                // edit screen.
                startActivity(i);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAManageLibPubListResponse.Datum singleObj = (SAManageLibPubListResponse.Datum) object;
                try {
                    showPublisherDeleteDialog(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        recyclerView.setAdapter(adapter);


    }

    private void showPublisherDeleteDialog(SAManageLibPubListResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SAManageLibPubAllActivity.this);
        builder.setMessage("Are you sure you want to delete "+singleObj.getPublicationName()+ " Publisher")
                .setCancelable(true).setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the request is built, so a failure while
                        // building the request leaves no dialog open, only a log entry.
                        dialog.cancel();
                        try {
                            JSONObject requestObject = new JSONObject();
                            requestObject.put("FunctionName", "DeleteBookPublisherInSchoolAdmin");
                            // Only the publisher id is sent; unlike the list request, no school
                            // code goes with it.
                            requestObject.put("publisher_id", singleObj.getPublisherId());

                            callWebServiceForDeletePublishers(requestObject);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog deleteConfirmDialog = builder.create();
        deleteConfirmDialog.show();
    }

    /**
     * Takes a request already filled by showPublisherDeleteDialog with the function name and the
     * publisher id.
     */
    private void callWebServiceForDeletePublishers(JSONObject requestObj){
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageLibPubDeleteResponse> mService = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageLibPubDeleteRequest(new ConvertJsonToMap().jsonToMap(requestObj));

            mService.enqueue(new Callback<SAManageLibPubDeleteResponse>() {
                @Override
                public void onResponse(Call<SAManageLibPubDeleteResponse> call, Response<SAManageLibPubDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibPubDeleteResponse deleteResponse = response.body();
                        if (deleteResponse != null) {

                            // Success is decided by matching the reply text, ignoring case. Any
                            // other text, such as an error message, is only shown as a toast and
                            // the list is not reloaded.
                            if(deleteResponse.getData().equalsIgnoreCase("Book Publisher Deleted Successfully")){
                                CommonUtils.showToast(mContext,deleteResponse.getData());
                                // Fetches the full list again; if the deleted publisher was the
                                // last one, the empty reply switches the screen to the no-record
                                // panel.
                                callWebServiceForGetAllBookPublishers();
                            }else{
                                CommonUtils.showToast(mContext,deleteResponse.getData());
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibPubDeleteResponse> call, Throwable t) {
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
     * Passing true hides the list and shows the no-record panel, and false does the reverse, so
     * exactly one of the two is visible after each call.
     */
    private void showAndHideViews(boolean isNoDataAvailable){
        if(isNoDataAvailable){
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
