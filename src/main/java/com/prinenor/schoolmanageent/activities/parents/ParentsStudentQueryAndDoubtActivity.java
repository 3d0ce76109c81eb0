/*
 * Shows the logged-in parent's list of queries and doubts fetched from the server, and opens a
 * detail screen for the entry tapped. onCreate binds the views, wires the back button and sends
 * the request right away. The asynchronous callback stores the returned list in
 * queryAndDoubtDataList, and showDataIntoUI then hands that list to a new adapter.
 * showAndHideViews swaps between the list and the no-record panel, so the list becomes visible
 * only when a 200 response holds at least one entry.
 */
package com.prinenor.schoolmanageent.activities.parents;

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
import com.prinenor.schoolmanageent.adapters.parents.ParentsQueryAndDoubtListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsViewQueryParentListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsStudentQueryAndDoubtActivity extends AppCompatActivity implements View.OnClickListener{

    private Context mContext;
    /**
     * Set only from a successful response with at least one entry, and read by showDataIntoUI, so
     * it must be assigned before that method runs.
     */
    private List<ParentsViewQueryParentListResponse.Datum> queryAndDoubtDataList;
    private AppCompatImageView imgBack;
    private RecyclerView recyclerView;
    private RelativeLayout relativeNoRecordFound;

    //==============================================================================================
    // ACTIVITY LIFE CYCLE METHODS
    //==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_query_and_doubt_activity);

        // initView must run before addEventListeners and the request, because both use the views
        // and the mContext that it assigns.
        initView();
        addEventListeners();

        callWebServiceForGetQueryAndDoubt();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes view inflation for this activity through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    //==============================================================================================
    // VIEW INITIALIZATION
    //==============================================================================================

    private void initView() {
        // Used as the context for the network check, the progress dialog, the adapter and the
        // detail intent.
        mContext = ParentsStudentQueryAndDoubtActivity.this;

        imgBack = findViewById(R.id.imgBack);
        recyclerView = findViewById(R.id.recyclerView);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    //==============================================================================================
    // OnClickListener METHODS
    //==============================================================================================

    @Override
    public void onClick(View view) {
        // Only the back button is registered, so any other id falls through with no effect.
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    //==============================================================================================
    // WEB SERVICE CALL
    //==============================================================================================

    private void callWebServiceForGetQueryAndDoubt() {
        // With no connection, no request is sent and only a toast appears; the list and the empty
        // panel keep their layout defaults.
        if (CommonUtils.isNetworkAvailable(mContext)) {
            try {
                JSONObject json = new JSONObject();
                // The request names the server function and the parent code from stored
                // preferences, and is converted to a map to pass as the call's parameters.
                json.put("FunctionName","ViewQueryParentList");
                json.put("Parent_Code",SchoolManagementPreferences.getUserId(mContext));

                // An indeterminate, non-cancelable-by-code dialog is shown before the call is
                // queued and is dismissed in both callbacks.
                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
                Map<String, Object> requestQueryAndDoubtJSON = new ConvertJsonToMap().jsonToMap(json);
                Call<ParentsViewQueryParentListResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsQueryParentListRequest(requestQueryAndDoubtJSON);
                call.enqueue(new Callback<ParentsViewQueryParentListResponse>() {
                    @Override
                    public void onResponse(Call<ParentsViewQueryParentListResponse> call, Response<ParentsViewQueryParentListResponse> response) {
                        // Dismissing first closes the dialog on every response, including the
                        // non-200 ones that are otherwise ignored.
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        ParentsViewQueryParentListResponse mParentsViewQueryParentListResponse = null;
                        // Only HTTP 200 with a body is handled; any other code leaves both the
                        // list and the empty panel as they were.
                        if (response.code() == 200)
                        {
                            if (response.body() != null) {
                                mParentsViewQueryParentListResponse = response.body();
                                if (mParentsViewQueryParentListResponse != null) {
                                    // A null or empty data list shows the no-record panel; for
                                    // example, a response with 0 entries hides the RecyclerView.
                                    if (mParentsViewQueryParentListResponse.getData() != null && mParentsViewQueryParentListResponse.getData().size() > 0) {
                                        queryAndDoubtDataList = mParentsViewQueryParentListResponse.getData();
                                        showAndHideViews(false);
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentsViewQueryParentListResponse> call, Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A failure closes the dialog and logs the error, with no message to the
                        // user.
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        }
    }

    //==============================================================================================
    // UI MANIPULATION METHODS
    //==============================================================================================

    private void showDataIntoUI() {
        // Builds a new adapter over the stored list; its callback receives the item the user
        // tapped.
        ParentsQueryAndDoubtListAdapter mParentsQueryAndDoubtListAdapter  = new ParentsQueryAndDoubtListAdapter(mContext, queryAndDoubtDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object data) {
                // The adapter passes back the tapped Datum, so this cast relies on that contract.
                ParentsViewQueryParentListResponse.Datum mDatum = (ParentsViewQueryParentListResponse.Datum) data;
                try {
                    Intent intent = new Intent(mContext,ParentsViewQueryAndDoubtActivity.class);
                    // The item travels under the QUERY_AND_DOUBT_KEY extra, which the detail
                    // activity must read with the same key; Intent.putExtra accepts it only as a
                    // Serializable or Parcelable.
                    intent.putExtra("QUERY_AND_DOUBT_KEY",mDatum);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(mParentsQueryAndDoubtListAdapter);
    }

    /**
     * true shows the empty panel and hides the list, and false does the reverse, so exactly one of
     * the two is visible after each call.
     */
    private void showAndHideViews(boolean flag) {
        if(flag) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
