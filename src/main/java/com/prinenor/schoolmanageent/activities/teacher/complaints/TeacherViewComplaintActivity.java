/*
 * Shows one complaint's details in fields the user cannot type into. onCreate reads the Datum that
 * the list screen passed in the intent, blocks typing in all seven fields and registers the two
 * close buttons. It then sends a single ViewComplaintsByTeacher request with that row's complaint
 * id. The reply's Data is kept in complaintDetailData, and showData copies each non-empty value
 * into its field. Both imgBack and btnCancel just finish the screen, which returns the user to the
 * list.
 */
package com.prinenor.schoolmanageent.activities.teacher.complaints;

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
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherViewComplaintsListResponse;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherViewSingleComplaintsDetailsResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherViewComplaintActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key shared with TeacherComplaintsListActivity, which puts the tapped Datum
     * under it.
     */
    public static final String QUERY_DATA_KEY = "QUERY_DATA_KEY";
    /**
     * The row passed from the list; only its complaint id is used, to build the request.
     */
    private TeacherViewComplaintsListResponse.Datum singleObj;
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatEditText edtTeacherName;
    private AppCompatEditText edtStudentName;
    private AppCompatEditText edtClassName;
    private AppCompatEditText edtSectionName;
    private AppCompatEditText edtSubjectName;
    private AppCompatEditText edtQueryDetail;
    private AppCompatEditText edtQueryAnswer;
    private AppCompatButton btnCancel;
    /**
     * Set only from a 200 response with non-null data, just before showData reads it.
     */
    private TeacherViewSingleComplaintsDetailsResponse.Data complaintDetailData;

    /**
     * Stops the user typing into a field that should only display text. From Honeycomb on, the
     * field keeps a plain text input type but is made text-selectable, so its content can be
     * selected and copied. Below Honeycomb, the input type becomes TYPE_NULL, which takes no
     * keyboard input, and the field stays focusable.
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
     * The request is sent once here, not in onResume, so the details are fetched only when the
     * screen is created and not each time it returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_complaints);

        initView();
        addEventListeners();
        callWebServiceForGetComplaintDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    private void initView() {
        mContext = TeacherViewComplaintActivity.this;
        // If the extra is missing, singleObj stays null and getComplaintId throws in
        // callWebServiceForGetComplaintDetails. Its catch logs the error before any dialog opens,
        // and the fields keep their layout text.
        singleObj = (TeacherViewComplaintsListResponse.Datum) (getIntent().getSerializableExtra(QUERY_DATA_KEY));

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        edtTeacherName = (AppCompatEditText) findViewById(R.id.edtTeacherName);
        edtStudentName = (AppCompatEditText) findViewById(R.id.edtStudentName);
        edtClassName = (AppCompatEditText) findViewById(R.id.edtClassName);
        edtSectionName = (AppCompatEditText) findViewById(R.id.edtSectionName);
        edtSubjectName = (AppCompatEditText) findViewById(R.id.edtSubjectName);
        edtQueryDetail = (AppCompatEditText) findViewById(R.id.edtQueryDetail);
        edtQueryAnswer = (AppCompatEditText) findViewById(R.id.edtQueryAnswer);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);

        // All seven fields only display data; nothing typed here is sent back to the server.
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


    /**
     * The back image and the Cancel button both close this screen and return to the list, whose
     * onResume fetches the complaints again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
            case R.id.btnCancel: {
                finish();
                break;
            }
        }
    }

    /**
     * Only the complaint id is sent, and the reply's Data fills the form through showData. A
     * non-200 code, a null body or null data leaves the fields unchanged and shows no message.
     */
    private void callWebServiceForGetComplaintDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewComplaintsByTeacher");
            jsonObject.put("complaint_id", singleObj.getComplaintId());

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherViewSingleComplaintsDetailsRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherViewSingleComplaintsDetailsResponse>() {
                        @Override
                        public void onResponse(Call<TeacherViewSingleComplaintsDetailsResponse> call, Response<TeacherViewSingleComplaintsDetailsResponse> response) {
                            // Dismissed first, so the spinner closes whatever the result.
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TeacherViewSingleComplaintsDetailsResponse teacherViewSingleComplaintsDetailsResponse = response.body();
                                    if (teacherViewSingleComplaintsDetailsResponse != null && teacherViewSingleComplaintsDetailsResponse.getData() != null) {
                                        complaintDetailData = teacherViewSingleComplaintsDetailsResponse.getData();
                                        showData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherViewSingleComplaintsDetailsResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A failed call only logs the error; the fields keep the text the
                            // layout gave them.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing value leaves the field's
     * current text in place instead of clearing it. For example, a null
     * getComplaintreplyindetail() leaves edtQueryAnswer as the layout set it. If a getter throws,
     * the error is logged and the remaining fields are skipped.
     */
    private void showData() {
        try {
            if (!TextUtils.isEmpty(complaintDetailData.getFldStaffName())) {
                edtTeacherName.setText(complaintDetailData.getFldStaffName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.getFldStudentName())) {
                edtStudentName.setText(complaintDetailData.getFldStudentName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.getClassName())) {
                edtClassName.setText(complaintDetailData.getClassName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.getSectionName())) {
                edtSectionName.setText(complaintDetailData.getSectionName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.getSubjectName())) {
                edtSubjectName.setText(complaintDetailData.getSubjectName());
            }
            if (!TextUtils.isEmpty(complaintDetailData.getComplaintindetail())) {
                edtQueryDetail.setText(complaintDetailData.getComplaintindetail());
            }
            if (!TextUtils.isEmpty(complaintDetailData.getComplaintreplyindetail())) {
                edtQueryAnswer.setText(complaintDetailData.getComplaintreplyindetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
