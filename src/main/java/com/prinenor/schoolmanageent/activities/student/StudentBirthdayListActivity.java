/*
 * Loads a birthday list for the signed-in student's school when the screen opens and shows it in a
 * RecyclerView, or a no-record panel when the server sends no data. onCreate calls initView before
 * addEventListeners and the request, since both need the views and mContext set there. The
 * Retrofit callback saves the rows in birthdayDataList, toggles the two views through
 * showAndHideViews and then attaches a new StudentBirthdayAdapter built from that list.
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
import com.prinenor.schoolmanageent.adapters.student.StudentBirthdayAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentBirthdayResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentBirthdayListActivity extends AppCompatActivity {

    private Context mContext;
    private RecyclerView recyclerView;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    /**
     * Set only by a successful response with non-null data; showDataIntoUI reads it right after it
     * is set.
     */
    private List<StudentBirthdayResponse.Datum> birthdayDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_birthday_list);
        initView();
        addEventListeners();
        callWebServiceForGetBirthdayList();
    }

    /**
     * Routes view inflation for this screen through ViewPump by wrapping the base context.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /*INITIALIZE ALL  VIEWS*/
    private void initView() {
        mContext = this;
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        relativeNoRecordFound = (RelativeLayout) findViewById(R.id.relativeNoRecordFound);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /*ON VIEWS CLICK*/
    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*SHOW BIRTHDAY LIST*/
    private void callWebServiceForGetBirthdayList() {
        // The body uses the keys fld_student_id and fld_school_id, with the school code from
        // preferences as the school id value. Exceptions while building the JSON or enqueuing are
        // only printed, and no dialog has been opened yet.
        try {
            final JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("FunctionName", "studentBirthdayListAdmin");
            jsonObjectData.put("fld_student_id", SchoolManagementPreferences.getUserId(mContext));
            jsonObjectData.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Non-cancelable, indeterminate loading dialog; both callbacks dismiss it first,
            // checking isShowing so a dialog already closed is not dismissed again.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .studentBirthdayRequest(new ConvertJsonToMap().jsonToMap(jsonObjectData)).enqueue(
                    new Callback<StudentBirthdayResponse>() {
                        @Override
                        public void onResponse(Call<StudentBirthdayResponse> call, Response<StudentBirthdayResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Views change only for HTTP 200 with a body; other codes and null
                            // bodies leave the layout's initial visibility in place.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    StudentBirthdayResponse mResponse = response.body();
                                    if (mResponse != null ) {
                                        // Only null data selects the no-record panel; an empty
                                        // list shows the RecyclerView with no rows.
                                        if (mResponse.getData() != null) {
                                            birthdayDataList = mResponse.getData();
                                            showAndHideViews(false);
                                            showDataIntoUI();
                                        } else
                                            showAndHideViews(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<StudentBirthdayResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Failures are logged only and show no message.
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Hide Show Views...
    private void showAndHideViews(boolean isVisible) {
        // True hides the RecyclerView and shows the no-record panel; false does the opposite,
        // leaving one of them visible after every call.
        if (isVisible) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

    //Show  data into UI...
    private void showDataIntoUI() {
        // Builds a new adapter over the current list each time, replacing the RecyclerView's
        // previous adapter.
        StudentBirthdayAdapter mAdapter = new StudentBirthdayAdapter(mContext, birthdayDataList);
        recyclerView.setAdapter(mAdapter);
    }
}
