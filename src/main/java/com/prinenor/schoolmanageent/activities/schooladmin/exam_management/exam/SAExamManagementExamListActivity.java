/*
 * Shows a school administrator the exams of the current school and lets them edit, delete,
 * activate or deactivate an exam, and open its questions or attenders. On creation it sets up the
 * views and then asks the server for the exam list. The list is posted asynchronously through the
 * Retrofit service from the application's request queue. A non-empty result fills the list view,
 * and an empty one shows the no-record panel instead. Delete and status changes each go through a
 * confirmation dialog and their own request, and after a success the whole list is fetched again.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.exam_management.exam;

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
import com.prinenor.schoolmanageent.activities.schooladmin.exam_management.question.SAExamManagementQuestionListActivity;
import com.prinenor.schoolmanageent.adapters.schooladmin.exam_management.exam.SAManageExamListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageAllExamResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.exam_management.exam.SAExamManageExamStatusChangeResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManageDeleteExamResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the back arrow can use the activity itself as its listener.
 */
public class SAExamManagementExamListActivity extends AppCompatActivity implements View.OnClickListener {

    // UI:
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    /**
     * Shown in place of the list when the server returns no exams; showAndHideViews keeps it and
     * recyclerView in opposite visibility.
     */
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    // Context:
    private Context mContext;

    // Exam List:
    private List<SAExamManageAllExamResponse.Datum> examDataList;

