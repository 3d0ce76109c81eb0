/*
 * Lists a parent's character certificates and opens a chosen certificate's file in the PDF viewer
 * activity. On creation it requests the list for the logged-in parent. A non-empty result is bound
 * to the RecyclerView, and an empty one swaps in the no-record view. Tapping a row passes its file
 * name to StudentNewPDFViewActivity, or shows a toast when the row has none.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.adapters.parents.ParentsCharacterCertificateListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsCharacterCertificateListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsRequestCharacterCertificateActivity extends AppCompatActivity implements View.OnClickListener {
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    private Context mContext;
    private List<ParentsCharacterCertificateListResponse.Datum> certificateDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_request_character_certificate);
        initView();
        addEventListeners();
        // Runs on every creation, so the list is requested again whenever the activity is
        // re-created.
        callWebServiceForGetCharacterCertificate();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * With no connection it shows a toast and returns, so neither the list nor the no-record view
     * is switched. Otherwise FunctionName and the parent code are sent as a map, under a progress
     * dialog that both callbacks close.
     */
    private void callWebServiceForGetCharacterCertificate() {
        // Check Internet Connection
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "CharacterCertificateList");
            jsonObject.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<ParentsCharacterCertificateListResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsCharacterCertificateListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<ParentsCharacterCertificateListResponse>() {
                @Override
                public void onResponse(Call<ParentsCharacterCertificateListResponse> call, Response<ParentsCharacterCertificateListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only HTTP 200 with a body reaches the branch below; other codes and failures
                    // leave both views untouched and show no message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ParentsCharacterCertificateListResponse responseObject = response.body();
                            if (responseObject != null) {
                                if (responseObject.getData() != null && responseObject.getData().size() > 0) {
                                    // Stored in the field first because showDataIntoUI reads the
                                    // field rather than taking the list as an argument.
                                    certificateDataList = responseObject.getData();
                                    showAndHideViews(false);
                                    showDataIntoUI();
                                } else {
                                    // Covers both a null and an empty data list; either one shows
                                    // the no-record view.
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsCharacterCertificateListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter from certificateDataList and replaces any adapter already set; the
     * callback receives the tapped row's Datum.
     */
    private void showDataIntoUI() {
        ParentsCharacterCertificateListAdapter adapter = new ParentsCharacterCertificateListAdapter(mContext, certificateDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                ParentsCharacterCertificateListResponse.Datum datum = (ParentsCharacterCertificateListResponse.Datum) object;
                try {
                    // A non-empty file name is passed unchanged under the PDF_INTENT_DATA_KEY
                    // extra; a null or empty name shows a toast instead of opening the viewer.
                    if( !TextUtils.isEmpty(datum.getFileName()) ) {
                        Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                        intent.putExtra("PDF_INTENT_DATA_KEY", datum.getFileName());
                        startActivity(intent);
                    } else {
                        CommonUtils.showToast(mContext, "Certificate not found");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows exactly one of the list and the no-record view, hiding the other with GONE so it takes
     * no space.
     */
    private void showAndHideViews(boolean isNoRecord) {
        if( isNoRecord ) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
