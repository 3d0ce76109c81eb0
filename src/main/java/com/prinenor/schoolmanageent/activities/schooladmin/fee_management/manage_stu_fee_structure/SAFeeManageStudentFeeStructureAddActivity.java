/*
 * Lets a school admin create a new student fee structure or edit an existing one for a chosen
 * academic session and class, with one or more fee rows, each holding a description and an amount.
 * onCreate reads the mode from the launching Intent, builds the widgets and fires an asynchronous
 * session-list request. In edit mode it also fetches the stored fee structure, and its response
 * fills the session, class and rows. Picking a session clears the class choice and fetches that
 * session's classes, so a class can only be picked after its list arrives. Submit checks the
 * inputs, turns the rows into two index-keyed JSON objects and posts either an insert or an
 * update, closing the screen when the server reports success.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.adapters.schooladmin.fee_management.manage_stu_fee_structure.SAFeeMngMngStuFeeStrAddDesFeeAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.beans.schooladmin.AddFeesBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageManageStuFeeStrAddResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageManageStuFeeStrAllResponse;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageManageStuFeeStrUpdateResponse;
import com.prinenor.schoolmanageent.activities.schooladmin.fee_management.manage_stu_fee_structure.SAFeeManageManageStuFeeStrViewSingleFeeResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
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
 * Acts as the single click handler for its own widgets, so every button and selector is routed
 * through the switch in onClick.
 */
public class SAFeeManageStudentFeeStructureAddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the caller passes the list item being edited; it is only read,
     * and only used, when the "isEdit" extra is true.
     */
    public static final String PREVIOUS_FEE_OBJECT = "PREVIOUS_FEE_OBJECT";
    private Context mContext;
    /**
     * Taken from the "isEdit" Intent extra and false when that extra is absent; it chooses the
     * toolbar text, whether fee details are fetched, and whether submit sends an update or an
     * insert.
     */
    private boolean isEdit;
    /**
     * The fee entry passed in from the list screen; in edit mode its id names the record to fetch
     * and update, and its session and class names are shown as labels.
     */
    private SAFeeManageManageStuFeeStrAllResponse.Datum previousSingleObject;
    /**
     * Widgets
     **/
    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle, txtSelectAcademicSession, txtSelectClass, txtAddMoreTitleDescription;
    private RecyclerView recyclerView;
    private AppCompatButton btnAdd, btnCancel;
    /**
     * Row models backing the fee rows in the RecyclerView; a fresh list is built in add mode and
     * rebuilt from the server data in edit mode.
     */
    private ArrayListAnySize<AddFeesBean> arrayListAnySizeAdd;
    /**
     * Stays null in edit mode until the fee details response arrives, and submit and addMoreOption
     * both check for that.
     */
    private SAFeeMngMngStuFeeStrAddDesFeeAdapter saFeeMngMngStuFeeStrAddDesFeeAdapterAdd;
    /**
     * Filled only by a non-empty session response; while null or empty, the session selector shows
     * a "No data Found" toast instead of a dialog.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    /**
     * Set to null whenever a new session is picked and filled again only by a non-empty class
     * response for that session.
     */
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    /**
     * Ids of the chosen session and class kept as strings, because they go into the request JSON
     * as is; submit refuses to proceed while either is empty or null.
     */
    private String sessionId, classId;
    /**
     * Display names only, written into the two selector labels.
     */
    private String sessionName, className;

    /**
     * Update variable
     **/
    private List<SAFeeManageManageStuFeeStrViewSingleFeeResponse.Data.Sturecture> descriptionAmountUpdateData;
    /**
     * The full fee structure from the single-fee response; showDataIntoUI reads the session id,
     * class id and rows from it.
     */
    private SAFeeManageManageStuFeeStrViewSingleFeeResponse.Data feesData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in order: the layout must be set before initView can find its widgets, and
        // listeners are attached before the session list is requested.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sa_fee_manage_mana_stu_fee_str_add_fee);
        initView();
        addEventListeners();
        // In edit mode the fee details request has already been sent from initView, so two
        // requests are in flight and each response sets its own fields.
        callWebServiceForGetAllSession();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this screen goes through the
        // app's ViewPump setup.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // A failed extra read or cast is only logged, which leaves isEdit false and
        // previousSingleObject null.
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            previousSingleObject = (SAFeeManageManageStuFeeStrAllResponse.Datum) getIntent().getSerializableExtra(PREVIOUS_FEE_OBJECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtAddMoreTitleDescription = findViewById(R.id.txtAddMoreTitleDescription);
        recyclerView = findViewById(R.id.recyclerView);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Edit mode leaves the rows empty until the fee details come back; add mode shows one
        // blank row straight away so the user has something to fill in.
        if (isEdit) {
            txtToolbarTitle.setText("Update Fee's");
            btnAdd.setText("UPDATE");
            callWebServiceForGetFeeDetails();
        } else {
            txtToolbarTitle.setText("Add Fee's");
            btnAdd.setText("ADD");
            arrayListAnySizeAdd = new ArrayListAnySize<>();
            // A bean with three empty strings stands for one blank row (description, amount and
            // id, going by the argument order used in showDataIntoUI).
            arrayListAnySizeAdd.add(new AddFeesBean("", "", ""));
            // The row callback only casts the bean it receives; row values are read later through
            // getFinalData when the user submits.
            saFeeMngMngStuFeeStrAddDesFeeAdapterAdd = new SAFeeMngMngStuFeeStrAddDesFeeAdapter(mContext, arrayListAnySizeAdd, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    AddFeesBean addChallanRequestBeans = (AddFeesBean) data;
                }
            });
            recyclerView.setAdapter(saFeeMngMngStuFeeStrAddDesFeeAdapterAdd);
        }
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtAddMoreTitleDescription.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and Cancel both close the screen without saving; the other ids open a selector, add
        // a row or submit.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSelectAcademicSession:
                showSessionDialog();
                break;
            case R.id.txtSelectClass:
                showClassDialog();
                break;
            case R.id.txtAddMoreTitleDescription:
                addMoreOption();
                break;
            case R.id.btnAdd:
                submit();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /***************************************************************Submit Button Functionality***********************************************/
    private void submit() {
        // Checks run in order and stop at the first failure, each with its own toast: session,
        // then class, then that rows exist, then that every row is complete, then network.
        if (TextUtils.isEmpty(sessionId)) {
            CommonUtils.showToast(mContext, "Please select session");
        } else if (TextUtils.isEmpty(classId)) {
            CommonUtils.showToast(mContext, "Please select class");
        } else {
            // A null adapter, which happens in edit mode before the fee details load, is treated
            // the same as having no rows.
            ArrayListAnySize<AddFeesBean> arrayListAnySize = saFeeMngMngStuFeeStrAddDesFeeAdapterAdd == null ? null : saFeeMngMngStuFeeStrAddDesFeeAdapterAdd.getFinalData();
            if (arrayListAnySize == null) {
                CommonUtils.showToast(mContext, "Please Add title/description ");
            } else if (arrayListAnySize.size() == 0) {
                CommonUtils.showToast(mContext, "Please Add title/description ");
            } else {
                // Two parallel objects keyed by row index, for example rows (Tuition, 500) and
                // (Transport, 200) give fld_amount {"0":"500","1":"200"} and fld_amount_desc
                // {"0":"Tuition","1":"Transport"}.
                JSONObject feesJsonObject = new JSONObject();
                JSONObject titleJsonObject = new JSONObject();
                boolean isError = false;
                try {
                    for (int i = 0; i < arrayListAnySize.size(); i++) {
                        // The first row missing either its amount or its description stops the
                        // loop and flags an error, so a partly built request is never sent.
                        if (TextUtils.isEmpty(arrayListAnySize.get(i).getFeeAmount()) || TextUtils.isEmpty(arrayListAnySize.get(i).getDescription())) {
                            isError = true;
                            break;
                        } else {
                            feesJsonObject.put(String.valueOf(i), arrayListAnySize.get(i).getFeeAmount());
                            titleJsonObject.put(String.valueOf(i), arrayListAnySize.get(i).getDescription());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isError) {
                    CommonUtils.showToast(mContext, "Please enter all description And Fee's Amount");
                } else {
                    // Connectivity is checked only after every field passes, so a user offline is
                    // still told about missing input first.
                    if (!CommonUtils.isNetworkAvailable(mContext)) {
                        CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
                    } else {
                        // The two requests use different key spellings: update sends fee_id,
                        // fld_session_id, fld_class_id and fld_school_id, while insert sends
                        // Session_id, Class_id and School_id; the fee JSON keys are the same in
                        // both.
                        if (isEdit) {
                            try {
                                JSONObject jsonValue = new JSONObject();
                                jsonValue.put("FunctionName", "UpdateFeeStructureSchooladmin");
                                jsonValue.put("User_Plateform", "App");
                                // The record id comes from the list item passed in the Intent, not
                                // from the fetched fee details.
                                jsonValue.put("fee_id", previousSingleObject.getId());
                                jsonValue.put("fld_session_id", sessionId);
                                jsonValue.put("fld_class_id", classId);
                                jsonValue.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
                                jsonValue.put("fld_amount_desc", titleJsonObject);
                                jsonValue.put("fld_amount", feesJsonObject);
                                callWebServiceForUpdateFees(jsonValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject jsonValue = new JSONObject();
                                jsonValue.put("FunctionName", "InsertFeeStructureSchooladmin");
                                jsonValue.put("User_Plateform", "App");
                                jsonValue.put("Session_id", sessionId);
                                jsonValue.put("Class_id", classId);
                                // The school id is read from stored preferences on every request
                                // rather than held in a field.
                                jsonValue.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));
                                jsonValue.put("fld_amount_desc", titleJsonObject);
                                jsonValue.put("fld_amount", feesJsonObject);
                                callWebServiceForAddFees(jsonValue);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**********************************************Update FEE*********************************************/
    private void callWebServiceForUpdateFees(JSONObject jsonObject) {
        try {
            // The dialog is modal and has no title; each callback path dismisses it before doing
            // anything else.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // The JSON object is turned into a map before it is handed to the Retrofit endpoint,
            // and enqueue runs the call asynchronously with callbacks on the main thread.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminFeeMngMngStuFeeStructureUpdateRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAFeeManageManageStuFeeStrUpdateResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageStuFeeStrUpdateResponse> call, Response<SAFeeManageManageStuFeeStrUpdateResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only HTTP 200 with a body is handled; other status codes just dismiss the
                    // progress dialog and leave the screen open without a message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAFeeManageManageStuFeeStrUpdateResponse responseDecode = response.body();
                            if (responseDecode != null) {
                                // Success is recognised only when the success message equals
                                // "updated", ignoring case; the screen then closes, and any other
                                // value shows the error message and keeps the form for another
                                // try.
                                if (responseDecode.getSuccessMessage().equalsIgnoreCase("updated")) {
                                    CommonUtils.showToast(mContext, responseDecode.getSuccessMessage());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, responseDecode.getErrorMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageStuFeeStrUpdateResponse> call, Throwable t) {
                    // A network or parse failure is only logged, so the user sees the dialog close
                    // and nothing else.
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**********************************************Add FEE*********************************************/
    private void callWebServiceForAddFees(JSONObject jsonObject) {
        try {
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            // Same flow as the update call, but it uses the insert endpoint and a different
            // response type.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminFeeMngMngStuFeeStructureAddRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<SAFeeManageManageStuFeeStrAddResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageStuFeeStrAddResponse> call, Response<SAFeeManageManageStuFeeStrAddResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAFeeManageManageStuFeeStrAddResponse responseDecode = response.body();
                            if (responseDecode != null) {
                                // Here the success marker is "inserted", ignoring case, and only
                                // that value closes the screen.
                                if (responseDecode.getSuccessMessage().equalsIgnoreCase("inserted")) {
                                    CommonUtils.showToast(mContext, responseDecode.getSuccessMessage());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, responseDecode.getErrorMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageStuFeeStrAddResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*********************************************Add More Option*************************************/
    private void addMoreOption() {
        // Ignored until an adapter exists, which in edit mode means until the fee details have
        // loaded.
        if (saFeeMngMngStuFeeStrAddDesFeeAdapterAdd == null) {
            return;
        }
        AddFeesBean addFeesBean = new AddFeesBean("", "", "");
        // Adds a blank row to the adapter; how the adapter grows its list is up to the adapter.
        saFeeMngMngStuFeeStrAddDesFeeAdapterAdd.filterOrAddMoreData(addFeesBean);
    }

    /***********************************************Class Dialog**************************************/
    private void showClassDialog() {
        // Opens only when the class list for the current session has loaded with at least one
        // entry; otherwise, including just after a session change, it shows a toast.
        if (classDataList != null && classDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParam = dialogCourse.getWindow().getAttributes();
            // Dims the activity behind the dialog to 70 percent; the dim amount only applies
            // because FLAG_DIM_BEHIND is added next.
            windowParam.dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            // The dialog is shown before its views are looked up; setContentView has already
            // inflated them, so findViewById still finds them.
            dialogCourse.show();
            RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));
            dialogRecyclerView.setHasFixedSize(true);
            dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Choosing a class closes the dialog, stores the id as a string and shows the class
            // name in the selector.
            dialogRecyclerView.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object objData) {
                    TeacherComplaintsClassResponse.Datum datum = (TeacherComplaintsClassResponse.Datum) objData;
                    dialogCourse.dismiss();
                    classId = String.valueOf(datum.getId());
                    className = String.valueOf(datum.getClassName());
                    txtSelectClass.setText(className);
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }

    /* ****************************************SESSION DIALOG**********************************/
    private void showSessionDialog() {
        // Opens only after the session request has returned a non-empty list; a failed or empty
        // response leaves this branch showing the toast.
        if (sessionDataList != null && sessionDataList.size() != 0) {
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParam = dialogCourse.getWindow().getAttributes();
            windowParam.dimAmount = 0.70f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();
            RecyclerView dialogRecyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));
            dialogRecyclerView.setHasFixedSize(true);
            dialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
            dialogRecyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object objData) {
                    TeacherComplaintsSessionResponse.Datum datum = (TeacherComplaintsSessionResponse.Datum) objData;
                    dialogCourse.dismiss();
                    // The session id is stored as a string so it can go into the class and submit
                    // requests unchanged.
                    sessionId = String.valueOf(datum.getId());
                    sessionName = String.valueOf(datum.getSessionYearName());
                    txtSelectAcademicSession.setText(sessionName);
                    /************************************************session is change reset the class item**************************************/
                    classId = null;
                    className = null;
                    // Clearing the list makes the class selector show the toast until the new
                    // session's classes arrive, so a class from the old session can't be picked.
                    classDataList = null;
                    txtSelectClass.setText("Select Class");

                    // Runs after sessionId is set, because the class request reads that field.
                    callWebServiceForGetClassList();
                }
            }));
        } else {
            CommonUtils.showToast(mContext, "No data Found");
        }
    }
    /*****************************************************Get All Class Based On Selected Session******************************************/

    private void callWebServiceForGetClassList() {
        try {
            JSONObject jsonValue = new JSONObject();
            jsonValue.put("FunctionName", "GetClassListBySessionID");
            jsonValue.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // Uses the sessionId field, so callers must set it first; both callers, session
            // selection and showDataIntoUI, do that.
            jsonValue.put("fld_session_id", sessionId);
            // The progress dialog is shown after the JSON is built, so a JSON error caught below
            // leaves no dialog open.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonValue)).enqueue(new Callback<TeacherComplaintsClassResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsClassResponse responseDecode = response.body();
                            // An empty or missing list leaves classDataList as it was, which after
                            // a session change is null.
                            if (responseDecode != null && responseDecode.getData() != null && responseDecode.getData().size() > 0) {
                                classDataList = responseDecode.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*****************************************************Get All Session******************************************/

    private void callWebServiceForGetAllSession() {
        try {
            JSONObject jsonValue = new JSONObject();
            // Requests every session for the school held in preferences; no other filter is sent.
            jsonValue.put("FunctionName", "GetSessionList");
            jsonValue.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonValue)).enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                @Override
                public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            TeacherComplaintsSessionResponse responseDecode = response.body();
                            // Only a non-empty result is stored; otherwise sessionDataList stays
                            // null and the session selector shows its toast.
                            if (responseDecode != null && responseDecode.getData() != null && responseDecode.getData().size() > 0) {
                                sessionDataList = responseDecode.getData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /************************************************Get fee details to show for update*********************************************************/
    private void callWebServiceForGetFeeDetails() {
        try {
            JSONObject jsonValue = new JSONObject();
            jsonValue.put("FunctionName", "FeeViewFeeStructureSchooladmin");
            // The key is spelled Fee_id here, unlike fee_id in the update request, and the value
            // comes from the Intent's list item.
            jsonValue.put("Fee_id", previousSingleObject.getId());
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).schoolAdminFeeMngMngStuFeeStructureViewSingleFeeRequest(new ConvertJsonToMap().jsonToMap(jsonValue)).enqueue(new Callback<SAFeeManageManageStuFeeStrViewSingleFeeResponse>() {
                @Override
                public void onResponse(Call<SAFeeManageManageStuFeeStrViewSingleFeeResponse> call, Response<SAFeeManageManageStuFeeStrViewSingleFeeResponse> response) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SAFeeManageManageStuFeeStrViewSingleFeeResponse responseDecode = response.body();
                            if (responseDecode != null) {
                                // The form is filled only when the response carries data;
                                // otherwise edit mode keeps empty selectors and no adapter.
                                if (responseDecode.getData() != null) {
                                    feesData = responseDecode.getData();
                                    showDataIntoUI();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SAFeeManageManageStuFeeStrViewSingleFeeResponse> call, Throwable t) {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************************Show Data For Update Purpose**********************************************************/
    private void showDataIntoUI() {
        try {
            // Ids come from the fetched fee data, while the names shown come from the list item in
            // the Intent, because only the ids go to the server.
            sessionId = feesData.getFldSessionId().toString();
            sessionName = previousSingleObject.getSessionName();
            classId = feesData.getFldClassId().toString();
            className = previousSingleObject.getClassName();
            txtSelectAcademicSession.setText(sessionName);
            txtSelectClass.setText(className);
            descriptionAmountUpdateData = feesData.getSturecture();

            arrayListAnySizeAdd = new ArrayListAnySize<>();
            // Each stored row becomes a bean of (description, amount, id), with the numeric values
            // turned into strings; for example a row with description Tuition, amount 500 and id 7
            // becomes ("Tuition", "500", "7").
            if (descriptionAmountUpdateData != null && descriptionAmountUpdateData.size() > 0) {
                for (int i = 0; i < descriptionAmountUpdateData.size(); i++) {
                    arrayListAnySizeAdd.add(new AddFeesBean(descriptionAmountUpdateData.get(i).getFeeDescription(), descriptionAmountUpdateData.get(i).getFeeAmount().toString(), descriptionAmountUpdateData.get(i).getId().toString()));
                }
            } else {
                // With no stored rows the form still gets one blank row, matching add mode.
                arrayListAnySizeAdd.add(new AddFeesBean("", "", ""));
            }
            // A new adapter replaces any earlier one, so the rows always match the latest fetched
            // fee data.
            saFeeMngMngStuFeeStrAddDesFeeAdapterAdd = new SAFeeMngMngStuFeeStrAddDesFeeAdapter(mContext, arrayListAnySizeAdd, new GenericEventListeners() {
                @Override
                public void callBack(Object data) {
                    AddFeesBean addChallanRequestBeans = (AddFeesBean) data;
                }
            });
            // Once the rows are shown, the class list for the stored session is fetched so the
            // user can change the class without first picking the session again.
            recyclerView.setAdapter(saFeeMngMngStuFeeStrAddDesFeeAdapterAdd);
            /************************************************Now class List**************************************/
            callWebServiceForGetClassList();
        } catch (Exception e) {
            // Any failure while filling the form, such as a missing id in the data, is only
            // logged, which can leave the selectors filled but no rows shown.
            e.printStackTrace();
        }
    }
}
