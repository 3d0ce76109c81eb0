/*
 * Lets a parent pick one of their children and open that child's online fee payment links in a
 * browser. On creation it fetches the parent's children into childDataList. Tapping the student
 * label opens a dialog listing them, and picking one sends a second request for that child's
 * payment links. That response is stored in feesData and decides which of the two pay buttons, and
 * whether the fee card, become visible. Each pay button launches its URL, first through a fixed
 * browser component and otherwise through a generic view intent.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsPayOnlineFeesResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsPayChildFees extends AppCompatActivity implements View.OnClickListener {
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectStudent;
    private CardView cardViewFees;
    private AppCompatButton btnPayFees, btnPayFlexiFees;
    private Context mContext;
    /**
     * Filled only by a successful child-list response with at least one entry; until then it stays
     * null and tapping the student label does nothing.
     */
    private List<ParentsChildListResponse.Datum> childDataList;
    /**
     * The child last picked in the dialog; its student id is sent in the fee-link request and its
     * name is shown on the label.
     */
    private ParentsChildListResponse.Datum childObject;
    /**
     * Set by a successful fee-link response and cleared when a child is picked. Both pay handlers
     * read their URL from it.
     */
    private ParentsPayOnlineFeesResponse.Data feesData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_pay_child_fees);
        initView();
        addEventListeners();
        // Runs on every creation, so a re-created activity starts with empty fields and fetches
        // the child list again.
        callWebServiceForGetChild();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        cardViewFees = findViewById(R.id.cardViewFees);
        btnPayFees = findViewById(R.id.btnPayFees);
        btnPayFlexiFees = findViewById(R.id.btnPayFlexiFees);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        btnPayFees.setOnClickListener(this);
        btnPayFlexiFees.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the four views registered in addEventListeners reach this
        // method.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectStudent:
                showStudentDialog();
                break;

            case R.id.btnPayFees:
                openPayFees();
                break;

            case R.id.btnPayFlexiFees:
                openFlexiPayFees();
                break;
        }
    }

    /**
     * Opens the flexi-fee URL from feesData. It first sends an explicit ACTION_MAIN intent to a
     * fixed browser launcher component, with the URL as data. If that component is not installed,
     * startActivity throws ActivityNotFoundException and the catch falls back to an ACTION_VIEW
     * intent, letting the system pick any app that handles the URL.
     */
    private void openFlexiPayFees() {
        try {
            // get the Browser app component
            Intent customTab = new Intent(Intent.ACTION_MAIN);
            customTab.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
            customTab.addCategory(Intent.CATEGORY_LAUNCHER);
            customTab.setData(Uri.parse(feesData.getFlexiFee()));
            startActivity(customTab);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feesData.getFlexiFee())));
        }
    }

    /**
     * Same two-step launch as openFlexiPayFees, but with the regular fee URL.
     */
    private void openPayFees() {
        try {
            // get the Browser app component
            Intent customTab = new Intent(Intent.ACTION_MAIN);
            customTab.setComponent(ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main"));
            customTab.addCategory(Intent.CATEGORY_LAUNCHER);
            customTab.setData(Uri.parse(feesData.getFee()));
            startActivity(customTab);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feesData.getFee())));
        }
    }

    /**
     * Shows a centred, dimmed, cancellable list dialog of the children; if the list has not loaded
     * or came back empty, the tap is ignored without any message.
     */
    private void showStudentDialog() {
        if (childDataList != null && childDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dim amount only takes effect together with FLAG_DIM_BEHIND on the next line; 0.7
            // darkens the activity behind the dialog by 70%.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // Looked up in the dialog's own layout, dialog_common_listing, not in the activity
            // layout.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_child));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    // The adapter hands back the tapped item. The dialog closes, the label shows
                    // the child's name, and the previous child's links are discarded before the
                    // new request goes out.
                    childObject = (ParentsChildListResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(childObject.getFldStudentName());
                    // Clearing feesData and hiding the card first means a failed or empty response
                    // never leaves the previous child's links on screen.
                    feesData = null;
                    cardViewFees.setVisibility(View.GONE);
                    try {
                        // The body is built as JSON and turned into a map by ConvertJsonToMap;
                        // FunctionName selects the server operation and student_id selects the
                        // child.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FunctionName", "Student_payOnlineLink");
                        jsonObject.put("student_id", childObject.getFldStudentId());
                        callWebServiceForGetFeesData(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
        }
    }

    /**
     * Fetches the selected child's payment links. With no network it shows a toast and returns
     * before any dialog opens. Otherwise it shows an indeterminate progress dialog, enqueues the
     * call and closes the dialog in both callbacks.
     */
    private void callWebServiceForGetFeesData(JSONObject object) {
        // Check Internet Connection
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // getRequestQueue() returns the object whose create() builds the endpoint proxy; a new
            // proxy is made on each call.
            Call<ParentsPayOnlineFeesResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsPayOnlineFeesRequest(new ConvertJsonToMap().jsonToMap(object));
            mCall.enqueue(new Callback<ParentsPayOnlineFeesResponse>() {
                @Override
                public void onResponse(Call<ParentsPayOnlineFeesResponse> call, Response<ParentsPayOnlineFeesResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only HTTP 200 with a non-null body and data changes the UI; other codes and
                    // an empty body are dropped silently, leaving the card hidden.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ParentsPayOnlineFeesResponse responseObject = response.body();
                            if (responseObject != null) {
                                if (responseObject.getData() != null) {
                                    feesData = responseObject.getData();

                                    // Each button is shown only when its own URL is non-empty, and
                                    // the card becomes visible if at least one URL is set. For
                                    // example, with a fee URL set and an empty flexi URL, the card
                                    // and the pay button show and the flexi button is gone. If
                                    // both URLs are empty, the card keeps the GONE set when the
                                    // child was picked.
                                    if( !TextUtils.isEmpty(feesData.getFee()) ) {
                                        cardViewFees.setVisibility(View.VISIBLE);
                                        btnPayFees.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        btnPayFees.setVisibility(View.GONE);
                                    }
                                    if( !TextUtils.isEmpty(feesData.getFlexiFee()) ) {
                                        cardViewFees.setVisibility(View.VISIBLE);
                                        btnPayFlexiFees.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        btnPayFlexiFees.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Reached when the body was parsed but carries no data object.
                                    CommonUtils.showToast(mContext, getString(R.string.label_something_went_wrong));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsPayOnlineFeesResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Network and parse failures are only logged; the user sees the dialog close
                    // with no message.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the logged-in parent's children, using the user id from SchoolManagementPreferences as
     * Parent_Code. The list is replaced only when the response holds at least one child. An empty
     * or failed response leaves childDataList as it was, which is null after creation, so the
     * dialog will not open.
     */
    private void callWebServiceForGetChild() {
        // Check Internet Connection
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewStudentListByParent");
            jsonObject.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<ParentsChildListResponse> mCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsChildListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCall.enqueue(new Callback<ParentsChildListResponse>() {
                @Override
                public void onResponse(Call<ParentsChildListResponse> call, Response<ParentsChildListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ParentsChildListResponse responseObject = response.body();
                            if (responseObject != null) {
                                if (responseObject.getData() != null && responseObject.getData().size() > 0) {
                                    childDataList = responseObject.getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsChildListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
