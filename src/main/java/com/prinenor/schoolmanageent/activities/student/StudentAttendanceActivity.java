/*
 * Fetches the signed-in student's attendance list when the screen opens and shows it in a
 * RecyclerView, or a no-record panel when the server returns no data. onCreate binds the views,
 * then the back listener, then sends the request, because the request and its callback use
 * mContext and the views that initView sets. The Retrofit callback stores the returned rows in
 * attendanceDataList, picks which of the two views is visible and then builds a new adapter over
 * that list.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentAttendanceAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAttendanceResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAttendanceActivity extends AppCompatActivity {

    private Context mContext;
    private RecyclerView recyclerView;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Rows from the last successful response; null until the callback assigns it, and read only by
     * showDataIntoUI.
     */
    private List<StudentAttendanceResponse.Datum> attendanceDataList;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_student_attendance);
        initView();
        addEventListeners();
        callWebServiceForGetAllAttendance();
    }

    /**
     * Wraps the base context with ViewPump so every view this screen inflates passes through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    private void initView() {
         mContext = this;
         imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
         relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
         recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    //Student Attendance API...
    private void callWebServiceForGetAllAttendance() {
        // The request is built as JSON with FunctionName, student_id and school_code, then handed
        // to ConvertJsonToMap for the endpoint. Any exception while building or enqueuing is
        // caught here and only printed, so no dialog is shown in that case.
        try {
            final JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("FunctionName", "GetAttendanceList");
            jsonObjectData.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObjectData.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));

            // The four-argument show gives a non-cancelable, indeterminate dialog; each callback
            // closes it before touching the views.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentAttendanceRequest(new ConvertJsonToMap().jsonToMap(jsonObjectData)).enqueue(
                    new Callback<StudentAttendanceResponse>() {
                        @Override
                        public void onResponse(Call<StudentAttendanceResponse> call, Response<StudentAttendanceResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only HTTP 200 with a non-null body changes the views; any other
                            // status or a null body leaves both views as the layout set them.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    StudentAttendanceResponse mResponse = response.body();
                                    if (mResponse != null) {
                                        // Null data selects the no-record panel; an empty but
                                        // non-null list still selects the RecyclerView, which then
                                        // shows no rows.
                                        if (mResponse.getData() != null) {
                                            attendanceDataList = mResponse.getData();
                                            // The field is assigned before showDataIntoUI runs
                                            // because the adapter is built from it.
                                            showAndHideViews(false);
                                            showDataIntoUI();
                                        } else
                                            showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<StudentAttendanceResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A network failure is only logged; the user sees the dialog close and
                            // nothing else.
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Hide Show Views...
    private void showAndHideViews(boolean isVisible) {
        // True shows the no-record panel and hides the list, false the reverse, so exactly one of
        // the two is visible after each call.
        if (isVisible) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    //Show  Data into UI...
    private void showDataIntoUI() {
        // A new adapter replaces any previous one on each call; its callback body is empty, so any
        // object the adapter passes back is ignored.
        StudentAttendanceAdapter mAdapter = new StudentAttendanceAdapter(mContext, attendanceDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {

            }
        });
        recyclerView.setAdapter(mAdapter);
    }
}
