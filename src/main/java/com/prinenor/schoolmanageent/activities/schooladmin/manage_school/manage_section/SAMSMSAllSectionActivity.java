/*
 * Shows the school's sections in a list. onCreate binds the shared listing layout, wires the back
 * button, then sends a GetAllSection request for the stored school code. The Retrofit callback
 * dismisses the loading dialog. On HTTP 200 with a non-empty data list, it stores the list and
 * hands it to a new adapter; a null or empty list shows the no-record panel instead. Tapping a row
 * opens SAMSMSAddSectionActivity in edit mode with that section.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_section;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_school.manage_section.SAMSMSAllSectionListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_school.manage_section.SAMSMSGetAllSectionResponse;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAMSMSAllSectionActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;
    /**
     * Set to this activity in initViews and used for the dialog, the preference lookup, the
     * adapter and intents, so initViews must run before the request is built.
     */
    private Context mContext;

    /**
     * Null until a 200 response brings at least one item; showDataIntoUI reads it, so it is
     * assigned just before that call.
     */
    private List<SAMSMSGetAllSectionResponse.Datum> sectionDataList;

    /**
     * Order matters: initViews binds the views and mContext that the listener and the request
     * callback rely on. The list is fetched only here, once per creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);
        initViews();
        addEventListeners();
        callWebServiceForGetAllSection();
    }

    /**
     * Wraps the base context with ViewPump so views inflated by this activity go through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        // activity_common_listing is shared by the other listing screens here, so this title is
        // what sets this one apart.
        txtToolbarTitle.setText("Manage All Section");
    }


    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack is registered with this listener; any other id falls through and does
        // nothing.
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebServiceForGetAllSection() {
        try {

            // The body is built as JSON and turned into a map by jsonToMap for the endpoint
            // method; a JSONException from put lands in the outer catch.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetAllSection");
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // An indeterminate dialog held in a local that both callbacks capture; whichever
            // callback runs dismisses it.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // enqueue runs the call asynchronously, so this method returns at once. On Android,
            // Retrofit delivers the callbacks on the main thread, which lets them update views
            // directly.
            SchoolManagementApplication.getInstance().getRequestQueue().
                    create(SchoolManagementAPIEndPoint.class).
                    schoolAdminMSMSGetAllSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<SAMSMSGetAllSectionResponse>() {
                        @Override
                        public void onResponse(Call<SAMSMSGetAllSectionResponse> call, Response<SAMSMSGetAllSectionResponse> response) {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // Only status 200 is handled; any other code leaves the views as the
                            // layout set them.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAMSMSGetAllSectionResponse sectionAllResponse = response.body();
                                    if (sectionAllResponse != null) {
                                        // For example, three sections give showAndHideViews(false)
                                        // and a three-row list, while a null or empty data list
                                        // shows the no-record panel.
                                        if (sectionAllResponse.getData() != null && sectionAllResponse.getData().size() > 0) {
                                            showAndHideViews(false);
                                            sectionDataList = sectionAllResponse.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<SAMSMSGetAllSectionResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {

        // A new adapter is built on each call and replaces any earlier one on the RecyclerView.
        SAMSMSAllSectionListAdapter sectionListAdapter = new SAMSMSAllSectionListAdapter(mContext, sectionDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAMSMSGetAllSectionResponse.Datum clickedSectionObject = (SAMSMSGetAllSectionResponse.Datum) object;
                Intent intent = new Intent(mContext, SAMSMSAddSectionActivity.class);
                intent.putExtra("isEdit", true);
                // putExtra accepts this object, so Datum must be Serializable or Parcelable; the
                // add screen gets it together with isEdit true.
                intent.putExtra("PREVIOUS_SECTION_OBJECT", clickedSectionObject);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(sectionListAdapter);
    }

    /**
     * Keeps exactly one of the list and the no-record panel visible: true shows the panel, false
     * shows the list.
     */
    private void showAndHideViews(boolean isShowNoRecordFound) {
        if (isShowNoRecordFound) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
