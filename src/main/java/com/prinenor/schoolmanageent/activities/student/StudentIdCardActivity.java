/*
 * Fetches the signed-in student's ID card entries from the school API, lists them, and opens a PDF
 * viewer when a row that has a card link is tapped. onCreate binds the views and wires the back
 * button before it sends the request, because the request reads mContext, which initViews sets.
 * The response callback stores the data in idCardDataList and builds a fresh adapter through
 * showDataIntoUI. showAndHideViews switches between the list and the no-record panel. A progress
 * dialog covers the request, and both the success and the failure callbacks dismiss it first.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentIdCardListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentIdCardAllResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentIdCardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in initViews to this activity; the request, the progress dialog, toasts and intents all
     * use it, so it must be assigned before callWebService runs.
     */
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Replaced only by a response whose data list has at least one entry.
     */
    private List<StudentIdCardAllResponse.Datum> idCardDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();

        callWebService();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {

        mContext = this;
        txtToolbarTitle = (AppCompatTextView) findViewById(R.id.txtToolbarTitle);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Student Id Card");

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The back arrow is the only view registered with this listener, so every other id falls
        // through with no action.
        if (id == R.id.imgBack)
            finish();
    }

    /**
     * Builds a JSON body with the function name and the stored user id as student_id, converts it
     * to a map with ConvertJsonToMap and enqueues the call, so the result arrives in the callback
     * below. A JSONException from put, or any other exception thrown while building or enqueueing,
     * is caught and printed, and no list is shown.
     */
    private void callWebService() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewStudentIDCard");
            jsonObject.put("student_id", SchoolManagementPreferences.getUserId(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentIdCardAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<StudentIdCardAllResponse>() {
                        @Override
                        public void onResponse(Call<StudentIdCardAllResponse> call, Response<StudentIdCardAllResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only an HTTP 200 with a parsed body is used; any other status or a
                            // null body leaves both views with their inflated visibility and shows
                            // no message.
                            if (response != null && response.code() == 200) {
                                if (response.body() != null) {
                                    StudentIdCardAllResponse studentIdCardAllResponse = response.body();
                                    if (studentIdCardAllResponse != null) {
                                        // Example: data with 3 entries shows the list and builds a
                                        // 3-row adapter, while data that is null or of size 0
                                        // hides the list and shows the no-record panel.
                                        if (studentIdCardAllResponse.getData() != null && studentIdCardAllResponse.getData().size() > 0) {
                                            showAndHideViews(false);
                                            idCardDataList = studentIdCardAllResponse.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<StudentIdCardAllResponse> call, Throwable t) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A network or parse failure is logged and reported with a toast, and
                            // the list stays as it was.
                            t.printStackTrace();
                            CommonUtils.showToast(mContext, "Unable to load Id Card Please try again");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a new adapter over idCardDataList on each call; its tap callback receives the row's
     * Datum as an Object and casts it back.
     */
    private void showDataIntoUI() {
        StudentIdCardListAdapter studentIdCardListAdapter = new StudentIdCardListAdapter(mContext, idCardDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                StudentIdCardAllResponse.Datum singleObj = (StudentIdCardAllResponse.Datum) obj;

                try {
                    // Opens the PDF viewer only when getStaffIdCard returns a non-empty string,
                    // passing that string under PDF_INTENT_DATA_KEY; a null or empty value shows a
                    // toast instead.
                    if (!TextUtils.isEmpty(singleObj.getStaffIdCard())) {
                        Intent intent = new Intent(mContext, StudentNewPDFViewActivity.class);
                        intent.putExtra("PDF_INTENT_DATA_KEY", singleObj.getStaffIdCard());
                        startActivity(intent);
                    } else
                        CommonUtils.showToast(mContext, "Id Card Not Found Please try again");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        recyclerView.setAdapter(studentIdCardListAdapter);
    }

    /**
     * true shows the no-record panel and hides the list, and false does the reverse, so after any
     * call exactly one of the two views is visible.
     */
    private void showAndHideViews(boolean isEmptyList) {
        if (isEmptyList) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
