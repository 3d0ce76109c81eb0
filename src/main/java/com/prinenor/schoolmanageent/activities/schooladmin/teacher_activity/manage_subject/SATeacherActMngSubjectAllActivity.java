/*
 * Lists the subjects the server returns for the signed-in school and lets a school admin edit a
 * subject or switch it between active and inactive. onCreate binds the views, wires the back
 * button and then posts the list request keyed by the stored school code. A non-empty reply is
 * stored in subjectDataList and bound through a new adapter, while an empty or null list shows the
 * no-record panel instead. The adapter's first callback opens the update screen for the tapped
 * item. Its second callback opens a confirmation dialog whose positive button posts a status
 * change and, on a success reply, reruns the list request so the whole list is rebuilt.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_subject;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.teacher_activity.manage_subject.SATeacherActivityTeacherSubjectListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity.manage_subject.SATeacherActMngSubjectAllResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherDeleteSubjectResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SATeacherActMngSubjectAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    /**
     * Holds the list from the last non-empty reply; each such reply replaces it rather than
     * merging, and only showDataIntoUI reads it.
     */
    private List<SATeacherActMngSubjectAllResponse.Datum> subjectDataList;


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
        // Wrapping the base context here, before setContentView inflates anything, routes every
        // view inflation of this screen through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // The title is a fixed literal rather than a string resource, so it is not localised.
        txtToolbarTitle.setText("Manage All Subject");
    }


    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other view id is ignored.
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }


    private void callWebService() {
        try {
            JSONObject localJSONObject = new JSONObject();
            // FunctionName picks the server-side operation; the whole JSON object is flattened to
            // a map by ConvertJsonToMap before it is sent.
            localJSONObject.put("FunctionName", "ViewManageSubjectInSchoolAdmin");
            localJSONObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The indeterminate dialog is captured by both callbacks, and each one dismisses it
            // first, so it closes on success, on an empty list, on a non-200 code and on failure
            // alike.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminTeacherActMngSubjectAllRequest(
                    new ConvertJsonToMap().jsonToMap(localJSONObject)).enqueue(new Callback<SATeacherActMngSubjectAllResponse>() {
                        @Override
                        public void onResponse(Call<SATeacherActMngSubjectAllResponse> call, Response<SATeacherActMngSubjectAllResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // A non-200 code or a null body falls through with no message, leaving
                            // the views as they were.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SATeacherActMngSubjectAllResponse data = response.body();

                                    if (data != null) {
                                        // A null or zero-size list shows the no-record panel; any
                                        // adapter from an earlier load stays attached but hidden.
                                        if (data.getData() != null && data.getData().size() > 0) {
                                            showAndHideViews(false);
                                            subjectDataList = data.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SATeacherActMngSubjectAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // On failure the view visibility stays as it was.
                            t.printStackTrace();
                            CommonUtils.showToast(mContext, "Unable to load subjects. Please check your connection and try again.");
                        }
                    }
            );

        } catch (Exception e) {
            // JSONObject.put can throw JSONException; it and any error while building the call are
            // only printed, so the user sees no message.
            e.printStackTrace();
        }
    }


    private void showDataIntoUI() {
        // A new adapter is built on every load, so a reload after a status change replaces the
        // whole list rather than patching one row. The first listener handles edit and the second
        // handles the status toggle.
        SATeacherActivityTeacherSubjectListAdapter mAdapter = new SATeacherActivityTeacherSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object myObject) {
                SATeacherActMngSubjectAllResponse.Datum singleObj = (SATeacherActMngSubjectAllResponse.Datum) myObject;

                //edit subject on click

                Intent mIntent = new Intent(mContext, SATeacherUpdateSubjectActivity.class);
                // This putExtra overload needs Datum to be Serializable or Parcelable, so the
                // tapped item travels to the update screen whole under this key.
                mIntent.putExtra("PREVIOUS_SUBJECT_DATA", singleObj);
                startActivity(mIntent);

            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object myObject) {
                SATeacherActMngSubjectAllResponse.Datum singleObj = (SATeacherActMngSubjectAllResponse.Datum) myObject;

                //delete subject on click
                try {
                    // Any exception raised while building the dialog is caught here, for example a
                    // null subject status failing in toString, so no dialog appears and the list
                    // stays usable.
                    showDeleteSubjectDialog(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        recyclerView.setAdapter(mAdapter);
    }


    private void showDeleteSubjectDialog(SATeacherActMngSubjectAllResponse.Datum singleObj) {
        // Only a status whose string form is "1", ignoring case, counts as ACTIVE; "2", "0" or any
        // other value reads as IN-ACTIVE. The action offered is the opposite, so a subject with
        // status "1" is offered IN-ACTIVE.
        String statusOfActiveInactive = singleObj.getSubjectStatus().toString().equalsIgnoreCase("1") ? "ACTIVE" : "IN-ACTIVE";
        String actionText = "IN-ACTIVE";

        if (!statusOfActiveInactive.equalsIgnoreCase("ACTIVE")) {
            actionText = "ACTIVE";
        }
        // actionText is reassigned above, so it is not effectively final; this copy is what lets
        // the anonymous button listener capture the chosen action.
        String finalString = actionText;

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SATeacherActMngSubjectAllActivity.this);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user must choose a button.
        builder.setMessage("Are you sure you want to " + finalString + " this subject?")
                .setCancelable(false)
                .setPositiveButton(finalString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        try {

                            JSONObject localJSONObject = new JSONObject();
                            // The same server function handles both directions; the status field
                            // alone decides whether the subject is activated or deactivated.
                            localJSONObject.put("FunctionName", "DeactivateSubjectStatusStaff");
                            localJSONObject.put("User_Plateform", "App");
                            // Maps the action to a status code: ACTIVE sends "1" and IN-ACTIVE
                            // sends "2". For example, a subject currently at "1" is sent "2".
                            localJSONObject.put("status", finalString.equalsIgnoreCase("ACTIVE") ? "1" : "2");
                            localJSONObject.put("fld_subject_id", singleObj.getId());

                            callWebServiceForDeleteSubject(localJSONObject);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }


    private void callWebServiceForDeleteSubject(JSONObject localJSONObject) {
        try {

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherDeleteSubjectRequest(
                    new ConvertJsonToMap().jsonToMap(localJSONObject)).enqueue(new Callback<TeacherDeleteSubjectResponse>() {
                        @Override
                        public void onResponse(Call<TeacherDeleteSubjectResponse> call, Response<TeacherDeleteSubjectResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherDeleteSubjectResponse data = response.body();

                                    if (data != null) {
                                        if (data.getData() != null) {
                                            // Only the reply text "Successfully Deactivated",
                                            // compared ignoring case, is treated as success,
                                            // whichever direction was requested. Any other text is
                                            // shown verbatim as a toast and the list is not
                                            // reloaded.
                                            if (data.getData().equalsIgnoreCase("Successfully Deactivated")) {
                                                CommonUtils.showToast(mContext, "Subject Status Changed Successfully");

                                                // Reloading shows a fresh progress dialog and binds
                                                // a new adapter, so the changed status appears
                                                // without leaving the screen.
                                                callWebService();

                                            } else {
                                                CommonUtils.showToast(mContext, data.getData());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherDeleteSubjectResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed status change is only printed; no toast is shown and the
                            // list keeps its old state.
                            t.printStackTrace();
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Exactly one of the two views is visible after each call: true shows the no-record panel and
     * hides the list, and false does the reverse.
     */
    private void showAndHideViews(boolean isViewHide) {
        if (isViewHide) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
