/*
 * Shows a read-only detail form for one complaint chosen on the list screen. initView reads the
 * chosen list item from the intent extra and makes every text field non-typable; onCreate then
 * requests details for that item's complaint id. The Retrofit callback stores the returned list,
 * and showData copies the first entry's fields into the form, skipping empty values. The back
 * arrow and Cancel both close the screen.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_complaint;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_complaint.SAManageComplaintListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_complaint.SAManageComplaintSingleViewResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngComplaintViewComplaintActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The list screen writes the selected item under this key, so both screens must use the same
     * string.
     */
    public static final String SA_QUERY_DATA_KEY = "SA_QUERY_DATA_KEY";

    private Context mContext;
    /**
     * Read from the intent in initView; its complaint id drives the detail request, so with no
     * extra, getComplaintId throws inside the request's try and nothing loads.
     */
    private SAManageComplaintListResponse.Datum singleObj;
    /**
     * Holds the server's detail rows; showData reads only element 0.
     */
    private List<SAManageComplaintSingleViewResponse.Datum> complaintDetailData;

    private AppCompatImageView imgBack;
    private AppCompatEditText edtTeacherName, edtStudentName, edtClassName, edtSectionName, edtSubjectName, edtQueryDetail, edtQueryAnswer;
    private AppCompatButton btnCancel;

    /**
     * Lets a field show text without typing: from Honeycomb on, it keeps a text input type and
     * turns on text selection; on older versions, the input type is set to none and the field
     * stays focusable.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain every id looked up in initView; otherwise findViewById returns
        // null and the later setup calls throw.
        setContentView(R.layout.activity_teacher_view_complaints);

        initView();
        addEventListeners();

        // Runs after initView because the request needs singleObj and mContext.
        callWebServiceForGetComplaintDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        singleObj = (SAManageComplaintListResponse.Datum) getIntent().getSerializableExtra(SA_QUERY_DATA_KEY);

        imgBack = findViewById(R.id.imgBack);
        edtTeacherName = findViewById(R.id.edtTeacherName);
        edtStudentName = findViewById(R.id.edtStudentName);
        edtClassName = findViewById(R.id.edtClassName);
        edtSectionName = findViewById(R.id.edtSectionName);
        edtSubjectName = findViewById(R.id.edtSubjectName);
        edtQueryDetail = findViewById(R.id.edtQueryDetail);
        edtQueryAnswer = findViewById(R.id.edtQueryAnswer);
        btnCancel = findViewById(R.id.btnCancel);

        disableSoftInputFromAppearing(edtTeacherName);
        disableSoftInputFromAppearing(edtStudentName);
        disableSoftInputFromAppearing(edtClassName);
        disableSoftInputFromAppearing(edtSectionName);
        disableSoftInputFromAppearing(edtSubjectName);
        disableSoftInputFromAppearing(edtQueryDetail);
        disableSoftInputFromAppearing(edtQueryAnswer);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back arrow and Cancel share one case, and both end the activity.
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * Follows the list screen's request pattern, but posts the detail function name with the
     * selected complaint's id.
     */
    private void callWebServiceForGetComplaintDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewTeacherComplaintByParentInSchoolAdmin");
            jsonObject.put("complaint_id", singleObj.getComplaintId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<SAManageComplaintSingleViewResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngComplaintSingleViewRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAManageComplaintSingleViewResponse>() {
                @Override
                public void onResponse(Call<SAManageComplaintSingleViewResponse> call, Response<SAManageComplaintSingleViewResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        SAManageComplaintSingleViewResponse singleResponse = response.body();
                        // An empty but non-null list still reaches showData; there, get(0) throws,
                        // the catch logs it, and the fields keep their layout values.
                        if (singleResponse != null && singleResponse.getData() != null) {
                            complaintDetailData = singleResponse.getData();
                            showData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageComplaintSingleViewResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure only logs, so the form keeps its layout values.
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each field is set only when its value is non-empty, so null or "" keeps the layout's text;
     * for example, a complaint with no reply leaves the answer field unchanged.
     */
    private void showData() {
        try {
            // Every read goes through get(0), so an empty list throws on this first line before
            // any field is set.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
