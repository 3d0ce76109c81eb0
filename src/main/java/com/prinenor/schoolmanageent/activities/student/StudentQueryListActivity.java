/*
 * Lists the student's queries: it requests them with the stored user id and school code, shows
 * them through StudentQueryAdapter, and opens StudentQueryViewActivity with the tapped item. The
 * list field is filled in the response callback before showDataIntoUI reads it, and the same
 * callback chooses between the list and the no-record view.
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
import com.prinenor.schoolmanageent.adapters.student.StudentQueryAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentQueryListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentQueryListActivity extends AppCompatActivity {

    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;
    private Context mContext;
    /**
     * Set only from a response with non-null data and read once, when the adapter is built.
     */
    private List<StudentQueryListResponse.Datum> queryDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_query_list);

        //calling all the methods.
        initView();
        addEventListeners();
        // The request needs mContext and its callback needs the views, both assigned in initView,
        // so initView must come first.
        callWebServiceForGetQueryList();
    }

    @Override
    protected void attachBaseContext(Context cntxt) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(cntxt));
    }

    private void initView(){
        mContext = StudentQueryListActivity.this;

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void addEventListeners(){
        //on click listeners.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //calling the web service for get the query list.
    private void callWebServiceForGetQueryList(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetQueryList");
            // The stored user id is sent as student_id, together with the stored school code.
            jsonObject.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));

            // Every callback path dismisses this dialog before anything else.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentQueryListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentQueryListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<StudentQueryListResponse>() {
                @Override
                public void onResponse(Call<StudentQueryListResponse> call, Response<StudentQueryListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        StudentQueryListResponse responseResult = response.body();

                        if (responseResult != null) {
                            // Only null data shows the no-record view; an empty list still counts
                            // as data, so a response with zero queries shows an empty RecyclerView
                            // instead. Non-200 responses change no views.
                            if (responseResult.getData() != null) {
                                queryDataList = responseResult.getData();
                                showAndHideViews(false);
                                showDataIntoUI();
                            }else{
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentQueryListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Failures are only logged, leaving the list and the no-record view as the
                    // layout set them.
                    t.printStackTrace();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * true shows relativeNoRecordFound and hides the list; false does the reverse.
     */
    private void showAndHideViews(boolean status){
        if (status){
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    private void showDataIntoUI(){
        // A new adapter is built for each successful response; callBack hands back the tapped
        // Datum, which goes whole into the intent under QUERY_DATA_KEY.
        StudentQueryAdapter adapter = new StudentQueryAdapter(mContext, queryDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                StudentQueryListResponse.Datum singleObj = (StudentQueryListResponse.Datum)data;
                Intent intent = new Intent(mContext, StudentQueryViewActivity.class);
                intent.putExtra("QUERY_DATA_KEY", singleObj);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
