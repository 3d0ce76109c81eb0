/*
 * Shows a list of attendance records for a request that the calling screen has already built and
 * passed in as a JSON string extra. onCreate binds the views, wires the back button, and sends the
 * request, in that order. The enqueued Retrofit callback dismisses the progress dialog and then
 * either fills the RecyclerView through the adapter or shows the no-record panel.
 * attendanceDataList is assigned only inside a non-empty response, just before showDataIntoUI
 * reads it.
 */
package com.prinenor.schoolmanageent.activities.teacher.studentattendance;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.studentattendance.TeacherViewAttendanceListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.studentattendance.TeacherViewAttendanceListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherViewAttendanceListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller stores the request as a JSON object string.
     */
    public static final String PREVIOUS_JSON_STRING = "PREVIOUS_JSON_STRING";
    private String jsonString;
    private Context mContext;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Holds the rows of the last non-empty response; showDataIntoUI reads it, so it must be
     * assigned first.
     */
    private List<TeacherViewAttendanceListResponse.Datum> attendanceDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_student_attendance_list);
        // Must run first: addEventListeners needs imgBack and the request needs jsonString.
        initView();
        addEventListeners();
        callWebServiceForGetAllTodayAttendanceList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // If this string is malformed, the JSONObject constructor in
        // callWebServiceForGetAllTodayAttendanceList throws, the catch there logs it, and no
        // request is sent.
        jsonString = getIntent().getStringExtra(PREVIOUS_JSON_STRING);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            finish();
        }
    }

    private void callWebServiceForGetAllTodayAttendanceList() {
        try {
            // The request body is passed in ready-made by the calling screen
            JSONObject jsonObject = new JSONObject(jsonString);
            // Created only after parsing succeeds, so a parse failure never leaves a dialog on
            // screen; the true argument makes it indeterminate.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The parsed object is converted to a map for the endpoint method, and enqueue sends
            // it asynchronously; Retrofit on Android delivers the callbacks on the main thread, so
            // the views can be touched there.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherViewAttendanceListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherViewAttendanceListResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TeacherViewAttendanceListResponse> call, @NonNull Response<TeacherViewAttendanceListResponse> response) {
                            // Dismissed before any branch, so every response path clears the
                            // dialog.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only HTTP 200 with a body is handled; any other code leaves both
                            // views as the layout defines them.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherViewAttendanceListResponse mTeacherViewAttendanceListResponse = response.body();
                                if (mTeacherViewAttendanceListResponse != null) {
                                    // For example, 3 rows make the list visible and bind them; a
                                    // null or zero-length list shows the no-record panel instead.
                                    if (mTeacherViewAttendanceListResponse.getData() != null && mTeacherViewAttendanceListResponse.getData().size() > 0) {
                                        showAndHideViews(false);
                                        attendanceDataList = mTeacherViewAttendanceListResponse.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherViewAttendanceListResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Network or parse failures are only logged; the views stay unchanged.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built over the current list each time this runs.
        TeacherViewAttendanceListAdapter mAdapter = new TeacherViewAttendanceListAdapter(mContext, attendanceDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherViewAttendanceListResponse.Datum obj = (TeacherViewAttendanceListResponse.Datum) object;
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Makes exactly one of the list and the no-record panel visible.
     */
    private void showAndHideViews(boolean isDataEmpty) {
        if (isDataEmpty) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
