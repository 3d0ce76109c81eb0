/*
 * Lists the logged-in student's timetable. onCreate binds the views, wires the back button, and
 * posts a request with the student id and school code taken from preferences. On a 200 response
 * with non-null data, the list is stored in timeTableDataList and the RecyclerView is shown with a
 * new StudentTimeTableAdapter. Null data shows the no-record panel instead. A failed call only
 * dismisses the loading dialog and logs the error.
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
import com.prinenor.schoolmanageent.adapters.student.StudentTimeTableAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentTimeTableResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentTimeTableActivity extends AppCompatActivity {

    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Assigned from the response just before showDataIntoUI reads it, so showDataIntoUI depends on
     * this assignment happening first.
     */
    private List<StudentTimeTableResponse.Datum> timeTableDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_time_table_list);

        // initView must run first, since the request reads preferences through mContext.
        initView();
        addEventListeners();
        callWebServiceForGetTimeTable();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentTimeTableActivity.this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void callWebServiceForGetTimeTable() {
        try {
            JSONObject requestObject = new JSONObject();
            // The request names the server operation in FunctionName, with the student and school
            // ids as its arguments.
            requestObject.put("FunctionName", "StudentTimeTableOneViewReportInStudentLogin");
            requestObject.put("fld_student_id", SchoolManagementPreferences.getUserId(mContext));
            requestObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate loading dialog that both callbacks dismiss, checking isShowing first.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Map<String, Object> map = new ConvertJsonToMap().jsonToMap(requestObject);
            Call<StudentTimeTableResponse> call = apiInterface.studentTimeTableRequest(map);
            call.enqueue(new Callback<StudentTimeTableResponse>() {
                @Override
                public void onResponse(Call<StudentTimeTableResponse> call, Response<StudentTimeTableResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // For a non-200 status or a null body, neither showAndHideViews nor the
                    // adapter runs, so both views keep their layout visibility.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            StudentTimeTableResponse studentTimeTableResponse = response.body();
                            if (studentTimeTableResponse != null) {
                                // Only null data counts as no records; an empty non-null list
                                // still goes to the adapter and shows an empty list.
                                if (studentTimeTableResponse.getData() != null) {
                                    timeTableDataList = studentTimeTableResponse.getData();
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
                public void onFailure(Call<StudentTimeTableResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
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
     * Keeps the list and the no-record panel mutually exclusive: true hides the list and shows the
     * panel, false does the opposite.
     */
    private void showAndHideViews(boolean isNoRecords) {
        if (isNoRecords) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    private void showDataIntoUI() {
        // A new adapter is created on each call and replaces any adapter already set on the
        // RecyclerView.
        StudentTimeTableAdapter studentTimeTableAdapter = new StudentTimeTableAdapter(mContext, timeTableDataList);
        recyclerView.setAdapter(studentTimeTableAdapter);
    }

}
