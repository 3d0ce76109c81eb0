/*
 * Shows the details of one student query in read-only text fields. onCreate binds the views, wires
 * the back button, and then asks the server for the details. The request uses the query id from
 * the list item passed in the launching intent. The Retrofit callback fills the fields through
 * showDataIntoUI. A failed call only dismisses the loading dialog and logs the error. initView
 * must run before the request, because it sets the context and reads the intent item that the
 * request needs.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentQueryDetailResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentQueryListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentQueryViewActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the caller passes the serializable list item; initView reads it
     * back with getSerializableExtra.
     */
    public static final String QUERY_DATA_KEY = "QUERY_DATA_KEY";
    /**
     * List item taken from the intent; only its query id is used here, as the single request
     * argument.
     */
    private StudentQueryListResponse.Datum singleObj;

    private Context mContext;

    private AppCompatImageView imgBack;
    private AppCompatEditText edtStudentName, edtClassName, edtSectionName, edtSubjectName, edtQueryDetail, edtQueryAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_view_query);

        // Order matters: initView sets mContext and singleObj, and callWebServiceForQueryDetails
        // reads both.
        initView();
        addEventListeners();
        callWebServiceForQueryDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentQueryViewActivity.this;
        singleObj = (StudentQueryListResponse.Datum) getIntent().getSerializableExtra(QUERY_DATA_KEY);
        imgBack = findViewById(R.id.imgBack);
        edtStudentName = findViewById(R.id.edtStudentName);
        edtClassName = findViewById(R.id.edtClassName);
        edtSectionName = findViewById(R.id.edtSectionName);
        edtSubjectName = findViewById(R.id.edtSubjectName);
        edtQueryDetail = findViewById(R.id.edtQueryDetail);
        edtQueryAnswer = findViewById(R.id.edtQueryAnswer);

        // Each field is set up for reading: no typed editing is expected, but the text stays
        // selectable so it can be copied.
        disableSoftInputFromAppearing(edtStudentName);
        disableSoftInputFromAppearing(edtClassName);
        disableSoftInputFromAppearing(edtSectionName);
        disableSoftInputFromAppearing(edtSubjectName);
        disableSoftInputFromAppearing(edtQueryDetail);
        disableSoftInputFromAppearing(edtQueryAnswer);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the request as a JSON object, converts it to a map through ConvertJsonToMap and sends
     * it asynchronously. Any exception thrown while building or sending is caught and logged, and
     * the fields stay empty.
     */
    private void callWebServiceForQueryDetails() {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("FunctionName", "ViewQueryStudent");
            requestObject.put("query_id", singleObj.getQueryId());

            // Indeterminate dialog shown before the call; each callback dismisses it only if it is
            // still showing.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementAPIEndPoint apiInterface = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Map<String, Object> map = new ConvertJsonToMap().jsonToMap(requestObject);
            Call<StudentQueryDetailResponse> call = apiInterface.studentQueryViewRequest(map);
            call.enqueue(new Callback<StudentQueryDetailResponse>() {
                @Override
                public void onResponse(Call<StudentQueryDetailResponse> call, Response<StudentQueryDetailResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The UI is updated only for HTTP 200 with a non-null body and non-null data;
                    // any other status leaves the fields unchanged and shows no message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            StudentQueryDetailResponse queryDetailResponse = response.body();
                            if (queryDetailResponse != null) {
                                if (queryDetailResponse.getData() != null) {
                                    StudentQueryDetailResponse.Data queryData = queryDetailResponse.getData();
                                    showDataIntoUI(queryData);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentQueryDetailResponse> call, Throwable t) {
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

    /**
     * Copies each non-empty value from the response into its field; null or empty values are
     * skipped, so those fields keep their layout text.
     */
    private void showDataIntoUI(StudentQueryDetailResponse.Data queryData) {
        try {
            if (queryData != null) {
                if (!TextUtils.isEmpty(queryData.getFldStudentName())) {
                    edtStudentName.setText(queryData.getFldStudentName());
                }
                if (!TextUtils.isEmpty(queryData.getClassName())) {
                    edtClassName.setText(queryData.getClassName());
                }
                if (!TextUtils.isEmpty(queryData.getSectionName())) {
                    edtSectionName.setText(queryData.getSectionName());
                }
                if (!TextUtils.isEmpty(queryData.getSubjectName())) {
                    edtSubjectName.setText(queryData.getSubjectName());
                }
                if (!TextUtils.isEmpty(queryData.getQueryindetail())) {
                    edtQueryDetail.setText(queryData.getQueryindetail());
                }
                if (!TextUtils.isEmpty(queryData.getQueryansindetail())) {
                    edtQueryAnswer.setText(queryData.getQueryansindetail());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API level 11 (HONEYCOMB) the field keeps a text input class and is made
     * text-selectable; on older levels it gets TYPE_NULL and stays focusable.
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
}
