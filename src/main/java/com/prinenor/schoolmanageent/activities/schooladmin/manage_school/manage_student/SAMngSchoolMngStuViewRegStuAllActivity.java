/*
 * Shows the school's registered students as a list fetched from the server. onCreate inflates the
 * shared listing layout, binds the views, wires the back button and then starts one asynchronous
 * Retrofit request carrying the operation name and the school code read from preferences. A modal
 * progress dialog is shown before the request and dismissed in both callbacks. On a 200 response
 * with a non-empty data list, the list is stored in regStudentDataList and handed to a new
 * adapter; an empty or null list swaps the RecyclerView for the no-record view.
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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_student.SAMSMSViewRegStuListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewRegStuAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngSchoolMngStuViewRegStuAllActivity extends AppCompatActivity implements View.OnClickListener {

    //Class members declarations
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Set only inside onResponse, just before showDataIntoUI reads it; it stays null until a
     * non-empty response arrives.
     */
    private List<SAMngSchoolMngStuViewRegStuAllResponse.Datum> regStudentDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because findViewById looks up views in this layout.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // Runs last because it needs mContext from initViews, and its callbacks change the
        // visibility of views bound there.
        callWebService();
    }

    /**
     * Called before onCreate, so the layout inflated in onCreate already goes through the ViewPump
     * wrapper.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //wraps the base context with ViewPump
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * This method is used to initialize views and variables
     */
    private void initViews() {
        mContext = this;
        //Toolbar
        txtToolbarTitle = findViewById( R.id.txtToolbarTitle );
        imgBack = findViewById( R.id.imgBack );
        relativeNoRecordFound = findViewById( R.id.relativeNoRecordFound );
        recyclerView = findViewById(R.id.recyclerView);
        // The TC student screen uses the same activity_common_listing layout, so this toolbar
        // title is what sets the two screens apart.
        txtToolbarTitle.setText( "View Registered Students" );

    }

    /**
     * This method is used to initialize events
     */
    private void addEventListeners() {
        imgBack.setOnClickListener( this );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // imgBack is the one view registered with this listener, so it is the one case
            // handled.
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * This method is used to call View Registered Students
     */
    private void callWebService() {
        try {
            JSONObject object = new JSONObject();
            object.put( "FunctionName", "GetRegisteredStudent" );
            // The school code goes under the key school_id here; the TC list request sends it
            // under fld_school_id instead.
            object.put( "school_id", SchoolManagementPreferences.getSchoolCode( mContext ) );

            // Indeterminate dialog; it is final so the anonymous callback can dismiss it once the
            // reply or the failure arrives.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Builds the endpoint from the Retrofit instance held by the application and enqueues
            // the call, so onCreate returns at once and the result comes back through the
            // Callback.
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create( SchoolManagementAPIEndPoint.class )
                    .schoolAdminMngSchoolMngStuViewRegStuAllRequest(
                            new ConvertJsonToMap()
                                    .jsonToMap( object ) )
                    .enqueue( new Callback<SAMngSchoolMngStuViewRegStuAllResponse>() {
                        @Override
                        public void onResponse(Call<SAMngSchoolMngStuViewRegStuAllResponse> call, Response<SAMngSchoolMngStuViewRegStuAllResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A non-200 code or a missing body changes neither view, leaving both
                            // as the layout declares them.
                            if (response.code() == 200 && response.body() != null) {
                                SAMngSchoolMngStuViewRegStuAllResponse responseBody = response.body();
                                if (responseBody != null) {
                                    // Example: a reply with 3 students shows the list with 3 rows;
                                    // a reply with 0 students or no data field shows the no-record
                                    // view.
                                    if (responseBody.getData() != null && responseBody.getData().size() > 0) {

                                        showAndHideViews( false );

                                        regStudentDataList = responseBody.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews( true );
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngSchoolMngStuViewRegStuAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A network or parsing failure is only logged; the views keep their
                            // current visibility.
                            t.printStackTrace();
                        }
                    } );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to show records into UI
     */
    private void showDataIntoUI() {
        // A new adapter is created on each call around the current list; its listener casts
        // whatever item it receives to Datum.
        SAMSMSViewRegStuListAdapter mAdapter = new SAMSMSViewRegStuListAdapter( mContext, regStudentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngSchoolMngStuViewRegStuAllResponse.Datum datum = (SAMngSchoolMngStuViewRegStuAllResponse.Datum) object;
            }
        } );
        recyclerView.setAdapter( mAdapter );
    }

    /**
     * This method is used to show and hide views
     *
     * @param isRecordNotAvailable true to show the no-record view instead of the list
     */
    private void showAndHideViews(boolean isRecordNotAvailable) {
        // Keeps exactly one of the list and the no-record view visible; GONE also frees their
        // layout space.
        if (isRecordNotAvailable) {
            recyclerView.setVisibility( View.GONE );
            relativeNoRecordFound.setVisibility( View.VISIBLE );
        } else {
            recyclerView.setVisibility( View.VISIBLE );
            relativeNoRecordFound.setVisibility( View.GONE );
        }
    }
}
