/*
 * Shows one student query to a teacher and lets the teacher answer it. The list entry arrives as a
 * serializable Intent extra under QUERY_DATA_KEY, and its query id drives a detail request. The
 * result of that request fills the display fields. When the entry's button flag is "ButtonReply",
 * a second request posts the typed answer. Both requests go through the shared Retrofit endpoint
 * with a JSON object converted to a map, and each shows a modal progress dialog until its callback
 * runs. A successful reply closes the screen.
 */
package com.prinenor.schoolmanageent.activities.teacher.managestudentquery;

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
import com.prinenor.schoolmanageent.responsemodels.teacher.queryanddoubt.TeacherQueryAndDoubtListResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.queryanddoubt.TeacherQueryReplyResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.queryanddoubt.TeacherSingleViewQueryResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherViewQueryActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatEditText edtStudentName, edtClassName, edtSectionName, edtSubjectName,
            edtQueryDetail, edtQueryAnswer;
    private AppCompatButton btnBack, btnAnswer, btnCancel;

    private Context mContext;
    /**
     * List entry passed in by the caller and read in initView. Its query id keys both requests, so
     * the screen cannot work without this extra.
     */
    private TeacherQueryAndDoubtListResponse.Datum singleObj;
    /**
     * Set only by a successful detail response, and read by showData, which runs only after it is
     * set.
     */
    private TeacherSingleViewQueryResponse.Data singleQueryDetailData;

    /**
     * Extra key shared with the list screen, which writes the tapped entry under it.
     */
    public static final String QUERY_DATA_KEY = "QUERY_DATA_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_query);
        initView();
        addEventListeners();
        // Runs last because the request reads singleObj and mContext, and its callback writes into
        // the views that initView looks up.
        callWebServiceForGetQueryDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation passes through its
        // interceptors; the list screen does the same.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        singleObj = (TeacherQueryAndDoubtListResponse.Datum) getIntent().
                getSerializableExtra(QUERY_DATA_KEY);
        imgBack = findViewById(R.id.imgBack);
        edtStudentName = findViewById(R.id.edtStudentName);
        edtClassName = findViewById(R.id.edtClassName);
        edtSectionName = findViewById(R.id.edtSectionName);
        edtSubjectName = findViewById(R.id.edtSubjectName);
        edtQueryDetail = findViewById(R.id.edtQueryDetail);
        edtQueryAnswer = findViewById(R.id.edtQueryAnswer);
        btnBack = findViewById(R.id.btnBack);
        btnAnswer = findViewById(R.id.btnAnswer);
        btnCancel = findViewById(R.id.btnCancel);
        disableSoftInputFromAppearing(edtStudentName);
        disableSoftInputFromAppearing(edtClassName);
        disableSoftInputFromAppearing(edtSectionName);
        disableSoftInputFromAppearing(edtSubjectName);
        disableSoftInputFromAppearing(edtQueryDetail);

        // Only the flag value "ButtonReply", compared ignoring case, offers the Answer button. Any
        // other value hides it and gives the answer field the same treatment as the other display
        // fields, so the screen is view-only.
        if (singleObj.getQueryButtonflag().equalsIgnoreCase("ButtonReply")) {
            btnAnswer.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnAnswer.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            disableSoftInputFromAppearing(edtQueryAnswer);
        }
    }

    //disable keyboard appear
    public static void disableSoftInputFromAppearing(AppCompatEditText editText) {
        // On API 11 and up, the field keeps a text input class but is made selectable. Below that,
        // TYPE_NULL input is set and the field stays focusable. Either way it is applied only to
        // fields that display fetched values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnAnswer.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back image, Back and Cancel all just close the screen; only Answer sends anything.
        switch (v.getId()) {
            case R.id.btnAnswer:
                submit();
                break;

            case R.id.btnBack:
                finish();
                break;

            case R.id.imgBack:
                finish();
                break;
            case R.id.btnCancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The text is trimmed, so an answer made only of spaces counts as empty and is rejected
        // before the network check.
        String strQueryAnswer = edtQueryAnswer.getText().toString().trim();
        if (TextUtils.isEmpty(strQueryAnswer)) {
            CommonUtils.showToast(mContext, "Please enter query answer");
            return;
        }

        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        // The FunctionName value and keys select the reply operation on the server. If put throws,
        // the exception is caught and logged and nothing is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ReplyByTeacherForStudentQueryAndDoubt");
            jsonObject.put("query_id", singleObj.getQueryId());
            jsonObject.put("queryansindetail", strQueryAnswer);

            callWebServiceForAnswerQuery(jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void callWebServiceForAnswerQuery(JSONObject jsonObject) {
        try {
            // The dialog is indeterminate and is dismissed in both callbacks, so every outcome of
            // the call clears it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherQueryReplyRequest(new ConvertJsonToMap(). jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherQueryReplyResponse>() {
                        @Override
                        public void onResponse(Call<TeacherQueryReplyResponse> call,
                                               Response<TeacherQueryReplyResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // The screen closes only on HTTP 200 with non-null data. Any other
                            // outcome, and onFailure too, drops the dialog, shows an error message
                            // and leaves the typed answer in place.
                            if (response.code() == 200 && response.body() != null) {
                                TeacherQueryReplyResponse responseObj = response.body();
                                if (responseObj != null && responseObj.getData() != null) {
                                    // The server's data string is shown as the message, and then
                                    // the screen finishes. The list screen refetches in onResume,
                                    // so the answered query's new state is loaded there.
                                    CommonUtils.showToast(mContext, responseObj.getData());
                                    finish();
                                    return;
                                }
                            }
                            CommonUtils.showToast(mContext, "Unable to submit answer. Please try again.");
                        }

                        @Override
                        public void onFailure(Call<TeacherQueryReplyResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                            CommonUtils.showToast(mContext, "Unable to submit answer. Please try again.");
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the full record for the passed query id. A non-200 code, a missing body or a failure
     * only closes the dialog and leaves the fields as they were, with no message shown.
     */
    private void callWebServiceForGetQueryDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewStudentQueryAndDoubtList");
            jsonObject.put("query_id", singleObj.getQueryId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherViewQuerySingleRequest(new ConvertJsonToMap(). jsonToMap(jsonObject))
                    .enqueue(new Callback<TeacherSingleViewQueryResponse>() {
                        @Override
                        public void onResponse(Call<TeacherSingleViewQueryResponse> call,
                                               Response<TeacherSingleViewQueryResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                TeacherSingleViewQueryResponse responseObj = response.body();
                                if (responseObj != null && responseObj.getData() != null) {
                                    // Stored before showData is called, because showData reads
                                    // this field rather than taking an argument.
                                    singleQueryDetailData = responseObj.getData();
                                    showData();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherSingleViewQueryResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showData() {
        try {
            // Each field is set only when its value is non-empty, so a missing value leaves
            // whatever the view already shows.
            if (!TextUtils.isEmpty(singleQueryDetailData.getFldStudentName())) {
                edtStudentName.setText(singleQueryDetailData.getFldStudentName());
            }
            if (!TextUtils.isEmpty(singleQueryDetailData.getClassName())) {
                edtClassName.setText(singleQueryDetailData.getClassName());
            }
            if (!TextUtils.isEmpty(singleQueryDetailData.getSectionName())) {
                edtSectionName.setText(singleQueryDetailData.getSectionName());
            }
            if (!TextUtils.isEmpty(singleQueryDetailData.getSubjectName())) {
                edtSubjectName.setText(singleQueryDetailData.getSubjectName());
            }
            if (!TextUtils.isEmpty(singleQueryDetailData.getQueryindetail())) {
                edtQueryDetail.setText(singleQueryDetailData.getQueryindetail());
            }
            if (!TextUtils.isEmpty(singleQueryDetailData.getQueryansindetail())) {
                // A stored answer is written into the answer field. If the response arrives after
                // the teacher has started typing, a non-empty stored answer replaces that text.
                edtQueryAnswer.setText(singleQueryDetailData.getQueryansindetail());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
