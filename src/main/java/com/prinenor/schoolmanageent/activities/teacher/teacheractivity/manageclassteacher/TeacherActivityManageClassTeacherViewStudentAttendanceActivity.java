/*
 * Lists the attendance entries for a class teacher and lets the user drill into one entry or go on
 * to mark today's attendance. The isSchoolAdmin extra decides which class object supplies
 * class_teacher_id. The same flag and object are forwarded to both follow-on screens. The Retrofit
 * callback dismisses the progress dialog and binds the rows, or shows the no-record panel. Tapping
 * a row opens the marked-attendance screen with that row, whose present date that screen uses as
 * the queried date.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewStudentAttendanceAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher.SATeacherActMngClassTeacAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityClassTeacherAssignToClassListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewStudentAttendanceListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherActivityManageClassTeacherViewStudentAttendanceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key for the teacher's class object passed in by the previous screen.
     */
    public static final String PREVIOUS_CLASS_OBJECT = "PREVIOUS_CLASS_OBJECT";
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtMarkTodayAttendance;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Set only on the teacher path; it is forwarded onward as the class object.
     */
    private TeacherActivityClassTeacherAssignToClassListResponse.Datum singleObj;
    private List<TeacherActivityManageClassTeacherViewStudentAttendanceListResponse.Datum> attendanceDataList;
    private boolean isSchoolAdmin;
    /**
     * Set only on the school-admin path; it replaces singleObj in requests and forwarded intents.
     */
    private SATeacherActMngClassTeacAllResponse.Datum mSATeacherActMngClassTeacAllSchoolObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_manage_class_teacher_view_student_attendance);
        initView();
        addEventListeners();
        callWebServiceForGetStudentAttendanceList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;

        // A failed cast here is logged, and the chosen object stays null. Building the request
        // body then throws, and that exception is caught in
        // callWebServiceForGetStudentAttendanceList before any dialog is shown.
        try {
            isSchoolAdmin = getIntent().getBooleanExtra("isSchoolAdmin", false);
            if(isSchoolAdmin){
                mSATeacherActMngClassTeacAllSchoolObject = (SATeacherActMngClassTeacAllResponse.Datum) getIntent().getSerializableExtra("isSchoolAdminObject");
            }else{
                singleObj = (TeacherActivityClassTeacherAssignToClassListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_CLASS_OBJECT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtMarkTodayAttendance = findViewById(R.id.txtMarkTodayAttendance);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        // The same listener handles both clicks; onClick tells them apart by view id.
        txtMarkTodayAttendance.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.txtMarkTodayAttendance) {
            // The extra keys below are literals, so they must match what
            // TeacherActivityMarkTodayAttendanceActivity reads.
            Intent mIntent = new Intent(mContext, TeacherActivityMarkTodayAttendanceActivity.class);
            if (isSchoolAdmin) {
                mIntent.putExtra("isSchoolAdmin", true);
                mIntent.putExtra("isSchoolAdminObject", mSATeacherActMngClassTeacAllSchoolObject);
            } else {
                mIntent.putExtra("isSchoolAdmin", false);
                mIntent.putExtra("CLASS_SECTION_CLASS_OBJECT", singleObj);
            }
            startActivity(mIntent);
        }
    }

    private void callWebServiceForGetStudentAttendanceList() {
        try {
            JSONObject mJsonObject = new JSONObject();
            // Names the date-list operation; the marked-attendance screen sends
            // "ViewStudentAttendanceListing" for its per-date query.
            mJsonObject.put("FunctionName", "ViewStudentAttendance");
            // Uses the object that initView filled for the current mode.
            if(isSchoolAdmin){
                mJsonObject.put("class_teacher_id", mSATeacherActMngClassTeacAllSchoolObject.getClassTeacherId());
            }else{
                mJsonObject.put("class_teacher_id", singleObj.getClassTeacherId());
            }
            // Shown only after the body is built, so a build failure never leaves it open.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherActivityManageClassTeacherViewStudentAttendanceRequest(new ConvertJsonToMap().jsonToMap(mJsonObject))
                    .enqueue(new Callback<TeacherActivityManageClassTeacherViewStudentAttendanceListResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TeacherActivityManageClassTeacherViewStudentAttendanceListResponse> call, @NonNull Response<TeacherActivityManageClassTeacherViewStudentAttendanceListResponse> response) {
                            // Dismissed before branching, so every response outcome removes it.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only HTTP 200 with a body updates the views.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherActivityManageClassTeacherViewStudentAttendanceListResponse mTeacherActivityManageClassTeacherViewStudentAttendanceListResponse = response.body();
                                if (mTeacherActivityManageClassTeacherViewStudentAttendanceListResponse != null) {
                                    // Any non-empty list is shown; a null or zero-length list
                                    // shows the no-record panel.
                                    if (mTeacherActivityManageClassTeacherViewStudentAttendanceListResponse.getData() != null && mTeacherActivityManageClassTeacherViewStudentAttendanceListResponse.getData().size() > 0) {
                                        showAndHideViews(false);
                                        attendanceDataList = mTeacherActivityManageClassTeacherViewStudentAttendanceListResponse.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherActivityManageClassTeacherViewStudentAttendanceListResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Failure only logs the error; the views are left as they were.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        TeacherActivityManageClassTeacherViewStudentAttendanceAdapter mAdapter = new TeacherActivityManageClassTeacherViewStudentAttendanceAdapter(mContext, attendanceDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The tapped row travels as NEW_CLASS_OBJECT, and the next screen reads its
                // present date as att_date.
                TeacherActivityManageClassTeacherViewStudentAttendanceListResponse.Datum obj = (TeacherActivityManageClassTeacherViewStudentAttendanceListResponse.Datum) object;
                Intent mIntent = new Intent(mContext, TeacherActivityManageClassTeacherViewMarkedStudentAttendanceActivity.class);
                // Mirrors the mode to the next screen, whose initView reads the object under the
                // key that matches the flag.
                if (isSchoolAdmin) {
                    mIntent.putExtra("isSchoolAdmin", true);
                    mIntent.putExtra("isSchoolAdminObject", mSATeacherActMngClassTeacAllSchoolObject);
                    // This literal equals
                    // TeacherActivityManageClassTeacherViewMarkedStudentAttendanceActivity.NEW_CLASS_OBJECT.
                    mIntent.putExtra("NEW_CLASS_OBJECT", obj);
                } else {
                    mIntent.putExtra("isSchoolAdmin", false);
                    // This literal equals that class's PREVIOUS_PREVIOUS_CLASS_OBJECT constant,
                    // which is read only when the flag is false.
                    mIntent.putExtra("PREVIOUS_PREVIOUS_CLASS_OBJECT", singleObj);
                    mIntent.putExtra("NEW_CLASS_OBJECT", obj);
                }
                startActivity(mIntent);
            }
        });
        // A new adapter is attached with the current list each time a non-empty response arrives.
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
