/*
 * Shows a school's clubs and houses fetched from a remote service, and lets the user open an entry
 * for editing or delete it. onCreate binds the views, wires the back button, then calls
 * callWebService. That method posts a request keyed by the school code from preferences and, on a
 * 200 reply with a body, either fills the RecyclerView through an adapter or shows the no-record
 * panel. The adapter's two callbacks return a Datum: the first opens the add screen with edit
 * extras, and the second asks for delete confirmation. A confirmed delete sends its own request
 * and, when the reply text matches the success message, reloads the list by calling callWebService
 * again.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_extra_curricular_activities.manage_club_and_house.house.SAMngExtCurrActMngClubHouseDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngExtCurrActMngClubHouseAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;

    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Set only when a load returns a non-empty list. It is reassigned rather than cleared, so
     * after an empty reload it still holds the previous entries while the RecyclerView is hidden.
     */
    private List<SAMngExtCurrActMngClubHouseAllResponse.Datum> clubHouseDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // The order matters: initViews assigns mContext and the view fields that addEventListeners
        // and callWebService read, so calling either one first would dereference null fields.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with ViewPump before the framework stores it, so view
        // inflation for this activity goes through ViewPump's wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Kept as a field because the network callbacks, the adapter and the toasts all use it
        // after onCreate returns.
        this.mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);

        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage Club & House");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, so any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            JSONObject inputObject = new JSONObject();
            // The server chooses the operation from FunctionName. ConvertJsonToMap turns this
            // object into the key-value map the endpoint method takes.
            inputObject.put("FunctionName", "ViewClubHouseInSchoolAdmin");

            inputObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog =
                    ProgressDialog.show(mContext, "", getString(R.string.loading),
                            true);

            Call<SAMngExtCurrActMngClubHouseAllResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngClubHouseAllRequest(new ConvertJsonToMap().jsonToMap(inputObject));
            call.enqueue(new Callback<SAMngExtCurrActMngClubHouseAllResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngClubHouseAllResponse> call, Response<SAMngExtCurrActMngClubHouseAllResponse> response) {
                    // The dialog is dismissed in both onResponse and onFailure, so the loading
                    // spinner closes whatever the outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 code or a null body changes nothing on screen, so whatever list or
                    // empty panel was showing stays as it was.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubHouseAllResponse resObject = response.body();

                        if (resObject != null) {
                            // A null or zero-length data list shows the no-record panel. For
                            // example, three returned entries make the list visible and bind three
                            // rows.
                            if (resObject.getData() != null && resObject.getData().size() > 0) {
                                showAndHideViews(false);

                                clubHouseDataList = resObject.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngClubHouseAllResponse> call, Throwable t) {
                    // A network failure is only logged. The user sees no message, and the screen
                    // keeps its previous state.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception exp) {
            // Catches JSONException from building the request, among others. If the exception is
            // thrown before ProgressDialog.show, no dialog is ever created.
            exp.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every successful load, which replaces the previous one. The
        // first listener handles edit and the second handles delete. Each listener casts the
        // Object it receives to Datum, so the adapter must pass Datum instances.
        SAMngExtCurrActMngClubHouseListAdapter adapter = new SAMngExtCurrActMngClubHouseListAdapter(mContext, clubHouseDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object response) {
                SAMngExtCurrActMngClubHouseAllResponse.Datum singleObj=(SAMngExtCurrActMngClubHouseAllResponse.Datum) response;

                Intent intent = new Intent(mContext, SAMngExtCurrActMngClubHouseAddActivity.class);
                // putExtra with an object compiles only for a Serializable or Parcelable value, so
                // Datum must implement one of them. The isEdit flag travels with it as the boolean
                // true.
                intent.putExtra("PREVIOUS_CLUB_HOUSE_OBJ", singleObj);
                intent.putExtra("isEdit",true);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object response) {
                SAMngExtCurrActMngClubHouseAllResponse.Datum singleObj=(SAMngExtCurrActMngClubHouseAllResponse.Datum) response;

                showDeleteDialog(singleObj);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog(SAMngExtCurrActMngClubHouseAllResponse.Datum singleObj) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SAMngExtCurrActMngClubHouseAllActivity.this);
        // The prompt text comes from getClubName, with " Club" appended.
        builder.setMessage("Are you sure you want to delete " + singleObj.getClubName() + " Club")
                .setCancelable(true)
                .setPositiveButton("DELETE",
                        new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog,
                                                @SuppressWarnings("unused") final int id) {
                                // The confirmation dialog closes before the request starts, so
                                // only the progress dialog is visible while the delete runs.
                                dialog.cancel();

                                try {
                                    JSONObject inputObject = new JSONObject();
                                    inputObject.put("FunctionName", "DeleteClubHouseInSchoolAdmin");

                                    // Only the entry id is sent for a delete; the school code is
                                    // not part of this request.
                                    inputObject.put("id", singleObj.getId());

                                    callWebServiceForDeleteClub(inputObject);
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                }

                            }
                        })
                .setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void callWebServiceForDeleteClub(JSONObject inputObject) {
        try {
            ProgressDialog mProgressDialog =
                    ProgressDialog.show(mContext, "", getString(R.string.loading),
                            true);

            // Built from the same request queue and endpoint interface as the list load, with the
            // map converted the same way.
            Call<SAMngExtCurrActMngClubHouseDeleteResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngExtCurrActActivityMngClubHouseDeleteRequest(new ConvertJsonToMap().jsonToMap(inputObject));
            call.enqueue(new Callback<SAMngExtCurrActMngClubHouseDeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngExtCurrActMngClubHouseDeleteResponse> call, Response<SAMngExtCurrActMngClubHouseDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAMngExtCurrActMngClubHouseDeleteResponse resObject = response.body();

                        if (resObject != null) {
                            // Success is detected by a case-insensitive match against the fixed
                            // success text. Any other text is still shown as a toast, but the list
                            // is not reloaded.
                            if (resObject.getData().equalsIgnoreCase("Club House Deleted Successfully")) {
                                CommonUtils.showToast(mContext, resObject.getData());
                                // Reloading fetches the list again and builds a new adapter, so
                                // the deleted entry disappears. If nothing is left, the no-record
                                // panel shows instead.
                                callWebService();
                            }else{
                                CommonUtils.showToast(mContext, resObject.getData());
                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<SAMngExtCurrActMngClubHouseDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // As with the list load, a failed delete is only logged and the list stays
                    // unchanged.
                    t.printStackTrace();
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Exactly one of the two views is visible after each call: true shows the no-record panel and
     * false shows the list.
     */
    private void showAndHideViews(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
