/*
 * Loads the signed-in student's LMS subject list from the school API and shows it in a
 * RecyclerView; tapping a subject opens StudentPackageNameViewActivity with that subject's Datum.
 * onCreate binds the views and sets the back handler before the request, since the request and its
 * dialog read the mContext that initView sets. The response callback stores the list in
 * subjectDataList, toggles between the list and the no-record panel, and builds a new adapter. A
 * progress dialog is shown while the call is in flight, and both callbacks dismiss it.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentLMSSubjectListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudySubjectListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentLMSListActivity extends AppCompatActivity {

    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Replaced by each 200 response whose data is non-null, even when that list is empty.
     */
    private List<StudentStudySubjectListResponse.Datum> subjectDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_student_lms_subject_list);

        initView();
        addEventListeners();

        callWebServiceForGetAllStudySubjectListRequest();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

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
     * Sends FunctionName GetLMS_Student_List with the stored user id as student_id, as a map built
     * from the JSON object, and enqueues the call so the result arrives in the callback below.
     * Exceptions while building or enqueueing are only printed.
     */
    private void callWebServiceForGetAllStudySubjectListRequest() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetLMS_Student_List");
            jsonObject.put("student_id", SchoolManagementPreferences.getUserId(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentStudySubjectListRequest(new ConvertJsonToMap().jsonToMap(jsonObject))
                    .enqueue(new Callback<StudentStudySubjectListResponse>() {
                        @Override
                        public void onResponse(Call<StudentStudySubjectListResponse> call, Response<StudentStudySubjectListResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A status other than 200 or a null body is ignored apart from
                            // dismissing the dialog, so both views keep their inflated visibility.
                            if (response != null && response.code() == 200) {
                                if (response.body() != null) {
                                    StudentStudySubjectListResponse studentStudySubjectListResponse = response.body();
                                    if (studentStudySubjectListResponse != null) {
                                        // Only null data counts as empty here: a list of size 0
                                        // still takes this branch, so the list view is shown with
                                        // no rows and the no-record panel stays hidden.
                                        if (studentStudySubjectListResponse.getData() != null) {
                                            subjectDataList = studentStudySubjectListResponse.getData();
                                            showAndHideViews(false);
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<StudentStudySubjectListResponse> call, Throwable t) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed call is only logged; it leaves the views untouched and
                            // shows no message.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true hides the list and shows the no-record panel, and false does the reverse.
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

    private void showDataIntoUI() {
        // Each call builds a new adapter over subjectDataList; the callback gets the tapped row's
        // Datum as an Object and casts it back.
        StudentLMSSubjectListAdapter studentStudySubjectListAdapter = new StudentLMSSubjectListAdapter(mContext, subjectDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                StudentStudySubjectListResponse.Datum singleObj = (StudentStudySubjectListResponse.Datum) obj;

                Intent intent = new Intent(mContext, StudentPackageNameViewActivity.class);
                // The whole Datum is attached under PACKAGE_DATA_KEY, the key the receiving screen
                // has to use to read it back.
                intent.putExtra("PACKAGE_DATA_KEY", singleObj);
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(studentStudySubjectListAdapter);
    }

}
