/*
 * Lists the students on each transport route of the current school in a RecyclerView. onCreate
 * binds the shared listing layout, sets a fixed title, wires the back button and posts one request
 * with the stored school id. When the server answers with HTTP 200, a non-empty data list is
 * stored and given to a new adapter, and an empty or null list shows the no-record panel. A local
 * progress dialog covers the request and is closed in both callbacks.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_transport.manage_transport_report;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_transport.manage_transport_report.SAMngTransMngTransReportListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_transport.manage_transport_report.SAMngTransMngTransReportAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngTransMngTransReportAllActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    private Context mContext;
    /**
     * Rows from the latest non-empty response; showDataIntoUI passes them to the adapter.
     */
    private List<SAMngTransMngTransReportAllResponse.Datum> studentDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with other listing screens and supplies the toolbar, the
        // RecyclerView and the no-record panel.
        setContentView(R.layout.activity_common_listing);

        initViews();

        addEventListeners();

        // initViews must come first, because the request uses mContext for the school id and for
        // the dialog.
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAMngTransMngTransReportAllActivity.this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // The title is set in code because the shared layout carries no title for this screen.
        txtToolbarTitle.setText("View Total Student On A Route");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.imgBack) {
            finish();
        }
    }

    private void callWebService() {
        try {

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("FunctionName", "ViewTotalStudentOnRouteInSchoolAdminOwner");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The dialog is a local variable that is never reassigned, so the anonymous callback
            // below can capture it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngTransMngTransReportAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAMngTransMngTransReportAllResponse>() {
                @Override
                public void onResponse(Call<SAMngTransMngTransReportAllResponse> call, Response<SAMngTransMngTransReportAllResponse> response) {

                    if ((mProgressDialog != null) && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A non-200 code or a null body changes neither view, so both keep the
                    // visibility the layout gives them.
                    if (response.code() == 200 && response.body() != null) {

                        SAMngTransMngTransReportAllResponse schoolResponse = response.body();

                        if (schoolResponse != null) {
                            // An empty list, for example [], takes the else branch and shows the
                            // no-record panel instead of an empty list.
                            if (schoolResponse.getData() != null && schoolResponse.getData().size() > 0) {
                                showAndHideViews(false);
                                studentDataList = schoolResponse.getData();
                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<SAMngTransMngTransReportAllResponse> call, Throwable t) {

                    if ((mProgressDialog != null) && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A failure is only logged, and neither view changes visibility.
                    t.printStackTrace();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showDataIntoUI() {

        // A new adapter is built on each successful response and replaces any earlier one.
        SAMngTransMngTransReportListAdapter adapter = new SAMngTransMngTransReportListAdapter(mContext, studentDataList);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Keeps exactly one of the two views showing: true hides the list and shows the panel, and
     * false does the reverse; GONE also frees the hidden view's space.
     */
    private void showAndHideViews(boolean noRecordFound) {
        if (noRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
