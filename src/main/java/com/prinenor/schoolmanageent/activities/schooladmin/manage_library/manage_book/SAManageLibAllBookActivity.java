/*
 * Shows the school's library books in a list and lets the admin open a book for editing or delete
 * it. onCreate binds the views, then requests every book for the school code stored in
 * preferences. A non-empty reply becomes a new adapter, and an empty one switches to the no-record
 * view. Deleting goes through a confirmation dialog and a delete request, and on success the whole
 * list is requested again. booksDataList is the only data kept between these steps.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.manage_library.manage_book.SAManageLibBookListAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book.SAManageLibMBDeleteResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SAManageLibAllBookActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;

    /**
     * Holds the list from the last fetch that returned books. Each such fetch replaces it, and the
     * adapter is built directly on it.
     */
    private List<SAManageLibMBAllResponse.Datum> booksDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listing);

        initViews();

        addEventListeners();

        // Runs after initViews because the callback uses mContext, recyclerView and
        // relativeNoRecordFound, which must already be set.
        callWebServiceForGetAllBooks();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        this.mContext = SAManageLibAllBookActivity.this;
        this.txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        this.imgBack = findViewById(R.id.imgBack);
        this.relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        this.recyclerView = findViewById(R.id.recyclerView);

        this.txtToolbarTitle.setText("Manage Books");
    }

    private void addEventListeners() {
        this.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.imgBack) {
            this.finish();
        }
    }

    /**
     * Builds a JSON body with the function name and school id, turns it into a map with
     * ConvertJsonToMap, and sends it through the Retrofit endpoint asynchronously. An
     * indeterminate loading dialog shows while the call is pending.
     */
    private void callWebServiceForGetAllBooks() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ViewManageBookInSchoolAdmin");
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAManageLibMBAllResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageLibMBAllRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            responseCall.enqueue(new Callback<SAManageLibMBAllResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBAllResponse> call, Response<SAManageLibMBAllResponse> response) {
                    // The dialog is dismissed first on every reply, so it never outlives the
                    // request.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A non-200 status or a null body leaves the screen as it was: no list change
                    // and no message.
                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBAllResponse responseBody = response.body();

                        if (responseBody != null) {
                            // Data that is null or has a size of 0 shows the no-record view.
                            // Otherwise the list is shown and refilled.
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                showAndHideViews(false);

                                booksDataList = responseBody.getData();

                                showDataIntoUI();
                            } else {
                                showAndHideViews(true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBAllResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A network failure is only logged, so whatever the screen showed before stays
                    // visible.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // An exception raised while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    /**
     * A fresh adapter is built on every load, so a reload after a delete replaces the old rows
     * entirely. The first listener opens the edit screen, and the second asks for delete
     * confirmation.
     */
    private void showDataIntoUI() {
        SAManageLibBookListAdapter adapter = new SAManageLibBookListAdapter(mContext, booksDataList,
                new GenericEventListeners() {
                    @Override
                    public void callBack(Object object) {
                        SAManageLibMBAllResponse.Datum singleObj = (SAManageLibMBAllResponse.Datum) object;

                        Intent intent = new Intent(mContext, SAManageLibAddBookActivity.class);
                        // isEdit set to true plus the tapped book as an extra put the add-book
                        // screen into edit mode for that record.
                        intent.putExtra("isEdit", true);
                        intent.putExtra("PREVIOUS_BOOK_OBJECT", singleObj);
                        startActivity(intent);
                    }
                }, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                SAManageLibMBAllResponse.Datum singleObj = (SAManageLibMBAllResponse.Datum) object;

                showBookDeleteDialog(singleObj);
            }
        });

        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Only the DELETE button sends a request. CANCEL, back, or a tap outside just closes the
     * dialog, because it is cancelable.
     */
    private void showBookDeleteDialog(SAManageLibMBAllResponse.Datum singleObj) {
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to delete " + singleObj.getBookName() + " Book")
                .setCancelable(true)
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("FunctionName", "DeleteBookInSchoolAdmin");
                            // The request identifies the book by its id alone and sends no school
                            // id.
                            jsonObject.put("book_id", singleObj.getBookId());
                            callWebServiceForDeleteBook(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        dialog = builder.create();
        dialog.show();

    }

    /**
     * Sends the delete body built by the dialog, using the same loading-dialog and enqueue pattern
     * as the list fetch.
     */
    private void callWebServiceForDeleteBook(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAManageLibMBDeleteResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageLibMBDeleteRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            responseCall.enqueue(new Callback<SAManageLibMBDeleteResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBDeleteResponse> call, Response<SAManageLibMBDeleteResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        SAManageLibMBDeleteResponse responseBody = response.body();

                        if (responseBody != null) {
                            // Success is recognised only by this exact text, ignoring case. Any
                            // other message is shown as a toast and the list is left as is.
                            if (responseBody.getData().equalsIgnoreCase("Book Deleted Successfully")) {
                                CommonUtils.showToast(mContext, responseBody.getData());

                                // Reloads the list from the server so the deleted book disappears.
                                // If it was the last book, the reply is empty and the no-record
                                // view appears.
                                callWebServiceForGetAllBooks();
                            } else {
                                CommonUtils.showToast(mContext, responseBody.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBDeleteResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of the two views is visible at a time: the list when there is data, the
     * placeholder when isEmpty is true.
     */
    private void showAndHideViews(boolean isEmpty) {
        if (isEmpty) {
            this.recyclerView.setVisibility(View.GONE);
            this.relativeNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.relativeNoRecordFound.setVisibility(View.GONE);
        }
    }
}
