/*
 * Loads the school's class-teacher assignments from the server as soon as it opens and shows them
 * in a list, or a no-record view if nothing usable comes back. onCreate finds the views, wires the
 * back button and sends one asynchronous Retrofit request built from a JSON body holding the
 * school code. A successful non-empty response fills teacherDataList and binds an adapter with two
 * row callbacks. One opens the student attendance screen in school-admin mode. The other opens
 * SATeacActMngClassTeachAddActivity in edit mode for that row.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_class_teacher;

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
import com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewStudentAttendanceActivity;
import com.prinenor.schoolmanageent.adapters.schooladmin.teacher_activity.manage_class_teacher.SATeaActMngClassTeacherListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher.SATeacherActMngClassTeacAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SATeacActMngClassTeachAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Set only when a response has at least one entry, and read by showDataIntoUI to build the
     * adapter.
     */
    private List<SATeacherActMngClassTeacAllResponse.Datum> teacherDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // initViews must run before callWebService, because it assigns mContext, which the request
        // and progress dialog use; the fetch runs on every onCreate, including recreation.
        initViews();
        addEventListeners();
        callWebService();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // The title is set in code because this screen shares the generic activity_common_listing
        // layout.
        txtToolbarTitle.setText("Teacher Assign to Class (Section)");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            JSONObject mainObj = new JSONObject();
            // FunctionName picks the server operation; the school code comes from stored
            // preferences.
            mainObj.put("FunctionName", "ViewClassTeacherInSchoolAdmin");
            mainObj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Shown only after the body is built, and closed in both callbacks; if building the
            // Retrofit call throws, the dialog stays open.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // The JSON body is turned into a map for the endpoint method, and enqueue runs the
            // call asynchronously.
            Call<SATeacherActMngClassTeacAllResponse> mCall = SchoolManagementApplication.getInstance().
                    getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminTeacherActMngClsTeacAllRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            mCall.enqueue(new Callback<SATeacherActMngClassTeacAllResponse>() {
                @Override
                public void onResponse(Call<SATeacherActMngClassTeacAllResponse> call, Response<SATeacherActMngClassTeacAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only HTTP 200 with a parsed body counts as success; anything else shows the
                    // no-record view.
                    if (response.code() == 200 && response.body() != null) {
                        SATeacherActMngClassTeacAllResponse responseData = response.body();
                        if (responseData != null) {
                            // A null or zero-length list is shown as no records, not as an error.
                            if (responseData.getData() != null && responseData.getData().size() > 0) {
                                showAndHideViews(false);
                                // Assigned before showDataIntoUI, which reads this field.
                                teacherDataList = responseData.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    } else {
                        showAndHideViews(true);
                    }
                }

                @Override
                public void onFailure(Call<SATeacherActMngClassTeacAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Failures are only logged; the user sees the no-record view.
                    t.printStackTrace();
                    showAndHideViews(true);
                }
            });


        } catch (Exception e) {
            // Unlike the callbacks, this path leaves the view visibility untouched.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The first listener handles the attendance action and the second the edit action; each
        // receives the tapped row as Object and casts it back to Datum.
        SATeaActMngClassTeacherListAdapter adapter = new SATeaActMngClassTeacherListAdapter(mContext,
                teacherDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SATeacherActMngClassTeacAllResponse.Datum datum = (SATeacherActMngClassTeacAllResponse.Datum) object;
                Intent intent = new Intent(mContext,
                        TeacherActivityManageClassTeacherViewStudentAttendanceActivity.class);
                // The flag marks the request as coming from a school admin, and the row travels
                // under isSchoolAdminObject instead of the teacher screen's own extras.
                intent.putExtra("isSchoolAdmin", true);
                intent.putExtra("isSchoolAdminObject", datum);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SATeacherActMngClassTeacAllResponse.Datum datum = (SATeacherActMngClassTeacAllResponse.Datum) object;
                Intent intent = new Intent(mContext,
                        SATeacActMngClassTeachAddActivity.class);
                // The row plus isEdit set to true put the add screen into edit mode for this
                // assignment.
                intent.putExtra("PREVIOUS_CLASS_TEACHER_OBJECT", datum);
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // isHide: hide the list and show the "no record found" view instead
    private void showAndHideViews(boolean isHide) {
        if (isHide) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
