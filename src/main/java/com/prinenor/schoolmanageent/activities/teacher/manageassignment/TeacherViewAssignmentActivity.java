/*
 * Lists the logged-in teacher's staff assignments and lets them open, edit, delete or see the
 * attendees of one. Each onResume posts STAFF_ASSIGNMENT_LIST with the stored user id, so the list
 * reloads whenever the screen comes back from the update or attendee screens. Tapping a row opens
 * a details dialog whose three icons close it and lead to an update confirmation, a delete
 * confirmation, or TeacherAssignmentAttendantUserListActivity. A confirmed delete posts
 * DeleteAssignmentStaff and, on the expected reply, reloads through the same fetch method.
 */
package com.prinenor.schoolmanageent.activities.teacher.manageassignment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.prinenor.schoolmanageent.adapters.teacher.manageassignment.TeacherAssignmentListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.manageassignment.TeacherAssignmentStaffAssignmentListResponse;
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

public class TeacherViewAssignmentActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;

    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Holds the rows of the last non-empty fetch; a later empty reply leaves it set and only hides
     * the recycler.
     */
    private List<TeacherAssignmentStaffAssignmentListResponse.Datum> assignmentListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fetch happens here, because onResume always follows onCreate and performs the first
        // load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_assignment_activity);
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first display and on every return; for example, after
        // TeacherUpdateAssignmentActivity finishes, the edited values appear. Each run shows its
        // own progress dialog.
        callWebServiceForGetStaffAssignmentList();
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebServiceForGetStaffAssignmentList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "STAFF_ASSIGNMENT_LIST");
            // The staff id comes from the stored login preferences, so the list is scoped to the
            // current user.
            jsonObject.put("staff_id", SchoolManagementPreferences.getUserId(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherAssignmentStaffAssignmentListResponse> call;
            call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherAssignmentViewAssignmentListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherAssignmentStaffAssignmentListResponse>() {
                @Override
                public void onResponse(Call<TeacherAssignmentStaffAssignmentListResponse> call, Response<TeacherAssignmentStaffAssignmentListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // On a non-200 code or a null body, only the progress dialog is dismissed and
                    // the views keep their current state.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherAssignmentStaffAssignmentListResponse mTeacherAssignmentStaffAssignmentListResponse;
                        mTeacherAssignmentStaffAssignmentListResponse = response.body();
                        if (mTeacherAssignmentStaffAssignmentListResponse != null) {
                            // A null or empty list shows the no-record panel; otherwise the rows
                            // are stored and bound.
                            if (mTeacherAssignmentStaffAssignmentListResponse.getData() != null && mTeacherAssignmentStaffAssignmentListResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                assignmentListData = mTeacherAssignmentStaffAssignmentListResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherAssignmentStaffAssignmentListResponse> call, Throwable t) {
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
        // A new adapter is built on each fetch, and row taps come back through
        // GenericEventListeners carrying the tapped Datum, which opens the details dialog.
        TeacherAssignmentListAdapter mTeacherAssignmentListAdapter = new TeacherAssignmentListAdapter(mContext, assignmentListData, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                TeacherAssignmentStaffAssignmentListResponse.Datum singleObj = (TeacherAssignmentStaffAssignmentListResponse.Datum) data;
                showTeacherAssignmentDetailsDialog(singleObj);
            }
        });
        recyclerView.setAdapter(mTeacherAssignmentListAdapter);
    }

    private void showTeacherAssignmentDetailsDialog(TeacherAssignmentStaffAssignmentListResponse.Datum singleObj) {
        // The dialog is configured and shown first, and its views are then looked up from its
        // content layout.
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_teacher_assignment_details);
        // The transparent window background lets the layout's own shape show, while dimAmount 0.7
        // with FLAG_DIM_BEHIND darkens the activity behind it.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        // Back or a tap outside closes the dialog without any action.
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();
        AppCompatTextView txtSchoolName = dialogCourse.findViewById(R.id.txtSchoolName);
        AppCompatTextView txtTeacherName = dialogCourse.findViewById(R.id.txtTeacherName);
        AppCompatTextView txtStartDate = dialogCourse.findViewById(R.id.txtStartDate);
        AppCompatTextView txtEndDate = dialogCourse.findViewById(R.id.txtEndDate);
        AppCompatTextView txtStatus = dialogCourse.findViewById(R.id.txtStatus);

        AppCompatImageView imgEdit = dialogCourse.findViewById(R.id.imgEdit);
        AppCompatImageView imgDelete = dialogCourse.findViewById(R.id.imgDelete);
        AppCompatImageView imgAttendedStudent = dialogCourse.findViewById(R.id.imgAttendedStudent);

        // The fields are shown exactly as the server sent them, with no date or status formatting.
        txtSchoolName.setText(singleObj.getSchoolName());
        txtTeacherName.setText(singleObj.getFldStaffName());
        txtStartDate.setText(singleObj.getFldStartDate());
        txtEndDate.setText(singleObj.getFldEndDate());
        txtStatus.setText(singleObj.getStatus());

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each icon cancels the details dialog first, so it is not left open under the
                // next dialog or screen.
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
                Intent mIntent = new Intent(mContext, TeacherAssignmentAttendantUserListActivity.class);
                // The same Datum is passed on, and the attendee screen reads it back with
                // getSerializableExtra under this key.
                mIntent.putExtra(TeacherAssignmentAttendantUserListActivity.ATTENDANCE_LIST_KEY, singleObj);
                startActivity(mIntent);
            }
        });
    }

    private void launchEditAssignmentActivity(TeacherAssignmentStaffAssignmentListResponse.Datum singleObj) {
        // This asks for confirmation first; only UPDATE starts TeacherUpdateAssignmentActivity.
        // setCancelable(false) means back cannot close the dialog, so one of the two buttons must
        // be chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Update this assignment?").setCancelable(false).setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Intent mIntent = new Intent(mContext, TeacherUpdateAssignmentActivity.class);
                // The update screen is expected to read the Datum under the literal key
                // ASSIGNMENT_OBJECT, which has no shared constant.
                mIntent.putExtra("ASSIGNMENT_OBJECT", singleObj);
                startActivity(mIntent);
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showTwoOptionDialogForDeleteAssignment(TeacherAssignmentStaffAssignmentListResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The delete confirmation follows the same pattern: it cannot be cancelled with back, and
        // only DELETE sends the request.
        builder.setMessage("Are you sure you want to delete this assignment?").setCancelable(false).setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                callWebServiceForDeleteAssignment(singleObj);
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void callWebServiceForDeleteAssignment(TeacherAssignmentStaffAssignmentListResponse.Datum singleObj) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Only the assignment id is sent; the server decides what is removed.
            jsonObject.put("FunctionName", "DeleteAssignmentStaff");
            jsonObject.put("assignment_id", singleObj.getId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<TeacherDeleteAssignmentResponse> call;
            call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherDeleteAssignmentRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<TeacherDeleteAssignmentResponse>() {
                @Override
                public void onResponse(Call<TeacherDeleteAssignmentResponse> call, Response<TeacherDeleteAssignmentResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200 && response.body() != null) {
                        TeacherDeleteAssignmentResponse mTeacherDeleteAssignmentResponse;
                        mTeacherDeleteAssignmentResponse = response.body();
                        if (mTeacherDeleteAssignmentResponse != null) {
                            if (mTeacherDeleteAssignmentResponse.getData() != null) {
                                // The comparison ignores case but must otherwise match exactly;
                                // for example, "successfully deleted" matches, while any other
                                // text gives no toast and no reload.
                                if (mTeacherDeleteAssignmentResponse.getData().equalsIgnoreCase("Successfully Deleted")) {
                                    CommonUtils.showToast(mContext, "Assignment Deleted Successfully");
                                    // The reload shows its own progress dialog; if the server then
                                    // returns no rows, the no-record panel appears.
                                    callWebServiceForGetStaffAssignmentList();
                                }
                            } else {
                                // Only a null data field reaches this generic error toast.
                                CommonUtils.showToast(mContext, getString(R.string.label_something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherDeleteAssignmentResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed delete is only logged and the list is not refreshed, so the row
                    // stays visible.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of the list and the no-record panel is visible after each call: true selects the
     * panel and false selects the list.
     */
    private void showAndHideViews(boolean isNoRecord) {
        if (isNoRecord) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
