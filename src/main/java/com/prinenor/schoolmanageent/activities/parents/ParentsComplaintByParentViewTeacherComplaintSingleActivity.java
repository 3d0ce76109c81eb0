/*
 * Shows one teacher complaint in fields the user cannot type into. The starting intent carries a
 * serialized list item; its complaint id is used to fetch the full record, and the first record
 * returned fills the fields. disableSoftInputFromAppearing sets up each field, and the only
 * actions are back and cancel, which both close the screen.
 */
package com.prinenor.schoolmanageent.activities.parents;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.complaint.ParentComplaintByParentViewTeacherComplaintAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_complaint.SAManageComplaintSingleViewResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsComplaintByParentViewTeacherComplaintSingleActivity extends AppCompatActivity implements View.OnClickListener {

    /*xml file items*/
    private AppCompatImageView imgBack;
    private AppCompatEditText edtTeacherName;
    private AppCompatEditText edtStudentName;
    private AppCompatEditText edtSubjectName;
    private AppCompatEditText edtQueryDetail;
    private AppCompatEditText edtQueryAnswer;
    private AppCompatEditText edtClassName;
    private AppCompatEditText edtSectionName;
    private AppCompatButton btnCancel;
    /* non-xml file items*/
    private Context mContext;
    /**
     * List item passed in by the caller; only its complaint id is used, to request the full
     * record.
     */
    private ParentComplaintByParentViewTeacherComplaintAllResponse.Datum singleObj;
    /**
     * Records returned by the detail request; only the first element is displayed.
     */
    private List<SAManageComplaintSingleViewResponse.Datum> complaintDetailData;

    /**
     * Intent key under which callers put the Serializable list item; initView reads it back with
     * the same key.
     */
    public static final String PARENT_QUERY_DATA_KEY = "PARENT_QUERY_DATA_KEY";

    /**
     * hide keyboard
     */
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }


    /**
     * It is used to define your view controller lifecycle like android activity life cycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_complaints);
        initView();
        addEventListeners();
        // The request comes after initView because it reads singleObj and mContext, which are set
        // there.
        callWebServiceForGetComplaintDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * It is used to initialize your android views.
     */
    private void initView() {
        mContext = this;
        // getSerializableExtra returns null when the extra is absent. The complaint id lookup then
        // throws inside the request method's try, is only logged, and the fields stay empty.
        singleObj = (ParentComplaintByParentViewTeacherComplaintAllResponse.Datum) getIntent().getSerializableExtra(PARENT_QUERY_DATA_KEY);
        imgBack = findViewById(R.id.imgBack);
        edtTeacherName = findViewById(R.id.edtTeacherName);
        edtStudentName = findViewById(R.id.edtStudentName);
        edtClassName = findViewById(R.id.edtClassName);
        edtSectionName = findViewById(R.id.edtSectionName);
        edtSubjectName = findViewById(R.id.edtSubjectName);
        edtQueryDetail = findViewById(R.id.edtQueryDetail);
        edtQueryAnswer = findViewById(R.id.edtQueryAnswer);
        btnCancel = findViewById(R.id.btnCancel);
        // Every display field gets the same treatment so none of them brings up typing.
        disableSoftInputFromAppearing(edtTeacherName);
        disableSoftInputFromAppearing(edtStudentName);
        disableSoftInputFromAppearing(edtClassName);
        disableSoftInputFromAppearing(edtSectionName);
        disableSoftInputFromAppearing(edtSubjectName);
        disableSoftInputFromAppearing(edtQueryDetail);
        disableSoftInputFromAppearing(edtQueryAnswer);
    }

    /**
     * It is used to listener to your action like on click event etc.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * It is used to do your any click operation.
     */
    @Override
    public void onClick(View v) {
        // Back and cancel behave the same way: both finish the activity.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * It is used to make a webservice request.
     */
    private void callWebServiceForGetComplaintDetails() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "ViewTeacherComplaintByParentInSchoolAdmin");
            // complaint_id is the only parameter the detail lookup sends besides the function
            // name.
            mJsonObject.put("complaint_id", singleObj.getComplaintId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Reuses the school admin single-view endpoint and response model for this parent-side
            // lookup.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngComplaintSingleViewRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<SAManageComplaintSingleViewResponse>() {
                @Override
                public void onResponse(Call<SAManageComplaintSingleViewResponse> call, Response<SAManageComplaintSingleViewResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Non-200 replies and null bodies only close the progress dialog, leaving the
                    // fields empty.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAManageComplaintSingleViewResponse mResponseBody = response.body();
                            if (mResponseBody != null) {
                                // A non-null list is stored and shown right away in the callback.
                                if (mResponseBody.getData() != null) {
                                    complaintDetailData = mResponseBody.getData();
                                    showData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageComplaintSingleViewResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Failure is only logged; the screen stays with empty fields.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showData() {
        try {
            // Each field is set only when its value is non-empty, so a blank value leaves that
            // field as the layout defines it. An empty list makes get(0) throw, and the catch then
            // leaves every field unset.
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getFldStaffName())) {
                edtTeacherName.setText(complaintDetailData.get(0).getFldStaffName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getFldStudentName())) {
                edtStudentName.setText(complaintDetailData.get(0).getFldStudentName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getClassName())) {
                edtClassName.setText(complaintDetailData.get(0).getClassName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getSectionName())) {
                edtSectionName.setText(complaintDetailData.get(0).getSectionName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getSubjectName())) {
                edtSubjectName.setText(complaintDetailData.get(0).getSubjectName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getComplaintindetail())) {
                edtQueryDetail.setText(complaintDetailData.get(0).getComplaintindetail());
            }
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getComplaintreplyindetail())) {
                edtQueryAnswer.setText(complaintDetailData.get(0).getComplaintreplyindetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
