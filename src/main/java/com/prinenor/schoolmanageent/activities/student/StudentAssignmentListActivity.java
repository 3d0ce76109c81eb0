/*
 * Lists the logged-in student's assignments and opens the detail screen for the one tapped.
 * onCreate binds the views and then posts a list request with the stored user id. A non-empty
 * result is stored, the list is shown and bound to an adapter, and the adapter's callback starts
 * StudentAssignmentDetailsActivity with the tapped entry and the flag "yes". An empty result shows
 * the no-record view instead. Failures and non-200 codes only close the progress dialog.
 */
package com.prinenor.schoolmanageent.activities.student;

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
import com.prinenor.schoolmanageent.adapters.student.StudentAssignmentAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAssignmentListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAssignmentListActivity extends AppCompatActivity {

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Replaced on each successful load; showDataIntoUI hands this exact list to the adapter.
     */
    private List<StudentAssignmentListResponse.Datum> assignmentDataList;
    private Context mContext;

    /**
     * initView runs before the request, because the response callback touches the views and the
     * request reads mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_assignment_list);
        initView();
        addEventListeners();
        callWebServiceForGetAssignmentList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentAssignmentListActivity.this;
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void callWebServiceForGetAssignmentList() {
        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "GetStudentAssignmentList");
            object.put("student_id", SchoolManagementPreferences.getUserId(mContext));

            // The indeterminate progress dialog is dismissed in both callbacks, so every enqueued
            // call ends with it closed.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentAssignmentListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).studentAssignmentListRequest(new ConvertJsonToMap().jsonToMap(object));
            call.enqueue(new Callback<StudentAssignmentListResponse>() {
                @Override
                public void onResponse(Call<StudentAssignmentListResponse> call, Response<StudentAssignmentListResponse> response) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                    // On a non-200 code neither view's visibility is changed, so both keep their
                    // layout defaults.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            StudentAssignmentListResponse mDataObj = response.body();
                            if (mDataObj != null) {
                                // A null or empty data list shows the empty view.
                                if (mDataObj.getData() != null && !mDataObj.getData().isEmpty()) {
                                    assignmentDataList = mDataObj.getData();
                                    showAndHideViews(false);
                                    showDataIntoUI();

                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentAssignmentListResponse> call, Throwable t) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing())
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
     * true means the empty state: the list is hidden and the no-record layout is shown. false
     * means the reverse.
     */
    private void showAndHideViews(boolean status) {
        if (status) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    private void showDataIntoUI() {
        // A new adapter is created on each load, so the list always reflects the latest response.
        StudentAssignmentAdapter adapter = new StudentAssignmentAdapter(mContext, assignmentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                StudentAssignmentListResponse.Datum datum = (StudentAssignmentListResponse.Datum) obj;
                Intent intent = new Intent(mContext, StudentAssignmentDetailsActivity.class);
                // The tapped Datum travels as a Serializable extra; the detail screen casts it
                // back and uses its id for its own request.
                intent.putExtra(StudentAssignmentDetailsActivity.ASSIGNMENT_DETAIL_DATA_KEY, datum);
                // "yes" is the only value that lets the detail screen's status label open the
                // chooser for an "Open" assignment.
                intent.putExtra(StudentAssignmentDetailsActivity.ASSIGNMENT_STATUS_DATA_KEY, "yes");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
