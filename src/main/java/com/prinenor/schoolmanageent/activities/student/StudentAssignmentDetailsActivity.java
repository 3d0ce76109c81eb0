/*
 * Shows one assignment's details to the logged-in student and lets them mark it Complete or
 * Incomplete. onCreate reads the tapped list entry and a flag from the intent, binds the views,
 * then requests the details by the entry's id. The asynchronous response fills the read-only
 * fields; when the status is "Open" the Update button is shown and, if the flag is "yes", the
 * status label opens a chooser dialog. The chosen value is held in
 * studentAssignmentStatusSelectedString, which checkValidation requires before it posts the
 * update. A successful update hides the button and detaches the label's click listener, so this
 * screen cannot send a second update.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.student.StudentAssignmentStatusAdapter;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAssignmentDetailsResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAssignmentListResponse;
import com.prinenor.schoolmanageent.responsemodels.student.StudentAssignmentUpdateResponse;
import com.prinenor.schoolmanageent.utils.CommonUtils;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;
import com.prinenor.schoolmanageent.utils.SchoolManagementPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAssignmentDetailsActivity extends AppCompatActivity {

    /**
     * Intent extra key for a Serializable StudentAssignmentListResponse.Datum. initView casts it
     * back, and its id keys both the details request and the status update.
     */
    public static final String ASSIGNMENT_DETAIL_DATA_KEY = "ASSIGNMENT_DETAIL_DATA_KEY";
    /**
     * Intent extra key for a string flag. Only the value "yes" (any case) lets the status label
     * open the chooser; the list screen always sends "yes".
     */
    public static final String ASSIGNMENT_STATUS_DATA_KEY = "ASSIGNMENT_STATUS_DATA_KEY";

    private AppCompatImageView imgBack;
    private RelativeLayout parentLayout;
    /**
     * All six fields display server data only. The touch handlers in initView, and TYPE_NULL on
     * the description, keep the soft keyboard from opening on them.
     */
    private AppCompatEditText edtSelectedSubject, edtAssignmentTitle, edtAssignmentDescription, edtStartDate, edtEndDate, edtStatus;
    private CardView cardViewStudentStatus;
    private AppCompatTextView txtStudentStatus;
    private AppCompatButton btnUpdate;
    private Context mContext;
    /**
     * Set once in initView, before either network call reads its id.
     */
    private StudentAssignmentListResponse.Datum singleObj;
    private String assignmentStatusDataKey;
    /**
     * Assigned only when the details response holds at least one record; only index 0 is ever
     * read.
     */
    private List<StudentAssignmentDetailsResponse.Datum> assignmentDetailData;

    /**
     * Options listed in the chooser, in this order. checkValidation sends 1 for "Complete" and 2
     * for anything else.
     */
    private List<String> assignmentStatusList;
    /**
     * Stays null until an item is picked in the chooser. checkValidation refuses to send anything
     * while it is empty.
     */
    private String studentAssignmentStatusSelectedString;


    /**
     * initView must run first: addEventListeners needs the bound views, and the details request
     * needs singleObj and mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_view_assignment);
        initView();
        addEventListeners();
        callWebServiceForAssignmentDetails();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that view inflation in this activity passes through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentAssignmentDetailsActivity.this;
        singleObj = (StudentAssignmentListResponse.Datum) getIntent().getSerializableExtra(ASSIGNMENT_DETAIL_DATA_KEY);
        assignmentStatusDataKey = getIntent().getStringExtra(ASSIGNMENT_STATUS_DATA_KEY);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        edtSelectedSubject = (AppCompatEditText) findViewById(R.id.edtSelectedSubject);
        edtAssignmentTitle = (AppCompatEditText) findViewById(R.id.edtAssignmentTitle);
        edtAssignmentDescription = (AppCompatEditText) findViewById(R.id.edtAssignmentDescription);
        edtStartDate = (AppCompatEditText) findViewById(R.id.edtStartDate);
        edtEndDate = (AppCompatEditText) findViewById(R.id.edtEndDate);
        edtStatus = (AppCompatEditText) findViewById(R.id.edtStatus);
        cardViewStudentStatus = (CardView) findViewById(R.id.cardViewStudentStatus);
        txtStudentStatus = (AppCompatTextView) findViewById(R.id.txtStudentStatus);
        btnUpdate = (AppCompatButton) findViewById(R.id.btnUpdate);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        // Handle touches with input type cleared so the soft keyboard stays hidden
        edtStatus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The field's input type is saved, set to TYPE_NULL while the event is forwarded,
                // then restored. The field still gets cursor and selection handling, but the
                // keyboard is not requested. Returning true stops the default handler from
                // processing the touch again with the editable type. The next three listeners
                // repeat this pattern.
                final int inType = edtStatus.getInputType();
                edtStatus.setInputType(InputType.TYPE_NULL);
                edtStatus.onTouchEvent(event);
                edtStatus.setInputType(inType);
                return true;
            }
        });
        edtEndDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int inType = edtEndDate.getInputType();
                edtEndDate.setInputType(InputType.TYPE_NULL);
                edtEndDate.onTouchEvent(event);
                edtEndDate.setInputType(inType);
                return true;
            }
        });
        edtStartDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int inType = edtStartDate.getInputType();
                edtStartDate.setInputType(InputType.TYPE_NULL);
                edtStartDate.onTouchEvent(event);
                edtStartDate.setInputType(inType);
                return true;
            }
        });
        // The description gets no touch handler. Its input type stays TYPE_NULL for good, so no
        // editable input type is ever active on it.
        edtAssignmentDescription.setInputType(InputType.TYPE_NULL);
        edtAssignmentTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int inType = edtAssignmentTitle.getInputType();
                edtAssignmentTitle.setInputType(InputType.TYPE_NULL);
                edtAssignmentTitle.onTouchEvent(event);
                edtAssignmentTitle.setInputType(inType);
                return true;
            }
        });
        edtSelectedSubject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int inType = edtSelectedSubject.getInputType();
                edtSelectedSubject.setInputType(InputType.TYPE_NULL);
                edtSelectedSubject.onTouchEvent(event);
                edtSelectedSubject.setInputType(inType);
                return true;
            }
        });

        // The dialog adapter receives this list, and the selection callback returns one of these
        // two strings.
        assignmentStatusList = new ArrayList<>();
        assignmentStatusList.add("Complete");
        assignmentStatusList.add("Incomplete");
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The Update button never sends directly; every tap goes through the guards in
        // checkValidation.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidation();
            }
        });
    }

    /**
     * The guards run in order: a missing selection shows a snackbar first, then a missing network
     * shows the no-internet snackbar. Only when both pass is the request built and sent. A
     * JSONException from put is printed, and nothing is sent.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(studentAssignmentStatusSelectedString)) {
            CommonUtils.showSneakBar(parentLayout, "Please select status.");
            return;
        }
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showSneakBar(parentLayout, getString(R.string.no_internet_connection));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("assignment_id", singleObj.getId());
            jsonObject.put("student_id", SchoolManagementPreferences.getUserId(mContext));
            // Example: picking "Complete" sends student_status 1, and picking "Incomplete" sends
            // 2.
            jsonObject.put("student_status", studentAssignmentStatusSelectedString.equals("Complete")?1:2);
            jsonObject.put("device_plateform", "1");
            // FunctionName tells the server which operation the parameter map is for; every
            // request in these screens carries one.
            jsonObject.put("FunctionName", "UpdateAssignmentStatusByStudent");

            callWebServiceForAssignmentStatusUpdate(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 11 (HONEYCOMB) up, the text class input type is kept while the text is made
     * selectable. On older versions the raw input type is set to TYPE_NULL and focus is left
     * enabled.
     */
    public void disableSoftInputFromAppearing(AppCompatEditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }

    /**
     * Runs only from the details callback, after the list was checked to be non-empty. A field
     * whose value is empty keeps the text it had from the layout. Any exception here is printed,
     * which leaves the remaining fields unset.
     */
    private void showDataIntoUI() {
        try {
            // Only the first record is shown; the caller passes a non-empty list.
            if (!TextUtils.isEmpty(assignmentDetailData.get(0).getSubjectName())) {
                edtSelectedSubject.setText(assignmentDetailData.get(0).getSubjectName());
            }
            if (!TextUtils.isEmpty(assignmentDetailData.get(0).getFldAssignmentTitle())) {
                edtAssignmentTitle.setText(assignmentDetailData.get(0).getFldAssignmentTitle());
            }
            if (!TextUtils.isEmpty(assignmentDetailData.get(0).getFldAssignmentDescription())) {
                edtAssignmentDescription.setText(assignmentDetailData.get(0).getFldAssignmentDescription());
            }
            if (!TextUtils.isEmpty(assignmentDetailData.get(0).getFldStartDate())) {
                edtStartDate.setText(assignmentDetailData.get(0).getFldStartDate());
            }
            if (!TextUtils.isEmpty(assignmentDetailData.get(0).getFldEndDate())) {
                edtEndDate.setText(assignmentDetailData.get(0).getFldEndDate());
            }
            if (!TextUtils.isEmpty(assignmentDetailData.get(0).getStatus())) {
                edtStatus.setText(assignmentDetailData.get(0).getStatus());
            }

            // Example: status "Open" with flag "yes" makes the button visible and the label
            // tappable. A status X shows the label text "Assignment Status : X" and hides the
            // button.
            if (assignmentDetailData.get(0).getStatus().equals("Open")) {
                btnUpdate.setVisibility(View.VISIBLE);
                if (assignmentStatusDataKey.equalsIgnoreCase("yes")) {
                    txtStudentStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showStudentAssignmentStatusDialog();
                        }
                    });
                }
            } else {
                btnUpdate.setVisibility(View.GONE);
                // A null listener makes the label inert, so a non-open assignment cannot reach the
                // chooser.
                txtStudentStatus.setOnClickListener(null);
                txtStudentStatus.setText("Assignment Status : " + assignmentDetailData.get(0).getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStudentAssignmentStatusDialog() {
        // The dialog is local to this call, so each tap on the label builds a fresh dialog and
        // adapter. Back or an outside tap closes it without changing the current selection.
        final Dialog dialogCourse = new Dialog(mContext);
        dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCourse.setContentView(R.layout.dialog_common_listing);
        dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window behind is dimmed to 70%; FLAG_DIM_BEHIND on the next line is what makes this
        // dim amount apply.
        dialogCourse.getWindow().getAttributes().dimAmount = 0.70f;
        dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCourse.getWindow().setGravity(Gravity.CENTER);
        dialogCourse.setCancelable(true);
        dialogCourse.setCanceledOnTouchOutside(true);
        dialogCourse.show();

        RecyclerView recyclerViewCommonListing = (RecyclerView) dialogCourse.findViewById(R.id.recyclerView);
        AppCompatTextView txtDialogTitle = (AppCompatTextView) dialogCourse.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(getString(R.string.select_status));
        recyclerViewCommonListing.setHasFixedSize(true);
        recyclerViewCommonListing.setItemAnimator(new DefaultItemAnimator());
        StudentAssignmentStatusAdapter assignmentStatusAdapter = new StudentAssignmentStatusAdapter(mContext, assignmentStatusList, new GenericEventListeners() {
            @Override
            public void callBack(Object obj) {
                // The adapter passes back the tapped string. It is stored for checkValidation and
                // echoed on the label, replacing the label's previous text.
                studentAssignmentStatusSelectedString = (String) obj;
                dialogCourse.dismiss();
                txtStudentStatus.setText(studentAssignmentStatusSelectedString);
            }
        });
        recyclerViewCommonListing.setAdapter(assignmentStatusAdapter);
    }

    /**
     * The JSON object is flattened into a map for the endpoint. A blocking progress dialog is
     * shown, and the call is enqueued so the response arrives on a callback rather than blocking
     * this thread.
     */
    private void callWebServiceForAssignmentStatusUpdate(JSONObject object) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentAssignmentUpdateResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).studentAssignmentUpdateRequest(new ConvertJsonToMap().jsonToMap(object));
            call.enqueue(new Callback<StudentAssignmentUpdateResponse>() {
                @Override
                public void onResponse(Call<StudentAssignmentUpdateResponse> call, Response<StudentAssignmentUpdateResponse> response) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                    // Only a 200 response with a non-null data message counts as success. Any
                    // other code just closes the progress dialog and leaves the screen unchanged.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            StudentAssignmentUpdateResponse mDataObj = response.body();
                            if (mDataObj != null) {
                                if (mDataObj.getData() != null) {
                                    CommonUtils.showSneakBar(parentLayout, mDataObj.getData());
                                    // The button is hidden and the label detached after success.
                                    // The selected string stays set, but nothing on this screen
                                    // can send it again.
                                    btnUpdate.setVisibility(View.GONE);
                                    txtStudentStatus.setOnClickListener(null);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentAssignmentUpdateResponse> call, Throwable t) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing())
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
     * The request is keyed by the list entry's id. If building the JSON throws, no progress dialog
     * is shown and no call is made.
     */
    private void callWebServiceForAssignmentDetails() {
        try {
            JSONObject object = new JSONObject();
            object.put("FunctionName", "GetStudentAssignmentDetails");
            object.put("Assignment_id", singleObj.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            Call<StudentAssignmentDetailsResponse> call = SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).studentAssignmentDetailsRequest(new ConvertJsonToMap().jsonToMap(object));
            call.enqueue(new Callback<StudentAssignmentDetailsResponse>() {
                @Override
                public void onResponse(Call<StudentAssignmentDetailsResponse> call, Response<StudentAssignmentDetailsResponse> response) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            StudentAssignmentDetailsResponse mDataObj = response.body();
                            if (mDataObj != null) {
                                // A null or empty data list shows a no-record snackbar and leaves
                                // the fields blank. The button keeps its layout visibility, and
                                // the label gets no listener.
                                if (mDataObj.getData() != null && !mDataObj.getData().isEmpty()) {
                                    assignmentDetailData = mDataObj.getData();
                                    showDataIntoUI();
                                } else {
                                    CommonUtils.showSneakBar(parentLayout, getString(R.string.no_record_found));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentAssignmentDetailsResponse> call, Throwable t) {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
