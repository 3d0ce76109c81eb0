/*
 * Shows the school's library book authors in a list and lets the admin open one for editing or
 * delete it after a confirmation. onCreate binds the views, wires the back button, then asks the
 * server for all authors of the stored school code. A non-empty reply replaces authorDataList and
 * builds a new adapter; a null or empty one shows the no-record panel instead. The adapter gets
 * two callbacks: the first opens SAManageLibAddAuthorActivity in edit mode with the chosen author,
 * and the second opens a dialog whose DELETE button sends a delete request. When a delete reply
 * matches the success sentence, the whole list is requested again.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_author;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_author.SAManageLibAuthorListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_author.SAManageBAuthorAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_author.SAManageBAuthorDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SAManageLibBookAuthorListActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;

    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Holds the author list from the latest non-empty server reply. Each successful load replaces
     * it whole and never appends to it. It stays null until the first non-empty reply.
     */
    private List<SAManageBAuthorAllResponse.Datum> authorDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();
        addEventListeners();
        // The list is loaded only here and after a successful delete. Nothing in this activity
        // reloads it when the user comes back from the edit screen.
        callWebServiceForGetAllAuthor();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that the library can intercept view inflation
        // for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // mContext must be set before callWebServiceForGetAllAuthor runs, because the progress
        // dialog and the preferences lookup both use it. That is why onCreate calls initViews
        // first.
        mContext = SAManageLibBookAuthorListActivity.this;

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage Book Author");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    private void callWebServiceForGetAllAuthor() {
        try {
            JSONObject mainObj = new JSONObject();
            // FunctionName tells the server which operation to run. The JSON body is turned into a
            // map by ConvertJsonToMap and passed to the Retrofit endpoint method.
            mainObj.put("FunctionName", "ViewManageBookAuthorInSchoolAdmin");
            mainObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // The progress dialog is dismissed in both onResponse and onFailure, so it closes
            // however the request ends.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Retrofit retrofit = SchoolManagementApplication.getInstance().getRequestQueue();
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = retrofit.create(SchoolManagementAPIEndPoint.class);
            Call<SAManageBAuthorAllResponse> authorListCall = schoolManagementAPIEndPoint.schoolAdminManageBAuthorAllRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            authorListCall.enqueue(new Callback<SAManageBAuthorAllResponse>() {
                @Override
                public void onResponse(Call<SAManageBAuthorAllResponse> call, Response<SAManageBAuthorAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only an HTTP 200 reply with a body changes the views. Any other status code
                    // leaves the screen as it was and shows no message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAManageBAuthorAllResponse result = response.body();
                            if (result != null) {
                                // A null list and an empty list both count as "no records". For
                                // example, after the last author is deleted, the reload returns
                                // zero items: the RecyclerView is hidden and relativeNoRecordFound
                                // is shown.
                                if (result.getData() != null && result.getData().size() > 0) {
                                    showAndHideViews(false);

                                    authorDataList = result.getData();
                                    showDataIntoUI();
                                } else {
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<SAManageBAuthorAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A network failure is only logged. The list keeps whatever it showed before,
                    // and the user sees no message.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDataIntoUI() {
        // A new adapter is built on every successful load rather than updating the old one, so the
        // rows always match the latest reply. The adapter passes the tapped item as an Object, and
        // both listeners cast it back to Datum. The first listener handles edit and the second
        // handles delete.
        SAManageLibAuthorListAdapter adapter = new SAManageLibAuthorListAdapter(mContext, authorDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAManageBAuthorAllResponse.Datum singleObj = (SAManageBAuthorAllResponse.Datum) object;

                Intent intent = new Intent(mContext, SAManageLibAddAuthorActivity.class);
                intent.putExtra("isEdit", true);
                // The whole Datum goes into the Intent as an extra, so it must be Serializable or
                // Parcelable. The keys "isEdit" and "PREVIOUS_AUTH_OBJECT" must match what the
                // receiving screen reads.
                intent.putExtra("PREVIOUS_AUTH_OBJECT", singleObj);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAManageBAuthorAllResponse.Datum singleObj = (SAManageBAuthorAllResponse.Datum) object;
                showAuthorDeleteDialog(singleObj);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    //delete author dialog
    private void showAuthorDeleteDialog(SAManageBAuthorAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SAManageLibBookAuthorListActivity.this);
        // The prompt is built from the author name. A name "Alex" gives "Are you sure you want to
        // delete Alex Author".
        builder.setMessage("Are you sure you want to delete " + singleObj.getAuthorName() + " Author")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // The confirmation dialog closes before the request starts. The delete
                        // request then shows its own progress dialog.
                        dialog.cancel();
                        try {
                            JSONObject mainObj = new JSONObject();
                            mainObj.put("FunctionName", "DeleteBookAuthorInSchoolAdmin");
                            // The delete body carries only the function name and author_id, with
                            // no school code, unlike the list request.
                            mainObj.put("author_id", singleObj.getAuthorId());

                            callWebServiceForDeleteAuthor(mainObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The caller must pass a complete JSON body, including FunctionName. This method only sends it
     * and handles the reply.
     */
    private void callWebServiceForDeleteAuthor(JSONObject mainObj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Retrofit retrofit = SchoolManagementApplication.getInstance().getRequestQueue();
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = retrofit.create(SchoolManagementAPIEndPoint.class);
            Call<SAManageBAuthorDeleteResponse> deleteAuthorCall = schoolManagementAPIEndPoint.schoolAdminManageBAuthorDeleteRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            deleteAuthorCall.enqueue(new Callback<SAManageBAuthorDeleteResponse>() {
                @Override
                public void onResponse(Call<SAManageBAuthorDeleteResponse> call, Response<SAManageBAuthorDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAManageBAuthorDeleteResponse result = response.body();
                            if (result != null) {
                                // Success is decided by comparing the reply text, ignoring case,
                                // with one fixed sentence. Any other text is shown as a toast and
                                // the list is not reloaded.
                                if (result.getData().equalsIgnoreCase("Book Author Deleted Successfully")) {
                                    CommonUtils.showToast(mContext, result.getData());
                                    // Reloading requests the whole list again, so the deleted row
                                    // disappears. If no authors remain, the empty-state panel
                                    // appears.
                                    callWebServiceForGetAllAuthor();
                                } else {
                                    CommonUtils.showToast(mContext, result.getData());
                                }
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<SAManageBAuthorDeleteResponse> call, Throwable t) {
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

    /**
     * true shows the empty-state panel and hides the list; false does the opposite. After any
     * call, exactly one of the two views is visible.
     */
    private void showAndHideViews(boolean isShowEmptyState) {
        if (isShowEmptyState) {
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
