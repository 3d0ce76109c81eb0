/*
 * Lists experience-certificate requests for the school code kept in preferences, and lets the
 * admin approve one. onCreate binds the views, wires the back button and sends the list request. A
 * 200 reply with a non-empty list is stored in ecDataList and handed to a new adapter; a null or
 * empty list shows the no-record panel instead. The adapter's first callback opens a confirmation
 * dialog whose APPROVE button posts the item's request id, and when the server returns its fixed
 * success text the list request is sent again. The adapter's second callback opens the PDF viewer
 * with the item's button-name value.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_ec;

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
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_certificate.manage_ec.SAMngCertECAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_ec.SAMngCertECApproveResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_ec.SAMngCertECListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngCertECAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    /**
     * Replaced as a whole on each non-empty list reply. The adapter is built from this list, so it
     * must be set before showDataIntoUI runs.
     */
    private List<SAMngCertECListResponse.Datum> ecDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared listing layout must contain txtToolbarTitle, imgBack, relativeNoRecordFound
        // and recyclerView, because initViews looks up all four by id.
        setContentView(R.layout.activity_common_listing);
        // Must run before callWebService, because it sets mContext, which the request uses to read
        // the school code and to show the progress dialog.
        initViews();
        addEventListeners();
        /* Function calling for Webservice. */
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that inflated views pass through the
        // interceptors registered with that library.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Request For EC");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    /**
     * Builds the request as a JSON object and converts it to a map for the Retrofit endpoint.
     * FunctionName picks the server operation and fld_school_id limits it to the stored school. It
     * is called from onCreate, and again after a successful approval to reload the list.
     */
    private void callWebService() {
        try {
            /* Create a json obj and param. */
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ManageExperienceCertificate");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Shown before the call is enqueued and dismissed in both onResponse and onFailure, so
            // every reply or failure clears it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            /* Send a Retrofit request to the server. */
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngCertECAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAMngCertECListResponse>() {
                // Only HTTP 200 with a body changes the screen. Any other status just dismisses
                // the dialog, and the list or panel keeps its previous visibility.
                @Override
                public void onResponse(Call<SAMngCertECListResponse> call, Response<SAMngCertECListResponse> response) {

                    /* If progressDialog is showing then dismiss it. */
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    /* Check response come from server or not. */
                    if (response.code() == 200 && response.body() != null) {

                        /* All response comes from the server. */
                        final SAMngCertECListResponse responseOfWS = response.body();
                        if (responseOfWS != null) {
                            // A null list or one of size 0 switches to the no-record panel rather
                            // than binding an empty adapter.
                            if (responseOfWS.getData() != null && responseOfWS.getData().size() > 0) {
                                /* Function calling for show and hide view. */
                                showAndHideViews(false);
                                // Assigned only after the views are toggled, but before
                                // showDataIntoUI, which reads this field to build the adapter.
                                ecDataList = responseOfWS.getData();
                                /* Show data into UI. */
                                showDataIntoUI();
                            } else {
                                /* Function calling for show and hide view. */
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                // A network or conversion failure only dismisses the dialog and logs the error.
                // Neither the list nor the panel is toggled.
                @Override
                public void onFailure(Call<SAMngCertECListResponse> call, Throwable t) {
                    /* If progressDialog is showing then dismiss it. */
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // A JSONException from put, or any error while building the call, is logged, and no
            // request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter on every call and replaces the old one, so a reload after approval
     * rebinds the whole refreshed list. The first listener handles approval and the second opens
     * the PDF.
     */
    private void showDataIntoUI() {
        final SAMngCertECAllAdapter adapter = new SAMngCertECAllAdapter(mContext, ecDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The adapter hands items back as Object, and the cast expects each one to be a
                // SAMngCertECListResponse.Datum.
                final SAMngCertECListResponse.Datum singleObj = (SAMngCertECListResponse.Datum) object;
                try {
                    showApproveDialog(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                final SAMngCertECListResponse.Datum singleObj = (SAMngCertECListResponse.Datum) object;
                try {
                    Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                    // The button-name value is passed under PDF_INTENT_DATA_KEY, the same key the
                    // transfer-certificate list uses for its built file URL.
                    intent.putExtra("PDF_INTENT_DATA_KEY", singleObj.getButtonName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The message names the staff member. Because setCancelable is true, tapping back or outside
     * the dialog closes it without sending any request.
     */
    private void showApproveDialog(SAMngCertECListResponse.Datum singleObj) {
        /* Alert Dialog Begin. */
        AlertDialog.Builder builder = new AlertDialog.Builder(SAMngCertECAllActivity.this);
        builder.setMessage("Are you sure you want to Approve " + singleObj.getFldStaffName() + " Experience Certificate").setCancelable(true).setPositiveButton("APPROVE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                /* Approved Button Click Code. */
                dialog.cancel();
                try {
                    /* Create a json obj and param. */
                    JSONObject jsonObject = new JSONObject();
                    // The approval request carries only the function name and the tapped item's
                    // request id, with no school code.
                    jsonObject.put("FunctionName", "ApproveExperienceCertificateRequest");
                    jsonObject.put("request_id", singleObj.getRequestId());
                    /* Function calling for Webservice. */
                    callWebServiceForApproveEC(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the prepared approval JSON and shows the server's returned text as a toast, whether or
     * not the approval succeeded.
     */
    private void callWebServiceForApproveEC(JSONObject jsonObject) {
        try {
            // Like the list request, this dialog is dismissed in both callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            /* Send a Retrofit request to the server. */
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngCertECApproveRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAMngCertECApproveResponse>() {
                @Override
                public void onResponse(Call<SAMngCertECApproveResponse> call, Response<SAMngCertECApproveResponse> response) {
                    /* If progressDialog is showing then dismiss it. */
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    /* Check response come from server or not. */
                    if (response.code() == 200 && response.body() != null) {
                        /* All response comes from the server. */
                        final SAMngCertECApproveResponse responseOfWS = response.body();
                        if (responseOfWS != null) {
                            // Success is detected by comparing the returned text, ignoring case,
                            // with a fixed message. Only then is callWebService run to reload the
                            // list; any other text is only shown as a toast.
                            if (responseOfWS.getData().equalsIgnoreCase("Request Approved Successfully.")) {
                                CommonUtils.showToast(mContext, responseOfWS.getData());
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, responseOfWS.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngCertECApproveResponse> call, Throwable t) {
                    /* If progressDialog is showing then dismiss it. */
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
     * Keeps the list and the no-record panel mutually exclusive: true shows only the panel and
     * false shows only the list.
     */
    private void showAndHideViews(boolean isNoRecord) {
        if (isNoRecord) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
