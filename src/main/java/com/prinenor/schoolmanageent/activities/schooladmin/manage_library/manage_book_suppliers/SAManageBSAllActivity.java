/*
 * Fetches the school's book suppliers from the API and shows them in a RecyclerView, or a
 * no-record view when none come back. Each web call builds a JSONObject, passes it through
 * ConvertJsonToMap().jsonToMap and sends it with a Retrofit endpoint created from
 * SchoolManagementApplication, with a blocking progress dialog shown until a callback fires. Edit
 * opens SAManageBSAddActivity with the chosen row. Delete goes through a confirmation dialog, then
 * a delete request, then a fresh fetch. The fetched list is kept in suppliersDataList, and a new
 * adapter reads it each time it is replaced.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_suppliers;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_suppliers.SAManageLibBSListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_suppliers.SAManageBSAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_suppliers.SAManageBSDeleteResponse;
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
 * Lists the school's book suppliers, with edit and delete actions on each row. The list is fetched
 * in onCreate, again whenever the screen restarts and after each successful delete.
 */
public class SAManageBSAllActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in initViews; the web calls read it for preferences, dialogs and toasts, so initViews
     * must run before any request.
     */
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Replaced as a whole by each successful non-empty fetch and read only by showDataIntoUI when
     * it builds the adapter.
     */
    private List<SAManageBSAllResponse.Datum> suppliersDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, whose findViewById calls look up views in this layout.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // Called last so that mContext and the views it updates are already assigned.
        callWebServiceForGetAllBookSuppliers();
    }

    /**
     * Reloads the list when the user comes back, for example after editing a supplier.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        callWebServiceForGetAllBookSuppliers();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity goes
        // through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // Set in code because the layout is shared with other listing screens, such as the
        // issue-book list.
        txtToolbarTitle.setText("Manage Book Supplier");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image has a listener, so any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebServiceForGetAllBookSuppliers() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body names the function and the school; the school code comes from
            // SchoolManagementPreferences.
            jsonObject.put("FunctionName", "ViewManageBookSupplierInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Indeterminate and not cancelable, so it blocks the screen until onResponse or
            // onFailure dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAManageBSAllResponse> call = schoolManagementAPIEndPoint.schoolAdminManageBSAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
            // thread, so they may change views directly.
            call.enqueue(new Callback<SAManageBSAllResponse>() {
                @Override
                public void onResponse(Call<SAManageBSAllResponse> call, Response<SAManageBSAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Any other status code, or a 200 with no body, only dismisses the dialog and
                    // leaves the views as they were.
                    if (response.code() == 200 && response.body() != null) {
                        SAManageBSAllResponse suppliersAllResponse = response.body();
                        if (suppliersAllResponse != null) {
                            // A null or empty data list selects the empty state: with size 0,
                            // showAndHideViews(true) hides the RecyclerView and shows the
                            // no-record view.
                            if (suppliersAllResponse.getData() != null && suppliersAllResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                suppliersDataList = suppliersAllResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageBSAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network or parsing failure is only logged; the previous list or empty view
                    // stays on screen.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Catches the JSONException that JSONObject.put declares, as well as errors while
            // building the call.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every fetch, so the rows always match the latest response.
        // Each of the two lambdas receives the tapped row as an Object and casts it back to Datum.
        SAManageLibBSListAdapter saManageLibBSListAdapter = new SAManageLibBSListAdapter(mContext, suppliersDataList,
                // Edit
                object -> {
                    SAManageBSAllResponse.Datum singleObj = (SAManageBSAllResponse.Datum) object;
                    Intent intent = new Intent(mContext, SAManageBSAddActivity.class);
                    intent.putExtra("isEdit", true);
                    // The whole Datum goes into the Intent so the add screen can open in edit mode
                    // (isEdit true). The list then reloads through onRestart when the user
                    // returns.
                    intent.putExtra("PREVIOUS_SUPP_OBJECT", singleObj);
                    startActivity(intent);
                },
                // Delete
                object -> {
                    SAManageBSAllResponse.Datum singleObj = (SAManageBSAllResponse.Datum) object;
                    try {
                        // Any exception while building or showing the dialog is logged, so a tap
                        // on delete cannot crash the list.
                        showBSDeleteDialog(singleObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        recyclerView.setAdapter(saManageLibBSListAdapter);
    }

    private void showBSDeleteDialog(SAManageBSAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message uses the firm name as it is; for a firm called Acme it reads "Are you sure
        // you want to delete Acme Book Suppliers".
        builder.setMessage("Are you sure you want to delete " + singleObj.getSupplierFirmName() + " Book Suppliers")
                .setCancelable(true)
                .setPositiveButton("DELETE",
                        (dialog, id) -> {
                            // The confirmation is closed first, so only the progress dialog from
                            // callWebServiceForDeleteBS is on screen while the request runs.
                            dialog.cancel();
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("FunctionName", "DeleteBookSupplierInSchoolAdmin");
                                // Only the function name and the supplier id are sent; unlike the
                                // fetch, no school code is included.
                                jsonObject.put("supplier_id", singleObj.getSupplierId());
                                callWebServiceForDeleteBS(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                .setNegativeButton("CANCEL", (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void callWebServiceForDeleteBS(JSONObject jsonObject) {
        try {
            // Follows the same pattern as the fetch: a blocking progress dialog, a Retrofit
            // endpoint and an asynchronous enqueue.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAManageBSDeleteResponse> call = schoolManagementAPIEndPoint.schoolAdminManageBSDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAManageBSDeleteResponse>() {
                @Override
                public void onResponse(Call<SAManageBSDeleteResponse> call, Response<SAManageBSDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAManageBSDeleteResponse supplierDeleteResponse = response.body();
                        if (supplierDeleteResponse != null) {
                            // Success is found by comparing the returned text, ignoring case, to a
                            // fixed message. Only a match triggers a refetch, so a deleted row
                            // does not vanish until the new list arrives. Any other text is shown
                            // as a toast, and the list stays unchanged.
                            if (supplierDeleteResponse.getData().equalsIgnoreCase("Book Supplier Deleted Successfully")) {
                                CommonUtils.showToast(mContext, supplierDeleteResponse.getData());
                                callWebServiceForGetAllBookSuppliers();
                            } else {
                                CommonUtils.showToast(mContext, supplierDeleteResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageBSDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On failure the user sees no toast; the error is only logged.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the no-record view and hides the list; false does the opposite. Exactly one of
     * the two is visible after each call.
     */
    private void showAndHideViews(boolean isDataNotAvailable) {
        if (isDataNotAvailable) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
