/*
 * Shows a school admin the school's daily expenses in a list, and lets them open one for editing
 * or delete one. On start, and again on every return to the screen, callWebService posts a request
 * for the current school's expenses and hands the result to a fresh adapter. The adapter calls
 * back with the chosen row: edit opens the add screen in edit mode, and delete asks for
 * confirmation before posting a delete request. A successful delete re-runs callWebService, so the
 * list and the empty-state panel are rebuilt from the server's answer.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assets.mng_daily_expense;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_assets.mng_daily_expense.SAMngAssetsMngDailyExpenseDeleteResponse;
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
 * Handles only the back arrow's clicks itself, and gets row actions from the adapter through two
 * GenericEventListeners.
 */
public class SAMngAssetsMngDailyExpenseAllActivity extends AppCompatActivity implements View.OnClickListener {

    //vars
    private Context mContext;
    //ui vars
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    /**
     * Panel shown in place of the list when the server returns no expenses.
     */
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    //data vars
    private List<SAMngAssetsMngDailyExpenseAllResponse.Datum> expenseDataList;

    /**
     * Views must be bound in initViews before callWebService runs, because the response callback
     * touches recyclerView and relativeNoRecordFound.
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
     * Reloads whenever the activity comes back from being stopped, such as after leaving the edit
     * screen, so server-side changes appear without a manual refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        callWebService();
    }

    /**
     * Wraps the base context so ViewPump can intercept view inflation for this activity.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound=findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // The shared activity_common_listing layout is reused, so the title is set here to name
        // this screen.
        txtToolbarTitle.setText("View Expenses");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view given this listener, so any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Builds the request with FunctionName, which selects the server operation, and the school id.
     * It then runs the call asynchronously while a modal loading dialog blocks input.
     */
    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName","ViewExpensesInSchoolAdmin");
            // The school code is read from preferences, so the list is scoped to the school that
            // is logged in.
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngAssetsMngDailyExpenseAllResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminMngAssetsMngDailyExpenseAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // enqueue returns at once; the callbacks run later, after onCreate or onRestart has
            // finished.
            call.enqueue(new Callback<SAMngAssetsMngDailyExpenseAllResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngDailyExpenseAllResponse> call, Response<SAMngAssetsMngDailyExpenseAllResponse> response) {
                    // The dialog is a local captured by this callback, so each request dismisses
                    // only its own dialog, on success and on failure.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body is processed; any other status just dismisses the
                    // dialog and leaves the current views as they were.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngAssetsMngDailyExpenseAllResponse responseData = response.body();
                            if (responseData != null) {
                                // A null or zero-size data list counts as no records. For example,
                                // three items show the list, and zero items show the no-record
                                // panel.
                                if (responseData.getData()!=null && responseData.getData().size()>0) {
                                    showAndHideViews(false);
                                    expenseDataList = responseData.getData();
                                    showDataIntoUI();
                                }else{
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngDailyExpenseAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Network or parsing failures tell the user through a toast, and the previous
                    // list, if any, stays on screen.
                    CommonUtils.showToast(mContext, "Unable to load expenses");
                    t.printStackTrace();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Exactly one of the list and the empty-state panel is visible after each call; true selects
     * the panel.
     */
    private void showAndHideViews(boolean showNoRecordView) {
        if (showNoRecordView) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new adapter on every load instead of updating the old one, so the previous adapter
     * and its callbacks are dropped.
     */
    private void showDataIntoUI() {
        // The list is loaded in onCreate, on returning to this screen and after a delete.
        // Changes saved from the edit screen show here once this screen is returned to.
        SAMngAssetsMngDailyExpenseAllAdapter adapter=new SAMngAssetsMngDailyExpenseAllAdapter(mContext, expenseDataList, new GenericEventListeners() {
            // First listener: edit action, receiving the tapped row as a Datum.
            @Override
            public void callBack(Object obj) {
                SAMngAssetsMngDailyExpenseAllResponse.Datum singleObj=(SAMngAssetsMngDailyExpenseAllResponse.Datum)obj;
                // The add activity is reused for editing; isEdit and the PREVIOUS_EXPENSE_OBJ
                // extra carry the mode and the row to prefill.
                Intent intent=new Intent(mContext, SAMngAssetsMngDailyExpenseAddActivity.class);
                intent.putExtra("isEdit",true);
                intent.putExtra("PREVIOUS_EXPENSE_OBJ",singleObj);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            // Second listener: delete action, which goes through a confirmation dialog instead of
            // deleting at once.
            @Override
            public void callBack(Object obj) {
                SAMngAssetsMngDailyExpenseAllResponse.Datum singleObj=(SAMngAssetsMngDailyExpenseAllResponse.Datum)obj;
                showDeleteDialog(singleObj);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses the activity itself as the dialog's context. The message names the expense, so the user
     * sees what will be removed.
     */
    private void showDeleteDialog(SAMngAssetsMngDailyExpenseAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SAMngAssetsMngDailyExpenseAllActivity.this);
        builder.setMessage("Are you sure you want to delete " +singleObj.getExpenseName()+" Expense")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the confirmation before the request starts, so the loading dialog
                        // is not stacked on top of it.
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName","DeleteExpensesInSchoolAdmin");
                            // Only the expense id is sent; the server identifies the row by it,
                            // not by school code.
                            jsonObject.put("id", singleObj.getExpenseId());
                            callWebServiceForDeleteExpense(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })

                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    // Cancel just closes the dialog; nothing is sent.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Takes a prepared request body and sends it the same way as the list request, with its own
     * loading dialog.
     */
    private void callWebServiceForDeleteExpense(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngAssetsMngDailyExpenseDeleteResponse> call = SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class).schoolAdminMngAssetsMngDailyExpenseDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngAssetsMngDailyExpenseDeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngAssetsMngDailyExpenseDeleteResponse> call, Response<SAMngAssetsMngDailyExpenseDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAMngAssetsMngDailyExpenseDeleteResponse responseData = response.body();
                            if (responseData != null) {
                                // Success is judged by the exact reply text, ignoring case;
                                // "expenses deleted successfully" matches, while any other wording
                                // counts as not deleted.
                                if ("Expenses Deleted Successfully".equalsIgnoreCase(responseData.getData())){
                                    CommonUtils.showToast(mContext,responseData.getData());
                                    // Reloads the whole list from the server, rather than removing
                                    // the row locally, so the screen matches the stored data.
                                    callWebService();
                                }else{
                                    // Any other reply text is shown to the user as is, and the
                                    // list is not refreshed.
                                    CommonUtils.showToast(mContext,responseData.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngAssetsMngDailyExpenseDeleteResponse> call, Throwable t) {
                    // On a failed delete the dialog is closed and the stack trace printed, with no
                    // toast and no reload.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
