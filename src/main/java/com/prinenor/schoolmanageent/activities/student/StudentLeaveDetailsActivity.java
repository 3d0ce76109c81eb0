/*
 * Shows the detail rows of one leave request and lets the user cancel a row after confirming.
 * initView reads the chosen leave's Datum from the launching intent.
 * callWebServiceForGetAllLeaveList then sends that leave's id with the stored user id and, on a
 * non-empty result, builds a new adapter through showDataIntoUI. Tapping a row opens
 * showCancelLeaveDialog, where Yes calls callWebServiceForCancelLeave; a response without the
 * error flag shows a toast and reloads the detail list with the same request. Each request shows a
 * progress dialog, and both of its callbacks dismiss it.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentMyLeaveListDetailsAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentCancelLeaveResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentLeaveDetailsResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentManageMyLeavesListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentLeaveDetailsActivity extends AppCompatActivity {

    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    /**
     * Intent extra key under which the caller passes a StudentManageMyLeavesListResponse.Datum;
     * initView reads it with getSerializableExtra.
     */
    public static final String LEAVE_ID_OBJECT = "LEAVE_ID_OBJECT";

    /**
     * The leave opened from the previous screen; its getEmpLeaveID value selects which details
     * load, including on the reload after a cancel.
     */
    private StudentManageMyLeavesListResponse.Datum singleObj;
    /**
     * Replaced only by a response holding at least one entry.
     */
    private List<StudentLeaveDetailsResponse.Datum> leaveDetailsDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_student_leave_details);

        initView();
        addEventListeners();

        callWebServiceForGetAllLeaveList();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // If the extra is absent this is null, and the getEmpLeaveID call in the list request
        // throws a NullPointerException that its catch block prints, so no request is sent and no
        // dialog is shown.
        singleObj = (StudentManageMyLeavesListResponse.Datum) getIntent().getSerializableExtra(LEAVE_ID_OBJECT);

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Sends FunctionName ShowListLeavesDetail with the stored user id as Employee_ID and the
     * leave's id converted to a string as Emp_Leave_ID, then enqueues the call; for example, a
     * leave whose id is 42 sends Emp_Leave_ID "42".
     */
    private void callWebServiceForGetAllLeaveList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ShowListLeavesDetail");
            jsonObject.put("Employee_ID", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("Emp_Leave_ID", String.valueOf(singleObj.getEmpLeaveID()));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentLeaveDetailsRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<StudentLeaveDetailsResponse>() {
                        @Override
                        public void onResponse(Call<StudentLeaveDetailsResponse> call, Response<StudentLeaveDetailsResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Non-200 statuses and null bodies are dropped with no message once
                            // the dialog closes.
                            if (response != null && response.code() == 200) {
                                if (response.body() != null) {
                                    StudentLeaveDetailsResponse studentLeaveDetailsResponse = response.body();
                                    if (studentLeaveDetailsResponse != null) {
                                        // This screen has no empty panel: a null or empty list
                                        // only shows a no-record toast, and since only a non-empty
                                        // list replaces the adapter, any rows from an earlier load
                                        // stay on screen.
                                        if (studentLeaveDetailsResponse.getData() != null && studentLeaveDetailsResponse.getData().size() > 0) {
                                            leaveDetailsDataList = studentLeaveDetailsResponse.getData();
                                            showDataIntoUI();
                                        } else {
                                            CommonUtils.showToast(mContext, getString(R.string.no_record_found));
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<StudentLeaveDetailsResponse> call, Throwable t) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Network or parse failures are only printed, with no toast.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on each successful load; the row callback casts the Object back
        // to a detail Datum, whose local name shadows the singleObj field.
        StudentMyLeaveListDetailsAdapter manageMyLeaveListAdapter = new StudentMyLeaveListDetailsAdapter(mContext, leaveDetailsDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                StudentLeaveDetailsResponse.Datum singleObj= (StudentLeaveDetailsResponse.Datum)obj;

                try {
                    showCancelLeaveDialog(singleObj);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(manageMyLeaveListAdapter);
    }

    /**
     * setCancelable(false) stops back press and outside touches from closing the dialog, so the
     * user must pick Yes or No, and No only closes it.
     */
    private void showCancelLeaveDialog(StudentLeaveDetailsResponse.Datum singleObj) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to cancel this leave?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Uses the tapped detail row passed in as the parameter, not the singleObj
                        // field that holds the parent leave.
                        callWebServiceForCancelLeave(singleObj);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();


    }

    /**
     * Cancels one detail row: Emp_Leave_ID carries that row's getEmpLeaveDetailID value, not the
     * parent leave's getEmpLeaveID used by the list request, although both go under the same key.
     */
    private void callWebServiceForCancelLeave(StudentLeaveDetailsResponse.Datum singleObj) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "CancelLeave");
            jsonObject.put("Emp_Leave_ID", singleObj.getEmpLeaveDetailID());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentLeaveCancelRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<StudentCancelLeaveResponse>() {
                        @Override
                        public void onResponse(Call<StudentCancelLeaveResponse> call, Response<StudentCancelLeaveResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response != null && response.code() == 200) {
                                if (response.body() != null) {
                                    StudentCancelLeaveResponse studentCancelLeaveResponse = response.body();
                                    if (studentCancelLeaveResponse != null) {
                                        // Only a false error flag counts as success; it shows a
                                        // toast and repeats the list request with the field
                                        // singleObj, so the refreshed rows come from the same
                                        // parent leave. A true flag ends with no message and no
                                        // reload.
                                        if (!studentCancelLeaveResponse.getError()) {
                                            CommonUtils.showToast(mContext, "Leave cancelled successfully");
                                            callWebServiceForGetAllLeaveList();
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<StudentCancelLeaveResponse> call, Throwable t) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed cancel is only printed, and the list is not reloaded.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
