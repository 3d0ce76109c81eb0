/*
 * Fetches the classes assigned to the logged-in staff member and lists them. onCreate inflates the
 * layout, initView finds the views, and then callWebServiceForGetTeacherAssignToClassRequest sends
 * the stored user id and school code from SchoolManagementPreferences. A non-empty reply is stored
 * and bound to an adapter; a null or empty one shows the no-record view instead. Tapping a row,
 * through the adapter's callback, opens
 * TeacherActivityManageClassTeacherViewStudentAttendanceActivity with isSchoolAdmin false and the
 * tapped class under "PREVIOUS_CLASS_OBJECT".
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.manageclassteacher;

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
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.manageclassteacher.TeacherActivityTeacherAssignToClassListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.manageclassteacher.TeacherActivityClassTeacherAssignToClassListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherManageClassTeacherActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;

    private RelativeLayout relativeNoRecordFound;

    private RecyclerView recyclerView;

    /**
     * Set only from a reply with at least one class; showDataIntoUI builds the adapter on this
     * list.
     */
    private List<TeacherActivityClassTeacherAssignToClassListResponse.Datum> teacherAssignToClassDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, because findViewById needs the inflated views,
        // and initView must run before the listeners and the request that use them.
        setContentView(R.layout.activity_teacher_manage_class_teacher_screen);

        // initialze views
        initView();

        // add listeners
        addEventListeners();

        // call get teacher assign to class

        callWebServiceForGetTeacherAssignToClassRequest();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Nothing is reloaded here, so the class list is fetched once in onCreate and not refreshed
     * when the user comes back from the attendance screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Find view and initialze view with each casting in xml file
     */

    private void initView(){
        mContext = this;

        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);

        recyclerView = findViewById(R.id.recyclerView);

    }

    /**
     * Call Listeners
     */
    private void addEventListeners(){
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered as a click target; it closes the screen.
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Call web service for get teacher assign to class list data
     */

    private void callWebServiceForGetTeacherAssignToClassRequest(){
        try {

            JSONObject requestJsonObj = new JSONObject();
            // The staff id sent is the stored user id, and school_id is the stored school code,
            // both read from SchoolManagementPreferences.
            requestJsonObj.put("FunctionName", "ViewTeacherAssignToClassStaffLogin");

            requestJsonObj.put("fld_staff_id", SchoolManagementPreferences.getUserId(mContext));
            requestJsonObj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            ProgressDialog mProgressDialog;
            // Indeterminate dialog that stays up until one of the two callbacks dismisses it.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON request is turned into a map by ConvertJsonToMap for the endpoint method;
            // Retrofit on Android delivers the enqueue callbacks on the main thread, so they can
            // update views directly.
            retrofit2.Call<TeacherActivityClassTeacherAssignToClassListResponse> assignedClassListCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityTeacherAssignToClassListRequest(new ConvertJsonToMap().jsonToMap(requestJsonObj));
            assignedClassListCall.enqueue(new Callback<TeacherActivityClassTeacherAssignToClassListResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityClassTeacherAssignToClassListResponse> call, Response<TeacherActivityClassTeacherAssignToClassListResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body is handled; any other status just dismisses the
                    // dialog.
                    if(response.code() == 200){

                        if(response.body() != null) {
                            TeacherActivityClassTeacherAssignToClassListResponse teacherActivityClassTeacherAssignToClassListResponse = response.body();
                            if (null != teacherActivityClassTeacherAssignToClassListResponse) {
                                // A null or empty list shows the no-record view and no adapter is
                                // set.
                                if(teacherActivityClassTeacherAssignToClassListResponse.getData() != null && teacherActivityClassTeacherAssignToClassListResponse.getData().size() > 0){
                                    showAndHideViews(false);

                                    teacherAssignToClassDataList = teacherActivityClassTeacherAssignToClassListResponse.getData();


                                    showDataIntoUI();

                                } else {
                                    showAndHideViews(true);

                                }

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityClassTeacherAssignToClassListResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Failure only dismisses the dialog and logs: no toast and no view change.
                    t.printStackTrace();
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Display assigned class list data into UI
     */

    private void showDataIntoUI(){
        // The adapter reports a tapped row through this callback as a plain Object, which is cast
        // back to the class Datum.
        TeacherActivityTeacherAssignToClassListAdapter teacherActivityTeacherAssignToClassListAdapter = new TeacherActivityTeacherAssignToClassListAdapter(mContext, teacherAssignToClassDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherActivityClassTeacherAssignToClassListResponse.Datum currentObj = (TeacherActivityClassTeacherAssignToClassListResponse.Datum) object;

                // move next class student attendance page
                Intent intent = new Intent(mContext, TeacherActivityManageClassTeacherViewStudentAttendanceActivity.class);
                // The next screen receives isSchoolAdmin false and the tapped Datum as a
                // Serializable extra under "PREVIOUS_CLASS_OBJECT".
                intent.putExtra("isSchoolAdmin", false);
                intent.putExtra("PREVIOUS_CLASS_OBJECT", currentObj);

                startActivity(intent);
            }
        });
        recyclerView.setAdapter(teacherActivityTeacherAssignToClassListAdapter);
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
