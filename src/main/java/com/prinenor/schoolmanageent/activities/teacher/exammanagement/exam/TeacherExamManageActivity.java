/*
 * Lets a teacher browse the exams tied to their staff id, open one for editing, delete it, or flip
 * it between active and inactive. The list is fetched in onResume, so it loads on first display
 * and again each time the screen comes back, such as after the edit screen closes. Delete and
 * status changes each go through a confirmation dialog that builds a JSON request, then a network
 * call whose success is recognised by comparing the reply text. On success the list is fetched
 * again and the adapter is rebuilt. manageExamDataList holds the latest rows, and showAndHideViews
 * keeps either the list or the empty-state panel visible.
 */
package com.prinenor.schoolmanageent.activities.teacher.exammanagement.exam;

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
import com.prinenor.schoolmanageent.adapters.teacher.exammanagement.exam.TeacherManageExamListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManageDeleteExamResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManageListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.exammanagement.exam.TeacherExamManageUpdateExamStatusResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherExamManageActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Set in initView to this activity; every dialog, toast, intent and request below relies on it
     * being non-null.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Rows from the latest successful list reply, replaced as a whole on each reload.
     */
    private List<TeacherExamManageListResponse.Datum> manageExamDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_exam_manage);
        initView();
        // onCreate only binds the views and the back button; the first fetch happens in onResume,
        // which always follows onCreate, so the list is not requested twice on launch.
        addEventListeners();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView()
    {
        mContext=this;
        imgBack=findViewById(R.id.imgBack);
        relativeNoRecordFound=findViewById(R.id.relativeNoRecordFound);
        recyclerView=findViewById(R.id.recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes edits from the update screen appear once it finishes, at the cost
        // of a request and a loading dialog on every resume.
        callWebServiceForManageExam();
    }

    private void addEventListeners()
    {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.imgBack)
        {
            finish();
        }
    }

    /**
     * Posts the staff exam-list request with the saved user id as staff_id. A 200 reply with rows
     * fills the list, and a 200 reply without rows shows the empty-state panel.
     */
    private void callWebServiceForManageExam()
    {
        try
        {
            JSONObject object=new JSONObject();
            object.put("FunctionName","STAFF_EXAM_LIST");
            object.put("staff_id",SchoolManagementPreferences.getUserId(mContext));
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherExamManagementManageExamListRequest(new ConvertJsonToMap().jsonToMap(object))
                    .enqueue(new Callback<TeacherExamManageListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherExamManageListResponse> call, Response<TeacherExamManageListResponse> response) {
                            if (mProgressDialog!=null&&mProgressDialog.isShowing())
                            {
                                mProgressDialog.dismiss();
                            }

                            if (response.code()==200)
                            {
                                if (response.body()!=null)
                                {
                                    TeacherExamManageListResponse responseBody=response.body();
                                    if (responseBody!=null)
                                    {
                                        // Null and zero rows both mean no records; for example,
                                        // deleting the last exam makes the next reload show the
                                        // empty-state panel.
                                        if (responseBody.getData()!=null&&responseBody.getData().size() > 0)
                                        {
                                            showAndHideViews(false);
                                            manageExamDataList=responseBody.getData();
                                            showDataIntoUI();
                                        }
                                        else
                                        {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherExamManageListResponse> call, Throwable t) {
                            if (mProgressDialog!=null&&mProgressDialog.isShowing())
                            {
                                mProgressDialog.dismiss();
                            }
                            // A failed request only dismisses the dialog and logs the error; the
                            // views keep whatever they showed before.
                            t.printStackTrace();
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI()
    {
        // The adapter takes five callbacks, each receiving the tapped row as an Object; the first
        // three open the edit screen, ask to delete, and ask to change the status.
        TeacherManageExamListAdapter adapter=new TeacherManageExamListAdapter(mContext, manageExamDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object dataObject) {
                TeacherExamManageListResponse.Datum singleObj=(TeacherExamManageListResponse.Datum)dataObject;
                try
                {
                    Intent intent=new Intent(mContext, TeacherManageExamUpdateExamActivity.class);
                    // The whole row is passed to the edit screen as an extra, so Datum must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("PREVIOUS_EXAM_OBJECT",singleObj);
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object dataObject) {
                TeacherExamManageListResponse.Datum singleObj=(TeacherExamManageListResponse.Datum)dataObject;
                try
                {
                    showExamDeleteDialog(singleObj);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object dataObject) {
                TeacherExamManageListResponse.Datum singleObj=(TeacherExamManageListResponse.Datum)dataObject;
                try
                {
                    // If the row's status is null, the dialog code throws; this catch logs it and
                    // no dialog appears.
                    showExamStatusChangeDialog(singleObj);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object dataObject) {
                TeacherExamManageListResponse.Datum singleObj=(TeacherExamManageListResponse.Datum)dataObject;
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object dataObject) {
                TeacherExamManageListResponse.Datum singleObj=(TeacherExamManageListResponse.Datum)dataObject;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asks for confirmation and names the exam. Only the DELETE button sends a request, and
     * setCancelable(false) stops back or an outside tap from dismissing the dialog, so the user
     * must pick a button.
     */
    private void showExamDeleteDialog(final TeacherExamManageListResponse.Datum singleObj)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Delete " + singleObj.getExamname()+" exam ?").setCancelable(false)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                        try
                        {
                            JSONObject object=new JSONObject();
                            object.put("FunctionName","DeleteQuestionExamInSchoolAdmin");
                            object.put("User_Plateform","App");
                            object.put("exam_id",singleObj.getExamId());
                            callWebServiceForDeleteExam(object);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                })

                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void showExamStatusChangeDialog(final TeacherExamManageListResponse.Datum singleObj)
    {

        // Normalises the current status: only text equal to Active, ignoring case, counts as
        // active, and anything else, such as Inactive or 0, is treated as inactive.
        String newStatus=singleObj.getStatus().toString().equalsIgnoreCase("Active") ? "ACTIVE" : "IN-ACTIVE";

        // the offered action is the opposite of the current status
        if (newStatus.equalsIgnoreCase("ACTIVE"))
        {
            newStatus="IN-ACTIVE";
        }
        else
        {
            newStatus="ACTIVE";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // A final copy is needed because the anonymous click listener cannot capture newStatus,
        // which is reassigned above.
        final String finalString = newStatus;
        builder.setMessage("Are you sure you want to "+newStatus.toString()+" this exam ?").setCancelable(false)
                .setPositiveButton(finalString, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                        try
                        {
                            JSONObject object=new JSONObject();
                            object.put("FunctionName","UpdateExamStatusStaffLogin");
                            object.put("User_Plateform","App");
                            // Maps the offered action to the flag sent to the server. For example,
                            // a row with status Active offers IN-ACTIVE and sends 0, while any
                            // other status offers ACTIVE and sends 1.
                            object.put("status",(finalString.equalsIgnoreCase("ACTIVE")) ? "1" : "0");
                            object.put("exam_id",singleObj.getExamId());

                            callWebServiceForActiveInActiveExam(object);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                })

                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the prepared delete request. Whenever a 200 reply carries data text, that text is
     * shown as a toast, and only the message Exam Deleted Successfully, ignoring case, triggers a
     * reload of the list.
     */
    private void callWebServiceForDeleteExam(JSONObject obj)
    {
        try
        {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherExamManageDeleteExamRequest(new ConvertJsonToMap().jsonToMap(obj))
                    .enqueue(new Callback<TeacherExamManageDeleteExamResponse>() {
                        @Override
                        public void onResponse(Call<TeacherExamManageDeleteExamResponse> call, Response<TeacherExamManageDeleteExamResponse> response) {
                            if (mProgressDialog!=null&&mProgressDialog.isShowing())
                            {
                                mProgressDialog.dismiss();
                            }

                            if (response.code()==200)
                            {
                                if (response.body()!=null)
                                {
                                    TeacherExamManageDeleteExamResponse responseBody=response.body();
                                    if (responseBody!=null&&responseBody.getData()!=null)
                                    {
                                        // Success is judged by the reply text, not the code, so
                                        // different wording from the server would still show the
                                        // message but skip the reload.
                                        if (responseBody.getData().equalsIgnoreCase("Exam Deleted Successfully"))
                                        {
                                            CommonUtils.showToast(mContext,responseBody.getData());
                                            callWebServiceForManageExam();
                                        }
                                        else
                                        {
                                            CommonUtils.showToast(mContext,responseBody.getData());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherExamManageDeleteExamResponse> call, Throwable t) {
                            if (mProgressDialog!=null&&mProgressDialog.isShowing())
                            {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the prepared status change. On the reply text Update Successfully. (full stop
     * included, case ignored) it shows a fixed confirmation and reloads; otherwise it shows the
     * server's text.
     */
    private void callWebServiceForActiveInActiveExam(JSONObject obj)
    {
        try
        {
            // As in the other calls, the loading dialog is local to this call and dismissed in
            // both callbacks, so overlapping requests each handle their own dialog.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .teacherActivityExamManagementUpdateExamStatusRequest(new ConvertJsonToMap().jsonToMap(obj))
                    .enqueue(new Callback<TeacherExamManageUpdateExamStatusResponse>() {
                        @Override
                        public void onResponse(Call<TeacherExamManageUpdateExamStatusResponse> call, Response<TeacherExamManageUpdateExamStatusResponse> response) {
                            if (mProgressDialog!=null&&mProgressDialog.isShowing())
                            {
                                mProgressDialog.dismiss();
                            }

                            if (response.code()==200)
                            {
                                if (response.body()!=null)
                                {
                                    TeacherExamManageUpdateExamStatusResponse responseBody=response.body();
                                    if (responseBody!=null&&responseBody.getData()!=null)
                                    {
                                        if (responseBody.getData().equalsIgnoreCase("Update Successfully."))
                                        {
                                            CommonUtils.showToast(mContext,"Exam Status Changed Successfully");
                                            // The reload rebuilds the adapter so the row shows its
                                            // new status and its next dialog offers the opposite
                                            // action.
                                            callWebServiceForManageExam();
                                        }
                                        else
                                        {
                                            CommonUtils.showToast(mContext,responseBody.getData());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherExamManageUpdateExamStatusResponse> call, Throwable t) {
                            if (mProgressDialog!=null&&mProgressDialog.isShowing())
                            {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the list and the empty-state panel so only one of the two is visible.
     */
    private void showAndHideViews(boolean isNoRecordVisible)
    {
        if (isNoRecordVisible)
        {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);

        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