    /**
     * The order matters: initViews sets mContext and finds imgBack, which addEventListeners and
     * callWebService both dereference.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    /**
     * Wraps the base context with ViewPump so every view inflated in this activity goes through
     * its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * mContext is assigned first because the dialogs, requests and intents built later all use it.
     */
    private void initViews() {

        // Set Context:
        mContext = SAExamManagementExamListActivity.this;

        // Find Views:
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // Set Data:
        txtToolbarTitle.setText("View Exam List");

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    /**
     * Only the back arrow is registered, so every other id falls through the switch and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Called from onCreate and again after each successful delete or status change, so the list
     * always reflects the server's latest answer. The JSON body names the server function and
     * school, and ConvertJsonToMap turns it into the map the endpoint takes. Any exception while
     * building the body or the call is printed, and the screen is left as it was.
     */
    private void callWebService() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "SchoolAdmin_Exam_List");
            mJsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The dialog is a local variable captured by both callbacks, so whichever callback
            // runs closes it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAExamManageAllExamResponse> mCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminExamManageExamListRequest(new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<SAExamManageAllExamResponse>() {
                @Override
                public void onResponse(Call<SAExamManageAllExamResponse> call, Response<SAExamManageAllExamResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Any code other than 200, or a missing body, is ignored without a message;
                    // the dialog is already closed, and the old list or panel stays on screen.
                    if (response.code() == 200 && response.body() != null) {
                        SAExamManageAllExamResponse mResponse = response.body();
                        if (mResponse != null) {
                            // A null or empty list switches to the no-record panel and leaves
                            // examDataList holding its previous value. For example, deleting the
                            // only exam reloads and gets zero items, so the recycler is hidden
                            // instead of being emptied.
                            if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                // examDataList is replaced before showDataIntoUI, because the new
                                // adapter is built from this field.
                                examDataList = mResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAExamManageAllExamResponse> call, Throwable t) {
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
     * A fresh adapter is built on every successful load, with five callbacks passed by position:
     * edit, delete, status change, questions and attenders. Each callback casts its argument to
     * Datum, so the adapter must pass the exam row it was tapped on.
     */
    private void showDataIntoUI() {
        SAManageExamListAdapter adapter = new SAManageExamListAdapter(mContext, examDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
                SAExamManageAllExamResponse.Datum singleObj = (SAExamManageAllExamResponse.Datum) mObject;
                try {
                    // Opens the add-exam screen in edit mode and hands it the selected exam under
                    // PREVIOUS_EXAM_OBJECT.
                    Intent mIntent = new Intent(mContext, SAExamManagementAddExamActivity.class);
                    mIntent.putExtra("isEdit", true);
                    mIntent.putExtra("PREVIOUS_EXAM_OBJECT", singleObj);
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
                SAExamManageAllExamResponse.Datum singleObj = (SAExamManageAllExamResponse.Datum) mObject;
                try {
                    showExamDeleteDialog(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
                SAExamManageAllExamResponse.Datum singleObj = (SAExamManageAllExamResponse.Datum) mObject;
                try {
                    showDialogForStatusChange(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
                SAExamManageAllExamResponse.Datum singleObj = (SAExamManageAllExamResponse.Datum) mObject;
                try {
                    Intent mIntent = new Intent(mContext, SAExamManagementQuestionListActivity.class);
                    // Opens the question list with isSpecific set and the selected exam under the
                    // same PREVIOUS_EXAM_OBJECT key used for editing.
                    mIntent.putExtra("isSpecific", true);
                    mIntent.putExtra("PREVIOUS_EXAM_OBJECT", singleObj);
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
                SAExamManageAllExamResponse.Datum singleObj = (SAExamManageAllExamResponse.Datum) mObject;
                // The attender screen receives the exam under the key examObject, unlike the other
                // two screens, so a receiver reading PREVIOUS_EXAM_OBJECT would get nothing.
                Intent mIntent = new Intent(mContext, SAExamManagementExamAttenderListActivity.class);
                mIntent.putExtra("examObject", singleObj);
                startActivity(mIntent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must choose DELETE or
     * CANCEL. The delete request is only sent from DELETE, and only the exam id identifies what is
     * removed.
     */
    private void showExamDeleteDialog(SAExamManageAllExamResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SAExamManagementExamListActivity.this);
        builder.setMessage("Are you sure you want to Delete " + singleObj.getExamname() + " exam ?").setCancelable(false).setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The dialog is closed before the request starts, so its progress dialog is the
                // only thing left on screen.
                dialog.cancel();
                try {
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("FunctionName", "DeleteQuestionExamInSchoolAdmin");
                    mJsonObject.put("User_Plateform", "App");
                    mJsonObject.put("exam_id", singleObj.getExamId());
                    callWebServiceForDeleteExam(mJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showDialogForStatusChange(SAExamManageAllExamResponse.Datum singleObj) {
        // Any status other than a case-insensitive match for Active counts as inactive, and
        // alertSA is the opposite state the user is offered. For example, status "active" gives
        // finalString ACTIVE, alertSA IN-ACTIVE, the button label IN-ACTIVE, and a request status
        // of "0". A null status throws here; the catch in the status callback handles it, so no
        // dialog appears.
        final String finalString = singleObj.getStatus().toString().equalsIgnoreCase("Active") ? "ACTIVE" : "IN-ACTIVE";
        String alertSA;
        if (finalString.equalsIgnoreCase("ACTIVE")) {
            alertSA = "IN-ACTIVE";
        } else {
            alertSA = "ACTIVE";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(SAExamManagementExamListActivity.this);
        builder.setMessage("Are you sure you want to " + alertSA + " this exam ?").setCancelable(false).setPositiveButton(alertSA, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                try {
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("FunctionName", "Update_SchoolAdmin_Exam_Status_By_ID");
                    mJsonObject.put("User_Plateform", "App");
                    // The server gets "1" to activate and "0" to deactivate, derived from the
                    // target state rather than the current one.
                    mJsonObject.put("status", alertSA.equalsIgnoreCase("ACTIVE") ? "1" : "0");
                    mJsonObject.put("exam_id", singleObj.getExamId());
                    callWebServiceForActiveInActiveExam(mJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The delete request goes through the teacher delete endpoint and response type, and the
     * server function is set in the body built by showExamDeleteDialog.
     */
    private void callWebServiceForDeleteExam(JSONObject mJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherExamManageDeleteExamResponse> mCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherExamManageDeleteExamRequest(new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<TeacherExamManageDeleteExamResponse>() {
                @Override
                public void onResponse(Call<TeacherExamManageDeleteExamResponse> call, Response<TeacherExamManageDeleteExamResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherExamManageDeleteExamResponse mResponse = response.body();
                        if (mResponse != null && mResponse.getData() != null) {
                            // Success is recognised only by this exact text, ignoring case; then
                            // the server's text is toasted and the list reloaded. Any other text
                            // is only toasted, so the list is not refreshed.
                            if (mResponse.getData().equalsIgnoreCase("Exam Deleted Successfully")) {
                                CommonUtils.showToast(mContext, mResponse.getData());
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, mResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherExamManageDeleteExamResponse> call, Throwable t) {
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
     * Sends the body built by showDialogForStatusChange and refreshes the list only when the
     * server confirms the update.
     */
    private void callWebServiceForActiveInActiveExam(JSONObject mJsonObject) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAExamManageExamStatusChangeResponse> mCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminExamManageExamStatusChangeRequest(new ConvertJsonToMap().jsonToMap(mJsonObject));
            mCall.enqueue(new Callback<SAExamManageExamStatusChangeResponse>() {
                @Override
                public void onResponse(Call<SAExamManageExamStatusChangeResponse> call, Response<SAExamManageExamStatusChangeResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        SAExamManageExamStatusChangeResponse mResponse = response.body();
                        if (mResponse != null && mResponse.getData() != null) {
                            // Only the text Updated Successfully, in any case, counts as success
                            // and shows a fixed message; any other text is shown as the server
                            // sent it. A null data field shows nothing.
                            if (mResponse.getData().equalsIgnoreCase("Updated Successfully")) {
                                CommonUtils.showToast(mContext, "Exam Status Changed Successfully");
                                callWebService();
                            } else {
                                CommonUtils.showToast(mContext, mResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAExamManageExamStatusChangeResponse> call, Throwable t) {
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
     * true hides the list and shows the no-record panel, false does the reverse, so exactly one of
     * the two is visible afterwards.
     */
    private void showAndHideViews(boolean isShowNoRecord) {
        if (isShowNoRecord) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
