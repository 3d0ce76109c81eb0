/*
 * Shows one teacher complaint and its reply to a parent in read-only text fields. onCreate binds
 * the views and reads the list item passed in the launching Intent. It wires the back and cancel
 * buttons, then sends a request keyed by that item's complaint id. When a 200 response with data
 * arrives, showData copies the first record into the form. The passed item and the returned list
 * are the state shared between the request step and the display step.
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
import com.prinenor.schoolmanageent.responsemodels.parents.ParentComplaintByTeacherViewTeacherComplaintAllResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentComplaintByTeacherViewTeacherComplaintSingleResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsComplaintByTeacherViewTeacherComplaintSingleActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key for the selected complaint list item. ParentsComplaintsByTeacherActivity
     * uses this same constant when it starts this screen.
     */
    public static final String PARENT_TEACHER_QUERY_DATA_KEY = "PARENT_TEACHER_QUERY_DATA_KEY";

    private Context mContext;

    /**
     * List item received through the Intent. Only its complaint id is used here, to build the
     * detail request.
     */
    private ParentComplaintByTeacherViewTeacherComplaintAllResponse.Datum singleObj;

    private AppCompatImageView imgBack;
    private AppCompatEditText edtTeacherName,edtStudentName, edtClassName, edtSectionName, edtSubjectName, edtQueryDetail, edtQueryAnswer;
    private AppCompatButton btnCancel;
    /**
     * Detail records from the last successful response; showData reads only index 0.
     */
    private List<ParentComplaintByTeacherViewTeacherComplaintSingleResponse.Datum> complaintDetailData;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Makes a field display-only, with the setup chosen by SDK level. From API 11 the raw input
     * type is plain text and the text is made selectable. Below API 11 the input type is TYPE_NULL
     * and the field stays focusable.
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
        setContentView(R.layout.activity_teacher_view_complaints);

        // initView must run first, because addEventListeners and the request both use the views
        // and singleObj that it sets.
        initView();
        addEventListeners();

        callWebServiceForGetComplaintDetails();
    }

    private void initView() {
        mContext = ParentsComplaintByTeacherViewTeacherComplaintSingleActivity.this;

        // The extra must be a serializable Datum. If it is absent, singleObj is null, the request
        // build throws into its catch, and no request is sent.
        singleObj = (ParentComplaintByTeacherViewTeacherComplaintAllResponse.Datum) getIntent().getSerializableExtra(PARENT_TEACHER_QUERY_DATA_KEY);

        imgBack = findViewById(R.id.imgBack);
        edtTeacherName = findViewById(R.id.edtTeacherName);
        edtStudentName = findViewById(R.id.edtStudentName);
        edtClassName = findViewById(R.id.edtClassName);
        edtSectionName = findViewById(R.id.edtSectionName);
        edtSubjectName = findViewById(R.id.edtSubjectName);
        edtQueryDetail = findViewById(R.id.edtQueryDetail);
        edtQueryAnswer = findViewById(R.id.edtQueryAnswer);
        btnCancel = findViewById(R.id.btnCancel);

        // All seven fields only display server data, so each gets the same input setup.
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
        // Both the back arrow and Cancel fall through to finish(), which closes this screen.
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.btnCancel:
                finish();
                break;

            default:
        }
    }

    private void callWebServiceForGetComplaintDetails() {
        try {

            // The request body names the operation in FunctionName and the complaint in
            // complaint_id. ConvertJsonToMap turns it into a map before it is handed to the
            // endpoint method.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewStudentComplaintsByTeacherAnsByParent");
            jsonObject.put("complaint_id", singleObj.getComplaintId());
            // Indeterminate, non-cancelable dialog, shown before enqueue. It is dismissed in both
            // callbacks, so it covers the whole call.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentComplaintByTeacherViewTeacherComplaintSingleRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<ParentComplaintByTeacherViewTeacherComplaintSingleResponse>() {
                @Override
                public void onResponse(Call<ParentComplaintByTeacherViewTeacherComplaintSingleResponse> call, Response<ParentComplaintByTeacherViewTeacherComplaintSingleResponse> response) {

                    // The dialog is dismissed before the response is checked, so it closes
                    // whatever the outcome.
                    if (mProgressDialog != null)
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                    // Only an HTTP 200 with a body and a non-null data list reaches showData. Any
                    // other code leaves the fields as they were, with no message shown.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ParentComplaintByTeacherViewTeacherComplaintSingleResponse responseData = response.body();

                            if (responseData != null) {
                                if (responseData.getData() != null) {
                                    complaintDetailData = responseData.getData();
                                    showData();
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentComplaintByTeacherViewTeacherComplaintSingleResponse> call, Throwable t) {

                    if (mProgressDialog != null)
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    // Network or conversion failures are only logged, and the form keeps its
                    // layout contents.
                    t.printStackTrace();
                }
            });

        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the first detail record into the form. A field is set only when its value is
     * non-empty, so a null or "" value keeps what the layout already shows. An empty list makes
     * get(0) throw; the catch logs it and every field stays untouched.
     */
    private void showData() {
        try
        {
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getFldStaffName()))
            edtTeacherName.setText(complaintDetailData.get(0).getFldStaffName());
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getFldStudentName()))
            edtStudentName.setText(complaintDetailData.get(0).getFldStudentName());
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getClassName()))
            edtClassName.setText(complaintDetailData.get(0).getClassName());
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getSectionName()))
            edtSectionName.setText(complaintDetailData.get(0).getSectionName());
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getSubjectName()))
            edtSubjectName.setText(complaintDetailData.get(0).getSubjectName());
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getComplaintindetail()))
            edtQueryDetail.setText(complaintDetailData.get(0).getComplaintindetail());
            if (!TextUtils.isEmpty(complaintDetailData.get(0).getComplaintreplyindetail()))
            edtQueryAnswer.setText(complaintDetailData.get(0).getComplaintreplyindetail());
        }
        catch(Exception e) {e.printStackTrace();}
    }

}
