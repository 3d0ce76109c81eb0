/*
 * Lets a parent file a complaint against a teacher. On start it loads the parent's children; the
 * user picks a child, which triggers a load of that child's subjects, then picks a subject and
 * enters the complaint text. The chosen child and subject are held in childObject and
 * subjectObject, and together they supply the school, session, student, subject and teacher ids of
 * the request. Picking a child clears the subject choice and refetches subjects, so a subject from
 * one child cannot be sent with another. Each request goes through the service built from the
 * application's request queue behind a progress dialog, and the screen closes once the server
 * reports success.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.parents.ParentsChildListAdapter;
import com.prinenor.schoolmanageent.adapters.student.StudentSubjectAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentAddTeacherComplaintResponse;
import com.prinenor.schoolmanageent.responsemodels.parents.ParentsChildListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentQuerySubjectListResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentsAddTeacherComplaintActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectStudent;
    private AppCompatTextView txtSelectSubject;
    private AppCompatEditText edtTeacherName;
    private AppCompatEditText edtComplaintDetails;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    private Context mContext;
    /**
     * Subjects of the currently chosen child. It is null until the subject request returns data,
     * and it is reset to null whenever a child is picked.
     */
    private List<StudentQuerySubjectListResponse.Datum> subjectDataList;
    /**
     * Children of the logged-in parent. It stays null when the child request fails or returns an
     * empty list, and in that case the student dialog never opens.
     */
    private List<ParentsChildListResponse.Datum> childDataList;
    /**
     * Child picked in the student dialog. submit refuses to send anything until it is set.
     */
    private ParentsChildListResponse.Datum childObject;
    /**
     * Subject picked in the subject dialog. Besides its own id, it supplies the session id and the
     * subject teacher id sent with the complaint.
     */
    private StudentQuerySubjectListResponse.Datum subjectObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_add_teacher_complaints);
        // initView must run first because it sets mContext and finds the views that
        // addEventListeners and the child request use.
        initView();
        addEventListeners();
        // Children are fetched right away so the student dialog has data by the time the user taps
        // it.
        callWebServiceForGetChild();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * It is used to initialize your android views.
     */
    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectStudent = findViewById(R.id.txtSelectStudent);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        edtTeacherName = findViewById(R.id.edtTeacherName);
        edtComplaintDetails = findViewById(R.id.edtComplaintDetails);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
    }

    /**
     * It is used to listener to your action like on click event etc.
     */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectStudent.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }


    /**
     * It is used to do your any click operation.
     */
    @Override
    public void onClick(View v) {
        // Back and cancel both just close the screen; nothing typed is kept.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txtSelectStudent:
                showStudentDialog();
                break;

            case R.id.txtSelectSubject:
                showSubjectDialog();
                break;

            case R.id.btnAdd:
                submit();
                break;

            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * It is used to submit your selected data to webservice.
     */
    private void submit() {
        // Checks run in the order student, subject, details, so only the first missing item is
        // reported. Details made only of spaces count as empty because of trim.
        if (childObject == null) {
            CommonUtils.showToast(mContext, "Please select student");
        } else if (subjectObject == null) {
            CommonUtils.showToast(mContext, "Please select subject");
        } else if (TextUtils.isEmpty(edtComplaintDetails.getText().toString().trim())) {
            CommonUtils.showToast(mContext, "Please enter complaint details");
        } else {
            // Without a network the request is not built and only a toast is shown.
            if (CommonUtils.isNetworkAvailable(mContext)) {
                try {
                    JSONObject mJsonObject = new JSONObject();
                    // FunctionName selects the server operation, and the remaining keys are its
                    // parameters.
                    mJsonObject.put("FunctionName", "AddTeacherComplaintsByParent");
                    // School and student ids come from the chosen child, while session, subject
                    // and teacher ids come from the chosen subject record.
                    mJsonObject.put("fld_school_id", childObject.getFldSchoolId());
                    mJsonObject.put("fld_session_id", subjectObject.getFldSessionId());
                    mJsonObject.put("fld_student_id", childObject.getFldStudentId());
                    mJsonObject.put("fld_subject_id", subjectObject.getId());
                    mJsonObject.put("fld_teacher_id", subjectObject.getSubjectTeacher());
                    mJsonObject.put("complaintindetail", edtComplaintDetails.getText().toString().trim());
                    callWebServiceForAddComplaint(mJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showToast(mContext, getString(R.string.no_internet_connection_try_later));
            }
        }
    }

    /**
     * It is used to make a webservice request.
     */
    private void callWebServiceForAddComplaint(JSONObject mJsonObject) {
        try {
            // Indeterminate progress dialog shown before enqueueing; both callbacks dismiss it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON is turned into a map by ConvertJsonToMap and passed as request parameters.
            // enqueue runs the call in the background, and Retrofit delivers the callbacks on the
            // main thread.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsAddTeacherComplaintRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<ParentAddTeacherComplaintResponse>() {
                @Override
                public void onResponse(Call<ParentAddTeacherComplaintResponse> call, Response<ParentAddTeacherComplaintResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Only an HTTP 200 with a body is handled; any other status just closes the
                    // progress dialog.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ParentAddTeacherComplaintResponse mResponseBody = response.body();
                            if (mResponseBody != null) {
                                // Success is recognised by the server's message text, ignoring
                                // case, so "successfully added" also counts. Any other message is
                                // shown as a toast and the form stays open.
                                if (mResponseBody.getData().equalsIgnoreCase("Successfully Added")) {
                                    CommonUtils.showToast(mContext, mResponseBody.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, mResponseBody.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ParentAddTeacherComplaintResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Failure only logs the error; the user gets no toast.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to show your subject data.
     */
    private void showSubjectDialog() {
        // Does nothing while the list is null or empty, for example before a child is picked or
        // while the subject request is still running.
        if (subjectDataList != null && subjectDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0.7 darkens the activity behind the dialog; it takes effect together
            // with FLAG_DIM_BEHIND.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView list = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_subject));
            list.setHasFixedSize(true);
            list.setItemAnimator(new DefaultItemAnimator());
            // The adapter reports the tapped row through callBack, which stores the subject,
            // closes the dialog and shows the subject name.
            list.setAdapter(new StudentSubjectAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    subjectObject = (StudentQuerySubjectListResponse.Datum) data;
                    dialogCourse.dismiss();
                    txtSelectSubject.setText(subjectObject.getSubjectName());
                }
            }));

        }
    }

    /**
     * Shows the loaded children in the same list layout used for subjects. It opens only once
     * childDataList holds at least one child.
     */
    private void showStudentDialog() {
        if (childDataList != null && childDataList.size() != 0) {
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

            RecyclerView list = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_child));
            list.setHasFixedSize(true);
            list.setItemAnimator(new DefaultItemAnimator());
            list.setAdapter(new ParentsChildListAdapter(mContext, childDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    // Choosing a child, even the same one again, discards the earlier subject
                    // choice and refetches subjects for that student.
                    childObject = (ParentsChildListResponse.Datum) data;
                    dialogCourse.dismiss();
                    txtSelectStudent.setText(childObject.getFldStudentName());
                    // Subject state is cleared before the fetch, so submit cannot pair the new
                    // child with the previous child's subject until a new subject is picked.
                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");
                    edtTeacherName.setText("");
                    callWebServiceForGetAllSubject();
                }
            }));

        }
    }

    /**
     * It is used to make a webservice request.
     */
    private void callWebServiceForGetAllSubject() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("FunctionName", "GetQuerySubjectList");
            // student_id is read from childObject, so this may only run after a child has been
            // chosen.
            mJsonObject.put("student_id", childObject.getFldStudentId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).studentQuerySubjectListRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<StudentQuerySubjectListResponse>() {
                @Override
                public void onResponse(Call<StudentQuerySubjectListResponse> call, Response<StudentQuerySubjectListResponse> response) {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            StudentQuerySubjectListResponse mResponseBody = response.body();
                            if (mResponseBody != null) {
                                // Any non-null list replaces subjectDataList, including an empty
                                // one, and an empty list keeps the subject dialog closed.
                                if (mResponseBody.getData() != null) {
                                    subjectDataList = response.body().getData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentQuerySubjectListResponse> call, Throwable t) {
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
     * It is used to make a webservice request.
     */
    private void callWebServiceForGetChild() {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            try {
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("FunctionName", "ViewStudentListByParent");
                // Parent_Code is the user id saved in SchoolManagementPreferences.
                mJsonObject.put("Parent_Code", SchoolManagementPreferences.getUserId(mContext));
                final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
                SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).parentsChildListRequest(new ConvertJsonToMap().jsonToMap(mJsonObject)).enqueue(new Callback<ParentsChildListResponse>() {
                    @Override
                    public void onResponse(Call<ParentsChildListResponse> call, Response<ParentsChildListResponse> response) {

                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        if (response.code() == 200) {
                            if (response.body() != null) {
                                ParentsChildListResponse mResponseBody = response.body();
                                if (mResponseBody != null) {
                                    // Only a non-empty list is stored, so an empty reply leaves
                                    // childDataList null.
                                    if (mResponseBody.getData() != null && mResponseBody.getData().size() > 0) {
                                        childDataList = mResponseBody.getData();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ParentsChildListResponse> call, Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        t.printStackTrace();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no network the child list is never loaded and there is no later retry on this
            // screen.
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
        }
    }


}
