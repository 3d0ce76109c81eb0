/*
 * Lets a parent choose one of their children and browse that child's learning content. onCreate
 * fetches the parent's children using the user id stored in preferences. Tapping the
 * select-student text opens a dialog of those children, or retries the fetch after a failure.
 * Picking a child stores it, shows its name and requests that child's content list, which fills
 * the main RecyclerView; tapping a content item opens ParentsPackageNameViewActivity with that
 * item. childDataList, childListFailed and childObject carry state between the asynchronous
 * callbacks and the click handlers.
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
import com.prinenor.schoolmanageent.adapters.parents.ParentsLMSSubjectListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsStudentLMSContentListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsLMSContentActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private AppCompatTextView txtSelectStudent;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Null until a response carries a non-empty child list; a later empty or failed response does
     * not clear it, so the dialog keeps showing the last loaded children.
     */
    private List<ParentsChildListResponse.Datum> childDataList;
    /**
     * Replaced only by a non-empty content response; showDataIntoUI builds the adapter from it.
     */
    private List<ParentsStudentLMSContentListResponse.Datum> contentDataList;
    /**
     * The child picked in the dialog; it has to be set before callWebServiceForGetChildLMSContent
     * runs, since that method reads its student id.
     */
    private ParentsChildListResponse.Datum childObject;
    /**
     * True only between a failed child-list request and the next response of any status;
     * showStudentDialog reads it to decide whether a tap retries the fetch.
     */
    private boolean childListFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_lms_content);

        initView();
        addEventListeners();
        // The child list is fetched up front; showStudentDialog only reads the stored result and
        // never waits for it.
        callWebServiceForGetChild();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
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
        // Handles both click listeners registered in addEventListeners, chosen by view id.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectStudent:
                showStudentDialog();
                break;
        }
    }

    // Shows the parent's children to pick from; nothing happens until the child list has loaded
    private void showStudentDialog() {
        // The list is null while the child request is pending, after it fails, or when the server
        // returned no children. After a failure the tap requests the list again; otherwise it
        // does nothing and shows no message.
        if (childDataList == null && childListFailed) {
            // The flag is cleared only when a response arrives, so until then each further tap
            // starts another request.
            callWebServiceForGetChild();
            return;
        }
        if (childDataList != null && childDataList.size() != 0) {
            // Built fresh on each tap from the shared listing layout, with a transparent window
            // background so the layout's own background shows, a 0.7 dim behind it, centered, and
            // dismissable with back or an outside touch.
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // This local recyclerView belongs to the dialog's layout and shadows the activity's
            // content list field.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_child));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            ParentsChildListAdapter childListAdapter = new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The cast assumes the adapter passes the tapped child, and it throws
                    // ClassCastException otherwise; childObject is assigned before the content
                    // request because that request reads it.
                    childObject = (ParentsChildListResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(childObject.getFldStudentName());
                    callWebServiceForGetChildLMSContent();
                }
            });
            recyclerView.setAdapter(childListAdapter);
        }
    }

    private void callWebServiceForGetChildLMSContent() {
        // Without network only a toast is shown; the new child's name stays on screen while the
        // list keeps what it showed for the previous child.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        } else {
            try {
                JSONObject object = new JSONObject();
                // The body carries the picked child's id under Student_Id and is converted to a
                // Map for the endpoint method.
                object.put("FunctionName", "StudentContentList");
                object.put("Student_Id", childObject.getFldStudentId());
                // Indeterminate, non-cancelable spinner; each callback dismisses it.
                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
                SchoolManagementAPIEndPoint request = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
                Map<String, Object> jsonParams = new ConvertJsonToMap().jsonToMap(object);
                Call<ParentsStudentLMSContentListResponse> call = request.parentsChildLMSContentListRequest(jsonParams);
                call.enqueue(new Callback<ParentsStudentLMSContentListResponse>() {
                    @Override
                    public void onResponse(Call<ParentsStudentLMSContentListResponse> call, Response<ParentsStudentLMSContentListResponse> response) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 && response.body() != null) {
                            ParentsStudentLMSContentListResponse mResponse = response.body();
                            if (mResponse != null) {
                                // A non-empty list is stored and shown, while null or empty data
                                // switches to the no-record panel. A non-200 reply changes
                                // neither, so the previous child's content stays visible.
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    contentDataList = mResponse.getData();
                                    showAndHideViews(false);
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentsStudentLMSContentListResponse> call, Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Failure only logs, so the screen keeps its previous content.
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showDataIntoUI() {
        // Each load builds a new adapter that replaces the previous child's list.
        ParentsLMSSubjectListAdapter mAdapter = new ParentsLMSSubjectListAdapter(mContext, contentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                ParentsStudentLMSContentListResponse.Datum singleObject = (ParentsStudentLMSContentListResponse.Datum) object;
                Intent intent = new Intent(mContext, ParentsPackageNameViewActivity.class);
                // The item is passed whole; putExtra with an object compiles only for Serializable
                // or Parcelable types, so the Datum is one of them.
                intent.putExtra("PACKAGE_DATA_KEY_PARENTS", singleObject);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void callWebServiceForGetChild() {
        // Without network the request is skipped and childListFailed keeps its value; on a first
        // launch offline it stays false, so tapping the select text neither opens the dialog nor
        // retries.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("FunctionName", "ViewStudentListByParent");
                // The parent code sent is the logged-in user id from preferences.
                object.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));
                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
                SchoolManagementAPIEndPoint request = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
                Map<String, Object> jsonParams = new ConvertJsonToMap().jsonToMap(object);
                Call<ParentsChildListResponse> call = request.parentsChildListRequest(jsonParams);
                call.enqueue(new Callback<ParentsChildListResponse>() {
                    @Override
                    public void onResponse(Call<ParentsChildListResponse> call, Response<ParentsChildListResponse> response) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Cleared on any response, including a non-200 or empty one, so a later
                        // tap does not retry; only onFailure re-arms the retry.
                        childListFailed = false;
                        if (response.code() == 200 && response.body() != null) {
                            ParentsChildListResponse mResponse = response.body();
                            if (mResponse != null) {
                                // An empty or missing list leaves childDataList as it was, which
                                // is null on the first load, so the dialog will not open.
                                if (mResponse.getData() != null && mResponse.getData().size() > 0) {
                                    childDataList = mResponse.getData();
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
                        // Re-arms the retry branch in showStudentDialog, matching the toast's
                        // instruction to tap again.
                        childListFailed = true;
                        CommonUtils.showToast(mContext, "Could not load the child list. Tap to try again.");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * show true means the empty state, with the list hidden and the no-record panel visible; false
     * reverses it.
     */
    private void showAndHideViews(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
