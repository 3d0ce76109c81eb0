/*
 * Lists the individual leave applications under one leave type and lets the user open or cancel
 * each one. The leave type arrives as a StudentManageMyLeavesResponse.Datum extra under
 * LEAVE_MAP_ID_KEY. Its leave-map id plus the stored user id form the UserLeavesListById request.
 * Rows go to StudentMyLeaveListAdapter with two listeners: the first opens
 * StudentLeaveDetailsActivity for the row, and the second asks for confirmation and then sends a
 * CancelLeave request. A cancel that the server accepts, or one that fails at network level,
 * triggers a fresh fetch of the list so the screen reflects the server's state.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentMyLeaveListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentCancelLeaveResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentManageMyLeavesListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentManageMyLeavesResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentManageMyLeaveListActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * Leave-type item supplied by the caller; the list request reads its leave-map id, so the
     * starting Intent must carry it.
     */
    private StudentManageMyLeavesResponse.Datum singleObj;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Replaced on every fetch, including the reload after a cancel; a new adapter is built from it
     * each time.
     */
    private List<StudentManageMyLeavesListResponse.Datum> leaveDataList;

    /**
     * Key shared with StudentManageMyLeavesActivity, which puts the selected leave type under it
     * when opening this screen.
     */
    public static final String LEAVE_MAP_ID_KEY = "LEAVE_MAP_ID_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manage_my_leave_list);

        initView();
        addEventListeners();
        callWebServiceForGetAllLeaveList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentManageMyLeaveListActivity.this;
        // If the extra is missing this is null, and building the list request throws inside that
        // method's try block before the progress dialog appears, so nothing is fetched and the
        // exception is only logged.
        singleObj = (StudentManageMyLeavesResponse.Datum) getIntent().getSerializableExtra(LEAVE_MAP_ID_KEY);

        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void callWebServiceForGetAllLeaveList() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "UserLeavesListById");
            jsonObject.put("Employee_ID", SchoolManagementPreferences.getUserId(mContext));
            // The leave-map id narrows the server's result to applications of the one leave type
            // chosen on the previous screen.
            jsonObject.put("Emp_Leave_Map_ID", singleObj.getEmpLeaveMapID());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentManageMyLeavesListResponse> call = schoolManagementAPIEndPoint.studentManageMyLeavesListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<StudentManageMyLeavesListResponse>() {
                @Override
                public void onResponse(Call<StudentManageMyLeavesListResponse> call, Response<StudentManageMyLeavesListResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {

                        StudentManageMyLeavesListResponse leaveListResponse = response.body();

                        if (leaveListResponse != null) {

                            // The list is shown only when the server's error flag is false and at
                            // least one row came back. An error flag, a null list or an empty list
                            // all show the no-record panel instead.
                            if (!leaveListResponse.getError() && leaveListResponse.getData() !=null && leaveListResponse.getData().size()>0) {

                                leaveDataList = leaveListResponse.getData();

                                showAndHideViews(false);
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(final Call<StudentManageMyLeavesListResponse> call, final Throwable th) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    th.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAndHideViews(boolean isShowRecordNotFound) {
        if (isShowRecordNotFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    private void showDataIntoUI() {

        // The adapter receives two separate listeners; both are handed a row's Datum as an Object
        // and cast it back.
        StudentMyLeaveListAdapter leaveListAdapter = new StudentMyLeaveListAdapter(mContext, leaveDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {

                StudentManageMyLeavesListResponse.Datum singleObj = (StudentManageMyLeavesListResponse.Datum) obj;

                Intent i = new Intent(mContext, StudentLeaveDetailsActivity.class);
                // The details screen receives the whole row under the literal key LEAVE_ID_OBJECT
                // rather than a shared constant.
                i.putExtra("LEAVE_ID_OBJECT", singleObj);
                startActivity(i);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {

                StudentManageMyLeavesListResponse.Datum singleObj = (StudentManageMyLeavesListResponse.Datum) obj;
                showCancelLeaveDialog(singleObj);
            }
        });

        recyclerView.setAdapter(leaveListAdapter);
    }

    /**
     * setCancelable(false) keeps the dialog open on back press or outside taps, so the user must
     * choose Yes or No.
     */
    private void showCancelLeaveDialog(StudentManageMyLeavesListResponse.Datum singleObj) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(StudentManageMyLeaveListActivity.this);
        alert.setMessage("Are you sure you want to cancel this leave?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The row object is captured from the method parameter, so Yes cancels
                        // exactly the row whose cancel action opened this dialog.
                        callWebServiceForCancelLeave(singleObj);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No only closes the dialog; no request is sent and the list is left as
                        // is.
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private void callWebServiceForCancelLeave(StudentManageMyLeavesListResponse.Datum singleObj) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "CancelLeave");
            // The cancel request identifies the leave by its Emp_Leave_ID alone, with no user id
            // attached.
            jsonObject.put("Emp_Leave_ID", singleObj.getEmpLeaveID());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<StudentCancelLeaveResponse> call = schoolManagementAPIEndPoint.studentLeaveCancelRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<StudentCancelLeaveResponse>() {
                @Override
                public void onResponse(Call<StudentCancelLeaveResponse> call, Response<StudentCancelLeaveResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {

                        StudentCancelLeaveResponse cancelLeaveResponse = response.body();

                        if (cancelLeaveResponse != null) {

                            // When the server sets its error flag, no toast appears and the list
                            // is not reloaded, so the row keeps its previous state on screen.
                            if (!cancelLeaveResponse.getError()) {
                                CommonUtils.showToast(mContext, "Leave cancelled successfully");
                                // Reloading rebuilds the adapter from fresh data, so the cancelled
                                // row shows whatever state the server now reports.
                                callWebServiceForGetAllLeaveList();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(final Call<StudentCancelLeaveResponse> call, final Throwable th) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    th.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to cancel leave. Please try again.");
                    // The list is reloaded after a network failure too, so the rows match whatever
                    // state the server holds rather than the pre-cancel view.
                    callWebServiceForGetAllLeaveList();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
