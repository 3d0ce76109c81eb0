/*
 * Shows a parent one child's result for a single exam and lets them open the result as a PDF.
 * onCreate reads the exam item and the student id from the launching intent, then starts two
 * independent requests at once. One fetches the result details, which fill the list through
 * StudentExamResultAdapter. The other fetches the PDF path, which is only stored. Both requests
 * use studentId and singleObj's exam id, and the list's tap handler reads downloadPDFResultURL, so
 * the viewer receives whatever the PDF request has stored at tap time.
 */
package com.prinenor.schoolmanageent.activities.parents;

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
import com.prinenor.schoolmanageent.adapters.student.StudentExamResultAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewChildResultListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamResultResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentPDFExamResultResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Map;

import org.json.JSONObject;

import pl.tajchert.nammu.Nammu;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsExamResultActivity extends AppCompatActivity {

    /**
     * studentId comes from the STUDENT_ID extra; downloadPDFResultURL starts empty and is replaced
     * only when the PDF request returns data.
     */
    private String studentId,downloadPDFResultURL = "";
    private Context mContext;
    /**
     * Set from the result response just before showDataIntoUI builds the adapter from it.
     */
    private StudentExamResultResponse.Data resultDetailData;
    /**
     * The exam item passed in through EXAM_INTENT_DATA_PARENTS; its exam name forms the toolbar
     * title and its exam id goes into both requests.
     */
    private ParentsViewChildResultListResponse.Datum singleObj;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private RecyclerView recyclerView;
    private RelativeLayout parentLayout, relativeNoRecordFound;

    public static String fileName = "";
    /**
     * Intent extra keys a caller fills before starting this activity: the serialized exam item and
     * the child's student id.
     */
    public static final String EXAM_INTENT_DATA_PARENTS = "EXAM_INTENT_DATA_PARENTS";
    public static final String STUDENT_ID = "STUDENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_result_activity);

        // initViews has to run first, because both requests read studentId and singleObj, which it
        // sets from the intent, and the callbacks use the views it finds.
        initViews();
        addEventListeners();
        // The two requests are enqueued back to back without waiting, so their responses may
        // arrive in either order; each shows and dismisses its own progress dialog.
        callWebServiceForStudentResult();
        callWebServiceForDownloadPDFStudentResult();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        // The extra must be present, since singleObj is dereferenced below for the toolbar title;
        // for example, exam name "Midterm" gives the title "Midterm Result".
        singleObj = (ParentsViewChildResultListResponse.Datum) getIntent().getSerializableExtra(EXAM_INTENT_DATA_PARENTS);
        studentId = getIntent().getStringExtra(STUDENT_ID);

        Nammu.init(mContext);

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        recyclerView = findViewById(R.id.recyclerView);
        parentLayout = findViewById(R.id.parentLayout);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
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
            JSONObject object = new JSONObject();
            object.put("FunctionName", "STUDENT_EXAM_RESULT");
            object.put("student_id", studentId);
            object.put("exam_id", singleObj.getExamId());
            // This four-argument form shows an indeterminate, non-cancelable spinner; both
            // callbacks dismiss it, so it stays until the call ends either way.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint request = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // The JSON body is converted to a Map because the endpoint method takes its parameters
            // as a Map; the PDF request below builds the same body with a different FunctionName.
            Map<String, Object> jsonParams = new ConvertJsonToMap().jsonToMap(object);
            Call<StudentExamResultResponse> call = request.studentExamResultRequest(jsonParams);
            call.enqueue(new Callback<StudentExamResultResponse>() {
                @Override
                public void onResponse(Call<StudentExamResultResponse> call, Response<StudentExamResultResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Anything other than a 200 with a body leaves the screen as laid out and
                    // shows no message.
                    if(response.code() == 200 && response.body() != null) {
                        StudentExamResultResponse mResponse = response.body();
                        if(mResponse != null) {
                            // A present data object shows the list; a missing one switches to the
                            // no-record panel and also shows a snackbar.
                            if (mResponse.getData() != null ) {
                                showAndHideViews(false);
                                resultDetailData = mResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                                CommonUtils.showSneakBar(parentLayout,getString(R.string.no_record_found));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentExamResultResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On failure only the stack trace is printed; the list and the no-record panel
                    // keep their current visibility.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fetches the result PDF path, opened later when an item in the result list is tapped
    private void callWebServiceForDownloadPDFStudentResult() {
        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "STUDENT_EXAM_RESULT_PDF");
            object.put("student_id", studentId);
            object.put("exam_id", singleObj.getExamId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint request = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Map<String, Object> jsonParams = new ConvertJsonToMap().jsonToMap(object);
            Call<StudentPDFExamResultResponse> call = request.studentExamResultPDFDownloadRequest(jsonParams);
            call.enqueue(new Callback<StudentPDFExamResultResponse>() {
                @Override
                public void onResponse(Call<StudentPDFExamResultResponse> call, Response<StudentPDFExamResultResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if(response.code() == 200 && response.body() != null) {
                        StudentPDFExamResultResponse mResponse = response.body();
                        if(mResponse != null) {
                            if (mResponse.getData() != null ) {
                                // Stored rather than opened, because the list's tap handler in
                                // showDataIntoUI reads it later; if this request fails or returns
                                // no data, the field keeps its initial empty value.
                                downloadPDFResultURL = mResponse.getData().getFinalPath();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentPDFExamResultResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The callback ignores the object it receives, so every tap opens the viewer with the same
        // stored path; a tap before the PDF response arrives passes the initial empty string.
        StudentExamResultAdapter mAdapter = new  StudentExamResultAdapter(mContext, resultDetailData, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                Intent in = new Intent(mContext, StudentNewPDFViewActivity.class);
                in.putExtra("PDF_INTENT_DATA_KEY", downloadPDFResultURL);
                startActivity(in);
            }
        });
        // Each successful result response builds a new adapter that replaces any previous one.
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * show true means the empty state, with the list hidden and the no-record panel visible; false
     * does the reverse.
     */
    private void showAndHideViews(boolean show) {
        if(show) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
