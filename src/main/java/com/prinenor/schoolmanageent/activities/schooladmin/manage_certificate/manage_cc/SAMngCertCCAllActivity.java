/*
 * Shows the school's character certificate requests as a list fetched from the server. onCreate
 * binds the views, wires the back button, then sends one "ManageCCList" request carrying the
 * School_ID from preferences. When the reply holds a non-empty data list, the list is stored and
 * handed to an adapter with two listeners: one opens the details screen for the tapped row, the
 * other opens a PDF viewer for that row's file. An empty reply or a failed call shows the
 * no-record panel instead.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_certificate.manage_cc;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_certificate.manage_cc.SAMngCertCCAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_certificate.manage_cc.SAMngCertCCListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngCertCCAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;

    // Widgets
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;


    // Other
    private List<SAMngCertCCListResponse.Datum> ccDataList;


    /**
     * Wrapping the base context with ViewPump lets its interceptors see every view inflated later;
     * it has to happen here, before onCreate inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared listing layout must contain every id looked up in initViews, or findViewById
        // returns null and later calls on that view throw.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // callWebService uses mContext, which initViews assigns, so the request must be started
        // after initViews.
        callWebService();
    }


    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Request For Character Certificate");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back image is matched; clicks from any other view fall through with no action.
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
            }
            break;
        }
    }


    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ManageCCList");
            jsonObject.put("School_ID", SchoolManagementPreferences.getSchoolCode(mContext));

            // The indeterminate dialog opens before the call is queued, and both callbacks dismiss
            // it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);


            // The JSON body is flattened into a map because the endpoint method takes a Map of
            // request fields.
            Map<String, Object> mMap = new ConvertJsonToMap().jsonToMap(jsonObject);
            SchoolManagementAPIEndPoint schoolAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            schoolAPIEndPoint.schoolAdminMngCertCCAllRequest(mMap)
                    .enqueue(new Callback<SAMngCertCCListResponse>() {
                        @Override
                        public void onResponse(Call<SAMngCertCCListResponse> call, Response<SAMngCertCCListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only HTTP 200 is handled; any other code dismisses the dialog but
                            // leaves both views as they were.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngCertCCListResponse mGetResponse = response.body();
                                    if (mGetResponse != null) {
                                        // A null or empty data list counts as "no records", so the
                                        // panel is shown rather than an empty list.
                                        if (mGetResponse.getData() != null && mGetResponse.getData().size() > 0) {
                                            showAndHideViews(false);
                                            // ccDataList is set before showDataIntoUI because the
                                            // adapter is built from this field.
                                            ccDataList = mGetResponse.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngCertCCListResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                            showAndHideViews(true);
                            // On failure the no-record panel is shown along with a toast, so the
                            // screen is never left blank.
                            CommonUtils.showToast(mContext, "Unable to load the list. Please try again.");
                        }
                    });
        } catch (Exception e) {
            // Catches the JSONException that JSONObject.put declares; when it is thrown, no dialog
            // is shown and no request is sent.
            e.printStackTrace();
        }
    }


    /**
     * Each call builds a new adapter from ccDataList and replaces the one on the RecyclerView.
     */
    private void showDataIntoUI() {
        final GenericEventListeners mListener = new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
                // The adapter is expected to pass the row's Datum; any other object would throw
                // ClassCastException here.
                SAMngCertCCListResponse.Datum mDatum = (SAMngCertCCListResponse.Datum) mObject;
                Intent intent = new Intent(mContext, SAMngCertCCDetailsActivity.class);
                intent.putExtra(SAMngCertCCDetailsActivity.PREVIOUS_CC_OBJECT, mDatum);
                // The row is passed whole under the details screen's key, which that screen reads
                // back as a serializable extra.
                startActivity(intent);
            }
        };

        final GenericEventListeners mCCDownloadListener = new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
                SAMngCertCCListResponse.Datum mDatum = (SAMngCertCCListResponse.Datum) mObject;
                try {
                    String strDownloadUrl = "https://school.portal.example/upload/char_certifcate/";
                    Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                    // The viewer gets the fixed upload base path with the row's file name appended
                    // directly; for a file name "a.pdf" the extra ends in "/a.pdf".
                    intent.putExtra("PDF_INTENT_DATA_KEY", strDownloadUrl + mDatum.getFileName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        SAMngCertCCAllAdapter mAdapter = new SAMngCertCCAllAdapter(mContext, ccDataList, mListener, mCCDownloadListener);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Exactly one of the list and the no-record panel is visible after each call: true shows the
     * panel, false shows the list.
     */
    private void showAndHideViews(boolean isNoRecordFound) {
        if (isNoRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
