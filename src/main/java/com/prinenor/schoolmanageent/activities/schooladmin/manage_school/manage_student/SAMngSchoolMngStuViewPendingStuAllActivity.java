/*
 * Lists students whose status is pending. onCreate sets up the shared listing layout and back
 * button, then queues a pendingStudentList request for the stored school code. Once the call
 * returns, the callback dismisses the loading dialog. A 200 response with data fills
 * pendingStudentDataList and binds a fresh adapter, while a null or empty list switches to the
 * no-record panel.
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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_student.SAMSMSViewPendingStuListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewPendingStuAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngSchoolMngStuViewPendingStuAllActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * initViews sets this before the request runs, because the dialog, preference lookup and
     * adapter all take it.
     */
    private Context mContext;

    /**
     * Holds the pending students from the last successful non-empty response; null before that,
     * and read only by showDataIntoUI.
     */
    private List<SAMngSchoolMngStuViewPendingStuAllResponse.Datum> pendingStudentDataList;

    /**
     * Views and mContext are bound first, because the listener and the request callback both
     * depend on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebService();
    }

    /**
     * ViewPump wraps the base context so layout inflation here goes through its interceptors.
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

        // The title is what distinguishes this screen, since the layout is shared with the other
        // lists.
        txtToolbarTitle.setText("View Pending Students");
    }


    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // imgBack is the only view wired to this listener.
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {

            JSONObject jsonObject = new JSONObject();
            // Like the birthday request, this one uses the fld_school_id key instead of school_id;
            // the converted map is what the endpoint receives.
            jsonObject.put("FunctionName", "pendingStudentList");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The dialog is indeterminate and local; both callbacks capture it and close it
            // whichever way the call ends.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // Asynchronous: this method returns immediately, and Retrofit posts the result to the
            // main thread, where views can change.
            SchoolManagementApplication.getInstance().getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).
                    schoolAdminMngSchoolMngStuViewPendingStuAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<SAMngSchoolMngStuViewPendingStuAllResponse>() {
                        @Override
                        public void onResponse(Call<SAMngSchoolMngStuViewPendingStuAllResponse> call, Response<SAMngSchoolMngStuViewPendingStuAllResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // Responses other than 200 are not handled, so views keep their layout
                            // state.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMngSchoolMngStuViewPendingStuAllResponse data = response.body();
                                    if (data != null) {
                                        // For instance, four pending students fill four rows; an
                                        // empty or null list shows the no-record panel.
                                        if (data.getData() != null && data.getData().size() > 0) {
                                            showAndHideViews(false);
                                            pendingStudentDataList = data.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<SAMngSchoolMngStuViewPendingStuAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // The error is logged as a stack trace, and the screen is left as it
                            // was.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The listener casts each clicked object to the pending-student Datum, which the adapter
        // must supply.
        SAMSMSViewPendingStuListAdapter pendingStudentListAdapter = new SAMSMSViewPendingStuListAdapter(mContext, pendingStudentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngSchoolMngStuViewPendingStuAllResponse.Datum clickedStudentObj = (SAMngSchoolMngStuViewPendingStuAllResponse.Datum) object;

            }
        });
        recyclerView.setAdapter(pendingStudentListAdapter);
    }


    /**
     * true shows only the no-record panel and false shows only the list; the two never show
     * together.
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
