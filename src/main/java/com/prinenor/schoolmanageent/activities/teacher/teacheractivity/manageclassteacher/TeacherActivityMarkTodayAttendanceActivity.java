/*
 * Loads the students of one class section and lets the user mark today's attendance and submit it.
 * onCreate reads the launching intent, where the "isSchoolAdmin" flag picks which of two class
 * objects supplies the ids, then requests the student list. A non-empty reply is handed to the
 * adapter and the submit button appears. On submit, checkData reads the adapter's list, refuses to
 * send while any student has no present value, and builds one request with present, student and
 * remark maps plus the device's current date. A reply of "Successfully Updated" closes the screen;
 * any other reply text is shown as a toast.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.manageclassteacher.TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_class_teacher.SATeacherActMngClassTeacAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityClassTeacherAssignToClassListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityMarkStudentAttendanceListingResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityMarkTodayAttendanceResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherActivityMarkTodayAttendanceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which a non-admin caller passes the class as a
     * TeacherActivityClassTeacherAssignToClassListResponse.Datum; admin callers use the
     * "isSchoolAdminObject" key instead.
     */
    public static final String CLASS_SECTION_CLASS_OBJECT = "CLASS_SECTION_CLASS_OBJECT";

    /**
     * Class source when isSchoolAdmin is false; it stays null otherwise, so every read of it sits
     * behind an isSchoolAdmin check.
     */
    private TeacherActivityClassTeacherAssignToClassListResponse.Datum singleObj;
    /**
     * Class source when isSchoolAdmin is true; its getters differ from singleObj's (getSessionId
     * and getSchoolCode versus getSchoolSessionId and getSchoolId), which is why each request
     * builder branches.
     */
    private SATeacherActMngClassTeacAllResponse.Datum schoolAdminPreviousSingleObj;
    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;

    private RecyclerView recyclerView;
    private AppCompatButton btnSubmitAttendance;

    /**
     * Rows from the listing reply, set only when the reply holds at least one student, and then
     * passed to the adapter.
     */
    private List<TeacherActivityMarkStudentAttendanceListingResponse.Datum> studentDataList;
    /**
     * Created in showDataIntoUI, so it stays null until a non-empty list loads; checkData shows an
     * error toast instead of submitting while it is null.
     */
    private TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter teacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter;
    /**
     * Read once from the intent with default false; decides which class object the request
     * builders use.
     */
    private boolean isSchoolAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must follow setContentView because findViewById needs the inflated layout, and
        // must precede the listeners and the request, which use the views and the class object it
        // reads.
        setContentView(R.layout.activity_teacher_activity_mark_today_attendance);

        // initialze views
        initView();

        // add listeners
        addEventListeners();

        // call student list using get
        // class section class object id

        callWebServiceForGetStudentList();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Find view and initialze view with each casting in xml file
     */

    private void initView(){
        mContext = this;

        isSchoolAdmin = getIntent().getBooleanExtra("isSchoolAdmin", false);

        // Exactly one class object is read from the intent; the other field stays null for the
        // life of the screen.
        if(isSchoolAdmin){
            schoolAdminPreviousSingleObj = (SATeacherActMngClassTeacAllResponse.Datum) getIntent().getSerializableExtra("isSchoolAdminObject");
        } else {
            singleObj= (TeacherActivityClassTeacherAssignToClassListResponse.Datum) getIntent().getSerializableExtra(CLASS_SECTION_CLASS_OBJECT);
        }

        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);

        btnSubmitAttendance = findViewById(R.id.btnSubmitAttendance);

        recyclerView = findViewById(R.id.recyclerView);

    }

    /**
     * Call Listeners
     */
    private void addEventListeners(){
        imgBack.setOnClickListener(this);
        btnSubmitAttendance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back finishes without sending anything; submit goes through checkData's validation
        // first.
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;

            case R.id.btnSubmitAttendance:
                checkData();

                break;
        }
    }

    private void checkData(){

        try {
            // A null adapter means no non-empty student list has been bound yet, so a toast is
            // shown instead of a request.
            if (teacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter != null) {
                if (teacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter.getDataList() != null) {
                    List<TeacherActivityMarkStudentAttendanceListingResponse.Datum> dataList = teacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter.getDataList();

                    String tempDataListData = dataList.toString();

                    // Three maps go out together: present and remark are keyed by student id,
                    // student_id by row position as a string; e.g. students 101 and 205, the
                    // second with remark "late", give student_id {"0":"101","1":"205"}, present
                    // {"101":…,"205":…} and remark {"101":"","205":"late"}.
                    JSONObject presentObject = new JSONObject();
                    JSONObject studentArrayObject = new JSONObject();
                    JSONObject remarkArrayObject = new JSONObject();
                    // Turns true as soon as any row has an empty or null present value; true stops
                    // the submission below.
                    boolean isAllValidationPassed = false;

                    // The loop fills all three maps even after a blank row is found; they are
                    // simply dropped if the flag is set.
                    for (int index = 0; index < dataList.size(); index++) {
                        // for checking all data filled
                        if(TextUtils.isEmpty(dataList.get(index).getPresent())){
                            isAllValidationPassed = true;
                        }
                        presentObject.put(dataList.get(index).getFldStudentId().toString(), dataList.get(index).getPresent());
                        studentArrayObject.put(String.valueOf(index), dataList.get(index).getFldStudentId().toString());
                        // Missing remarks are sent as empty strings so every student id has a
                        // remark entry.
                        remarkArrayObject.put(dataList.get(index).getFldStudentId().toString(), TextUtils.isEmpty(dataList.get(index).getRemark()) ? "" : dataList.get(index).getRemark());
                    }

                    if (isAllValidationPassed) {
                        CommonUtils.showToast(mContext, "Please mark all student attendance");
                        return;
                    }

                    // The attendance date comes from the device clock in its default time zone,
                    // formatted as four-digit year, month and day joined by hyphens; Locale.US
                    // keeps the format independent of the device locale.
                    Date todayDate = Calendar.getInstance().getTime();
                    String todayDateDD = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(todayDate);

                    JSONObject requestJsonObj = new JSONObject();
                    requestJsonObj.put("FunctionName", "MarkStudentAttendanceDay");
                    requestJsonObj.put("User_Code", SchoolManagementPreferences.getUserId(mContext));

                    // The class_teacher_id key is the same in both branches; only the object
                    // supplying it differs.
                    if(isSchoolAdmin){
                        requestJsonObj.put("class_teacher_id", schoolAdminPreviousSingleObj.getClassTeacherId());
                    } else {
                        requestJsonObj.put("class_teacher_id", singleObj.getClassTeacherId());

                    }

                    requestJsonObj.put("att_date", todayDateDD);

                    requestJsonObj.put("present", presentObject);
                    requestJsonObj.put("student_id", studentArrayObject);
                    requestJsonObj.put("remark", remarkArrayObject);

                    // The network check comes after validation, so a blank row is reported even
                    // when offline.
                    if(!CommonUtils.isNetworkAvailable(mContext)){
                        CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
                        return;
                    }

                    callWebServiceForMarkTodayAttendance(requestJsonObj);

                }

            } else {
                CommonUtils.showToast(mContext, "Something went wrong please try again after sometime");
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Call web service for get mark today's attendance
     * @param requestJsonObj
     */

    private void callWebServiceForMarkTodayAttendance(JSONObject requestJsonObj){
        try {

            ProgressDialog mProgressDialog;
            // Indeterminate dialog that stays up until one of the two callbacks dismisses it.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON request is turned into a map by ConvertJsonToMap for the endpoint method;
            // enqueue runs the call in the background and Retrofit on Android delivers the
            // callbacks on the main thread, so they can show toasts and finish the activity.
            retrofit2.Call<TeacherActivityMarkTodayAttendanceResponse> markAttendanceCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityMarkTodayRequest(new ConvertJsonToMap().jsonToMap(requestJsonObj));
            markAttendanceCall.enqueue(new Callback<TeacherActivityMarkTodayAttendanceResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityMarkTodayAttendanceResponse> call, Response<TeacherActivityMarkTodayAttendanceResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body is handled; any other status just dismisses the
                    // dialog.
                    if(response.code() == 200){

                        if(response.body() != null) {
                            TeacherActivityMarkTodayAttendanceResponse teacherActivityMarkTodayAttendanceResponse = response.body();
                            if (null != teacherActivityMarkTodayAttendanceResponse) {
                                // Success is a case-insensitive match on the reply's data text; on
                                // success the screen closes, otherwise that server text itself
                                // becomes the toast.
                                if(teacherActivityMarkTodayAttendanceResponse.getData().equalsIgnoreCase("Successfully Updated")){
                                    // showToast
                                    CommonUtils.showToast(mContext, "Successfully Updated");

                                    finish();

                                } else {
                                    CommonUtils.showToast(mContext, teacherActivityMarkTodayAttendanceResponse.getData());
                                }

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityMarkTodayAttendanceResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The activity stays open and the adapter is untouched, so the same marks can
                    // be submitted again.
                    CommonUtils.showToast(mContext, "Something went wrong please try again after sometime");
                    t.printStackTrace();
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Call web service for get student list
     */
    private void callWebServiceForGetStudentList(){
        try {

            // Builds the listing request; both class object types give the same four ids under
            // different getter names.
            JSONObject requestJsonObj = new JSONObject();
            requestJsonObj.put("FunctionName", "ViewStudentListClasstaffLogin");
            if(isSchoolAdmin){
                requestJsonObj.put("session_id", schoolAdminPreviousSingleObj.getSessionId());
                requestJsonObj.put("section_id", schoolAdminPreviousSingleObj.getSectionId());
                requestJsonObj.put("class_id", schoolAdminPreviousSingleObj.getClassId());
                requestJsonObj.put("school_id", schoolAdminPreviousSingleObj.getSchoolCode());
            } else {
                requestJsonObj.put("session_id", singleObj.getSchoolSessionId());
                requestJsonObj.put("section_id", singleObj.getSectionId());
                requestJsonObj.put("class_id", singleObj.getClassId());
                requestJsonObj.put("school_id", singleObj.getSchoolId());
            }

            ProgressDialog mProgressDialog;
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            retrofit2.Call<TeacherActivityMarkStudentAttendanceListingResponse> studentListCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityMarkTodayAttendanceListingRequest(new ConvertJsonToMap().jsonToMap(requestJsonObj));
            studentListCall.enqueue(new Callback<TeacherActivityMarkStudentAttendanceListingResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityMarkStudentAttendanceListingResponse> call, Response<TeacherActivityMarkStudentAttendanceListingResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if(response.code() == 200){

                        if(response.body() != null) {
                            TeacherActivityMarkStudentAttendanceListingResponse teacherActivityMarkStudentAttendanceListingResponse = response.body();
                            if (null != teacherActivityMarkStudentAttendanceListingResponse) {
                                // A null or empty list shows the no-record view and leaves the
                                // adapter null, so a later submit only produces the error toast.
                                if(teacherActivityMarkStudentAttendanceListingResponse.getData() != null && teacherActivityMarkStudentAttendanceListingResponse.getData().size() > 0){
                                    showAndHideViews(false);

                                    studentDataList = teacherActivityMarkStudentAttendanceListingResponse.getData();


                                    showDataIntoUI();

                                } else {
                                    showAndHideViews(true);

                                }

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityMarkStudentAttendanceListingResponse> call, Throwable t) {
                    // Failure only dismisses the dialog and logs: no toast and no view change.
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Display student list data into UI
     */

    private void showDataIntoUI(){
        // The submit button is made visible only here, after a non-empty list has arrived.
        btnSubmitAttendance.setVisibility(View.VISIBLE);
        // The adapter gets studentDataList itself, and checkData later reads the adapter's list
        // back to build the request.
        teacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter = new TeacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter(mContext, studentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherActivityMarkStudentAttendanceListingResponse.Datum currentObj = (TeacherActivityMarkStudentAttendanceListingResponse.Datum) object;
            }
        });
        recyclerView.setAdapter(teacherActivityManageClassTeacherViewMarkStudentAttendanceAdapter);
    }

    /**
     * When no record found then will show no record found tab
     * @param isNoRecordFound
     */

    private void showAndHideViews(boolean isNoRecordFound){
        // The list and the no-record view are toggled as a pair so exactly one of them is visible.
        if(isNoRecordFound){
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }


}
