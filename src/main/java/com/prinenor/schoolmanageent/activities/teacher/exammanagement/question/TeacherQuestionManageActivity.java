/*
 * Shows the logged-in teacher's exam questions as a list fetched from the server, and lets the
 * teacher open a question for editing or switch its active status. Each onResume sends the list
 * request, and its reply either fills the RecyclerView through a new adapter or shows the
 * no-record view. The adapter gets two callbacks: the first opens TeacherQuestionUpdateActivity
 * with the chosen item, and the second opens a confirmation dialog. Confirming sends a
 * status-change request, and a successful reply runs the list request again so the screen shows
 * the new status.
 */
package com.prinenor.schoolmanageent.activities.teacher.exammanagement.question;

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
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.question.TeacherManageQuestionAnswerAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherActivityExamManagementQuestionStatusChangeResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.question.TeacherExamQuestionAnswerResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherQuestionManageActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Holds the most recent non-empty list from the server and is passed to each new adapter. An
     * empty reply hides the RecyclerView but leaves this reference unchanged.
     */
    private List<TeacherExamQuestionAnswerResponse.Datum> questionAnswerDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_question_manage);
        initView();
        // initView must run first, because addEventListeners sets the click listener on the
        // imgBack view that initView looks up.
        addEventListeners();
    }

    // Override function for set new font with custom font family
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched here rather than in onCreate, so coming back from
        // TeacherQuestionUpdateActivity or any other screen reloads it with the latest server
        // data.
        callWebServiceForGetQuestionAndAnswer();
    }

    private void initView() {
        // Both web-service methods read preferences and show dialogs through mContext, so it must
        // be set before onResume sends the first request. The lifecycle guarantees this, because
        // onCreate runs before onResume.
        mContext = TeacherQuestionManageActivity.this;

        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    // Override function for handling click events of buttons
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    //region WEB SERVICES CALL FOR GET QUESTIONS AND ANSWER
    private void callWebServiceForGetQuestionAndAnswer() {
        try {
            JSONObject json_request = new JSONObject();
            // The request JSON is turned into a map that becomes the only payload. The list is
            // limited by the user id and school code stored in preferences.
            json_request.put("FunctionName", "EXAM_QUESTION_ANSWER_STAFF_LIST");
            json_request.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            json_request.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The four-argument ProgressDialog.show overload makes a dialog that the user cannot
            // cancel, so both callbacks must dismiss it or it would stay on screen.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherExamManagementQuestionAnswerRequest(new ConvertJsonToMap().jsonToMap(json_request))
                    .enqueue(new Callback<TeacherExamQuestionAnswerResponse>() {
                        @Override
                        public void onResponse(Call<TeacherExamQuestionAnswerResponse> call, Response<TeacherExamQuestionAnswerResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A reply that is not 200, or that has no body, changes nothing: the
                            // views stay as they were and no message is shown.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherExamQuestionAnswerResponse examQuestionAnswerResponse = response.body();
                                if (examQuestionAnswerResponse != null) {
                                    // A null or empty data list shows the no-record view and hides
                                    // the list. Anything else replaces the stored list and
                                    // rebuilds the adapter.
                                    if (examQuestionAnswerResponse.getData() != null && examQuestionAnswerResponse.getData().size() > 0) {
                                        // Makes the RecyclerView visible before the new adapter is
                                        // set, so the refreshed rows appear straight away.
                                        showAndHideViews(false);
                                        questionAnswerDataList = examQuestionAnswerResponse.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherExamQuestionAnswerResponse> call, Throwable throwable) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A network failure is only logged, so whatever list or empty view was
                            // showing stays on screen.
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every successful fetch instead of updating the old one. The
        // adapter passes each callback an object, which is cast back to Datum.
        TeacherManageQuestionAnswerAdapter teacherManageQuestionAnswerAdapter = new TeacherManageQuestionAnswerAdapter(mContext, questionAnswerDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherExamQuestionAnswerResponse.Datum singleObj = (TeacherExamQuestionAnswerResponse.Datum) object;
                try {
                    // Open TeacherQuestionUpdateActivity
                    Intent intent = new Intent(mContext, TeacherQuestionUpdateActivity.class);
                    // The whole item is passed as an extra so the update screen can start from the
                    // question's current values.
                    intent.putExtra("PREVIOUS_QUESTION_OBJECT", singleObj);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // If the cast or the dialog setup throws, including when the status is null in
                // showQuestionActiveInActiveDialog, the catch below logs it and no dialog appears.
                TeacherExamQuestionAnswerResponse.Datum singleObj = (TeacherExamQuestionAnswerResponse.Datum) object;
                try {
                    // Show Question Active-InActive Dialog
                    showQuestionActiveInActiveDialog(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(teacherManageQuestionAnswerAdapter);
    }

    /**
     * Show Question Active-InActive Dialog
     */
    private void showQuestionActiveInActiveDialog(TeacherExamQuestionAnswerResponse.Datum singleObj) {
        // Only a status equal to "Active", ignoring case, counts as active. For example, "active"
        // gives ACTIVE and then offers IN-ACTIVE. Any other value, such as "Inactive" or
        // "Pending", gives IN-ACTIVE and then offers ACTIVE.
        String currentStatus = singleObj.getStatus().toString().equalsIgnoreCase("Active") ? "ACTIVE" : "IN-ACTIVE";
        // The dialog offers the opposite of the current status
        final String finalString = currentStatus.equalsIgnoreCase("ACTIVE") ? "IN-ACTIVE" : "ACTIVE";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The non-cancelable dialog can only be closed with one of its two buttons. The positive
        // button is labelled with the status the question would switch to.
        builder.setMessage("Are you sure you want to " + finalString + " this question ?")
                .setCancelable(false)
                .setPositiveButton(finalString, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        try {
                            JSONObject json_request = new JSONObject();
                            json_request.put("FunctionName", "UpdateExamQuestionAnswerStatusStaffLogin");
                            json_request.put("User_Plateform", "App");
                            // The server gets "1" for ACTIVE and "2" for IN-ACTIVE. For example, a
                            // question whose status is Active is offered IN-ACTIVE and sends "2".
                            json_request.put("status", finalString.equalsIgnoreCase("ACTIVE") ? "1" : "2");
                            json_request.put("question_id", singleObj.getQuestionId());

                            // The request is sent only after the user confirms. The dialog is
                            // cancelled first, so the loading dialog is not layered over it.
                            callWebServiceForActiveInActiveQuestion(json_request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends the prepared status-change request, shows the result in a toast, and reloads the list
     * after a success so the change becomes visible.
     */
    private void callWebServiceForActiveInActiveQuestion(JSONObject json_request) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherActivityExamManagementQuestionStatusChangeRequest(new ConvertJsonToMap().jsonToMap(json_request))
                    .enqueue(new Callback<TeacherActivityExamManagementQuestionStatusChangeResponse>() {
                        @Override
                        public void onResponse(Call<TeacherActivityExamManagementQuestionStatusChangeResponse> call, Response<TeacherActivityExamManagementQuestionStatusChangeResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 && response.body() != null) {
                                TeacherActivityExamManagementQuestionStatusChangeResponse activityExamManagementQuestionStatusChangeResponse = response.body();
                                if (activityExamManagementQuestionStatusChangeResponse != null && activityExamManagementQuestionStatusChangeResponse.getData() != null) {
                                    // Success is recognised only by this exact reply text,
                                    // ignoring case. Any other text is shown to the user as a
                                    // toast, and the list is not reloaded.
                                    if (activityExamManagementQuestionStatusChangeResponse.getData().equalsIgnoreCase("Update Successfully.")) {
                                        CommonUtils.showToast(mContext, "Question Status Changed Successfully");

                                        // Re-Call Web Service For Get Question and Answer List
                                        callWebServiceForGetQuestionAndAnswer();
                                    } else {
                                        CommonUtils.showToast(mContext, activityExamManagementQuestionStatusChangeResponse.getData());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherActivityExamManagementQuestionStatusChangeResponse> call, Throwable throwable) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            throwable.printStackTrace();
                            // Unlike the list fetch, a failed status change is reported to the
                            // user, because they chose the action and need to know it did not
                            // happen.
                            CommonUtils.showToast(mContext, "Unable to change question status. Please try again.");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps exactly one of the list and the no-record view visible. true shows the empty state,
     * and false shows the list.
     */
    private void showAndHideViews(boolean isNoData) {
        if (isNoData) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
