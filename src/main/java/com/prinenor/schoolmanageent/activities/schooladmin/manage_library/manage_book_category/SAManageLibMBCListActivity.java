/*
 * Shows the school's book categories in a list and lets the admin edit or delete each one.
 * onCreate binds the views, wires the back button and starts one asynchronous fetch that fills the
 * RecyclerView or shows the "no record" panel. Each row's adapter gets two callbacks: one opens
 * SAManageLibMBCAddActivity in edit mode, the other asks for confirmation and sends a delete
 * request. A successful delete runs the same fetch again, which builds a fresh adapter from the
 * new server list. bookCategoryDataList holds the last non-empty list the server returned and is
 * what each adapter is built from.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_category;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book_category.SAManageLibMBCListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_category.SAManageLibMBCAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_category.SAManageLibMBCDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAManageLibMBCListActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatTextView txtToolbarTitle;
    private Context mContext;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Replaced only when a fetch returns at least one item, so after an empty reply it still holds
     * the previous list while the "no record" panel is shown.
     */
    private List<SAManageLibMBCAllResponse.Datum> bookCategoryDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        // initViews must run first: it sets mContext, which the fetch needs for the school code
        // and the progress dialog, and it binds imgBack before a listener is attached to it.
        initViews();
        addEventListeners();
        callWebServiceForGetAllBookCategory();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that every view this activity inflates goes
        // through ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        // Kept as a field so the anonymous callbacks and dialogs below can use the activity as
        // their context.
        mContext = SAManageLibMBCListActivity.this;
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);

        txtToolbarTitle.setText("Manage Book Category");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, so any other view id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Loads every book category for the school stored in preferences. It builds a JSON request,
     * converts it to a map for the Retrofit endpoint and enqueues it. The reply then decides
     * between showing the list and showing the empty panel.
     */
    private void callWebServiceForGetAllBookCategory() {
        try {
            JSONObject mainObj = new JSONObject();
            // The server chooses its operation from "FunctionName"; the school is passed under the
            // key "fld_school_id".
            mainObj.put("FunctionName", "ViewBookCategoryInSchoolAdmin");
            mainObj.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            // Indeterminate, untitled progress dialog. It is a local variable, so each request's
            // callback dismisses only the dialog that request opened.
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAManageLibMBCAllResponse> call = apiEndPoint.schoolAdminManageLibMBCAllRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            call.enqueue(new Callback<SAManageLibMBCAllResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBCAllResponse> call, Response <SAManageLibMBCAllResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only an HTTP 200 with a parsed body changes the screen; any other status
                    // leaves the views as they were after the progress dialog closes.
                    if (response.code() == 200){
                        if (response.body() != null){
                            SAManageLibMBCAllResponse baseModel = response.body();
                            if (baseModel != null){
                                // A null or zero-size data list counts as "no records". For
                                // example, an empty array hides the RecyclerView and shows
                                // relativeNoRecordFound.
                                if (baseModel.getData() != null && baseModel.getData().size() > 0){
                                    showAndHideViews(false);
                                    bookCategoryDataList = baseModel.getData();
                                    showDataIntoUI();
                                }else{
                                    showAndHideViews(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBCAllResponse> call, Throwable t) {
                    // A network or parsing failure only closes the dialog and logs the error; the
                    // list on screen stays unchanged.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A new adapter is created on each successful load, so a reload after a delete replaces the
     * whole list instead of patching one row.
     */
    private void showDataIntoUI() {
        SAManageLibMBCListAdapter mAdapter = new SAManageLibMBCListAdapter(mContext, bookCategoryDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAManageLibMBCAllResponse.Datum singleObj = (SAManageLibMBCAllResponse.Datum ) object;

                // Edit mode is signalled by "isEdit" = true, and the selected row travels under
                // "PREVIOUS_MBC_OBJECT" for the add screen to prefill from.
                Intent intent = new Intent(mContext, SAManageLibMBCAddActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("PREVIOUS_MBC_OBJECT", singleObj);
                startActivity(intent);
            }
        }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAManageLibMBCAllResponse.Datum singleObj = (SAManageLibMBCAllResponse.Datum ) object;
                showCategoryDeleteDialog(singleObj);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void showCategoryDeleteDialog(SAManageLibMBCAllResponse.Datum singleObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message is built from the row's name; a category named "Fiction" reads "Are you sure
        // you want to delete Fiction Category".
        builder.setMessage("Are you sure you want to delete " + singleObj.getBookCategoryName() + " Category")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirmation dialog is closed before the request starts, so only the
                        // progress dialog is visible during the call.
                        dialog.cancel();
                        try {
                            JSONObject mainObj = new JSONObject();
                            mainObj.put("FunctionName", "DeleteBookCategoryInSchoolAdmin");
                            // Deletion is keyed only by book_category_id; no school id is sent
                            // with it.
                            mainObj.put("book_category_id", singleObj.getBookCategoryId());
                            callWebServiceForDeleteBookCategory(mainObj);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                })

                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the prepared delete request and reports the server's reply text as a toast.
     */
    private void callWebServiceForDeleteBookCategory(JSONObject mainObj) {
        try {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiEndPoint = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<SAManageLibMBCDeleteResponse> call = apiEndPoint.schoolAdminManageLibMBCDeleteRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            call.enqueue(new Callback<SAManageLibMBCDeleteResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBCDeleteResponse> call, Response <SAManageLibMBCDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200){
                        if (response.body() != null){
                            SAManageLibMBCDeleteResponse baseModel = response.body();
                            if (baseModel != null){
                                // Success is recognised only by this exact reply text, compared
                                // case-insensitively. Any other text is treated as a refusal and
                                // shown to the user as-is.
                                if (baseModel.getData().equalsIgnoreCase("Book Category Deleted Successfully")){
                                    CommonUtils.showToast(mContext, baseModel.getData());
                                    // Fetches the list again so the deleted row disappears. If it
                                    // was the last row, the empty panel appears instead.
                                    callWebServiceForGetAllBookCategory();
                                }else{
                                    CommonUtils.showToast(mContext, baseModel.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBCDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Exactly one of the list and the "no record" panel is visible after each call; true shows the
     * panel.
     */
    private void showAndHideViews(boolean shouldShowNoRecord) {
        if (shouldShowNoRecord){
            recyclerView.setVisibility(View.GONE);
            relativeNoRecordFound.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
