/*
 * Drives a form where an administrator picks an academic session, class, section, subject and
 * teacher, then enters one or more topic title and description pairs and submits them to the
 * server. Each dropdown's options come from a network call started by the choice one level above:
 * session is fetched in onCreate, class after a session is picked, section after a class, subject
 * after a section, and teacher after a subject. Picking any level clears every selection and list
 * below it, so the chain must be walked top to bottom again. submit checks all five choices and
 * every title/description row, then sends a single request whose outcome either closes the screen
 * or leaves it open.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.teacher_activity.manage_topic;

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
import com.prinenor.schoolmanageent.adapters.schooladmin.complaints.SAMasterSubjectDropDownAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsClassAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSectionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.managecomplaints.TeacherComplaintsSessionAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic.TeacherActivityManageTopicTeacherListAdapter;
import com.prinenor.schoolmanageent.adapters.teacher.teacheractivity.managetopic.TeacherExamManageTopicTitleDescriptionAdapter;
import com.prinenor.schoolmanageent.beans.teacher.TeacherManageTopicTitleDescriptionBean;
import com.prinenor.schoolmanageent.customs.ArrayListAnySize;
import com.prinenor.schoolmanageent.customs.ConvertJsonToMap;
import com.prinenor.schoolmanageent.interfaces.GenericEventListeners;
import com.prinenor.schoolmanageent.interfaces.SchoolManagementAPIEndPoint;
import com.prinenor.schoolmanageent.responsemodels.schooladmin.complaints.SAMasterSubjectDropDownResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsClassResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSectionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.complaints.TeacherComplaintsSessionResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageTopicAddTopicResponse;
import com.prinenor.schoolmanageent.responsemodels.teacher.teacheractivity.managetopic.TeacherActivityManageTopicTeacherListResponse;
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
 * Holds one option list and one current selection per dropdown level, plus the rows of topic
 * entries shown in the main list; all of this state is read and written on the main thread by
 * click handlers and Retrofit callbacks.
 */
public class SAAddManageSubjectTopicActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectAcademicSession;
    private AppCompatTextView txtSelectClass;
    private AppCompatTextView txtSelectSection;
    private AppCompatTextView txtSelectSubject;
    private AppCompatTextView txtSelectTeacher;
    private AppCompatTextView txtAddMoreTitleDescription;
    private RecyclerView recyclerView;
    private AppCompatButton btnAdd;
    private AppCompatButton btnCancel;

    /**
     * Option lists for the five dropdowns. Each one is null until its fetch returns a non-empty
     * data list, and is set back to null whenever a choice above it changes, so its dialog shows
     * "No data Found" until fresh data arrives.
     */
    private List<TeacherComplaintsSessionResponse.Datum> sessionDataList;
    private List<TeacherComplaintsClassResponse.Datum> classDataList;
    private List<TeacherComplaintsSectionResponse.Datum> sectionDataList;
    private List<SAMasterSubjectDropDownResponse.Datum> subjectDataList;
    private List<TeacherActivityManageTopicTeacherListResponse.Datum> teacherDataList;

    /**
     * Current choice at each level; null means nothing is picked. submit refuses to send until all
     * five are non-null, and the fetch methods read the ids of the levels above the one they load.
     */
    private TeacherComplaintsSessionResponse.Datum sessionObject;
    private TeacherComplaintsClassResponse.Datum classObject;
    private TeacherComplaintsSectionResponse.Datum sectionObject;
    private SAMasterSubjectDropDownResponse.Datum subjectObject;
    private TeacherActivityManageTopicTeacherListResponse.Datum teacherObject;

    /**
     * Rows behind the title/description list, handed to the adapter at creation; the rows that
     * submit sends come from the adapter's getFinalData.
     */
    private ArrayListAnySize<TeacherManageTopicTitleDescriptionBean> arrayListAnySize;
    private TeacherExamManageTopicTitleDescriptionAdapter teacherExamManageTopicTitleDescriptionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply every id looked up in initView, or findViewById returns null and
        // the later listener calls fail.
        setContentView(R.layout.activity_teacher_manage_topic_add_subject_topic);
        // initView has to come before addEventListeners because the listeners are attached to the
        // views it assigns.
        initView();
        addEventListeners();
        // Only the session list is loaded up front; each later list is loaded on demand by the
        // selection callback one level above it.
        callWebServiceForGetSession();     //To get Session
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * @desc Initialize view
     */
    private void initView() {
        // mContext is this activity and is used for toasts, dialogs, preferences and adapters
        // throughout.
        mContext = this;
        imgBack = findViewById(R.id.imgBack);
        txtSelectAcademicSession = findViewById(R.id.txtSelectAcademicSession);
        txtSelectClass = findViewById(R.id.txtSelectClass);
        txtSelectSection = findViewById(R.id.txtSelectSection);
        txtSelectSubject = findViewById(R.id.txtSelectSubject);
        txtSelectTeacher = findViewById(R.id.txtSelectTeacher);
        txtAddMoreTitleDescription = findViewById(R.id.txtAddMoreTitleDescription);
        recyclerView = findViewById(R.id.recyclerView);
        btnAdd = findViewById(R.id.btnAdd);
        btnCancel = findViewById(R.id.btnCancel);

        // Seeded with one blank pair so the form opens with a single empty title/description row
        // ready to fill in.
        arrayListAnySize = new ArrayListAnySize<>();
        TeacherManageTopicTitleDescriptionBean teacherManageTopicTitleDescriptionBean = new TeacherManageTopicTitleDescriptionBean("", "");
        arrayListAnySize.add(teacherManageTopicTitleDescriptionBean);
        // The adapter receives the same list instance; more blank rows are appended later through
        // filterOrAddMoreData.
        teacherExamManageTopicTitleDescriptionAdapter = new TeacherExamManageTopicTitleDescriptionAdapter(mContext, arrayListAnySize, new GenericEventListeners() {
            @Override
            public void callBack(Object eventType) {
                TeacherManageTopicTitleDescriptionBean object = (TeacherManageTopicTitleDescriptionBean) eventType;
            }
        });
        recyclerView.setAdapter(teacherExamManageTopicTitleDescriptionAdapter);
    }

    /**
     * @desc Add Event Listeners
     */
    private void addEventListeners() {
        // Every clickable view shares this activity as its listener, so each new clickable view
        // also needs a case in onClick.
        imgBack.setOnClickListener(this);
        txtSelectAcademicSession.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        txtSelectTeacher.setOnClickListener(this);
        txtAddMoreTitleDescription.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; a view with no matching case does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                // Closes the screen without sending; anything entered is discarded.
                finish();
                break;

            case R.id.txtSelectAcademicSession:
                // Opens the session list already loaded in onCreate; if that fetch failed or
                // returned no rows, a toast appears instead.
                showSessionDialog();
                break;

            case R.id.txtSelectClass:
                showClassDialog();
                break;

            case R.id.txtSelectSection:
                showSectionDialog();
                break;

            case R.id.txtSelectSubject:
                showSubjectDialog();
                break;

            case R.id.txtSelectTeacher:
                showTeacherDialog();
                break;

            case R.id.txtAddMoreTitleDescription:
                // Appends one more empty title/description row.
                addMoreOption();
                break;

            case R.id.btnAdd:
                // Validation and sending both happen in submit; nothing is posted until every
                // check passes.
                submit();
                break;

            case R.id.btnCancel:
                // Same as the back arrow: leaves without submitting.
                finish();
                break;
        }
    }

    /**
     * @desc Addd more option in the title and description
     */
    private void addMoreOption() {
        // A new row starts with empty title and description, so leaving it blank makes submit
        // reject the whole form.
        TeacherManageTopicTitleDescriptionBean teacherManageTopicTitleDescriptionBean = new TeacherManageTopicTitleDescriptionBean("", "");
        teacherExamManageTopicTitleDescriptionAdapter.filterOrAddMoreData(teacherManageTopicTitleDescriptionBean);
    }

    /**
     * @desc After filling all details now submit that data
     */
    private void submit() {
        // Checks run top to bottom and stop at the first missing choice. For example, with session
        // and class picked but no section, the user sees only "Please select section".
        if (sessionObject == null) {
            CommonUtils.showToast(mContext, "Please select session");
            return;
        }

        if (classObject == null) {
            CommonUtils.showToast(mContext, "Please select class");
            return;
        }
        if (sectionObject == null) {
            CommonUtils.showToast(mContext, "Please select section");
            return;
        }
        if (subjectObject == null) {
            CommonUtils.showToast(mContext, "Please select subject");
            return;
        }
        if (teacherObject == null) {
            CommonUtils.showToast(mContext, "Please select teacher");
            return;
        }

        // The rows come from the adapter rather than from arrayListAnySize directly; a null or
        // empty result gets the same prompt.
        ArrayListAnySize<TeacherManageTopicTitleDescriptionBean> finalData = teacherExamManageTopicTitleDescriptionAdapter.getFinalData();
        if (finalData == null) {
            CommonUtils.showToast(mContext, "Please Add title/description ");
            return;
        }
        if (finalData.size() == 0) {
            CommonUtils.showToast(mContext, "Please Add title/description ");
            return;
        }

        // Titles and descriptions go into two separate objects keyed by row index as a string. For
        // example, rows ("Algebra","Basics") and ("Geometry","Shapes") become
        // {"0":"Algebra","1":"Geometry"} and {"0":"Basics","1":"Shapes"}.
        JSONObject topicTitle = new JSONObject();
        JSONObject topicDesc = new JSONObject();
        boolean isvalid = false;
        try {
            // The first row with an empty title or description sets isvalid and ends the loop.
            // Despite its name, a true isvalid means invalid input and blocks the submit below.
            for (int i = 0; i < finalData.size(); i++) {
                if (TextUtils.isEmpty(finalData.get(i).getTopicTitle()) || TextUtils.isEmpty(finalData.get(i).getTopicDescription())) {
                    isvalid = true;
                    break;
                } else
                    topicTitle.put(String.valueOf(i), finalData.get(i).getTopicTitle());
                // This put sits outside the else, but it runs only when the if branch did not
                // break, so title and description are always added for the same index together.
                topicDesc.put(String.valueOf(i), finalData.get(i).getTopicDescription());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isvalid) {
            CommonUtils.showToast(mContext, "Please enter all topics title and description");
            return;
        }

        // Connectivity is checked after every local check, so input errors are reported even when
        // offline.
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(mContext, getString(R.string.no_internet_connection));
            return;
        }
        try {
            // Builds the request: the fixed function name and platform, the school code from
            // preferences, the id of each chosen level, the teacher's staff id, and the two
            // indexed topic objects nested as values.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "AddSubjectTopicStaff");
            jsonObject.put("User_Plateform", "App");
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("subject_id", subjectObject.getId());
            jsonObject.put("teacher_id", teacherObject.getFldStaffId());
            jsonObject.put("topic_title", topicTitle);
            jsonObject.put("topic_desc", topicDesc);

            // Runs only if every put above succeeded; an exception before this line means nothing
            // is sent and no message appears.
            callWebServiceForAddTopic(jsonObject);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @desc Send the new topics to the server
     */
    private void callWebServiceForAddTopic(JSONObject jsonObject) {
        try {
            // An indeterminate progress dialog is shown before the call is queued and is dismissed
            // in both onResponse and onFailure.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);

            // The JSON is turned into a map by ConvertJsonToMap and posted through the shared
            // Retrofit instance; enqueue runs asynchronously and Retrofit on Android delivers both
            // callbacks on the main thread.
            SchoolManagementApplication.getInstance().getRequestQueue().create(SchoolManagementAPIEndPoint.class).teacherActivityManageTopicAddTopicRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).enqueue(new Callback<TeacherActivityManageTopicAddTopicResponse>() {
                @Override
                public void onResponse(Call<TeacherActivityManageTopicAddTopicResponse> call, Response<TeacherActivityManageTopicAddTopicResponse> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Only a data string equal to "Added Successfully." (ignoring case) closes the
                    // screen. Any other message is shown and the form stays open for correction. A
                    // non-200 code, null body or null data shows a generic message below.
                    if (response.code() == 200 && response.body() != null) {
                        TeacherActivityManageTopicAddTopicResponse mCommon = response.body();
                        if (mCommon != null) {
                            if (mCommon.getData() != null) {
                                if (mCommon.getData().equalsIgnoreCase("Added Successfully.")) {
                                    CommonUtils.showToast(mContext, mCommon.getData());
                                    finish();
                                } else {
                                    CommonUtils.showToast(mContext, mCommon.getData());
                                }
                                return;
                            }
                        }
                    }
                    // Reached on a non-200 code, a null body or null data; the form stays open so
                    // the user can retry.
                    CommonUtils.showToast(mContext, "Could not add topics. Please try again.");
                }

                @Override
                public void onFailure(Call<TeacherActivityManageTopicAddTopicResponse> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Network or conversion failures also leave the form open with the same retry
                    // message.
                    CommonUtils.showToast(mContext, "Could not add topics. Please try again.");
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The teacher list exists only after a subject is picked and ManageTopicStaffList returns at
     * least one row; tapping before that reply arrives shows "No data Found".
     */
    public void showTeacherDialog() {
        if (teacherDataList == null || teacherDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
            // Each of the five pickers builds its own dialog from the shared dialog_common_listing
            // layout with identical window settings; only the title and adapter differ.
            final Dialog dialogCourse = new Dialog(mContext);
            dialogCourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCourse.setContentView(R.layout.dialog_common_listing);
            // A transparent window background lets the layout draw its own card, while
            // FLAG_DIM_BEHIND with dimAmount 0.7 darkens the screen behind it.
            dialogCourse.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCourse.getWindow().getAttributes().dimAmount = 0.7f;
            dialogCourse.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogCourse.getWindow().setGravity(Gravity.CENTER);
            // The dialog can be dismissed with back or an outside tap, which leaves the current
            // selection unchanged.
            dialogCourse.setCancelable(true);
            dialogCourse.setCanceledOnTouchOutside(true);
            dialogCourse.show();

            // These views are looked up inside the dialog's layout, which was set with
            // setContentView above; this recyclerView is local and separate from the activity's
            // field of the same name.
            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_teacher));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter passes the tapped row's Datum to this callback; the cast must match the
            // type of teacherDataList.
            recyclerView.setAdapter(new TeacherActivityManageTopicTeacherListAdapter(mContext, teacherDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object eventType) {
                    // Teacher is the last level, so picking one clears nothing and starts no
                    // further fetch.
                    teacherObject = (TeacherActivityManageTopicTeacherListResponse.Datum) eventType;

                    dialogCourse.dismiss();

                    txtSelectTeacher.setText(teacherObject.getFldStaffName());
                }
            }));
        }
    }

    /**
     * Subject options are loaded after a section is picked; tapping before that reply arrives, or
     * after an empty reply, shows "No data Found".
     */
    private void showSubjectDialog() {
        if (subjectDataList == null || subjectDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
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

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_subject));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new SAMasterSubjectDropDownAdapter(mContext, subjectDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object eventType) {
                    // A new subject invalidates the teacher choice, because the staff list depends
                    // on the subject id.
                    subjectObject = (SAMasterSubjectDropDownResponse.Datum) eventType;

                    dialogCourse.dismiss();

                    txtSelectSubject.setText(subjectObject.getSubjectName());
                    txtSelectTeacher.setText("Select Teacher");
                    teacherObject = null;
                    // Nulling the list forces the teacher dialog to show "No data Found" until the
                    // new staff list arrives.
                    teacherDataList = null;

                    // Reads the ids of session, class, section and the subject just stored, so all
                    // four must already be set.
                    callWebServiceForGetTeacherList(); //To get Teacher List
                }
            }));
        }
    }

    /**
     * Section options are loaded after a class is picked; until that reply arrives, or after an
     * empty reply, this shows "No data Found".
     */
    private void showSectionDialog() {
        if (sectionDataList == null || sectionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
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

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_section));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSectionAdapter(mContext, sectionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object eventType) {
                    // A new section clears both subject and teacher, since both lists were loaded
                    // for the previous section.
                    sectionObject = (TeacherComplaintsSectionResponse.Datum) eventType;

                    dialogCourse.dismiss();

                    txtSelectSection.setText(sectionObject.getSectionName());
                    teacherObject = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");

                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    // The subject fetch reads session, class and the newly stored section.
                    callWebServiceForGetSubjectList(); //To get Subject List
                }
            }));
        }
    }

    /**
     * Class options are loaded after a session is picked.
     */
    private void showClassDialog() {
        if (classDataList == null || classDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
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

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_class));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsClassAdapter(mContext, classDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object eventType) {
                    // A new class clears section, subject and teacher, three levels in all, before
                    // loading sections for this class.
                    classObject = (TeacherComplaintsClassResponse.Datum) eventType;

                    dialogCourse.dismiss();

                    txtSelectClass.setText(classObject.getClassName());
                    teacherObject = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");

                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    // The section fetch sends only the class id.
                    callWebServiceForGetSectionList(); //To get Section List
                }
            }));
        }
    }

    /**
     * Session options come from the fetch started in onCreate.
     */
    private void showSessionDialog() {
        if (sessionDataList == null || sessionDataList.size() == 0) {
            CommonUtils.showToast(mContext, "No data Found");
        } else {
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

            RecyclerView recyclerView = dialogCourse.findViewById(R.id.recyclerView);
            AppCompatTextView txtDialogTitle = dialogCourse.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText(getString(R.string.select_session));

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new TeacherComplaintsSessionAdapter(mContext, sessionDataList, new GenericEventListeners() {
                @Override
                public void callBack(Object eventType) {
                    // A new session clears all four levels below it, so the whole chain under
                    // session must be chosen again.
                    sessionObject = (TeacherComplaintsSessionResponse.Datum) eventType;

                    dialogCourse.dismiss();

                    txtSelectAcademicSession.setText(sessionObject.getSessionYearName());
                    teacherObject = null;
                    teacherDataList = null;
                    txtSelectTeacher.setText("Select Teacher");

                    subjectObject = null;
                    subjectDataList = null;
                    txtSelectSubject.setText("Select Subject");

                    sectionObject = null;
                    sectionDataList = null;
                    txtSelectSection.setText("Select Section");

                    classObject = null;
                    classDataList = null;
                    txtSelectClass.setText("Select Class");

                    // The class fetch reads the session just stored plus the school code.
                    callWebServiceForGetClassList(); //To get Class List
                }
            }));
        }
    }

    /**
     * @desc To get Teacher List
     */
    private void callWebServiceForGetTeacherList() {
        // Requests the staff available for the chosen session, class, section and subject; a
        // NullPointerException from any unset selection is caught below, and no request is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "ManageTopicStaffList");
            jsonObject.put("session_id", sessionObject.getId());
            jsonObject.put("class_id", classObject.getId());
            jsonObject.put("section_id", sectionObject.getId());
            jsonObject.put("subject_id", subjectObject.getId());
            jsonObject.put("school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            // fld_staff_id carries the logged-in user's id from preferences, not a selected
            // teacher.
            jsonObject.put("fld_staff_id", SchoolManagementPreferences.getUserId(mContext));

            // Shown after the request body is built, so a failure while building it never leaves a
            // spinner on screen.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherActivityManageTopicTeacherListRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<TeacherActivityManageTopicTeacherListResponse>() {
                        @Override
                        public void onResponse(Call<TeacherActivityManageTopicTeacherListResponse> call, Response<TeacherActivityManageTopicTeacherListResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                TeacherActivityManageTopicTeacherListResponse mCommon = response.body();
                                if (mCommon != null) {
                                    // The list is replaced only by a non-empty reply; an empty or
                                    // failed reply leaves it null, as the subject callback set it,
                                    // and the teacher dialog then shows "No data Found".
                                    if (mCommon.getData() != null && mCommon.getData().size() > 0) {
                                        teacherDataList = mCommon.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherActivityManageTopicTeacherListResponse> call, Throwable t) {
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
     * @desc To get Subject List
     */
    private void callWebServiceForGetSubjectList() {
        // Loads the subjects for the chosen session, class and section.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "MasterLoadSubjectClassidSchooladmin");
            // This endpoint's keys start with capitals (Session_id, Class_id, Section_id,
            // School_id), unlike the lowercase keys used by the other requests.
            jsonObject.put("Session_id", sessionObject.getId());
            jsonObject.put("Class_id", classObject.getId());
            jsonObject.put("Section_id", sectionObject.getId());
            jsonObject.put("School_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    schoolAdminMasterSubjectDropDownRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<SAMasterSubjectDropDownResponse>() {
                        @Override
                        public void onResponse(Call<SAMasterSubjectDropDownResponse> call, Response<SAMasterSubjectDropDownResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                SAMasterSubjectDropDownResponse mCommon = response.body();
                                if (mCommon != null) {
                                    if (mCommon.getData() != null && mCommon.getData().size() > 0) {
                                        // As with the other lists, only a non-empty reply is
                                        // stored; otherwise subjectDataList stays null.
                                        subjectDataList = mCommon.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SAMasterSubjectDropDownResponse> call, Throwable t) {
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
     * @desc To get Section List
     */
    private void callWebServiceForGetSectionList() {
        // Loads the sections of the chosen class; session and school are not sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSecionListByClassID");
            jsonObject.put("class_id", classObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsSectionRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<TeacherComplaintsSectionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSectionResponse> call, Response<TeacherComplaintsSectionResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsSectionResponse mCommon = response.body();
                                if (mCommon != null) {
                                    if (mCommon.getData() != null && mCommon.getData().size() > 0) {
                                        // Stored only when at least one section is returned.
                                        sectionDataList = mCommon.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsSectionResponse> call, Throwable t) {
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
     * @desc To get Class List
     */
    private void callWebServiceForGetClassList() {
        // Loads the classes for the chosen session within the school from preferences.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetClassListBySessionID");
            // This request uses fld_-prefixed keys for school and session.
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));
            jsonObject.put("fld_session_id", sessionObject.getId());

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsClassRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<TeacherComplaintsClassResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsClassResponse> call, Response<TeacherComplaintsClassResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsClassResponse mCommon = response.body();
                                if (mCommon != null) {
                                    if (mCommon.getData() != null && mCommon.getData().size() > 0) {
                                        // Stored only when at least one class is returned;
                                        // otherwise the class dialog shows "No data Found".
                                        classDataList = mCommon.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsClassResponse> call, Throwable t) {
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
     * @desc To get Session List
     */
    private void callWebServiceForGetSession() {
        // Loads the sessions for the school; it runs once, from onCreate, and nothing else on this
        // screen calls it again.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FunctionName", "GetSessionList");
            // The school code is the only filter; this request has no dependency on any selection.
            jsonObject.put("fld_school_id", SchoolManagementPreferences.getSchoolCode(mContext));

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "", getString(R.string.loading), true);
            SchoolManagementApplication.getInstance().
                    getRequestQueue().create(SchoolManagementAPIEndPoint.class).
                    teacherComplaintsSessionRequest(new ConvertJsonToMap().jsonToMap(jsonObject)).
                    enqueue(new Callback<TeacherComplaintsSessionResponse>() {
                        @Override
                        public void onResponse(Call<TeacherComplaintsSessionResponse> call, Response<TeacherComplaintsSessionResponse> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 && response.body() != null) {
                                TeacherComplaintsSessionResponse mCommon = response.body();
                                if (mCommon != null) {
                                    if (mCommon.getData() != null && mCommon.getData().size() > 0) {
                                        // If this reply is empty or fails, sessionDataList stays
                                        // null and the whole chain is blocked until the screen is
                                        // reopened.
                                        sessionDataList = mCommon.getData();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherComplaintsSessionResponse> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Failures are logged only; the user learns of them from "No data
                            // Found" when opening the session picker.
                            t.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
