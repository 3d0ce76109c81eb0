/*
 * Shows the students who attended one staff assignment. The assignment arrives as a serializable
 * intent extra under ATTENDANCE_LIST_KEY, and its id is posted with the function name
 * STUDENT_LIST_ATTEND_STAFF_ASSIGNMENT through the shared Retrofit endpoint. The returned rows
 * fill a RecyclerView, or the no-record panel is shown instead. initView must run before the
 * request, because the request reads singleObj and mContext and the callbacks toggle the views it
 * looks up.
 */
package com.prinenor.schoolmanageent.activities.teacher.manageassignment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentAttendantUserListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentAttendantUserListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentStaffAssignmentListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherAssignmentAttendantUserListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller stores the assignment Datum;
     * TeacherViewAssignmentActivity uses it when it opens this screen.
     */
    public static final String ATTENDANCE_LIST_KEY = "ATTENDANCE_LIST_KEY";

    private Context mContext;

    /**
     * The assignment whose attendees are listed; only its id goes into the request.
     */
    private TeacherAssignmentStaffAssignmentListResponse.Datum singleObj;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Rows from the last non-empty reply, replaced on each successful load and handed to a new
     * adapter.
     */
    private List<TeacherAssignmentAttendantUserListResponse.Datum> assignmentAttendantListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is views and extra first, then the listener, then a single fetch; the list is
        // loaded once per creation and not again on resume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_assignment_attendant_user_list);
        initView();
        addEventListeners();
        callWebServiceForGetAllAssignmentAttendantList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // If the extra is absent this is null, so singleObj.getId() throws in the fetch method
        // before the progress dialog appears; the catch there prints it and nothing loads.
        singleObj = (TeacherAssignmentStaffAssignmentListResponse.Datum) getIntent().getSerializableExtra(ATTENDANCE_LIST_KEY);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebServiceForGetAllAssignmentAttendantList() {
        try {
            // The request is built as JSON and then turned by ConvertJsonToMap into the map
            // argument the endpoint method takes.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "STUDENT_LIST_ATTEND_STAFF_ASSIGNMENT");
            jsonObject.put("assignment_id", singleObj.getId());
            // This indeterminate dialog is shown before enqueue, and each callback dismisses it
            // only if it is still showing.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherAssignmentAttendantUserListResponse> call;
            call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherAssignmentAttendantUserListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            // enqueue runs the call in the background, and Retrofit on Android delivers these
            // callbacks on the main thread, so views can be changed directly.
            call.enqueue(new Callback<TeacherAssignmentAttendantUserListResponse>() {
                @Override
                public void onResponse(Call<TeacherAssignmentAttendantUserListResponse> call, Response<TeacherAssignmentAttendantUserListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On a non-200 response both views keep their layout visibility and no message
                    // is shown; a failure switches to the no-record panel.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAssignmentAttendantUserListResponse mTeacherAssignmentAttendantUserListResponse;
                        mTeacherAssignmentAttendantUserListResponse = response.body();
                        if (mTeacherAssignmentAttendantUserListResponse != null) {
                            // A null list and an empty list both count as no records; for example,
                            // a reply with 0 rows shows the no-record panel.
                            if (mTeacherAssignmentAttendantUserListResponse.getData() != null && mTeacherAssignmentAttendantUserListResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                assignmentAttendantListData = mTeacherAssignmentAttendantUserListResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherAssignmentAttendantUserListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // Any network or parsing failure ends on the no-record panel after the stack
                    // trace is printed.
                    showAndHideViews(true);
                }
            });
        } catch (Exception e) {
            // Catches a JSONException from put or any error while building the call; it is only
            // printed.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on each load and replaces the old one; the listener casts each
        // item it receives to an attendee Datum.
        TeacherAssignmentAttendantUserListAdapter mTeacherAssignmentAttendantUserListAdapter = new TeacherAssignmentAttendantUserListAdapter(mContext, assignmentAttendantListData, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                TeacherAssignmentAttendantUserListResponse.Datum singleObj = (TeacherAssignmentAttendantUserListResponse.Datum) data;
            }
        });
        recyclerView.setAdapter(mTeacherAssignmentAttendantUserListAdapter);
    }

    /**
     * Exactly one of the two views is left visible: true shows the no-record panel, false shows
     * the list.
     */
    private void showAndHideViews(boolean isNoRecord) {
        if (isNoRecord) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
