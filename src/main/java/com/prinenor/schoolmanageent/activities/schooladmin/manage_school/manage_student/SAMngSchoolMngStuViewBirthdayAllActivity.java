/*
 * Shows the school's student birthday list. onCreate sets the shared listing layout, attaches the
 * back handler, and queues a studentBirthdayListAdmin request. When the asynchronous callback
 * runs, it first hides the loading dialog. On HTTP 200 with entries, it saves them to
 * birthdayDataList and binds a new adapter; a null or empty list shows the no-record panel.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_student;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_student.SAMSMSViewBirthdayListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewBirthdayAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngSchoolMngStuViewBirthdayAllActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Set in initViews; the request builder, dialog and adapter all use it, so that method runs
     * first.
     */
    private Context mContext;

    /**
     * Null until a 200 response carries at least one birthday entry; assigned right before
     * showDataIntoUI reads it.
     */
    private List<SAMngSchoolMngStuViewBirthdayAllResponse.Datum> birthdayDataList;

    /**
     * The call order keeps views and mContext bound before the listener and request need them; the
     * list loads once per creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    /**
     * Wrapping with ViewPump routes view inflation for this activity through ViewPump's
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // Same layout as the other listing screens, so only this title marks it as the birthday
        // list.
        txtToolbarTitle.setText("View Birthday List");
    }


    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // No other view is registered here, so only imgBack reaches finish.
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {

            JSONObject jsonObject = new JSONObject();
            // This request sends the school code under fld_school_id, while the section and staff
            // requests use school_id; the key has to match what this endpoint reads.
            jsonObject.put("FunctionName", "studentBirthdayListAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // An indeterminate loading dialog held in a local that both callbacks capture and
            // dismiss.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // jsonToMap turns the JSON body into the map the endpoint method takes. enqueue then
            // returns at once, and the callbacks run later on the main thread.
            SchoolManagementApplication.getInstance().getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).
                    schoolAdminMngSchoolMngStuViewBirthdayAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<SAMngSchoolMngStuViewBirthdayAllResponse>() {
                        @Override
                        public void onResponse(Call<SAMngSchoolMngStuViewBirthdayAllResponse> call, Response<SAMngSchoolMngStuViewBirthdayAllResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // Only HTTP 200 is acted on; other codes change no views.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngSchoolMngStuViewBirthdayAllResponse data = response.body();
                                    if (data != null) {
                                        // With five birthdays, say, the list shows five rows; with
                                        // none or a null list, the no-record panel appears.
                                        if (data.getData() != null && data.getData().size() > 0) {
                                            showAndHideViews(false);
                                            birthdayDataList = data.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<SAMngSchoolMngStuViewBirthdayAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Only the stack trace is printed; the screen keeps its layout state.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

        // The click listener casts items to the birthday Datum type, so the adapter must hand back
        // objects of that type.
        SAMSMSViewBirthdayListAdapter adapter = new SAMSMSViewBirthdayListAdapter(mContext, birthdayDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngSchoolMngStuViewBirthdayAllResponse.Datum clickedDataObj = (SAMngSchoolMngStuViewBirthdayAllResponse.Datum) object;

            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Passing true hides the list and shows the panel; false does the reverse, so exactly one is
     * visible.
     */
    private void showAndHideViews(boolean isShowNoRecordFound) {
        if (isShowNoRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
