/*
 * Shows the students who attended one exam and opens a student's result PDF when the list adapter
 * reports a chosen student. The exam comes from the examObject intent extra and supplies exam_id
 * for both requests. callWebService fetches the attender list for the stored school code and binds
 * it through SAManageExamAttenderListAdapter. The adapter's callback passes the chosen Datum to
 * callResultAPI, which requests STUDENT_EXAM_RESULT_PDF for that student and exam. A response with
 * data stores the final path, sets flag and calls showPDF, which starts StudentNewPDFViewActivity
 * and then clears both fields.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.exam_management.exam;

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
import com.prinenor.schoolmanageent.activities.student.StudentNewPDFViewActivity;
import com.prinenor.schoolmanageent.adapters.schooladmin.exam_management.exam.SAManageExamAttenderListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageAllExamAttenderResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageAllExamResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentPDFExamResultResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAExamManagementExamAttenderListActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;

    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Assigned only when the response has at least one attender; the adapter is built from it
     * right after.
     */
    private List<SAExamManageAllExamAttenderResponse.Datum> examAttenderDataList;
    /**
     * The exam handed in by the caller, read once in initViews; both requests need its id, so it
     * must be set before callWebService runs.
     */
    private SAExamManageAllExamResponse.Datum previousSingleObject;

    /**
     * Together with flag, this carries the result path from the result callback to showPDF. Both
     * are reset after each launch, so one response's path is never reused for the next.
     */
    private String downloadPDFResultURL = "";
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context before attachment, so inflated views go through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        // getSerializableExtra gives null when the caller sent no examObject. The getExamId call
        // in callWebService would then throw, the outer catch would log it, and no request or
        // dialog would follow.
        previousSingleObject = (SAExamManageAllExamResponse.Datum) getIntent().getSerializableExtra("examObject");

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);

        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Exam Attender Student List");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only registered target, so other ids are ignored.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObjectRequestFactors = new JSONObject();
            jsonObjectRequestFactors.put("FunctionName", "GetAdminExamAttenderStudentList");
            jsonObjectRequestFactors.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The list is scoped to the passed exam within the stored school, because both ids go
            // into the same request.
            jsonObjectRequestFactors.put("exam_id", previousSingleObject.getExamId());

            // Local and final so the callback can close it; the result request shows its own
            // separate dialog.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAExamManageAllExamAttenderResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminExamMngExamAttenderAllRequest(new ConvertJsonToMap().jsonToMap(jsonObjectRequestFactors));

            responseCall.enqueue(new Callback<SAExamManageAllExamAttenderResponse>() {
                @Override
                public void onResponse(Call<SAExamManageAllExamAttenderResponse> call, Response<SAExamManageAllExamAttenderResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A status other than 200, or an empty body, leaves the views unchanged with
                    // no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAExamManageAllExamAttenderResponse sAExamManageAllExamAttenderResponse = response.body();

                        if (sAExamManageAllExamAttenderResponse != null) {
                            if (sAExamManageAllExamAttenderResponse.getData() != null && sAExamManageAllExamAttenderResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                examAttenderDataList = sAExamManageAllExamAttenderResponse.getData();

                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAExamManageAllExamAttenderResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                    // A failed list request hides the list and shows the no-record panel; the
                    // error is only logged.
                    showAndHideViews(true);
                }
            });
        } catch (final Exception e) {
            // Exceptions from building or enqueueing are only logged, which includes a missing
            // exam object.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The single callback turns a chosen attender into a result request, so every pick
        // reported by the adapter starts one callResultAPI call and one dialog.
        SAManageExamAttenderListAdapter sAManageExamAttenderListAdapter = new SAManageExamAttenderListAdapter(mContext, examAttenderDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAExamManageAllExamAttenderResponse.Datum singleObject = (SAExamManageAllExamAttenderResponse.Datum) object;
                callResultAPI(singleObject);
            }
        });
        recyclerView.setAdapter(sAManageExamAttenderListAdapter);
    }

    /**
     * Needs both the attender's student id and this screen's exam id, and shows its own progress
     * dialog while the request runs.
     */
    private void callResultAPI(SAExamManageAllExamAttenderResponse.Datum singleObject) {
        try {
            JSONObject jsonObjectRequestFactors = new JSONObject();
            jsonObjectRequestFactors.put("FunctionName", "STUDENT_EXAM_RESULT_PDF");
            jsonObjectRequestFactors.put("student_id", singleObject.getStudentId());
            jsonObjectRequestFactors.put("exam_id", previousSingleObject.getExamId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<StudentPDFExamResultResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .studentExamResultPDFDownloadRequest(new ConvertJsonToMap().jsonToMap(jsonObjectRequestFactors));

            responseCall.enqueue(new Callback<StudentPDFExamResultResponse>() {
                @Override
                public void onResponse(Call<StudentPDFExamResultResponse> call, Response<StudentPDFExamResultResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        StudentPDFExamResultResponse studentPDFExamResultResponse = response.body();

                        // Only a body with data sets flag and opens the viewer. Otherwise the
                        // dialog closes, nothing opens and no message is shown.
                        if (studentPDFExamResultResponse != null && studentPDFExamResultResponse.getData() != null) {
                            flag = true;
                            // If the path is P, showPDF starts the viewer with PDF_INTENT_DATA_KEY
                            // set to P, then sets the URL back to "" and flag back to false.
                            downloadPDFResultURL = studentPDFExamResultResponse.getData().getFinalPath();
                            showPDF();
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentPDFExamResultResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // A failed result request only closes its dialog and logs the error; the
                    // attender list stays as it was.
                    t.printStackTrace();
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the viewer when flag is set, passing the stored path. Both fields are cleared after
     * startActivity, so each launch uses the path from its own response. When flag is false, a
     * toast is shown instead.
     */
    private void showPDF() {
        if (flag) {
            Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
            intent.putExtra("PDF_INTENT_DATA_KEY", downloadPDFResultURL);
            startActivity(intent);
            downloadPDFResultURL = "";
            flag = false;
        } else {
            CommonUtils.showToast(mContext, "Result PDF File not available.");
        }
    }

    /**
     * true shows the no-record panel and hides the list, and false does the reverse, so exactly
     * one is visible after each call.
     */
    private void showAndHideViews(boolean showErrorMessage) {
        if (showErrorMessage) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
