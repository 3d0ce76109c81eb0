/*
 * Lists the assignments of the stored school and lets an admin view, update or delete each one, or
 * open its attendance list. The list is fetched in onResume, so it loads on first start and
 * reloads every time the screen returns to the foreground, for example after the update or
 * attendance screens close. Tapping a row opens a details dialog with three icons; each closes the
 * dialog first and then asks to confirm an update, asks to confirm a delete, or opens the
 * attendance screen. A confirmed delete posts the assignment id and, when the server reports
 * success, fetches the list again. showAndHideViews switches between the list and the empty-state
 * panel.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_assignment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.teacher.manageassignment.TeacherAssignmentAttendantUserListActivity;
import com.prinenor.schoolmanageent.activities.teacher.manageassignment.TeacherUpdateAssignmentActivity;
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentStaffAssignmentListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentStaffAssignmentListResponse.Datum;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherDeleteAssignmentResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAViewAssignmentActivity extends AppCompatActivity implements View.OnClickListener {

    //Declaration of variables...
    private Context mContext;
    /**
     * Rows from the last non-empty load, read by showDataIntoUI. An empty reply leaves the old
     * rows here but hides the list.
     */
    private List<Datum> assignmentListData;

    //Controls...
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;


    /**
     * No request is made here. The first load happens in onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_teacher_view_assignment_activity);

        initView();

        addEventListeners();

    }

    /**
     * Wraps the base context with ViewPump so the views this activity inflates pass through
     * ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds the views and sets mContext, which the request in onResume needs. onCreate calls this
     * before onResume can run.
     */
    private void initView() {
        mContext = this;

        //Controls...
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * Runs on each return to the foreground, so every resume shows the progress dialog and
     * rebuilds the adapter from a fresh request.
     */
    @Override
    protected void onResume() {
        super.onResume();

        callWebServiceForGetStaffAssignmentList();

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    /**
     * Only the back arrow is registered here. Other ids fall into default and do nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.imgBack:
                finish();
                break;

            default:
                break;

        }

    }

    /**
     * Posts the school id under the assignment-list function and enqueues the call asynchronously;
     * Retrofit on Android runs the callbacks on the main thread. Only HTTP 200 with a body is
     * handled, and any other code leaves the screen as it was.
     */
    private void callWebServiceForGetStaffAssignmentList() {

        try {

            JSONObject object = new JSONObject();
            object.put("FunctionName", "School_ASSIGNMENT_LIST");
            object.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherAssignmentStaffAssignmentListResponse> call = api.teacherAssignmentViewAssignmentListRequest(new ConvertJsonToMap().jsonToMap(object));
            call.enqueue(new Callback<TeacherAssignmentStaffAssignmentListResponse>() {
                @Override
                public void onResponse(Call<TeacherAssignmentStaffAssignmentListResponse> call, Response<TeacherAssignmentStaffAssignmentListResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {

                            TeacherAssignmentStaffAssignmentListResponse teacherAssignmentStaffAssignmentListResponse = response.body();

                            if (teacherAssignmentStaffAssignmentListResponse != null) {
                                // Null or empty data shows the empty-state panel, for example
                                // after the school's last assignment has been deleted.
                                if (teacherAssignmentStaffAssignmentListResponse.getData() != null && teacherAssignmentStaffAssignmentListResponse.getData().size() > 0) {

                                    showAndHideViews(false);

                                    assignmentListData = teacherAssignmentStaffAssignmentListResponse.getData();
                                    showDataIntoUI();

                                } else {
                                    showAndHideViews(true);
                                }
                            }

                        }
                    }

                }

                @Override
                public void onFailure(Call<TeacherAssignmentStaffAssignmentListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure only dismisses the dialog and logs the error. No message is shown
                    // and the previous list stays.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON or the call throws; in that case nothing is enqueued.
            e.printStackTrace();
        }

    }

    /**
     * Creates a new adapter on each load. Its single callback opens the details dialog for the
     * tapped row.
     */
    private void showDataIntoUI() {

        final TeacherAssignmentListAdapter assignmentListAdapter = new TeacherAssignmentListAdapter(mContext, assignmentListData, new GenericEventListeners() {
            @Override
            public void callBack(Object singleItemArgs) {

                // The adapter hands back the row item as Object, so it is cast to Datum.
                Datum singleObj = (Datum) singleItemArgs;

                showTeacherAssignmentDetailsDialog(singleObj);

            }
        });

        recyclerView.setAdapter(assignmentListAdapter);

    }

    /**
     * Opens a custom dialog with no title and a transparent window background, so only the
     * layout's own drawing shows. The screen behind it is dimmed to 0.7, the dialog is centred,
     * and back or an outside touch closes it. Each icon cancels the dialog before acting, so it
     * does not stay open under the next dialog or screen.
     */
    private void showTeacherAssignmentDetailsDialog(Datum singleObj) {

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_teacher_assignment_details);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dim amount works together with FLAG_DIM_BEHIND, which is added on the next line.
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        AppCompatTextView txtSchoolName;
        AppCompatTextView txtTeacherName;
        AppCompatTextView txtStartDate;
        AppCompatTextView txtEndDate;
        AppCompatTextView txtStatus;
        AppCompatImageView imgEdit;
        AppCompatImageView imgDelete;
        AppCompatImageView imgAttendedStudent;

        txtSchoolName = (AppCompatTextView) dialogCourse.findViewById(R.id.txtSchoolName);
        txtTeacherName = (AppCompatTextView) dialogCourse.findViewById(R.id.txtTeacherName);
        txtStartDate = (AppCompatTextView) dialogCourse.findViewById(R.id.txtStartDate);
        txtEndDate = (AppCompatTextView) dialogCourse.findViewById(R.id.txtEndDate);
        txtStatus = (AppCompatTextView) dialogCourse.findViewById(R.id.txtStatus);
        imgEdit = (AppCompatImageView) dialogCourse.findViewById(R.id.imgEdit);
        imgDelete = (AppCompatImageView) dialogCourse.findViewById(R.id.imgDelete);
        imgAttendedStudent = (AppCompatImageView) dialogCourse.findViewById(R.id.imgAttendedStudent);

        // Fields are filled straight from the row. A null value shows as an empty text.
        txtSchoolName.setText(singleObj.getSchoolName());
        txtTeacherName.setText(singleObj.getFldStaffName());
        txtStartDate.setText(singleObj.getFldStartDate());
        txtEndDate.setText(singleObj.getFldEndDate());
        txtStatus.setText(singleObj.getStatus());

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCourse.cancel();
                launchEditAssignmentActivity(singleObj);
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCourse.cancel();
                showTwoOptionDialogForDeleteAssignment(singleObj);
            }
        });

        imgAttendedStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCourse.cancel();
                Intent pushIntent = new Intent(mContext, TeacherAssignmentAttendantUserListActivity.class);
                // The whole row is passed under ATTENDANCE_LIST_KEY, so Datum has to be
                // Serializable or Parcelable for this putExtra call.
                pushIntent.putExtra("ATTENDANCE_LIST_KEY",singleObj);
                startActivity(pushIntent);
            }
        });

    }

    /**
     * Asks for confirmation before opening the update screen. The dialog cannot be dismissed with
     * back or an outside touch, so the user must pick UPDATE or CANCEL. Only UPDATE starts the
     * update activity with the row, and when that screen closes onResume reloads the list.
     */
    private void launchEditAssignmentActivity(Datum singleObj) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure you want to Update this assignment?");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "UPDATE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent pushIntent = new Intent(mContext, TeacherUpdateAssignmentActivity.class);
                        pushIntent.putExtra("ASSIGNMENT_OBJECT", singleObj);
                        startActivity(pushIntent);
                    }
                });
        builder1.setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * The same non-cancelable confirmation as the update dialog. Only DELETE sends the request.
     */
    private void showTwoOptionDialogForDeleteAssignment(Datum singleObj) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure you want to delete this assignment?");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "DELETE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        callWebServiceForDeleteAssignment(singleObj);
                    }
                });
        builder1.setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Sends the row's id under assignment_id. A 200 reply has three outcomes. Text equal to the
     * success message, ignoring case, shows a fixed toast and reloads the list. Any other non-null
     * text changes nothing, and null data shows the generic error toast. For example,
     * "successfully deleted" reloads, while "Not Deleted" leaves the screen as it is.
     */
    private void callWebServiceForDeleteAssignment(Datum datum) {

        try {

            JSONObject object = new JSONObject();
            object.put("FunctionName", "DeleteAssignmentStaff");
            object.put("assignment_id", datum.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint api = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherDeleteAssignmentResponse> call = api.teacherDeleteAssignmentRequest(new ConvertJsonToMap().jsonToMap(object));
            call.enqueue(new Callback<TeacherDeleteAssignmentResponse>() {
                @Override
                public void onResponse(Call<TeacherDeleteAssignmentResponse> call, Response<TeacherDeleteAssignmentResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {

                            TeacherDeleteAssignmentResponse teacherDeleteAssignmentResponse = response.body();

                            if (teacherDeleteAssignmentResponse != null) {
                                if (teacherDeleteAssignmentResponse.getData() != null) {
                                    if (teacherDeleteAssignmentResponse.getData().equalsIgnoreCase("Successfully Deleted")) {
                                        CommonUtils.showToast(mContext, "Assignment Deleted Successfully");
                                        // The reload is needed because the adapter still holds the
                                        // old rows. Without it, the deleted assignment would stay
                                        // listed until the next resume.
                                        callWebServiceForGetStaffAssignmentList();
                                    }
                                } else {
                                    CommonUtils.showToast(mContext, getString(R.string.label_something_went_wrong));
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherDeleteAssignmentResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure only dismisses the dialog and logs the error. The user gets no
                    // message and the list is unchanged.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * true hides the list and shows the empty-state panel, and false does the reverse, so the two
     * are never visible together.
     */
    private void showAndHideViews(boolean noRecordFound) {

        if (noRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }

    }


}
