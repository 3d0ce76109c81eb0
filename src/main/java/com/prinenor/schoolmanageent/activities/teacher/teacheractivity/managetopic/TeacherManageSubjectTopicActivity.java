/*
 * Shows the subject topics linked to the logged-in staff member and opens an edit screen when one
 * is tapped. On every resume it posts the stored user id and school code, then either fills the
 * list through a new adapter or shows the no-record panel when the reply has no entries or the
 * call fails. The tapped Datum travels as an intent extra to the update screen. Returning from
 * that screen runs onResume again and so reloads the topics.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managetopic;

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
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic.TeacherActivityManageTopicSubjectListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageSubjectTopicResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeacherManageSubjectTopicActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Replaced by each non-empty load and handed to the adapter; it is null until the first one.
     */
    private List<TeacherActivityManageSubjectTopicResponse.Datum> subjectTopicDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_manage_subject_topic);
        // The views must be looked up before the back listener is attached to imgBack.
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that this activity's inflation passes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list after the update screen closes, as well as
        // on first launch.
        callWebServiceForGetAllSubjectTopicList();
    }

    private void initView() {
        mContext = TeacherManageSubjectTopicActivity.this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back image is the only view wired to this listener.
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebServiceForGetAllSubjectTopicList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike the subjects request, the staff id here goes under the key staff_id; the
            // server selects the query by FunctionName.
            jsonObject.put("FunctionName", "ViewSubjectTopicListStaffLogin");
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // A blocking spinner that both callbacks dismiss before doing anything else.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication schoolManagementApplication = SchoolManagementApplication.getInstance();
            Retrofit retrofit = schoolManagementApplication.getRequestQueue();
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = retrofit.create(SchoolManagementAPIEndPoint.class);
            // The JSON is converted to the map form the endpoint method expects before the call is
            // queued.
            Call<TeacherActivityManageSubjectTopicResponse> topicListCall = schoolManagementAPIEndPoint.teacherActivityManageTopicTopicSubjectListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            topicListCall.enqueue(new Callback<TeacherActivityManageSubjectTopicResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageSubjectTopicResponse> call, Response<TeacherActivityManageSubjectTopicResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Any code other than 200, or an empty body, leaves the screen unchanged,
                    // unlike a failure, which shows the empty panel.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityManageSubjectTopicResponse teacherActivityManageSubjectTopicResponse = response.body();
                        if (teacherActivityManageSubjectTopicResponse != null) {
                            // Null or zero entries show the no-record panel; otherwise the list is
                            // stored and a new adapter is built from it.
                            if (teacherActivityManageSubjectTopicResponse.getData() != null && teacherActivityManageSubjectTopicResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                subjectTopicDataList = teacherActivityManageSubjectTopicResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityManageSubjectTopicResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Failures are logged, the no-record panel is shown and the user is told.
                    t.printStackTrace();
                    showAndHideViews(true);
                    CommonUtils.showToast(mContext, "Unable to load topics. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The adapter takes a single callback, which receives the tapped Datum and opens the
        // update screen for it.
        TeacherActivityManageTopicSubjectListAdapter teacherActivityManageTopicSubjectListAdapter = new TeacherActivityManageTopicSubjectListAdapter(mContext, subjectTopicDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherActivityManageSubjectTopicResponse.Datum datum = (TeacherActivityManageSubjectTopicResponse.Datum) object;
                try {
                    Intent myIntent = new Intent(mContext, TeacherUpdateManageSubjectTopicActivity.class);
                    // Datum must be Serializable or Parcelable for this extra; the update screen
                    // gets it under this key.
                    myIntent.putExtra("PREVIOUS_MANAGE_TOPIC_OBJECT", datum);
                    startActivity(myIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(teacherActivityManageTopicSubjectListAdapter);
    }


    /**
     * Exactly one of the list and the no-record panel is visible after each call.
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
