/*
 * Lists a school's classes. On creation the screen binds its views, wires the back button, and
 * posts a "GetAllClasses" request through Retrofit, keyed by the stored school code. A blocking
 * progress dialog covers the request and is dismissed in both callbacks. A non-empty result is
 * kept in a field and bound to a RecyclerView adapter, whose item callback opens the add-class
 * screen in edit mode. An empty or null list, or a failed call, swaps the list for a no-record
 * view.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.classes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_class.SAMSMCAllClassesAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_class.SAMSMCAllClassResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMSMCAllClassActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatTextView txtToolbarTitle;

    private AppCompatImageView imgBack;

    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Holds the list from the last non-empty response; it is replaced wholesale, not appended to,
     * and the adapter is built directly over it.
     */
    private List<SAMSMCAllClassResponse.Datum> classesDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // Order matters: initViews sets mContext and the views that the request, the dialog and
        // showAndHideViews read, so it must run before the web call.
        initViews();
        addEventListeners();
        callWebServiceForGetAllClass();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation passes through its interceptors
        // before any view is created.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Used by the request, dialog, adapter and intents, so it must be assigned before any of
        // them runs.
        mContext = SAMSMCAllClassActivity.this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);

        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage All Classes");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other click is ignored.
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebServiceForGetAllClass() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "GetAllClasses");
            // The school code comes from saved preferences; ConvertJsonToMap then flattens this
            // object into the map the endpoint takes.
            mJsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate and shown before enqueue; each callback checks isShowing so an already
            // dismissed dialog is not dismissed again.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminMSMCAllClassRequest(new ConvertJsonToMap().jsonToMap(mJsonObject))
                    .enqueue(new Callback<SAMSMCAllClassResponse>() {
                        @Override
                        public void onResponse(Call<SAMSMCAllClassResponse> call, Response<SAMSMCAllClassResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Any status other than 200, or a null body, only dismisses the dialog
                            // and leaves view visibility untouched.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMSMCAllClassResponse mAllClassResponse = response.body();
                                    if (mAllClassResponse != null) {
                                        // For example, three classes show the list with three
                                        // rows, while a null or zero-size list shows the no-record
                                        // view.
                                        if (mAllClassResponse.getData() != null && mAllClassResponse.getData().size() > 0) {
                                            showAndHideViews(false);
                                            classesDataList = mAllClassResponse.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMSMCAllClassResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A failed call is logged, the no-record view is shown and the user is
                            // told the classes could not be loaded.
                            t.printStackTrace();
                            showAndHideViews(true);
                            CommonUtils.showToast(mContext, "Unable to load classes. Please try again.");
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised while building or sending the request are only printed, and no
            // view visibility changes.
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is created on every call; the callback receives the tapped item as an
        // Object and casts it back to Datum.
        SAMSMCAllClassesAdapter mAdapter = new SAMSMCAllClassesAdapter(mContext, classesDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMSMCAllClassResponse.Datum mDatum = (SAMSMCAllClassResponse.Datum) object;
                Intent mIntent = new Intent(mContext, SAMSMCAddClassActivity.class);
                // The tapped class travels under "PREVIOUS_CLASS_OBJECT", with "isEdit" set to
                // true, to the same screen used for adding.
                mIntent.putExtra("PREVIOUS_CLASS_OBJECT", mDatum);
                mIntent.putExtra("isEdit", true);
                startActivity(mIntent);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * True shows the no-record view and hides the list, false does the reverse, so exactly one of
     * the two is visible afterwards.
     */
    private void showAndHideViews(boolean showNoRecord) {
        if (showNoRecord) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
