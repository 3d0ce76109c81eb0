/*
 * Shows the signed-in teacher's experience-certificate requests in a list fetched from the server.
 * Every onResume posts the staff id and school id. The callback then either puts the returned
 * items into the RecyclerView through a new adapter or swaps in the no-record layout. Tapping a
 * row opens that item's PDF in StudentNewPDFViewActivity, or shows a toast when the item has none.
 * The views and mContext are set in onCreate before onResume starts the fetch, and the callback
 * writes to those views.
 */
package com.prinenor.schoolmanageent.activities.teacher.certificate;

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
import com.prinenor.schoolmanageent.adapters.teacher.certificate.TeacherCertificateListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.certificate.TeacherExperienceCertificateListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class TeacherExperienceCertificateListActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    private Context mContext;
    /**
     * Replaced, not merged, by each successful non-empty response. If a later fetch fails or comes
     * back empty, it keeps the last list.
     */
    private List<TeacherExperienceCertificateListResponse.Datum> certificateDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_certificate_list);
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors act on the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        // Set before any network call, because the progress dialog, the preferences lookups and
        // the adapter all take this context.
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // to the front. Each load shows its own progress dialog.
        callWebServiceForGetAllCertificateList();
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    /**
     * Builds a JSON body of FunctionName, staff id and school id, turns it into a map with
     * ConvertJsonToMap, and sends it asynchronously to the list endpoint.
     */
    private void callWebServiceForGetAllCertificateList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName","ShowTeacherExpCetificateRequestList");
            jsonObject.put("fld_staff_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The dialog is local and indeterminate, and both callbacks below dismiss it. Nothing
            // else closes it, because it is not kept in a field.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherExperienceCertificateListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherExperienceCertificateListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherExperienceCertificateListResponse> call,
                                               retrofit2.Response<TeacherExperienceCertificateListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // The UI changes only for HTTP 200 with a body. Any other code, or a
                            // null body, leaves whatever was shown before.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherExperienceCertificateListResponse mResponse = response.body();
                                    if (mResponse != null) {
                                        // A null list or a size of 0 goes to the else branch. For
                                        // example, a response with 3 items shows the RecyclerView,
                                        // while one with 0 items shows only the no-record layout.
                                        if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                            showAndHideViews(false);
                                            certificateDataList = mResponse.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherExperienceCertificateListResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Failure is only logged, so the previous list or empty state stays on
                            // screen with no message.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            // Catches JSONException from put and any setup error; the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * Sets a fresh adapter over certificateDataList on every successful load. The adapter hands
     * the tapped row back as an Object through GenericEventListeners.callBack.
     */
    private void showDataIntoUI() {
        TeacherCertificateListAdapter mAdapter = new TeacherCertificateListAdapter(mContext,
                certificateDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The cast assumes the adapter passes back a
                // TeacherExperienceCertificateListResponse.Datum.
                TeacherExperienceCertificateListResponse.Datum mObject = (TeacherExperienceCertificateListResponse.Datum) object;
                try {
                    // TextUtils.isEmpty is true for both null and "", so either case gives the
                    // "Certificate not found." toast instead of opening the viewer.
                    if (!TextUtils.isEmpty(mObject.getPDF())) {
                        Intent mIntent = new Intent(mContext, StudentNewPDFViewActivity.class);
                        mIntent.putExtra("PDF_INTENT_DATA_KEY", mObject.getPDF());
                        startActivity(mIntent);
                    } else {
                        CommonUtils.showToast(mContext, "Certificate not found.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Keeps the two views exclusive: true shows only the no-record layout, false shows only the
     * list.
     */
    private void showAndHideViews(boolean noRecordFound) {
        if (noRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
