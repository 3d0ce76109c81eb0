/*
 * Lets a parent pick one of their children and browse that child's assignments. On creation it
 * requests the parent's children, keyed by the stored user id, into childDataList. Tapping the
 * select-student text opens a dialog of those children, but only once that list is non-empty.
 * Choosing a child stores it in childObject, shows its name and requests that child's assignments.
 * A non-empty result fills the RecyclerView, while an empty result, no connection or a failed
 * request shows the no-record panel instead, and tapping an assignment opens its details screen.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.activities.student.StudentAssignmentDetailsActivity;
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildListAdapter;
import com.prinenor.schoolmanageent.adapters.student.StudentAssignmentAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAssignmentListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsManageChildAssignmentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in initView and used as the context for dialogs, toasts, adapters
     * and intents.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectStudent;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Assigned only by a successful, non-empty child list response; otherwise it stays null, which
     * keeps showStudentDialog from opening anything.
     */
    private List<ParentsChildListResponse.Datum> childDataList;
    /**
     * Holds the child picked in the dialog; its student id is what the assignment request sends,
     * so that request can only run after a selection.
     */
    private ParentsChildListResponse.Datum childObject;
    /**
     * Replaced by each non-empty assignment response and handed to a new adapter in
     * showDataIntoUI.
     */
    private List<StudentAssignmentListResponse.Datum> assignmentDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_manage_child_assignment);
        initView();
        addEventListeners();
        // Views must be bound before listeners are registered, and the child fetch runs last so
        // the activity's views already exist when its callback arrives.
        callWebServiceForGetChild();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        //initializing context
        mContext = this;

        //initializing toolbar views
        imgBack = findViewById(R.id.imgBack);

        //initializing views
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        //registering toolbar listeners
        imgBack.setOnClickListener(this);
        //registering views listeners
        txtSelectStudent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both clickable views share this activity as listener, so the view id decides the action.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectStudent:
                showStudentDialog();
                break;
        }
    }

    private void showStudentDialog() {

        // Tapping before the child list has arrived, or after it came back empty, does nothing at
        // all: no dialog and no message.
        if (childDataList != null && childDataList.size() != 0) {
            //creating Dialog object
            final Dialog dialogCourse = new Dialog(mContext);
            //no title for this dialog
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            //this will make dialog background to transparent
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //dim the color of background
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            //flag for dimming the background
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            //dialog listeners
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            //show the Dialog
            dialogCourse.show();
            //dialog views reference
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_child));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter hands back the tapped row's item as an Object, which is cast back to a
            // child Datum before use.
            ParentsChildListAdapter adapter = new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    childObject = (ParentsChildListResponse.Datum) object;
                    //cancel dialog
                    dialogCourse.dismiss();
                    //process the object further
                    txtSelectStudent.setText(childObject.getFldStudentName());
                    // Each new selection starts a fresh request whose result replaces whatever
                    // list the previous child showed.
                    callWebServiceForGetChildAssignment();
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    private void callWebServiceForGetChildAssignment() {
        // Without a connection the no-record panel is shown, so an earlier child's assignments are
        // not left visible under the newly selected name.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            showAndHideViews(true);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetStudentAssignmentList");
            // The selected child's id is the only parameter besides the function name, so the
            // server response depends on it alone.
            jsonObject.put("student_id", childObject.getFldStudentId());

            // An indeterminate, blocking loading dialog; both the response and failure callbacks
            // dismiss it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // ConvertJsonToMap turns the JSON object into a map that is passed as the request's
            // parameters.
            Call<StudentAssignmentListResponse> responseCall = apiEndPoint.studentAssignmentListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<StudentAssignmentListResponse>() {
                @Override
                public void onResponse(Call<StudentAssignmentListResponse> call, Response<StudentAssignmentListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 code or a null body only dismisses the loading dialog and leaves
                    // the list and panel as they were.
                    if (response.code() == 200 && response.body() != null) {
                        StudentAssignmentListResponse body = response.body();
                        if (body != null) {
                            // A null or empty data list counts as no records; only a list with at
                            // least one item replaces assignmentDataList.
                            if (body.getData() != null && body.getData().size() > 0) {
                                assignmentDataList = body.getData();
                                showAndHideViews(false);
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentAssignmentListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Every failure cause, such as a timeout or a parse error, produces the same
                    // no-internet message.
                    CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                    showAndHideViews(true);
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built for each response instead of updating the existing one, so the
        // list always mirrors the latest child.
        StudentAssignmentAdapter adapter = new StudentAssignmentAdapter(mContext, assignmentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                StudentAssignmentListResponse.Datum singleObject = (StudentAssignmentListResponse.Datum) object;
                Intent intent = new Intent(mContext, StudentAssignmentDetailsActivity.class);
                // The whole Datum goes into the intent, which compiles only because it is
                // Serializable or Parcelable.
                intent.putExtra("ASSIGNMENT_DETAIL_DATA_KEY", singleObject);
                // The details screen receives the string "no" under the status key alongside the
                // assignment.
                intent.putExtra("ASSIGNMENT_STATUS_DATA_KEY", "no");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void callWebServiceForGetChild() {
        // Without a connection the child list is never requested and remains null; only onCreate
        // calls this method, so the selection dialog stays unavailable until the activity is
        // created again.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewStudentListByParent");
            // The parent's identity comes from the user id kept in preferences.
            jsonObject.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<ParentsChildListResponse> responseCall = apiEndPoint.parentsChildListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            responseCall.enqueue(new Callback<ParentsChildListResponse>() {
                @Override
                public void onResponse(Call<ParentsChildListResponse> call, Response<ParentsChildListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-empty result only stores the list, because the children are read when
                    // the user opens the dialog. An empty or failed result leaves the list null.
                    if (response.code() == 200 && response.body() != null) {
                        ParentsChildListResponse body = response.body();
                        if (body != null) {
                            if (body.getData() != null && body.getData().size() > 0) {
                                childDataList = body.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsChildListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failed child request is only printed; the user sees nothing but a dialog
                    // that will not open.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the assignment list and the no-record panel so that exactly one of the two
     * is visible.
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
