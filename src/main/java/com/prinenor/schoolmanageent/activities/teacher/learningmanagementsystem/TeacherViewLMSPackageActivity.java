/*
 * Lists the LMS packages of the logged-in staff member, fetched from the server every time the
 * screen resumes. A non-empty reply replaces the stored list and sets a new adapter on the
 * RecyclerView, and an empty one shows the no-record view. The adapter gets three callbacks, but
 * each one only casts the item it receives and does nothing else, so item events reported by the
 * adapter have no effect on this screen. The back icon simply finishes the activity.
 */
package com.prinenor.schoolmanageent.activities.teacher.learningmanagementsystem;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSViewPackageListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSViewPackageListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherViewLMSPackageActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Holds the most recent non-empty package list and is passed to each new adapter. An empty
     * reply hides the list but keeps this reference.
     */
    private List<TeacherLMSViewPackageListResponse.Datum> lmsPackageDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_lms_package);
        initView();
        // initView must run first, because addEventListeners sets the listener on the imgBack view
        // that initView looks up.
        addEventListeners();
    }

    // Override function for set new font with custom font family
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        // Must be set before onResume's request, which reads preferences and shows the loading
        // dialog through mContext. The lifecycle ensures this.
        mContext = TeacherViewLMSPackageActivity.this;

        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so coming back from another screen reloads the packages
        // from the server.
        callWebServiceForGetLMSPackageList();
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    // Override function for handling click events of buttons
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    //region WEB SERVICES CALL FOR GET LMS PACKAGE LIST
    private void callWebServiceForGetLMSPackageList() {
        try {
            JSONObject json_request = new JSONObject();
            json_request.put("FunctionName", "LMS_STAFF_LIST");
            // The list is limited only by the stored user id. No school code is sent with this
            // request.
            json_request.put("staff_id", SchoolManagementPreferences.getUserId(mContext));

            // The user cannot cancel this loading dialog, so both the response and the failure
            // callbacks dismiss it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherLMSViewPackageListRequest(new ConvertJsonToMap().jsonToMap(json_request))
                    .enqueue(new Callback<TeacherLMSViewPackageListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherLMSViewPackageListResponse> call, Response<TeacherLMSViewPackageListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A reply that is not 200, or that has no body, leaves the views
                            // unchanged and shows no message.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherLMSViewPackageListResponse viewPackageListResponse = response.body();
                                if (viewPackageListResponse != null) {
                                    // A null or empty data list shows the no-record view.
                                    // Otherwise the list is stored and the adapter is rebuilt.
                                    if (viewPackageListResponse.getData() != null && viewPackageListResponse.getData().size() > 0) {
                                        showAndHideViews(false);
                                        lmsPackageDataList = viewPackageListResponse.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherLMSViewPackageListResponse> call, Throwable throwable) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // Failures are only logged, and the previous list or empty view stays
                            // on screen.
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every successful fetch. Each of the three listeners casts its
        // object to Datum and ignores the result.
        TeacherLMSViewPackageListAdapter teacherLMSViewPackageListAdapter = new TeacherLMSViewPackageListAdapter(mContext, lmsPackageDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherLMSViewPackageListResponse.Datum singleObj = (TeacherLMSViewPackageListResponse.Datum) object;
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherLMSViewPackageListResponse.Datum singleObj = (TeacherLMSViewPackageListResponse.Datum) object;
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherLMSViewPackageListResponse.Datum singleObj = (TeacherLMSViewPackageListResponse.Datum) object;
            }
        });
        recyclerView.setAdapter(teacherLMSViewPackageListAdapter);
    }

    /**
     * Keeps exactly one of the list and the no-record view visible. true shows the empty state,
     * and false shows the list.
     */
    private void showAndHideViews(boolean isNoData) {
        if (isNoData) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
