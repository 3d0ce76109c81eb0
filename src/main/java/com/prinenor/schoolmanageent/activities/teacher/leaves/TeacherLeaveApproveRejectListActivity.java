/*
 * Lists the leave requests waiting for the signed-in staff member's decision and lets them approve
 * or reject each one with a remark. Each time the screen resumes, the list is fetched from the
 * server using the stored user id, school code and role. A non-empty result replaces
 * leavesDataList and a new adapter is bound; an empty or missing list shows the no-record view
 * instead. The adapter reports approve and reject taps through two listeners, each of which opens
 * a dialog that collects a remark and posts a request. When the server confirms the change, the
 * list is fetched again, and every network call shows a blocking progress dialog that its own
 * callbacks close.
 */
package com.prinenor.schoolmanageent.activities.teacher.leaves;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.leaves.TeacherApproveRejectLeaveListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.leaves.TeacherApproveResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.leaves.TeacherLeaveApproveRejectListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.leaves.TeacherLeaveRejectResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherLeaveApproveRejectListActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Variable declaration
     * **/
    private Context mContext;
    private AppCompatImageView imgBack;
    /**
     * Shown in place of recyclerView when the server returns no leaves; showAndHideViews keeps
     * exactly one of the two visible.
     */
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Holds the last non-empty list from the server and is handed to each new adapter; an empty
     * response leaves it unchanged and only swaps the visible view.
     */
    private List<TeacherLeaveApproveRejectListResponse.Datum> leavesDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_approve_reject_leave_list);
        // initView must run first, because addEventListeners attaches the listener to imgBack,
        // which initView looks up, and the fetch in onResume reads mContext.
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placing the fetch here runs it after onCreate on first display and again whenever the
        // screen returns to the foreground.
        callWebServiceForGetAllLeaveList();
    }

    /**
     * This method use for initialize the design to java code
     * **/
    private void initView() {
        // mContext is used for preferences, dialogs and toasts throughout the class.
        mContext = TeacherLeaveApproveRejectListActivity.this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * This method use for add events on view
     * **/
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    /**
     * Method use for click listener for all the views
     **/
    @Override
    public void onClick(View v) {
        // imgBack is the only view registered with this listener, so any other id falls through
        // and does nothing.
        switch (v.getId()){
            case R.id.imgBack :
                finish();
                break;
        }
    }

    /**
     * This method use for call the web service for get all the list of leave
     * **/
    private void callWebServiceForGetAllLeaveList() {
        try {
            JSONObject object=new JSONObject();
            // FunctionName tells the server which operation to run, and the remaining keys
            // identify the staff member, school and role whose pending leaves are wanted.
            object.put("FunctionName","ShowLeaveListingToBeApproveReject");
            object.put("fld_staff_id", SchoolManagementPreferences.getUserId(mContext));
            object.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            object.put("User_UserRoll", SchoolManagementPreferences.getUserRoll(mContext));
            // This four-argument overload shows an indeterminate spinner that the user cannot
            // cancel, so it stays until one of the callbacks below dismisses it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is converted by ConvertJsonToMap into the map the endpoint takes,
            // and enqueue runs the request asynchronously, delivering the callbacks on the main
            // thread.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLeaveApproveRejectListRequest(new ConvertJsonToMap().jsonToMap(object)).enqueue(new Callback<TeacherLeaveApproveRejectListResponse>() {
                @Override
                public void onResponse(Call<TeacherLeaveApproveRejectListResponse> call, Response<TeacherLeaveApproveRejectListResponse> response) {
                    // Dismissing a dialog after its activity has been destroyed can throw, so the
                    // dismissal is skipped once the activity is gone.
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // For a non-200 code or an empty body, only the spinner closes, and whatever
                    // list was shown before stays on screen.
                    if (response.code() == 200 && response.body() !=null){
                        TeacherLeaveApproveRejectListResponse listResponse = response.body();
                        if (listResponse !=null){
                            // A null or zero-size list shows the no-record view; three items, for
                            // example, show the list and rebuild the adapter with them.
                            if(listResponse.getData() !=null && listResponse.getData().size()>0){
                                showAndHideViews(false);
                                //Set data into list
                                leavesDataList = listResponse.getData();
                                //Show data into ui
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLeaveApproveRejectListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed request is only logged, and the screen keeps its previous state.
                    t.printStackTrace();
                }
            });
        } catch (Exception e){
            // Catches a JSONException from put and any error while building the call.
            e.printStackTrace();
        }
    }

    /**
     * This method use for show data into ui
     * **/
    private void showDataIntoUI() {
        // A new adapter is created on every successful fetch; the first listener handles approve
        // taps and the second handles reject taps.
        TeacherApproveRejectLeaveListAdapter adapter = new TeacherApproveRejectLeaveListAdapter(mContext, leavesDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                // The cast relies on the adapter passing back the list item that was tapped.
                TeacherLeaveApproveRejectListResponse.Datum singleObj = (TeacherLeaveApproveRejectListResponse.Datum) obj;
                //Open dialog for approve the leave
                showLeaveApproveDialog(singleObj);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                TeacherLeaveApproveRejectListResponse.Datum singleObj = (TeacherLeaveApproveRejectListResponse.Datum) obj;
                //Open dialog for reject the leave
                showLeaveRejectDialog(singleObj);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * This method use for show leave reject dialog
     * **/
    private void showLeaveRejectDialog(TeacherLeaveApproveRejectListResponse.Datum singleObj) {
        Dialog dialogCourse = new Dialog(mContext);
        // The title feature must be requested before setContentView, or the window rejects the
        // request.
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_teacher_leave_reject);
        // A transparent window background lets the dialog layout's own shape show, and the dim
        // settings darken the screen behind it by 70 percent.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = .7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        /**
         * Variable declaration
         * **/
        AppCompatEditText edtRejectLeaveRemark = (AppCompatEditText) dialogCourse.findViewById(R.id.edtRejectLeaveRemark);
        AppCompatButton btnReject = (AppCompatButton) dialogCourse.findViewById(R.id.btnReject);
        AppCompatButton btnCancel = (AppCompatButton) dialogCourse.findViewById(R.id.btnCancel);
        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the remark is checked, so after an empty remark or a
                // missing network the toast appears with the dialog gone, and the user must tap
                // reject again.
                dialogCourse.cancel();
                String remark = edtRejectLeaveRemark.getText().toString().trim();
                // The remark is trimmed first, so an entry of only spaces counts as empty.
                if (TextUtils.isEmpty(remark)){
                    CommonUtils.showToast(mContext, "Please enter remark");
                } else if (!CommonUtils.isNetworkAvailable(mContext)){
                    CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                } else {
                    try {
                        JSONObject object=new JSONObject();
                        object.put("FunctionName","RejectedLeaveByHead");
                        object.put("Employee_ID", SchoolManagementPreferences.getUserId(mContext));
                        // Identifies the leave row being rejected; the value comes from the list
                        // item passed into this dialog.
                        object.put("Emp_Leave_ID", singleObj.getEmpLeaveID());
                        object.put("Leave_Rejected_Reason",remark);
                        object.put("User_UserRoll", SchoolManagementPreferences.getUserRoll(mContext));
                        //Call the web service
                        callWebServiceForRejectLeave(object);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCourse.cancel();
            }
        });
    }

    /**
     * This method use for call web service for approve the leave
     * **/
    private void callWebServiceForApproveLeave(JSONObject obj) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Follows the same spinner and callback pattern as the list fetch, but posts an
            // approval.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherApproveRequest(new ConvertJsonToMap().jsonToMap(obj)).enqueue(new Callback<TeacherApproveResponse>() {
                @Override
                public void onResponse(Call<TeacherApproveResponse> call, Response<TeacherApproveResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() !=null){
                        TeacherApproveResponse approveResponse = response.body();
                        if (approveResponse !=null){
                            // Success is recognised only by the server's data text matching "Leave
                            // Approved" ignoring case; any other text shows the generic error
                            // toast.
                            if (approveResponse.getData().equalsIgnoreCase("Leave Approved")){
                                // After a confirmed approval the list is fetched again, so the
                                // screen matches the server's updated set of pending leaves.
                                CommonUtils.showToast(mContext, "Leave Approved Successfully");
                                //Call the web service
                                callWebServiceForGetAllLeaveList();
                            } else {
                                CommonUtils.showToast(mContext,getString(R.string.label_something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherApproveResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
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
     * This method use for call web service for reject the leave
     * **/
    private void callWebServiceForRejectLeave(JSONObject obj) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Mirrors the approve call, but posts to the reject endpoint with the reject response
            // type.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherLeaveRejectRequest(new ConvertJsonToMap().jsonToMap(obj)).enqueue(new Callback<TeacherLeaveRejectResponse>() {
                @Override
                public void onResponse(Call<TeacherLeaveRejectResponse> call, Response<TeacherLeaveRejectResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() !=null){
                        TeacherLeaveRejectResponse rejectResponse = response.body();
                        if (rejectResponse !=null){
                            // Success requires the data text to equal "Leave Rejected" ignoring
                            // case; a confirmed rejection then reloads the list the same way an
                            // approval does.
                            if (rejectResponse.getData().equalsIgnoreCase("Leave Rejected")){
                                CommonUtils.showToast(mContext, "Leave Rejected Successfully");
                                //Call the web service
                                callWebServiceForGetAllLeaveList();
                            } else {
                                CommonUtils.showToast(mContext,getString(R.string.label_something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLeaveRejectResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && !isDestroyed()) {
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
     * This method use for show leave approve dialog
     * **/
    private void showLeaveApproveDialog(TeacherLeaveApproveRejectListResponse.Datum singleObj) {
        Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_teacher_leave_approve);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = .7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        // Uses the same window setup as the reject dialog, but inflates the approve layout.
        dialogCourse.show();

        /**
         * Variable declaration
         * **/
        AppCompatEditText edtApproveLeaveRemark = (AppCompatEditText) dialogCourse.findViewById(R.id.edtApproveLeaveRemark);
        AppCompatButton btnApprove = (AppCompatButton) dialogCourse.findViewById(R.id.btnApprove);
        AppCompatButton btnCancel = (AppCompatButton) dialogCourse.findViewById(R.id.btnCancel);
        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the reject dialog, the dialog closes before validation, so an empty remark
                // needs a fresh tap on approve.
                dialogCourse.cancel();
                String remark = edtApproveLeaveRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)){
                    CommonUtils.showToast(mContext, "Please enter remark");
                } else if (!CommonUtils.isNetworkAvailable(mContext)){
                    CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                } else {
                    try {
                        JSONObject object=new JSONObject();
                        object.put("FunctionName","ApprovedLeaveByHead");
                        object.put("Employee_ID",SchoolManagementPreferences.getUserId(mContext));
                        object.put("Emp_Leave_ID", singleObj.getEmpLeaveID());
                        // The approve request sends the remark under Leave_Approved_Remark, while
                        // the reject request uses Leave_Rejected_Reason; the other keys are the
                        // same.
                        object.put("Leave_Approved_Remark",remark);
                        object.put("User_UserRoll", SchoolManagementPreferences.getUserRoll(mContext));
                        //Call the web service
                        callWebServiceForApproveLeave(object);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCourse.cancel();
            }
        });
    }

    /**
     * This method use for show and hide the views
     * **/
    private void showAndHideViews(boolean isShowNoRecord) {
        // Passing true hides the list and shows the no-record view; passing false does the
        // reverse.
        if (isShowNoRecord){
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
