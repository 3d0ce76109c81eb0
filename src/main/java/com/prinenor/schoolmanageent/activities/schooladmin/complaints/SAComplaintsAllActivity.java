/*
 * Loads the complaints returned for the stored school code and shows them in the shared listing
 * layout under the title "Manage My Complaint". onCreate binds the views, wires the back button
 * and fires callWebService, which posts ViewStudentComplaintByStaffInSchoolAdmin. A non-empty
 * result is held in complaintsDataList and bound through SAComplaintsListAdapter. An empty result
 * or a network failure shows the no-record panel instead. The progress dialog lives in a field, so
 * both the Retrofit callbacks and onDestroy can dismiss it.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.complaints;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.complaints.SAComplaintsListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.complaints.SAComplaintsAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAComplaintsAllActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;

    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Set only when the response holds at least one complaint; showDataIntoUI reads it right after
     * it is assigned.
     */
    private List<SAComplaintsAllResponse.Datum> complaintsDataList;

    /**
     * A field rather than a local, so onDestroy can close it if the activity ends while the
     * request is still running.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();
        callWebService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context before it is attached, so the views inflated here pass
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window
        // when the user leaves mid-request. A callback that arrives later finds it not showing and
        // skips the dismiss.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        super.onDestroy();
    }

    private void initViews() {
        // Set before callWebService runs, because that method uses mContext for the preferences
        // and the dialog.
        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);

        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage My Complaint");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image has this listener, so other ids do nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void callWebService() {
        try {
            JSONObject jsonObjectRequestFactors = new JSONObject();
            jsonObjectRequestFactors.put("FunctionName", "ViewStudentComplaintByStaffInSchoolAdmin");
            // This endpoint takes the school code under fld_school_id, while the other listing
            // screens here send school_id.
            jsonObjectRequestFactors.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Stored in the field so the callbacks and onDestroy all refer to this dialog; calling
            // callWebService again would replace the reference.
            mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAComplaintsAllResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue()
                    .create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminComplaintsAllRequest(new ConvertJsonToMap().jsonToMap(jsonObjectRequestFactors));

            responseCall.enqueue(new Callback<SAComplaintsAllResponse>() {
                @Override
                public void onResponse(Call<SAComplaintsAllResponse> call, Response<SAComplaintsAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A status other than 200, or an empty body, leaves the views untouched with
                    // no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAComplaintsAllResponse sAComplaintsAllResponse = response.body();

                        if (sAComplaintsAllResponse != null) {
                            if (sAComplaintsAllResponse.getData() != null && sAComplaintsAllResponse.getData().size() > 0) {
                                // The list is made visible, then the data is stored and bound, so
                                // the adapter reads the freshly assigned list.
                                showAndHideViews(false);
                                complaintsDataList = sAComplaintsAllResponse.getData();

                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAComplaintsAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // On failure the list is hidden and the no-record panel is shown; the error is
                    // only logged, and no toast appears.
                    showAndHideViews(true);
                    t.printStackTrace();
                }
            });
        } catch (final Exception e) {
            // Errors while building or enqueueing the request are only logged; if one is thrown
            // after the dialog is shown, onDestroy still closes it.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // Each successful load builds a new adapter from complaintsDataList and sets it on the
        // recycler, replacing any earlier one. Each of the two listeners casts the object it
        // receives back to SAComplaintsAllResponse.Datum.
        SAComplaintsListAdapter sAComplaintsListAdapter = new SAComplaintsListAdapter(mContext, complaintsDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAComplaintsAllResponse.Datum singleObject = (SAComplaintsAllResponse.Datum) object;
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAComplaintsAllResponse.Datum singleObject = (SAComplaintsAllResponse.Datum) object;
            }
        });
        recyclerView.setAdapter(sAComplaintsListAdapter);
    }

    /**
     * true hides the list and shows the no-record panel, and false does the opposite, so only one
     * is visible at a time.
     */
    private void showAndHideViews(boolean showErrorMessage) {
        if (showErrorMessage) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
