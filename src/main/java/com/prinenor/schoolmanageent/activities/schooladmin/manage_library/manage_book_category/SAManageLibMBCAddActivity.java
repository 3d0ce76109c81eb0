/*
 * A form that adds a new library book category or updates an existing one, depending on the
 * "isEdit" Intent extra and the category passed under PREVIOUS_MBC_OBJECT. On creation it fills
 * the form in edit mode, wires the clicks and fetches the status options in the background. The
 * status picker only works once that list has arrived. submit() checks the name, then the chosen
 * status, then network access, and sends either an add or an update request built from the name,
 * school code and statusId. A reply matching the expected success sentence closes the screen; any
 * other reply text is shown as a toast and the form stays open.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_category;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_category.SAManageLibMBCAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_category.SAManageLibMBCAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_category.SAManageLibMBCUpdateResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.learningmanagementsystem.TeacherLMSStatusResponse;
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

public class SAManageLibMBCAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The Intent extra key under which the caller passes the category to edit.
     */
    public static final String PREVIOUS_MBC_OBJECT = "PREVIOUS_MBC_OBJECT";

    private Context mContext;
    /**
     * Defaults to false, so a missing extra opens the form in add mode.
     */
    private boolean isEdit = false;

    /**
     * Null in add mode. In edit mode it supplies the existing name, the status and the
     * book_category_id used by the update request.
     */
    private SAManageLibMBCAllResponse.Datum previousSingleObj;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private AppCompatTextView txtSelectStatus;
    private AppCompatEditText edtBookCategoryName;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * Stays null until the status request returns a non-empty list. showStatusDialog checks this
     * before opening the picker.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    /**
     * An empty or null statusId means no status has been chosen, and submit() refuses to send. It
     * is set either from the edited category or from the picker.
     */
    private String statusId;
    private String statusName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_lib_mbc_add);

        initViews();
        addEventListeners();
        // The status list arrives asynchronously. Tapping the status field before it arrives, or
        // after an empty or failed reply, shows "No data Found" instead of the picker.
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        mContext = SAManageLibMBCAddActivity.this;

        try {
            // The extras are read inside a try, so a wrong extra type is logged rather than
            // crashing. The edit branch below is wrapped as well, because previousSingleObj can
            // then be null.
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObj = (SAManageLibMBCAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_MBC_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        edtBookCategoryName = findViewById(R.id.edtBookCategoryName);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        if (isEdit) {
            txtToolbarTitle.setText("Update Book Category");
            btnAdd.setText("UPDATE");

            try {
                edtBookCategoryName.setText(previousSingleObj.getBookCategoryName());

                // Status 1 maps to "1" and ACTIVE; every other value maps to "2" and IN-ACTIVE.
                // For example, a stored status of 0 shows IN-ACTIVE and sends "2" unless the user
                // picks another status.
                statusId = (previousSingleObj.getBookCategoryStatus() == 1) ? "1" : "2";
                statusName = (previousSingleObj.getBookCategoryStatus() == 1) ? "ACTIVE" : "IN-ACTIVE";
                txtSelectStatus.setText(statusName);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            txtToolbarTitle.setText("Add Book Category");
            btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back and Cancel both finish the screen without sending anything. Only btnAdd submits,
        // and that button serves for both add and update.
        switch (view.getId()) {
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
        }
    }

    private void submit() {
        // The name is trimmed, so input made only of spaces counts as empty.
        String bookCategoryNameStr = edtBookCategoryName.getText().toString().trim();
        // The checks run in order: name, then status, then connectivity. The first one that fails
        // shows its toast, and no request is sent.
        if (TextUtils.isEmpty(bookCategoryNameStr)) {
            CommonUtils.showToast(mContext, "Please enter book category name");
        } else if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
        } else {
            if (!CommonUtils.isNetworkAvailable(mContext)) {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            } else {
                if (isEdit) {
                    try {
                        JSONObject mainObj = new JSONObject();
                        // The update body has the same fields as the add body plus
                        // book_category_id taken from the edited category.
                        mainObj.put("FunctionName", "UpdateBookCategoryInSchoolAdmin");
                        mainObj.put("book_category_id", previousSingleObj.getBookCategoryId());
                        mainObj.put("book_category_name", bookCategoryNameStr);
                        mainObj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        mainObj.put("status_id", statusId);

                        callWebServiceForUpdateBookCategory(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject mainObj = new JSONObject();
                        mainObj.put("FunctionName", "AddBookCategoryInSchoolAdmin");
                        mainObj.put("book_category_name", bookCategoryNameStr);
                        mainObj.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                        mainObj.put("status_id", statusId);

                        callWebServiceForAddBookCategory(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends the add request. Only the exact success sentence closes the form; any other reply
     * keeps it open so the user can correct the input and submit again.
     */
    private void callWebServiceForAddBookCategory(JSONObject mainObj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Retrofit retrofit = SchoolManagementApplication.getInstance().getRequestQueue();
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = retrofit.create(SchoolManagementAPIEndPoint.class);
            Call<SAManageLibMBCAddResponse> addCategoryCall = schoolManagementAPIEndPoint.schoolAdminManageLibMBCAddRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            addCategoryCall.enqueue(new Callback<SAManageLibMBCAddResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBCAddResponse> call, Response<SAManageLibMBCAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAManageLibMBCAddResponse result = response.body();
                            if (result != null) {
                                // The comparison ignores case but must otherwise match this
                                // sentence exactly. A reply with any other wording is treated as
                                // an error message and shown unchanged.
                                if (result.getData().equalsIgnoreCase("Book Category Added Successfully")) {
                                    CommonUtils.showToast(mContext, result.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, result.getData());
                                }
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<SAManageLibMBCAddResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    t.printStackTrace();
                    // A network failure shows a toast and leaves the form filled in, so the user
                    // can press the button again.
                    CommonUtils.showToast(mContext, "Unable to add book category. Please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the update request. Its reply is handled the same way as the add request, but against
     * the update success sentence.
     */
    private void callWebServiceForUpdateBookCategory(JSONObject mainObj) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Retrofit retrofit = SchoolManagementApplication.getInstance().getRequestQueue();
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = retrofit.create(SchoolManagementAPIEndPoint.class);
            Call<SAManageLibMBCUpdateResponse> updateCategoryCall = schoolManagementAPIEndPoint.schoolAdminManageLibMBCUpdateRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            updateCategoryCall.enqueue(new Callback<SAManageLibMBCUpdateResponse>() {
                @Override
                public void onResponse(Call<SAManageLibMBCUpdateResponse> call, Response<SAManageLibMBCUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAManageLibMBCUpdateResponse result = response.body();
                            if (result != null) {
                                // Only this exact sentence, ignoring case, counts as success and
                                // closes the screen.
                                if (result.getData().equalsIgnoreCase("Book Category Updated Successfully")) {
                                    CommonUtils.showToast(mContext, result.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, result.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageLibMBCUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    t.printStackTrace();
                    // The form stays open with the user's edits intact, so the user can retry.
                    CommonUtils.showToast(mContext, "Unable to update book category. Please try again");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStatusDialog() {
        // The picker opens only when a non-empty status list has been loaded. Otherwise the user
        // sees a toast instead.
        if (statusDataList != null && statusDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // The transparent window background lets the dialog layout draw its own shape.
            // dimAmount 0.7 together with FLAG_DIM_BEHIND darkens the screen behind the dialog.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_status));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Picking an item closes the dialog and stores the status code as a string. For
            // example, code 2 becomes "2", which is later sent as status_id, and its name is shown
            // in the field.
            TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object object) {
                    TeacherLMSStatusResponse.Datum singleObj = (TeacherLMSStatusResponse.Datum) object;

                    dialogCourse.dismiss();

                    statusId = String.valueOf(singleObj.getStatusCode());
                    statusName = singleObj.getStatusName();

                    txtSelectStatus.setText(statusName);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    private void callWebServiceForGetStatusList() {
        try {
            JSONObject mainObj = new JSONObject();
            // The status request sends only FunctionName, with no school code, so the options do
            // not depend on the school.
            mainObj.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "",
                    getString(R.string.loading), true);
            Retrofit retrofit = SchoolManagementApplication.getInstance().getRequestQueue();
            SchoolManagementAPIEndPoint schoolManagementAPIEndPoint = retrofit.create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> statusListCall = schoolManagementAPIEndPoint.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(mainObj));
            statusListCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherLMSStatusResponse result = response.body();
                            if (result != null) {
                                // A null or empty reply leaves statusDataList unchanged, which is
                                // null on first load. The picker then keeps showing "No data
                                // Found".
                                if (result.getData() != null && result.getData().size() > 0) {
                                    statusDataList = result.getData();
                                }
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // A network failure is only logged. The picker stays unavailable until the
                    // screen is opened again.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
