/*
 * Lists transfer-certificate requests for the school code kept in preferences, and opens either a
 * details screen or a PDF for a chosen item. onCreate binds the views, wires the back button and
 * sends the list request. A 200 reply with a non-empty list fills tcDataList and a new adapter. An
 * empty list, or a network failure, shows the no-record panel, and a failure also shows a toast.
 * The adapter's first callback passes the tapped item to SAMngCertTCDetailsActivity under its
 * PREVIOUS_TC_OBJECT key; the second builds a file URL from the item's file name and opens it in
 * the PDF viewer.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_tc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_certificate.manage_tc.SAMngCertTCAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_tc.SAMngCertTCListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngCertTCAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    /**
     * Set only from a non-empty list reply, and read by showDataIntoUI to build the adapter.
     */
    private List<SAMngCertTCListResponse.Datum> tcDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        // Must run before callWebService, because it sets mContext, which the request uses for the
        // school code and the dialog.
        initViews();
        addEventListeners();
        /* Function calling for Webservice. */
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that inflated views pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Parent Request Transfer Certificate");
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
     * Sends the list request as a map converted from JSON. Here the school key is School_ID,
     * whereas the experience-certificate list uses fld_school_id, so each request keeps its own
     * parameter names.
     */
    private void callWebService() {
        try {
            /* Create a json obj and param. */
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ManageTCList");
            jsonObject.put("School_ID", SchoolManagementPreferences.getSchoolCode(mContext));
            // Shown before the call is enqueued and dismissed in both callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            /* Send a Retrofit request to the server. */
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngCertTCAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAMngCertTCListResponse>() {
                // Only HTTP 200 with a body updates the screen. Any other status just dismisses
                // the dialog and leaves the views unchanged.
                @Override
                public void onResponse(Call<SAMngCertTCListResponse> call, Response<SAMngCertTCListResponse> response) {

                    /* If progressDialog is showing then dismiss it. */
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    /* Check response come from server or not. */
                    if (response.code() == 200 && response.body() != null) {

                        /* All response comes from the server. */
                        final SAMngCertTCListResponse responseOfWS = response.body();
                        if (responseOfWS != null) {
                            // A null list or one of size 0 shows the no-record panel instead of an
                            // empty adapter.
                            if (responseOfWS.getData() != null && responseOfWS.getData().size() > 0) {
                                /* Function calling for show and hide view. */
                                showAndHideViews(false);
                                tcDataList = responseOfWS.getData();
                                /* Show data into UI. */
                                showDataIntoUI();
                            } else {
                                /* Function calling for show and hide view. */
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                // After dismissing the dialog, a failure hides the list, shows the no-record panel
                // and tells the user with a toast.
                @Override
                public void onFailure(Call<SAMngCertTCListResponse> call, Throwable t) {
                    /* If progressDialog is showing then dismiss it. */
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    showAndHideViews(true);
                    CommonUtils.showToast(mContext, "Unable to load the list. Please try again.");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter on each successful load. The first listener opens the details screen
     * and the second opens the PDF.
     */
    private void showDataIntoUI() {
        final SAMngCertTCAllAdapter adapter = new SAMngCertTCAllAdapter(mContext, tcDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The adapter hands items back as Object, and the cast expects a
                // SAMngCertTCListResponse.Datum.
                final SAMngCertTCListResponse.Datum singleObj = (SAMngCertTCListResponse.Datum) object;
                final Intent intent = new Intent(mContext, SAMngCertTCDetailsActivity.class);
                // The item is put as a Serializable extra under the key that the details screen
                // reads back in its initView.
                intent.putExtra(SAMngCertTCDetailsActivity.PREVIOUS_TC_OBJECT, singleObj);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                final SAMngCertTCListResponse.Datum singleObj = (SAMngCertTCListResponse.Datum) object;
                try {
                    // The file name is appended to a fixed upload folder with no encoding, so a
                    // name containing spaces or slashes passes through unchanged.
                    final String url = "https://portal.example/upload/transfer_certificate/" + singleObj.getFileName();
                    /* Show Pdf to activity */
                    Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                    intent.putExtra("PDF_INTENT_DATA_KEY", url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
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
