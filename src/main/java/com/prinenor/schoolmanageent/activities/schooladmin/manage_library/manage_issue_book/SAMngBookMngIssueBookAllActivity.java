/*
 * Fetches the library's issued-book records for the school admin and shows them in a read-only
 * RecyclerView, or a no-record view when none come back. onCreate binds the shared listing layout,
 * sets the title and back action, then sends one request. The request carries the school code,
 * user code and user role from preferences and goes through ConvertJsonToMap and a Retrofit
 * endpoint. A blocking progress dialog stays up until a callback fires. The response fills
 * issueBookDataList, and a new adapter is built from it.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_issue_book;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_issue_book.SAManageLibMngIssueBookAllAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_issue_book.SAMngIssueBookAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * There is no onRestart here, so the list is fetched only once, when the activity is created.
 */
public class SAMngBookMngIssueBookAllActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Assigned only when a fetch returns a non-empty list, then handed straight to the adapter.
     */
    private List<SAMngIssueBookAllResponse.Datum> issueBookDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // Runs after initViews because it uses mContext and updates the views that initViews looks
        // up.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation here goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // The title is set in code because activity_common_listing is shared with other listing
        // screens.
        txtToolbarTitle.setText("Manage Issue Book");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered, so any other id does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewIssueBookInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Besides the school code, this request sends the user code and role, both read from
            // SchoolManagementPreferences.
            jsonObject.put("User_Code", SchoolManagementPreferences.getUserId(mContext));
            jsonObject.put("User_UserRoll", SchoolManagementPreferences.getUserRoll(mContext));
            // Indeterminate and not cancelable; it stays up until one of the callbacks dismisses
            // it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.loading), true);
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAMngIssueBookAllResponse> call = schoolManagementAPIEndPoint.schoolAdminMngLibIssueBookAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngIssueBookAllResponse>() {
                @Override
                public void onResponse(Call<SAMngIssueBookAllResponse> call, Response<SAMngIssueBookAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-200 status or a missing body only dismisses the dialog, so the views
                    // stay as they were.
                    if (response.code() == 200 && response.body() != null) {
                        SAMngIssueBookAllResponse issueBookAllResponse = response.body();
                        if (issueBookAllResponse != null) {
                            // A null or empty data list shows the no-record view; for example, a
                            // response with 0 items calls showAndHideViews(true).
                            if (issueBookAllResponse.getData() != null && issueBookAllResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                issueBookDataList = issueBookAllResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngIssueBookAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A failure is only logged; the user sees no toast and the screen keeps its
                    // state.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Catches the JSONException declared by put and any error while creating the call.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // The adapter gets only the context and the list; no row callbacks are passed, so this
        // screen offers no edit or delete.
        SAManageLibMngIssueBookAllAdapter saManageLibMngIssueBookAllAdapter = new SAManageLibMngIssueBookAllAdapter(mContext, issueBookDataList);
        recyclerView.setAdapter(saManageLibMngIssueBookAllAdapter);
    }

    /**
     * true hides the list and shows the no-record view; false shows the list.
     */
    private void showAndHideViews(boolean isDataNotAvailable) {
        if (isDataNotAvailable) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
