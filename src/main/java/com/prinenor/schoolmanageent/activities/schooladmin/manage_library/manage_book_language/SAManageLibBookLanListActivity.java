/*
 * Shows the school's book languages as a list and lets the admin edit or delete each one. Each
 * fetch sends a request with the function name and the stored school code, then either fills the
 * RecyclerView through a new adapter or shows the no-record view. The adapter's two callbacks lead
 * to two paths. Edit opens the add-language screen with the chosen item. Delete asks for
 * confirmation, posts a delete request, and on the exact success text fetches the list again.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_language;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_language.SAManageLibLanguageListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_language.SAManageLibBookLanguageListResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_language.SAManageLibDeleteBookLanguageResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One screen, built on the shared common-listing layout, whose toolbar back image is the only view
 * that has a click listener.
 */
public class SAManageLibBookLanListActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Set from the last response that had at least one item; an empty response only switches to
     * the no-record view and leaves the old list in place.
     */
    private List<SAManageLibBookLanguageListResponse.Datum> languageDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();
        // The list is fetched in onResume, so it also reloads when the user comes back from the
        // edit screen, and again after a successful delete.
    }

    @Override
    protected void onResume() {
        super.onResume();
        callWebServiceForGetAllBookLanguage();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // The requests, dialogs and adapter all use mContext, so it must be set before any of them
        // run.
        mContext = this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
        txtToolbarTitle.setText("Manage Book Language");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack is registered, so every other id falls through to the empty default.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the request as JSON, turns it into a map with ConvertJsonToMap and enqueues it
     * through Retrofit, so the UI is updated later in the callback and not on return.
     */
    private void callWebServiceForGetAllBookLanguage() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("FunctionName", "ViewBookLanguageInSchoolAdmin");
            obj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // The indeterminate progress dialog is dismissed in both onResponse and onFailure, so
            // it closes whatever the outcome.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageLibLanguageListRequest(new ConvertJsonToMap().jsonToMap(obj))
                    .enqueue(new Callback<SAManageLibBookLanguageListResponse>() {
                        @Override
                        public void onResponse(Call<SAManageLibBookLanguageListResponse> call,
                                               Response<SAManageLibBookLanguageListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A list change needs HTTP 200 and a non-null body. Any other code
                            // only closes the dialog, so the screen keeps whatever it showed
                            // before.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAManageLibBookLanguageListResponse responseObj = response.body();
                                    if (responseObj != null) {
                                        // A null or empty data list shows the no-record view;
                                        // otherwise the views are switched first, then the list is
                                        // stored and bound.
                                        if (responseObj.getData() != null && responseObj.getData().size() > 0) {
                                            showAndHideViews(false);
                                            languageDataList = responseObj.getData();
                                            showDataIntoUI();
                                        } else {
                                            showAndHideViews(true);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAManageLibBookLanguageListResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // A network failure is only logged, and the user sees no message.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception ex) {
            // Reached if building the JSON or showing the dialog throws, in which case no request
            // is sent.
            ex.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter replaces the old one on each successful fetch. The first listener handles
        // edit and the second handles delete, each receiving the tapped Datum.
        SAManageLibLanguageListAdapter adapter = new SAManageLibLanguageListAdapter(mContext, languageDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object parameter) {
                        SAManageLibBookLanguageListResponse.Datum singleObj =
                                (SAManageLibBookLanguageListResponse.Datum) parameter;
                        // Opens the add-language screen in edit mode with the selected item; when
                        // the user returns, onResume reloads the list.
                        Intent intent = new Intent(mContext, SAManageLibAddLanguageActivity.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("PREVIOUS_LAN_OBJECT", singleObj);
                        startActivity(intent);
                    }
                }, new GenericEventListeners() {
            @Override
            public void callBack(Object parameter) {
                SAManageLibBookLanguageListResponse.Datum singleObj = (SAManageLibBookLanguageListResponse.Datum) parameter;
                // Deleting always goes through the confirmation dialog first.
                showLanguageDeleteDialog(singleObj);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showLanguageDeleteDialog(SAManageLibBookLanguageListResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The language name is placed inside the text, for example "Are you sure you want to
        // delete Hindi Language"; tapping outside or CANCEL closes it without a request.
        builder.setMessage("Are you sure you want to delete " + singleObj.getLanguageName() + " Language")
                .setCancelable(true).setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int id) {
                dialog.cancel();
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("FunctionName", "DeleteBookLanguageInSchoolAdmin");
                    // The delete request carries only the function name and the language id, with
                    // no school code.
                    obj.put("language_id", singleObj.getLanguageId());

                    callWebServiceForDeleteBookLanguage(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Sends the delete request built by the dialog. Success is decided by comparing the returned
     * text, not by the HTTP code alone.
     */
    private void callWebServiceForDeleteBookLanguage(JSONObject obj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageLibLanguageDeleteRequest(new ConvertJsonToMap().jsonToMap(obj))
                    .enqueue(new Callback<SAManageLibDeleteBookLanguageResponse>() {
                        @Override
                        public void onResponse(Call<SAManageLibDeleteBookLanguageResponse> call,
                                               Response<SAManageLibDeleteBookLanguageResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    SAManageLibDeleteBookLanguageResponse responseObj = response.body();
                                    if (responseObj != null) {
                                        // The match ignores case but needs the exact wording, so
                                        // "book language deleted successfully" counts while any
                                        // other text is only shown as a toast.
                                        if (responseObj.getData().equalsIgnoreCase("Book Language Deleted Successfully")) {
                                            CommonUtils.showToast(mContext, responseObj.getData());
                                            // Fetching again shows a second progress dialog and
                                            // rebuilds the adapter without the deleted language.
                                            callWebServiceForGetAllBookLanguage();
                                        } else {
                                            CommonUtils.showToast(mContext, responseObj.getData());
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAManageLibDeleteBookLanguageResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // As with the list call, a failed delete is only logged.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * true shows the no-record view and hides the list; false does the opposite.
     */
    private void showAndHideViews(boolean toShow) {
        if (toShow) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }

}
