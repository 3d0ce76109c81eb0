/*
 * Provides a form to add a library book author or to edit one passed in through the Intent, with a
 * name field and a status picker. onCreate reads the edit extras into the form, then fetches the
 * status options. Those options are stored in statusDataList and only offered once that request
 * has returned data. A choice in the picker, or the stored author's status in edit mode, fills
 * statusId and statusName, which submit checks. submit validates its input, then sends either an
 * add request or an update request. A reply with the expected success text closes the screen, and
 * any other reply is shown as a toast.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_library.manage_book_author;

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
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_author.SAManageBAuthorAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_author.SAManageBAuthorAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.manage_library.manage_book_author.SAManageBAuthorUpdateResponse;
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

public class SAManageLibAddAuthorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Extra key under which a caller puts the author to edit. It is public so callers can share
     * the constant.
     */
    public static final String PREVIOUS_AUTH_OBJECT = "PREVIOUS_AUTH_OBJECT";

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectStatus;
    private AppCompatEditText edtAuthorName;
    private AppCompatButton btnAdd, btnCancel;

    /**
     * Read from the "isEdit" extra, defaulting to false. It chooses the title, button text and
     * which request submit sends.
     */
    private boolean isEdit;
    /**
     * Author being edited. It stays null in add mode, and update reads its author id.
     */
    private SAManageBAuthorAllResponse.Datum previousSingleObj;

    /**
     * statusId is text: "1" or "2" when prefilled in edit mode, or the picked status code as a
     * string. While null or empty, submit refuses to send.
     */
    private String statusId, statusName;
    /**
     * Stays null until the status request returns a non-empty list, so the picker cannot open
     * before that.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_manage_lib_add_author);

        initViews();

        addEventListeners();

        // Called last so mContext is set for the loading dialog. In add mode a status cannot be
        // chosen until this reply arrives.
        callWebServiceForGetStatusList();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        this.mContext = SAManageLibAddAuthorActivity.this;

        // A missing extra gives null, and casting null succeeds. A value of another type throws
        // ClassCastException, which is printed and leaves previousSingleObj null.
        try {
            this.isEdit = getIntent().getBooleanExtra("isEdit", false);
            this.previousSingleObj = (SAManageBAuthorAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_AUTH_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.imgBack = findViewById(R.id.imgBack);
        this.txtToolbarTitle = findViewById(R.id.txtToolbarTitle);

        this.txtSelectStatus = findViewById(R.id.txtSelectStatus);
        this.edtAuthorName = findViewById(R.id.edtAuthorName);
        this.btnAdd = findViewById(R.id.btnAdd);
        this.btnCancel = findViewById(R.id.btnCancel);

        if (this.isEdit) {
            this.txtToolbarTitle.setText("Update Book Author");
            this.btnAdd.setText("UPDATE");

            // If edit mode arrives without an author object, the exception is caught and the
            // fields stay empty. The user then has to type a name and pick a status.
            try {
                this.edtAuthorName.setText(this.previousSingleObj.getAuthorName());
                // A stored status of 1 maps to "1"/ACTIVE, and any other value maps to
                // "2"/IN-ACTIVE. For example, a status of 0 becomes "2" and is shown as IN-ACTIVE.
                this.statusId = (this.previousSingleObj.getAuthorStatus() == 1) ? "1" : "2";
                this.statusName = (this.previousSingleObj.getAuthorStatus() == 1) ? "ACTIVE" : "IN-ACTIVE";
                this.txtSelectStatus.setText(this.statusName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.txtToolbarTitle.setText("Add Book Author");
            this.btnAdd.setText("ADD");
        }
    }

    private void addEventListeners() {
        this.imgBack.setOnClickListener(this);
        this.txtSelectStatus.setOnClickListener(this);
        this.btnAdd.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Cancel and back fall through to the same finish, and nothing is saved.
        switch (id) {
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.txtSelectStatus:
                showStatusDialog();
                break;
        }
    }

    /**
     * Checks run in order: name, then status, then network. The first failure shows a toast and
     * returns without a request.
     */
    private void submit() {
        // Trimmed, so a name made only of spaces counts as empty.
        String authorName = edtAuthorName.getText().toString().trim();

        if (TextUtils.isEmpty(authorName)) {
            CommonUtils.showToast(mContext, "Please enter book author");
            return;
        }

        if (TextUtils.isEmpty(statusId)) {
            CommonUtils.showToast(mContext, "Please select status");
            return;
        }

        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }

        if (isEdit) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "UpdateManageBookAuthorInSchoolAdmin");
                jsonObject.put("author_name", authorName);
                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("status_id", statusId);
                // Only the update body carries author_id. The add body below differs only in its
                // function name and this missing id.
                jsonObject.put("author_id", this.previousSingleObj.getAuthorId());
                callWebServiceForUpdateAuthor(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "AddManageBookAuthorInSchoolAdmin");
                jsonObject.put("author_name", authorName);
                jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                jsonObject.put("status_id", statusId);
                callWebServiceForAddAuthor(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the add body through the endpoint while a loading dialog shows. The reply's data text
     * decides between closing the screen and showing a toast.
     */
    private void callWebServiceForAddAuthor(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAManageBAuthorAddResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageBAuthorAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            responseCall.enqueue(new Callback<SAManageBAuthorAddResponse>() {
                @Override
                public void onResponse(Call<SAManageBAuthorAddResponse> call, Response<SAManageBAuthorAddResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        SAManageBAuthorAddResponse responseBody = response.body();

                        if (responseBody != null) {
                            // Success is recognised only by this exact text, ignoring case. Any
                            // other server message is toasted and the form stays open for another
                            // try.
                            if (responseBody.getData().equalsIgnoreCase("Book Author Added Successfully")) {
                                CommonUtils.showToast(mContext, responseBody.getData());

                                // Closing returns to the previous screen without setting a result.
                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseBody.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageBAuthorAddResponse> call, Throwable t) {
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
     * Same flow as the add request, but for the update endpoint and its own success text.
     */
    private void callWebServiceForUpdateAuthor(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<SAManageBAuthorUpdateResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .schoolAdminManageBAuthorUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            responseCall.enqueue(new Callback<SAManageBAuthorUpdateResponse>() {
                @Override
                public void onResponse(Call<SAManageBAuthorUpdateResponse> call, Response<SAManageBAuthorUpdateResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        SAManageBAuthorUpdateResponse responseBody = response.body();

                        if (responseBody != null) {
                            // Only this text, ignoring case, closes the form. Any other reply is
                            // shown and the edit stays open.
                            if (responseBody.getData().equalsIgnoreCase("Book Updated Successfully")) {
                                CommonUtils.showToast(mContext, responseBody.getData());

                                finish();
                            } else {
                                CommonUtils.showToast(mContext, responseBody.getData());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAManageBAuthorUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A failed call is only logged, and the form keeps its input so the user can
                    // submit again.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a centred, dimmed, cancelable list dialog of statuses. A tap on an entry stores its
     * code and name and closes the dialog.
     */
    private void showStatusDialog() {
        // Guards against opening before the status request succeeded, or after it returned
        // nothing.
        if (this.statusDataList == null || this.statusDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
            return;
        }

        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        // The transparent window background lets the layout's own background show, and the 0.7 dim
        // applies through FLAG_DIM_BEHIND.
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        final RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);

        final AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, this.statusDataList, new GenericEventListeners() {
            @Override
            public void callBack(Object object) {
                TeacherLMSStatusResponse.Datum statusData = (TeacherLMSStatusResponse.Datum) object;
                // The dialog closes before the choice is copied into the form fields.
                dialogCourse.dismiss();

                // The status code is stored as text, the same form initViews uses in edit mode,
                // and it is sent as status_id.
                statusId = String.valueOf(statusData.getStatusCode());
                statusName = statusData.getStatusName();

                txtSelectStatus.setText(statusName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests every status option with no school id. The reply only fills statusDataList and
     * never changes what is shown on screen.
     */
    private void callWebServiceForGetStatusList() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            Call<TeacherLMSStatusResponse> responseCall = SchoolManagementApplication.getInstance()
                    .getRequestQueue().create(SchoolManagementAPIEndPoint.class)
                    .teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));

            responseCall.enqueue(new Callback<TeacherLMSStatusResponse>() {
                @Override
                public void onResponse(Call<TeacherLMSStatusResponse> call, Response<TeacherLMSStatusResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null) {
                        TeacherLMSStatusResponse responseBody = response.body();

                        if (responseBody != null) {
                            // An empty or null list is not stored, so the picker keeps reporting
                            // "No data Found". In edit mode statusId is already preset, so submit
                            // can still go ahead.
                            if (responseBody.getData() != null && responseBody.getData().size() > 0) {
                                statusDataList = responseBody.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherLMSStatusResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
