/*
 * Shows the departments of the stored school in a list and lets the admin open one for editing or
 * delete it. Fetching happens in callWebService, which posts a "GetAllDepartment" request and
 * either fills the RecyclerView through the adapter or switches to the no-record panel. The
 * adapter reports taps through two callbacks: the first opens the add screen in edit mode, the
 * second asks for confirmation and then sends a "deleteDepartment" request. A delete whose reply
 * text matches the success message triggers a fresh fetch. Each request shows a blocking progress
 * dialog that its own callback dismisses, with the latest one also kept so onDestroy can close it.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_department.SAMSMngDepDepartmentAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.department.SAMngSchoolMngDepAllDepResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.department.SAMngSchoolMngDepDeleteDepResponse;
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
 * Uses a shared listing layout and registers itself as the click listener for the back arrow only.
 */
public class SAMSMDepDepartmentAllActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Set to this activity in initViews, so it is null until onCreate has run initViews; every
     * request and toast uses it.
     */
    private Context mContext;

    /**
     * Replaced on each successful fetch that returns at least one item; an empty reply leaves the
     * old contents but hides the list.
     */
    private List<SAMngSchoolMngDepAllDepResponse.Datum> depDataList;

    /**
     * Points only to the most recently shown progress dialog, so onDestroy can close a dialog
     * whose request has not yet answered.
     */
    private ProgressDialog mActiveProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views looked up in initViews must exist in this layout, or the casts and setText
        // calls there fail.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // The list is fetched here, again in onRestart when returning from the edit screen, and
        // after a successful delete.
        callWebService();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching here shows changes made on the edit screen opened from the list's first
        // callback.
        callWebService();
    }

    @Override
    protected void onDestroy() {
        // Closing a still-showing dialog here keeps a pending request from leaving it attached to
        // a finished activity.
        if (mActiveProgressDialog != null && mActiveProgressDialog.isShowing()) {
            mActiveProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /* Override method of ViewPump */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Must run before callWebService, which reads the school code and shows its dialog through
        // this context.
        mContext = SAMSMDepDepartmentAllActivity.this;
        this.txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        this.imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        this.relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The title is fixed text rather than a string resource.
        this.txtToolbarTitle.setText("Manage All Department");
    }

    private void addEventListeners() {
        this.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow has this activity as its listener, so any other id falls through
        // without effect.
        switch (view.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
        }
    }

    private void callWebService() {
        try {
            JSONObject paramObje = new JSONObject();

            paramObje.put("FunctionName", "GetAllDepartment");
            // The request carries the school code saved in preferences; the server is expected to
            // return only that school's departments.
            paramObje.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // This four-argument show() makes the dialog not cancelable, so it blocks input until
            // one of the callbacks below or onDestroy dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Each call replaces this reference, while the callbacks below hold their own final
            // copy and dismiss only the dialog they belong to.
            mActiveProgressDialog = mProgressDialog;

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngSchoolMngDepAllDepRequest(new ConvertJsonToMap().jsonToMap(paramObje))
                    .enqueue(new Callback<SAMngSchoolMngDepAllDepResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<SAMngSchoolMngDepAllDepResponse> call, @NonNull Response<SAMngSchoolMngDepAllDepResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // For a non-200 status or a missing body the dialog is already gone
                            // and the views keep whatever they showed before.
                            if (response.code() == 200 && response.body() != null) {
                                SAMngSchoolMngDepAllDepResponse departmentAllResponse = response.body();
                                if (departmentAllResponse != null) {
                                    // A null list and a list of zero items both lead to the
                                    // no-record panel; for example, a reply with 3 departments
                                    // shows the list and builds a new adapter for those 3 rows.
                                    if (departmentAllResponse.getData() != null && departmentAllResponse.getData().size() > 0) {
                                        showAndHideViews(false);
                                        depDataList = departmentAllResponse.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SAMngSchoolMngDepAllDepResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A network failure only logs the error, so the screen keeps its
                            // previous state and no message is shown.
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every fetch rather than updating the old one, so the list
        // always reflects the latest reply.
        SAMSMngDepDepartmentAllAdapter departmentListAdapter = new SAMSMngDepDepartmentAllAdapter(mContext, depDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The adapter passes a Datum as a plain Object, so this cast relies on the adapter
                // sending the tapped row's item.
                SAMngSchoolMngDepAllDepResponse.Datum singleObj = (SAMngSchoolMngDepAllDepResponse.Datum) object;
                Intent intent = new Intent(mContext, SAMSMDepDepAddActivity.class);
                intent.putExtra("isEdit", true);
                // Datum must be Parcelable or Serializable for putExtra to take it; the add screen
                // reads it back under this key along with the isEdit flag.
                intent.putExtra("PREVIOUS_DEP_OBJECT", singleObj);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The second callback handles delete taps and only opens the confirmation, so
                // nothing is removed until the user presses DELETE.
                SAMngSchoolMngDepAllDepResponse.Datum singleObj = (SAMngSchoolMngDepAllDepResponse.Datum) object;
                showDeleteDialog(singleObj);
            }
        });
        recyclerView.setAdapter(departmentListAdapter);
    }

    /**
     * The message uses the department name, while the request identifies the department by its
     * code.
     */
    private void showDeleteDialog(SAMngSchoolMngDepAllDepResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to delete " + singleObj.getDepartmentName() + " Department")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closing the confirmation first means only the progress dialog is on
                        // screen while the delete runs.
                        dialog.cancel();
                        try {
                            JSONObject paramObje = new JSONObject();

                            paramObje.put("FunctionName", "deleteDepartment");
                            // Only the department code is sent; the school is not part of the
                            // delete request.
                            paramObje.put("department_code", singleObj.getDepartmentCode());

                            callWebServiceForDeleteDepartment(paramObje);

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
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Takes the parameters already built by the confirmation dialog and shows the server's reply
     * as a toast.
     */
    private void callWebServiceForDeleteDepartment(JSONObject paramObje) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Like the fetch, this replaces the tracked dialog so onDestroy can still close it if
            // the activity ends mid-request.
            mActiveProgressDialog = mProgressDialog;

            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngSchoolMngDepDeleteDepRequest(new ConvertJsonToMap().jsonToMap(paramObje))
                    .enqueue(new Callback<SAMngSchoolMngDepDeleteDepResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<SAMngSchoolMngDepDeleteDepResponse> call, @NonNull Response<SAMngSchoolMngDepDeleteDepResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                SAMngSchoolMngDepDeleteDepResponse departmentDeleteResponse = response.body();
                                if (departmentDeleteResponse != null) {
                                    // Success is decided by comparing the reply text, ignoring
                                    // case, with this exact message; any other text counts as not
                                    // deleted.
                                    if ("Updated Successfully.".equalsIgnoreCase(departmentDeleteResponse.getData())) {
                                        CommonUtils.showToast(mContext, departmentDeleteResponse.getData());
                                        // The refetch shows a new progress dialog and rebuilds the
                                        // adapter, so the deleted row disappears only once that
                                        // reply arrives.
                                        callWebService();
                                    } else {
                                        // The server's text is shown unchanged and no refresh
                                        // happens, so the row stays in the list.
                                        CommonUtils.showToast(mContext, departmentDeleteResponse.getData());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SAMngSchoolMngDepDeleteDepResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Unlike the fetch, a failed delete tells the user, since they asked
                            // for that action.
                            CommonUtils.showToast(mContext, "Unable to delete department. Please try again.");
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True shows only the no-record panel and false shows only the list, so exactly one of the two
     * is visible after each successful fetch.
     */
    private void showAndHideViews(boolean isNoRecord) {
        if (isNoRecord) {
            this.recyclerView.setVisibility(View.GONE);
            this.relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
