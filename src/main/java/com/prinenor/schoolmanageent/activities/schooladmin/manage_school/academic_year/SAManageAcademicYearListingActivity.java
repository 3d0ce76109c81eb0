/*
 * Shows a school's academic sessions in a list and opens the add screen in edit mode when a row is
 * tapped. onCreate binds the views, wires the back button and then posts a GetAllSession request
 * for the school code stored in preferences. The callback stores the returned items in
 * sessionDataList and builds a fresh adapter over them, or shows the no-record view when the data
 * is null or empty. The fetch runs once per onCreate, so edits made on the next screen appear only
 * after this activity is recreated.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.academic_year;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_academic_year.SAMSManageAcademicSessionListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_academic_year.SAMCAcademicYearListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAManageAcademicYearListingActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Filled only from a successful, non-empty response and then handed to the adapter built in
     * showDataIntoUI.
     */
    private List<SAMCAcademicYearListResponse.Datum> sessionDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();
        callWebServiceForGetAllSession();
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAManageAcademicYearListingActivity.this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Academic Year List");

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(SAManageAcademicYearListingActivity.this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Both callbacks dismiss the indeterminate loading dialog first. A non-200 status, a null body
     * or a transport failure changes neither the list nor the no-record view. Only a 200 reply
     * with a body decides which of the two is shown.
     */
    private void callWebServiceForGetAllSession() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetAllSession");
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // ConvertJsonToMap turns the JSON object into the map the Retrofit endpoint takes, and
            // the call is queued rather than run inline.
            Call<SAMCAcademicYearListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMSMSListSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMCAcademicYearListResponse>() {
                @Override
                public void onResponse(Call<SAMCAcademicYearListResponse> call, Response<SAMCAcademicYearListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        SAMCAcademicYearListResponse responseModel = response.body();

                        if (responseModel != null) {
                            // Example: a reply with 3 sessions shows the list with 3 rows, while a
                            // null or empty data array shows the no-record view instead.
                            if (responseModel.getData() != null && responseModel.getData().size() > 0) {
                                showAndHideViews(false);
                                sessionDataList = responseModel.getData();

                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMCAcademicYearListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on every call. Tapping a row hands back its Datum, which is cast back
     * and sent to the add screen with isEdit true so that screen opens in update mode.
     */
    private void showDataIntoUI() {

        SAMSManageAcademicSessionListAdapter adapter = new SAMSManageAcademicSessionListAdapter(mContext, sessionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {

                SAMCAcademicYearListResponse.Datum datumData = (SAMCAcademicYearListResponse.Datum) object;

                Intent intent = new Intent(mContext, SAManageAcademicYearAddActivity.class);
                intent.putExtra("PREVIOUS_YEAR_OBJECT", datumData);
                intent.putExtra("isEdit", true);
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * true shows the no-record panel and hides the list, and false does the reverse, so after each
     * call exactly one of the two is visible.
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

}
