/*
 * Lists the student's exams and sends a chosen exam to either its result screen or its details
 * screen. Each time the screen resumes, a request is sent with the student id and school code from
 * preferences. A non-null data list is stored and handed to a new StudentExamAdapter, and the
 * screen toggles between the recycler view and a no-record panel. The adapter receives two
 * callbacks: the first opens StudentExamResultActivity and the second opens
 * StudentExamDetailsActivity, each passing the selected exam as a serializable extra.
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
import com.prinenor.schoolmanageent.adapters.student.StudentExamAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentExamResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentExamListActivity extends AppCompatActivity {

    // Private Fields :
    private Context mContext;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Null until the first successful reply. The failure callback checks it to decide whether the
     * no-record panel is needed.
     */
    private List<StudentExamResponse.Datum> examDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_list);

        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so each return to this screen builds a new adapter from fresh
        // data.
        callWebServiceForGetExamList();
    }

    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void callWebServiceForGetExamList(){

        try {
            JSONObject jsonBodyObj = new JSONObject();

            jsonBodyObj.put("FunctionName", "GetExamList");
            jsonBodyObj.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            jsonBodyObj.put("school_code",SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate dialog, dismissed in both callbacks.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    this.getString(R.string.loading), true);

            Call<StudentExamResponse> examListCall = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentExamRequest(new ConvertJsonToMap().jsonToMap(jsonBodyObj));

            examListCall.enqueue(new Callback<StudentExamResponse>() {
                @Override
                public void onResponse(Call<StudentExamResponse> call, Response<StudentExamResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A non-200 code or a missing body changes nothing on screen and shows no
                    // message.
                    if (response.code() == 200 && response.body() != null) {

                        StudentExamResponse baseResponse = response.body();
                        if (baseResponse != null) {

                            if (baseResponse.getData() != null) {
                                // Only a null list counts as "no records". An empty list still
                                // shows the recycler view, with no rows.
                                showAndHideViews(false);
                                examDataList = baseResponse.getData();
                                showDataIntoUI();

                            } else {
                                // A null data list shows the no-record panel instead of the list.
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentExamResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    t.printStackTrace();
                    // After an earlier success, a failed refresh keeps the old list visible. The
                    // panel appears only if nothing has loaded yet.
                    if (examDataList == null) {
                        showAndHideViews(true);
                    }
                }
            });

        } catch (Exception e) {
            // Catches a JSON error while building the body. No request is sent and no dialog is
            // shown.
            e.printStackTrace();
        }
    }

    /**
     * A true flag means there is nothing to show: the list is hidden and the no-record panel is
     * shown. False does the reverse.
     */
    private void showAndHideViews(boolean flag) {

        if (flag) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    private void showDataIntoUI() {

        // The adapter decides when each callback fires. The first callback leads to the result
        // screen and the second to the details screen.
        StudentExamAdapter studentExamAdapter = new StudentExamAdapter(mContext, examDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {

                StudentExamResponse.Datum singleObj = (StudentExamResponse.Datum) obj;

                Intent intent = new Intent(mContext, StudentExamResultActivity.class);
                // Uses the target activity's own key constant, so the sender and the receiver
                // agree on the extra's name.
                intent.putExtra(StudentExamResultActivity.EXAM_INTENT_DATA, singleObj);
                startActivity(intent);

            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                StudentExamResponse.Datum singleObj = (StudentExamResponse.Datum) obj;

                Intent intent = new Intent(mContext, StudentExamDetailsActivity.class);
                intent.putExtra(StudentExamDetailsActivity.EXAM_LIST_INTENT_DATA, singleObj);
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(studentExamAdapter);
    }



}
