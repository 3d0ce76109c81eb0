/*
 * Lists the subject topics the server returns for the signed-in school and opens the topic update
 * screen when a school admin taps an item. onCreate binds the views, wires the back button and
 * then posts the list request keyed by the stored school code. A non-empty reply is stored in
 * topicDataList and bound through a new adapter. An empty or null list, or a network failure,
 * shows the no-record panel instead.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_topic;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.teacher_activity.manage_topic.SATeacherActivityManageTopicSubjectListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_topic.SATeacherActMngTopicAllResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SATeacherActMngTopicAllActivity extends AppCompatActivity implements View.OnClickListener{

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Holds the list from the last non-empty reply; each such reply replaces it, and only
     * showDataIntoUI reads it.
     */
    private List<SATeacherActMngTopicAllResponse.Datum> topicDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();

        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens before setContentView inflates the layout, so every view of this screen
        // passes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // The screen reuses the common listing layout, so this fixed title is what tells it apart
        // from other lists.
        txtToolbarTitle.setText("Subject Topic List");
    }


    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other view id is ignored.
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }


    private void callWebService() {
        try {


            JSONObject localJSONObject = new JSONObject();
            // FunctionName picks the server-side operation; the JSON object is flattened to a map
            // by ConvertJsonToMap before it is sent.
            localJSONObject.put("FunctionName", "ViewSubjectTopicListInSchoolAdmin");
            localJSONObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Both callbacks capture this dialog and dismiss it before anything else, so it never
            // outlives the request once a callback runs.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminTeacherActMngTopicAllRequest(
                    new ConvertJsonToMap().jsonToMap(localJSONObject)).enqueue(new Callback<SATeacherActMngTopicAllResponse>() {
                        @Override
                        public void onResponse(Call<SATeacherActMngTopicAllResponse> call, Response<SATeacherActMngTopicAllResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // A non-200 code or a null body changes nothing on screen and shows no
                            // message, unlike onFailure, which shows the no-record panel.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SATeacherActMngTopicAllResponse data = response.body();

                                    if (data != null) {
                                        // A null or zero-size list shows the no-record panel; any
                                        // adapter from an earlier load stays attached but hidden.
                                        if (data.getData() != null && data.getData().size() > 0) {
                                            showAndHideViews(false);
                                            topicDataList = data.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SATeacherActMngTopicAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // On failure the error is logged, the no-record panel is shown and the
                            // user is told that loading failed.
                            t.printStackTrace();
                            showAndHideViews(true);
                            CommonUtils.showToast(mContext, "Unable to load topics. Please try again.");
                        }
                    }
            );

        } catch (Exception e) {
            // JSONObject.put can throw JSONException; it and any error while building the call are
            // only printed.
            e.printStackTrace();
        }
    }


    private void showDataIntoUI() {
        // This adapter takes a single callback, for editing, so topics offer no status toggle
        // here. A new adapter replaces the old one on every successful load.
        SATeacherActivityManageTopicSubjectListAdapter mAdapter = new SATeacherActivityManageTopicSubjectListAdapter(mContext, topicDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object myObject) {

                        SATeacherActMngTopicAllResponse.Datum singleObj = (SATeacherActMngTopicAllResponse.Datum) myObject;

                        Intent mIntent = new Intent(mContext, SATeacherUpdateManageSubjectTopicActivity.class);
                        // This putExtra overload needs Datum to be Serializable or Parcelable; the
                        // tapped topic is passed whole under this key.
                        mIntent.putExtra("PREVIOUS_MANAGE_TOPIC_OBJECT", singleObj);
                        startActivity(mIntent);

                    }
                });
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Exactly one of the two views is visible after each call: true shows the no-record panel, and
     * false shows the list.
     */
    private void showAndHideViews(boolean isViewHide) {
        if (isViewHide) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
