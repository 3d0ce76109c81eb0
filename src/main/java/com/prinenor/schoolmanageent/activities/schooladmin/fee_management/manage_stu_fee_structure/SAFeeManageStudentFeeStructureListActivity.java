/*
 * Shows the fee structures of the school whose code is saved in preferences, and lets the admin
 * edit or delete each one. callWebService posts a ViewFeeStructureSchooladmin request; on a 200
 * reply with rows it stores them in feesDataList and binds a new adapter, and with no rows it
 * shows the no-record view instead. The list is fetched in onCreate, again in onRestart, and after
 * a delete the server confirms. Editing hands the chosen row to the add screen. Deleting asks for
 * confirmation, then posts DeleteFeeStructureSchooladmin through callWebServiceForDeleteFee.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_stu_fee_structure.SAFeeMngMngStuFeeStrListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageManageStuFeeStrAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageManageStuFeeStrDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAFeeManageStudentFeeStructureListActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    private Context mContext;
    /**
     * This is replaced only by a fetch that returns at least one row. After an empty reply it
     * keeps the old rows, but the RecyclerView is hidden.
     */
    private List<SAFeeManageManageStuFeeStrAllResponse.Datum> feesDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared listing layout must contain txtToolbarTitle, imgBack, relativeNoRecordFound
        // and recyclerView, or initViews gets null views.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // The fetch runs last because it needs mContext and the views that initViews sets up.
        callWebService();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reload the list when returning here, e.g. after editing a fee structure.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that ViewPump interceptors run on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // This is set first because every later dialog, request and adapter takes mContext.
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Fee's");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack registers this activity as its listener, so the back button is the only
        // case handled.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The FunctionName value tells the endpoint which operation to run, and School_id
            // limits the result to the current school.
            jsonObject.put("FunctionName", "ViewFeeStructureSchooladmin");
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The dialog is indeterminate and is dismissed in both onResponse and onFailure, so it
            // closes whether the call succeeds or fails.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // A new Retrofit service proxy is created from the application's shared instance on
            // every fetch.
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeManageManageStuFeeStrAllResponse> call2 = apiEndPoint.schoolAdminFeeManageManageStuFeeStrAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // enqueue runs the request off the main thread; Retrofit on Android then delivers the
            // callbacks on the main thread, so they can update views directly.
            call2.enqueue(new Callback<SAFeeManageManageStuFeeStrAllResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageStuFeeStrAllResponse> call, Response<SAFeeManageManageStuFeeStrAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code or an empty body only closes the dialog, and the views stay
                    // as they were.
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageStuFeeStrAllResponse successResponse = response.body();
                        if (successResponse != null) {
                            // For example, null data or zero rows shows the no-record view, while
                            // three rows show the list with three items.
                            if (successResponse.getData() != null && successResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                feesDataList = successResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                // A network or parsing failure is only logged, so the user sees the previous list
                // or the empty screen with no message.
                @Override
                public void onFailure(Call<SAFeeManageManageStuFeeStrAllResponse> call, Throwable t) {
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

    private void showDataIntoUI() {
        // A new adapter is built on each load. The first listener opens the edit screen and the
        // second opens the delete dialog. Both cast the object they receive to Datum, so the
        // adapter must pass a Datum or the cast throws.
        SAFeeMngMngStuFeeStrListAdapter adapter = new SAFeeMngMngStuFeeStrListAdapter(mContext, feesDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAFeeManageManageStuFeeStrAllResponse.Datum singleObj = (SAFeeManageManageStuFeeStrAllResponse.Datum) object;
                        Intent intent = new Intent(mContext, SAFeeManageStudentFeeStructureAddActivity.class);
                        // Reuses the add screen in edit mode, passing the chosen row as
                        // PREVIOUS_FEE_OBJECT. This list refetches in onCreate, on return in
                        // onRestart, and after a delete.
                        intent.putExtra("isEdit", true);
                        intent.putExtra("PREVIOUS_FEE_OBJECT", singleObj);
                        startActivity(intent);
                    }
                },
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAFeeManageManageStuFeeStrAllResponse.Datum singleObj = (SAFeeManageManageStuFeeStrAllResponse.Datum) object;
                        showFeeDeleteDialog(singleObj);
                    }
                });
        recyclerView.setAdapter(adapter);
    }

    private void showFeeDeleteDialog(SAFeeManageManageStuFeeStrAllResponse.Datum singleObj) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The prompt names the row by its amount, so an amount of 500 reads "Are you sure you want
        // to delete 500 Fee's".
        String message = "Are you sure you want to delete " + singleObj.getFeeAmount() + " Fee's";
        builder
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The confirmation dialog closes before the request starts, so the
                        // progress dialog is not shown on top of it.
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteFeeStructureSchooladmin");
                            // The server identifies the row to delete by this Fee_id, taken from
                            // the row's id.
                            jsonObject.put("Fee_id", singleObj.getId());
                            callWebServiceForDeleteFee(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void callWebServiceForDeleteFee(JSONObject jsonObject) {
        try {
            // Like the fetch, this progress dialog is dismissed in both callbacks.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAFeeManageManageStuFeeStrDeleteResponse> call2 = apiEndPoint.schoolAdminFeeManageManageStuFeeStrDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call2.enqueue(new Callback<SAFeeManageManageStuFeeStrDeleteResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageStuFeeStrDeleteResponse> call, Response<SAFeeManageManageStuFeeStrDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAFeeManageManageStuFeeStrDeleteResponse successResponse = response.body();
                        if (successResponse != null) {
                            // Success is recognised only by this exact message, with case ignored.
                            // Any other message is shown as a toast, and the list is not reloaded.
                            if (successResponse.getSuccessMessage().equalsIgnoreCase("Remove Student Fee Structure Properly")) {
                                CommonUtils.showToast(mContext, successResponse.getSuccessMessage());
                                // Reloading rebuilds feesDataList and the adapter, so the deleted
                                // row disappears. If it was the last row, the no-record view
                                // appears.
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, successResponse.getSuccessMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageStuFeeStrDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed delete is only logged, and the list stays unchanged.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true means the list is empty: the RecyclerView is hidden and the no-record view is shown.
     * false does the reverse.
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
