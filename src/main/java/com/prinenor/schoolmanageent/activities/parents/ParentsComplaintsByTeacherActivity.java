/*
 * Lists teacher complaints for the parent whose user id is kept in preferences, and opens the
 * detail screen for a tapped one. onCreate binds the views, hooks up the back arrow and sends the
 * list request. A non-empty result is stored and bound to a RecyclerView adapter. The adapter's
 * item callback passes the chosen Datum to
 * ParentsComplaintByTeacherViewTeacherComplaintSingleActivity, which reads the complaint id from
 * it. A null or empty list shows a no-record panel instead.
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
import com.prinenor.schoolmanageent.adapters.parents.ParentComplaintByTeacherViewTeacherComplaintListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentComplaintByTeacherViewTeacherComplaintAllResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsComplaintsByTeacherActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Latest non-empty list from the server, set just before showDataIntoUI builds the adapter
     * from it.
     */
    private List<ParentComplaintByTeacherViewTeacherComplaintAllResponse.Datum> complaintDataList;


    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its interceptors apply to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_complaints_by_teacher);

        initView();
        addEventListeners();

        // This call comes after initView, because the request needs mContext and the response
        // handler needs the views.
        callWebService();
    }

    private void initView() {
        mContext = ParentsComplaintsByTeacherActivity.this;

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
            // FunctionName selects the operation, and ParentId is the user id stored by
            // SchoolManagementPreferences.
            jsonObject.put("FunctionName", "GetStudentComplaintsByTeacherAnsByParent");
            jsonObject.put("ParentId", SchoolManagementPreferences.getUserId(mContext));
            // Non-cancelable, indeterminate dialog, dismissed by whichever callback runs.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentComplaintByTeacherViewTeacherComplaintAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<ParentComplaintByTeacherViewTeacherComplaintAllResponse>() {
                @Override
                public void onResponse(Call<ParentComplaintByTeacherViewTeacherComplaintAllResponse> call, Response<ParentComplaintByTeacherViewTeacherComplaintAllResponse> response) {

                    // The dialog is dismissed before the result is checked, so it never stays up
                    // after a response.
                    if (mProgressDialog != null)
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ParentComplaintByTeacherViewTeacherComplaintAllResponse responseData = response.body();

                            if (responseData != null) {

                                // A list with at least one item shows the list. A null or empty
                                // list shows the no-record panel. A non-200 code or a null body
                                // leaves both views as they were.
                                if (responseData.getData() != null && responseData.getData().size()>0) {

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
                public void onFailure(Call<ParentComplaintByTeacherViewTeacherComplaintAllResponse> call, Throwable t) {
                    if (mProgressDialog != null)
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    // A failure is only logged; the views are not switched.
                    t.printStackTrace();
                }
            });

        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter over complaintDataList for each successful response, replacing any
     * earlier adapter.
     */
    private void showDataIntoUI() {

        ParentComplaintByTeacherViewTeacherComplaintListAdapter parentComplaintByTeacherViewTeacherComplaintListAdapter = new ParentComplaintByTeacherViewTeacherComplaintListAdapter(mContext, complaintDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                // The adapter hands back the tapped item as an Object, so it is cast to this
                // response's Datum type.
                ParentComplaintByTeacherViewTeacherComplaintAllResponse.Datum singleObj = (ParentComplaintByTeacherViewTeacherComplaintAllResponse.Datum) object;

                Intent intent = new Intent(mContext, ParentsComplaintByTeacherViewTeacherComplaintSingleActivity.class);
                // The detail activity's own key constant is used, so sender and receiver always
                // agree on the extra's name.
                intent.putExtra(ParentsComplaintByTeacherViewTeacherComplaintSingleActivity.PARENT_TEACHER_QUERY_DATA_KEY, singleObj);
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(parentComplaintByTeacherViewTeacherComplaintListAdapter);
    }

    /**
     * true means the no-record panel is shown and the list hidden; false means the reverse, so
     * exactly one of them is visible.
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
