/*
 * Fetches the school admin's list of query-and-doubt sections from the server and shows it in a
 * recycler view, or shows a no-record panel when the list is empty. onCreate binds the views,
 * wires the back button and then starts one asynchronous request keyed by the stored school code.
 * The response callback stores the returned list in a field, switches which of the two views is
 * visible and installs a new adapter. The loading dialog is kept in a field so that onDestroy can
 * close it if the activity ends before the request finishes.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_query_and_doubt;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_query_and_doubt.SAStudentQueryAndDoubtListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.mng_my_query_and_doubt.SAMngMyQueryAndDoubtListResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngQueryAndDoubtListActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;

    private RecyclerView recyclerView;
    private List<SAMngMyQueryAndDoubtListResponse.Datum> queryAndDoubtDataList;
    private AppCompatTextView txtToolbarTitle;

    private RelativeLayout relativeNoRecordFound;

    /**
     * Set by callWebService and null until then, which the null check in onDestroy allows for.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // initViews must run first, because addEventListeners and callWebService use the views and
        // mContext it assigns; a null mContext would otherwise reach the preferences lookup.
        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        super.onDestroy();
    }

    private void initViews() {

        mContext = this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);

        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);

        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage My Query & Doubt");

    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    /**
     * The request body is a JSON object naming the server function and the school id, converted to
     * a map for the endpoint call; any exception thrown while building or sending it is caught and
     * printed.
     */
    private void callWebService() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ListQDSectionInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            mLoadingDialog = mProgressDialog;

            Call<SAMngMyQueryAndDoubtListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminMngMyQueryAndDoubtAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            call.enqueue(new Callback<SAMngMyQueryAndDoubtListResponse>() {
                @Override
                public void onResponse(Call<SAMngMyQueryAndDoubtListResponse> call, Response<SAMngMyQueryAndDoubtListResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only an HTTP 200 with a body changes the views; any other status, such as
                    // 404 or 500, just dismisses the dialog and leaves both views as the layout
                    // set them.
                    if (response.code() == 200 && response.body() != null) {

                        SAMngMyQueryAndDoubtListResponse schoolAdminResponse = response.body();

                        if (schoolAdminResponse != null) {

                            // A null or zero-length data list counts as no records: an empty array
                            // shows the panel, while a single item hides it and builds the
                            // adapter.
                            if (schoolAdminResponse.getData() != null && schoolAdminResponse.getData().size() > 0) {

                                showAndHideViews(false);
                                // The list has to be stored before showDataIntoUI runs, because
                                // that method reads the field rather than taking a parameter.
                                queryAndDoubtDataList = schoolAdminResponse.getData();
                                showDataIntoUI();

                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAMngMyQueryAndDoubtListResponse> call, Throwable t) {

                    // On a network or parsing failure the dialog is closed and the error is
                    // printed; no message is shown and the views keep their layout state.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

        // A new adapter is built on each call over the stored list, and item events passed to its
        // listener are ignored.
        SAStudentQueryAndDoubtListAdapter adapter = new SAStudentQueryAndDoubtListAdapter(mContext, queryAndDoubtDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object mObject) {
            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * Passing true shows only the no-record panel and passing false shows only the list, so
     * exactly one of the two is visible after each call.
     */
    private void showAndHideViews(boolean isNoRecordFound) {

        if (isNoRecordFound) {

            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {

            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }


}
