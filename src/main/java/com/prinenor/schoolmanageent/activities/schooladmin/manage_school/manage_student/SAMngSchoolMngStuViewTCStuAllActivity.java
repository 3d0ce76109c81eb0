/*
 * Shows the school's TC students as a list loaded from the server. After the shared listing layout
 * is inflated and the back button is wired, onCreate sends one asynchronous Retrofit request with
 * the operation name and the school code from preferences. A progress dialog covers the wait and
 * is closed in both the success and failure callbacks. A 200 reply with at least one record fills
 * tcStudentDataList and shows it through a fresh adapter, while an empty or missing list shows the
 * no-record view instead.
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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_student.SAMSMSViewTCStuListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_student.SAMngSchoolMngStuViewTCStuAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMngSchoolMngStuViewTCStuAllActivity extends AppCompatActivity implements View.OnClickListener {

    //Class members declarations
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Written only in onResponse, right before showDataIntoUI uses it; null until a reply with
     * records arrives.
     */
    private List<SAMngSchoolMngStuViewTCStuAllResponse.Datum> tcStudentDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews so its findViewById calls can find the views.
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        // Called after initViews since it uses mContext, and its callbacks toggle the views bound
        // there.
        callWebService();
    }

    /**
     * Runs before onCreate, so inflation of this screen's layout passes through ViewPump.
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
        // This title is what tells this screen apart from the registered-student screen that uses
        // the same layout.
        txtToolbarTitle.setText( "View TC Students" );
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
            // Only imgBack is registered with this listener, so back is the single action.
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * This method is used to call View TC Students
     */
    private void callWebService() {
        try {
            JSONObject object = new JSONObject();
            object.put( "FunctionName", "studentTCList" );
            // The school code is sent as fld_school_id, unlike school_id in the registered-student
            // request.
            object.put( "fld_school_id", SchoolManagementPreferences.getSchoolCode( mContext ) );

            // Shown before the call and kept final so both callbacks can close it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Enqueuing makes the call asynchronous; onCreate finishes first and the reply is
            // delivered later to the Callback.
            SchoolManagementApplication.getInstance().getRequestQueue()
                    .create( SchoolManagementAPIEndPoint.class )
                    .schoolAdminMngSchoolMngStuViewTCStuAllRequest(
                            new ConvertJsonToMap()
                                    .jsonToMap( object ) )
                    .enqueue( new Callback<SAMngSchoolMngStuViewTCStuAllResponse>() {
                        @Override
                        public void onResponse(Call<SAMngSchoolMngStuViewTCStuAllResponse> call, Response<SAMngSchoolMngStuViewTCStuAllResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // With any code other than 200, or with no body, neither view's
                            // visibility is touched.
                            if (response.code() == 200 && response.body() != null) {
                                SAMngSchoolMngStuViewTCStuAllResponse responseBody = response.body();
                                if (responseBody != null) {
                                    // Example: 5 records in data show the list with 5 rows; 0
                                    // records or a null data field show the no-record view.
                                    if (responseBody.getData() != null && responseBody.getData().size() > 0) {

                                        showAndHideViews( false );

                                        tcStudentDataList = responseBody.getData();
                                        showDataIntoUI();
                                    } else {
                                        showAndHideViews( true );
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMngSchoolMngStuViewTCStuAllResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Failures are only logged, so the screen keeps whatever views were
                            // visible.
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
        // Each call builds a new adapter over the current list; the item listener casts its
        // argument to Datum.
        SAMSMSViewTCStuListAdapter mAdapter = new SAMSMSViewTCStuListAdapter( mContext, tcStudentDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMngSchoolMngStuViewTCStuAllResponse.Datum datum = (SAMngSchoolMngStuViewTCStuAllResponse.Datum) object;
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
        // Exactly one of the list and the no-record view is visible after this; GONE removes the
        // hidden one from layout.
        if (isRecordNotAvailable) {
            recyclerView.setVisibility( View.GONE );
            relativeNoRecordFound.setVisibility( View.VISIBLE );
        } else {
            recyclerView.setVisibility( View.VISIBLE );
            relativeNoRecordFound.setVisibility( View.GONE );
        }
    }
}
