/*
 * Lists the complaints about teachers that belong to the parent whose user id is stored in
 * preferences, and opens one when it is tapped. onCreate binds the views, hooks up the back arrow
 * and requests the list. A non-empty result is stored and bound to a RecyclerView adapter. Tapping
 * an item starts ParentsComplaintByParentViewTeacherComplaintSingleActivity with that item. A null
 * or empty list replaces the list with a no-record panel.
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
import com.prinenor.schoolmanageent.adapters.parents.complaint.ParentComplaintByParentViewTeacherComplaintListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.complaint.ParentComplaintByParentViewTeacherComplaintAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsComplaintsByParentsActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Latest non-empty list from the server. It is set just before showDataIntoUI builds the
     * adapter from it.
     */
    private List<ParentComplaintByParentViewTeacherComplaintAllResponse.Datum> complaintDataList;


    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its interceptors see the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_complaints_by_parents);

        initView();
        addEventListeners();

        // This call comes after initView, because the request needs mContext and the response
        // handler needs the views.
        callWebService();
    }

    private void initView() {
        mContext = ParentsComplaintsByParentsActivity.this;

        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            default:
        }
    }

    private void callWebService() {
        try {

            JSONObject jsonObject = new JSONObject();
            // FunctionName selects the list operation, and ParentId is the user id read from
            // SchoolManagementPreferences.
            jsonObject.put("FunctionName", "TeacherComplaintsByParentList");
            jsonObject.put("ParentId", SchoolManagementPreferences.getUserId(mContext));
            // Non-cancelable, indeterminate dialog that stays up until one of the two callbacks
            // dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentComplaintByParentViewTeacherComplaintAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<ParentComplaintByParentViewTeacherComplaintAllResponse>() {
                @Override
                public void onResponse(Call<ParentComplaintByParentViewTeacherComplaintAllResponse> call, Response<ParentComplaintByParentViewTeacherComplaintAllResponse> response) {

                    // The dialog is dismissed first, so it closes on every response code.
                    if (mProgressDialog != null)
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ParentComplaintByParentViewTeacherComplaintAllResponse responseData = response.body();

                            if (responseData != null) {

                                // There are three outcomes. A list with at least one item is
                                // shown. A null or empty list shows the no-record panel. A non-200
                                // code or a null body changes neither view.
                                if (responseData.getData() != null && responseData.getData().size() > 0) {

                                    showAndHideViews(false);
                                    complaintDataList = responseData.getData();
                                    showDataIntoUI();
                                }
                                else {
                                    showAndHideViews(true);
                                }

                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentComplaintByParentViewTeacherComplaintAllResponse> call, Throwable t) {

                    if (mProgressDialog != null)
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    // A failure is only logged; neither the list nor the no-record panel is
                    // switched.
                    t.printStackTrace();
                }
            });

        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over complaintDataList on each successful response, replacing any
     * earlier one.
     */
    private void showDataIntoUI() {

        ParentComplaintByParentViewTeacherComplaintListAdapter parentComplaintByParentViewTeacherComplaintListAdapter = new ParentComplaintByParentViewTeacherComplaintListAdapter(mContext, complaintDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The adapter passes the tapped item as an Object, so it is cast back to this
                // response's Datum type.
                ParentComplaintByParentViewTeacherComplaintAllResponse.Datum singleObj = (ParentComplaintByParentViewTeacherComplaintAllResponse.Datum) object;

                Intent intent = new Intent(mContext, ParentsComplaintByParentViewTeacherComplaintSingleActivity.class);
                // A literal key is used here, so the detail screen finds the item only under this
                // exact string.
                intent.putExtra("PARENT_QUERY_DATA_KEY", singleObj);
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(parentComplaintByParentViewTeacherComplaintListAdapter);
    }

    /**
     * The flag refers to the no-record panel. true hides the list and shows the panel, and false
     * does the reverse, so exactly one of the two is visible after each call.
     */
    private void showAndHideViews(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
