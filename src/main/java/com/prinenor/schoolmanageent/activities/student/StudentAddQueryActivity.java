/*
 * Lets a student pick a subject from a server-supplied list and send a written query about it.
 * onCreate binds the views, routes clicks to onClick, makes touches outside text fields hide the
 * keyboard, then starts the subject-list request. That response fills subjectDataList, which the
 * subject dialog reads. A pick in the dialog sets subjectObject, which submit needs before it
 * builds the add-query request. A successful add clears the message and the chosen subject, so the
 * next query starts from an empty form.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentSubjectAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAddQueryResponse;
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

/**
 * Acts as the single click listener for the back icon, the subject field and both buttons, and
 * onClick tells them apart by view id.
 */
public class StudentAddQueryActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectSubject;
    private AppCompatEditText edtQueryMessage;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;
    private RelativeLayout parentLayout;

    /**
     * Filled only by a successful subject-list response and null until then; while it is null or
     * empty, tapping the subject field opens nothing.
     */
    private List<StudentQuerySubjectListResponse.Datum> subjectDataList;
    /**
     * The subject chosen in the dialog; null means none is chosen, which blocks submit, and it is
     * set back to null after a query is added.
     */
    private StudentQuerySubjectListResponse.Datum subjectObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_add_query);
        // Must run first: it sets mContext and the view fields that the listeners, the touch setup
        // and the request below all use.
        initView();
        addEventListeners();
        setupUI(findViewById(R.id.parentLayout));
        // Runs once per creation of the screen, so if it fails the subject list stays empty until
        // the screen is opened again.
        callWebServiceForGetAllSubject();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its inflation interceptors apply to this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /*
     * Method initialize all view ids of layout
     * */
    private void initView() {
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        edtQueryMessage = findViewById(R.id.edtQueryMessage);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);
        parentLayout = findViewById(R.id.parentLayout);
    }

    /*
     * Method Add event listeners on view element
     * */
    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back icon and Cancel both close the screen without sending anything.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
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

    /*
     * Method Condition apply on data and make a json object to store all input data
     * */
    private void submit() {
        // The checks run in order (subject, then message text, then network), and only the first
        // one that fails shows its message.
        if (subjectObject == null) {
            CommonUtils.showSneakBar(parentLayout, getString(R.string.please_select_subject));
        } else {
            // Trimmed, so a message made only of spaces counts as empty and is rejected.
            String message = edtQueryMessage.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                CommonUtils.showSneakBar(parentLayout, getString(R.string.please_enter_query_detail));
            } else {
                if (CommonUtils.isNetworkAvailable(mContext)) {
                    try {
                        // Request body: the function name, the student id and school code from
                        // preferences, the query text, and the chosen subject's id.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("FunctionName", "AddQueryStudent");
                        jsonObject.put("student_id", SchoolManagementPreferences.getUserId(mContext));
                        jsonObject.put("school_code", SchoolManagementPreferences.getSchoolCode(mContext));
                        jsonObject.put("queryindetail", message);
                        jsonObject.put("subject_id", subjectObject.getId());
                        callWebServiceForAddQuery(jsonObject);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.showSneakBar(parentLayout, getString(R.string.no_internet_connection));
                }
            }
        }
    }

    /*
     * Method Add query with web service
     * */
    private void callWebServiceForAddQuery(JSONObject jsonObject) {
        try {
            // Indeterminate loading dialog that stays up until one of the two callbacks below
            // dismisses it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // ConvertJsonToMap turns the JSON object into the argument for the endpoint method,
            // and enqueue runs the call asynchronously with the result delivered to the callback.
            Call<StudentAddQueryResponse> mCallForAddQuery = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).studentAddQueryRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCallForAddQuery.enqueue(new Callback<StudentAddQueryResponse>() {
                @Override
                public void onResponse(Call<StudentAddQueryResponse> call, Response<StudentAddQueryResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // The form is cleared only when the HTTP code is 200 and the body's own status
                    // code is also 200. Any other outcome shows nothing and leaves the typed text
                    // and subject in place.
                    if (response.code() == 200 && response.body() != null) {
                        StudentAddQueryResponse body = response.body();
                        if (body != null) {
                            if (body.getStatusCode() == 200) {
                                CommonUtils.showSneakBar(parentLayout, getString(R.string.query_added_successfully));
                                // Resetting both the text and subjectObject means a second tap on
                                // Add without a new pick stops at the select-subject message.
                                edtQueryMessage.setText("");
                                subjectObject = null;
                                txtSelectSubject.setText(getString(R.string.select_subject));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentAddQueryResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                    // Every failure, whatever its cause, is reported with the no-internet message.
                    CommonUtils.showSneakBar(parentLayout, getString(R.string.no_internet_connection));

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Method get all subjects with web service
     * */
    private void callWebServiceForGetAllSubject() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Only the function name and student id are sent here; unlike the add request, no
            // school code is included.
            jsonObject.put("FunctionName", "GetQuerySubjectList");
            jsonObject.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            // Created after the JSON is built, so an exception from put leaves no loading dialog
            // on screen.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentQuerySubjectListResponse> mCallForTypeList = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).studentQuerySubjectListRequest(new ConvertJsonToMap().jsonToMap(jsonObject));
            mCallForTypeList.enqueue(new Callback<StudentQuerySubjectListResponse>() {
                @Override
                public void onResponse(Call<StudentQuerySubjectListResponse> call, Response<StudentQuerySubjectListResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (response.code() == 200 && response.body() != null) {
                        StudentQuerySubjectListResponse body = response.body();
                        if (body != null) {
                            // A null data list leaves subjectDataList unchanged. An empty list is
                            // stored, but the dialog guard still treats it as having nothing to
                            // show.
                            if (body.getData() != null) {
                                subjectDataList = body.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentQuerySubjectListResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // The failure is only logged; no message is shown and subjectDataList stays as
                    // it was.
                    t.printStackTrace();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Create Custom Dialog for display Subject Name
     * */
    private void showSubjectDialog() {
        // With no subjects loaded, the tap silently does nothing.
        if (subjectDataList != null && subjectDataList.size() != 0) {
            Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the screen behind the dialog to 70 percent; this takes effect together with
            // FLAG_DIM_BEHIND on the next line.
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            // Back or an outside touch closes the dialog without a pick, leaving subjectObject as
            // it was.
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText(getString(R.string.select_subject));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            StudentSubjectAdapter studentSubjectAdapter = new StudentSubjectAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object clickView) {
                    // The adapter hands back the tapped item as an Object. It is cast back to the
                    // subject type, the dialog is closed, and the field shows the subject's name.
                    subjectObject = (StudentQuerySubjectListResponse.Datum) clickView;
                    dialogCourse.dismiss();
                    txtSelectSubject.setText(subjectObject.getSubjectName());
                }
            });
            recyclerView.setAdapter(studentSubjectAdapter);

        }
    }

    /*
     * Method hide keyboard when some else click and focus out
     * */
    public void setupUI(View view) {
        // Walks the view tree from the root. Every view except an EditText gets a touch listener
        // that hides the keyboard, so touching a text field itself keeps the keyboard open.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    CommonUtils.hideSoftKeyboard(StudentAddQueryActivity.this);
                    // Returning false leaves the touch unconsumed, so the view's own click
                    // handling still runs after the keyboard is hidden.
                    return false;
                }
            });
        }
        // Recurses into every child of a group, so nested views added by the layout are covered
        // too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
