/*
 * Loads a school admin's exam questions from the server, lists them, and lets the admin edit a
 * question or flip its active status. onCreate binds the views, wires the back button and starts
 * the fetch. A non-empty response fills the RecyclerView through the adapter; an empty one shows
 * the no-record panel instead. The adapter's two callbacks either open the add-question screen in
 * edit mode or show a confirm dialog. A confirmed status change posts an update and, on success,
 * runs the same fetch again so the list shows the new status.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.exam_management.question;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.exam_management.question.SAExamManagementAllQuestionAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageAllExamResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.question.SAExamManageAllQuestionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityExamManagementQuestionStatusChangeResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAExamManagementQuestionListActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    /**
     * Intent extra key under which the caller passes the selected exam as a serializable
     * SAExamManageAllExamResponse.Datum; initViews always reads it, but its exam id is sent only
     * when isSpecific is true.
     */
    public static final String PREVIOUS_EXAM_OBJECT = "PREVIOUS_EXAM_OBJECT";
    private Context mContext;
    /**
     * Chooses between fetching one exam's questions (true) and the list-all request (false); it
     * falls back to false when the caller passes no isSpecific extra.
     */
    private boolean isSpecific;
    private SAExamManageAllExamResponse.Datum previousSingleObj;
    /**
     * Replaced only by a successful, non-empty fetch and then handed to a fresh adapter; an empty
     * response leaves the old value in place and only switches to the no-record panel.
     */
    private List<SAExamManageAllQuestionResponse.Datum> questionsDataList;
    private RelativeLayout relativeNoRecordFound;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so that every view inflated by this activity passes
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    private void initViews() {
        mContext = this;
        // Missing extra means false, so a plain launch without flags lists questions across the
        // school rather than for one exam.
        isSpecific = getIntent().getBooleanExtra("isSpecific", false);
        previousSingleObj = (SAExamManageAllExamResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_EXAM_OBJECT);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("View Question Of Exam");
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

    /**
     * Builds the request as a JSONObject, converts it to a map with ConvertJsonToMap, and sends it
     * asynchronously through Retrofit's enqueue. The blocking progress dialog shown before the
     * call is dismissed in both onResponse and onFailure. Exceptions thrown while building the
     * request are caught and logged, leaving the screen as it was. The method also runs again
     * after every successful status change.
     */
    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            // When isSpecific is true the caller must also have passed PREVIOUS_EXAM_OBJECT,
            // because its exam id is read here to scope the request to that exam.
            if (isSpecific) {
                jsonObject.put("FunctionName", "Get_SchoolAdmin_Exam_Question_By_ID");
                jsonObject.put("exam_id", previousSingleObj.getExamId());
            } else {
                jsonObject.put("FunctionName", "Get_SchoolAdmin_EXAM_QUESTION_ANSWER_LIST");
            }
            // The school code comes from stored preferences and is sent with both request kinds.
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint saExamManageAllQuestionRequest = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAExamManageAllQuestionResponse> call = saExamManageAllQuestionRequest.schoolAdminExamManageAllQuestionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAExamManageAllQuestionResponse>() {
                @Override
                public void onResponse(Call<SAExamManageAllQuestionResponse> call, Response<SAExamManageAllQuestionResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only an HTTP 200 with a body changes the views; any other code leaves them
                    // as they were, with the dialog already gone.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAExamManageAllQuestionResponse questionResponse = response.body();
                            if (questionResponse != null) {
                                // A null or zero-length data list, for example an exam with no
                                // questions yet, shows the no-record panel instead of the list.
                                if (questionResponse.getData() != null && questionResponse.getData().size() > 0) {
                                    showAndHideViews(false);
                                    questionsDataList = questionResponse.getData();
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAExamManageAllQuestionResponse> call, Throwable t) {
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

    /**
     * Builds a new adapter over questionsDataList on every call, so a refetch after a status
     * change replaces the whole list rather than updating single rows. The first listener handles
     * edit taps and the second handles status taps. Each listener casts the object it receives to
     * a question Datum.
     */
    private void showDataIntoUI() {
        SAExamManagementAllQuestionAdapter saExamManagementAllQuestionAdapter = new SAExamManagementAllQuestionAdapter(mContext, questionsDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                SAExamManageAllQuestionResponse.Datum singleObj = (SAExamManageAllQuestionResponse.Datum) data;
                try {
                    // Opens the add-question screen in edit mode, passing the tapped question
                    // under the PREVIOUS_QUE_OBJECT key.
                    Intent intent = new Intent(mContext, SAExamManagementAddQuestionActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("PREVIOUS_QUE_OBJECT", singleObj);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                SAExamManageAllQuestionResponse.Datum singleObj = (SAExamManageAllQuestionResponse.Datum) data;
                try {
                    showQuestionActiveInActiveDialog(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(saExamManagementAllQuestionAdapter);
    }

    /**
     * The button label doubles as the requested action. A status of "Active" in any letter case
     * yields "IN-ACTIVE"; every other status, including "Inactive", yields "ACTIVE". getStatus is
     * dereferenced directly, so a null status throws here, and the exception is caught in the
     * calling listener.
     */
    private void showQuestionActiveInActiveDialog(SAExamManageAllQuestionResponse.Datum singleObj) {
        // Offer the opposite of the question's current status
        String finalStatusStr = (singleObj.getStatus().toString().equalsIgnoreCase("Active")) ? "IN-ACTIVE" : "ACTIVE";

        AlertDialog.Builder builder = new AlertDialog.Builder(SAExamManagementQuestionListActivity.this);
        // setCancelable(false) stops a back press or an outside tap from closing the dialog, so
        // the admin must choose a button.
        builder.setMessage("Are you sure you want to " + finalStatusStr + " this question ?")
                .setCancelable(false)
                .setPositiveButton(finalStatusStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "UpdateExamQuestionAnswerStatusStaffLogin");
                            jsonObject.put("User_Plateform", "App");
                            // Maps the label to the server's status code: "ACTIVE" sends "1" and
                            // "IN-ACTIVE" sends "2". For example, a question that is currently
                            // Active is offered IN-ACTIVE, which sends "2".
                            jsonObject.put("status", (finalStatusStr.equalsIgnoreCase("ACTIVE")) ? "1" : "2");
                            jsonObject.put("question_id", singleObj.getQuestionId());
                            callWebServiceForActiveInActiveQuestion(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts the prepared status update using the same JSON-to-map conversion and progress-dialog
     * handling as callWebService.
     */
    private void callWebServiceForActiveInActiveQuestion(JSONObject jsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint saExamManageAllQuestionRequest = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherActivityExamManagementQuestionStatusChangeResponse> call = saExamManageAllQuestionRequest.teacherActivityExamManagementQuestionStatusChangeRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherActivityExamManagementQuestionStatusChangeResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityExamManagementQuestionStatusChangeResponse> call, Response<TeacherActivityExamManagementQuestionStatusChangeResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherActivityExamManagementQuestionStatusChangeResponse questionStatusChangeResponse = response.body();
                            if (questionStatusChangeResponse != null) {
                                if (questionStatusChangeResponse.getData() != null) {
                                    // Success is recognised only when data equals "Update
                                    // Successfully." ignoring case. In that case the list is
                                    // fetched again, which shows a second progress dialog. Any
                                    // other text in data is shown to the admin as a toast.
                                    if (questionStatusChangeResponse.getData().equalsIgnoreCase("Update Successfully.")) {
                                        CommonUtils.showToast(mContext, "Question Status Changed Successfully");
                                        callWebService();
                                    } else {
                                        CommonUtils.showToast(mContext, questionStatusChangeResponse.getData());
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherActivityExamManagementQuestionStatusChangeResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    CommonUtils.showToast(mContext, "Unable to change question status. Please try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always sets the two views to opposite visibilities, so exactly one of the list and the
     * no-record panel is shown.
     */
    private void showAndHideViews(boolean isShowNoRecordFound) {
        if (isShowNoRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
