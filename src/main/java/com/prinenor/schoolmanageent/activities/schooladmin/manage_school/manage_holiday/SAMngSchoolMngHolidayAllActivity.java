/*
 * Lists a school's holidays for the school admin and lets each one be edited or deleted. onCreate
 * binds the views of the shared listing layout, wires the back button and posts a
 * "ViewHolidaySchoolAdmin" request keyed by the stored school code. A non-empty result is stored
 * and handed to a new adapter; an empty or null list shows the no-record panel instead. The
 * adapter gets two callbacks: one opens SAMngSchoolMngHolidayAddActivity in edit mode, the other
 * confirms and posts a delete request. A delete reply carrying the success text refreshes the list
 * by fetching it again rather than by removing the row locally.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_holiday;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_holiday.SAMngSchoolMngHolidayDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngSchoolMngHolidayAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Holds the last non-empty list from the server; it is replaced on each successful non-empty
     * fetch and keeps its old value when a fetch returns no rows or fails.
     */
    private List<SAMngSchoolMngHolidayAllResponse.Datum> holidayDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // The order matters: initViews must run first, because addEventListeners uses imgBack and
        // callWebService uses mContext.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAMngSchoolMngHolidayAllActivity.this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("View Holiday");

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Only the back button is registered with this listener, so any other id is ignored.
        int id = view.getId();
        if (id == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewHolidaySchoolAdmin");
            // The school id comes from the stored preferences under the key "fld_school_id", which
            // is the name this request sends it under.
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate loading dialog; both the response and the failure callbacks dismiss
            // it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // ConvertJsonToMap flattens the JSON object into a map for the Retrofit endpoint;
            // enqueue runs the call asynchronously, and on Android Retrofit delivers the callbacks
            // on the main thread, so views can be touched there.
            Call<SAMngSchoolMngHolidayAllResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngSchoolMngHolidayAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngSchoolMngHolidayAllResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngHolidayAllResponse> call, Response<SAMngSchoolMngHolidayAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 with a body changes the views; any other code just dismisses
                    // the dialog and leaves the screen as it was.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngSchoolMngHolidayAllResponse commonResponse = response.body();

                        if (commonResponse != null) {
                            // A null list or one of size 0 goes to the else branch and shows the
                            // no-record panel; for example, three holidays give size 3 and fill
                            // the recycler.
                            if (commonResponse.getData() != null && commonResponse.getData().size() > 0) {
                                showAndHideViews(false);

                                holidayDataList = commonResponse.getData();

                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngHolidayAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed request is only logged, so the previous list or the empty panel
                    // stays on screen.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

        // A new adapter is built on every successful fetch, so the reload after a delete replaces
        // the whole list; both callbacks cast the Object they receive to Datum, so the adapter
        // must pass Datum items.
        SAMngSchoolMngHolidayAllAdapter schoolMngHolidayAllAdapter = new SAMngSchoolMngHolidayAllAdapter(mContext, holidayDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object holidayObject) {
                SAMngSchoolMngHolidayAllResponse.Datum singleObj = (SAMngSchoolMngHolidayAllResponse.Datum) holidayObject;
                Intent in = new Intent(mContext, SAMngSchoolMngHolidayAddActivity.class);
                in.putExtra("isEdit", true);
                // Passing the row as an extra requires Datum to be Serializable or Parcelable,
                // because putExtra has no plain Object overload; the edit screen reads it back
                // under this key along with isEdit.
                in.putExtra("PREVIOUS_HOLIDAY_OBJECT", singleObj);
                startActivity(in);
            }


        }, new GenericEventListeners() {
            @Override
            public void callBack(Object holidayObject) {
                SAMngSchoolMngHolidayAllResponse.Datum singleObj = (SAMngSchoolMngHolidayAllResponse.Datum) holidayObject;
                showDeleteDialog(singleObj);
            }
        });

        recyclerView.setAdapter(schoolMngHolidayAllAdapter);
    }


    /**
     * Asks for confirmation with the holiday's title in the message, for example "Are you sure you
     * want to delete Annual Day Holiday ?", and sends the delete only on the positive button.
     */
    private void showDeleteDialog(SAMngSchoolMngHolidayAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to delete "+singleObj.getHolidayTittle()+" Holiday ?")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The confirmation is closed before the request starts, so only the
                        // loading dialog remains on screen.
                        dialog.cancel();
                        try {
                            JSONObject jsonObjectReq = new JSONObject();
                            jsonObjectReq.put("FunctionName", "deleteHolidaySchoolAdmin");
                            // Only the row's id and the function name are sent; the school id is
                            // not part of the delete request.
                            jsonObjectReq.put("id", singleObj.getId());
                            callWebServiceForDelete(jsonObjectReq);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Posts the delete request and reloads the list when the server reports success.
     */
    private void callWebServiceForDelete(JSONObject jsonObjectReq) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAMngSchoolMngHolidayDeleteResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngSchoolMngHolidayDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObjectReq));
            call.enqueue(new Callback<SAMngSchoolMngHolidayDeleteResponse>() {
                @Override
                public void onResponse(Call<SAMngSchoolMngHolidayDeleteResponse> call, Response<SAMngSchoolMngHolidayDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAMngSchoolMngHolidayDeleteResponse commonResponse = response.body();

                        if (commonResponse != null) {

                            // Success is recognised only by comparing the returned text, ignoring
                            // case, with the exact success message; both branches toast the
                            // server's text, but only this match triggers a reload.
                            if(commonResponse.getData().equalsIgnoreCase("Holiday deleted successfully.")){
                                CommonUtils.showToast(mContext, commonResponse.getData());
                                // Refetches the full list so the deleted holiday disappears and
                                // the no-record panel shows if no holidays remain.
                                callWebService();
                            }else {
                                CommonUtils.showToast(mContext, commonResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngSchoolMngHolidayDeleteResponse> call, Throwable t) {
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
     * Makes exactly one of the two views visible: true shows the no-record panel, false shows the
     * list.
     */
    private void showAndHideViews(boolean isError) {
        if (isError) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }


}
