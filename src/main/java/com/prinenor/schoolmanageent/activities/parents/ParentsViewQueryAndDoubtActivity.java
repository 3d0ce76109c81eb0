/*
 * Shows one parent query and its answer in read-only fields. The launching code passes the query
 * item as a Serializable extra under QUERY_AND_DOUBT_KEY; its query id is the only parameter of a
 * single detail request. The asynchronous callback stores the returned list and copies the first
 * entry's non-empty values into the fields. Both the back image and the cancel button close the
 * screen, and when offline only a toast is shown.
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
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewQueryParentDetailsResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewQueryParentListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsViewQueryAndDoubtActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra key under which the starter must put a ParentsViewQueryParentListResponse.Datum;
     * initView reads it back with a cast.
     */
    public static final String QUERY_AND_DOUBT_KEY = "QUERY_AND_DOUBT_KEY";

    private Context mContext;

    private ParentsViewQueryParentListResponse.Datum singleObj;
    /**
     * Whole data list from the detail response; only element 0 is shown.
     */
    private List<ParentsViewQueryParentDetailsResponse.Datum> queryAndDoubtDetails;

    private AppCompatImageView imgBack;
    private AppCompatEditText edtStudentName, edtClassName, edtSectionName, edtSubjectName,
            edtQueryDetail, edtQueryAnswer;
    private AppCompatButton btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_view_query_and_doubt);

        initView();
        addEventListeners();

        // This depends on singleObj, which initView sets from the Intent.
        callWebServiceForGetQueryAndDoubtDetails();
    }

    private void initView() {
        mContext = ParentsViewQueryAndDoubtActivity.this;

        // If the extra is missing, singleObj is null and the request method throws at getQueryId
        // inside its try, which prints the trace and sends nothing.
        singleObj = (ParentsViewQueryParentListResponse.Datum) getIntent().getSerializableExtra(QUERY_AND_DOUBT_KEY);

        imgBack = findViewById(R.id.imgBack);
        edtStudentName = findViewById(R.id.edtStudentName);
        edtClassName = findViewById(R.id.edtClassName);
        edtSectionName = findViewById(R.id.edtSectionName);
        edtSubjectName = findViewById(R.id.edtSubjectName);
        edtQueryDetail = findViewById(R.id.edtQueryDetail);
        edtQueryAnswer = findViewById(R.id.edtQueryAnswer);
        btnCancel = findViewById(R.id.btnCancel);

        // Every field here only displays data, so each is passed to the same read-only helper.
        disableSoftInputFromAppearing(edtStudentName);
        disableSoftInputFromAppearing(edtClassName);
        disableSoftInputFromAppearing(edtSectionName);
        disableSoftInputFromAppearing(edtSubjectName);
        disableSoftInputFromAppearing(edtQueryDetail);
        disableSoftInputFromAppearing(edtQueryAnswer);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);

        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both registered ids end the activity the same way; any other id does nothing.
        switch (view.getId()) {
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
     * Same steps as ParentsViewParentsDetailsActivity.disableSoftInputFromAppearing: selectable
     * text input from API 11 on, no input type below it.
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

    //***************************************************
    //code for API Calling
    //***************************************************
    //call api for get QueryAndDoubt details
    private void callWebServiceForGetQueryAndDoubtDetails() {

        // Returning before the dialog is created means nothing needs dismissing when offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        try {

            // Unlike the parent details request, this body carries no user code or role, only the
            // function name and the query id from the passed item.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewQueryParentDetails");
            jsonObject.put("Query_Id", singleObj.getQueryId());

            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);

            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint =
                    SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class); //pass the interface class

            Call<ParentsViewQueryParentDetailsResponse> call = schoolManagementAPIEndPoint
                    .parentsQueryParentDetailsRequest(new ConvertJsonToMap().jsonToMap(jsonObject)); //calling interface method
            // The callback runs after onCreate has returned; with Retrofit on Android it runs on
            // the main thread, so it can update views directly.
            call.enqueue(new Callback<ParentsViewQueryParentDetailsResponse>() {// call interface method
                @Override
                public void onResponse(Call<ParentsViewQueryParentDetailsResponse> call,
                                       Response<ParentsViewQueryParentDetailsResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    int responseCode = response.code(); //get response code
                    // Any code other than 200 or a missing body is dropped silently and the fields
                    // stay unfilled.
                    if (responseCode == 200 && response.body() != null) {

                        ParentsViewQueryParentDetailsResponse parentsViewQueryParentDetails = response.body(); //get response class

                        // Only a null list is rejected here; an empty list is stored, and
                        // showDataIntoUI's get(0) then throws IndexOutOfBoundsException, which its
                        // catch prints, leaving every field blank.
                        if (parentsViewQueryParentDetails != null && parentsViewQueryParentDetails.getData() != null) {

                            //set list to the list which needs to show
                            queryAndDoubtDetails = parentsViewQueryParentDetails.getData();

                            showDataIntoUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentsViewQueryParentDetailsResponse> call, Throwable t) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Failure closes the dialog and prints the trace, with no message shown to the
                    // user.
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // An exception while building or enqueuing, such as a null singleObj, is only printed.
            e.printStackTrace();
        }

    }

    //show data into UI
    private void showDataIntoUI() {

        try {

            // Every value comes from element 0, and null or empty strings are skipped, so for
            // example a query with no answer yet leaves the answer field with its layout text.
            if (!TextUtils.isEmpty(queryAndDoubtDetails.get(0).getFldStudentName())) {
                edtStudentName.setText(queryAndDoubtDetails.get(0).getFldStudentName());
            }
            if (!TextUtils.isEmpty(queryAndDoubtDetails.get(0).getClassName())) {
                edtClassName.setText(queryAndDoubtDetails.get(0).getClassName());
            }
            if (!TextUtils.isEmpty(queryAndDoubtDetails.get(0).getSectionName())) {
                edtSectionName.setText(queryAndDoubtDetails.get(0).getSectionName());
            }
            if (!TextUtils.isEmpty(queryAndDoubtDetails.get(0).getSubjectName())) {
                edtSubjectName.setText(queryAndDoubtDetails.get(0).getSubjectName());
            }
            if (!TextUtils.isEmpty(queryAndDoubtDetails.get(0).getQueryindetail())) {
                edtQueryDetail.setText(queryAndDoubtDetails.get(0).getQueryindetail());
            }
            if (!TextUtils.isEmpty(queryAndDoubtDetails.get(0).getQueryansindetail())) {
                edtQueryAnswer.setText(queryAndDoubtDetails.get(0).getQueryansindetail());
            }

        } catch (Exception e) {
            // An exception stops the remaining fields from being set; fields set before it keep
            // their text.
            e.printStackTrace();
        }
    }
}
