/*
 * Shows the complaints for the teacher whose user id is stored in preferences, either as a list or
 * as a no-record panel when there are none. Each time the screen comes to the front, onResume
 * sends a GetComplaintsByTeacherList request with that teacher id and the school code. The
 * callback stores the returned rows and builds a new adapter for them. Tapping a row opens
 * TeacherViewComplaintActivity with that row's Datum, and coming back from it fetches the list
 * again.
 */
package com.prinenor.schoolmanageent.activities.teacher.complaints;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherViewComplaintsListResponse;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherComplaintsListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in initView during onCreate, which always runs before onResume sends the first request
     * that reads it.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Rows from the last non-empty response; each reload replaces it rather than adding to it, and
     * it is handed as-is to the adapter.
     */
    private List<TeacherViewComplaintsListResponse.Datum> complaintsDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_complaints_list);

        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that layout inflation passes through its
        // interceptors before setContentView runs.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    private void initView() {
        mContext = TeacherComplaintsListActivity.this;
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * Runs after onCreate and again whenever the screen returns, for example when the detail
     * screen closes, so the list is fetched each time and a new adapter replaces the old one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        callWebServiceForGetAllComplaintsList();
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }


    /**
     * Only imgBack is registered in addEventListeners, so any other view id falls through and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
        }
    }

    /**
     * The request is built as a JSONObject and passed to the endpoint as a map by
     * ConvertJsonToMap. A JSONException from put is logged by the catch below before the loading
     * dialog opens.
     */
    private void callWebServiceForGetAllComplaintsList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetComplaintsByTeacherList");
            jsonObject.put("TeacherId", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // An indeterminate spinner with an empty title; both callbacks close it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherViewComplaintsListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherViewComplaintsListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherViewComplaintsListResponse> call, Response<TeacherViewComplaintsListResponse> response) {
                            // Dismissed before any check, so the dialog closes whatever the
                            // status; a screen destroyed meanwhile (turned) took the dialog's
                            // window with it. A non-200 code or a null body leaves both views
                            // as they were.
                            if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                                mProgressDialog.dismiss();

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherViewComplaintsListResponse teacherViewComplaintsListResponse = response.body();
                                    if (teacherViewComplaintsListResponse != null) {
                                        // A null or empty data list counts as no records. With
                                        // size 0, the list is hidden and relativeNoRecordFound is
                                        // shown, while the previous complaintsDataList stays
                                        // assigned but out of sight.
                                        if (teacherViewComplaintsListResponse.getData() != null && teacherViewComplaintsListResponse.getData().size() > 0) {
                                            showAndHideViews(false);
                                            complaintsDataList = teacherViewComplaintsListResponse.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        // A network or conversion error is logged and shows the same no-record
                        // panel as an empty result.
                        @Override
                        public void onFailure(Call<TeacherViewComplaintsListResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed())
                                mProgressDialog.dismiss();
                            t.printStackTrace();
                            showAndHideViews(true);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter over complaintsDataList after each successful load. The first
     * listener receives the tapped row as an Object, casts it to Datum and passes it under
     * QUERY_DATA_KEY, which the detail screen reads back as a Serializable extra.
     */
    private void showDataIntoUI() {
        TeacherComplaintsListAdapter teacherComplaintsListAdapter = new TeacherComplaintsListAdapter(mContext, complaintsDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherViewComplaintsListResponse.Datum singleObj = (TeacherViewComplaintsListResponse.Datum) object;
                Intent intent = new Intent(mContext, TeacherViewComplaintActivity.class);
                intent.putExtra(TeacherViewComplaintActivity.QUERY_DATA_KEY, singleObj);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherViewComplaintsListResponse.Datum singleObj = (TeacherViewComplaintsListResponse.Datum) object;

            }
        });
        recyclerView.setAdapter(teacherComplaintsListAdapter);
    }

    /**
     * true hides the list and shows the no-record panel, and false does the reverse, so exactly
     * one of the two is visible after each call.
     */
    private void showAndHideViews(boolean isHideRecyclerView) {
        if (isHideRecyclerView) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
