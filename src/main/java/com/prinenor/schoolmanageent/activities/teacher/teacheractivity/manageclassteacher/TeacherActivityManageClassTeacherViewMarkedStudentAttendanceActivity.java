/*
 * Shows the per-student attendance marked for one class teacher on one date. The isSchoolAdmin
 * extra decides which class object initView reads: the school-admin row or the teacher's own class
 * row. The request then combines that object's class teacher id with the present date of the row
 * passed as NEW_CLASS_OBJECT. The Retrofit callback dismisses the progress dialog and either binds
 * the returned list to the RecyclerView or shows the no-record panel. initView must run before the
 * request, because the request reads the objects it stores.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher;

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
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher.SATeacherActMngClassTeacAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityClassTeacherAssignToClassListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewStudentAttendanceListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherActivityManageClassTeacherViewMarkedStudentAttendanceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key for the teacher's class object. The launching list screen writes it with the same
     * literal string, so the two must stay equal.
     */
    public static final String PREVIOUS_PREVIOUS_CLASS_OBJECT = "PREVIOUS_PREVIOUS_CLASS_OBJECT";
    /**
     * Key for the selected attendance row. Its present date becomes att_date in the request.
     */
    public static final String NEW_CLASS_OBJECT = "NEW_CLASS_OBJECT";
    private Context mContext;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Set only when isSchoolAdmin is false; otherwise it stays null.
     */
    private TeacherActivityClassTeacherAssignToClassListResponse.Datum singleObj;
    /**
     * Read in both modes; it supplies the date that is queried.
     */
    private TeacherActivityManageClassTeacherViewStudentAttendanceListResponse.Datum newSingleObject;
    private List<TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.Datum> markedAttendanceDataList;
    private boolean isSchoolAdmin;
    /**
     * Set only when isSchoolAdmin is true, mirroring singleObj.
     */
    private SATeacherActMngClassTeacAllResponse.Datum mSATeacherActMngClassTeacAllSchoolObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_manage_class_teacher_view_marked_student_attendance);
        initView();
        addEventListeners();
        callWebServiceForGetStudentMarkedAttendanceList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // Defaults to false when the extra is absent, which selects the teacher path.
        isSchoolAdmin = getIntent().getBooleanExtra("isSchoolAdmin", false);
        if(isSchoolAdmin){
            mSATeacherActMngClassTeacAllSchoolObject = (SATeacherActMngClassTeacAllResponse.Datum) getIntent().getSerializableExtra("isSchoolAdminObject");
        }else{
            singleObj = (TeacherActivityClassTeacherAssignToClassListResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_PREVIOUS_CLASS_OBJECT);
        }
        // Read regardless of mode, since both modes send the same date field.
        newSingleObject = (TeacherActivityManageClassTeacherViewStudentAttendanceListResponse.Datum) getIntent().getSerializableExtra(NEW_CLASS_OBJECT);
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

    private void callWebServiceForGetStudentMarkedAttendanceList() {
        try {
            JSONObject mJsonObject = new JSONObject();
            // Names the listing operation in the request body; the date list screen uses
            // "ViewStudentAttendance" instead.
            mJsonObject.put("FunctionName", "ViewStudentAttendanceListing");
            // Must branch the same way as initView, because only the object chosen there is
            // non-null.
            if(isSchoolAdmin){
                mJsonObject.put("class_teacher_id", mSATeacherActMngClassTeacAllSchoolObject.getClassTeacherId());
            }else{
                mJsonObject.put("class_teacher_id", singleObj.getClassTeacherId());
            }
            // For example, if the tapped row's present date was returned as some date string, that
            // exact string is sent as att_date without reformatting.
            mJsonObject.put("att_date", newSingleObject.getPresentDates());
            // Shown only after the body is built, so an exception while building it is caught
            // below before any dialog exists.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherActivityManageClassTeacherViewMarkedStudentAttendanceRequest(new ConvertJsonToMap().jsonToMap(mJsonObject))
                    .enqueue(new Callback<TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse> call, @NonNull Response<TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse> response) {
                            // Dismissed first so that every response outcome removes it.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only HTTP 200 with a body changes the views; other codes leave the
                            // layout defaults.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse mTeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse = response.body();
                                if (mTeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse != null) {
                                    // A non-empty list makes the RecyclerView visible and binds
                                    // it; a null or empty list shows the no-record panel.
                                    if (mTeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.getData() != null && mTeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.getData().size() > 0) {
                                        showAndHideViews(false);
                                        markedAttendanceDataList = mTeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse> call, @NonNull Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Failure is only logged; no view state changes.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The adapter is built over markedAttendanceDataList, which the response callback must
        // have set.
        TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter mAdapter = new TeacherActivityManageClassTeacherViewMarkedStudentAttendanceAdapter(mContext, markedAttendanceDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.Datum obj = (TeacherActivityManageClassTeacherViewMarkedStudentAttendanceListResponse.Datum) object;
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
