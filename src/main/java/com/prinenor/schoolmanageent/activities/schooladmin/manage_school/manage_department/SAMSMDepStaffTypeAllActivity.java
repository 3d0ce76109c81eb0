/*
 * Lists a school's staff types fetched from the server and lets the admin edit or delete each one.
 * onCreate looks up the views, wires the back button, then requests the list; onRestart requests
 * it again so the list refreshes whenever the activity returns after being stopped, such as after
 * the edit screen opened from a row. Each non-empty result replaces staffTypeDataList and builds a
 * new adapter with two row callbacks: edit opens the add screen in edit mode, and delete asks for
 * confirmation, posts a delete request and reloads the list when the server reports success. An
 * empty result swaps the list for the no-record view.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_department;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_department.SAMSMngDepStaffTypeAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.staff.SAMngSchoolMngDepStaffTypeAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_department.staff.SAMngSchoolMngDepStaffTypeDeleteResponse;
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
 * The activity is its own click listener, and only the back image is registered with it.
 */
public class SAMSMDepStaffTypeAllActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in initViews and used for dialogs, requests, toasts and intents, so
     * initViews must run before any web call.
     */
    private Context mContext;
    // Data members
    private List<SAMngSchoolMngDepStaffTypeAllResponse.Datum> staffTypeDataList;

    // UI Components
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    /**
     * Always shown in the opposite state to recyclerView, switched only through showAndHideViews.
     */
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // Runs last because the request reads mContext and the response handler touches views that
        // initViews looks up.
        callWebService();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the list again on each restart so edits or additions made on another screen show
        // up without a manual refresh.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for every view of this
        // screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Staff Type");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(SAMSMDepStaffTypeAllActivity.this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject mJsonObject = new JSONObject();
            // FunctionName picks the server operation, and the school code stored in preferences
            // limits the result to this school; the JSON is turned into a map before it goes to
            // the Retrofit endpoint.
            mJsonObject.put("FunctionName", "GetAllStaffType");
            mJsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The indeterminate dialog blocks the screen until one of the two callbacks below
            // dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication
                    .getInstance()
                    .getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngSchoolMngDepStaffTypeAllRequest(new ConvertJsonToMap().jsonToMap(mJsonObject))
                    .enqueue(new Callback<SAMngSchoolMngDepStaffTypeAllResponse>() {
                        @Override
                        public void onResponse(Call<SAMngSchoolMngDepStaffTypeAllResponse> call, Response<SAMngSchoolMngDepStaffTypeAllResponse> response) {
                            // The dialog is dismissed first, whatever the response turns out to
                            // be.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // On a non-200 code or a null body nothing changes: the previous list
                            // and view state stay and no message is shown.
                            if (response.code() == 200 && response.body() != null) {
                                SAMngSchoolMngDepStaffTypeAllResponse mSAMngSchoolMngDepStaffTypeAllResponseModel = response.body();
                                if (mSAMngSchoolMngDepStaffTypeAllResponseModel != null) {
                                    // A null or empty data list, size 0, shows the no-record view;
                                    // a list of, say, 3 items shows the list and rebuilds the
                                    // adapter with those 3 rows.
                                    if (mSAMngSchoolMngDepStaffTypeAllResponseModel.getData() != null && mSAMngSchoolMngDepStaffTypeAllResponseModel.getData().size() > 0) {
                                        showAndHideViews(false);
                                        // This is for bind data into UI
                                        staffTypeDataList = mSAMngSchoolMngDepStaffTypeAllResponseModel.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngSchoolMngDepStaffTypeAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A network failure only logs, leaving the current list on screen with
                            // no message to the user.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception mException) {
            // Catches a JSONException from put as well as any error raised while building or
            // sending the request.
            mException.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is created on every successful fetch; the first listener handles edit and
        // the second handles delete, and both cast the object to Datum, so the adapter must pass a
        // Datum.
        SAMSMngDepStaffTypeAllAdapter mSAMSMngDepStaffTypeAllAdapter = new SAMSMngDepStaffTypeAllAdapter(mContext, staffTypeDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngSchoolMngDepStaffTypeAllResponse.Datum datum = (SAMngSchoolMngDepStaffTypeAllResponse.Datum) object;

                Intent intent = new Intent(mContext, SAMSMDepStaffTypeAddActivity.class);
                // The add screen reads isEdit together with the row passed as
                // PREVIOUS_STAFF_TYPE_OBJECT; Datum must be Serializable or Parcelable for this
                // putExtra to compile.
                intent.putExtra("isEdit", true);
                intent.putExtra("PREVIOUS_STAFF_TYPE_OBJECT", datum);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngSchoolMngDepStaffTypeAllResponse.Datum datum = (SAMngSchoolMngDepStaffTypeAllResponse.Datum) object;
                // Deletion is never sent straight from the row; it always goes through the
                // confirmation dialog.
                showDeleteDialog(datum);
            }
        });
        recyclerView.setAdapter(mSAMSMngDepStaffTypeAllAdapter);
    }

    private void showDeleteDialog(SAMngSchoolMngDepStaffTypeAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Setting the dialog as cancelable lets back or a tap outside close it without deleting,
        // just like CANCEL.
        builder.setMessage("Are you sure you want to delete " + singleObj.getStaffTypeName() + " Staff Type")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // The dialog is closed before the request is sent, so the progress dialog
                        // from the delete call is the only one on screen.
                        dialog.cancel();
                        try {
                            JSONObject mJsonObject = new JSONObject();
                            mJsonObject.put("FunctionName", "deleteStaffType");
                            // Only the staff type id is sent; the delete payload carries no school
                            // code.
                            mJsonObject.put("staff_type_id", singleObj.getStaffTypeId());

                            callWebServiceForDeleteStaffType(mJsonObject);
                        } catch (Exception mException) {
                            mException.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void callWebServiceForDeleteStaffType(JSONObject mJsonObject) {
        try {
            // Same blocking progress dialog as the list call, dismissed in both delete callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication
                    .getInstance()
                    .getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMngSchoolMngDepStaffTypeDeleteRequest(new ConvertJsonToMap().jsonToMap(mJsonObject))
                    .enqueue(new Callback<SAMngSchoolMngDepStaffTypeDeleteResponse>() {
                        @Override
                        public void onResponse(Call<SAMngSchoolMngDepStaffTypeDeleteResponse> call, Response<SAMngSchoolMngDepStaffTypeDeleteResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                SAMngSchoolMngDepStaffTypeDeleteResponse mSAMngSchoolMngDepStaffTypeDeleteResponse = response.body();
                                if (mSAMngSchoolMngDepStaffTypeDeleteResponse != null) {
                                    // Success is detected only by matching the returned data text
                                    // to "Updated Successfully." ignoring case; any other text is
                                    // shown as a toast and the list is not reloaded.
                                    if ("Updated Successfully.".equalsIgnoreCase(mSAMngSchoolMngDepStaffTypeDeleteResponse.getData())) {
                                        // The reload that follows shows its own progress dialog
                                        // and replaces the adapter, so the deleted row disappears
                                        // once the fetch returns.
                                        CommonUtils.showToast(mContext, mSAMngSchoolMngDepStaffTypeDeleteResponse.getData());
                                        // Reload the list
                                        callWebService();
                                    } else {
                                        CommonUtils.showToast(mContext, mSAMngSchoolMngDepStaffTypeDeleteResponse.getData());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngSchoolMngDepStaffTypeDeleteResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Unlike the list call, a failed delete tells the user, and the list
                            // is left unchanged.
                            CommonUtils.showToast(mContext, "Unable to delete staff type. Please try again.");
                            t.printStackTrace();
                        }
                    });
        } catch (Exception mException) {
            mException.printStackTrace();
        }
    }

    /**
     * Passing true hides the list and shows the no-record view; passing false does the reverse.
     */
    private void showAndHideViews(boolean isHidden) {
        if (isHidden) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
