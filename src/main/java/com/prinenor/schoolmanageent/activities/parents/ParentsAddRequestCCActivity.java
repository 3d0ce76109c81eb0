/*
 * Lets a parent pick one of their children and a status, enter a description and a reason, and
 * send a character certificate request to the server. onCreate binds the views and listeners, then
 * starts two asynchronous loads that fill the child list and the status list. Those lists back two
 * selection dialogs, whose callbacks store the chosen child and status in fields. Apply checks the
 * selections and text in a fixed order, builds a JSON request with the parent code from
 * preferences, and posts it as a map. A non-null data string in the reply is shown as a toast and
 * the form is cleared.
 */
package com.prinenor.schoolmanageent.activities.parents;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.lms.TeacherLMSStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsAddCharacterCertificateResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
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

/**
 * A single onClick handles all four clickable views by switching on the clicked view's id.
 */
public class ParentsAddRequestCCActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Set to the activity itself in initView and used for toasts, dialogs and preference reads, so
     * it must be assigned before any network call or dialog.
     */
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectStudent, txtSelectStatus;
    private AppCompatEditText edtDescription, edtReasonOfCC;
    private AppCompatButton btnApply;

    /**
     * The child chosen in the student dialog; null until a pick and again after a successful
     * submit, and validateData sends nothing while it is null.
     */
    private ParentsChildListResponse.Datum childObject;
    /**
     * Assigned only when the child-list reply holds at least one item, so null means not loaded
     * yet, failed or empty.
     */
    private List<ParentsChildListResponse.Datum> childDataList;

    /**
     * Assigned only on a non-empty status-list reply; null means not loaded yet, failed or empty.
     */
    private List<TeacherLMSStatusResponse.Datum> statusDataList;
    /**
     * The status chosen in the status dialog; its status code, not the displayed name, is sent as
     * the Status field.
     */
    private TeacherLMSStatusResponse.Datum statusObject;

    /**
     * initView must run first because it assigns mContext and the views that addEventListeners and
     * both loads use. The two loads run at the same time, each with its own progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_add_request_cc);
        initView();
        addEventListeners();
        callWebServiceForGetChild();
        callWebServiceForGetStatusList();
    }

    /**
     * Wraps the base context with ViewPump so view inflation in this activity passes through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Also sets mContext, which every later step depends on.
     */
    private void initView()
    {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        edtDescription = findViewById(R.id.edtDescription);
        edtReasonOfCC = findViewById(R.id.edtReasonOfCC);
        txtSelectStatus = findViewById(R.id.txtSelectStatus);
        btnApply = findViewById(R.id.btnApply);
    }

    private void addEventListeners()
    {
        imgBack.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        txtSelectStatus.setOnClickListener(this);
        btnApply.setOnClickListener(this);
    }

    /**
     * Ids other than the four listed cases fall through with no action.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectStudent:
                showStudentDialog();
                break;

            case R.id.txtSelectStatus:
                showStatusDialog();
                break;

            case R.id.btnApply:
                validateData();
                break;
        }
    }

    /**
     * The checks run in order and only the first failing one shows a toast. Example: a child is
     * chosen but description and reason are both blank, so only "Please enter description"
     * appears. Text is trimmed first, so whitespace-only input counts as empty.
     */
    private void validateData()
    {
        String description = edtDescription.getText().toString().trim();
        String edtReason = edtReasonOfCC.getText().toString().trim();

        if (childObject == null)
            CommonUtils.showToast(mContext, "Please select child");
        else if (TextUtils.isEmpty(description))
            CommonUtils.showToast(mContext, "Please enter description");
        else if (TextUtils.isEmpty(edtReason))
            CommonUtils.showToast(mContext, "Please enter reason of Character Certificate");
        else if (statusObject == null)
            CommonUtils.showToast(mContext, "Please select status");
        else
        {
            // The network check comes before the request is built, so offline taps only show the
            // no-connection message.
            if (!CommonUtils.isNetworkAvailable(mContext))
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            else
            {
                try
                {
                    // FunctionName picks the server operation. Parent_Code is the stored user id,
                    // and Status carries the code of the chosen status.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FunctionName", "RequestCharacterCertificate");
                    jsonObject.put("Student_Id", childObject.getFldStudentId());
                    jsonObject.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));
                    jsonObject.put("Description", description);
                    jsonObject.put("Reason", edtReason);
                    jsonObject.put("Status", statusObject.getStatusCode());
                    callWebServiceForRequestCharacterCertificate(jsonObject);
                } catch (Exception e)
                {
                    // If building the JSON throws, the stack trace is printed and no request is
                    // sent, with no message to the user.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a loading dialog, posts the request asynchronously, and dismisses the dialog in
     * whichever callback runs.
     */
    private void callWebServiceForRequestCharacterCertificate(JSONObject jsonObject)
    {
        try
        {
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Builds the endpoint interface from the request object held by the application
            // instance.
            SchoolManagementAPIEndPoint apiServices = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            // The endpoint takes a map, so the JSON object is converted by ConvertJsonToMap before
            // the call is created.
            Call<ParentsAddCharacterCertificateResponse> listCall = apiServices.parentsAddCCRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            listCall.enqueue(new Callback<ParentsAddCharacterCertificateResponse>()
            {
                @Override
                public void onResponse(@NonNull Call<ParentsAddCharacterCertificateResponse> call, @NonNull Response<ParentsAddCharacterCertificateResponse> response)
                {
                    // The dialog is dismissed before the reply is checked, so it closes on every
                    // response, including error codes.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // Only a 200 reply with a body is handled. Any other code leaves the form as
                    // it was and shows no message.
                    if (response.code() == 200 && response.body() != null)
                    {
                        ParentsAddCharacterCertificateResponse addCharacterCertificateResponse = response.body();
                        if (addCharacterCertificateResponse != null)
                        {
                            // The data string is shown to the user as the result message. A null
                            // value shows the generic error and keeps the input.
                            if (addCharacterCertificateResponse.getData() != null)
                            {
                                CommonUtils.showToast(mContext, addCharacterCertificateResponse.getData());
                                // The form is cleared only after a successful reply, so after an
                                // error the user can retry without re-entering anything.
                                resetValue();
                            } else
                                CommonUtils.showToast(mContext, getString(R.string.label_something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ParentsAddCharacterCertificateResponse> call, @NonNull Throwable t)
                {
                    // Runs when the call cannot complete or its reply cannot be converted; the
                    // form keeps its values.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    CommonUtils.showToast(mContext, getString(R.string.label_something_went_wrong));
                    t.printStackTrace();
                }
            });

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Restores the placeholder texts and clears both selections so the next submit needs fresh
     * choices. The loaded lists are kept, so the dialogs still work without a reload.
     */
    private void resetValue()
    {
        txtSelectStudent.setText(getString(R.string.select_child));
        edtDescription.setText("");
        edtReasonOfCC.setText("");
        txtSelectStatus.setText(getString(R.string.select_status));

        childObject = null;
        statusObject = null;
    }

    /**
     * Shows "No data Found" when the status list is still loading, failed to load or came back
     * empty.
     */
    private void showStatusDialog()
    {
        if (statusDataList == null || statusDataList.size() == 0)
            CommonUtils.showToast(mContext, "No data Found");
        else
        {
            // A title-less dialog with a transparent window background, 0.7 dim behind it and
            // centred placement; back or a tap outside closes it without changing the selection.
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView mRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_status));

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter passes the tapped item back as an Object, which is cast to a status
            // item, stored, and shown in the status field before the dialog closes.
            TeacherLMSStatusAdapter adapter = new TeacherLMSStatusAdapter(mContext, statusDataList, new GenericEventListeners()
            {
                @Override
                public void callBack(Object object)
                {
                    statusObject = (TeacherLMSStatusResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectStatus.setText(statusObject.getStatusName());
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Unlike the status dialog, this one does nothing at all while the child list is null or
     * empty.
     */
    private void showStudentDialog()
    {
        if (childDataList != null && childDataList.size() != 0)
        {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView mRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_child));

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // The tapped child is stored as the selection, and its name replaces the placeholder
            // text once the dialog is dismissed.
            ParentsChildListAdapter adapter = new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners()
            {
                @Override
                public void callBack(Object object)
                {
                    childObject = (ParentsChildListResponse.Datum) object;
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(childObject.getFldStudentName());
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Loads the parent's children for the student dialog. When offline it only shows a toast, and
     * the list stays null.
     */
    private void callWebServiceForGetChild()
    {
        if (!CommonUtils.isNetworkAvailable(mContext))
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        else
        {
            try
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FunctionName", "ViewStudentListByParent");
                // The stored user id tells the server whose children to return.
                jsonObject.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));
                ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
                SchoolManagementAPIEndPoint apiServices = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
                Call<ParentsChildListResponse> listCall = apiServices.parentsChildListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
                listCall.enqueue(new Callback<ParentsChildListResponse>()
                {
                    @Override
                    public void onResponse(@NonNull Call<ParentsChildListResponse> call, @NonNull Response<ParentsChildListResponse> response)
                    {
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        if (response.code() == 200 && response.body() != null)
                        {
                            ParentsChildListResponse parentsChildListResponse = response.body();
                            // An empty or missing data list leaves childDataList unchanged, so the
                            // student dialog stays silent.
                            if (parentsChildListResponse != null && parentsChildListResponse.getData() != null && parentsChildListResponse.getData().size() > 0)
                                childDataList = parentsChildListResponse.getData();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ParentsChildListResponse> call, @NonNull Throwable t)
                    {
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        // A failure is only logged, so childDataList stays null and the student
                        // dialog won't open.
                        t.printStackTrace();
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the selectable statuses; the request carries only the function name.
     */
    private void callWebServiceForGetStatusList()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "FILL_STATUS_ALL");
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementAPIEndPoint apiServices = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class);
            Call<TeacherLMSStatusResponse> listCall = apiServices.teacherLMSStatusListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            listCall.enqueue(new Callback<TeacherLMSStatusResponse>()
            {
                @Override
                public void onResponse(@NonNull Call<TeacherLMSStatusResponse> call, @NonNull Response<TeacherLMSStatusResponse> response)
                {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (response.code() == 200 && response.body() != null)
                    {
                        TeacherLMSStatusResponse teacherLMSStatusResponse = response.body();
                        // Only a non-empty list is kept, which gives showStatusDialog a single
                        // null check for every not-loaded case.
                        if (teacherLMSStatusResponse != null && teacherLMSStatusResponse.getData() != null && teacherLMSStatusResponse.getData().size() > 0)
                            statusDataList = teacherLMSStatusResponse.getData();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeacherLMSStatusResponse> call, @NonNull Throwable t)
                {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    // A failure is only logged and statusDataList stays null, so the status dialog
                    // reports "No data Found".
                    t.printStackTrace();
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
