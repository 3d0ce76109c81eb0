/*
 * Lists the student queries for the signed-in teacher and opens one in TeacherViewQueryActivity
 * when it is tapped. Every onResume sends a request with the teacher id and school code kept in
 * SchoolManagementPreferences, so the list reloads after the user returns from the detail screen.
 * A non-empty result gets a new adapter and shows the list, while an empty or null list shows the
 * no-record panel instead. The tapped entry travels as a serializable extra under the detail
 * screen's key.
 */
package com.prinenor.schoolmanageent.activities.teacher.managestudentquery;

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
import com.prinenor.schoolmanageent.adapters.teacher.queryanddoubt.TeacherQueryAndDoubtListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.queryanddoubt.TeacherQueryAndDoubtListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherViewQueryAndDoubtActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    private Context mContext;
    /**
     * Holds the latest non-empty result. It is set just before showDataIntoUI, which hands it to a
     * new adapter.
     */
    private List<TeacherQueryAndDoubtListResponse.Datum> queryAndDoubtListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_query_and_doubt_activity);
        initView();
        addEventListeners();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list each time the screen returns to
        // the front, for example after the detail screen finishes following a reply. The first
        // start also fetches once, since onResume follows onCreate.
        callWebServiceForGetQueryAndDoubtList();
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
            default:
                break;
        }
    }

    private void callWebServiceForGetQueryAndDoubtList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The FunctionName value selects the list operation, and the teacher and school values
            // scope the result on the server side.
            jsonObject.put("FunctionName", "GetStudentQueryAndDoubtList");
            jsonObject.put("TeacherId", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherQueryAndDoubtListRequest(new ConvertJsonToMap(). jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherQueryAndDoubtListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherQueryAndDoubtListResponse> call,
                                               Response<TeacherQueryAndDoubtListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only HTTP 200 with a body updates the views. Any other code, or
                            // onFailure, keeps the previous list and visibility and shows no
                            // message.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherQueryAndDoubtListResponse responseObj = response.body();
                                if (responseObj != null) {
                                    // Null data and a zero-size list both count as empty; for
                                    // example, a body whose data is [] shows the no-record panel.
                                    if (responseObj.getData() != null && (responseObj.getData().size() > 0)) {
                                        showAndHideViews(false);
                                        queryAndDoubtListData = responseObj.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherQueryAndDoubtListResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A fresh adapter is built on each fetch. Both listener callbacks open the same detail
        // screen, and each receives the tapped Datum as an Object and casts it back.
        TeacherQueryAndDoubtListAdapter mAdapter = new TeacherQueryAndDoubtListAdapter(mContext, queryAndDoubtListData,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object data) {
                        TeacherQueryAndDoubtListResponse.Datum singleObj = (TeacherQueryAndDoubtListResponse.Datum) data;
                        Intent intent = new Intent(mContext, TeacherViewQueryActivity.class);
                        intent.putExtra(TeacherViewQueryActivity.QUERY_DATA_KEY, singleObj);
                        startActivity(intent);
                    }
                }, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                TeacherQueryAndDoubtListResponse.Datum singleObj = (TeacherQueryAndDoubtListResponse.Datum) data;
                Intent intent = new Intent(mContext, TeacherViewQueryActivity.class);
                intent.putExtra(TeacherViewQueryActivity.QUERY_DATA_KEY, singleObj);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * true means empty: it hides the list and shows the no-record panel, and false does the
     * opposite.
     */
    private void showAndHideViews(boolean flag) {
        if (flag) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
