/*
 * Top-level leave screen: fetches the leave types for the stored user id and role, and routes each
 * row either to its list of applications or to the apply form. The UserLeaves request runs in
 * onResume rather than onCreate, so the list reloads every time the user returns from either
 * screen it opens. A non-200 code, a null body, a null or empty list, and a network failure all
 * end with the no-record panel shown. The first adapter listener opens
 * StudentManageMyLeaveListActivity with the row under LEAVE_MAP_ID_KEY. The second opens
 * StudentApplyLeaveActivity with the row as PREVIOUS_DATA.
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
import com.prinenor.schoolmanageent.adapters.student.StudentLeavesTypesAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentManageMyLeavesResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener; onClick tells the source apart by view id.
 */
public class StudentManageMyLeavesActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Set only by a successful, non-empty response and then read by showDataIntoUI to build the
     * adapter.
     */
    private List<StudentManageMyLeavesResponse.Datum> manageMyLeavesDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manage_my_leaves);

        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows a new progress dialog and replaces the adapter, so leaves applied or
        // cancelled on child screens appear on return.
        callWebServiceForGetMyLeaves();
    }

    private void initView() {
        mContext = StudentManageMyLeavesActivity.this;

        imgBack = findViewById(R.id.imgBack);
        recyclerView = findViewById(R.id.recyclerView);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
    }

    private void addEventListeners() {

        // Only the back arrow is registered; any new clickable view also needs its own branch in
        // onClick.
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebServiceForGetMyLeaves() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "UserLeaves");
            jsonObject.put("User_ID", SchoolManagementPreferences.getUserId(mContext));
            // The request carries both the user id and the stored role, so the server can select
            // leave types for that role.
            jsonObject.put("User_UserRoll", SchoolManagementPreferences.getUserRoll(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentManageMyLeavesResponse> call = schoolManagementAPIEndPoint.studentManageMyLeavesRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<StudentManageMyLeavesResponse>() {
                @Override
                public void onResponse(Call<StudentManageMyLeavesResponse> call, Response<StudentManageMyLeavesResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {

                        StudentManageMyLeavesResponse myLeavesResponse = response.body();

                        if (myLeavesResponse != null) {

                            // An empty list shows the no-record view instead of an empty
                            // RecyclerView.
                            if (myLeavesResponse.getData() != null && !myLeavesResponse.getData().isEmpty()) {

                                manageMyLeavesDataList = myLeavesResponse.getData();

                                showAndHideViews(false);
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    } else {
                        // Unlike the inner branches, a non-200 code or a null body also switches
                        // to the no-record panel, so a stale list never stays visible.
                        showAndHideViews(true);
                    }
                }

                @Override
                public void onFailure(final Call<StudentManageMyLeavesResponse> call, final Throwable th) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    th.printStackTrace();
                    // A network failure likewise hides the list, after the error is logged.
                    showAndHideViews(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAndHideViews(boolean isShowRecordNotFound) {
        if (isShowRecordNotFound) {

            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    private void showDataIntoUI() {
        StudentLeavesTypesAdapter studentLeavesTypesAdapter = new StudentLeavesTypesAdapter(mContext, manageMyLeavesDataList, new GenericEventListeners() {

            @Override
            public void callBack(Object obj) {
                StudentManageMyLeavesResponse.Datum singleObj = (StudentManageMyLeavesResponse.Datum) obj;

                Intent i = new Intent(mContext, StudentManageMyLeaveListActivity.class);
                // The target screen reads this extra to build its own request, so the row must be
                // passed under this exact key.
                i.putExtra(StudentManageMyLeaveListActivity.LEAVE_MAP_ID_KEY, singleObj);
                startActivity(i);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {

                StudentManageMyLeavesResponse.Datum singleObj = (StudentManageMyLeavesResponse.Datum) obj;

                Intent i = new Intent(mContext, StudentApplyLeaveActivity.class);
                // The apply screen receives the chosen leave-type row under the literal key
                // PREVIOUS_DATA.
                i.putExtra("PREVIOUS_DATA", singleObj);
                startActivity(i);
            }
        });

        recyclerView.setAdapter(studentLeavesTypesAdapter);
    }
}
