/*
 * Lets a parent pick one of their children, lists that child's exam results and opens a detail
 * screen for a tapped exam. onCreate fetches the parent's children into childDataList, and the
 * student label opens a picker built from that list. A pick stores childObject, clears the result
 * list and requests results with the child's school and student ids. A non-empty reply goes into
 * resultDataList and is shown through ParentsExamListAdapter, while an empty or null data list
 * switches to the no-record view. Tapping an exam starts ParentsExamResultActivity with the exam
 * item and the student id as extras.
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
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildListAdapter;
import com.prinenor.schoolmanageent.adapters.parents.ParentsExamListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewChildResultListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsViewChildResultActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectStudent;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Stays null until the child-list request returns a 200 with at least one child, and
     * showStudentDialog does nothing while it is null or empty.
     */
    private List<ParentsChildListResponse.Datum> childDataList;
    /**
     * The current selection. Its ids go into the result request, and its student id is read again
     * when an exam row is tapped.
     */
    private ParentsChildListResponse.Datum childObject;
    /**
     * Replaced only by a non-empty result reply, and it is the list handed to the exam adapter.
     */
    private List<ParentsViewChildResultListResponse.Datum> resultDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_view_child_result);
        initView();
        addEventListeners();
        // The child list is requested once per creation. With no network at this point the picker
        // stays unusable until the activity is created again.
        callWebServiceForGetChild();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation for this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        // mContext is assigned here, before the first request that needs it for the network check
        // and the progress dialog.
        mContext = ParentsViewChildResultActivity.this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectStudent:
                showStudentDialog();
                break;
        }
    }

    private void showStudentDialog() {
        // With no loaded children the method returns silently and no dialog appears.
        if (childDataList != null && childDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent background drops the default dialog frame. The 0.7 dim needs
            // FLAG_DIM_BEHIND to take effect.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7F;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerViewDialog = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_child));
            recyclerViewDialog.setHasFixedSize(true);
            recyclerViewDialog.setItemAnimator(new DefaultItemAnimator());
            // The adapter passes the tapped child through callBack, and it is cast to
            // ParentsChildListResponse.Datum.
            recyclerViewDialog.setAdapter(new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    childObject = (ParentsChildListResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(childObject.getFldStudentName());
                    // Detaching the adapter empties the list at once. A failed or empty reply for
                    // the new child then never leaves the previous child's results visible.
                    recyclerView.setAdapter(null);
                    callWebServiceForGetChildResult();
                }
            }));
        }
    }

    private void callWebServiceForGetChild() {
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("FunctionName", "ViewStudentListByParent");
            // The parent is identified by the user id kept in preferences, sent as Parent_Code.
            jsonObj.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<ParentsChildListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsChildListRequest(new ConvertJsonToMap().jsonToMap(jsonObj));
            call.enqueue(new Callback<ParentsChildListResponse>() {
                @Override
                public void onResponse(Call<ParentsChildListResponse> call, Response<ParentsChildListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {

                            ParentsChildListResponse responseChild = response.body();
                            // Only a non-empty list is stored. Otherwise childDataList keeps its
                            // earlier value, which is null on the first load.
                            if (responseChild != null && responseChild.getData() != null && responseChild.getData().size() > 0) {
                                childDataList = responseChild.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsChildListResponse> call, Throwable t) {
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

    private void callWebServiceForGetChildResult() {
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("FunctionName", "ViewChildResultList");
            // School_Id and Student_Id both come from the selected child, so this must run after
            // the picker has set childObject.
            jsonObj.put("School_Id", childObject.getFldSchoolId());
            jsonObj.put("Student_Id", childObject.getFldStudentId());
            // The indeterminate progress dialog is dismissed in both onResponse and onFailure.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<ParentsViewChildResultListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsChildResultListRequest(new ConvertJsonToMap().jsonToMap(jsonObj));
            call.enqueue(new Callback<ParentsViewChildResultListResponse>() {
                @Override
                public void onResponse(Call<ParentsViewChildResultListResponse> call, Response<ParentsViewChildResultListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Non-200 codes and null bodies change nothing on screen, so the list cleared
                    // at selection stays empty.
                    if (response.code() == 200) {
                        if (response.body() != null) {

                            ParentsViewChildResultListResponse responseChild = response.body();
                            if (responseChild != null) {
                                // A null data list and an empty one are treated the same way, and
                                // both show the no-record view.
                                if (responseChild.getData() != null && responseChild.getData().size() > 0) {
                                    resultDataList = responseChild.getData();
                                    // The list is made visible and the placeholder hidden before
                                    // the new adapter is attached.
                                    showAndHideViews(false);
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsViewChildResultListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure is only logged. The no-record view is not shown, so the screen
                    // keeps the empty list from the selection step.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // Errors while building the request are only logged, and nothing is sent.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built for every successful reply and replaces any earlier one. Tapped
        // rows come back through callBack as ParentsViewChildResultListResponse.Datum.
        ParentsExamListAdapter adapter = new ParentsExamListAdapter(mContext, resultDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object value) {
                ParentsViewChildResultListResponse.Datum datum = (ParentsViewChildResultListResponse.Datum) value;
                Intent intent = new Intent(mContext, ParentsExamResultActivity.class);
                // The exam item goes through the putExtra overload for Serializable or Parcelable
                // values, so Datum must implement one of these for the call to compile.
                intent.putExtra("EXAM_INTENT_DATA_PARENTS", datum);
                // The student id is read from childObject at tap time and sent as a String under
                // STUDENT_ID.
                intent.putExtra("STUDENT_ID", childObject.getFldStudentId().toString());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // true shows the "no record found" view, false shows the result list
    private void showAndHideViews(boolean flag) {
        // The two views are always set to opposite visibility, so exactly one of the list and the
        // placeholder is visible after each call.
        if (flag) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
