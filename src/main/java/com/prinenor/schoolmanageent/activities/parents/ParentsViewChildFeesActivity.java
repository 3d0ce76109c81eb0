/*
 * Shows a parent one child's fee breakdown. On creation it requests the parent's children and
 * keeps them in childDataList. Tapping the student label opens a picker built from that list.
 * Picking a child stores it in childObject, hides both fee cards and requests that child's fees. A
 * 200 reply with data is stored in childFeesResponse and drawn by showDataIntoUI, which fills the
 * fee list and the deposit, concession and waiver amounts. The picker only opens after the child
 * list has loaded, and the fee request needs childObject from the picker.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildListAdapter;
import com.prinenor.schoolmanageent.adapters.parents.ParentsFeesListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewChildFeesResponse;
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
 * The activity is its own click listener for the back image and the student label; onClick routes
 * on the view id.
 */
public class ParentsViewChildFeesActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtTotalDepositFee;
    private AppCompatTextView txtConcessionFeeAmount;
    private AppCompatTextView txtWaiverFee;
    private AppCompatTextView txtSelectStudent;
    private RecyclerView recyclerView;
    private CardView cardViewDepositFeeAmount, cardViewFeeAmount;
    /**
     * Stays null until the child-list request returns a 200 with at least one child, and the
     * picker refuses to open until then.
     */
    private List<ParentsChildListResponse.Datum> childDataList;
    /**
     * Set only by the picker callback and read by callWebServiceForGetChildFees for the
     * Student_Id, so fees are requested only after a selection.
     */
    private ParentsChildListResponse.Datum childObject;

    /**
     * Holds the data of the latest successful fee reply; showDataIntoUI is called only right after
     * this is assigned, so it never reads it as null.
     */
    private ParentsViewChildFeesResponse.Data childFeesResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_view_child_fees);
        initView();
        addEventListeners();
        // The child list is requested only here, once per creation. If the network check fails,
        // childDataList stays null and the student label does nothing until the activity is
        // created again.
        callWebServiceForGetChild();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that layout inflation for this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        // mContext must be set before callWebServiceForGetChild runs, because that method uses it
        // for the network check, the toast and the progress dialog. The call order in onCreate
        // ensures this.
        mContext = ParentsViewChildFeesActivity.this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        cardViewDepositFeeAmount = findViewById(R.id.cardViewDepositFeeAmount);
        txtTotalDepositFee = findViewById(R.id.txtTotalDepositFee);
        txtConcessionFeeAmount = findViewById(R.id.txtConcessionFeeAmount);
        txtWaiverFee = findViewById(R.id.txtWaiverFee);
        cardViewFeeAmount = findViewById(R.id.cardViewFeeAmount);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the two views registered in addEventListeners reach here, and any other id falls
        // through with no action.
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
        // When the list has not loaded or is empty, the method returns without showing anything or
        // telling the user.
        if (childDataList != null && childDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent background removes the default dialog frame. The dim amount of 0.7
            // only takes effect because FLAG_DIM_BEHIND is also added.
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
            // The adapter reports the tapped row through callBack. The object is cast to
            // ParentsChildListResponse.Datum, so the adapter must pass an element of
            // childDataList.
            recyclerViewDialog.setAdapter(new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    childObject = (ParentsChildListResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(childObject.getFldStudentName());
                    // Both cards are hidden before the new request. If the request fails, or
                    // returns no data, the previous child's fees therefore stay hidden.
                    cardViewFeeAmount.setVisibility(View.GONE);
                    cardViewDepositFeeAmount.setVisibility(View.GONE);
                    callWebServiceForGetChildFees();
                }
            }));
        }
    }

    private void callWebServiceForGetChildFees() {
        // With no network nothing is requested, and the fee views stay hidden.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject();
            // FunctionName selects the server operation and Student_Id names the child.
            // ConvertJsonToMap flattens the JSON into the map that the Retrofit endpoint method
            // takes.
            jsonObj.put("FunctionName", "ViewChildFee");
            jsonObj.put("Student_Id", childObject.getFldStudentId());
            // The progress dialog is indeterminate and shown before enqueue. Both onResponse and
            // onFailure dismiss it if it is still showing.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<ParentsViewChildFeesResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsViewChildFeesRequest(new ConvertJsonToMap().jsonToMap(jsonObj));
            // enqueue returns at once, and Retrofit on Android delivers these callbacks on the
            // main thread, so the views can be updated directly inside them.
            call.enqueue(new Callback<ParentsViewChildFeesResponse>() {
                @Override
                public void onResponse(Call<ParentsViewChildFeesResponse> call, Response<ParentsViewChildFeesResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only a 200 with a body and non-null data replaces childFeesResponse. Any
                    // other result leaves the fee views hidden with no message.
                    if (response.code() == 200) {
                        if (response.body() != null) {

                            ParentsViewChildFeesResponse childFeesResponseReceived = response.body();
                            if (childFeesResponseReceived != null && childFeesResponseReceived.getData() != null) {
                                childFeesResponse = childFeesResponseReceived.getData();
                                showDataIntoUI();

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsViewChildFeesResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network or parse failure is only logged. The user sees no message and both
                    // fee cards stay hidden from the selection step.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // Errors while building the JSON or creating the call are only logged, and no request
            // is sent.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        try {
            List<ParentsViewChildFeesResponse.Data.FeeFetail> feeFetailList = childFeesResponse.getFeeFetails();
            // The fee list card appears only when there is at least one fee row. With a null or
            // empty list it stays hidden, while the deposit card below is still shown.
            if (feeFetailList != null && feeFetailList.size() > 0) {
                cardViewFeeAmount.setVisibility(View.VISIBLE);
                ParentsFeesListAdapter adapter = new ParentsFeesListAdapter(mContext, feeFetailList);
                recyclerView.setAdapter(adapter);
            }else {
                cardViewFeeAmount.setVisibility(View.GONE);
            }

            // The amounts card is shown whenever fee data arrived, even when all three amounts
            // turn out empty.
            cardViewDepositFeeAmount.setVisibility(View.VISIBLE);
            // A null or empty amount is written as "" rather than skipped, so no figure from a
            // previously selected child is left in the view. The same applies to the concession
            // and waiver amounts.
            if (!TextUtils.isEmpty(childFeesResponse.getDepositedFee())) {
                txtTotalDepositFee.setText(childFeesResponse.getDepositedFee());
            } else {
                txtTotalDepositFee.setText("");
            }
            if (!TextUtils.isEmpty(childFeesResponse.getConcessionFee())) {
                txtConcessionFeeAmount.setText(childFeesResponse.getConcessionFee());
            } else {
                txtConcessionFeeAmount.setText("");
            }
            if (!TextUtils.isEmpty(childFeesResponse.getWaiverFee())) {
                txtWaiverFee.setText(childFeesResponse.getWaiverFee());
            } else {
                txtWaiverFee.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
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
            // The parent is identified by the user id kept in preferences. The reply is the list
            // of children shown in the picker.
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
                            // Only a non-empty list is stored. With an empty list, a non-200 code
                            // or a failure, childDataList stays null and the picker never opens.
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
}
