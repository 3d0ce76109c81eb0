/*
 * Lists the subjects assigned to the logged-in staff member and lets the user open an edit screen
 * for one or flip its active status. Each time the screen resumes, it posts a request built from
 * the stored user id and school code. A non-empty reply is handed to a fresh list adapter, and an
 * empty one swaps in the no-record panel. The adapter reports taps through two callbacks: one
 * leads to a confirmation that opens the update screen with the tapped item, and the other to a
 * confirmation that posts the status change and reloads the list when the expected reply comes
 * back.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.managesubjects;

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
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managesubject.TeacherActivityTeacherSubjectListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherDeleteSubjectResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managesubject.TeacherViewAllSubjectResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TeacherViewSubjectActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in initView and used for every dialog, toast and intent, so it
     * must be assigned before the first request, which onResume sends.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Replaced wholesale by each non-empty load and read only by showDataIntoUI; it stays null
     * until the first such load.
     */
    private List<TeacherViewAllSubjectResponse.Datum> subjectDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_subject);
        // initView must run before addEventListeners, because the listener is attached to imgBack,
        // which is only found there.
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the list is fetched on first launch and
        // fetched again after returning from the update screen, so edits made there appear.
        callWebServiceForGetAllSubjectList();
    }

    private void initView() {
        mContext = TeacherViewSubjectActivity.this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebServiceForGetAllSubjectList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The server picks the operation from FunctionName; the staff id and school code limit
            // the reply to this user's subjects.
            jsonObject.put("FunctionName", "ViewSubjectStaff");
            jsonObject.put("fld_staff_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // A spinner that blocks the screen until one of the two callbacks below dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication schoolManagementApplication = SchoolManagementApplication.getInstance();
            Retrofit retrofit = schoolManagementApplication.getRequestQueue();
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = retrofit.create(SchoolManagementAPIEndPoint.class);
            // The JSON body is turned by ConvertJsonToMap into the map the endpoint method takes.
            Call<TeacherViewAllSubjectResponse> subjectListCall = schoolManagementAPIEndPoint.teacherViewAllSubjectListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            subjectListCall.enqueue(new Callback<TeacherViewAllSubjectResponse>() {
                @Override
                public void onResponse(Call<TeacherViewAllSubjectResponse> call, Response<TeacherViewAllSubjectResponse> response) {
                    // The spinner is dismissed first, whatever the outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code or an empty body changes nothing on screen, so whatever list
                    // was shown before stays.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherViewAllSubjectResponse teacherViewAllSubjectResponse = response.body();
                        if (teacherViewAllSubjectResponse != null) {
                            // A null or zero-length data list shows the no-record panel; the
                            // earlier subjectDataList is kept but hidden.
                            if (teacherViewAllSubjectResponse.getData() != null && teacherViewAllSubjectResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                subjectDataList = teacherViewAllSubjectResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherViewAllSubjectResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // On a network or parsing failure the current list is left as is, and only
                    // this toast tells the user.
                    CommonUtils.showToast(mContext, "Unable to load subjects. Please check your connection and try again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The first callback handles the update tap and the second the status tap; each receives
        // the tapped Datum and casts it back. A new adapter is built on every successful load.
        TeacherActivityTeacherSubjectListAdapter teacherSubjectListAdapter = new TeacherActivityTeacherSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherViewAllSubjectResponse.Datum singleObj = (TeacherViewAllSubjectResponse.Datum) object;
                try {
                    showUpdateSubjectDialog(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherViewAllSubjectResponse.Datum singleObj = (TeacherViewAllSubjectResponse.Datum) object;
                try {
                    showDeleteSubjectDialog(singleObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(teacherSubjectListAdapter);
    }

    private void showUpdateSubjectDialog(final TeacherViewAllSubjectResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only one of the two buttons can close it.
        builder.setMessage("Are you sure you want to Update this subject?")
                .setCancelable(false)
                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent myIntent = new Intent(mContext, TeacherUpdateSubjectActivity.class);
                        // For this putExtra call to compile, Datum must be Serializable or
                        // Parcelable; the update screen receives a copy under this key.
                        myIntent.putExtra("PREVIOUS_SUBJECT_DATA", singleObj);
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void showDeleteSubjectDialog(final TeacherViewAllSubjectResponse.Datum singleObj) {
        // Only a status whose text is "1" counts as active; any other value is treated as
        // inactive.
        boolean isActive = singleObj.getSubjectStatus().toString().equalsIgnoreCase("1");
        String dialogTitle = isActive ? "ACTIVE" : "IN-ACTIVE";
        final String finalString;
        // The button offers the opposite of the current state. For example, status "1" gives
        // dialogTitle ACTIVE and finalString IN-ACTIVE, so confirming sends status "2"; any other
        // status gives finalString ACTIVE and sends "1".
        if (dialogTitle.equalsIgnoreCase("ACTIVE")) {
            finalString = "IN-ACTIVE";
        } else {
            finalString = "ACTIVE";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to " + finalString + " this subject?")
                .setCancelable(false)
                .setPositiveButton(finalString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeactivateSubjectStatusStaff");
                            // The server takes the target status code, "1" for active and "2"
                            // otherwise, and the subject id.
                            jsonObject.put("User_Plateform", "App");
                            jsonObject.put("status", finalString.equalsIgnoreCase("ACTIVE") ? "1" : "2");
                            jsonObject.put("fld_subject_id", singleObj.getId());
                            // Sent only after the dialog is cancelled from the positive button;
                            // the negative button sends nothing.
                            callWebServiceForDeleteSubject(jsonObject);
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
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Posts whatever payload it is given; in this class that payload always comes from the status
     * dialog.
     */
    private void callWebServiceForDeleteSubject(final JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication schoolManagementApplication = SchoolManagementApplication.getInstance();
            Retrofit retrofit = schoolManagementApplication.getRequestQueue();
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = retrofit.create(SchoolManagementAPIEndPoint.class);
            Call<TeacherDeleteSubjectResponse> deleteSubjectCall = schoolManagementAPIEndPoint.teacherDeleteSubjectRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            deleteSubjectCall.enqueue(new Callback<TeacherDeleteSubjectResponse>() {
                @Override
                public void onResponse(Call<TeacherDeleteSubjectResponse> call, Response<TeacherDeleteSubjectResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherDeleteSubjectResponse teacherDeleteSubjectResponse = response.body();
                        if (teacherDeleteSubjectResponse != null && teacherDeleteSubjectResponse.getData() != null) {
                            // Only this reply text, matched without regard to case, counts as
                            // success and triggers a reload of the whole list. Any other non-null
                            // text is shown to the user as a toast.
                            if (teacherDeleteSubjectResponse.getData().equalsIgnoreCase("Successfully Deactivated")) {
                                CommonUtils.showToast(mContext, "Subject Status Changed Successfully");
                                callWebServiceForGetAllSubjectList();
                            } else {
                                CommonUtils.showToast(mContext, teacherDeleteSubjectResponse.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherDeleteSubjectResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed call only dismisses the spinner and logs the error; no message is
                    // shown, and the list is not reloaded.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the list and the no-record panel mutually exclusive: exactly one of the two is visible
     * after each call.
     */
    private void showAndHideViews(boolean isNoRecordFound) {
        if (isNoRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
