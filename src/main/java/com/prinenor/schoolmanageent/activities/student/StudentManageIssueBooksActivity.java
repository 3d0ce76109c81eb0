/*
 * Shows the books issued to the logged-in user. onCreate binds the views, wires the back button,
 * then posts a GET_ISSUE_BOOK_STUDENT request keyed by the stored user id through the shared
 * Retrofit instance. The enqueued callback dismisses a blocking progress dialog. It then either
 * stores the returned list and hands it to StudentBooksAdapter, or shows the no-record panel when
 * the body has no data list. booksDataList is written only by that callback and read by
 * showDataIntoUI, so the response must arrive before the adapter is built.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentBooksAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentIssueBookListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentManageIssueBooksActivity extends AppCompatActivity {

    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Null until a successful response arrives; showDataIntoUI passes it straight to the adapter.
     */
    private List<StudentIssueBookListResponse.Datum> booksDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manage_issue_book);

        initView();
        addEventListeners();
        // Runs last because the request reads mContext for the user id, and its callback touches
        // the views that initView binds.
        callWebServiceForGetAllBookList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so every view this activity inflates passes through
        // the interceptors registered with that library.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentManageIssueBooksActivity.this;

        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void callWebServiceForGetAllBookList() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GET_ISSUE_BOOK_STUDENT");
            jsonObject.put("student_id", SchoolManagementPreferences.getUserId(mContext));

            // The dialog is indeterminate and is dismissed in both onResponse and onFailure, so
            // the user is blocked only while the call is in flight.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // ConvertJsonToMap turns the JSON object into the map argument that the endpoint
            // method takes, so each put above becomes one request field.
            Call<StudentIssueBookListResponse> call = schoolManagementAPIEndPoint.studentBookListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<StudentIssueBookListResponse>() {
                @Override
                public void onResponse(Call<StudentIssueBookListResponse> call, Response<StudentIssueBookListResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A non-200 code or a null body falls through without touching either view, so
                    // the screen keeps its layout's initial visibility.
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {

                        StudentIssueBookListResponse bookListResponse = response.body();

                        if (bookListResponse != null) {

                            // Only a null list shows the no-record panel; an empty but non-null
                            // list still shows the RecyclerView, with zero rows.
                            if (bookListResponse.getData() != null) {

                                booksDataList = bookListResponse.getData();

                                showAndHideViews(false);
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(final Call<StudentIssueBookListResponse> call, final Throwable th) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // On a network failure the error is only logged, and the views keep the state
                    // they had before the call.
                    th.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true hides the list and shows the no-record panel, false does the reverse, so exactly one of
     * the two is visible after each call.
     */
    private void showAndHideViews(boolean isShowRecordNotFound) {
        if (isShowRecordNotFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    private void showDataIntoUI() {

        // The adapter gets the context, the fetched list and a listener that it calls with a row's
        // Datum as a plain Object, hence the cast.
        StudentBooksAdapter studentBooksAdapter = new StudentBooksAdapter(mContext, booksDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {

                StudentIssueBookListResponse.Datum singleObj = (StudentIssueBookListResponse.Datum) obj;
            }
        });

        recyclerView.setAdapter(studentBooksAdapter);
    }


}
