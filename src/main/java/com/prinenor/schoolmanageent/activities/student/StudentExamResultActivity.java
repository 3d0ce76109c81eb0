/*
 * Shows the result of one exam and lets the student open it as a PDF. onCreate reads the exam
 * summary from the intent, sets the toolbar title, and starts two independent requests straight
 * away. One returns the result data that fills the recycler view through StudentExamResultAdapter.
 * The other returns the PDF path and sets flag and downloadPDFResultURL. The adapter's callback
 * reads those two fields only at click time, so the PDF opens only if its reply has already
 * arrived with data; otherwise a toast is shown.
 */
package com.prinenor.schoolmanageent.activities.student;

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
import com.prinenor.schoolmanageent.adapters.student.StudentExamResultAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamResultResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentPDFExamResultResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import pl.tajchert.nammu.Nammu;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentExamResultActivity extends AppCompatActivity {

    // Public Static Fields :
    public static final String EXAM_INTENT_DATA = "EXAM_INTENT_DATA";
    public static String fileName = "";
    // Private Field :
    private RelativeLayout parentLayout, relativeNoRecordFound;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private RecyclerView recyclerView;
    private Context mContext;
    private StudentExamResponse.Datum singleObj;
    /**
     * Empty until the PDF reply arrives with data, then holds its final path.
     */
    private String downloadPDFResultURL = "";
    /**
     * Result data handed whole to the adapter. Null until the result reply succeeds.
     */
    private StudentExamResultResponse.Data resultDetailData;
    /**
     * Becomes true once the PDF reply carries data and is never reset. The adapter callback checks
     * it before opening the PDF screen.
     */
    private boolean flag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_result_activity);

        initViews();
        addEventListeners();

        // Both requests start back to back, each with its own progress dialog, and they may
        // complete in either order. They run once per creation, not on resume.
        callWebServiceForStudentResult();

        callWebServiceForDownloadPDFStudentResult();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;

        // The caller must supply this extra: the title and both requests read from it.
        singleObj = (StudentExamResponse.Datum) getIntent().getSerializableExtra(EXAM_INTENT_DATA);

        // Initialization Code
        Nammu.init(mContext);
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        recyclerView = findViewById(R.id.recyclerView);
        parentLayout = findViewById(R.id.parentLayout);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);

        // An exam named "Maths" gives the title "Maths Result".
        txtToolbarTitle.setText(singleObj.getExamname() + " Result");
    }

    private void addEventListeners() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void callWebServiceForStudentResult() {
        try {
            JSONObject jsonBodyObj = new JSONObject();

            // The body uses the same student and exam ids as the PDF request below; only the
            // function name differs.
            jsonBodyObj.put("FunctionName", "STUDENT_EXAM_RESULT");
            jsonBodyObj.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            jsonBodyObj.put("exam_id", singleObj.getExamId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    this.getString(R.string.loading), true);

            Call<StudentExamResultResponse> getResultDetails = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentExamResultRequest(new ConvertJsonToMap().jsonToMap(jsonBodyObj));

            getResultDetails.enqueue(new Callback<StudentExamResultResponse>() {
                @Override
                public void onResponse(Call<StudentExamResultResponse> call, Response<StudentExamResultResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only HTTP 200 with a body updates the screen. Other codes leave it unchanged
                    // with no message.
                    if (response.code() == 200 && response.body() != null) {

                        StudentExamResultResponse baseResponse = response.body();
                        if (baseResponse != null) {

                            // A null data object shows the no-record panel together with a
                            // snackbar on the parent layout.
                            if (baseResponse.getData() != null) {
                                showAndHideViews(false);
                                resultDetailData = baseResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                                CommonUtils.showSneakBar(parentLayout, getString(R.string.no_record_found));
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentExamResultResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A failure is only logged, so the screen keeps its initial layout.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the path of the result PDF. It touches no views; it only updates flag and
     * downloadPDFResultURL for later use by the adapter callback.
     */
    private void callWebServiceForDownloadPDFStudentResult() {
        try {
            JSONObject jsonBodyObj = new JSONObject();

            jsonBodyObj.put("FunctionName", "STUDENT_EXAM_RESULT_PDF");
            jsonBodyObj.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            jsonBodyObj.put("exam_id", singleObj.getExamId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    this.getString(R.string.loading), true);

            Call<StudentPDFExamResultResponse> getPDFDetails = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentExamResultPDFDownloadRequest(new ConvertJsonToMap().jsonToMap(jsonBodyObj));

            getPDFDetails.enqueue(new Callback<StudentPDFExamResultResponse>() {
                @Override
                public void onResponse(Call<StudentPDFExamResultResponse> call, Response<StudentPDFExamResultResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {

                        StudentPDFExamResultResponse baseResponse = response.body();
                        if (baseResponse != null) {

                            // A reply without data leaves flag false, so a later tap shows "Result
                            // PDF File not available."
                            if (baseResponse.getData() != null) {

                                flag = true;
                                // Stored for the click handler. flag is set even if this path is
                                // empty or null.
                                downloadPDFResultURL = baseResponse.getData().getFinalPath();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentPDFExamResultResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // On failure flag stays false, so the PDF stays unavailable for the rest of
                    // this screen's life.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

        // The adapter receives the whole result object plus one callback. The object passed back
        // to that callback is ignored.
        StudentExamResultAdapter studentExamResultAdapter = new StudentExamResultAdapter(mContext, resultDetailData, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                // Read at click time rather than when the adapter is built, so a PDF reply that
                // arrives after the result reply is still picked up.
                if (flag) {
                    Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                    // Sends the stored path under a literal key instead of a shared constant.
                    intent.putExtra("PDF_INTENT_DATA_KEY", downloadPDFResultURL);
                    startActivity(intent);
                } else {
                    CommonUtils.showToast(mContext, "Result PDF File not available.");
                }
            }
        });

        recyclerView.setAdapter(studentExamResultAdapter);
    }

    /**
     * The parameter flag shadows the field of the same name. Inside this method it refers only to
     * the argument, where true hides the list and shows the no-record panel.
     */
    private void showAndHideViews(boolean flag) {

        if (flag) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }

    }
}
